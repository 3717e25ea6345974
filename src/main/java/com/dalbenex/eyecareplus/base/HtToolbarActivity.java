package com.dalbenex.eyecareplus.base;

import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * A toolbar screen around one scrollable list: the subclass names the layout and sets the list up.
 */
public abstract class HtToolbarActivity extends BaseGridActivity {

    public abstract int getLayoutId();

    public abstract Scrollable setupView();

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    public Scrollable createContentView() {
        return setupView();
    }
}
