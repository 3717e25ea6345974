package com.dalbenex.eyecareplus.tabs;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The scroller the home pager moves its pages with, on the given interpolator.
 */
public class ViewPagerScroller extends Scroller {

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
