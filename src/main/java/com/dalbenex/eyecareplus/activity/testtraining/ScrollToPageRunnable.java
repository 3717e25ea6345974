package com.dalbenex.eyecareplus.activity.testtraining;

/**
 * Keeps the hint pager on the page the indicator scrolled to.
 */
public class ScrollToPageRunnable implements Runnable {

    public final ShowHintsActivity activity;
    public final int position;

    public ScrollToPageRunnable(ShowHintsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.pager.getCurrentItem() != position) {
            activity.pager.setCurrentItem(position);
        }
    }
}
