/*
 * Sets up a pattern focus session drawn with OpenGL. All the setup happens in initTraining: it
 * finds the GL surface from the layout, sets the decor view's system UI flags, and attaches a
 * PatternRenderer. initAnimation is left empty because the renderer draws the frames.
 */
package com.dalbenex.eyecareplus.trainings.focus.patterns;

import com.dalbenex.eyecareplus.trainings.AnimatedTrainingActivity;
import com.dalbenex.eyecareplus.trainings.focus.patterns.PatternRenderer;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class PatternFocusTraining extends AnimatedTrainingActivity{

    public ProgressButtonGLSurfaceView surfaceView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.pattern_focus);
    }

    @Override
    public void initTraining() {
        super.initTraining();

        surfaceView = findViewById(R.id.surfaceviewclass);
        getWindow().getDecorView().setSystemUiVisibility(6);
        // GLSurfaceView accepts setRenderer only once, before its surface is used. The renderer is
        // seeded with the current wall-clock milliseconds, so each launch passes a different
        // value.
        surfaceView.setRenderer(new PatternRenderer(System.currentTimeMillis()));
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.PATTERN_FOCUS;
    }

    /**
     * Left empty because the attached renderer does the drawing.
     */
    @Override
    public void initAnimation() {

    }
}
