/*
 * Runs the home feed screen: a snapping list of trainings with a filter row above it, a workout
 * card that either counts down to the next plan workout or invites the user to train, a hearts
 * counter, an offer card, and native ads inserted into the list. FeedViewModel supplies lists and
 * state through LiveData, and observeViewModel turns these into adapter refreshes and visibility
 * changes. Fragment results from other screens rebuild the plan helper, refresh the timer or open
 * the subscription offer. onCreate builds workoutLogicHelper, which setupViews, the intent
 * handling and updateTrainingTimer all read; it also reloads the account or redirects to sign-in
 * when no user is loaded. Every workout start from the screen goes through startWorkouts, which
 * also picks the slot for the next ad.
 */
package com.dalbenex.eyecareplus.feed

import android.Manifest
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.AppItemNativeAd as AdItem
import com.dalbenex.eyecareplus.app.AppItemTraining
import com.dalbenex.eyecareplus.app.receiver.ResetHeartsAlarmReceiver
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.customview.CenterScrollLinearLayoutManager
import com.dalbenex.eyecareplus.entitlement.EntitlementManager
import com.dalbenex.eyecareplus.notification.BreakKind
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.plan.data.BasicPlanWorkoutLogicHelper
import com.dalbenex.eyecareplus.plan.data.PlanSchedule
import com.dalbenex.eyecareplus.plan.data.WorkoutLogicHelperFactory.getWorkoutHelper as createWorkoutLogicHelper
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.ui.component.button.VisionUpCtaButton
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.skydoves.balloon.Balloon
import com.talsano.surveys.Talsano
import java.util.Calendar
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdsManager
import unnamed.BaseBindingFragment
import unnamed.DateFormats
import unnamed.FavoritesHelper
import com.dalbenex.eyecareplus.feed.FeedAdapter
import unnamed.FeedEvents
import unnamed.FeedItemDecoration
import com.dalbenex.eyecareplus.databinding.FragmentFeedBinding
import unnamed.HeartsRepository
import unnamed.InsetsHost
import unnamed.InsetsPolicy
import unnamed.NotificationPromptDialog
import unnamed.appContainer
import unnamed.config
import unnamed.invoke
import unnamed.isNotificationPrimerEnabled
import unnamed.isTablet
import unnamed.registerNotificationPermission
import unnamed.scheduleHeartsResetAlarm
import unnamed.scheduleWorkoutReminder

