/*
 * Reads a position animation from the reader. An element under key index 0 becomes a keyframe
 * list. Values under indices 1 and 2 are kept as separate x and y values. A string in either of
 * those two slots is skipped and flagged, and once the object closes the composition is told that
 * expressions are unsupported. Keyframes take precedence over the separate values.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader$Token;

import java.util.ArrayList;

public abstract class AnimatablePositionParser {
    public static final bg0 POSITION_KEYS = bg0.K("k", "x", "y");

    /**
     * An array produces one KeyframeHolder per element, and the holders are linked afterwards. Any
     * other token produces a list with a single hv1 entry.
     */
    public static KeyframeList parseKeyframes(com.airbnb.lottie.parser.moshi.b reader, LottieComposition composition) {
        ArrayList keyframes = new ArrayList();
        if (reader.i0() == JsonReader$Token.BEGIN_ARRAY) {
            reader.a();
            while (reader.d0()) {
                // This is evaluated once for each element and passed to jv1.b, so mixed element
                // shapes in one array are handled element by element.
                boolean startsWithObject = reader.i0() == JsonReader$Token.BEGIN_OBJECT;
                keyframes.add(new KeyframeHolder(composition, jv1.b(reader, composition, FrameRateProvider.scale(), EmptyKeyframeList.INSTANCE, startsWithObject, false)));
            }
            reader.F();
            // This runs only after the array is closed, because linking needs every keyframe to be
            // in the list.
            KeyframeUtils.linkKeyframes(keyframes);
        } else {
            keyframes.add(new hv1(AnimatableValueFactory.create(reader, FrameRateProvider.scale())));
        }
        return new KeyframeList(keyframes);
    }

    public static AnimatablePosition parseAnimatablePosition(com.airbnb.lottie.parser.moshi.b reader, LottieComposition composition) {
        reader.p();
        boolean hasExpression = false;
        KeyframeList keyframeList = null;
        AnimatableValueHolder yValue = null;
        AnimatableValueHolder xValue = null;
        while (reader.i0() != JsonReader$Token.END_OBJECT) {
            int keyIndex = reader.k0(POSITION_KEYS);
            if (keyIndex != 0) {
                if (keyIndex != 1) {
                    if (keyIndex != 2) {
                        reader.l0();
                        reader.m0();
                    } else if (reader.i0() == JsonReader$Token.STRING) {
                        reader.m0();
                        hasExpression = true;
                    } else {
                        // The same reading is used for x, so both axes are parsed with the same
                        // flag set to true.
                        yValue = rf1.p(reader, composition, true);
                    }
                } else if (reader.i0() == JsonReader$Token.STRING) {
                    reader.m0();
                    hasExpression = true;
                } else {
                    xValue = rf1.p(reader, composition, true);
                }
            } else {
                keyframeList = parseKeyframes(reader, composition);
            }
        }
        reader.N();
        // This is reported once per object, even when both x and y held strings.
        if (hasExpression) {
            composition.a("Lottie doesn't support expressions.");
        }
        // When no index-0 key was seen, xValue and yValue can still be null if their keys were
        // missing or held strings.
        return keyframeList != null ? keyframeList : new SeparatedPositionAnimatable(xValue, yValue);
    }
}
