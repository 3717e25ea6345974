package com.dalbenex.eyecareplus.paywall.presentation.model

import androidx.annotation.StringRes

/** One line of the trial explanation: a string resource and its format arguments. */
data class TrialLine(@StringRes val resId: Int, val formatArgs: List<Any>)
