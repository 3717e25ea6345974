/*
 * Input filter for a TextView that runs inserted text through EmojiCompat once loading has
 * succeeded. While loading is pending, it passes text through unchanged and registers a callback
 * to hear when loading ends.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {
    public EmojiSpanWatcher watcher;
    public final TextView textView;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Layout previews get the text unprocessed.
        if (this.textView.isInEditMode()) {
            return source;
        }
        int loadState = EmojiCompat.get().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                // Text that is the view's own content being set into an empty buffer is returned
                // as is.
                if ((dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText()) || source == null) {
                    return source;
                }
                // Only the inserted slice is processed: for start 2 and end 5 on "abcdef", process
                // receives "cde".
                if (start != 0 || end != source.length()) {
                    source = source.subSequence(start, end);
                }
                return EmojiCompat.get().process(source, 0, source.length());
            } else if (loadState != 3) {
                return source;
            }
        }
        // Loading or default state: one watcher is created on first need and reused on later
        // calls.
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (this.watcher == null) {
            this.watcher = new EmojiSpanWatcher(this.textView, this);
        }
        emojiCompat.registerInitCallback(this.watcher);
        return source;
    }
}
