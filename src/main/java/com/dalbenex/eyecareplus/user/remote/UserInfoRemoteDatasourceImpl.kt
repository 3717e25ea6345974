/*
 * Reads and writes per-user documents in the Firestore "usersInfo" collection, keyed by user id.
 * Reads pass their snapshot through fromSnapshot, which sorts the outcome into Found, Unavailable
 * or NotFound. Changes that touch more than one document, or that read before writing, run in
 * Firestore transactions so they apply as a whole. The other writes are single-document set,
 * update or delete calls. Each method suspends until its Firestore task finishes, and a failed
 * task surfaces as an exception from await.
 */
package com.dalbenex.eyecareplus.user.remote

import com.dalbenex.eyecareplus.user.UserInfo
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.firestore
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.tasks.await

import unnamed.Found
import unnamed.GuestStateMerger
import unnamed.NotFound
import unnamed.Unavailable
import unnamed.UserInfoResult

class UserInfoRemoteDatasourceImpl {
    private val firestore: FirebaseFirestore = Firebase.firestore
    /**
     * Shared by every method, so all reads and writes target the same collection.
     */
    private val usersInfoCollection = firestore.collection("usersInfo")

    suspend fun readUserInfo(userId: String): UserInfoResult {
        val snapshot = usersInfoCollection
            .document(userId)
            .get(Source.DEFAULT)
            .await()
        return snapshot.fromSnapshot()
    }

    suspend fun mergeGuestState(
        userId: String,
        completedTests: Int,
        completedWorkouts: Int,
        questionnaireStep: Int,
        finishedTests: List<String>?,
    ): UserInfo {
        val doc = usersInfoCollection.document(userId)
        // orEmpty hands the merger an empty list instead of null; Firestore may rerun the
        // transaction function if the document changes meanwhile, and the UserInfo it returns
        // becomes this method's result.
        return firestore.runTransaction(GuestStateMerger(doc, userId, completedTests, completedWorkouts, questionnaireStep, finishedTests.orEmpty())).await()
    }

    suspend fun migrateLegacyDoc(legacyUserDocId: String, userId: String): UserInfoResult {
        val legacyDoc = usersInfoCollection.document(legacyUserDocId)
        val snapshot = legacyDoc.get(Source.DEFAULT).await()
        val result = snapshot.fromSnapshot()
        if (result is Found) {
            // apply mutates the object inside result, so the Found returned below also carries the
            // new uid.
            val userInfo = result.userInfo.apply {
                uid = userId
            }
            // Setting the new document and deleting the legacy one in one transaction means
            // neither happens without the other; for NotFound or Unavailable nothing is written.
            firestore.runTransaction { transaction ->
                transaction.set(usersInfoCollection.document(userId), userInfo)
                transaction.delete(legacyDoc)
            }.await()
        }
        return result
    }

    suspend fun setUserInfo(userInfo: UserInfo) {
        // set replaces the whole document at userInfo.uid, creating it if absent.
        usersInfoCollection.document(userInfo.uid).set(userInfo).await()
    }

    suspend fun updateUserInfo(userId: String, healthPoints: Int, hearts: Int) {
        // update changes only the named fields, both in one write, and fails if the document does
        // not exist.
        usersInfoCollection.document(userId).update("healthPoints", healthPoints, "hearts", hearts).await()
    }

    suspend fun updateDailyGoal(userId: String, goal: Int) {
        usersInfoCollection.document(userId).update("goal", goal).await()
    }

    suspend fun updateSubscription(userId: String, isSubscribed: Boolean) {
        usersInfoCollection.document(userId).update("isSubscribed", isSubscribed).await()
    }

    suspend fun updatePlan(userId: String, plan: String) {
        usersInfoCollection.document(userId).update("plan", plan).await()
    }

    suspend fun updateFavoriteTrainings(userId: String, favoriteTrainings: List<String>) {
        usersInfoCollection.document(userId).update("favoriteTrainings", favoriteTrainings).await()
    }

    suspend fun updateLastAppOpenDate(userId: String) {
        // The stored time comes from the device clock, not the server.
        usersInfoCollection.document(userId).update("lastAppOpenDate", Timestamp.now()).await()
    }

    suspend fun delete(userId: String) {
        usersInfoCollection.document(userId).delete().await()
    }

    private companion object {
        /**
         * Check order matters: a decoded UserInfo gives Found even from the cache. Otherwise an
         * answer from the cache gives Unavailable, and only a server answer without the document
         * counts as NotFound.
         */
        fun DocumentSnapshot.fromSnapshot(): UserInfoResult {
            val userInfo = toObject(UserInfo::class.java)
            return when {
                userInfo != null -> Found(userInfo)
                metadata.isFromCache() -> Unavailable
                else -> NotFound
            }
        }
    }
}
