/*
 * Reads colors, points, point lists and floats from a Lottie JSON reader. Each method switches on
 * i0's result against JsonReader$Token constants, and point coordinates are multiplied by the
 * caller's scale. All methods share the one reader, so each call starts where the last one
 * stopped.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader$Token;

import java.util.ArrayList;

public abstract class JsonValueParsers {
    public static final NameOptions POINT_KEYS = NameOptions.of("x", "y");

    /**
     * Each of the first three values is multiplied by 255 and truncated, so 0.5 gives 127 and 1.0
     * gives 255. Alpha is fixed at 255, so the color is opaque, and values after the third go
     * through m0 in the loop without affecting the result.
     */
    public static int parseColor(com.airbnb.lottie.parser.moshi.a reader) {
        reader.a();
        int r = (int) (reader.f0() * 255.0);
        int g = (int) (reader.f0() * 255.0);
        int b = (int) (reader.f0() * 255.0);
        while (reader.d0()) {
            reader.m0();
        }
        reader.F();
        return Color.argb(255, r, g, b);
    }

    /**
     * Accepts three shapes: an array [x, y, ...], two bare numbers, or an object with x and y
     * keys. For example, {"x":2,"y":3} with scale 0.5 gives (1, 1.5). Any other token throws
     * IllegalArgumentException.
     */
    public static PointF parsePoint(com.airbnb.lottie.parser.moshi.a reader, float scale) {
        switch (reader.i0()) {
            case BEGIN_ARRAY:
                reader.a();
                float x = (float) reader.f0();
                float y = (float) reader.f0();
                // Runs until END_ARRAY, so array elements after y don't change the point.
                while (reader.i0() != JsonReader$Token.END_ARRAY) {
                    reader.m0();
                }
                reader.F();
                return new PointF(x * scale, y * scale);

            case NUMBER:
                float x2 = (float) reader.f0();
                float y2 = (float) reader.f0();
                while (reader.d0()) {
                    reader.m0();
                }
                return new PointF(x2 * scale, y2 * scale);

            case BEGIN_OBJECT:
                reader.p();
                // A key missing from the object leaves its coordinate at 0, so {"y":3} yields (0,
                // 3 times scale).
                float x3 = 0.0f;
                float y3 = 0.0f;
                while (reader.d0()) {
                    // POINT_KEYS index 0 is x and index 1 is y; any other key goes to the default
                    // branch and its value is not used.
                    switch (reader.k0(POINT_KEYS)) {
                        case 0:
                            x3 = parseFloat(reader);
                            break;
                        case 1:
                            y3 = parseFloat(reader);
                            break;
                        default:
                            reader.l0();
                            reader.m0();
                            break;
                    }
                }
                reader.N();
                return new PointF(x3 * scale, y3 * scale);

            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.i0());
        }
    }

    /**
     * Collects one point per inner array. The loop runs while the next token is BEGIN_ARRAY, so an
     * empty outer array yields an empty list, and the first token of any other kind ends the loop.
     */
    public static ArrayList parsePoints(com.airbnb.lottie.parser.moshi.a reader, float scale) {
        ArrayList result = new ArrayList();
        reader.a();
        while (reader.i0() == JsonReader$Token.BEGIN_ARRAY) {
            reader.a();
            result.add(parsePoint(reader, scale));
            reader.F();
        }
        reader.F();
        return result;
    }

    /**
     * Returns a bare number directly, or the first element of an array with later elements unused;
     * [2.5, 7] gives 2.5. Any other token throws IllegalArgumentException.
     */
    public static float parseFloat(com.airbnb.lottie.parser.moshi.a reader) {
        switch (reader.i0()) {
            case BEGIN_ARRAY:
                reader.a();
                float value = (float) reader.f0();
                while (reader.d0()) {
                    reader.m0();
                }
                reader.F();
                return value;

            case NUMBER:
                return (float) reader.f0();

            default:
                throw new IllegalArgumentException("Unknown value for token of type " + reader.i0());
        }
    }
}
