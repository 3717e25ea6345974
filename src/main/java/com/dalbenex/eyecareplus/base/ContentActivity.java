/*
 * Sets the layout, finds the toolbar and registers itself as the scroll callback of the list the
 * subclass builds. The library then reports each finished gesture: an upward one calls hideContent
 * and a downward one calls showContent.
 */
package com.dalbenex.eyecareplus.base;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * A screen whose toolbar (the header) sits above one scrollable list: scrolling the list up hides
 * the content around it, scrolling down shows it again.
 */
public abstract class ContentActivity extends BaseActivity implements ObservableScrollViewCallbacks {

    /**
     * Set in onCreate from R.id.toolbar, so it is null until onCreate has run and translateHeader
     * must not be called before then.
     */
    public View header;

    public abstract int getLayoutId();

    public abstract Scrollable createContentView();

    public abstract void hideContent();

    public abstract void showContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the toolbar lookup, or findViewById has nothing to
        // search.
        setContentView(getLayoutId());
        header = findViewById(R.id.toolbar);
        // createContentView must not return null; registering this activity is what routes
        // gestures to onUpOrCancelMotionEvent.
        createContentView().setScrollViewCallbacks(this);
    }

    public void translateHeader(float translationY) {
        // The offset is absolute, not added to the current one, and the animation takes 200 ms: 0
        // puts the header back in its laid-out place.
        header.animate().translationY(translationY).setDuration(200).start();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // A STOP or null state changes nothing.
        if (scrollState == ScrollState.UP) {
            hideContent();
        } else if (scrollState == ScrollState.DOWN) {
            showContent();
        }
    }
}
