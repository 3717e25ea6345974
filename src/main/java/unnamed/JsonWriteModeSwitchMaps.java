/*
 * Builds a table from each WriteMode ordinal to a case number from 1 to 4, so code elsewhere can
 * switch on a dense int.
 */
package unnamed;

import kotlinx.serialization.json.internal.WriteMode;

public abstract class JsonWriteModeSwitchMaps {
    public static final int[] $SwitchMap$kotlinx$serialization$json$internal$WriteMode;

    static {
        // The table is sized by the enum present at run time, and any constant not listed keeps 0.
        // Each entry catches NoSuchFieldError on its own, so a constant missing at run time skips
        // only that entry and does not make class loading fail.
        int[] modeMap = new int[WriteMode.values().length];
        try {
            modeMap[WriteMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[WriteMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[WriteMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[WriteMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kotlinx$serialization$json$internal$WriteMode = modeMap;
    }
}
