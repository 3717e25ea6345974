/*
 * Drawable base that also acts as its own Drawable.Callback; subclasses implement
 * onDrawableChanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DelegatingDrawable extends Drawable implements Drawable.Callback, DrawableInterface {
    public abstract void onDrawableChanged(Drawable d);
}
