/*
 * Holds a title, a description and an item list in public mutable fields, and treats two Payloads
 * as equal when all three fields match.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class Payload {
    public String title;
    public String description;
    public List items;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Payload)) return false;
        final Payload that = (Payload) other;
        // Objects.equals counts two nulls as equal. Changing a field after storing a Payload in a
        // hash set changes its hashCode.
        return Objects.equals(this.title, that.title) &&
               Objects.equals(this.description, that.description) &&
               Objects.equals(this.items, that.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.title, this.description, this.items);
    }
}
