package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, ReadOnlyMarker {

    public final CharSequence string;
    public int lineEnd;
    // length of the line break after the current line, -1 once no break is left
    public int nextLineBreak;
    public int position;
    /**
     * 0 = not yet computed, 1 = next line ready, 2 = exhausted.
     */
    public int state;

    public LineIterator(CharSequence str) {
        Intrinsics.checkNotNullParameter(str, "string");
        this.string = str;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        state = 0;
        int lookAhead = lineEnd;
        int cursor = position;
        // Skips past the break: a CRLF advances by two, so the next line starts after both
        // characters.
        position = nextLineBreak + lookAhead;

        Object obj = string.subSequence(cursor, lookAhead).toString();
        return obj;
    }

    public final boolean hasNext() {
        int scanResult, k;
        k = this.state;
        if (k != 0) {
            return k == 1;
        }
        // A break length of -1 means the previous line ran to the end of the string, so iteration
        // stops.
        if (nextLineBreak < 0) {
            this.state = 2;
            return false;
        }

        CharSequence str = string;
        k = str.length();

        int length = str.length();
        scanResult = -1;

        // With no break found, k stays at length and the break is -1. For example, "a\n" yields
        // "a" then "", and "" yields one empty line.
        for (int j = position; j < length; j++) {
            final char letter = str.charAt(j);
            if (letter != '\n' && letter != '\r') continue;
            int after = j + 1;
            if (letter == '\r' && after < str.length() && str.charAt(after) == '\n') {
                scanResult = 2;
            } else {
                scanResult = 1;
            }
            k = j;
            break;
        }

        this.state = 1;
        this.nextLineBreak = scanResult;
        this.lineEnd = k;
        return true;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
