package unnamed

/**
 * A unit of work for the surveys task scheduler; false (or an exception) means it failed and is retried.
 */
interface Task {
    suspend fun execute(): Boolean
}
