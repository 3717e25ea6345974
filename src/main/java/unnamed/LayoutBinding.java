/*
 * Holds a ConstraintLayout and an ImageView given at construction, and returns the
 * ConstraintLayout as the root view for BindingHolder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBinding implements BindingHolder {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;

    public LayoutBinding(ConstraintLayout rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
