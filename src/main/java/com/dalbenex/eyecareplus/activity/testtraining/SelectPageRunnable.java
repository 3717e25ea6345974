package com.dalbenex.eyecareplus.activity.testtraining;

/**
 * Keeps the hint pager on the page the indicator selected, as it does for a scroll.
 */
public class SelectPageRunnable extends ScrollToPageRunnable {

    public SelectPageRunnable(ShowHintsActivity activity, int position) {
        super(activity, position);
    }
}
