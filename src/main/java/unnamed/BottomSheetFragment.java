/*
 * Creates the fragment's SheetDialog, choosing its theme in a fixed order of fallbacks, and sets
 * its cancel rules, a sheet callback, a no-title window and an edge-to-edge flag read from the
 * theme.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;

public class BottomSheetFragment extends BaseDialogFragment {
    @Override
    public final void dismiss() {
        Dialog dialog = getDialog();
        if (dialog instanceof SheetDialog) {
            boolean z = ((SheetDialog) dialog).getBehavior().hideable;
        }
        super.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        int attributeResourceId;
        Context context = getContext();
        int theme = getTheme();
        // The theme is chosen in this order: the fragment's own theme if nonzero, then the theme
        // the bottomSheetDialogTheme attribute resolves to, then the built-in light bottom sheet
        // style.
        if (theme == 0) {
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(MaterialAttr.bottomSheetDialogTheme, typedValue, true)) {
                attributeResourceId = typedValue.resourceId;
            } else {
                attributeResourceId = MaterialStyle.Theme_Design_Light_BottomSheetDialog;
            }
        } else {
            attributeResourceId = theme;
        }
        SheetDialog bottomSheetDialog = new SheetDialog(context, attributeResourceId);
        bottomSheetDialog.cancelable = true;
        bottomSheetDialog.canceledOnTouchOutside = true;
        bottomSheetDialog.sheetCallback = new SheetCallback(bottomSheetDialog, 1);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it is requested before the dialog's content is
        // set up.
        bottomSheetDialog.getDelegate().requestWindowFeature(1);
        // The attribute is read from the dialog's own context, so the theme chosen above decides
        // it, and an absent attribute gives false.
        TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{MaterialAttr.enableEdgeToEdge});
        bottomSheetDialog.edgeToEdgeEnabled = obtainStyledAttributes.getBoolean(0, false);
        // The TypedArray is recycled only after its value has been copied out.
        obtainStyledAttributes.recycle();
        return bottomSheetDialog;
    }
}
