package com.dalbenex.eyecareplus.trainings.move.path;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * The point on the straight line between two path points.
 */
public class PathEvaluator implements TypeEvaluator<PointF> {

    @Override
    public PointF evaluate(float fraction, PointF start, PointF end) {
        return new PointF(start.x + (end.x - start.x) * fraction, start.y + (end.y - start.y) * fraction);
    }
}
