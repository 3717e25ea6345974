package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment EMPTY_SEGMENT;
    public static final int BUCKET_COUNT;
    public static final AtomicReference[] hashBuckets;

    static {
        EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
        // The bucket count is a power of two, so masking a thread id with BUCKET_COUNT - 1 picks a
        // bucket. With 4 processors, highestOneBit(7) gives 4 buckets.
        int iHighestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        BUCKET_COUNT = iHighestOneBit;
        AtomicReference[] atomicReferenceArr = new AtomicReference[iHighestOneBit];
        for (int i = 0; i < iHighestOneBit; i++) {
            atomicReferenceArr[i] = new AtomicReference();
        }
        hashBuckets = atomicReferenceArr;
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Only a segment detached from any list may be pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared segments are dropped rather than pooled.
        if (segment.shared) {
            return;
        }
        int iHashCode = (int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1));
        AtomicReference atomicReference = hashBuckets[iHashCode];
        Segment segment2 = EMPTY_SEGMENT;
        // The empty segment marks a bucket that another thread is using.
        Segment segment3 = (Segment) atomicReference.getAndSet(segment2);
        // A busy bucket drops the segment instead of waiting.
        if (segment3 == segment2) {
            return;
        }
        // The head's limit holds the bucket's pooled byte total. Once it reaches 65536, eight
        // segments, the new segment is dropped and the bucket restored.
        int i = segment3 != null ? segment3.limit : 0;
        if (i >= 65536) {
            atomicReference.set(segment3);
            return;
        }
        segment.next = segment3;
        segment.pos = 0;
        segment.limit = i + 8192;
        atomicReference.set(segment);
    }

    public static final Segment take() {
        int iHashCode = (int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1));
        AtomicReference atomicReference = hashBuckets[iHashCode];
        Segment segment = EMPTY_SEGMENT;
        Segment segment2 = (Segment) atomicReference.getAndSet(segment);
        // A busy bucket yields a fresh segment without waiting; an empty one is released by
        // setting null.
        if (segment2 == segment) {
            return new Segment();
        }
        if (segment2 == null) {
            atomicReference.set(null);
            return new Segment();
        }
        atomicReference.set(segment2.next);
        segment2.next = null;
        // limit held the pool's byte count, so it is reset before reuse.
        segment2.limit = 0;
        return segment2;
    }
}
