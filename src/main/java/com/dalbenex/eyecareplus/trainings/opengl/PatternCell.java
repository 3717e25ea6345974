package com.dalbenex.eyecareplus.trainings.opengl;

/**
 * One pattern of the focus training: the size of its squares, as a share of a sixteenth of the
 * shorter screen side.
 */
public class PatternCell {

    public final float scale;

    public PatternCell(float scale) {
        this.scale = scale;
    }
}
