package unnamed

/**
 * A request to the surveys task scheduler: add tasks ahead of the pending ones, drop them all, or run them.
 */
sealed interface QueueOperation {
    class AddTasks(val tasks: List<Task>) : QueueOperation

    object Cleanup : QueueOperation

    object Run : QueueOperation
}
