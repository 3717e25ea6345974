/*
 * Filled once when the class loads: EYE gets case 1, BLINK gets case 2, and any other kind keeps
 * 0.
 */
package unnamed;

import com.dalbenex.eyecareplus.notification.BreakKind;

// Maps BreakKind ordinals to the case numbers used by switch statements.
public abstract class BreakKindSwitchMap {
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$notification$BreakKind;

    static {
        int[] map = new int[BreakKind.values().length];
        // Each assignment has its own try, so if a constant is missing at run time only its
        // NoSuchFieldError is swallowed, and only that slot stays 0.
        try {
            map[BreakKind.EYE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BreakKind.BLINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dalbenex$eyecareplus$notification$BreakKind = map;
    }
}
