package com.dalbenex.eyecareplus.base;

import android.os.Bundle;

import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * A screen made of one scrollable grid: the layout is set first, then the subclass builds its
 * content and returns the grid.
 */
public abstract class BaseGridActivity extends BaseActivity {

    public abstract int getLayoutResId();

    public abstract Scrollable createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        createContentView();
    }
}
