/*
 * Clears the saved draft and resets answers, open texts and counter.
 */
package com.dalbenex.eyecareplus.screening.presentation

private suspend fun ScreeningViewModel.discardPartialAndRestart() {
        repository.clearPartialCheck(checkNumber)
        answers.clear()
        openTexts.clear()
        answerCount = 0
}
