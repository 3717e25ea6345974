/*
 * Accepts each task once and passes it to a SlotAllocator with a priority: -1 for normal tasks, 0
 * or 1 for prioritized ones. terminate records a terminal task on the allocator only while its
 * state is 0, and hands a failure, if one is given, to the acquired slot and to the allocator's
 * events.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class TaskQueue {
    public final CoroutineScope scope;
    public final SlotAllocator slotAllocator;
    public final LinkedHashSet waiting;
    public final LinkedHashSet queued;

    public TaskQueue(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.slotAllocator = new SlotAllocator();
        new LinkedHashSet();
        this.waiting = new LinkedHashSet();
        this.queued = new LinkedHashSet();
    }

    public final void enqueueNormal(Task2 task) {
        // The add result stops a task that is already queued from being assigned twice, and
        // duplicates are ignored without an error.
        if (this.queued.add(task)) {
            this.slotAllocator.assign(this, task, -1);
        }
    }

    public final void enqueueWithPriority(PrioritizedTask prioritizedTask, int i) {
        // Only 0 and 1 are accepted; e.g. 2 throws IllegalArgumentException with the value in the
        // message.
        if (i != 1 && i != 0) {
            throw new IllegalArgumentException(PairUtils.concatInt(i, "Unsupported priority value: ").toString());
        }
        if (this.queued.add(prioritizedTask)) {
            this.slotAllocator.assign(this, prioritizedTask, i);
        }
    }

    public final void terminate(Task2 task, Failure failure) {
        SlotAllocator slotAllocator = this.slotAllocator;
        // Setting state to -1 below makes later calls do nothing while the state stays non-zero.
        if (slotAllocator.state == 0) {
            Slot slot = slotAllocator.acquire(-1);
            slotAllocator.slot = slot;
            slotAllocator.state = -1;
            slotAllocator.terminalTask = task;
            if (failure != null) {
                // The slot may be null, and then only the events object receives a
                // FailureEmission.
                if (slot != null) {
                    slot.actions.d(new FailureAction(failure));
                }
                kotlinx.coroutines.flow.l events = slotAllocator.events;
                FailureEmission failureEmission = new FailureEmission(failure);
                events.i(null, failureEmission);
            }
        }
    }
}
