/*
 * Popup dismiss listener that detaches the stored layout watcher from the anchor view's tree
 * observer, so the watcher gets no global layout callbacks after the popup closes.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DismissLayoutListener implements PopupWindow.OnDismissListener {
    public final DropdownPopup popup;
    public final LayoutWatcher layoutListener;

    public DismissLayoutListener(DropdownPopup popup, LayoutWatcher layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = popup.anchorView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
