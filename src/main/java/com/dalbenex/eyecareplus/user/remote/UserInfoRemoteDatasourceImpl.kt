package com.dalbenex.eyecareplus.user.remote

import com.dalbenex.eyecareplus.user.UserInfo
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.b
import com.google.firebase.firestore.firestore

import kotlinx.coroutines.tasks.await

import unnamed.IndexedLambda
import unnamed.MergeGuestStateFunction
import unnamed.UserInfoRemoteFound
import unnamed.UserInfoRemoteMissing
import unnamed.UserInfoRemoteResult
import unnamed.UserInfoRemoteUnresolved

class UserInfoRemoteDatasourceImpl {
    private val firestore: FirebaseFirestore = Firebase.firestore
    private val usersInfoCollection = firestore.a("usersInfo")

    suspend fun readUserInfo(userId: String): UserInfoRemoteResult {
        val snapshot = usersInfoCollection
            .i(userId)
            .d(Source.DEFAULT)
            .await()
        return snapshot.fromSnapshot()
    }

    suspend fun mergeGuestState(
        userId: String,
        completedTests: Int,
        completedWorkouts: Int,
        questionnaireStep: Int,
        finishedTests: List<com.dalbenex.eyecareplus.test.model.TestMode>,
    ): Any {
        val doc = usersInfoCollection.i(userId)
        return firestore.d(MergeGuestStateFunction(doc, userId, completedTests, completedWorkouts, questionnaireStep, finishedTests)).await()
    }

    suspend fun migrateLegacyDoc(legacyUserDocId: String, userId: String): UserInfoRemoteResult {
        val legacyDoc = usersInfoCollection.i(legacyUserDocId)
        val snapshot = legacyDoc.d(Source.DEFAULT).await()
        val result = snapshot.fromSnapshot()
        // Only a found document is rewritten. Missing and Unresolved results are returned as read,
        // with no write.
        if (result is UserInfoRemoteFound) {
            // apply changes the read object in place, so the returned result also carries the new
            // uid.
            val userInfo = result.userInfo.apply {
                uid = userId
            }
            firestore.d(IndexedLambda(this, 20, userInfo, legacyDoc)).await()
        }
        return result
    }

    private companion object {
        /**
         * Check order matters: a decoded UserInfo gives Found even when c is set. A non-null c or
         * a true d.b gives Unresolved, and only a snapshot matching none of these counts as
         * Missing.
         */
        fun b.fromSnapshot(): UserInfoRemoteResult {
            val uado = h() as UserInfo?
            return when {
                uado != null -> UserInfoRemoteFound(uado)
                c != null -> UserInfoRemoteUnresolved
                d.b -> UserInfoRemoteUnresolved
                else -> UserInfoRemoteMissing
            }
        }
    }
}
