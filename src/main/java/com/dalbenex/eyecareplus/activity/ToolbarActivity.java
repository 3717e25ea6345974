package com.dalbenex.eyecareplus.activity;

import android.os.Bundle;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * A toolbar screen around one scrollable list: the layout is set first, then the subclass sets up
 * its toolbar and list.
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected abstract int getLayoutResId();

    protected abstract Scrollable createScrollable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        createScrollable();
    }
}
