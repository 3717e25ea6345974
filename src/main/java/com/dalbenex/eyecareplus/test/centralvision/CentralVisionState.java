package com.dalbenex.eyecareplus.test.centralvision;

import java.util.ArrayList;

/**
 * One Amsler-grid run, shared by the grid and the answers screens: four grids in colorOrder, the
 * first two for the left eye and the last two, after the close-eye dialog, for the right eye.
 * While closeEyePhase is true the answers count for the left eye.
 */
public class CentralVisionState {

    private static CentralVisionState instance;

    public ArrayList<Integer> colorOrder = new ArrayList<>();
    public int currentIndex;
    public boolean answersOpen;
    public boolean closeEyePhase = true;
    public int noneCloseCount;
    public int noneOpenCount;
    public boolean correctClose;
    public boolean correctOpen;

    public static CentralVisionState getInstance() {
        if (instance == null) {
            instance = new CentralVisionState();
        }
        return instance;
    }

    public void reset() {
        instance = new CentralVisionState();
    }

    /**
     * An eye is negative when it reported wavy lines, missing parts or a missing centre dot.
     */
    public boolean isLeftNegative() {
        return correctClose;
    }

    public boolean isRightNegative() {
        return correctOpen;
    }
}
