package com.dalbenex.eyecareplus.onboarding.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.onboarding.data.mapper.toOnboardingQuestion
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingAnswer
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingQuestionDataModel
import com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl
import com.dalbenex.eyecareplus.onboarding.presentation.questions.model.OnboardingQuestion
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import unnamed.AppInjector
import unnamed.Category
import unnamed.OnboardingDataLoader
import java.io.File
import java.util.Date

/** The onboarding store under the name the sign-in, guest-merge and workout code use. */
typealias GuestOnboardingStore = OnboardingRepositoryImpl

class OnboardingRepositoryImpl(
    private val remoteConfig: OnboardingDataLoader,
    private val remoteDataSource: OnboardingRemoteDatasourceImpl
) : OnboardingRepository {

    /** The guest-merge and sign-in code read the saved answers through these names. */
    val answersStore: OnboardingRepositoryImpl get() = this
    val source: OnboardingRepositoryImpl get() = this

    /**
     * Returns null when the config cannot be parsed, and an empty list when the JSON array is
     * empty.
     */
    override fun getOnboardingQuestions(): List<OnboardingQuestion>? {
        // Any failure reading or parsing "onboarding_questions" becomes null instead of throwing.
        val remoteDataModel: List<OnboardingQuestionDataModel>? = try {
            val json = AppInjector.remoteConfig.getString("onboarding_questions")
            Gson().fromJson<List<OnboardingQuestionDataModel>>(
                json,
                object : TypeToken<List<OnboardingQuestionDataModel>>() {}.type
            )
        } catch (ex: Exception) {
            null
        }
        // The mapping runs outside the try, so an entry with an empty localizations list throws
        // NoSuchElementException from first().
        return remoteDataModel?.map { it.toOnboardingQuestion() }
    }

    /** The questions as the plan choice reads them: each id with its options. */
    fun getOnboardingList(): List<Category> =
        getOnboardingQuestions().orEmpty().map { Category(it.id, it.options) }

    /** The answers saved on this device by question id, or null when none were saved. */
    fun load(): Map<Int, List<String>>? = remoteConfig.loadOnboardingData()

    fun read(): Map<Int, List<String>>? = load()

    fun getAll(): Map<Int, List<String>>? = load()

    override suspend fun uploadAnswers(userId: String) {
        runSafely {
            // With nothing saved locally the method returns early, so the local file is not deleted.
            val savedAnswers = load() ?: return@runSafely
            savedAnswers.forEach {
                OnboardingAnswer(
                    userId,
                    it.key,
                    it.value
                ).also {
                    // Each saved question becomes its own document, so N saved answers lead to N
                    // writes.
                    remoteDataSource.firestore
                        .collection("onboardingQuestionsAnswers")
                        .document().set(it).await()
                }
            }
            // Local answers are dropped once they have been handed to the remote store
            answersFile().takeIf {
                it.exists()
            }?.delete()
        }
    }

    suspend fun logGuestAnswersDiscarded(
        userId: String,
        keptAnswers: List<String>,
        discardedAnswers: Map<Int, List<String>>
    ) {
        runSafely {
            remoteDataSource.firestore
                .collection("guestMergeDiscardLog")
                .document().set(
                    mapOf(
                        "userId" to userId,
                        "timestamp" to Timestamp(Date()),
                        "keptAnswers" to keptAnswers,
                        "discardedAnswers" to discardedAnswers.mapKeys { it.key.toString() }
                    )
                ).await()
        }
    }

    override suspend fun saveAnswers(answers: Map<Int, List<String>>) {
        runSafely {
            // Same file that uploadAnswers deletes; writeText replaces any earlier contents rather
            // than merging.
            val jsonString = Json.encodeToString(
                MapSerializer(Int.serializer(), ListSerializer(String.serializer())),
                answers
            )
            answersFile().writeText(jsonString, Charsets.UTF_8)
        }
    }

    /**
     * A null result from executeSafely becomes an empty list, so callers never receive null.
     */
    override suspend fun fetchAnswers(userId: String): List<String> = executeSafely {
        remoteDataSource.fetchAnswers(userId = userId)
    } ?: emptyList()

    /** The options the account already has answered. */
    suspend fun migrateOnboarding(uid: String): List<String> = fetchAnswers(uid)

    /**
     * An account without answers takes the guest's; one with answers keeps them and the guest's
     * are logged as discarded. The local answers are removed once uploaded, or when discarded.
     */
    suspend fun mergeOnboarding(uid: String, accountAnswers: List<String>, local: Map<Int, List<String>>) {
        if (accountAnswers.isEmpty()) {
            uploadAnswers(uid)
        } else {
            logGuestAnswersDiscarded(uid, accountAnswers, local)
            answersFile().delete()
        }
    }

    suspend fun deleteRemoteAnswers(userId: String) {
        runSafely {
            remoteDataSource.deleteAnswers(userId)
        }
    }

    private fun answersFile() = File(remoteConfig.appContext.filesDir, "onboarding_data.json")
}
