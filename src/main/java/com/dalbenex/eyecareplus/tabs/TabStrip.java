package com.dalbenex.eyecareplus.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside SlidingTabLayout. It draws the selection indicator under the selected
 * tab; while the pager scrolls, the indicator slides toward the next tab by selectionOffset.
 */
public class TabStrip extends LinearLayout {

    public int selectedPosition;
    public float selectionOffset;
    public final TabColorizer tabColorizer = new TabColorizer();

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    /** Indicator colours by tab position, repeating when there are fewer colours than tabs. */
    public static class TabColorizer {
        public int[] indicatorColors = {0xFF33B5E5};

        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }
    }

    public TabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int childCount = getChildCount();
        if (childCount == 0 || selectedPosition >= childCount) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        int left = selected.getLeft();
        int right = selected.getRight();
        if (selectionOffset > 0f && selectedPosition < childCount - 1) {
            View next = getChildAt(selectedPosition + 1);
            left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
            right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
        }
        indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
