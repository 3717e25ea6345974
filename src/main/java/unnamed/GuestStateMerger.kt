/*
 * Reads the stored UserInfo inside a Firestore transaction, merges guest progress into it, then
 * writes and returns the merged copy. A missing document throws, and Firestore may rerun apply
 * when the transaction contends.
 */
package unnamed

import com.dalbenex.eyecareplus.user.UserInfo
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Transaction

// Merges guest progress into an existing UserInfo document within a transaction.
class GuestStateMerger(
    val documentReference: DocumentReference,
    val guestId: String,
    val minHearts: Int,
    val healthPointsDelta: Int,
    val minGoal: Int,
    val newFavoriteTrainings: List<String>,
) : Transaction.Function<UserInfo> {
    @Throws(FirebaseFirestoreException::class)
    override fun apply(transaction: Transaction): UserInfo {
        val existing = transaction.get(documentReference)
            .toObject(UserInfo::class.java)
            ?: throw IllegalStateException("mergeGuestState: no existing UserInfo doc for $guestId")
        // Hearts rise to at least minHearts but are capped at 5, so existing 2 with min 4 gives 4,
        // and existing 7 with min 3 gives 5. Favorites list the new entries first, and distinct
        // keeps each first occurrence, so [b, c] plus [a, b] gives [b, c, a].
        val merged = existing.copy(
            hearts = kotlin.math.min(kotlin.math.max(existing.hearts, minHearts), 5),
            healthPoints = existing.healthPoints + healthPointsDelta,
            goal = kotlin.math.max(existing.goal, minGoal),
            favoriteTrainings = (newFavoriteTrainings + (existing.favoriteTrainings ?: emptyList())).distinct(),
        )
        transaction.set(documentReference, merged)
        return merged
    }
}
