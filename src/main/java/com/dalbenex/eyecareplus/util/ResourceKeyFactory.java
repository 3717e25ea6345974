package com.dalbenex.eyecareplus.util;

import android.net.Uri;

import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * Builds the keys, links and resource names the app composes from parts.
 */
public class ResourceKeyFactory {

    public static StringBuilder create(String start) { return new StringBuilder(start); }
    public static StringBuilder newBuilder(String start) { return new StringBuilder(start); }
    public static StringBuilder createBuilder(String start) { return new StringBuilder(start); }
    public static StringBuilder prefixed(String start) { return new StringBuilder(start); }

    public static String concat(String text, int number) {
        return text + number;
    }

    /**
     * The link of an item below a base, e.g. "eyecareplus://app" and TEST_PAGE give
     * "eyecareplus://app/home/test_page".
     */
    public static Uri buildUri(AppItem item, StringBuilder base) {
        return Uri.parse(base.append(item.getPath()).toString());
    }

    public static Uri createUri(AppItem item, StringBuilder base) {
        return buildUri(item, base);
    }

    /**
     * The item's resource named prefix + suffix (a language code or a variant), e.g. "top_" and
     * "en" give the item's "top_en"; 0 when there is none.
     */
    public static int getResourceId(String prefix, String suffix, AppConfig config, AppItem item) {
        return config.getResourceId(item, prefix + suffix);
    }

    public static int getSoundResId(String prefix, String suffix, AppConfig config, AppItem item) { return getResourceId(prefix, suffix, config, item); }
    public static int getLocalizedResourceId(String prefix, String suffix, AppConfig config, AppItem item) { return getResourceId(prefix, suffix, config, item); }
    public static int createKey(String prefix, String suffix, AppConfig config, AppItem item) { return getResourceId(prefix, suffix, config, item); }
    public static int resolveCueId(String prefix, String suffix, AppConfig config, AppItem item) { return getResourceId(prefix, suffix, config, item); }
    public static int resolveTextId(String prefix, String suffix, AppConfig config, AppItem item) { return getResourceId(prefix, suffix, config, item); }

    /**
     * A value that goes from max at step 0 to min at the last of steps, e.g. a size that shrinks
     * with the level.
     */
    public static int scaledValue(int step, int min, int steps, int max) {
        return max - (max - min) * step / steps;
    }

    /**
     * A size that grows with a step: base plus a fifth (parts = 5) of step times size for each
     * step, e.g. 50 at step 2 gives 50 + 2 * 50 / 5 = 70. The first two numbers may come in
     * either order.
     */
    public static int scale(int a, int b, int parts, int base) {
        return base + a * b / parts;
    }
}
