/*
 * Drops repeat clicks: the static enabled flag is shared by every instance, so one click blocks
 * all of them until enabled is set back to true.
 */
package unnamed;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final ReenableRunnable postRunnable = new ReenableRunnable(0);
    public static boolean enabled = true;

    public abstract void onDebouncedClick();

    @Override
    public final void onClick(View view) {
        if (enabled) {
            enabled = false;
            // Posted before onDebouncedClick, so postRunnable runs later on the view's queue,
            // after this click has been handled.
            view.post(postRunnable);
            onDebouncedClick();
        }
    }
}
