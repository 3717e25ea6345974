/*
 * Routes click events from many screens and views through one View.OnClickListener: the integer
 * kind picks a branch, and target is cast to the type that branch expects. Each listener must be
 * built with a matching target and kind, because the unchecked as cast throws ClassCastException
 * when they differ. Most branches navigate up, invoke a stored callback or dismiss; kind 9 checks
 * connectivity before leaving the offline screen. Any kind outside 0 to 15 falls to the last
 * branch.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.share.ShareBottomSheetDialog
import com.dalbenex.eyecareplus.connection.ui.NoConnectionFragment
import com.dalbenex.eyecareplus.plan.WorkoutPlanDetailFragment
import com.dalbenex.eyecareplus.plan.WorkoutPlanDialogFragment
import com.dalbenex.eyecareplus.screening.presentation.check.QuestionPageFragment
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation.CancelSubscriptionReasonFragment
import com.dalbenex.eyecareplus.statistics.goal.GoalDialogFragment
import com.dalbenex.eyecareplus.update.UpdateActivity
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter

/**
 * Silences deprecation warnings for the branches below, such as the onBackPressed call in kind 9.
 */
@Suppress("DEPRECATION")
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as CancelSubscriptionReasonFragment).let {
                    findNavController(it).navigateUp()
                }
            }
            1 -> {
                (target as ClearTextIconDelegate).let {
                    // Nothing happens if the delegate has no edit text; after clearing, the end
                    // icon is refreshed to match the now empty field.
                    it.editText?.let { textField ->
                        textField.text?.clear()
                        it.updateEndIcon()
                    }
                }
            }
            2 -> {
                (target as FadeOverlayFragment).let {
                    it.onOverlayClick()
                }
            }
            3 -> {
                (target as ActionHolder).let {
                    it.action.invoke()
                }
            }
            4 -> {
                (target as GoalDialogFragment).let {
                    findNavController(it).navigateUp()
                }
            }
            5 -> {
                (target as RetryHandler).let {
                    it.retry()
                }
            }
            6 -> {
                (target as MicroDisclaimerView).let {
                    // The checkbox is flipped first so the callback below sees the new checked
                    // state.
                    it.checkBox.isChecked = !it.checkBox.isChecked
                    it.onCheckedChangeAction?.invoke()
                }
            }
            7 -> {
                (target as MicroSurveyFooter).let {
                    it.onClickAction?.invoke()
                }
            }
            8 -> {
                (target as MicroSurveyPointDateContentView).let {
                    it.onClickAction?.invoke()
                }
            }
            9 -> {
                (target as NoConnectionFragment).apply {
                    val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkCapabilities = connectivityManager.activeNetwork?.let {
                        connectivityManager.getNetworkCapabilities(it)
                    }
                    // The screen is left only when the active network reports internet access and
                    // has been validated; no active network gives null capabilities and takes the
                    // offline branch, as does a connected network that has not passed validation.
                    if (networkCapabilities != null &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    ) {
                        // The loader is shown and the retry button made unclickable so repeated
                        // taps cannot start a second exit.
                        binding.loader.visibility = View.VISIBLE
                        binding.retryButton.isClickable = false
                        if (parentFragment is NavHostFragment) {
                            findNavController(this).navigateUp()
                        } else {
                            requireActivity().onBackPressed()
                        }
                        // The empty result is posted under this key after navigation is requested,
                        // for whatever listener the parent fragment manager holds for it.
                        parentFragmentManager.putFragmentResult(bundleOf(), "key_request_navigate_summary")
                    } else {
                        AppUtils.showMessage(binding.root, R.string.no_connection_still_offline, 0)
                    }
                }
            }
            10 -> {
                (target as PasswordToggleDelegate).let { delegate ->
                    delegate.editText?.let { textField ->
                        val cursorPos = textField.selectionEnd
                        // A masked field becomes plain text and any other field is masked; the
                        // cursor end is read before the swap and restored after it, and
                        // selectionEnd is -1 when there is no selection, which the check below
                        // skips.
                        if (delegate.editText?.transformationMethod is PasswordTransformationMethod) {
                            textField.transformationMethod = null
                        } else {
                            textField.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (cursorPos >= 0) {
                            textField.setSelection(cursorPos)
                        }
                        delegate.updateEndIcon()
                    }
                }
            }
            11 -> {
                (target as QuestionPageFragment).apply {
                    // The attempt count is raised before updatePage so the page is rebuilt with
                    // the new count.
                    viewModel.attempts += 1
                    updatePage()
                }
            }
            12 -> {
                (target as ShareBottomSheetDialog).let {
                    it.dismiss()
                }
            }
            13 -> {
                (target as UpdateActivity).let {
                    StoreUtils.openStore(it)
                }
            }
            14 -> {
                (target as WorkoutPlanDetailFragment).let {
                    findNavController(it).navigateUp()
                }
            }
            15 -> {
                (target as WorkoutPlanDialogFragment).let {
                    findNavController(it).navigateUp()
                    // Analytics sync runs on the application-wide instance after navigation is
                    // requested.
                    EyeCarePlusApplication.instance.analytics.sync()
                }
            }
            else -> {
                ((target as OptionsAdapter).config as VoidAction).invoke()
            }
        }
    }
}
