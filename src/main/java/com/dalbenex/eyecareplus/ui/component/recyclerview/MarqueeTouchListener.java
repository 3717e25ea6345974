package com.dalbenex.eyecareplus.ui.component.recyclerview;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;

import unnamed.CoroutineBuilders;
import unnamed.ItemTouchListener;

public final class MarqueeTouchListener implements ItemTouchListener {
    public final MarqueeRecyclerView marquee;

    public MarqueeTouchListener(MarqueeRecyclerView marquee) {
        this.marquee = marquee;
    }

    // Stops auto-scrolling on touch and schedules it to resume after a delay
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Job job = this.marquee.autoScrollJob;

        if (job != null) {
            job.cancel(null);
        }

        this.marquee.autoScrollJob = null;
        this.marquee.userInteracted = true;

        // Cancelling the pending resume restarts the delay, so each touch pushes resumption back
        // and only one resume job stays live.
        job = this.marquee.resumeJob;

        if (job != null) {
            job.cancel(null);
        }

        // 3 is the default-argument mask for context and start
        this.marquee.resumeJob = CoroutineBuilders.launch(this.marquee.coroutineScope, null, null, new MarqueeRecyclerView$resumeAutoScrollWithDelay$1(this.marquee, null), 3);
        // Returns false so the touch is not intercepted here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
}
