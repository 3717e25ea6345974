// Stand-in for TwoWayGridView (not served): lays every adapter item out in a numColumns x numRows grid; no scrolling, no recycling.
package jess.com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    private int numRows = 1;
    private int numColumns = 1;
    private int rowHeight;
    private int columnWidth;

    /**
     * The layout attributes, such as the row and column counts, are not read here, unlike the
     * library; only the setters change them.
     */
    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The items are built once; later changes to the adapter's data are not observed, unlike the
     * library.
     */
    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, this);
            item.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
            addView(item);
        }
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
        requestLayout();
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        requestLayout();
    }

    /** A row height or column width of 0 or less shares the grid's own height or width out evenly. */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        requestLayout();
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        requestLayout();
    }

    /**
     * A column count of 0 or less, which includes the library's auto-fit value, counts as one
     * column here.
     */
    private int cellWidth() {
        return columnWidth > 0 ? columnWidth : getMeasuredWidth() / Math.max(1, numColumns);
    }

    private int cellHeight() {
        return rowHeight > 0 ? rowHeight : getMeasuredHeight() / Math.max(1, numRows);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = cellWidth();
        int height = cellHeight();
        int columns = Math.max(1, numColumns);
        for (int i = 0; i < getChildCount(); i++) {
            int x = (i % columns) * width;
            int y = (i / columns) * height;
            getChildAt(i).layout(x, y, x + width, y + height);
        }
    }
}
