/*
 * Draws one rectangle of the fragment's pattern onto its mainCanvas: in highlight mode it first
 * calls updatePattern(index) and uses the highlight paint, otherwise the base paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.dalbenex.eyecareplus.trainings.focus.GrowingPatternTrainingFragment;

public final class DrawPatternRectTask implements Callback {
    public final GrowingPatternTrainingFragment fragment;
    public final int index;

    public DrawPatternRectTask(GrowingPatternTrainingFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        GrowingPatternTrainingFragment fragment = this.fragment;
        int index = this.index;
        if (fragment.highlightMode) {
            fragment.updatePattern(index);
        }
        Canvas canvas = fragment.mainCanvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainCanvas");
            throw null;
        }
        // The list slot is index minus rectIndexOffset minus 1, so with offset 4, index 5 draws
        // patternRects[0]; the result must fall inside the list.
        canvas.drawRect((RectF) fragment.patternRects.get(index - fragment.rectIndexOffset - 1), !fragment.highlightMode ? fragment.basePaint : fragment.highlightPaint);
        return Unit.INSTANCE;
    }
}
