/*
 * Reads and replaces list fields of a message object at a raw field offset. A mutability flag on
 * each list decides whether the list is changed in place or replaced by a copy. A list not marked
 * mutable is never modified: callers get a larger copy, which is stored back into the field.
 */
package unnamed;

import java.util.List;

/**
 * List field schema that reads and writes list fields through {@link UnsafeAccess}.
 */
public final class UnsafeListFieldSchema extends ListFieldAccessor {

    @Override
    public final void clearMutable(long offset, Object message) {
        MutableFlagList list = (MutableFlagList) (ResizableList) UnsafeAccess.ACCESSOR.getObject(offset, message);
        // Freezes the list so later writers must copy it first.
        if (list.isMutable) {
            list.isMutable = false;
        }
    }

    @Override
    public final void mergeList(Object message, long offset, Object otherMessage) {
        RawMemoryAccessor accessor = UnsafeAccess.ACCESSOR;
        ResizableList list = (ResizableList) accessor.getObject(offset, message);
        List otherList = (ResizableList) accessor.getObject(offset, otherMessage);
        int size = list.size();
        int otherSize = otherList.size();
        // When either side is empty, nothing is copied. For example, with sizes 0 and 3, the field
        // is set to the other message's list object itself.
        if (size > 0 && otherSize > 0) {
            if (!((MutableFlagList) list).isMutable) {
                list = list.copyWithCapacity(otherSize + size);
            }
            list.addAll(otherList);
        }
        UnsafeAccess.putObject(message, offset, size > 0 ? list : otherList);
    }

    @Override
    public final List mutableListAt(long offset, Object message) {
        ResizableList list = (ResizableList) UnsafeAccess.ACCESSOR.getObject(offset, message);
        if (!((MutableFlagList) list).isMutable) {
            int s = list.size();
            // Growth rule: an empty list gets capacity 10, and a list of 4 gets capacity 8.
            list = list.copyWithCapacity(s == 0 ? 10 : s * 2);
            UnsafeAccess.putObject(message, offset, list);
        }
        return list;
    }
}
