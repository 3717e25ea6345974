package com.dalbenex.eyecareplus.guide;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the go-to-top button while the list is scrolled back up, and hides it a few seconds later
 * or once the list is at its top.
 */
public class GoToTopScrollListener extends RecyclerView.OnScrollListener {

    private static final long HIDE_DELAY_MS = 3000;

    private final View goToTop;
    private final Handler handler;
    private final Runnable hideGoToTop;

    public GoToTopScrollListener(View goToTop, Handler handler, Runnable hideGoToTop) {
        this.goToTop = goToTop;
        this.handler = handler;
        this.hideGoToTop = hideGoToTop;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        handler.removeCallbacks(hideGoToTop);
        if (dy < 0 && recyclerView.canScrollVertically(-1)) {
            goToTop.setVisibility(View.VISIBLE);
            handler.postDelayed(hideGoToTop, HIDE_DELAY_MS);
        } else {
            goToTop.setVisibility(View.GONE);
        }
    }
}
