package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;
import com.dalbenex.eyecareplus.trainings.focus.GrowingPatternTrainingFragment;

public final class TrainingFragmentView extends View {
  public final int kind;
  public final BaseTrainingFragment fragment;

  public TrainingFragmentView(GrowingPatternTrainingFragment growingPatternTrainingFragment, androidx.fragment.app.t activity) {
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
      default:
        KotlinChecks.requireParam(canvas, "canvas");
        super.onDraw(canvas);
        CanvasAnimationTrainingFragment fragment = (CanvasAnimationTrainingFragment) this.fragment;
        fragment.draw(canvas, fragment.elapsedFrames);
        return;
      case 1:
        KotlinChecks.requireParam(canvas, "canvas");
        Bitmap bitmap = ((GrowingPatternTrainingFragment) this.fragment).mainBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            return;
        } else {
            KotlinChecks.throwUninitialized("mainBitmap");
            throw null;
        }
    }
  }
}
