/*
 * Base for element-and-count entries: equality, hashing and text all come from getElement and
 * getCount, and equals accepts any MultisetEntry, not just subclasses of this class.
 */
package unnamed;

public abstract class AbstractCountedElement implements MultisetEntry {
    public AbstractCountedElement() {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MultisetEntry)) {
            return false;
        }
        MultisetEntry multisetEntry = (MultisetEntry) obj;
        return getCount() == multisetEntry.getCount() && ObjectUtils.equal(getElement(), multisetEntry.getElement());
    }

    @Override
    public int hashCode() {
        Object element = getElement();
        int elementHash = element == null ? 0 : element.hashCode();
        // The count is XORed with the element's hash, and a null element hashes as 0; e.g. count 3
        // and element hash 5 give 6.
        return getCount() ^ elementHash;
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(getElement());
        int count = getCount();
        // A count of 1 prints just the element; element "a" with count 3 prints "a x 3".
        return count == 1 ? valueOf : valueOf + " x " + count;
    }

    public AbstractCountedElement(int i) {
    }
}
