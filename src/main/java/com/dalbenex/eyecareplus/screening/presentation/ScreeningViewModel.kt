package com.dalbenex.eyecareplus.screening.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl
import com.google.gson.Gson
import kotlinx.coroutines.launch

class ScreeningViewModel(
    private val repository: ScreeningRepositoryImpl = ScreeningRepositoryImpl()
) : ViewModel() {

    private var checkNumber: Int = 1
    private val answers = mutableMapOf<Int, String>()
    private val openTexts = mutableListOf<String?>()
    private val jsonParser = Gson()

    val pendingCheck = MutableLiveData<Any?>()

    fun initialize() {
        viewModelScope.launch { checkForPartialSave() }
    }

    fun loadPendingCheck() {
        viewModelScope.launch {
            pendingCheck.value = repository.getPendingCheck()
        }
    }

    private suspend fun checkForPartialSave() {
        // With no pending check, numbering stays at 1.
        val pending = repository.getPendingCheck() ?: return
        // Resume from the check after the one already saved, e.g. pending 2 gives 3.
        checkNumber = pending.checkNumber + 1
    }

    fun savePartial() {
        viewModelScope.launch {
            // An empty open-text list is saved as null, not as "[]".
            repository.savePartialAnswers(
                checkNumber = checkNumber,
                daysBetweenChecks = daysForCheck(checkNumber),
                answersJson = jsonParser.toJson(answers),
                openTextsJson = openTexts.takeIf { it.isNotEmpty() }?.let { jsonParser.toJson(it) }
            )
        }
    }

    /**
     * The day count equals the number of questionnaire entries for this check.
     */
    private fun daysForCheck(checkNumber: Int) =
        ScreeningQuestionnaire.getForCheck(checkNumber).size
}
