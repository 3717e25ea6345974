/*
 * Handles the two clicks on the onboarding question screen: step 0 is the continue button and any
 * other step is the skip-to-login action. Continue shows a tooltip when the button is inactive;
 * otherwise it logs the click and moves on, pushing another question screen or, after the last
 * question, one of two follow-up screens. Each navigation is attempted only when the fragment
 * still has a view, is added, has unsaved state and its current destination owns the action, so
 * late or repeated taps are dropped rather than crashing.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.onboarding.presentation.questions.OnboardingQuestionsFragment
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignTop

class OnboardingClickListener(
    val fragment: OnboardingQuestionsFragment,
    val step: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (step) {
           0 -> {
                with(fragment) {
                    if (binding.continueBtn.active) {
                        EyeCarePlusApplication.instance.analytics
                            .logOnboardingQuestionScreenContinueClicked(viewModel.currentQuestion().name)
                        // The current question is compared with the last element of the loaded
                        // list; the !! throws if the questions LiveData has no value yet.
                        if (viewModel.currentQuestion() == viewModel.questions.value!!.last()) {
                            val isAttributionSurveyShown =
                                AppPreferences.preferences.getBoolean("key_attribution_survey_shown", false)
                            // The stored flag defaults to false, so unless it has been set the
                            // attribution survey comes next; once set, the flow goes straight to
                            // the great start screen.
                            val navAction = if (!isAttributionSurveyShown) {
                                ActionOnlyNavDirections(R.id.action_onboardingQuestionFragment_to_attributionSurveyFragment)
                            } else {
                                ActionOnlyNavDirections(R.id.action_onboardingQuestionFragment_to_greatStartFragment)
                            }
                            val currentView = view
                            if (currentView != null && isAdded && !parentFragmentManager.isStateSaved) {
                                val navController = Navigation.findViewNavController(currentView)
                                // Checking that the current destination has this action stops a
                                // second quick tap, made after the first navigation changed
                                // destination, from calling navigate with an action the new
                                // destination lacks.
                                if (navController.currentDestination?.getAction(navAction.actionId) != null) {
                                    // navigation failures are ignored
                                    runCatching { navController.navigate(navAction) }.exceptionOrNull()
                                }
                            }
                        } else {
                            // selectedIndex is advanced before the next question screen is pushed.
                            viewModel.selectedIndex++
                            val argsMap = emptyMap<String, Any?>()
                            // The map is empty, so pairs is an empty array and the bundle passed
                            // to navigate carries no entries.
                            val pairs = if (argsMap.isEmpty()) {
                                emptyArray<Pair<String, Any?>>()
                            } else {
                                argsMap.map { (key, value) -> key to value }.toTypedArray()
                            }
                            val args = bundleOf(*pairs)
                            val currentView = view
                            if (currentView != null && isAdded && !parentFragmentManager.isStateSaved) {
                                val navController = Navigation.findViewNavController(currentView)
                                if (navController.currentDestination
                                        ?.getAction(R.id.action_onboardingQuestionFragment_to_anotherOnboardingQuestionFragment) != null
                                ) {
                                    // navigation failures are ignored
                                    runCatching {
                                        navController.navigate(
                                            R.id.action_onboardingQuestionFragment_to_anotherOnboardingQuestionFragment,
                                            args,
                                            null
                                        )
                                    }.exceptionOrNull()
                                }
                            }
                        }
                    } else {
                        val context = requireContext()
                        val ctaButton = binding.continueBtn
                        // When continue is inactive, a tooltip balloon is anchored above the
                        // button instead of navigating.
                        Balloon.Builder(context).apply {
                            setTextResource(R.string.question_screen_inactive_continue_button_tooltip)
                            setTextSize(15f)
                            setPadding(12)
                            setBackgroundColorResource(R.color.bg_purple_opacity_20)
                            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                            // Tying the balloon to the view lifecycle owner lets the library
                            // dismiss it along with the fragment's view.
                            setLifecycleOwner(viewLifecycleOwner)
                        }.build().apply {
                            // The balloon closes itself 2000 ms after it is shown.
                            dismissWithDelay(2000L)
                        }.also {
                            ctaButton.showAlignTop(it)
                        }
                    }
                }
            }
            else -> with(fragment) {
                // The skip is logged and answers are saved locally before AuthActivity starts
                // in login mode. finish() keeps the user from returning to onboarding with back.
                EyeCarePlusApplication.instance.analytics.logOnboardingSkipLogin()
                viewModel.saveAnswersInLocal()
                val intent = Intent(requireActivity(), AuthActivity::class.java).also {
                    it.putExtra("authType", AuthType.LOGIN)
                    it.putExtra("entryPath", "D")
                }
                startActivity(intent)
                requireActivity().finish()
            }
        }
    }
}
