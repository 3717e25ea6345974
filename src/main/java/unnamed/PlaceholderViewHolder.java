/*
 * View holder with no fields or behaviour beyond ItemViewHolder.
 */
package unnamed;

import android.view.View;

public final class PlaceholderViewHolder extends ItemViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
