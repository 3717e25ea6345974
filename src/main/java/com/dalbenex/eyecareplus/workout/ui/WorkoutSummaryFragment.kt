/*
 * Shows the post-workout summary screen. onCreate rebuilds the trainings from the hosting
 * activity's intent extras and obtains the WorkoutViewModel through the activity with them. It
 * then refreshes user info, registers the notification permission launcher and listens for
 * notification prompt results. onViewCreated may show an interstitial ad, picks the first-workout
 * layout when the hearts count is zero or the regular summary otherwise, and wires the goal
 * progress, streak and milestone LiveData to SummaryHandler callbacks. The title and subtitle
 * start shifted down, and the animator set is stopped in onDestroyView so it never outlives the
 * view.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.animation.AnimatorSet
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutSummaryBinding
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.google.android.material.snackbar.Snackbar
import unnamed.AdsManager
import unnamed.BaseBindingFragment
import unnamed.HeartsRepository
import unnamed.InterstitialAdHolder
import unnamed.NotificationPromptListener
import unnamed.ObserverAdapter
import unnamed.ResultLauncher
import unnamed.ResultListener
import unnamed.SummaryClickListener
import unnamed.SummaryHandler
import unnamed.ViewBindingCallback
import unnamed.WorkoutViewModelFactory
import unnamed.getWorkoutTrainings
import unnamed.obtainViewModel
import unnamed.registerForNotificationPermission
import unnamed.show
import unnamed.showSnackbar

internal class WorkoutSummaryFragment : BaseBindingFragment<FragmentWorkoutSummaryBinding>(
    FragmentWorkoutSummaryBinding::inflate,
) {
    /**
     * Assigned in onCreate, so nothing may read it before the fragment is created.
     */
    lateinit var viewModel: WorkoutViewModel
    /**
     * Stays null until onCreate stores the launcher from registerForNotificationPermission.
     */
    var launcher: ResultLauncher? = null
    var trainingCount = 0
    var streakCount = 0
    var milestoneCount = 0
    var isSummaryAnimationStarted: Boolean = false
    /**
     * Ended and cancelled in onDestroyView; the safe calls make that a no-op when no animation was
     * ever built.
     */
    var animatorSet: AnimatorSet? = null
    var hasStreakInfo: Boolean = false

    // Use dynamic goal from UserInfo
    val goal: Int = AdsManager.userInfo?.goal ?: 25
    var workoutSource: String = "first_workout"

    companion object {
        const val REQUEST_NOTIFICATIONS_TIMES = "key_request_workout_times_changed"
        const val REQUEST_NOTIFICATION_PROMPT = "notification_prompt_request"
        /**
         * The offset is converted to pixels with the display density in onViewCreated; e.g. at
         * density 2.0, 130dp becomes 260px.
         */
        private const val DEFAULT_TRANSLATION_Y_DP = 130f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Below API 33, the deprecated getSerializable reads key_workout_trainings, and a missing
        // value or one of another type becomes null through as?. Null extras or a null result fall
        // back to an empty list instead of failing.
        val trainings: List<WorkoutTraining> = requireActivity().intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getWorkoutTrainings()
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                it.getSerializable("key_workout_trainings") as? ArrayList<WorkoutTraining>
            }
        } ?: listOf()

        viewModel = requireActivity().obtainViewModel(
            factoryProducer = {
                WorkoutViewModelFactory(
                    trainings = trainings,
                )
            },
        )
        viewModel.updateUserInfo()

        // Zero hearts is treated as the first-workout case, both here and in onViewCreated, where
        // it selects the first-workout layout.
        if (HeartsRepository.heartsCount() == 0) {
            viewModel.fetchOnboardingAnswers()
        }
        launcher = registerForNotificationPermission(SummaryHandler(this, 3))

        // Registered on childFragmentManager, so only results set by this fragment's children
        // reach the listener. The listener is bound to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            REQUEST_NOTIFICATION_PROMPT,
            this,
            NotificationPromptListener(this, 11),
        )
    }

    override fun onDestroyView() {
        // Stopping the set before the view is torn down keeps running animations from updating
        // views that are being destroyed.
        animatorSet?.end()
        animatorSet?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An interstitial is considered only for workouts with more than one training; if no ad is
        // loaded, a short snackbar is shown instead.
        if (AdsManager.shouldShowInterstitial() && viewModel.trainings.size > 1) {
            val ad = InterstitialAdHolder.interstitialAd
            if (ad != null) {
                ad.show(requireActivity())
            } else {
                binding.root.showSnackbar(R.string.ad_not_ready_message, Snackbar.LENGTH_SHORT)
            }
        }

        binding.layoutLoading.root.visibility = View.VISIBLE

        if (HeartsRepository.heartsCount() == 0) {
            val layoutFirstWorkoutSummary = binding.layoutFirstWorkoutSummary
            layoutFirstWorkoutSummary.root.show()
            // Unlike the prompt listener, this extension listens on the parent fragment manager,
            // so the result must be set there by a fragment sharing it.
            setFragmentResultListener(REQUEST_NOTIFICATIONS_TIMES, ResultListener(this, 5))
            viewModel.ctaLabel.observe(
                viewLifecycleOwner,
                ObserverAdapter(ViewBindingCallback(13, layoutFirstWorkoutSummary, this), 9),
            )
            layoutFirstWorkoutSummary.setWorkoutTimesBtn.setOnClickListener(SummaryClickListener(this, 1))
        } else {
            binding.layoutWorkoutSummary.root.show()
        }

        // Each observer uses viewLifecycleOwner, so it is removed when the view is destroyed, and
        // a recreated view does not stack duplicate observers.
        viewModel.goalProgress.observe(
            viewLifecycleOwner,
            ObserverAdapter(SummaryHandler(this, 0), 9),
        )

        viewModel.streakData.observe(
            viewLifecycleOwner,
            ObserverAdapter(SummaryHandler(this, 1), 9),
        )

        viewModel.milestoneData.observe(
            viewLifecycleOwner,
            ObserverAdapter(SummaryHandler(this, 2), 9),
        )

        val workoutSummary = binding.layoutWorkoutSummary
        val tvTitle = workoutSummary.tvTitle
        val tvHearts = workoutSummary.tvHeartDesc
        val tvXp = workoutSummary.tvXpDesc
        val tvSubtitle = workoutSummary.tvSubtitle

        // The title and subtitle start 130dp below their laid-out position.
        tvTitle.translationY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_TRANSLATION_Y_DP,
            requireContext().resources.displayMetrics,
        )
        tvSubtitle.translationY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_TRANSLATION_Y_DP,
            requireContext().resources.displayMetrics,
        )

        // The intro subtitle is chosen only for the first workout, from the view model flag rather
        // than the hearts count used above.
        if (viewModel.isFirstWorkout) {
            tvSubtitle.text = getString(R.string.summary_subtitle_intro)
        } else {
            tvSubtitle.text = getString(R.string.summary_subtitle)
        }

        binding.layoutWorkoutSummary.btnNext.setOnClickListener(SummaryClickListener(this, 0))

        // GONE rather than INVISIBLE removes the XP and heart descriptions from the layout
        // entirely after the first workout.
        if (viewModel.isFirstWorkout) {
            tvXp.visibility = View.VISIBLE
            tvHearts.visibility = View.VISIBLE
        } else {
            tvXp.visibility = View.GONE
            tvHearts.visibility = View.GONE
        }
    }
}
