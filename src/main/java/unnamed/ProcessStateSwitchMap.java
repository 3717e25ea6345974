/*
 * Maps each ApplicationProcessState ordinal to a branch number: BACKGROUND gets 1, FOREGROUND gets
 * 2, and any other constant stays 0. Each entry is guarded, so a constant missing at run time
 * leaves its slot 0 instead of failing class initialization.
 */
package unnamed;

import com.google.firebase.perf.v1.ApplicationProcessState;

public abstract class ProcessStateSwitchMap {
    public static final int[] $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState = new int[ApplicationProcessState.values().length];

    static {
        try {
            $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState[ApplicationProcessState.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState[ApplicationProcessState.FOREGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
