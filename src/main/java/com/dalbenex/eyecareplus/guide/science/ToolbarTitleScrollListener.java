/*
 * Listens to scrolling from both a platform View and the observable-scroll library. Each callback
 * ignores the offsets it is given and asks the LinearLayoutManager which row is fully visible. The
 * title starts hidden and switches between fully hidden and fully shown, with no fade.
 */
package com.dalbenex.eyecareplus.guide.science;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * Shows the toolbar title only once the article's own title row has scrolled out of sight.
 */
public class ToolbarTitleScrollListener implements View.OnScrollChangeListener, ObservableScrollViewCallbacks {

    private final LinearLayoutManager layoutManager;
    private final TextView title;

    public ToolbarTitleScrollListener(DescriptionActivity activity, LinearLayoutManager layoutManager, TextView title) {
        this.layoutManager = layoutManager;
        this.title = title;
        title.setAlpha(0);
    }

    private void update() {
        // Row 0 fully visible hides the title. Any other result, including -1 when no row is fully
        // visible (for example a row taller than the screen), shows it.
        title.setAlpha(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ? 0 : 1);
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        update();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        update();
    }

    /**
     * Touch down and up do not affect the title, so these callbacks do nothing.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }
}
