/*
 * Pauses a MarqueeRecyclerView's auto-scroll whenever a touch reaches it, while leaving the touch
 * itself unconsumed. On each intercepted event it cancels the running scroll job and any pending
 * resume job, marks the user as having interacted, and asks the marquee to resume after a delay.
 */
package com.dalbenex.eyecareplus.ui.component.recyclerview;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;

public final class MarqueeTouchListener implements RecyclerView.OnItemTouchListener {
    public final MarqueeRecyclerView marquee;

    public MarqueeTouchListener(MarqueeRecyclerView marquee) {
        this.marquee = marquee;
    }

    // Stops auto-scrolling on touch and schedules it to resume after a delay
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Job job = this.marquee.getScrollJob();

        if (job != null) {
            job.cancel(null);
        }

        this.marquee.setScrollJob(null);
        this.marquee.setUserInteracted(true);

        // Any earlier pending resume is cancelled before a new delayed resume is requested.
        job = this.marquee.getResumeJob();

        if (job != null) {
            job.cancel(null);
        }

        this.marquee.resumeAutoScrollWithDelay();
        // Returning false leaves the event for the list's own scrolling and its children.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
