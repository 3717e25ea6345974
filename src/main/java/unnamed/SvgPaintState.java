/*
 * Paint state for SVG drawing: one Paint for fill and one for stroke, optional paint servers,
 * enable flags and a j style, with a copy constructor for nested state.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.caverock.androidsvg.j;

public final class SvgPaintState {
    public PaintServer fillServer;
    public PaintServer strokeServer;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public boolean fillEnabled;
    public boolean strokeEnabled;
    public boolean clipEnabled;
    public final j defaultStyle;

    /**
     * Fresh state: both paints use flags 193, hinting off and the default typeface, differing only
     * in style; both servers stay null and the three flags start false.
     */
    public SvgPaintState() {
        Paint fillPaint = new Paint();
        this.fillPaint = fillPaint;
        fillPaint.setFlags(193);
        fillPaint.setHinting(Paint.HINTING_OFF);
        fillPaint.setStyle(Paint.Style.FILL);
        Typeface typeface = Typeface.DEFAULT;
        fillPaint.setTypeface(typeface);
        Paint strokePaint = new Paint();
        this.strokePaint = strokePaint;
        strokePaint.setFlags(193);
        strokePaint.setHinting(Paint.HINTING_OFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(typeface);
        // The style starts as j.b().
        this.defaultStyle = j.b();
    }

    /**
     * Deep copy, so changes to the new state never reach source: the Paints go through Paint's
     * copy constructor and each server is copied only if present, else it stays null.
     */
    public SvgPaintState(SvgPaintState source) {
        this.fillEnabled = source.fillEnabled;
        this.strokeEnabled = source.strokeEnabled;
        this.fillPaint = new Paint(source.fillPaint);
        this.strokePaint = new Paint(source.strokePaint);
        PaintServer fillServer = source.fillServer;
        if (fillServer != null) {
            this.fillServer = new PaintServer(fillServer);
        }
        PaintServer strokeServer = source.strokeServer;
        if (strokeServer != null) {
            this.strokeServer = new PaintServer(strokeServer);
        }
        this.clipEnabled = source.clipEnabled;
        j style;
        try {
            // The style is cloned rather than shared.
            style = (j) source.defaultStyle.clone();
        } catch (CloneNotSupportedException e) {
            // If clone fails, the error is logged and the copy falls back to j.b(), so
            // construction still completes.
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            style = j.b();
        }
        this.defaultStyle = style;
    }
}
