/*
 * Builds two lookup tables, one for Lottie mask modes and one for layer types. Each table maps a
 * constant's ordinal to a case number starting at 1, so switches elsewhere can branch on small
 * dense ints. Both arrays are filled once, in the static initializer, and are not changed
 * afterwards.
 */
package unnamed;

import com.airbnb.lottie.model.content.Mask$MaskMode;
import com.airbnb.lottie.model.layer.Layer$LayerType;

public abstract class LottieSwitchMaps {
    /**
     * The array is sized from the mask-mode enum that exists at run time. The ordinal of any
     * constant not assigned below therefore stays 0.
     */
    public static final int[] $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode = new int[Mask$MaskMode.values().length];
    public static final int[] $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType;

    static {
        // Each assignment sits in its own try block. If the loaded enum lacks a constant, the
        // NoSuchFieldError is swallowed and only that entry is skipped, so the class still
        // initializes. MASK_MODE_NONE gets 1 and MASK_MODE_ADD gets 4, whatever their actual
        // ordinals are.
        try {
            $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode[Mask$MaskMode.MASK_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode[Mask$MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode[Mask$MaskMode.MASK_MODE_INTERSECT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$content$Mask$MaskMode[Mask$MaskMode.MASK_MODE_ADD.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // The layer-type table is created only after all mask entries are set. It numbers SHAPE,
        // PRE_COMP, SOLID, IMAGE, NULL, TEXT and UNKNOWN as 1 to 7, in that order.
        $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType = new int[Layer$LayerType.values().length];
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            // UNKNOWN is the last constant mapped, so layer-type case numbers run from 1 to 7, and
            // any other layer type keeps 0.
            $SwitchMap$com$airbnb$lottie$model$layer$Layer$LayerType[Layer$LayerType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError unused11) {
        }
    }
}
