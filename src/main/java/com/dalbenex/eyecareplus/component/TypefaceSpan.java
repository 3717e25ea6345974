package com.dalbenex.eyecareplus.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets text in one of the fonts bundled in the assets, named by its file name.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private final Typeface typeface;

    public TypefaceSpan(Context context, String fontFile) {
        Typeface cached = CACHE.get(fontFile);
        if (cached == null) {
            cached = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontFile);
            CACHE.put(fontFile, cached);
        }
        typeface = cached;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
    }
}
