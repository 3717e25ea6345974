package com.dalbenex.eyecareplus.base;

import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * A toolbar screen around one scrollable list, which the subclass sets up.
 */
public abstract class ToolbarScrollActivity extends BaseGridActivity {

    public abstract Scrollable setupContentView();

    @Override
    public Scrollable createContentView() {
        return setupContentView();
    }
}
