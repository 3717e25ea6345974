package com.dalbenex.eyecareplus.trainings.move.path;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.core.graphics.PathParser;

/**
 * Turns SVG path data drawn on a width x height sheet into points on the screen: the sheet is
 * stretched to the screen and the path is walked in even steps.
 */
public class PathBuilder {

    private static final int POINTS = 200;

    private final float width;
    private final float height;

    public PathBuilder(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public PathData parse(String pathData) {
        Path path = PathParser.createPathFromPathData(pathData);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Matrix scale = new Matrix();
        scale.setScale(metrics.widthPixels / width, metrics.heightPixels / height);
        path.transform(scale);
        PathMeasure measure = new PathMeasure(path, false);
        PointF[] points = new PointF[POINTS];
        float[] position = new float[2];
        for (int i = 0; i < POINTS; i++) {
            measure.getPosTan(measure.getLength() * i / (POINTS - 1), position, null);
            points[i] = new PointF(position[0], position[1]);
        }
        return new PathData(points);
    }
}
