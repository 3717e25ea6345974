package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.Pair;

/**
 * Draws a six-fold kaleidoscope. One wedge of the source bitmap is rendered once into tileBitmap,
 * and onDraw stamps it around the pivot, rotated and mirrored.
 */
public final class KaleidoscopeView extends View {
    public final Bitmap sourceBitmap;
    public final int sectorCount;
    /**
     * Each wedge spans 30 degrees. A wedge plus its mirror covers 60 degrees, so six sectors fill
     * the full 360.
     */
    public final float sectorAngle = 180.0f / 6;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator;
    public final int halfWidth;
    public final int pivitX;
    public final int pivitY;
    public int sampleHeight;
    public int sampleWidth;
    public final float scale;
    public final int tileHeight;
    public final Bitmap tileBitmap;
    public int offsetX;
    public int offsetY;
    public int startX;
    public int startY;

    public KaleidoscopeView(Context context, Bitmap bitmap, Pair pair) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.sourceBitmap = bitmap;
        this.sectorCount = 6;
        ValueAnimator ofInt = ValueAnimator.ofInt(360);
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        this.halfWidth = intValue / 2;
        this.pivitX = this.halfWidth;
        this.pivitY = intValue2 / 2;
        ofInt.setDuration(3000L);
        // Mode 2 is REVERSE and a count of -1 is INFINITE, so the value runs 0 to 360 and back
        // without end.
        ofInt.setRepeatMode(2);
        ofInt.setRepeatCount(-1);
        ofInt.setInterpolator(new DecelerateInterpolator());
        ofInt.addUpdateListener(new TargetAnimatorUpdater(this, 3));
        ofInt.setStartDelay(500L);
        ofInt.start();
        this.animator = ofInt;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i = width / 2;
        this.sampleWidth = i;
        // This is the height of a 30-degree wedge of radius sampleWidth; sin 30° is 0.5. A source
        // 400 wide gives sampleWidth 200 and sampleHeight 100.
        int i2 = NumberConversions.doubleToInt(Math.sin(3.141592653589793d / 6) * i);
        this.sampleHeight = i2;
        // For a source too short for that wedge, height becomes half the bitmap and width is
        // derived back from it. With 400 by 80, sampleHeight is 40 and sampleWidth is 80.
        if (i2 > height) {
            i2 = height / 2;
            this.sampleHeight = i2;
            double d = i2;
            double sin = Math.sin(3.141592653589793d / 6);
            this.sampleWidth = NumberConversions.doubleToInt(d / sin);
        }
        float f = this.pivitX;
        int i3 = this.sampleWidth;
        // Ratio from source sample pixels to view pixels; the sample width is stretched to half
        // the view width.
        float f2 = f / i3;
        this.scale = f2;
        int i4 = NumberConversions.floatToInt(i2 * f2);
        this.tileHeight = i4;
        int i5 = (int) (width * f2);
        int i6 = (int) (f2 * height);
        int i7 = this.pivitX;
        // Both tile sides are clamped to at least 1, because createBitmap rejects zero sizes.
        if (i7 < 1) {
            i7 = 1;
        }
        int i8 = i4 >= 1 ? i4 : 1;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        this.tileBitmap = Bitmap.createBitmap(i7, i8, config);
        // The offsets are expressed back in source pixels, so the sample rectangle starts at a
        // random point within the source. The animator slides it up to 360 view pixels further,
        // so the random start leaves room for that.
        this.startX = this.offsetX = (int) ((Math.random() * Math.max(i5 - this.pivitX - 360, 0)) / f2);
        this.startY = this.offsetY = (int) ((Math.random() * Math.max(i6 - i4 - 360, 0)) / f2);
        renderTile();
    }

    public final void renderTile() {
        Bitmap bitmap = this.tileBitmap;
        Intrinsics.checkNotNull(bitmap);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        int i = this.halfWidth;
        // The clip is a 30-degree pie slice of radius halfWidth with its apex at the tile origin.
        // Only that wedge of the sample survives.
        RectF rectF = new RectF(-i, -i, i, i);
        path.arcTo(rectF, 0.0f, this.sectorAngle);
        path.close();
        canvas.clipPath(path);
        int i2 = this.offsetX;
        int i3 = this.offsetY;
        int i4 = this.sampleWidth;
        int i5 = i2 + i4;
        int i6 = this.sampleHeight;
        Rect rect = new Rect(i2, i3, i5, i3 + i6);
        float f2 = this.halfWidth;
        int i7 = this.tileHeight;
        RectF rectF2 = new RectF(0.0f, 0.0f, f2, i7);
        Paint paint = this.paint;
        // The sample rectangle is scaled into the halfWidth by tileHeight tile.
        canvas.drawBitmap(this.sourceBitmap, rect, rectF2, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = this.tileBitmap;
        Intrinsics.checkNotNull(bitmap);
        float f2 = 0.0f;
        // Each sector is drawn once as is and once mirrored.
        for (int i = 0; i < this.sectorCount; i++) {
            canvas.save();
            canvas.translate(this.pivitX, this.pivitY);
            // The angle grows by 60 degrees each pass, placing the six sectors evenly around the
            // pivot.
            canvas.rotate(f2);
            Paint paint = this.paint;
            canvas.drawBitmap(bitmap, -1.0f, 0.0f, paint);
            // Flipping y mirrors the wedge across its straight edge, filling the neighbouring 30
            // degrees.
            canvas.scale(1.0f, -1.0f);
            canvas.drawBitmap(bitmap, -1.0f, 0.0f, paint);
            canvas.restore();
            f2 += this.sectorAngle * 2;
        }
    }
}
