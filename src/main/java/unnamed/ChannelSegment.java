/*
 * Holds one segment of a BufferedChannel's slots in one atomic array that interleaves each slot's
 * element and state. On cancellation it finds the slot the cancelled waiter used and swaps its
 * waiter state for an interrupted marker through casState. It then clears the element and cleans
 * the slot. For receivers, cleaning also calls into the channel with a channel-wide index.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.channels.BufferedChannel;

public final class ChannelSegment extends ChannelSegmentBase {
    public final BufferedChannel channel;
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, BufferedChannel channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // Slot i keeps its element at index 2i and its state at 2i+1, so slot 3 uses entries 6 and
        // 7. Hence the array is twice the segment size.
        this.states = new AtomicReferenceArray(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getMaxSlots() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    /**
     * Indexes from SEGMENT_SIZE up mark a cancelled sender, and lower ones mark a receiver. With a
     * size of 32, index 35 means sender slot 3.
     */
    @Override
    public final void onCancellation(int i, CoroutineContext context) {
        int size = ChannelConstants.SEGMENT_SIZE;
        boolean upperHalf = false;
        if (i >= size) {
            upperHalf = true;
        }
        if (upperHalf) {
            i -= size;
        }
        this.states.get(i * 2);
        while (true) {
            Object state = getState(i);
            if ((state instanceof SenderWaiter) || (state instanceof ReceiverWaiter)) {
                // If the CAS loses, the loop rereads the state and handles whatever replaced the
                // waiter.
                if (casState(i, state, upperHalf ? ChannelConstants.INTERRUPTED_SEND : ChannelConstants.INTERRUPTED_RECEIVE)) {
                    setElement(i, null);
                    // This passes true only for the receiver half, so only a cancelled receiver
                    // reaches the channel call in cleanSlot.
                    cleanSlot(i, upperHalf ^ true);
                    if (upperHalf) {
                        BufferedChannel channel = this.channel;
                        Intrinsics.checkNotNull(channel);
                        return;
                    }
                    return;
                }
            } else if (state == ChannelConstants.INTERRUPTED_SEND || state == ChannelConstants.INTERRUPTED_RECEIVE) {
                setElement(i, null);
                if (upperHalf) {
                    BufferedChannel channel = this.channel;
                    Intrinsics.checkNotNull(channel);
                    return;
                }
                return;
            } else if (state == ChannelConstants.RESUMING_STATE || state == ChannelConstants.PENDING_STATE) {
                // the slot is being updated elsewhere; read it again
            } else {
                // These states need no cleanup. Any other state breaks the slot invariant and
                // throws.
                if (state == ChannelConstants.POISONED_STATE || state == ChannelConstants.BUFFERED_STATE || state == ChannelConstants.CLOSED_STATE) {
                    return;
                }
                throw new IllegalStateException(("unexpected state: " + state).toString());
            }
        }
    }

    /**
     * Retries only while the slot still holds expected, and returns false once another value is
     * seen. A true result therefore means this call made the change.
     */
    public final boolean casState(int i, Object expected, Object update) {
        int stateIndex = (i * 2) + 1;
        AtomicReferenceArray atomicReferenceArray;
        do {
            atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet(stateIndex, expected, update)) {
                return true;
            }
        } while (atomicReferenceArray.get(stateIndex) == expected);
        return false;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void cleanSlot(int index, boolean isCancellable) {
        if (isCancellable) {
            BufferedChannel channel = this.channel;
            Intrinsics.checkNotNull(channel);
            long size = ChannelConstants.SEGMENT_SIZE;
            // The slot index becomes a channel-wide index: segment id 2 with size 32 and slot 5
            // gives 69. The long size keeps the product in long arithmetic.
            channel.E((id * size) + index);
        }
        onSlotCleaned();
    }

    public final void setElement(int i, Object element) {
        this.states.set(i * 2, element);
    }

    public final void setState(int i, Object state) {
        this.states.set((i * 2) + 1, state);
    }
}
