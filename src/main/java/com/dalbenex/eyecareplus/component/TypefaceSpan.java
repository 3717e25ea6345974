/*
 * Loads the asset font once, in the constructor, and sets it on the paint both when text is
 * measured and when it is drawn, so measured widths match the drawn glyphs.
 */
package com.dalbenex.eyecareplus.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws a span in a font from the app's assets.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Context context, String assetName) {
        typeface = Typeface.createFromAsset(context.getAssets(), assetName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
