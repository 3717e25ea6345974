// Stand-in for android-observablescrollview's ObservableRecyclerView: the served 1.6.0 extends the old support-library
// RecyclerView, which AndroidX replaces. The same view on androidx RecyclerView; it reports its scroll offset to the callbacks.
package com.github.ksoichiro.android.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ObservableRecyclerView extends RecyclerView implements Scrollable {

    private ObservableScrollViewCallbacks callbacks;
    private boolean firstScroll = true;

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (callbacks != null) {
                    callbacks.onScrollChanged(getCurrentScrollY(), firstScroll, getScrollState() == SCROLL_STATE_DRAGGING);
                    firstScroll = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (callbacks == null) {
                    return;
                }
                if (newState == SCROLL_STATE_DRAGGING) {
                    firstScroll = true;
                    callbacks.onDownMotionEvent();
                } else if (newState == SCROLL_STATE_IDLE) {
                    // Reports STOP on every settle; the library's view passes UP or DOWN, taken
                    // from the last scroll direction.
                    callbacks.onUpOrCancelMotionEvent(ScrollState.STOP);
                }
            }
        });
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks = listener;
    }

    /**
     * The view group is ignored; the library's view keeps it and forwards touch events to it.
     */
    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
    }

    @Override
    public void scrollVerticallyTo(int y) {
        scrollBy(0, y - getCurrentScrollY());
    }

    public void scrollVerticallyToPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public int getCurrentScrollY() {
        return computeVerticalScrollOffset();
    }
}
