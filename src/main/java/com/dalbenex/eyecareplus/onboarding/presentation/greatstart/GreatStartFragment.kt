/*
 * Plays a progress count-down on the great start screen, marks three circles one by one as it
 * runs, then finishes onboarding and opens the auth screen. setupViews builds four ValueAnimators
 * from random checkpoints and plays them in order in one AnimatorSet. Each animator's start hook
 * does one step, and the fourth one launches finishOnboarding on the fragment's lifecycleScope.
 * onCreate logs the screen and gets the activity-scoped view model that finishOnboarding uses, and
 * onDestroyView cancels the running set.
 */
package com.dalbenex.eyecareplus.onboarding.presentation.greatstart

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.addListener
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.databinding.FragmentGreatStartBinding
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel
import com.dalbenex.eyecareplus.ui.component.shape.CircleView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import unnamed.AppPreferences
import unnamed.BaseBindingFragment
import unnamed.notifyOnboardingCompleted

class GreatStartFragment : BaseBindingFragment<FragmentGreatStartBinding>(
    FragmentGreatStartBinding::inflate
) {

    private var animations: AnimatorSet? = null
    private lateinit var viewModel: OnboardingViewModel

    override fun setupViews() {
        val maxProgress = 100f
        // Three random checkpoints between the start and end values.
        val percentages = listOf(maxProgress) +
            ((1 until maxProgress.toInt()).shuffled().take(3)
                .map { it.toFloat() }.sortedDescending() + listOf(0f))
        // Pairs neighbouring values into four segments. For example, checkpoints 70, 40 and 15
        // give 100→70, 70→40, 40→15 and 15→0, so the shown value always falls from 100 to 0.
        val delayedPercentages = percentages.zipWithNext()
        (delayedPercentages)
            .mapIndexed { index, pair ->
                createAnimator(
                    values = pair,
                    duration = if (index == 0) 3000 else if (index == 1) 1000 else if (index == 2) 2000 else 2000,
                ) {
                    // Runs when a segment starts, not when it ends. The fourth segment starts the
                    // finish, and the 2000 ms delay there matches that segment's length.
                    when (index) {
                        0 -> applyBorderStyle(binding.firstCv)
                        1 -> applyBorderStyle(binding.secondCv)
                        2 -> applyBorderStyle(binding.thirdCv)
                        3 -> lifecycleScope.launch { finishOnboarding() }
                    }
                }
            }
            .also { animatorList ->
                animations = AnimatorSet().apply {
                    playSequentially(
                        animatorList
                    )
                    start()
                }
            }
    }

    private fun createAnimator(
        values: Pair<Float, Float>,
        duration: Long,
        onStart: () -> Unit,
    ): ValueAnimator {
        return ValueAnimator.ofFloat(
            values.first,
            values.second
        ).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = (it.animatedValue as Float)
                // Rounds to a whole number with a percent sign. For example, 69.6 shows as 70%.
                binding.progressTv.text = "%.0f%%".format(value)
            }
            addListener(
                onStart = { onStart() },
            )
        }
    }

    private fun applyBorderStyle(view: CircleView) {
        // Skips styling when the fragment has no context, for example after it is detached.
        val context = context ?: return
        view.setBorderColor(context.getColor(R.color.shamrock_green))
        view.setBorderWidth(10f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EyeCarePlusApplication.instance.analytics.logOnboardingGreatStartSeen()
        // The view model is shared with the activity, so finishOnboarding reports to the same
        // instance as the other onboarding screens.
        viewModel = getActivityViewModel()
    }

    override fun onDestroyView() {
        // Stops the chained animators so their listeners no longer touch this view's binding.
        animations?.cancel()
        super.onDestroyView()
    }

    private suspend fun finishOnboarding() {
        delay(2000)
        viewModel.onOnboardingFinished()
        AppPreferences.putPreference(AppPreferences.prefs, "key_onboarding_shown", true)
        // Stamp the completion time only if it isn't set yet.
        if (AppPreferences.getOnboardingCompletedAt() == 0L) {
            val now = System.currentTimeMillis()
            AppPreferences.putPreference(AppPreferences.prefs, "key_onboarding_completed_at", now)
            notifyOnboardingCompleted(requireContext(), now)
        }
        val trialIntent = Intent(requireActivity(), AuthActivity::class.java).apply {
            // Tells AuthActivity to start with the trial and sets the entry path it receives.
            putExtra("key_start_with_trial", true)
            putExtra("entryPath", "A")
        }
        startActivity(trialIntent)
        @Suppress("DEPRECATION")
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        // Finishing the host activity after the transition leaves the auth screen as the only
        // screen.
        requireActivity().finish()
    }
}
