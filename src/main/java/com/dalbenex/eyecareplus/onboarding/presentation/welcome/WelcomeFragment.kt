/*
 * Shows the onboarding welcome screen, with part of its title colored and the next button wired to
 * a separate listener. When routing is requested, it waits briefly for the activity-shared view
 * model's questions. It then either moves to the questions destination or opens AuthActivity with
 * extras chosen from entitlement, cohort and wall-flag state. The view model is assigned in
 * onCreate, so every method that reads it depends on that having run first. Each auth fallback
 * finishes the host activity.
 */
package com.dalbenex.eyecareplus.onboarding.presentation.welcome

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.entitlement.EntitlementManager
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel
import com.dalbenex.eyecareplus.wall.WallRoute
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import unnamed.AppInjector
import unnamed.AppPreferences
import unnamed.BaseBindingFragment
import unnamed.Navigation
import com.dalbenex.eyecareplus.databinding.FragmentWelcomeBinding

/** Welcome screen of the onboarding flow. */
class WelcomeFragment : BaseBindingFragment<FragmentWelcomeBinding>(FragmentWelcomeBinding::inflate) {

    /**
     * Obtained in onCreate from the activity scope, so it is shared with other fragments of the
     * same activity; reading it before then throws.
     */
    lateinit var viewModel: OnboardingViewModel

    override fun setupViews() {
        routed = false
        binding.welcomeTitle.text = buildWelcomeTitle()
        binding.nextBtn.setOnClickListener(WelcomeNextClickListener(this))
    }

    private fun buildWelcomeTitle(): SpannableStringBuilder {
        val fullText  = getString(R.string.welcome_screen_title)
        val highlight = getString(R.string.welcome_screen_title_highlight)
        val spannable = SpannableStringBuilder(fullText)
        // indexOf gives -1 when the highlight text is absent, leaving the title uncolored, and
        // only the first occurrence is colored; e.g. a 4-character highlight at index 8 spans 8 up
        // to the exclusive end 12.
        val startIndex = fullText.indexOf(highlight)
        if (startIndex >= 0) {
            val colorSpan = ForegroundColorSpan(requireContext().getColor(R.color.primary_pink))
            spannable.setSpan(colorSpan, startIndex, startIndex + highlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Opens AuthActivity with the entry path that matches the resolved wall route:
     * - WALL: starts at the wall, entryPath C.
     * - POST_WALL_AUTH: registration, entryPath E.
     * - No route: entryPath B.
     */
    fun navigateToAuth() {
        val entitlementState = EntitlementManager.isSubscribed()

        // Build wall input from the entitlement state, the persisted cohort and whether the wall
        // is switched on.
        val inp = buildWallInput(
            entitlementState,
            AppPreferences.preferences.getString("key_wall_cohort", null),
            AppInjector.remoteConfig.isHpWallEnabled()
        )

        // A null route falls through to the plain entry path B below.
        val route = resolveWallRoute(inp, entitlementState)

        val intent = if (route != null) {
            // Any route other than POST_WALL_AUTH is treated as WALL.
            val authRoute = if (route == WallRoute.POST_WALL_AUTH) WallRoute.POST_WALL_AUTH
                            else WallRoute.WALL
            Intent(requireActivity(), AuthActivity::class.java).apply {
                if (authRoute == WallRoute.WALL) {
                    putExtra("key_start_at_wall", true)
                    putExtra("entryPath", "C")
                } else {
                    putExtra("authType", AuthType.REGISTRATION)
                    putExtra("entryPath", "E")
                }
            }
        } else {
            Intent(requireActivity(), AuthActivity::class.java).apply {
                putExtra("entryPath", "B")
            }
        }
        // Finishing the activity after the slide animation means pressing back from auth does not
        // return to this welcome screen.
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        requireActivity().finish()
    }

    /**
     * Navigates to the onboarding questions, falling back to [navigateToAuth] whenever
     * navigation isn't possible or fails.
     */
    fun navigateToQuestions() {
        val args = emptyMap<String, Any?>()
        // The map is empty, so this always yields an empty Bundle for the navigation arguments.
        val extras = bundleOf(*args.map { (key, value) -> key to value }.toTypedArray())
        val fragmentView = view
        // A fragment without a view or not attached has no NavController to find, so auth is
        // opened instead.
        if (fragmentView == null || !isAdded) {
            navigateToAuth()
            return
        }
        // After state is saved, fragment transactions cannot be committed, so navigation is
        // skipped in favor of auth.
        if (parentFragmentManager.isStateSaved) {
            navigateToAuth()
            return
        }

        val navController = Navigation.findNavController(fragmentView)
        // The action is looked up on the current destination, so this is null once the controller
        // has already left the welcome destination, for example after a repeated call.
        val action = navController.currentDestination
            ?.getAction(R.id.action_welcomeFragment_to_onboardingQuestionFragment)
        if (action == null) {
            navigateToAuth()
            return
        }

        // Any exception thrown by navigate is caught and turned into the auth fallback rather than
        // a crash.
        runCatching {
            navController.navigate(R.id.action_welcomeFragment_to_onboardingQuestionFragment, extras, null)
        }.onFailure {
            navigateToAuth()
        }
    }

    var routed = false

    fun awaitQuestionsThenRoute() {
        // Tied to the view lifecycle, so the wait is cancelled if the view is destroyed, and this
        // must only be called while a view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // Yields null if loading takes longer than 3000 ms; e.g. a list arriving after 1 s
            // goes to questions, while a timeout or an empty list goes to auth.
            val questions = withTimeoutOrNull(3_000) { viewModel.awaitQuestionsLoaded() }
            routed = false
            // The fragment may have been detached during the suspension, so nothing is routed in
            // that case.
            if (!isAdded) return@launch
            if (questions.isNullOrEmpty()) {
                navigateToAuth()
            } else {
                navigateToQuestions()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getActivityViewModel()
    }
}
