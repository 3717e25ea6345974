/*
 * Array-backed list whose element array may be longer than size, with the extra slots used as
 * spare capacity. Writes go through ensureIsMutable first, and each add, remove and set bumps
 * modCount. When the array is full it grows to about one and a half times its size plus one.
 * withCapacity copies into a fresh array and returns a new mutable list, which is how a list
 * flagged as not mutable, such as EMPTY, yields one that can change.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList extends AbstractMutableList implements RandomAccess {
    public Object[] elements;
    public int size;
    /**
     * Shared empty instance with a zero-length array, built with mutable set to false.
     */
    public static final GrowableArrayList EMPTY = new GrowableArrayList(new Object[0], 0, false);

    @Override
    public final boolean add(Object element) {
        ensureIsMutable();
        int count = this.size;
        Object[] array = this.elements;
        if (count == array.length) {
            // Growth examples: 0 becomes 1, 4 becomes 7 and 10 becomes 16. The +1 means an empty
            // array still grows.
            int newCapacity = ((count * 3) / 2) + 1;
            this.elements = Arrays.copyOf(array, newCapacity);
        }
        Object[] grown = this.elements;
        int index = this.size;
        grown[index] = element;
        this.size = index + 1;
        this.modCount++;
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        ensureIsMutable();
        int currentSize;
        // An index equal to size is allowed and inserts at the end.
        if (index < 0 || index > (currentSize = this.size)) {
            throw new IndexOutOfBoundsException(("Index:" + index + ", Size:") + this.size);
        }
        Object[] array = this.elements;
        // With spare room, the tail shifts right in place. Otherwise it is copied into a larger
        // array, leaving a gap at index.
        if (currentSize < array.length) {
            System.arraycopy(array, index, array, index + 1, this.size - index);
        } else {
            int oldSize = this.size;
            // Uses the same growth rule as add(Object), so size 4 gives capacity 7. The two copies
            // leave slot index free for the new element.
            Object[] grown = new Object[(oldSize / 2) + oldSize + 1];
            System.arraycopy(array, 0, grown, 0, index);
            System.arraycopy(this.elements, index, grown, index + 1, this.size - index);
            this.elements = grown;
        }
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    /**
     * Only the first size slots count as elements; callers must keep size within elements.length.
     */
    public GrowableArrayList(Object[] elements, int size, boolean mutable) {
        this.isMutable = mutable;
        this.elements = elements;
        this.size = size;
    }

    /**
     * Valid indices run from 0 to size - 1, so array slots beyond size are never returned.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(("Index:" + index + ", Size:") + this.size);
        }
    }

    /**
     * The result has its own array and is always mutable. A capacity below size is rejected
     * because elements would be cut off.
     */
    public final GrowableArrayList withCapacity(int capacity) {
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new GrowableArrayList(Arrays.copyOf(this.elements, capacity), this.size, true);
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object[] array = this.elements;
        Object removed = array[index];
        int currentSize = this.size;
        // Removing the last element needs no shift, only the size decrement.
        if (index < currentSize - 1) {
            System.arraycopy(array, index + 1, array, index, (currentSize - index) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        Object[] array = this.elements;
        Object previous = array[index];
        array[index] = element;
        // Size does not change here, but the replacement still counts as a modification.
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
