/*
 * Builds two lookup tables, indexed by enum ordinal, that give each AuthType and ErrorType
 * constant a small case number (1 or 2) for switching on those enums. Any constant not listed
 * keeps 0. Each assignment sits in its own try, so a constant that is missing at run time
 * (NoSuchFieldError) leaves its slot at 0 and the class still initializes.
 */
package unnamed;

import com.dalbenex.eyecareplus.auth.helper.ErrorType;
import com.dalbenex.eyecareplus.auth.model.AuthType;

public abstract class AuthEnumMappings {
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$auth$model$AuthType;
    public static final int[] $SwitchMap$com$dalbenex$eyecareplus$auth$helper$ErrorType;

    static {
        // Sized from values() so that every ordinal of the enum at run time has a slot.
        int[] authTypeCases = new int[AuthType.values().length];
        try {
            authTypeCases[AuthType.REGISTRATION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            authTypeCases[AuthType.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$dalbenex$eyecareplus$auth$model$AuthType = authTypeCases;
        int[] errorTypeCases = new int[ErrorType.values().length];
        try {
            errorTypeCases[ErrorType.FIELD_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            errorTypeCases[ErrorType.TOAST_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$dalbenex$eyecareplus$auth$helper$ErrorType = errorTypeCases;
    }
}
