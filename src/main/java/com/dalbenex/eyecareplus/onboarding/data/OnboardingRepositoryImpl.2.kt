package com.dalbenex.eyecareplus.onboarding.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingAnswer
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingQuestionDataModel
import com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import unnamed.AppContainer
import unnamed.OnboardingQuestion
import unnamed.RemoteConfig

class OnboardingRepositoryImpl(
    private val remoteConfig: RemoteConfig,
    private val remoteDataSource: OnboardingRemoteDatasourceImpl
){

    /**
     * Returns null when the config cannot be parsed, and an empty list when the JSON array is
     * empty.
     */
    fun getOnboardingQuestions(): ArrayList<OnboardingQuestion>? {
        val config = AppContainer.getInstance().getConfigHolder()
        // Any failure reading or parsing "onboarding_questions" becomes null instead of throwing.
        val remoteDataModel: List<OnboardingQuestionDataModel>? = try {
            val json = config.source.getString("onboarding_questions")
            Gson().fromJson<List<OnboardingQuestionDataModel>>(
                json,
                object : TypeToken<List<OnboardingQuestionDataModel>>() {}.type
            )
        } catch (ex: Exception) {
            null
        }
        // The mapping runs outside the try, so an entry with an empty localizations list throws
        // NoSuchElementException from first().
        return remoteDataModel?.mapTo(ArrayList(remoteDataModel.size)) { dataModel ->
            val language = Locale.getDefault().language
            // Falls back to the first localization when none matches the device language
            val questionData = dataModel.localizations.firstOrNull { it.language == language } ?: dataModel.localizations.first()
            OnboardingQuestion(
                dataModel.id,
                dataModel.name,
                questionData.beginningOfAnswer,
                questionData.options,
                questionData.question
            )
        }
    }

    suspend fun saveAnswers(answers: LinkedHashMap<Int?, List<String>?>) {
        runSafely {
            remoteDataSource.saveAnswers(answers)
        }
    }

    suspend fun logGuestAnswersDiscarded(previousUserId: String, prevAnswers: List<String?>, guestAnswers: Map<Int, List<String>>) {
        runSafely {
            remoteDataSource.logGuestAnswersDiscarded(previousUserId, prevAnswers, guestAnswers)
        }
    }

    /**
     * A null result from executeSafely becomes an empty list, so callers never receive null.
     */
    suspend fun fetchAnswers(userId: String): List<OnboardingAnswer> = executeSafely {
        remoteDataSource.fetchAnswers(userId = userId)
    } ?: emptyList()

    suspend fun deleteRemoteAnswers(userId: String) {
        runSafely {
            remoteDataSource.deleteRemoteAnswers(userId)
        }
    }

    suspend fun uploadAnswers(userId: String) {
        runSafely {
            remoteDataSource.uploadAnswers(userId)
        }
    }

}
