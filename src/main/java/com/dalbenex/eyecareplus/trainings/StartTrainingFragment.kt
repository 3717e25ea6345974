/*
 * Gates a training session behind a rewarded ad, a subscription or ad-free status. onCreate starts
 * loading a rewarded ad into the rewardedAd field when ads apply. onViewCreated uses the same
 * daily ad count to choose between the activate card and the cap notice, shows how long until
 * nextWorkoutTime, and wires the clicks: the card goes to showRewardedAd and the other controls to
 * the subscription offer. Each unlocking path (reward earned, no loaded ad, failed show, ad-free,
 * subscription observed or a subscription fragment result) ends in startTraining, which the
 * hasStartedTraining flag lets run once per fragment instance.
 */
package com.dalbenex.eyecareplus.trainings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.databinding.FragmentStartTrainingBinding
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdsManager
import unnamed.BaseBindingFragment
import unnamed.HeartsRepository
import unnamed.SubscriptionViewModel
import unnamed.SwipeListener

class StartTrainingFragment : BaseBindingFragment<FragmentStartTrainingBinding>(FragmentStartTrainingBinding::inflate) {

    private val args: StartTrainingFragmentArgs by navArgs()
    /**
     * Assigned in onViewCreated from args.trainingKey and read by startTraining, so startTraining
     * must not run before onViewCreated or the lateinit access throws.
     */
    private lateinit var trainingType: TrainingType
    /**
     * Filled asynchronously by the load callback; null until loading succeeds, if it fails, and
     * again after the ad is dismissed or fails to show.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Keeps preloadRewardedAd to a single request per fragment instance when the view is
     * recreated.
     */
    private var hasRequestedAd = false
    /**
     * Guards startTraining, which can be reached from the ad, the subscription LiveData and the
     * fragment result.
     */
    private var hasStartedTraining = false
    private val viewModel by viewModel<SubscriptionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EyeCarePlusApplication.instance.appComponent().initialize()

