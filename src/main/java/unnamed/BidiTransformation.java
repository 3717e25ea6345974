/*
 * Wraps an optional delegate TransformationMethod so that text is first transformed by the
 * delegate and then run through EmojiSupport once emoji data has loaded. Focus changes are only
 * forwarded to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class BidiTransformation implements TransformationMethod {

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // The layout editor preview gets the raw text, and neither the delegate nor emoji
        // processing runs there.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        // A null delegate is allowed, and the text then goes straight to the emoji step.
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // load state 1 means the emoji data is ready
        if (charSequence != null && EmojiSupport.get().getLoadState() == 1) {
            EmojiSupport emojiSupport = EmojiSupport.get();
            // The whole sequence, from 0 to its length, is processed, so the delegate's output is
            // covered entirely.
            return emojiSupport.process(charSequence, 0, charSequence.length());
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int i, Rect rect) {
        // Nothing is done here when no delegate was given.
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, i, rect);
        }
    }

    public final TransformationMethod delegate;

    public BidiTransformation(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }
}
