package com.dalbenex.eyecareplus.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CenterSmoothScroller;
import unnamed.SmoothScroller;

public final class CenterScrollLinearLayoutManager extends LinearLayoutManager {
    public CenterScrollLinearLayoutManager(Context context, AttributeSet attrs, int orientation, int styleRes) {
        super(context, attrs, orientation, styleRes);
    }

    /**
     * Each call builds a new CenterSmoothScroller, sets the requested position on it and hands it
     * to A0.
     */
    @Override
    public final void z0(RecyclerView recyclerView, int position) {
        SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext(), 1);
        smoothScroller.targetPosition = position;
        A0(smoothScroller);
    }

    /**
     * No-argument constructor that keeps every LinearLayoutManager default.
     */
    public CenterScrollLinearLayoutManager() {}
}
