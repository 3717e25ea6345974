package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * Array-backed list whose capacity grows by about half when full. EMPTY is created immutable.
 */
public final class GrowableArrayList extends AbstractMutableList implements RandomAccess {
    public Object[] elements;
    public int size;
    public static final GrowableArrayList EMPTY = new GrowableArrayList(new Object[0], 0, false);

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // New capacity is 3/2 of the old plus 1: 0 becomes 1, 4 becomes 7, 10 becomes 16.
            int i2 = ((i * 3) / 2) + 1;
            this.elements = Arrays.copyOf(objArr, i2);
        }
        Object[] objArr2 = this.elements;
        int i3 = this.size;
        objArr2[i3] = obj;
        this.size = i3 + 1;
        this.modCount++;
        return true;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureIsMutable();
        int i2;
        // Index may equal size, which appends at the end.
        if (i < 0 || i > (i2 = this.size)) {
            throw new IndexOutOfBoundsException(("Index:" + i + ", Size:") + this.size);
        }
        Object[] objArr = this.elements;
        // With spare room, the tail shifts right in place. Otherwise it is copied into a larger
        // array, leaving a gap at i.
        if (i2 < objArr.length) {
            System.arraycopy(objArr, i, objArr, i + 1, this.size - i);
        } else {
            int i3 = this.size;
            Object[] objArr2 = new Object[(i3 / 2) + i3 + 1];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.elements, i, objArr2, i + 1, this.size - i);
            this.elements = objArr2;
        }
        this.elements[i] = obj;
        this.size++;
        this.modCount++;
    }

    public GrowableArrayList(Object[] objArr, int i, boolean z) {
        this.isMutable = z;
        this.elements = objArr;
        this.size = i;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(("Index:" + i + ", Size:") + this.size);
        }
    }

    /**
     * Returns a new mutable copy with this capacity, which may not be below the current size.
     */
    public final GrowableArrayList withCapacity(int i) {
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new GrowableArrayList(Arrays.copyOf(this.elements, i), this.size, true);
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        if (i < i2 - 1) {
            // The tail shifts left by one. Removing the last element needs no copy.
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
