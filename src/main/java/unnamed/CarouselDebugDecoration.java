/*
 * Draws a debug line for each keyline of a carousel onto the RecyclerView canvas with one shared
 * Paint. The stroke width is reread from a dimension resource on every draw. The orientation test
 * and the line endpoints come from the parent's CarouselLayoutManager, so the parent must use that
 * manager.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends CarouselItemDecoration {
  public final Paint debugPaint;

  public final List<Keyline> keylines;

  public CarouselDebugDecoration() {
    debugPaint = new Paint();
    keylines = Collections.unmodifiableList(new ArrayList<>());

    debugPaint.setStrokeWidth(5.0F);
    debugPaint.setColor(-65281);
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent) {
    // This overrides the five-pixel width set in the constructor before any line is drawn.
    float dimension = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
    Paint paint = debugPaint;
    paint.setStrokeWidth(dimension);

    for (Keyline keyline : keylines) {
      // Throws NullPointerException if an entry is null.
      keyline.getClass();

      ThreadLocal scratch = ColorBlending.scratch;
      // blends magenta towards blue with a ratio of zero
      float inverseRatio = 1.0F - 0.0F;
      // With a ratio of zero, each channel keeps the second color's value. For example, alpha is
      // alpha(-65281) * 1, so the paint ends with the color the constructor set.
      float alpha = Color.alpha(-16776961) * 0.0F + Color.alpha(-65281) * inverseRatio;
      float red = Color.red(-16776961) * 0.0F + Color.red(-65281) * inverseRatio;
      float green = Color.green(-16776961) * 0.0F + Color.green(-65281) * inverseRatio;
      float blue = Color.blue(-16776961) * 0.0F + Color.blue(-65281) * inverseRatio;
      paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
      // If D0() is true, the line runs along the y axis at x zero, from q.h() to q.d(). Otherwise
      // it runs along the x axis at y zero, from q.e() to q.f(). Another layout manager type
      // throws ClassCastException.
      if (((CarouselLayoutManager) parent.getLayoutManager()).D0()) {
        float startY = ((CarouselLayoutManager) parent.getLayoutManager()).q.h();
        float endY = ((CarouselLayoutManager) parent.getLayoutManager()).q.d();
        canvas.drawLine(0.0F, startY, 0.0F, endY, paint);
      } else {
        float startX = ((CarouselLayoutManager) parent.getLayoutManager()).q.e();
        float endX = ((CarouselLayoutManager) parent.getLayoutManager()).q.f();
        canvas.drawLine(startX, 0.0F, endX, 0.0F, paint);
      }
    }
  }
}
