// Stand-in for header2actionbar's HeaderFragment (not served): a header above the content in one scroll view, with an optional overlay.
package com.achep.header2actionbar;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class HeaderFragment extends Fragment {
    private int headerBackgroundScrollMode;
    private OnHeaderScrollChangedListener onHeaderScrollChangedListener;

    /** Mode 1 moves the header at half the scroll speed (parallax); any other mode scrolls it with the content. */
    public void setHeaderBackgroundScrollMode(int mode) {
        headerBackgroundScrollMode = mode;
    }

    public void setOnHeaderScrollChangedListener(OnHeaderScrollChangedListener listener) {
        onHeaderScrollChangedListener = listener;
    }

    public abstract View onCreateHeaderView(LayoutInflater inflater, ViewGroup container);

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    public abstract View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout headerBox = new FrameLayout(context);
        View header = onCreateHeaderView(inflater, headerBox);
        headerBox.addView(header);
        column.addView(headerBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(onCreateContentView(inflater, column));
        scrollView.addView(column);
        root.addView(scrollView);
        View overlay = onCreateContentOverlayView(inflater, root);
        if (overlay != null) {
            root.addView(overlay);
        }
        // The listener hears the header's scrolled-away part: progress 0..1, the header height, and the pixels scrolled.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int height = headerBox.getHeight();
            int scrolled = Math.min(scrollY, height);
            header.setTranslationY(headerBackgroundScrollMode == 1 ? scrolled / 2f : 0f);
            if (onHeaderScrollChangedListener != null) {
                onHeaderScrollChangedListener.onHeaderScrollChanged(height == 0 ? 0f : (float) scrolled / height, height, scrolled);
            }
        });
        return root;
    }

    public interface OnHeaderScrollChangedListener {
        void onHeaderScrollChanged(float progress, int height, int scroll);
    }
}
