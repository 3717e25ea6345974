/*
 * Holds one fixed dashboard string in LiveData, exposed read-only while the mutable backing field
 * stays private.
 */
package com.dalbenex.eyecareplus.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalbenex.eyecareplus.ui.BaseViewModel

class DashboardViewModel : BaseViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
