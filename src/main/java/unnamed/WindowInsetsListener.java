package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window-inset listener that lets the view apply the insets itself and reports
 * to the supplied callback whether the checked inset types are visible.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final InsetsCallback callback;

    public WindowInsetsListener(InsetsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        // The view consumes the insets first. The callback sees what the view returned, and the
        // same object is passed on.
        WindowInsets result = v.onApplyWindowInsets(insets);
        // Status and navigation bar masks are OR-ed, so one call checks both kinds of bar.
        callback.invoke(WindowInsetsAnimationHelper.isVisible(
                result,
                WindowInsetsAnimationHelper.statusBars()
                        | WindowInsetsAnimationHelper.navigationBars()));
        return result;
    }
}
