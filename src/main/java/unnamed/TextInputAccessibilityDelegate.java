/*
 * Accessibility delegate that fills the edit field's node info from a Material TextInputLayout.
 * The node text is the typed text if there is any, otherwise the hint, possibly with helper text
 * and placeholder, otherwise the placeholder alone. It also sets the hint, label links, traversal
 * order, maximum length and error. Finally it lets the icon delegate taken from the layout add its
 * part, and event population likewise passes through to that delegate after the default handling.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.info;
        // The default setup runs first so that the values set below replace it.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        TextInputLayout textInputLayout = this.layout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text;
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }
        CharSequence hint = textInputLayout.getHint();
        CharSequence helperText = textInputLayout.getHelperText();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean isTextEmpty = TextUtils.isEmpty(text);
        boolean isHintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.C0;
        boolean isErrorEmpty = TextUtils.isEmpty(error);
        // An error is reported if there is an error message or, when there is none, a counter
        // overflow description.
        boolean showError = !isErrorEmpty || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText;
        if (!isHintEmpty) {
            hintText = hint.toString();
        } else {
            hintText = "";
        }
        if (!TextUtils.isEmpty(helperText)) {
            CaptionController captionController = textInputLayout.r;
            // Helper text joins the hint only while it is actually displayed.
            if (captionController.captionState == 2 && captionController.helperTextView != null && !TextUtils.isEmpty(captionController.helperText)) {
                if (TextUtils.isEmpty(hintText)) {
                    hintText = helperText.toString();
                } else {
                    hintText = hintText + ", " + helperText;
                }
            }
        }
        TextInputFrame textInputFrame = textInputLayout.b;
        View labelView = textInputFrame.labelView;
        // A shown label is linked as this field's label and read before it; otherwise the start
        // view comes first.
        if (labelView.getVisibility() == View.VISIBLE) {
            accessibilityNodeInfo.setLabelFor(labelView);
            accessibilityNodeInfo.setTraversalAfter(labelView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(textInputFrame.startView);
        }
        // Typed text takes priority. With an empty field the hint is read, and the placeholder is
        // appended only while hintExpanded is false; for example, hint Name with placeholder Full
        // name reads "Name, Full name".
        if (!isTextEmpty) {
            accessibilityNodeInfoCompat.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfoCompat.setText(hintText);
            if (!hintExpanded && placeholderText != null) {
                accessibilityNodeInfoCompat.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            accessibilityNodeInfoCompat.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfo.setHintText(hintText);
            // Reports the hint as showing exactly when the field has no text.
            accessibilityNodeInfo.setShowingHintText(isTextEmpty);
        }
        // The limit is reported only when the text length equals the counter maximum; any other
        // length, or no edit text, gives -1. For example, with a limit of 20, twenty characters
        // report 20 and nineteen report -1.
        accessibilityNodeInfo.setMaxTextLength(text == null || text.length() != counterMaxLength ? -1 : counterMaxLength);
        if (showError) {
            // The error message takes priority over the overflow description.
            accessibilityNodeInfo.setError(!isErrorEmpty ? error : counterOverflowDescription);
        }
        // The icon delegate runs last, after all the field-level values are set.
        textInputLayout.c.getIconDelegate().onInitializeAccessibilityNodeInfo(accessibilityNodeInfoCompat);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Default population runs before the icon delegate adds to the event.
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        this.layout.c.getIconDelegate().onPopulateAccessibilityEvent(accessibilityEvent);
    }
}
