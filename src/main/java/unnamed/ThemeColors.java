/*
 * Reads colors from the current theme through obtainStyledAttributes and derives disabled
 * variants. getDisabledColor first tries the theme's ColorStateList for the disabled state.
 * Otherwise it scales the theme color's alpha by the theme's disabledAlpha. The lookups share one
 * static single-element attribute array and a per-thread TypedValue, and each TypedArray is
 * recycled in a finally block.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {
    public static final int[] DISABLED_STATE_SET;
    public static final int[] CHECKED_STATE_SET;
    public static final int[] EMPTY_STATE_SET;
    public static final int[] FOCUSED_STATE_SET;

    public static final int[] PRESSED_STATE_SET;
    public static final int[] tempStateArray;
    public static final ThreadLocal<TypedValue> typedValueCache;

    /**
     * Only logs an error when the theme lacks windowActionBar; nothing is thrown and the view
     * keeps working.
     */
    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray array = context.obtainStyledAttributes(StyleableAttrs.AppCompatTheme);
        try {
            boolean bl = array.hasValue(StyleableAttrs.AppCompatTheme_windowActionBar);
            if (bl) {
                return;
            }
            String string = "ThemeUtils";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("View ");
            Class class_ = view.getClass();
            stringBuilder.append(class_);
            stringBuilder.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            String message = stringBuilder.toString();
            Log.e(string, message);
            return;
        }
        finally {
            array.recycle();
        }
    }

    public static int getDisabledColor(Context context, int n) {
        ColorStateList colorStateList = ThemeColors.getThemeColorStateList(context, n);
        // A stateful list gives the disabled-state color directly, falling back to its default
        // color when no state matches.
        if (!(colorStateList == null || !colorStateList.isStateful())) {
            return colorStateList.getColorForState(DISABLED_STATE_SET, colorStateList.getDefaultColor());
        }
        // One TypedValue is kept per thread and reused, created on first use.
        ThreadLocal<TypedValue> cache = typedValueCache;
        TypedValue typedValue = cache.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            cache.set(typedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float disabledAlpha = typedValue.getFloat();
        n = ThemeColors.getThemeAttrColor(context, n);
        int alpha = Color.alpha(n);
        // Example: a fully opaque color (alpha 255) with disabledAlpha 0.5 gets alpha round(127.5)
        // = 128.
        return ColorMath.withAlpha(n, Math.round(alpha * disabledAlpha));
    }

    public static int getThemeAttrColor(Context context, int n) {
        int[] nArray = tempStateArray;
        // Overwrites the shared array's only slot with the requested attribute just before the
        // lookup.
        nArray[0] = n;
        TypedArray array = context.obtainStyledAttributes(null, nArray);
        try {
            // Returns 0 when the attribute holds no color.
            return array.getColor(0, 0);
        }
        finally {
            array.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int n) {
        int[] nArray = tempStateArray;
        nArray[0] = n;
        TypedArray array = context.obtainStyledAttributes(null, nArray);
        try {
            if (array.hasValue(0)) {
                // A referenced color resource is loaded through ColorStateListLoader first. A
                // resource id of 0 or a null load falls through to the TypedArray's own list,
                // which can be null when the attribute is unset.
                int resourceId = array.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList list = ColorStateListLoader.load(context, resourceId);
                    if (list != null) {
                        return list;
                    }
                }
            }
            return array.getColorStateList(0);
        }
        finally {
            array.recycle();
        }
    }

    static {
        // State arrays for ColorStateList lookups; getDisabledColor passes DISABLED_STATE_SET.
        int[] nArray = new int[]{-16842910};
        DISABLED_STATE_SET = nArray;
        FOCUSED_STATE_SET = new int[]{16842908};
        PRESSED_STATE_SET = new int[]{16842919};
        CHECKED_STATE_SET = new int[]{16842912};
        EMPTY_STATE_SET = new int[0];
        typedValueCache = new ThreadLocal<>();
        tempStateArray = new int[1];
    }
}
