/*
 * A ViewModel base that is also a KoinComponent for dependency lookup.
 */
package com.dalbenex.eyecareplus.ui

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

open class BaseViewModel : ViewModel(), KoinComponent