        // A load starts only when the user is not ad-free and remainingAdsToday() is below 3; 3 or
        // more is treated as the cap everywhere in this class.
        if (!AdsManager.isAdFree() && HeartsRepository.remainingAdsToday() < 3) {
            val request = AdRequest.Builder().build()
            RewardedAd.load(
                EyeCarePlusApplication.instance,
                EyeCarePlusApplication.instance.getString(R.string.rewarded_ad_unit_id),
                request,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutContent.isVisible = true
        binding.layoutLoading.root.isGone = true

        val adFree = AdsManager.isAdFree()
        val capReached = HeartsRepository.remainingAdsToday() >= 3

        // Runs at most once per instance, and only when the count is 3 or more.
        if (capReached && !hasRequestedAd) {
            EyeCarePlusApplication.instance.appComponent().preloadRewardedAd()
            hasRequestedAd = true
        }

        binding.cardActivate.isVisible = !adFree && !capReached
        binding.tvCapReached.isVisible = !adFree && capReached
        val remaining = HeartsRepository.remainingAdsToday()
        // The counter shows only for a positive count below the cap, e.g. 2 shows, 0 hides.
        binding.tvAdsRemaining.isVisible = !adFree && !capReached && remaining > 0

        if (remaining > 0) {
            binding.tvAdsRemaining.text = getString(R.string.rewarded_ads_remaining, remaining)
        }

        binding.layoutContent.setOnTouchListener(SwipeListener(this, requireContext()))
        trainingType = TrainingType.fromKey(args.trainingKey)
        binding.tvTitle.text = getString(trainingType.titleResId)

        val context = requireContext()
        val endTimeMillis = args.nextWorkoutTime
        // Integer division truncates: 9000 s gives hours=2, minutes=30, seconds=0. A
        // nextWorkoutTime in the past gives zero or negative parts, which fall through to the
        // seconds branch.
        val durationInSeconds = (endTimeMillis - System.currentTimeMillis()) / 1000
        val hours = durationInSeconds / 3600
        val minutes = (durationInSeconds % 3600) / 60
        val seconds = durationInSeconds % 60

        // Only the largest non-zero unit is shown, so 1 h 59 min (7140 s) becomes the hours plural
        // with 1.
        val time = when {
            hours > 0L -> context.resources.getQuantityString(R.plurals.in_hours, hours.toInt(), hours)
            minutes > 0L -> context.resources.getQuantityString(R.plurals.in_minutes, minutes.toInt(), minutes)
            else -> context.resources.getQuantityString(R.plurals.in_seconds, seconds.toInt(), seconds)
        }

        binding.tvWillBeActive.text = getString(R.string.not_enough_hearts_will_be_active, time)

        binding.cardActivate.setOnClickListener {
            showRewardedAd()
        }

        binding.cardGoGold.setOnClickListener {
            navigateToSubscription()
        }
        binding.tvFreeTrial.setOnClickListener {
            navigateToSubscription()
        }
        binding.imgClose.setOnClickListener {
            navigateToSubscription()
        }

        binding.tvActivate.text = requireContext().getString(R.string.watch_ad)

        // The LiveData and the fragment result can both report a subscription; hasStartedTraining
        // makes the second call a no-op.
        viewModel.subscriptionState.observe(viewLifecycleOwner) { isSubscribed ->
            if (isSubscribed) {
                startTraining()
            }
        }
        setFragmentResultListener("key_request_user_subscribed") { _, bundle ->
            val result = bundle.getBoolean("key_result_user_subscribed", false)
            if (result) {
                startTraining()
            }
        }
    }

    private fun navigateToSubscription() {
        val root = view ?: return
        // Skips navigation when the view is gone, the fragment is detached or the manager's state
        // is already saved.
        if (!isAdded || parentFragmentManager.isStateSaved) return
        val navController = Navigation.findNavController(root)
        // The action exists only while this fragment is the current destination, so a repeated tap
        // after navigating away does nothing; runCatching absorbs any remaining navigate failure.
        if (navController.currentDestination?.getAction(R.id.action_startTrainingFragment_to_subscriptionOfferFragment) != null) {
            runCatching {
                navController.navigate(
                    R.id.action_startTrainingFragment_to_subscriptionOfferFragment,
                    Bundle().apply { putString("source", "start_training") }
                )
            }
        }
    }

    private fun showRewardedAd() {
        if (!isAdded) return

        if (AdsManager.isAdFree()) {
            startTraining()
            return
        }

        // At the cap the click does nothing, although the card is normally hidden then.
        if (HeartsRepository.remainingAdsToday() >= 3) {
            return
        }

        val ad = rewardedAd
        // With no loaded ad, training starts right away rather than waiting for one.
        if (ad == null) {
            startTraining()
            return
        }

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            // Dismissal only clears and reloads; training starts from the reward callback, so
            // closing the ad before earning the reward leaves the user on this screen.
            override fun onAdDismissedFullScreenContent() {
                rewardedAd = null
                EyeCarePlusApplication.instance.appComponent().preloadRewardedAd()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                rewardedAd = null
                startTraining()
            }
        }

        // The reward callback counts the watched ad before starting training.
        ad.show(requireActivity()) {
            HeartsRepository.incrementAdsCount()
            startTraining()
        }
    }

    private fun startTraining() {
        if (hasStartedTraining) return
        hasStartedTraining = true
        val workouts = listOf(
            WorkoutTraining(trainingType.key, 60_000L) // 1-minute session
        )
        // Throws ClassCastException if the host activity is not MainActivity.
        val activity = requireActivity() as MainActivity
        activity.startWorkouts(workouts) {}
        // Pops back to the feed (the main screen), keeping it, 50 ms after starting the workouts.
        Handler(Looper.getMainLooper()).postDelayed({
            findNavController().popBackStack(R.id.fragment_feed, false)
        }, 50)
    }
}
