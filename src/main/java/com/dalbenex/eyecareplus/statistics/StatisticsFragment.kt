/*
 * Shows the user's statistics screen: daily XP progress against a goal, streak status, current
 * workout plan, hearts, profile and latest eye check, and routes taps to other destinations.
 * onCreate asks the view model to load statistics and preloads a rewarded ad. onViewCreated fills
 * the header from AdsManager.userInfo, or from defaults and the cached goal when that is null,
 * then keeps the progress, streak and plan views in step by observing the view model's LiveData.
 * updateXpProgress is the shared path for goal, XP and goal-dialog results, and it hands the "keep
 * until" text to showStreakKeepUntil.
 */
package com.dalbenex.eyecareplus.statistics

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.databinding.FragmentStatisticsBinding
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.screening.data.EyeCheckRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdsManager
import unnamed.AppInjector
import unnamed.BaseBindingFragment
import unnamed.BottomNavSelectListener
import unnamed.CommonUtils
import unnamed.InsetsHost
import unnamed.InsetsPaddingListener
import unnamed.LatestEyeCheckFinder

class StatisticsFragment : BaseBindingFragment<FragmentStatisticsBinding>(
    FragmentStatisticsBinding::inflate,
) {
    /**
     * Koin-provided view model; it supplies the streak end time, current day, current XP and the
     * cached daily goal, and exposes the LiveData observed in onViewCreated.
     */
    private val viewModel: StatisticsViewModel by viewModel()
    private val eyeCheckRepository: EyeCheckRepository by inject()

    override fun setupInsets(view: View) {
        // The padding listener is installed only when the host activity implements InsetsHost;
        // otherwise this method sets no insets listener on the view.
        if (requireActivity() is InsetsHost) {
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(true, 0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so it runs once per fragment instance and does not repeat when
        // only the view is recreated.
        viewModel.loadStatistics()
        AppInjector.preloadRewardedAd()
    }

    override fun onDestroyView() {
        // Clears the shared rewarded ad before view teardown; it is preloaded again in onCreate,
        // so a view recreated without a new fragment instance does not trigger that preload.
        AppInjector.rewardedAd = null
        super.onDestroyView()
    }

    /**
     * Returns without changes when there is no streak end time, and writes nothing when show is
     * false, leaving whatever description the caller set.
     */
    private fun showStreakKeepUntil(show: Boolean) {
        val endTimestamp = viewModel.streakEndTimestamp ?: return
        if (show) {
            val locale = Locale.getDefault()
            // These are skeletons, not final patterns: getBestDateTimePattern orders weekday, hour
            // and minute for the locale, with an AM/PM marker only in the 12-hour form.
            val pattern = if (DateFormat.is24HourFormat(requireContext())) "EEEHHmm" else "EEEhmma"
            binding.tvStreaksDescription.text =
                getString(
                    R.string.streak_keep_until,
                    SimpleDateFormat(
                        DateFormat.getBestDateTimePattern(locale, pattern),
                        locale,
                    ).format(Date(endTimestamp)),
                )
        }
    }

    private fun updateXpProgress(
        goal: Int,
        xpEarned: Int,
    ) {
        val container = binding
        // Clamps XP to the goal: with goal 50, 70 XP shows 50/50 and takes the full-streak branch,
        // while 30 XP shows 30/50 and takes the loading branch; a goal of 0 with 0 XP also counts
        // as reached.
        val finalXp = if (xpEarned > goal) goal else xpEarned
        container.tvTodayHealthPoints.text = getString(R.string.stats_xp_goal, finalXp, goal)
        container.progressGoal.max = goal
        container.progressGoal.progress = finalXp
        viewModel.setStreakIfNeeded()

        if (finalXp == goal) {
            container.imgStreak.setImageResource(R.drawable.ic_streak_full)
            container.tvStreaksDescription.text =
                getString(
                    R.string.streak_reached_description,
                    CommonUtils.formatDay(viewModel.currentDay),
                )
        } else {
            container.imgStreak.setImageResource(R.drawable.ic_streak)
            container.tvStreaksDescription.text = getString(R.string.streak_loading_description)
        }

        // Must follow the branch above, because when the goal is not reached the keep-until text
        // replaces the loading description.
        showStreakKeepUntil(finalXp < goal)
    }

    private fun showCurrentPlanDetail() {
        // Runs in the fragment's scope rather than the view's, so it rechecks that a view exists,
        // the fragment is added and the state is not saved before navigating.
        lifecycleScope.launch {
            // Falls back to the BASIC plan key when no user info is loaded.
            val planKey = AdsManager.userInfo?.plan ?: WorkoutPlanType.BASIC.key
            val fragmentView = this@StatisticsFragment.view
            if (fragmentView != null && isAdded && !parentFragmentManager.isStateSaved) {
                val navController = fragmentView.findNavController()
                // Only navigate when the current destination offers this action
                if (navController.currentDestination
                        ?.getAction(R.id.action_statisticsFragment_to_workoutPlanDetailFragment) != null
                ) {
                    // Any exception from navigate is swallowed, so a failed navigation has no
                    // visible effect.
                    runCatching {
                        val args = Bundle()
                        args.putString("planKey", planKey)
                        navController.navigate(
                            R.id.action_statisticsFragment_to_workoutPlanDetailFragment,
                            args,
                            null,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the activity's bottom navigation listener each time this view is created.
        requireActivity()
            .findViewById<BottomNavigationView>(R.id.bottom_nav)
            .setOnItemSelectedListener(BottomNavSelectListener(this))

        // The tag records whether a past eye check was found
        binding.layoutLastEyeCheck.setOnClickListener {
            if (binding.layoutLastEyeCheck.tag == true) {
                view.findNavController().navigate(R.id.eyeCheckHistoryFragment)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any failure reading results or finding the latest one is treated the same as having
            // no eye check, which shows the empty text.
            val last =
                runCatching {
                    LatestEyeCheckFinder.findLatest(eyeCheckRepository.getResults())
                }.getOrNull()
            // Stops before touching binding once the view is gone.
            this@StatisticsFragment.view ?: return@launch
            // Until this runs the tag is unset, so taps on the layout do nothing.
            binding.layoutLastEyeCheck.tag = last != null
            binding.tvLastEyeCheckLine.text =
                if (last == null) {
                    getString(R.string.last_eye_check_empty)
                } else {
                    // Formats the stored epoch-millisecond timestamp as a medium-length date in
                    // the default locale.
                    val dateStr =
                        java.text.DateFormat
                            .getDateInstance(java.text.DateFormat.MEDIUM)
                            .format(java.util.Date(last.timestamp))
                    // The scored text takes the score and the label key, or an empty string for
                    // the key; without a score the baseline text shows only mode and date.
                    if (last.acuityScore != null) {
                        getString(
                            R.string.last_eye_check_scored,
                            last.modeKey,
                            dateStr,
                            last.acuityScore,
                            last.acuityLabelKey ?: "",
                        )
                    } else {
                        getString(R.string.last_eye_check_baseline, last.modeKey, dateStr)
                    }
                }
            // The layout becomes visible only after its text is set, whether or not a check was
            // found.
            binding.layoutLastEyeCheck.visibility = View.VISIBLE
        }

        binding.imgEditGoal.setOnClickListener {
            binding.root.findNavController().navigate(R.id.updateDailyGoalBottomSheetDialogFragment)
        }
        binding.imgSettings.setOnClickListener {
            binding.root.findNavController().navigate(R.id.settingsFragment)
        }

        // With user info the header is filled at once; without it, the fallback block runs in a
        // coroutine, as does every other call to getDailyGoalCached here.
        AdsManager.userInfo?.let { userDoc ->
            val planType = WorkoutPlanType.fromKey(userDoc.plan)

            binding.tvCurrentPlan.text =
                getString(
                    R.string.stats_current_plan,
                    getString(planType.titleResId),
                )

            binding.tvTotalXp.text = userDoc.healthPoints.toString()
            // Progress here uses unclamped points against the stored goal; updateXpProgress
            // overwrites both when the goal or XP observers fire.
            binding.progressGoal.max = userDoc.goal
            binding.progressGoal.progress = userDoc.healthPoints

            binding.tvUserName.text = userDoc.name

            if (AdsManager.hasUnlimitedHearts()) {
                binding.btnGoGold.visibility = View.GONE
                binding.imgCrown.visibility = View.VISIBLE
                binding.tvGold.visibility = View.VISIBLE

                binding.tvTotalHearts.text = getString(R.string.infinity)
                // The fixed count 5 only selects a plural form for the unlimited label.
                binding.tvTotalHeartsTitle.text = resources.getQuantityString(R.plurals.total_hearts, 5)
                binding.imgHeart.setImageResource(R.drawable.ic_heart_gold)
            } else {
                binding.btnGoGold.visibility = View.VISIBLE
                binding.imgCrown.visibility = View.GONE
                binding.tvGold.visibility = View.GONE

                binding.tvTotalHearts.text = userDoc.hearts.toString()
                binding.tvTotalHeartsTitle.text =
                    resources.getQuantityString(R.plurals.total_hearts, userDoc.hearts)
                // ImageView keeps this level and applies it to the drawable set next, so the heart
                // count picks the level of drawable_heart.
                binding.imgHeart.setImageLevel(userDoc.hearts)
                binding.imgHeart.setImageResource(R.drawable.drawable_heart)
            }

            val avatarUrl = userDoc.photo
            // Without a photo the profile icon is left unchanged.
            if (avatarUrl != null) {
                // Loading with the application context ties the request to the application's
                // lifetime rather than this fragment's.
                Glide
                    .with(EyeCarePlusApplication.instance.applicationContext)
                    .load(avatarUrl)
                    .dontAnimate()
                    .circleCrop()
                    .into(binding.imgUserProfileIcon)
            }
        } ?: run {
            viewLifecycleOwner.lifecycleScope.launch {
                // userInfo was null when this branch was chosen; it is read again here, defaulting
                // to the BASIC plan, 0 points and 5 hearts.
                val planKey = AdsManager.userInfo?.plan ?: WorkoutPlanType.BASIC.key
                val goal = viewModel.getDailyGoalCached()
                val healthPoints = AdsManager.userInfo?.healthPoints ?: 0
                val hearts = AdsManager.userInfo?.hearts ?: 5

                binding.tvCurrentPlan.text =
                    getString(
                        R.string.stats_current_plan,
                        getString(WorkoutPlanType.fromKey(planKey).titleResId),
                    )

                binding.tvTotalXp.text = healthPoints.toString()
                binding.progressGoal.max = goal
                binding.progressGoal.progress = healthPoints

                binding.tvUserName.text = ""

                binding.btnGoGold.visibility = View.VISIBLE
                binding.imgCrown.visibility = View.GONE
                binding.tvGold.visibility = View.GONE

                binding.tvTotalHearts.text = hearts.toString()
                binding.tvTotalHeartsTitle.text = resources.getQuantityString(R.plurals.total_hearts, hearts)
                binding.imgHeart.setImageLevel(hearts)
                binding.imgHeart.setImageResource(R.drawable.drawable_heart)
            }
        }

        // A goal change uses the current XP directly; an XP change instead reads the cached goal
        // inside a coroutine and assumes the emitted value is non-null.
        viewModel.currentDailyGoal.observe(
            viewLifecycleOwner,
            Observer { goal ->
                updateXpProgress(goal, viewModel.currentXp)
            },
        )
        viewModel.currentXpLiveData.observe(
            viewLifecycleOwner,
            Observer { xp ->
                viewLifecycleOwner.lifecycleScope.launch {
                    updateXpProgress(viewModel.getDailyGoalCached(), xp!!)
                }
            },
        )
        viewModel.currentStreakEndTimestamp.observe(
            viewLifecycleOwner,
            Observer {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Shows the keep-until text only while current XP is below the cached goal,
                    // using the unclamped XP.
                    showStreakKeepUntil(viewModel.currentXp < viewModel.getDailyGoalCached())
                }
            },
        )
        // Only the plan label changes here; the tap handler separately reads the plan key from
        // AdsManager.
        viewModel.currentUserPlan.observe(
            viewLifecycleOwner,
            Observer { planKey ->
                val planType = WorkoutPlanType.fromKey(planKey)
                binding.tvCurrentPlan.text =
                    getString(
                        R.string.stats_current_plan,
                        getString(planType.titleResId),
                    )
            },
        )

        binding.tvCurrentPlan.setOnClickListener { showCurrentPlanDetail() }

        // A result under this key opens plan generation; the result bundle is ignored.
        setFragmentResultListener("key_request_show_plans") { _, _ ->
            binding.root.findNavController().navigate(R.id.generatePlanFragment)
        }

        binding.btnGoGold.setOnClickListener {
            binding.root.findNavController().navigate(R.id.premiumFragment)
        }
        binding.btnProgressHub.setOnClickListener {
            binding.root.findNavController().navigate(R.id.progressHubFragment)
        }
        // After the goal dialog reports a change, the progress views are redrawn from the cached
        // goal and current XP.
        setFragmentResultListener("key_request_update_daily_goal") { _, _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                updateXpProgress(viewModel.getDailyGoalCached(), viewModel.currentXp)
            }
        }
    }
}
