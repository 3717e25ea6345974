package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.caverock.androidsvg.j;

/**
 * Drawing state for one element. The copy constructor gives the copy its own Paint objects, so
 * changing them leaves the source untouched.
 */
public final class SvgPaintState {
    public PaintServer fillServer;
    public PaintServer strokeServer;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public boolean fillEnabled;
    public boolean strokeEnabled;
    public boolean clipEnabled;
    public final j defaultStyle;

    public SvgPaintState() {
        Paint paint = new Paint();
        this.fillPaint = paint;
        // Fill and stroke paints get identical flags, hinting and typeface. Only their style
        // differs.
        paint.setFlags(193);
        paint.setHinting(0);
        paint.setStyle(Paint.Style.FILL);
        Typeface typeface = Typeface.DEFAULT;
        paint.setTypeface(typeface);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setFlags(193);
        paint2.setHinting(0);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setTypeface(typeface);
        this.defaultStyle = j.b();
    }

    public SvgPaintState(SvgPaintState svgPaintState) {
        this.fillEnabled = svgPaintState.fillEnabled;
        this.strokeEnabled = svgPaintState.strokeEnabled;
        this.fillPaint = new Paint(svgPaintState.fillPaint);
        this.strokePaint = new Paint(svgPaintState.strokePaint);
        PaintServer paintServer = svgPaintState.fillServer;
        // A null paint server in the source stays null in the copy.
        if (paintServer != null) {
            this.fillServer = new PaintServer(paintServer);
        }
        PaintServer paintServer2 = svgPaintState.strokeServer;
        if (paintServer2 != null) {
            this.strokeServer = new PaintServer(paintServer2);
        }
        this.clipEnabled = svgPaintState.clipEnabled;
        j style;
        try {
            style = (j) svgPaintState.defaultStyle.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            style = j.b();
        }
        this.defaultStyle = style;
    }
}
