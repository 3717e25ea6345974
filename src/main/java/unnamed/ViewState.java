/*
 * A plain mutable holder of one view's display and layout values, with no logic; callers read and
 * write its fields directly.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public final class ViewState {

    public float alpha;
    public float scale;
    public float offset;
    public int columnCount;
    public int rowCount;
    public boolean isSelected;
    public ColorDrawable placeholder;
    public ImageSource imageSource;
    public DocumentCache listener;
}
