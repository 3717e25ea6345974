/*
 * Each frame blends the current and next pattern scale by the part of the second passed. It clears
 * the surface white, then clears each black square through the scissor box. Index and running flag
 * come from the activity, and the size comes from onSurfaceChanged.
 */
package com.dalbenex.eyecareplus.trainings.opengl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the focus pattern: a black and white checkerboard around the middle of the screen, whose
 * squares take the size of the training's current pattern and grow or shrink smoothly towards the
 * next one within each second.
 */
public class PatternRenderer implements GLSurfaceView.Renderer {

    private final PatternFocusTraining activity;
    private final long startTime;
    private int width;
    private int height;

    public PatternRenderer(PatternFocusTraining activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // With the scissor test on, glClear touches only the scissor box, and that is how the
        // squares are drawn.
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        PatternCell[] patterns = activity.patterns;
        int index = activity.patternIndex;
        // When stopped, step is 0 and the current pattern shows as it is. At 250 ms, a quarter of
        // the next pattern is mixed in.
        float step = activity.running ? (System.currentTimeMillis() - startTime) % 1000 / 1000f : 0;
        float scale = patterns[index].scale * (1 - step) + patterns[(index + 1) % patterns.length].scale * step;
        // The division is by int: a 1080 px side gives 67, and a scale of 1.5 gives 100 px. The
        // minimum of 1 keeps the loops moving.
        int cell = Math.max((int) (Math.min(width, height) / 16 * scale), 1);
        // Square edges line up with the screen middle. Starting two cells earlier covers the left
        // and bottom edges.
        int x0 = width / 2 % (2 * cell);
        int y0 = height / 2 % (2 * cell);
        GLES20.glScissor(0, 0, width, height);
        GLES20.glClearColor(1, 1, 1, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 1);
        for (int y = y0 - 2 * cell; y < height; y += cell) {
            // Odd rows shift by one cell, so the black squares alternate like a checkerboard.
            for (int x = x0 - 2 * cell + ((y - y0) / cell % 2 == 0 ? 0 : cell); x < width; x += 2 * cell) {
                GLES20.glScissor(x, y, cell, cell);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        }
    }
}
