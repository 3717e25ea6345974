/*
 * Custom view that draws a training fragment's content, chosen by the constructor that built it.
 * The canvas-animation constructor sets kind 0 and draws the fragment's current frame for its
 * elapsedFrames count. The growing-pattern constructor sets kind 1 and draws the fragment's
 * mainBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment;
import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;
import com.dalbenex.eyecareplus.trainings.focus.GrowingPatternTrainingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TrainingFragmentView extends View {
  public final int kind;
  public final BaseTrainingFragment fragment;

  public TrainingFragmentView(GrowingPatternTrainingFragment growingPatternTrainingFragment, FragmentActivity activity) {
    super(activity, null, 0);
    this.kind = 1;
    this.fragment = growingPatternTrainingFragment;
  }

  public TrainingFragmentView(CanvasAnimationTrainingFragment fragment, Context context) {
    super(context);
    this.kind = 0;
    this.fragment = fragment;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    switch (this.kind) {
      // Handles every kind except 1, so here the fragment is cast to
      // CanvasAnimationTrainingFragment.
      default:
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        CanvasAnimationTrainingFragment fragment = (CanvasAnimationTrainingFragment) this.fragment;
        fragment.drawFrame(canvas, fragment.elapsedFrames);
        return;
      case 1:
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = ((GrowingPatternTrainingFragment) this.fragment).mainBitmap;
        // Drawn at the top-left corner without scaling; if the bitmap is not yet set, this throws
        // instead of drawing nothing.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainBitmap");
            throw null;
        }
    }
  }
}
