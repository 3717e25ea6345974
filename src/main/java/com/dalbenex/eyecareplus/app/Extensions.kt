/*
 * Stateless Kotlin extension helpers for system-bar visibility callbacks, LiveData deduplication,
 * navigation with an activity fallback, resource names, toasts, ordinal suffixes and view
 * visibility.
 */
package com.dalbenex.eyecareplus.app

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.dalbenex.eyecareplus.util.LocaleHelper

fun Window.addSystemUIVisibilityListener(visibilityListener: (Boolean) -> Unit) {
    // From API 30 the visibility comes from window insets; older releases read the system UI
    // visibility flags instead.
    if (Build.VERSION.SDK_INT >= 30) {
        decorView.setOnApplyWindowInsetsListener { v, insets ->
            val result = v.onApplyWindowInsets(insets)
            visibilityListener(result.isVisible(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()))
            // The view's default inset handling still runs, and its result is passed on.
            return@setOnApplyWindowInsetsListener result
        }
    } else {
        // Reports visible only when the hide-navigation flag is clear; other flags are ignored.
        decorView.setOnSystemUiVisibilityChangeListener {
            visibilityListener(
                (it and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_VISIBLE
            )
        }
    }
}

fun <T> MutableLiveData<T>.setValueIfNew(newValue: T) {
    // Skips the assignment when the values are equal by equals(), so observers are not notified of
    // repeats.
    if (value != newValue) value = newValue
}

fun <T : Activity> NavController.navigateUpOrFinish(activity: T): Boolean {
    // Finishes the activity when there is nothing to pop; the result is true in both cases.
    if (!navigateUp()) activity.finish()
    return true
}

fun Context.getNavActionName(actionId: Int): String {
    return try {
        // Falls back to a name built from the numeric id when the resource is missing.
        resources.getResourceEntryName(actionId)
    } catch (e: Resources.NotFoundException) {
        "unknown_action_$actionId"
    }
}

fun Context.showShortToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showLongToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

fun Int.getOrdinalNumber(): String {
    // In Russian locale every number gets the same suffix.
    if(LocaleHelper.isRussianLocale()) {
        return "${this}й"
    }
    // Teens keep "th": 11 gives 11th, 21 gives 21st, and 112 gives 112th because k is 12.
    val j = this % 10
    val k = this % 100
    if (j == 1 && k != 11) {
        return "${this}st"
    }
    if (j == 2 && k != 12) {
        return "${this}nd"
    }
    return if (j == 3 && k != 13) {
        "${this}rd"
    } else "${this}th"
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}
