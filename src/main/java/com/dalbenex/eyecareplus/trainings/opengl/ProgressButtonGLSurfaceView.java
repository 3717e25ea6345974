/*
 * A GLSurfaceView with no added behaviour; its two constructors let it be built in code or
 * inflated from a layout with attributes.
 */
package com.dalbenex.eyecareplus.trainings.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class ProgressButtonGLSurfaceView extends GLSurfaceView {

    public ProgressButtonGLSurfaceView(Context context) {
        super(context);
    }

    public ProgressButtonGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
