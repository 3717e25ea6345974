/*
 * Holds two indices, named light and dark, set once by the constructor.
 */
package com.dalbenex.eyecareplus.trainings.hue;

public class Dots  {
    public int light;
    public int dark;

    public Dots(int indexLight, int indexDark)
    {
        this.light = indexLight;
        this.dark = indexDark;

    }
}
