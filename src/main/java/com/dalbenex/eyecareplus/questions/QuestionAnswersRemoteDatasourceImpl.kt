/*
 * Writes each input answer to the Firestore questionAnswers collection and suspends until the
 * write finishes.
 */
package com.dalbenex.eyecareplus.questions

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

class QuestionAnswersRemoteDatasourceImpl : QuestionAnswersRemoteDatasource {

    private val db = Firebase.firestore
    private val questionAnswersRef = db.collection("questionAnswers")

    override suspend fun setAnswer(inputAnswer: InputAnswer) {
        // document() with no path makes a new auto-ID document, so each call adds a record instead
        // of overwriting one; await throws if the write fails.
        questionAnswersRef.document().set(inputAnswer).await()
    }
}
