/*
 * Window insets type that adds nothing to BaseWindowInsets, built from an InsetsHost and platform
 * WindowInsets.
 */
package unnamed;

import android.view.WindowInsets;

public class RootWindowInsets extends BaseWindowInsets {
    public RootWindowInsets(InsetsHost insetsHost, WindowInsets windowInsets) {
        super(insetsHost, windowInsets);
    }
}
