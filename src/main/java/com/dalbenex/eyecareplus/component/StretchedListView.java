package com.dalbenex.eyecareplus.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that is as tall as all its rows, for use inside a scroll view: it never scrolls itself.
 */
public class StretchedListView extends ListView {

    public StretchedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStretchedAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
