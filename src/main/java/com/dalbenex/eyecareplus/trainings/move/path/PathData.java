package com.dalbenex.eyecareplus.trainings.move.path;

import android.graphics.PointF;

/**
 * A path as points along it, in screen pixels.
 */
public class PathData {

    private final PointF[] points;

    public PathData(PointF[] points) {
        this.points = points;
    }

    /**
     * The points as animator values.
     */
    public Object[] getPath() {
        return points;
    }
}
