package com.dalbenex.eyecareplus.onboarding.data

import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingAnswer
import com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl
import unnamed.OnboardingLocalDatasource
import unnamed.gu1
import unnamed.hq3
import unnamed.ny
import unnamed.qo1
import unnamed.rd
import unnamed.wy1
import unnamed.xr1
import java.io.File
import java.util.Date

class OnboardingRepositoryImpl(
    private val remoteConfig: OnboardingLocalDatasource,
    private val remoteDataSource: OnboardingRemoteDatasourceImpl
) {

    suspend fun uploadAnswers(userId: String) {
        // With nothing saved locally the method returns early, so the local file is not deleted.
        val savedAnswers = remoteConfig.loadAnswers() ?: return
        savedAnswers.forEach {
            OnboardingAnswer(
                userId,
                it.key,
                it.value
            ).also {
                // Each saved question becomes its own document, so N saved answers lead to N
                // writes.
                remoteDataSource.firestore
                    .a("onboardingQuestionsAnswers")
                    .h().e(it)
            }
        }
        // Local answers are dropped once they have been handed to the remote store
        File(remoteConfig.context.filesDir, "onboarding_data.json").takeIf {
            it.exists()
        }?.delete()
    }

    suspend fun logGuestAnswersDiscarded(
        userId: String,
        keptAnswers: List<String>,
        discardedAnswers: Map<Int, List<String>>
    ) {
        gu1.a(
            remoteDataSource.firestore
                .a("guestMergeDiscardLog")
                .h().e(
                    mapOf(
                        "userId" to userId,
                        "timestamp" to com.google.firebase.a(Date()),
                        "keptAnswers" to keptAnswers,
                        "discardedAnswers" to discardedAnswers.mapKeys { it.key.toString() }
                    )
                )
        )
    }

    fun saveAnswers(answers: Map<Int, List<String>>) {
        // Same file that uploadAnswers deletes; writeText replaces any earlier contents rather
        // than merging.
        val file = File(remoteConfig.context.filesDir, "onboarding_data.json")
        val jsonString = xr1.d.c(
            wy1(
                qo1.a,
                rd(hq3.a)
            ), answers
        )
        file.writeText(jsonString, ny.a)
    }

    suspend fun fetchAnswers(userId: String) = remoteDataSource.fetchAnswers(userId)

    suspend fun deleteRemoteAnswers(userId: String) {
        remoteDataSource.deleteAnswers(userId)
    }
}
