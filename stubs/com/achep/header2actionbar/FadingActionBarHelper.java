// Stand-in for header2actionbar's FadingActionBarHelper (not served): sets the action bar background at the given alpha.
package com.achep.header2actionbar;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class FadingActionBarHelper {
    private final ActionBar actionBar;
    private final Drawable drawable;

    public FadingActionBarHelper(ActionBar actionBar, Drawable drawable) {
        this.actionBar = actionBar;
        this.drawable = drawable;
    }

    public void setActionBarAlpha(int alpha) {
        drawable.setAlpha(alpha);
        actionBar.setBackgroundDrawable(drawable);
    }
}
