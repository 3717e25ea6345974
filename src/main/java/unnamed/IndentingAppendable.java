/*
 * Wraps another Appendable and indents every line it writes by two spaces. atLineStart records
 * that the next character begins a line. It starts true, and a newline (char 10) sets it again, so
 * the character after a newline gets the prefix. Appending a, newline, b writes two spaces, a,
 * newline, two spaces, b to the delegate.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public boolean atLineStart = true;
    public final Appendable delegate;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        boolean indentPending = this.atLineStart;
        Appendable appendable = this.delegate;
        if (indentPending) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        // A trailing newline leaves the flag set, so the indent is written only when more text
        // arrives.
        this.atLineStart = c == 10;
        appendable.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            // Null is treated as the empty string, which still writes the pending indent if a line
            // has just begun.
            charSequence = "";
        }
        append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        boolean indentPending = this.atLineStart;
        Appendable appendable = this.delegate;
        if (indentPending) {
            this.atLineStart = false;
            appendable.append("  ");
        }
        // Each character goes through append(char), so text after an inner newline is indented
        // too.
        for (int i = start; i < end; i++) {
            append(charSequence.charAt(i));
        }
        return this;
    }
}
