/*
 * Short aliases for showing, hiding and messaging: six view helpers forward to makeVisible or
 * makeGone, View.toast shows a Snackbar rather than a Toast, and the Context helpers show a short
 * Toast.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.dalbenex.eyecareplus.app.makeGone
import com.dalbenex.eyecareplus.app.makeVisible
import com.google.android.material.snackbar.Snackbar

fun View.visible() = makeVisible()

fun View.show() = makeVisible()

fun View.showView() = makeVisible()

fun View.gone() = makeGone()

fun View.hide() = makeGone()

fun View.hideView() = makeGone()

/**
 * duration takes the Snackbar lengths: -1 short, 0 long.
 */
fun View.showSnackbar(@StringRes message: Int, duration: Int) = Snackbar.make(this, message, duration).show()

fun View.toast(@StringRes message: Int, duration: Int) = showSnackbar(message, duration)

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showToast(message: String) = toast(message)

/**
 * Both this and Context.showToast compile to a static showToast(Context, String), so the JVM name
 * keeps the two apart.
 */
@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.toast(message)
