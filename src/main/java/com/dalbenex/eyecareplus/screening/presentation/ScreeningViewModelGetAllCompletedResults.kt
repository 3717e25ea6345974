/*
 * Posts every stored check result into the given LiveData.
 */
package com.dalbenex.eyecareplus.screening.presentation

import androidx.lifecycle.MutableLiveData

private suspend fun ScreeningViewModel.getAllCompletedResults(data: MutableLiveData<Any?>) {
    data.postValue(repository.getAllCheckResults())
}
