package unnamed

import androidx.room.Transactor.SQLiteTransactionType

/**
 * Runs database work inside transactions.
 */
internal interface TransactionRunner : TransactionHost {
    /**
     * Runs [block] inside a transaction of the given [type].
     */
    suspend fun <R> runTransaction(type: SQLiteTransactionType, block: suspend () -> R): R

    /**
     * This is a suspend function, so implementations may wait before answering.
     */
    suspend fun canExecute(): Boolean
}
