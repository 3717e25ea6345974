package com.dalbenex.eyecareplus.trainings.focus.patterns;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the focus pattern: a black and white checkerboard whose squares grow and shrink over
 * eight seconds around the middle of the screen.
 */
public class PatternRenderer implements GLSurfaceView.Renderer {

    private final long startTime;
    private int width;
    private int height;

    public PatternRenderer(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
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
        double phase = (System.currentTimeMillis() - startTime) % 8000 / 8000.0;
        int cell = (int) (Math.min(width, height) / 16 * (1.5 + Math.sin(2 * Math.PI * phase)));
        cell = Math.max(cell, 1);
        int x0 = width / 2 % (2 * cell);
        int y0 = height / 2 % (2 * cell);
        GLES20.glScissor(0, 0, width, height);
        GLES20.glClearColor(1, 1, 1, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 1);
        for (int y = y0 - 2 * cell; y < height; y += cell) {
            for (int x = x0 - 2 * cell + ((y - y0) / cell % 2 == 0 ? 0 : cell); x < width; x += 2 * cell) {
                GLES20.glScissor(x, y, cell, cell);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        }
    }
}
