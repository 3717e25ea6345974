/*
 * Pool of reusable segments split into buckets chosen by thread id. recycle pushes a detached,
 * unshared segment onto its bucket's list, and take pops one or makes a new one. A bucket is
 * claimed by swapping EMPTY_SEGMENT into it and released by storing the new head. A thread that
 * finds EMPTY_SEGMENT already there skips the pool rather than waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment EMPTY_SEGMENT;
    public static final int BUCKET_COUNT;
    public static final AtomicReference[] hashBuckets;

    static {
        EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
        // highestOneBit(2n - 1) gives a power of two: 4 processors give 7 and then 4 buckets, 6
        // give 11 and then 8, and 1 gives 1. A power of two lets the index be computed with &
        // (count - 1).
        int bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        BUCKET_COUNT = bucketCount;
        AtomicReference[] buckets = new AtomicReference[bucketCount];
        for (int i = 0; i < bucketCount; i++) {
            buckets[i] = new AtomicReference();
        }
        hashBuckets = buckets;
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Only segments unlinked from any list may be pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared) {
            return;
        }
        int bucketIndex = (int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1));
        AtomicReference bucket = hashBuckets[bucketIndex];
        Segment lock = EMPTY_SEGMENT;
        // The empty segment marks a bucket that another thread is using.
        Segment first = (Segment) bucket.getAndSet(lock);
        if (first == lock) {
            return;
        }
        // The head's limit holds the bucket's running byte total, with each pooled segment adding
        // 8192. A head at 57344 (7 segments) makes the new head 65536, and the next recycle is
        // refused.
        int firstLimit = first != null ? first.limit : 0;
        if (firstLimit >= 65536) {
            // The bucket is full: the old head is put back and the segment is dropped.
            bucket.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        segment.limit = firstLimit + 8192;
        bucket.set(segment);
    }

    public static final Segment take() {
        int bucketIndex = (int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1));
        AtomicReference bucket = hashBuckets[bucketIndex];
        Segment lock = EMPTY_SEGMENT;
        Segment first = (Segment) bucket.getAndSet(lock);
        if (first == lock) {
            return new Segment();
        }
        if (first == null) {
            // The bucket is empty: release it as null and hand out a fresh segment.
            bucket.set(null);
            return new Segment();
        }
        bucket.set(first.next);
        first.next = null;
        // Clears the running total that limit held while pooled; pos was already reset in recycle.
        first.limit = 0;
        return first;
    }
}
