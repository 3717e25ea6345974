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

    public LineIterator(CharSequence string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.string = string;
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

        return string.subSequence(cursor, lookAhead).toString();
    }

    public final boolean hasNext() {
        int scanResult, end;
        if (this.state != 0) {
            return this.state == 1;
        }
        // A break length of -1 means the previous line ran to the end of the string, so iteration
        // stops.
        if (nextLineBreak < 0) {
            this.state = 2;
            return false;
        }

        end = string.length();

        int length = string.length();
        scanResult = -1;

        // With no break found, end stays at length and the break is -1. For example, "a\n" yields
        // "a" then "", and "" yields one empty line.
        for (int j = position; j < length; j++) {
            final char letter = string.charAt(j);
            if (letter != '\n' && letter != '\r') continue;
            int after = j + 1;
            if (letter == '\r' && after < string.length() && string.charAt(after) == '\n') {
                scanResult = 2;
            } else {
                scanResult = 1;
            }
            end = j;
            break;
        }

        this.state = 1;
        this.nextLineBreak = scanResult;
        this.lineEnd = end;
        return true;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
