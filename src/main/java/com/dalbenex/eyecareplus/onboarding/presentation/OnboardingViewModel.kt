package com.dalbenex.eyecareplus.onboarding.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.onboarding.data.OnboardingRepository
import com.dalbenex.eyecareplus.onboarding.presentation.questions.model.OnboardingQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val repository: OnboardingRepository
) : ViewModel() {

    val questions = MutableLiveData<List<OnboardingQuestion>>()
    /**
     * The fetch starts at construction. A null result is stored as an empty list, so
     * questions.value is set once this job completes normally.
     */
    private val questionsFetchJob: Job = viewModelScope.launch {
        questions.value = repository.getOnboardingQuestions() ?: emptyList()
    }

    /** Waits for the initial questions fetch to finish and returns the loaded questions. */
    suspend fun awaitQuestionsLoaded(): List<OnboardingQuestion> {
        questionsFetchJob.join()
        return questions.value ?: emptyList()
    }

    // State holder
    var selectedIndex = 0

    //<Id, [...optionTitle]>
    val selectedAnswers = LinkedHashMap<Int, List<String>>()
    /**
     * Throws if called before the fetch completes or when selectedIndex is outside the list. Call
     * it after awaitQuestionsLoaded.
     */
    fun currentQuestion(): OnboardingQuestion = questions.value!![selectedIndex]

    fun currentOptions(): List<String> {
        val questionId  = currentQuestion().id
        val options = selectedAnswers[questionId]

        return options ?: emptyList()
    }

    /**
     * Keeps the answers on the device once the walk ends; it returns when they are written, so the
     * screen can leave onboarding right after.
     */
    suspend fun onOnboardingFinished() {
        if (selectedAnswers.isNotEmpty()) {
            repository.saveAnswers(selectedAnswers)
        }
    }

    fun saveAnswersInLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            // Skips the repository call when no question has an answer.
            if (selectedAnswers.isNotEmpty()) {
                repository.saveAnswers(selectedAnswers)
            }
        }
    }

}
