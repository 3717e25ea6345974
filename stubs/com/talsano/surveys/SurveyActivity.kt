// Stand-in for the in-app surveys SDK's survey screen (not available): no survey is shown, so its presenter stays unset.
package com.talsano.surveys

import androidx.appcompat.app.AppCompatActivity
import com.talsano.surveys.presentation.base.a

open class SurveyActivity : AppCompatActivity() {
    @JvmField
    var b: a? = null
}
