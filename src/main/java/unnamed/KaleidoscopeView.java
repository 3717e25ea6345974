/*
 * Draws a six-fold kaleidoscope from a bitmap. renderTile clips a 30-degree wedge of a sample
 * rectangle from the source into tileBitmap, and onDraw stamps that tile six times around the view
 * centre, once as is and once mirrored each time, to fill the circle. offsetX and offsetY choose
 * where the sample is taken, so renderTile must run again after they change. startX and startY
 * keep the initial offsets. The animator starts in the constructor and delivers updates to a
 * TargetAnimatorUpdater holding this view. It restarts on attach if it is not running and is
 * cancelled on detach.
 */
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

public final class KaleidoscopeView extends View {
    public final Bitmap sourceBitmap;
    public final int sectorCount;
    /**
     * 30 degrees: each sector is this wedge plus its mirror, so 6 sectors times 2 times 30 covers
     * 360.
     */
    public final float sectorAngle = 180.0f / 6;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator;
    public final int halfWidth;
    public final int pivotX;
    public final int pivotY;
    public int sampleHeight;
    public int sampleWidth;
    public final float scale;
    public final int tileHeight;
    public final Bitmap tileBitmap;
    public int offsetX;
    public int offsetY;
    public int startX;
    public int startY;

    public KaleidoscopeView(Context context, Bitmap bitmap, Pair viewSize) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.sourceBitmap = bitmap;
        this.sectorCount = 6;
        ValueAnimator animator = ValueAnimator.ofInt(360);
        int viewWidth = ((Number) viewSize.getFirst()).intValue();
        int viewHeight = ((Number) viewSize.getSecond()).intValue();
        // The view centre is the pivot for every sector, and halfWidth is also the wedge radius in
        // renderTile.
        this.halfWidth = viewWidth / 2;
        this.pivotX = this.halfWidth;
        this.pivotY = viewHeight / 2;
        animator.setDuration(3000L);
        // The value runs 0 to 360 and back without end.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new TargetAnimatorUpdater(this, 3));
        animator.setStartDelay(500L);
        animator.start();
        this.animator = animator;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int halfSourceWidth = width / 2;
        this.sampleWidth = halfSourceWidth;
        // The sample rectangle is half the source width wide and sin(30°), about 0.5, times that
        // high, so a 1000-pixel-wide source gives roughly 500 by 250.
        int sampleHeight = NumberConversions.doubleToInt(Math.sin(Math.PI / 6) * halfSourceWidth);
        this.sampleHeight = sampleHeight;
        // If the source is too short for that height, the height is halved and the width
        // recomputed to keep the 2:1 shape. For example, a 1000 by 200 source gives roughly 200
        // wide by 100 high.
        if (sampleHeight > height) {
            sampleHeight = height / 2;
            this.sampleHeight = sampleHeight;
            this.sampleWidth = NumberConversions.doubleToInt(sampleHeight / Math.sin(Math.PI / 6));
        }
        float halfViewWidth = this.pivotX;
        // scale maps the sample width onto half the view width, so a 1080-wide view with a
        // 500-wide sample gives 1.08.
        float scale = halfViewWidth / this.sampleWidth;
        this.scale = scale;
        int tileHeight = NumberConversions.floatToInt(sampleHeight * scale);
        this.tileHeight = tileHeight;
        int scaledWidth = (int) (width * scale);
        int scaledHeight = (int) (scale * height);
        // Bitmap.createBitmap rejects sizes of zero or less, so both tile dimensions are clamped
        // to at least 1 for a tiny view.
        int tileBitmapWidth = this.pivotX;
        if (tileBitmapWidth < 1) {
            tileBitmapWidth = 1;
        }
        int tileBitmapHeight = tileHeight >= 1 ? tileHeight : 1;
        this.tileBitmap = Bitmap.createBitmap(tileBitmapWidth, tileBitmapHeight, Bitmap.Config.ARGB_8888);
        // The offsets are expressed back in source pixels, so the sample rectangle starts at a
        // random point within the source. The animator slides it up to 360 view pixels further,
        // so the random start leaves room for that.
        this.startX = this.offsetX = (int) ((Math.random() * Math.max(scaledWidth - this.pivotX - 360, 0)) / scale);
        this.startY = this.offsetY = (int) ((Math.random() * Math.max(scaledHeight - tileHeight - 360, 0)) / scale);
        // Fills the tile once so onDraw has content before any animation update arrives.
        renderTile();
    }

    /**
     * Redraws the tile from the current offsets. It clips to a pie slice of radius halfWidth and
     * angle sectorAngle that starts at the tile's top-left corner, then scales the sample
     * rectangle over the whole tile, so only the wedge receives pixels.
     */
    public final void renderTile() {
        Bitmap tile = this.tileBitmap;
        Intrinsics.checkNotNull(tile);
        Canvas canvas = new Canvas(tile);
        canvas.save();
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        int radius = this.halfWidth;
        RectF arcBounds = new RectF(-radius, -radius, radius, radius);
        path.arcTo(arcBounds, 0.0f, this.sectorAngle);
        path.close();
        canvas.clipPath(path);
        int left = this.offsetX;
        int top = this.offsetY;
        Rect sample = new Rect(left, top, left + this.sampleWidth, top + this.sampleHeight);
        RectF target = new RectF(0.0f, 0.0f, this.halfWidth, this.tileHeight);
        canvas.drawBitmap(this.sourceBitmap, sample, target, this.paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted is already true after the constructor's start, including during the start
        // delay, so a first attach does not restart it.
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops updates to a detached view. onAttachedToWindow starts it again if it is
        // reattached.
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap tile = this.tileBitmap;
        Intrinsics.checkNotNull(tile);
        float angle = 0.0f;
        // Each sector is drawn once as is and once mirrored.
        for (int i = 0; i < this.sectorCount; i++) {
            canvas.save();
            // The tile's corner, which is the wedge tip, lands on the centre. Flipping y mirrors
            // the wedge across the rotated x axis, so each pass covers -30 to +30 degrees, and
            // stepping by 60 fills the circle.
            canvas.translate(this.pivotX, this.pivotY);
            canvas.rotate(angle);
            canvas.drawBitmap(tile, -1.0f, 0.0f, this.paint);
            canvas.scale(1.0f, -1.0f);
            canvas.drawBitmap(tile, -1.0f, 0.0f, this.paint);
            canvas.restore();
            angle += this.sectorAngle * 2;
        }
    }
}
