package unnamed

@Suppress("UNCHECKED_CAST")
abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot> {
    /**
     * Slots of this shared flow.
     */
    var slots: Array<S?>? = null // allocated when needed, allocated slots
    var slotCount = 0 // number of allocated (!free) slots
    var nextIndex = 0 // oracle for the next free slot index

    /**
     * Creates a new flow slot.
     */
    abstract fun createSlot(): S

    /**
     * Creates a new array for the slots.
     */
    abstract fun createSlotArray(): Array<S?>

    /**
     * Allocates a slot in this flow.
     * It finds a free slot, creating missing ones with [createSlot], and grows the array when all slots are taken.
     */
    fun allocateSlot(): S {
        // All slot bookkeeping happens under this flow's monitor.
        synchronized(this) {
            val slots = when (val curSlots = slots) {
                null -> createSlotArray().also { slots = it }
                else -> if (slotCount >= curSlots.size) curSlots.copyOf(2 * curSlots.size).also { slots = it } else curSlots
            }
            var index = nextIndex
            var slot: S
            // Scans from nextIndex, wrapping to 0, creating empty slots on the way, until one
            // accepts allocation.
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++; if (index >= slots.size) index = 0
                if (slot.allocateLocked(this)) break // break when found and allocated free slot
            }
            // The next search starts just after the slot taken.
            nextIndex = index
            slotCount++
            return slot
        }
    }

    /**
     * Frees a slot in this flow and resumes the continuations the slot hands back.
     */
    fun freeSlot(slot: S) {
        val resumes = synchronized(this) {
            slotCount-- // release this slot
            if (slotCount == 0) nextIndex = 0
            slot.freeLocked(this)
        }
        // Continuations are resumed after the lock is released.
        for (cont in resumes) cont?.resumeWith(Result.success(Unit))
    }
}
