/*
 * Subclasses GLSurfaceView only to supply the context-and-attributes constructor that layout
 * inflation needs.
 */
package com.dalbenex.eyecareplus.trainings.pattern;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class ProgressButtonGLSurfaceView extends GLSurfaceView {
    public ProgressButtonGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
