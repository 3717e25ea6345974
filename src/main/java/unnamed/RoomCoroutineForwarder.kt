/*
 * Forwards the coroutine context lookup and statement use to a delegate whose class is chosen by
 * kind. Kind 0 casts the delegate to androidx.room.coroutines.b and any other value casts it to
 * androidx.room.coroutines.e. A delegate that does not match fails with ClassCastException.
 */
package unnamed

class RoomCoroutineForwarder(
    val delegate: Any,
    val kind: Int,
) : ConnectionAccessor, StatementRunner {

    override fun getCoroutineContext(): ConnectionContext = when (kind) {
        0 -> (delegate as androidx.room.coroutines.b).b_2
        else -> (delegate as androidx.room.coroutines.e).b_2
    }

    override suspend fun useStatement(s: String, block: UnaryFunction): Any? = when (kind) {
        0 -> (delegate as androidx.room.coroutines.b).d(s, block)
        else -> (delegate as androidx.room.coroutines.e).d(s, block)
    }
}
