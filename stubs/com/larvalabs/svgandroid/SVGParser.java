// Stand-in for svg-android's SVGParser (not served): parses the raw SVG with the served androidsvg and renders it to a Picture.
package com.larvalabs.svgandroid;

import android.content.res.Resources;
import com.caverock.androidsvg.SVGParseException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

public final class SVGParser {
    private SVGParser() {
    }

    public static SVG getSVGFromResource(Resources resources, int resId) {
        return parse(readRaw(resources, resId));
    }

    /** Colours written as #rrggbb equal to searchColor's RGB are drawn in replaceColor's RGB. */
    public static SVG getSVGFromResource(Resources resources, int resId, int searchColor, int replaceColor) {
        String search = "#" + String.format(Locale.ROOT, "%06x", searchColor & 0xFFFFFF);
        String replace = "#" + String.format(Locale.ROOT, "%06x", replaceColor & 0xFFFFFF);
        return parse(Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE).matcher(readRaw(resources, resId)).replaceAll(replace));
    }

    /**
     * Parse failures, and read failures in readRaw, surface as IllegalArgumentException here,
     * whereas svg-android throws its own SVGParseException.
     */
    private static SVG parse(String text) {
        try {
            return new SVG(com.caverock.androidsvg.SVG.getFromString(text).renderToPicture());
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String readRaw(Resources resources, int resId) {
        try (InputStream in = resources.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