class FeedFragment :
    BaseBindingFragment<FragmentFeedBinding>(FeedBindingInflater) {
    // Layout management and item positioning
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Re-evaluates the My Workout card after every global layout of the root. It is added in
     * setupViews and removed in onDestroyView, so it does not outlive the view.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateMyWorkoutCard()
    }
    val viewModel: FeedViewModel by viewModel()
    private lateinit var adapter: FeedAdapter
    /**
     * Read once when the fragment object is constructed, so a later remote config change only
     * reaches a new fragment. The Long from the config is narrowed to Int.
     */
    private val adThreshold = appContainer().remoteConfig().config.getLong("feed_ad_threshold").toInt()
    private val adMaxCount = appContainer().remoteConfig().config.getLong("feed_ad_max_count").toInt()
    /**
     * The list index where the next loaded ad is inserted. It starts at the threshold, and
     * startWorkouts moves it to just below the first fully visible item.
     */
    private var adPosition = adThreshold
    private lateinit var adLoader: AdLoader
    /**
     * True while an ad request is in flight, so loadAdIfNeeded sends no second request. The loader
     * clears it both on success and on failure.
     */
    private var adRequested = false
    /**
     * The number of ads inserted so far; no more requests are sent once it reaches adMaxCount.
     */
    private var adCount = 0
    private lateinit var workoutLogicHelper: PlanSchedule
    private var uid: String? = null
    private var lastTrainingTime: Date? = null
    private var nextTrainingDate: Date? = null
    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>
    private var balloon: Balloon? = null
    private var firstTrainingDialog: Dialog? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The remaining countdown in milliseconds, or -1 when the card is open for training.
     */
    private var timerMillis = -1L
    /**
     * The first visible feed index, recorded each time scrolling settles. It stays -1 until the
     * first settle, and scrollToTrainingItem reads -1 as 0.
     */
    private var scrollPosition = -1

    private val feedEvents = FeedEvents()
    private val analytics = appContainer().analytics

    override fun observeViewModel() {
        // The adapter was given viewModel.filteredTrainings in setupViews, so these observers only
        // redraw it. A new trainings state also tries to load an ad.
        viewModel.filters.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.trainingsState.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            loadAdIfNeeded()
        }
        feedEvents.observe(viewLifecycleOwner) { updateMyWorkoutCard() }
        // The new date is stored first because updateTrainingTimer reads lastTrainingTime.
        viewModel.lastWorkoutDate.observe(viewLifecycleOwner) {
            lastTrainingTime = it
            updateTrainingTimer()
        }
        // An error only hides the loader; nothing else on screen changes.
        viewModel.errorState.observe(viewLifecycleOwner) { binding.layoutLoading.root.visibility = View.GONE }
        viewModel.offerState.observe(viewLifecycleOwner) {
            // Any non-null offer shows the offer card, and null hides it.
            binding.layoutOfferCard.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.layoutLoading.root.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    override fun setupInsets(rootView: View) {
        // Window insets are applied to the root only when the hosting activity is an InsetsHost.
        if ((requireActivity() as? InsetsHost) != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsPolicy(true))
        }
    }

    override fun setupViews() {
        (requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav)).setOnItemSelectedListener {
            // Selecting any bottom navigation item first jumps the feed back to its first item,
            // then lets NavigationUI handle the destination. This replaces any earlier listener
            // set on that view.
            layoutManager.scrollToPositionWithOffset(0, 0)
            NavigationUI.onNavDestinationSelected(it, findNavController())
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The filter chips start as all TrainingFilterType entries, and FAVORITES is dropped when
        // the remote flag is off.
        val filtersList = TrainingFilterType.entries.toMutableList()
        if (!appContainer().remoteConfig().getBoolean("favorites_workout_enabled")) {
            filtersList.remove(TrainingFilterType.FAVORITES)
        }
        // The saved filter is restored. A saved FAVORITES falls back to ALL, and ALL is saved in
        // its place, when favourites are off or the user is not subscribed.
        var initialFilter = TrainingFilterType.fromKey(HeartsRepository.getFeedFilterKey())
        if (initialFilter == TrainingFilterType.FAVORITES) {
            val favoritesEnabled = appContainer().remoteConfig().getBoolean("favorites_workout_enabled")
            val subscribed = AdsManager.isSubscribed()
            if (!favoritesEnabled || !subscribed) {
                initialFilter = TrainingFilterType.ALL
                HeartsRepository.putPreference(HeartsRepository.prefs, "key_feed_filter_key", initialFilter.key)
            }
        }
        // A restored filter other than ALL is moved to the front of the row. Example: entries [A,
        // B, C] with C saved become [C, A, B].
        if (initialFilter != TrainingFilterType.ALL) {
            filtersList.remove(initialFilter)
            filtersList.add(0, initialFilter)
        }
        // Declared lateinit so that the click lambda below can refer to the adapter it is being
        // passed to.
        lateinit var filtersAdapter: TrainingsFiltersAdapter
        binding.rvFilters.layoutManager = CenterScrollLinearLayoutManager().apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rvFilters.addItemDecoration(FeedItemDecoration())
        // A chip click saves the choice, filters the view model's trainings, and redraws every
        // chip so the selection mark moves.
        filtersAdapter = TrainingsFiltersAdapter(
            requireContext(),
            filtersList,
            initialFilter.key,
        ) { type, _ ->
            HeartsRepository.putPreference(HeartsRepository.prefs, "key_feed_filter_key", type.key)
            viewModel.filterTrainings(type)
            filtersAdapter.notifyDataSetChanged()
        }
        binding.rvFilters.adapter = filtersAdapter
        // The feed's layout manager comes from the layout itself; the cast throws if the layout
        // sets none.
        layoutManager = binding.rvFeed.layoutManager as LinearLayoutManager
        // The callbacks are positional and must follow FeedAdapter's constructor order. The
        // callback that checks for AppItemTraining starts a single training from that item's key.
        // The star callback toggles favourites only for subscribers.
        adapter = FeedAdapter(
            requireContext(),
            viewModel.filteredTrainings,
            { },
            { if (it is AppItemTraining) startSingleTraining(it.key) },
            { startSingleTraining(it) },
            { _, _ -> },
            // A non-subscriber's star opens the favourites info.
            { if (AdsManager.isSubscribed()) toggleFavoriteTraining(it) else navigateToFavoritesInfo() },
            { navigateToSubscriptionOffer("feed") }
        )
        binding.rvFeed.adapter = adapter

        // Records the first visible item each time scrolling comes to rest. scrollToTrainingItem
        // uses it to keep the user's place after ads are removed.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPosition = layoutManager.findFirstVisibleItemPosition()
                }
            }
        }
        // The listener is kept in a field so that onDestroyView can remove this exact instance.
        binding.rvFeed.addOnScrollListener(scrollListener!!)

        // Snapping makes the feed stop on one item at a time, like a pager.
        PagerSnapHelper().attachToRecyclerView(binding.rvFeed)

        // Results sent by other screens. Registering again when a new view is built replaces the
        // earlier listener for the same key.
        setFragmentResultListener("key_request_dialog_result") { _, _ -> updateTrainingTimer() }
        setFragmentResultListener("key_request_show_plans") { _, _ -> navigateToSubscriptionOffer(null) }
        setFragmentResultListener("key_request_open_subscription_offer") { _, bundle ->
            navigateToSubscriptionOffer(bundle.getString("key_bundle_source"))
        }
        setFragmentResultListener("key_request_close_subscription_offer") { _, _ ->
            binding.layoutOfferCard.visibility = View.GONE
        }
        setFragmentResultListener("key_request_subscribe_after_favorite") { _, bundle ->
            navigateToSubscriptionOffer(bundle.getString("source"))
        }
        setFragmentResultListener("key_request_user_subscribed") { _, _ -> scrollToTrainingItem() }
        setFragmentResultListener("key_request_plan_switched") { _, _ ->
            workoutLogicHelper = createWorkoutLogicHelper(WorkoutPlanType.fromKey(AdsManager.currentUser?.plan))
            updateTrainingTimer()
        }
        setFragmentResultListener("key_request_workout_update") { _, _ -> updateTrainingTimer() }
        // onWorkoutFinished reads the finish date, the training key, the my-workout flag and any
        // favourite changes from this bundle.
        setFragmentResultListener("key_request_workout_finished") { _, bundle -> onWorkoutFinished(bundle) }
        // The plan's helper reads the workout times when built, so it is built again for the new ones.
        setFragmentResultListener("key_request_workout_times_changed_feed") { _, _ ->
            workoutLogicHelper = createWorkoutLogicHelper(WorkoutPlanType.fromKey(AdsManager.currentUser?.plan))
            updateTrainingTimer()
        }

        binding.imgCrown.setOnClickListener { navigateToSubscriptionOffer("feed") }

        binding.imgUserHearts.setOnClickListener {
            // A new balloon is built on each tap and tied to the view lifecycle. Only the latest
            // one is kept for dismissal in onDestroyView.
            balloon = Balloon.Builder(requireContext())
                .setText(getString(R.string.balloon_free_hearts_text))
                .setDismissWhenClicked(true)
                .setDismissWhenTouchOutside(true)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()
            balloon?.showAlignBottom(binding.imgUserHearts)
        }

        // Tapping the workout card starts the plan's workouts for the current time.
        // updateTrainingTimer decides whether the card is enabled.
        binding.layoutWorkout.setOnClickListener { startWorkouts(workoutLogicHelper.workouts()) }

        // The flag is written only when the fragment is visible at this point and the flag is not
        // yet set.
        if (isVisible) {
            val prefs = HeartsRepository.prefs
            if (!prefs.getBoolean("key_app_opened_after_hearts_reset", false)) {
                HeartsRepository.putPreference(prefs, "key_app_opened_after_hearts_reset", true)
            }
        }
        // Runs before the first-training dialog, so the card beneath it already shows either the
        // countdown or the train button.
        updateTrainingTimer()
        // First-training dialog until the intro has been skipped
        if (!HeartsRepository.isIntroSkipped()) {
            if (!HeartsRepository.prefs.getBoolean("key_intro_skipped", false)) {
                // The dialog is kept in a field so that onDestroyView can dismiss it along with
                // the view.
                firstTrainingDialog = Dialog(requireContext()).apply {
                    // The workout card stops blinking while the dialog shows and blinks again once
                    // the dialog is dismissed. The dialog may show after the view is gone.
                    setOnShowListener { safeBinding?.layoutWorkout?.clearAnimation() }
                }
                firstTrainingDialog?.setOnDismissListener { startBlinkAnimation() }
                firstTrainingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                firstTrainingDialog?.setContentView(R.layout.dialog_fragment_first_training)
                val startButton = firstTrainingDialog?.findViewById<VisionUpCtaButton>(R.id.start_btn)
                val closeButton = firstTrainingDialog?.findViewById<TextView>(R.id.close_btn)
                startButton?.setOnClickListener {
                    firstTrainingDialog?.dismiss()
                    // The start button closes the dialog and then starts the plan's workouts.
                    startWorkouts(workoutLogicHelper.workouts())
                }
                closeButton?.setOnClickListener {
                    // Closing without training saves key_intro_skipped, so the dialog is not built
                    // again for later views.
                    HeartsRepository.putPreference(HeartsRepository.prefs, "key_intro_skipped", true)
                    firstTrainingDialog?.dismiss()
                }
                // A transparent window background lets the dialog layout draw its own shape. The
                // width matches the screen and the height follows the content.
                firstTrainingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                firstTrainingDialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                firstTrainingDialog?.show()
            }
        }
        if (AdsManager.isAdsEnabled()) {
            // The loader exists only when ads are enabled, and loadAdIfNeeded checks that it was
            // built before using it.
            adLoader = AdLoader.Builder(requireContext(), getString(R.string.native_ad_unit_id))
                .forNativeAd { nativeAd ->
                    adRequested = false
                    // Each loaded ad clears the in-flight flag, counts toward adMaxCount, and is
                    // inserted at the current adPosition.
                    adCount++
                    adapter.insertAd(adPosition, nativeAd)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adRequested = false
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                        .build()
                )
                .build()
        }
        // Subscribers get unlimited hearts, and the crown, offer and hearts count set below are
        // skipped.
        if (AdsManager.isSubscribed()) {
            showUnlimitedHearts()
            return
        }
        binding.imgCrown.visibility = View.VISIBLE
        // Non-subscribers see the crown. With the legacy flag set, the offer is cleared so the
        // offerState observer hides the card; otherwise the legacy offer is loaded.
        if (FeedViewModel.legacy) {
            viewModel.offerState.value = null
        } else {
            viewModel.loadLegacyOffer()
        }
        // Without a loaded user the count shows 5.
        setHeartsCount(AdsManager.currentUser?.hearts ?: 5)
    }

    fun startBlinkAnimation() {
        // Fades from 60 % to full opacity. With 10 repeats after the first run there are 11
        // passes, and REVERSE makes every second pass fade back down.
        val blinkAnimation = AlphaAnimation(0.6f, 1.0f).apply {
            duration = 500 // Duration for one blink
            startOffset = 200 // Offset between blinks
            repeatMode = Animation.REVERSE // Reverse animation on repeat
            repeatCount = 10 // Repeat 10 times
        }

        // The dialog reports its dismissal after the view may be gone.
        safeBinding?.layoutWorkout?.startAnimation(blinkAnimation)
    }

    /**
     * Sends one native ad request only when ads are on, the loader and adapter exist, fewer than
     * adMaxCount ads are in, and no request is in flight. The result comes back through the
     * forNativeAd callback built in setupViews.
     */
    private fun loadAdIfNeeded() {
        if (AdsManager.isAdsEnabled() && ::adLoader.isInitialized) {
            if (::adapter.isInitialized && adCount < adMaxCount && !adRequested) {
                // Skip when an ad already sits at the target position
                if (adPosition != adapter.items.size && adapter.getItemAt(adPosition) is AdItem) {
                    return
                }
                // The flag is set right after the request, so any further trigger before the
                // callback does nothing.
                adLoader.loadAd(AdRequest.Builder().build())
                adRequested = true
            }
        }
    }

    /**
     * Opens the favourites info screen only when the view exists, the fragment is added, state is
     * not yet saved, and the current destination has this action. Any navigation error is
     * swallowed by runCatching.
     */
    private fun navigateToFavoritesInfo() {
        val args = bundleOf()
        val currentView = view
        if (currentView == null || !isAdded || parentFragmentManager.isStateSaved) return
        val navController = Navigation.findNavController(currentView)
        if (navController.currentDestination?.getAction(R.id.action_feedFragment_to_favoritesInfoFragment) == null) return
        runCatching {
            navController.navigate(R.id.action_feedFragment_to_favoritesInfoFragment, args, null)
        }
    }

    /**
     * Uses the same guards as navigateToFavoritesInfo. The source string, which may be null, is
     * passed to the offer screen under "source".
     */
    private fun navigateToSubscriptionOffer(source: String?) {
        val currentView = view
        if (currentView == null || !isAdded || parentFragmentManager.isStateSaved) return
        val navController = Navigation.findNavController(currentView)
        if (navController.currentDestination?.getAction(R.id.action_feedFragment_to_subscriptionOfferFragment) == null) return
        runCatching {
            val args = Bundle()
            args.putString("source", source)
            navController.navigate(R.id.action_feedFragment_to_subscriptionOfferFragment, args, null)
        }
    }

    /**
     * Runs after the user subscribes. It switches the hearts to unlimited, refreshes the My
     * Workout card, removes every ad, and returns the list to the item the user was on.
     */
    private fun scrollToTrainingItem() {
        showUnlimitedHearts()
        updateMyWorkoutCard()
        var position = scrollPosition
        if (position == -1) position = 0
        // The item is read before any removal, because ads above it shift its index.
        val currentItem = adapter.getItemAt(position)
        val items = adapter.items
        // The search runs again after each removal because indexes shift. Example: with ads at 3
        // and 7, the ad at 3 is removed first, then the second ad at its new index 6.
        var adIdx = items.indexOfFirst { it is AdItem }
        while (adIdx != -1) {
            items.removeAt(adIdx)
            adapter.notifyItemRemoved(adIdx)
            adIdx = items.indexOfFirst { it is AdItem }
        }
        // The view model's lists are cleared of ads as well, so later refreshes do not bring them
        // back.
        viewModel.allTrainings.removeAll { it is AdItem }
        viewModel.filteredTrainings.removeAll { it is AdItem }
        // If the user was resting on an ad, the list is not scrolled.
        if (currentItem !is AdItem) {
            layoutManager.scrollToPosition(adapter.items.indexOf(currentItem))
        }
    }

    /**
     * A workout the feed started has ended: it counts as done (the first one offers gold to
     * non-subscribers, every third one from the first week on brings the after-workout survey, once
     * a day), the hearts show the user's count, and the plan's workout sets the last workout date
     * that the workout card's timer reads. A new subscription reloads the feed, changed favourites
     * redraw its cards.
     */
    private fun onWorkoutFinished(bundle: Bundle) {
        if (bundle.containsKey("key_bundle_workout_finish_date")) {
            // The done count is raised and saved before anything reads it, so the first completed
            // workout has count 1.
            val doneCount = HeartsRepository.getWorkoutDoneCount() + 1
            HeartsRepository.putPreference(HeartsRepository.prefs, "key_workout_done_count", doneCount)
            // Only the first workout opens the gold offer, and only for non-premium users.
            if (doneCount == 1 && !AdsManager.isPremium()) {
                navigateToSubscriptionOffer("first_workout")
            }
            val lastSurveyDate = HeartsRepository.getLastSurveyDate()
            val daysSinceFirstLaunch = DateFormats.toDays(Date().time - HeartsRepository.getFirstLaunchDate())
            // A stored -1 means no survey has run yet. Example: done count 6, first launch 9 days
            // ago, last survey yesterday: 6 % 3 is 0, 9 is at least 7, and yesterday is not today,
            // so the survey fires and the current time is saved.
            if (doneCount % 3 == 0 && daysSinceFirstLaunch >= 7 && (lastSurveyDate == -1L || !DateFormats.isToday(Date(lastSurveyDate)))) {
                val event = if (AdsManager.isPremium()) "after_workout_gold" else "after_workout"
                Talsano.enterScreen(event)
                Talsano.leaveScreen(event)
                HeartsRepository.putPreference(HeartsRepository.prefs, "key_last_survey_date", Date().time)
            }
            if (!AdsManager.isPremium()) {
                setHeartsCount(AdsManager.currentUser?.hearts ?: 5)
            }
            // A single training or the user's own workout leaves the plan's workout as it is.
            // The view model keeps it, so a view built again (after the gold offer) shows it too.
            if (bundle.getString("key_bundle_workout_training") == null && !bundle.getBoolean("key_is_my_workout", false)) {
                viewModel._lastWorkoutDate.post(Date(bundle.getLong("key_bundle_workout_finish_date")))
            }
        }
        if (bundle.containsKey("key_request_user_subscribed")) {
            // A subscription reported along with the workout result rebuilds the feed and reloads
            // the last workout time.
            viewModel.createFeedAndGetLastWorkoutTime()
        }
        bundle.getStringArray("key_bundle_workout_changed_favorites")?.let { changed ->
            binding.rvFeed.post { adapter.notifyItemRangeChanged(0, adapter.items.size, changed) }
        }
    }

    fun setHeartsCount(count: Int) {
        // The count becomes the level of the hearts drawable, so the image can differ for each
        // count, and the number is shown beside it.
        binding.imgUserHearts.setImageLevel(count)
        binding.tvUserHearts.text = count.toString()
    }

    fun showUnlimitedHearts() {
        // Hides the crown and the offer card, and shows a gold heart with the infinity text.
        binding.layoutOfferCard.visibility = View.GONE
        binding.imgCrown.visibility = View.GONE
        binding.tvUserHearts.text = getString(R.string.infinity)
        binding.imgUserHearts.setImageResource(R.drawable.ic_heart_gold)
        binding.imgUserHearts.visibility = View.VISIBLE
        binding.tvUserHearts.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result launchers must be registered before the fragment is started, which is why this
        // happens in onCreate. The permission result itself is ignored.
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {}
        val permissionLauncher = registerNotificationPermission(this) { }
        // The child NotificationPromptDialog sends this result, and the system permission request
        // follows.
        childFragmentManager.setFragmentResultListener("notification_prompt_request", this) { _, _ ->
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Runs only on a fresh creation, not when the fragment is restored after recreation, so
        // the analytics and counters run once per new fragment.
        if (savedInstanceState == null) {
            // Subscribers report their number of distinct favourites, or 0 with no user; others
            // report null.
            analytics.setFavoriteCount(
                if (AdsManager.isSubscribed())
                    AdsManager.currentUser?.favoriteTrainings?.distinct()?.size ?: 0
                else null
            )
            val prefs = HeartsRepository.prefs
            // The first-view event is logged once, on phones only, and then flagged in
            // preferences.
            if (!prefs.getBoolean("key_feed_first_view_logged", false) && !isTablet()) {
                HeartsRepository.putPreference(prefs, "key_feed_first_view_logged", true)
                analytics.logFirstView()
            }
        }
        if (savedInstanceState == null) {
            // Example: the third fresh creation makes the count 3, so the survey fires unless one
            // already ran today.
            val count = HeartsRepository.getAppOpenCount() + 1
            val prefs = HeartsRepository.prefs
            HeartsRepository.putPreference(prefs, "key_app_open_count", count)
            val lastSurveyDate = HeartsRepository.getLastSurveyDate()
            // Survey trigger on every third app open, at most once a day
            if (count % 3 == 0 && (lastSurveyDate == -1L || !DateFormats.isToday(Date(lastSurveyDate)))) {
                Talsano.enterScreen("app_open")
                Talsano.leaveScreen("app_open")
                HeartsRepository.putPreference(prefs, "key_last_survey_date", Calendar.getInstance().time.time)
            }
        }

        // Built before the user checks, so everything that later reads the plan has a helper, even
        // after the early returns below.
        workoutLogicHelper = createWorkoutLogicHelper(WorkoutPlanType.fromKey(AdsManager.currentUser?.plan))

        // No user is loaded. With a signed-in Firebase user, the account is reloaded and the rest
        // is skipped; uid lets onResume retry while the user is still missing. With no Firebase
        // user, the sign-in screen opens and this activity finishes.
        if (AdsManager.currentUser == null) {
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            if (firebaseUser != null) {
                analytics.logUserReload()
                uid = firebaseUser.uid
                viewModel.reloadAccount(firebaseUser.uid)
                return
            }
            startActivity(
                Intent(
                    requireActivity(),
                    AuthActivity::class.java
                ).apply {
                    putExtra("entryPath", "C")
                }
            )
            requireActivity().finish()
            return
        }
        viewModel.checkIsSubscribed()
        viewModel.createFeedAndGetLastWorkoutTime()
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists for this receiver
        // intent and request code 3001. That case is taken to mean no hearts reset alarm is set
        // yet. Subscribers get no alarm.
        if (PendingIntent.getBroadcast(
                requireContext(),
                3001,
                Intent(requireActivity(), ResetHeartsAlarmReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            ) == null && !AdsManager.isSubscribed()
        ) {
            scheduleHeartsResetAlarm(requireContext())
        }
        // The reminder uses the first slot's start hour, so the plan must have at least one slot.
        scheduleWorkoutReminder(requireContext(), workoutLogicHelper.slots()[0].startHour, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Before the view is built, the free gold screen opens when the remote flag is on and the
        // popup has not been seen. The container is used to find the nav controller, since this
        // fragment has no view yet.
        if (appContainer().remoteConfig().config.getBoolean("open_gold_features")) {
            if (!HeartsRepository.prefs.getBoolean("key_free_gold_popup_seen", false)) {
                val args = bundleOf()
                val currentView = container
                if (currentView != null && isAdded && !parentFragmentManager.isStateSaved) {
                    val navController = Navigation.findNavController(currentView)
                    if (navController.currentDestination?.getAction(R.id.action_feedFragment_to_freeGoldFragment) != null) {
                        runCatching {
                            navController.navigate(R.id.action_feedFragment_to_freeGoldFragment, args, null)
                        }
                    }
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Teardown undoes setupViews: the timer stops, the kept scroll listener is removed, both
        // adapters are detached, the balloon and dialog are dismissed, and the layout listener is
        // removed. The forced unwrap expects setupViews to have set the scroll listener.
        binding.tvWorkoutTimer.stop()
        binding.rvFeed.removeOnScrollListener(scrollListener!!)
        scrollListener = null
        binding.rvFeed.adapter = null
        binding.rvFilters.adapter = null
        balloon?.dismiss()
        balloon = null
        firstTrainingDialog?.dismiss()
        firstTrainingDialog = null
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The card is recomputed from the current preferences and favourites. A reload is retried
        // while onCreate left a uid but no user has arrived.
        updateMyWorkoutCard()
        uid?.let {
            if (AdsManager.currentUser == null) {
                viewModel.reloadAccount(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launch extras are removed once handled, so the same notification does not act again when
        // the view is created anew.
        val intent = requireActivity().intent
        run handleIntent@{
            if (intent == null) return@handleIntent
            val type = intent.getStringExtra("key_notification_type")
            if (type != null) {
                // On tablets all four extras are dropped and nothing opens. The return leaves the
                // whole block, so the pending screening step below is skipped too.
                if (isTablet()) {
                    intent.removeExtra("key_notification_type")
                    intent.removeExtra("key_notification_action")
                    intent.removeExtra("key_screening_check_number")
                    intent.removeExtra("key_is_calendar_deeplink")
                    return@handleIntent
                }
                if (type == NotificationType.REMINDER_NOTIFICATION.key) {
                    intent.removeExtra("key_notification_type")
                    val trainings = workoutLogicHelper.workouts()
                    val action = intent.getStringExtra("key_notification_action")
                    intent.removeExtra("key_notification_action")
                    // With the action "start", the first plan training is dropped. Example: [A, B,
                    // C] becomes [B, C].
                    startWorkouts(if (action == "start") trainings.drop(1) else trainings)
                } else if (type == NotificationType.BREAK_EYE.key || type == NotificationType.BREAK_BLINK.key) {
                    intent.removeExtra("key_notification_type")
                    intent.removeExtra("key_notification_action")
                    // The break kind whose notification type matches picks the training, which
                    // runs for 60000 ms.
                    val kind = BreakKind.entries.firstOrNull { it.notificationType.key == type }
                    if (kind != null) {
                        startWorkouts(listOf(WorkoutTraining(kind.trainingType.key, 60000L)))
                    }
                } else if (type == "screening") {
                    intent.removeExtra("key_notification_type")
                    // A missing check number defaults to 1. The extra is removed, so the step
                    // below finds nothing pending.
                    val checkNum = intent.getIntExtra("key_screening_check_number", 1)
                    intent.removeExtra("key_screening_check_number")
                    val currentView = this.view
                    if (currentView != null && isAdded && !parentFragmentManager.isStateSaved) {
                        val navController = Navigation.findNavController(currentView)
                        if (navController.currentDestination?.getAction(R.id.action_global_screeningCheck) != null) {
                            runCatching {
                                val args = Bundle()
                                args.putInt("checkNumber", checkNum)
                                navController.navigate(R.id.action_global_screeningCheck, args, null)
                            }
                        }
                    }
                }
            }
            // A check number still present without a screening notification opens the screening
            // check; -1 or 0 means none.
            val pendingCheckNum = intent.getIntExtra("key_screening_check_number", -1)
            if (pendingCheckNum > 0) {
                intent.removeExtra("key_screening_check_number")
                val currentView = this.view
                if (currentView != null && isAdded && !parentFragmentManager.isStateSaved) {
                    val navController = Navigation.findNavController(currentView)
                    if (navController.currentDestination?.getAction(R.id.action_global_screeningCheck) != null) {
                        runCatching {
                            val args = Bundle()
                            args.putInt("checkNumber", pendingCheckNum)
                            navController.navigate(R.id.action_global_screeningCheck, args, null)
                        }
                    }
                }
            } else if (intent.getBooleanExtra("key_is_calendar_deeplink", false)) {
                intent.removeExtra("key_is_calendar_deeplink")
                // A calendar deep link starts the plan's workouts only when no next training date
                // is pending.
                if (nextTrainingDate == null) {
                    startWorkouts(workoutLogicHelper.workouts())
                }
            }
        }

        val context = requireContext()
        // The primer is considered only when the remote flag is on and the stored segment is "t".
        // It shows after the first session when it was never asked before, notifications are off,
        // the device is a phone, and no prompt is already attached.
        if (appContainer().remoteConfig().isNotificationPrimerEnabled() &&
            context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).getString("segment", null) == "t"
        ) {
            val shouldShow = HeartsRepository.isFirstSessionCompleted()
                && context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).getInt("primer_asks", 0) <= 0
                && !NotificationManagerCompat.from(context).areNotificationsEnabled()
                && !isTablet()
                && childFragmentManager.findFragmentByTag("NotificationPromptDialog") == null
            if (shouldShow) {
                analytics.log("primer", "try_before")

                NotificationPromptDialog()
                    .apply { arguments = bundleOf("first_session" to true) }
                    .show(childFragmentManager, "NotificationPromptDialog")
            }
        }
    }

    fun showFirstTrainingStart() {
        // Puts the card into its ready state: no countdown (-1), the time text becomes a train
        // button, and the card blinks.
        timerMillis = -1
        binding.tvWorkoutTimer.visibility = View.GONE
        binding.tvTime.visibility = View.VISIBLE
        binding.tvTime.text = getString(R.string.first_training_popup_train_button)
        binding.tvTime.isEnabled = true
        binding.layoutWorkout.isActivated = true
        binding.tvTime.setOnClickListener { startWorkouts(workoutLogicHelper.workouts()) }
        binding.imgWorkout.visibility = View.GONE
        binding.lvWorkout.visibility = View.GONE
        binding.layoutWorkout.isEnabled = true
        startBlinkAnimation()
    }

    private fun setGreeting(isNextTraining: Boolean) {
        // The header shows the formatted day, followed by the first word of the name when there is
        // one and it is not blank.
        val today = DateFormats.formatDay(Date(System.currentTimeMillis()))
        val displayName = AdsManager.currentUser?.displayNameFirstWord
        val greeting = if (displayName != null && !displayName.isBlank()) "$today, $displayName" else today
        // The first-training message takes priority while the intro is not skipped and no workout
        // is recorded. Otherwise the message depends on whether training is open now.
        val firstTraining = !HeartsRepository.isIntroSkipped() && lastTrainingTime == null
        binding.greetingTv.text = greeting
        binding.messageTv.text = if (firstTraining) getString(
            R.string.greeting_message_first_training
        ) else {
            if (isNextTraining) getString(R.string.greeting_message_training_of_the_day, today) else getString(R.string.greeting_message_more_exercises)
        }
    }

    /**
     * Decides whether the workout card is locked until a next plan date or open now. Subscribers
     * skip the lock when train anytime is on. With a date, the card shows a countdown when 5 hours
     * or less remain and the clock time beyond that; without a date it shows the train button.
     */
    private fun updateTrainingTimer() {
        val trainAnytime = appContainer().remoteConfig().getBoolean("train_anytime_enabled")
        val subscribed = AdsManager.isSubscribed()
        var date: Date? = null
        if (!trainAnytime || !subscribed) {
            val planHelper = workoutLogicHelper
            val lastTime = lastTrainingTime
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val now = calendar.time
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // The plan helper maps the current hour to a day part. A "rest" part with no recorded
            // workout sets a next date.
            val dayPart = planHelper.dayPart(hour)
            if (lastTime == null) {                      // Процедура, если первая тренировка юзера
                if (dayPart == "rest") {
                    date = planHelper.nextDate(hour)
                }
            } else if ((now.time - lastTime.time) / 1000 / 60 / 60 > 8L) {   // если завершил последнюю тренировку больше 8 часов назад
                if (dayPart == BasicPlanWorkoutLogicHelper.Companion.DayPart.REST.key) {
                    date = planHelper.nextDate(hour)
                }
            } else {                                      // если завершил последнюю тренировку недавно
                val lastCalendar = Calendar.getInstance()
                lastCalendar.time = lastTime
                // A recent workout locks the card while the current day part is the same one the
                // workout was done in, or while the current part is rest.
                if (dayPart == planHelper.dayPart(lastCalendar.get(Calendar.HOUR_OF_DAY)) || dayPart == "rest") {
                    date = planHelper.nextDate(hour)
                }
            }
        }
        nextTrainingDate = date
        if (date != null) {
            setGreeting(false)

            binding.tvWorkoutTimer.visibility = View.VISIBLE
            binding.imgWorkout.visibility = View.GONE
            binding.lvWorkout.visibility = View.GONE
            // A locked card stays tappable only when the locked offer applies.
            binding.layoutWorkout.isEnabled = isLockedOfferAvailable()
            binding.layoutWorkout.isActivated = false

            timerMillis = nextTrainingDate!!.time - System.currentTimeMillis()

            // Example: 5 h 40 min left gives 5 and starts the countdown; 6 h 10 min gives 6 and
            // shows the clock time instead.
            if (timerMillis / 1000 / 60 / 60 <= 5L) { // лимит 5 часов
                binding.tvWorkoutTimer.start(timerMillis, true)
                // When the countdown ends, the card is evaluated again.
                binding.tvWorkoutTimer.setOnTimerFinishListener {
                    updateTrainingTimer()
                }
                binding.tvWorkoutTimer.visibility = View.VISIBLE
                binding.tvTime.visibility = View.GONE
            } else {
                binding.tvWorkoutTimer.visibility = View.GONE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.isEnabled = false
                binding.tvTime.text = DateFormats.formatTime(nextTrainingDate!!)
            }
            // A locked card does not blink.
            binding.layoutWorkout.clearAnimation()
            return
        }
        setGreeting(true)
        showFirstTrainingStart()
    }

    /**
     * Logs the check, then navigates by deep link with the check number in the path. Any failure
     * is swallowed.
     */
    private fun openScreeningCheck(checkNumber: Int) {
        analytics.logScreening(checkNumber)
        val uri = Uri.parse("visionup://screening/check/$checkNumber")
        val request = NavDeepLinkRequest(uri, null, null)
        runCatching { findNavController().navigate(request) }
    }

    private fun startSingleTraining(
        trainingType: String,
    ) {
        // A single training lasts 60000 ms. The activation callback decides (premium, hearts), then
        // starts it directly.
        val workouts = listOf(WorkoutTraining(trainingType, 60000L))
        (requireActivity() as MainActivity).startWorkoutsWithCallback(workouts, TrainingActivationCallback(this, trainingType))
    }

    private fun toggleFavoriteTraining(trainingId: String) {
        // With no user or no favourites list, the training counts as not a favourite, so the
        // request adds it.
        val favorites = AdsManager.currentUser?.favoriteTrainings
        val isFavorite = favorites?.contains(trainingId) ?: false
        viewModel.updateFavoriteTrainingState(!isFavorite, trainingId)
    }

    /**
     * My Workout player promo card.
     */
    private fun updateMyWorkoutCard() {
        // Called from layout passes, feed events and onResume, so it returns quietly when the view
        // is gone.
        if (!isAdded || view == null) return
        val inFavorites = HeartsRepository.getFeedFilterKey() == TrainingFilterType.FAVORITES.key
        val favorites = AdsManager.currentUser?.favoriteTrainings
        val flashing = FavoritesHelper.resolve(HeartsRepository.prefs.getString("key_flashing_choice", null), favorites)
        val favoritesEnabled = appContainer().remoteConfig().getBoolean("favorites_workout_enabled")
        val isSubscribed = AdsManager.isSubscribed()
        // The card is shown only to subscribers who have favourites enabled.
        if (!favoritesEnabled || !isSubscribed) {
            binding.layoutMyWorkoutCard.visibility = View.GONE
            return
        }
        // Two or more resolved trainings make a play card, and a tap runs them all at 60000 ms
        // each. With fewer, the favourites filter shows a hint with no click action; any other
        // filter hides the card.
        if (flashing.size >= 2) {
            binding.tvMyWorkout.text = getString(R.string.my_workout_play, flashing.size)
            binding.layoutMyWorkoutCard.setOnClickListener {
                startWorkouts(flashing.map { WorkoutTraining(it, 60000L) })
            }
            binding.layoutMyWorkoutCard.visibility = View.VISIBLE
        } else if (inFavorites) {
            binding.tvMyWorkout.text = getString(R.string.my_workout_hint)
            binding.layoutMyWorkoutCard.setOnClickListener(null)
            binding.layoutMyWorkoutCard.visibility = View.VISIBLE
        } else {
            binding.layoutMyWorkoutCard.visibility = View.GONE
        }
    }

    fun startWorkouts(
        workouts: List<WorkoutTraining>,
        dialogResultExtras: Bundle? = null,
        direct: Boolean = false,
    ) {
        // Stops the blink and moves the ad slot to just below the first fully visible item (index
        // 0 when none is, since -1 + 1 is 0), then requests an ad.
        binding.layoutWorkout.clearAnimation()
        adPosition = layoutManager.findFirstCompletelyVisibleItemPosition() + 1
        loadAdIfNeeded()
        val activity = requireActivity() as MainActivity
        // direct passes the given workouts straight to startWorkoutsDirect. Otherwise
        // startWorkoutsWithCallback hands back trainings, and those are started.
        if (direct) {
            activity.startWorkoutsDirect(dialogResultExtras, workouts)
            return
        }
        activity.startWorkoutsWithCallback(workouts) { trainings ->
            activity.startWorkoutsDirect(dialogResultExtras, trainings)
        }
    }

    companion object {
        /**
         * True only when both remote flags are on, the wall cohort is unset, "legacy" or "soft1",
         * and the effective entitlement equals false. Example: the cohort "soft2" gives false
         * whatever the flags are.
         */
        fun isLockedOfferAvailable(): Boolean {
            val config = appContainer().remoteConfig()
            val lockedOfferEnabled = config.getBoolean("train_locked_offer_enabled")
            val trainAnytimeEnabled = config.getBoolean("train_anytime_enabled")
            val cohort = HeartsRepository.prefs.getString("key_wall_cohort", null)
            val entitled = EntitlementManager.getEffectiveEntitlement()
            return lockedOfferEnabled && trainAnytimeEnabled &&
                (cohort == null || cohort == "legacy" || cohort == "soft1") &&
                entitled == false
        }
    }
}
