/*
 * Holds the root RelativeLayout and the ImageView of an image item, and hands back the layout as
 * the root view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageItemBinding implements BindingHolder {
    public final RelativeLayout rootLayout;
    public final ImageView imageView;

    public ImageItemBinding(RelativeLayout relativeLayout, ImageView imageView) {
        rootLayout = relativeLayout;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
