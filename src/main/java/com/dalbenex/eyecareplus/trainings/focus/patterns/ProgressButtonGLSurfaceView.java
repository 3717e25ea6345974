/*
 * GLSurfaceView subclass that only supplies the two-argument constructor a layout needs to inflate
 * it.
 */
package com.dalbenex.eyecareplus.trainings.focus.patterns;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class ProgressButtonGLSurfaceView extends GLSurfaceView {
    public ProgressButtonGLSurfaceView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
