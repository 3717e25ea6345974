/*
 * Runs a multi-step eye workout: it reads the trainings and flags from the launching intent into a
 * WorkoutViewModel, adds up one countdown for the whole workout, and shows each training's
 * instructions in a nav host with slide animations. Fragments in that nav host report back through
 * fragment-result keys, which the activity turns into view model calls, music pause and resume,
 * navigation to the summary, or finishing with a result. Background music is a looping
 * MediaPlayer, streamed over Wi-Fi or bundled; it plays only when the music and audio preferences
 * are both on and isMusicAllowed is set. isPaused, isMusicAllowed and mediaPlayer are shared by
 * the click handlers, the fragment listeners and the lifecycle callbacks. onStart, onStop, onPause
 * and onResume keep the timer and music in step with visibility, and the result intent carries the
 * finish date, changed favorites and subscription state.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig.MusicUrl
import com.dalbenex.eyecareplus.customview.TimerTextView
import com.dalbenex.eyecareplus.databinding.LayoutTrainingControlsBinding
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.trainings.model.TimerState
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import com.dalbenex.eyecareplus.util.UrlUtils
import com.dalbenex.eyecareplus.workout.model.GlassesPrompt
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.ActivityWorkoutBinding
import unnamed.AnalyticsLogger
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import unnamed.InsetsHost
import unnamed.ScreenSize
import unnamed.StartTrainingRunnable
import unnamed.TrainingDurations
import unnamed.UserSession
import unnamed.ViewModelLoader
import unnamed.ViewUtils
import unnamed.WatchAdClickListener
import unnamed.WorkoutViewModelFactory
import unnamed.WorkoutPreparedListener

class WorkoutActivity : InsetsHost() {
    /**
     * Posted on the main handler 3 seconds after onCreate and removed in onDestroy, so it cannot
     * run once the activity is destroyed.
     */
    val startRunnable = StartTrainingRunnable(this, 20)
    var handler: Handler? = null
    lateinit var binding: ActivityWorkoutBinding
    lateinit var viewModel: WorkoutViewModel
    lateinit var navHostFragment: NavHostFragment
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var navOptions: NavOptions
    private lateinit var timerTextView: TimerTextView
    /**
     * Whole-workout time in milliseconds, computed once in onCreate and given to the timer when
     * the first training starts.
     */
    private var totalDuration: Long = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Gate checked by playMusicIfReady. It is set right away for the bundled track and left to the
     * prepared listener for a streamed one. onDestroy also reads it to decide whether stop() is
     * called before release.
     */
    var isMusicAllowed: Boolean = false
    private var musicJob: Job? = null
    /**
     * True while the user's pause layer or a subscription offer is up; onResume and
     * resumeFromPause read it so music is not restarted underneath them.
     */
    private var isPaused: Boolean = false
    var isMusicStarted: Boolean = false

    /**
     * Lazy, so viewModel is first read when the controls are set up in onCreate, after it has been
     * assigned. Intro workouts get no pause, skip or resume handling.
     */
    private val areControlsEnabled by lazy {
        !viewModel.isIntroWorkout
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for the whole workout, since trainings run without touch input.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Each view is looked up and checked by hand, so a layout lacking one of these IDs fails
        // at once with the resource name in the message. The nav host and paused-text views are
        // only checked, not kept.
        val view = layoutInflater.inflate(R.layout.activity_workout, null, false)
        val imgResume = ViewUtils.findChildView(R.id.img_resume, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_resume))
        val layoutPaused = ViewUtils.findChildView(R.id.layout_paused, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_paused))
        ViewUtils.findChildView(R.id.nav_host_fragment_workout, view) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_host_fragment_workout))
        val controlsView = ViewUtils.findChildView(R.id.training_controls, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.training_controls))
        val trainingControls = LayoutTrainingControlsBinding.bind(controlsView)
        ViewUtils.findChildView(R.id.tv_paused, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_paused))
        val root = view as ConstraintLayout
        binding = ActivityWorkoutBinding(root, imgResume, layoutPaused, trainingControls, root.findViewById(R.id.view_overlay))
        setContentView(root)
        if (ScreenSize.width <= 0 || ScreenSize.height <= 0) {
            val rootView = binding.root
            rootView.viewTreeObserver.addOnGlobalLayoutListener {
            }
        }

        // Remote config holds a JSON list of music entries. Any parse error gives null, and
        // randomOrNull gives null for an empty list, so randomUrl may be null.
        val musicList = try {
            val url = EyeCarePlusApplication.getInstance().remoteConfig.getString("bg_music_urls")
            val musicUrlList: List<MusicUrl> =
                GsonBuilder().create().fromJson(url, object : TypeToken<List<MusicUrl>>() {}.type)
            musicUrlList
                .map { it.url }
                .toCollection(ArrayList())
        } catch (e: Exception) {
            null
        }

        val randomUrl = musicList?.randomOrNull()

        // Setup runs in a coroutine and may finish after the rest of onCreate; playback waits on
        // isMusicAllowed rather than on this call.
        setupBackgroundMusic(randomUrl)

        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_workout) as NavHostFragment

        // Used for every move to the instructions screen: new screens slide in from the right, and
        // popped ones slide back out to the right.
        navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        val window = window
        // Hides the status and navigation bars again whenever insets or system UI visibility
        // change, so bars the user swipes in do not stay.
        val onSystemUiChanged: () -> Unit = {
            WindowCompat.getInsetsController(window, window.decorView)
                .hide(WindowInsetsCompat.Type.systemBars())
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up the insets listener is used, and the insets still go through
            // decorView.onApplyWindowInsets so the default handling runs.
            window.decorView.setOnApplyWindowInsetsListener { decorView, insets ->
                onSystemUiChanged()
                decorView.onApplyWindowInsets(insets)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.setOnSystemUiVisibilityChangeListener {
                onSystemUiChanged()
            }
        }

        // Each listener is tied to this activity's lifecycle and fires when a fragment in the nav
        // host sets a result under its key on the child fragment manager.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_training_finished",
            this
        ) { _, _ ->
            viewModel.finishCurrentTraining()
        }
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_navigate_summary",
            this
        ) { _, _ ->
            navigateToSummary()
        }

        // resumeFromPause returns early unless isPaused is already true, and the paused key below
        // does not set it, so this key only acts after the pause button or an offer has set the
        // flag.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_training_resumed",
            this
        ) { _, _ ->
            resumeFromPause()
        }

        // Only the music is paused here; the timer and isPaused are left as they are.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_training_paused",
            this
        ) { _, _ ->
            pauseMusic()

        }

        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_training_leave",
            this
        ) { _, _ ->
            finishWithResult()
        }

        // With isPaused set, onResume does not restart music when the user comes back from the
        // offer screen.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_subscription_offer_opened",
            this
        ) { _, _ ->
            isPaused = true
        }

        // Clearing the flag does not restart music itself; that happens on the next onResume or
        // resume.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_subscription_offer_closed",
            this
        ) { _, _ ->
            isPaused = false
        }

        // setFinishResult does nothing until finishDate has a value, so this only updates a result
        // for a workout that already has a finish date.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_user_subscribed",
            this
        ) { _, _ ->
            setFinishResult()
        }

        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_subscribe_after_favorite",
            this,
            SubscribeAfterFavoriteListener(this)
        )

        navHostFragment.childFragmentManager.setFragmentResultListener(
            "key_request_show_favorite_tooltip",
            this
        ) { _, _ ->

        }

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A training on screen asks first, with its cancel sheet (BaseTrainingFragment
                // listens under key_request_back_pressed); elsewhere back leaves the workout.
                val fragments = navHostFragment.childFragmentManager
                if (fragments.primaryNavigationFragment is BaseTrainingFragment<*>) {
                    fragments.setFragmentResult("key_request_back_pressed", Bundle())
                } else {
                    finishWithResult()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        timerTextView = binding.trainingControls.tvWorkoutTime

        // Trainings come from WorkoutActivityArgs when a "trainings" key is present, otherwise
        // from a serializable list under key_workout_trainings. The cast to List<WorkoutTraining>
        // is unchecked, so its elements are not checked here, and no extras or a non-list value
        // give an empty list.
        val workoutTrainings: List<WorkoutTraining> = intent?.extras?.let { bundle ->
            // The navigation actions pass the trainings as WorkoutActivityArgs.
            if (bundle.containsKey("trainings")) return@let WorkoutActivityArgs.fromBundle(bundle).trainings.toList()
            val trainings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("key_workout_trainings", ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("key_workout_trainings") as? ArrayList<*>
            }
            @Suppress("UNCHECKED_CAST")
            trainings as? List<WorkoutTraining>
        } ?: emptyList()

        // The factory lambda gets the trainings read above.
        viewModel = ViewModelLoader.load(this, WorkoutViewModel::class.java) {
            WorkoutViewModelFactory(workoutTrainings).create(WorkoutViewModel::class.java)
        }
        // Either of the two keys marks an intro workout; each flag defaults to false when extras
        // or the key are missing.
        viewModel.isIntroWorkout = intent.extras?.let { it.getBoolean("key_is_intro_workout") || it.getBoolean("isIntroWorkout") } ?: false
        viewModel.isTrialSession = intent.extras?.getBoolean("key_is_trial_session") ?: false
        viewModel.isMyWorkout = intent.extras?.getBoolean("key_is_my_workout") ?: false
        // no favorites for a guest in the intro workout
        binding.trainingControls.imgFavorite.visibility =
            if (UserSession.user == null && viewModel.isIntroWorkout) View.GONE else View.VISIBLE
        viewModel.trialPathFixesEnabled =
            EyeCarePlusApplication.getInstance().remoteConfig.isEnabled("trial_path_fixes_enabled")

        val trainings = viewModel.trainings()

        // The glasses-prompt count depends on the training keys and two flags: rescue when a trial
        // session has the remote trial fixes on, defaultFirst for any trial or intro workout.
        val keys = viewModel.trainings().map { it.key }
        val rescue = viewModel.isTrialSession && viewModel.trialPathFixesEnabled
        val defaultFirst = viewModel.isTrialSession || viewModel.isIntroWorkout
        val glassesSwapsTotal = GlassesPrompt.countPrompts(keys, rescue, defaultFirst)

        // Sum of every training's content time, in the same milliseconds as the timer. Example:
        // three trainings of 60 000 ms and two prompts give 2×3 000 + 3×4 000 + 180 000 = 198 000
        // ms.
        val contentDuration: Long = trainings.fold(0L) { acc, w ->
            acc + TrainingDurations.durationOf(w)
        }

        // every glasses prompt adds 3 s, every training 4 s on top of its content
        totalDuration = glassesSwapsTotal * 3_000L + (trainings.size * 4_000L + contentDuration)

        // A missing or non-list extra gives an empty list; the view model then plays the default plan.
        startTraining(viewModel.trainings()[0])


        // The voice icons mirror the stored audio setting; toggleVoice keeps them in step later.
        if (SharedPreferencesHelper.isAudioOn()) {
            binding.trainingControls.lvVoiceOn.visibility = View.VISIBLE
            binding.trainingControls.imgVoiceOff.visibility = View.GONE
        } else {
            binding.trainingControls.lvVoiceOn.visibility = View.GONE
            binding.trainingControls.imgVoiceOff.visibility = View.VISIBLE
        }

        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(startRunnable, 3000)

        binding.trainingControls.lvVoiceOn.setOnClickListener {
            toggleVoice()
        }

        binding.trainingControls.imgVoiceOff.setOnClickListener {
            toggleVoice()
        }

        binding.trainingControls.imgFavorite.setOnClickListener(FavoriteClickListener(this))

        // Skip is shown only when there is more than one training to move to.
        if (areControlsEnabled) {
            binding.trainingControls.imgPause.visibility = View.VISIBLE
            binding.trainingControls.imgSkip.visibility =
                if (viewModel.trainings().size > 1) View.VISIBLE else View.GONE

            // The pause path stops the current training fragment and its countdown, the music and
            // the overall timer, then covers the screen with the paused layer.
            binding.trainingControls.imgPause.setOnClickListener {
                isPaused = true
                getCurrentTrainingFragment()?.apply {
                    isPausedByUser = true
                    pauseTraining()
                    stopCountdown()
                }
                pauseMusic()
                timerTextView.pause()
                binding.layoutPaused.visibility = View.VISIBLE
            }

            binding.trainingControls.imgSkip.setOnClickListener(WatchAdClickListener(this))

            // Background of paused content should never close overlay
            binding.layoutPaused.setOnClickListener {
                // intentionally blank to consume clicks so the user can't close the layer accidentally
            }

            // The timer starts again from the time it had left before resumeFromPause resumes the
            // fragment and music.
            binding.imgResume.setOnClickListener {
                timerTextView.start(timerTextView.remainingMillis, false)
                resumeFromPause()
            }
        }

        viewModel.favoriteKey.observe(this, Observer { workoutKey: String ->
            updateFavoriteIcon(workoutKey)
        })

        // Any finish date posted by the view model is written into the result at once, so the
        // caller gets it however the activity later closes.
        viewModel.finishDate.observe(this, Observer {
            setFinishResult()
        })

        viewModel.trainingEvents.observe(this, Observer { TrainingStatusObserver(this).invoke(it) })

        binding.root.setOnClickListener {
        }
        // The interstitial is loaded only for non-intro workouts with several trainings, with
        // AnalyticsLogger as the load callback.
        if (!viewModel.isIntroWorkout && viewModel.trainings().size > 1) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, AnalyticsLogger(this))
        }
    }

    /**
     * The music job is cancelled first: a setup still waiting on the network checks will not build
     * a player after this point, because it checks isActive before creating one.
     */
    override fun onDestroy() {
        // Cancel music coroutine
        musicJob?.cancel()
        // Remove handlers
        handler?.removeCallbacks(startRunnable)
        // Clean up MediaPlayer
        mediaPlayer?.let {
            // isMusicAllowed turns true once the player is prepared. A player that never
            // got there is therefore reset and released without stop().
            if (isMusicAllowed) {
                it.stop()
            }
            it.reset()
            it.release()
        }
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Music pauses whenever the activity leaves the foreground; onResume restarts it unless the
     * workout is paused.
     */
    override fun onPause() {
        super.onPause()
        pauseMusic()
    }

    /**
     * Plays the reverse of the opening slide on every exit, including finishWithResult and
     * finishTraining.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * For a trial, the value saved is total minus index minus one, floored at zero: 5 trainings at
     * index 1 give 3. If finishDate is set, the full finish result is used; otherwise RESULT_OK
     * goes out only when there are favorites or subscription extras, and with neither no result is
     * set.
     */
    private fun finishWithResult() {
        if (viewModel.isTrialSession) {
            val totalTrainings = viewModel.trainings().size
            val completedTrainings =
                totalTrainings - viewModel.trainingIndex.get() - 1
            EyeCarePlusApplication.getInstance().repository.saveTrialTrainingsLeft(if (completedTrainings < 0) 0 else completedTrainings)
        }
        val intent = Intent()
        if (viewModel.changedFavorites.isNotEmpty()) {
            intent.putExtra(
                "key_bundle_workout_changed_favorites",
                viewModel.changedFavorites.toTypedArray()
            )
        }
        if (viewModel.userSubscribed) {
            intent.putExtra(
                "key_request_user_subscribed", true
            )
        }
        if (viewModel.finishDate.value != null) {
            setFinishResult()
        } else if (intent.hasExtra("key_bundle_workout_changed_favorites") || intent.hasExtra(
                "key_request_user_subscribed"
            )
        ) {
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * A single training is reported by its key; a workout is reported as "intro" or as the name of
     * the user's plan type, with its first training key.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.trainings().size == 1) {
            EyeCarePlusApplication.getInstance().repository.onTrainingOpened(viewModel.trainings()[0].key)
        } else {
            val plan = if (viewModel.isIntroWorkout)
                "intro"
            else
                WorkoutPlanType.fromKey(UserSession.user?.plan).name
            val trainingKey = viewModel.trainings().firstOrNull()?.key


            EyeCarePlusApplication.getInstance().repository.onWorkoutOpened(plan, trainingKey)

        }


        if (!isPaused) {
            playMusicIfReady()
        }

    }

    /**
     * onStart restarts only a STOPPED timer, and onStop pauses only a STARTED one.
     */
    override fun onStart() {
        super.onStart()
        startTimerIfStopped()
    }

    override fun onStop() {
        super.onStop()
        if (timerTextView.timerState == TimerState.STARTED) {
            timerTextView.pause()
        }
    }

    /**
     * Streaming is used only when the device is on Wi-Fi and the URL is reachable. A streamed
     * player is prepared with prepareAsync and cannot play until the prepared listener runs;
     * MediaPlayer.create returns a prepared player or null. Both kinds loop at 0.2 volume on each
     * channel, and any exception leaves mediaPlayer null.
     */
    private fun setupBackgroundMusic(url: String?) {
        musicJob = lifecycleScope.launch {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val isWifi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            // remote music only over Wi-Fi and when the URL answers
            val isRemoteMusic = isWifi && UrlUtils.isUrlReachable(url)

            if (isActive) {
                try {
                    mediaPlayer = if (isRemoteMusic) {
                        MediaPlayer().apply {
                            setDataSource(url)
                            setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                            )
                            prepareAsync()
                        }
                    } else {
                        MediaPlayer.create(
                            EyeCarePlusApplication.getInstance().applicationContext,
                            R.raw.background_music4
                        )
                    }
                    mediaPlayer?.setVolume(0.2f, 0.2f)
                    mediaPlayer?.isLooping = true
                } catch (e: Exception) {
                    mediaPlayer = null
                }
                // The bundled track comes back prepared, so it may play at once.
                if (!isRemoteMusic && mediaPlayer != null) {
                    isMusicAllowed = true
                }
                // When remote music finishes preparing, start playing it
                mediaPlayer?.setOnPreparedListener(WorkoutPreparedListener(this@WorkoutActivity))
            }
        }
    }

    /**
     * completeWorkout runs in the activity's scope. True leads to the summary screen; false closes
     * the activity without setting a result here.
     */
    fun finishTraining() {
        lifecycleScope.launch {
            val isCompleted = viewModel.completeWorkout { }
            if (isCompleted) {
                navigateToSummary()
            } else {
                finish()
            }
        }
    }

    fun navigateToSummary() {
        navHostFragment.navController.navigate(ActionOnlyNavDirections(R.id.action_global_fragment_summary))
    }

    /**
     * launchWhenStarted holds the block until the activity is at least started. Non-trial workouts
     * of several trainings first show the overlay for two seconds. Then the whole-workout timer
     * starts and the first training's instructions open with no continue button and prompt 0.
     */
    private fun startTraining(workoutTraining: WorkoutTraining) {
        lifecycleScope.launchWhenStarted {
            if (!viewModel.isTrialSession && viewModel.trainings().size > 1) {
                showOverlay()
                delay(2_000)
                hideOverlay()
            }
            timerTextView.start(totalDuration, false)
            showTrainingInstructions(
                workoutTraining,
                false,
                viewModel.glassesPrompt(0)
            )
        }
    }

    /**
     * The dimmed cover shown for two seconds before a workout of several trainings starts.
     */
    private fun showOverlay() {
        binding.overlay.visibility = View.VISIBLE
    }

    /**
     * Public so code outside this activity can hide the cover as well.
     */
    fun hideOverlay() {
        binding.overlay.visibility = View.GONE
    }

    /**
     * Returns without a result until finishDate has a value. The date goes out as epoch
     * milliseconds, and the training key is added only for a single-training workout.
     */
    private fun setFinishResult() {
        val finishDate = viewModel.finishDate.value ?: return
        val intent = Intent().apply {
            putExtra("key_bundle_workout_finish_date", finishDate.time)
            if (viewModel.trainings().size == 1) {
                putExtra("key_bundle_workout_training", viewModel.trainings()[0].key)
            }
            if (viewModel.isMyWorkout) {
                putExtra("key_is_my_workout", true)
            }
            if (viewModel.changedFavorites.isNotEmpty()) {
                putExtra(
                    "key_bundle_workout_changed_favorites",
                    viewModel.changedFavorites.toTypedArray()
                )
            }
            if (viewModel.userSubscribed) {
                putExtra(
                    "key_request_user_subscribed", true
                )
            }
        }
        setResult(RESULT_OK, intent)
    }

    /**
     * The guard makes repeat calls harmless: the fragment and music resume only once for each
     * pause.
     */
    private fun resumeFromPause() {
        if (!isPaused) return
        isPaused = false
        binding.layoutPaused.visibility = View.GONE
        getCurrentTrainingFragment()?.apply {
            isPausedByUser = false
            resumeTraining()
        }
        playMusicIfReady()
    }

    /**
     * A no-op when background music is off in settings or the player is missing or already paused.
     */
    private fun pauseMusic() {
        if (SharedPreferencesHelper.isTrainingBackgroundMusicOn() && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }


    private fun startTimerIfStopped() {
        if (timerTextView.timerState == TimerState.STOPPED) {
            timerTextView.start(timerTextView.remainingMillis, false)
        }
    }

    /**
     * Tries the primary navigation fragment first, then the first child; it gives null when
     * neither is a training, for example on the instructions or summary screen.
     */
    private fun getCurrentTrainingFragment(): BaseTrainingFragment<*>? {
        return navHostFragment.childFragmentManager.primaryNavigationFragment as? BaseTrainingFragment<*>
            ?: navHostFragment.childFragmentManager.fragments.firstOrNull() as? BaseTrainingFragment<*>
    }

    /**
     * Each training starts on the instructions screen, which gets the training, whether to show a
     * continue button and the prompt's name as a string. The title, viewModel.currentTraining and
     * the favorite icon are then updated to match.
     */
    fun showTrainingInstructions(
        workoutTraining: WorkoutTraining,
        showContinueButton: Boolean,
        glassesPrompt: GlassesPrompt
    ) {
        val trainingType = TrainingType.fromKey(workoutTraining.key)
        val navController = navHostFragment.navController
        val bundle = bundleOf(
            "key_bundle_workout_training" to workoutTraining,
            "key_bundle_workout_show_continue" to showContinueButton,
            "key_bundle_workout_show_glasses_instruction" to glassesPrompt.name
        )

        navController.navigate(R.id.fragment_workout_instructions, bundle, navOptions)
        binding.trainingControls.tvTrainingName.text = getString(trainingType.titleResId)
        viewModel.currentTraining = workoutTraining
        updateFavoriteIcon(workoutTraining.key)
    }

    /**
     * The icon is highlighted only for a premium user whose favorites contain the key; no user, no
     * match or no premium all give the purple tint.
     */
    private fun updateFavoriteIcon(workoutKey: String) {
        val isFav = UserSession.user?.favoriteTrainings?.contains(workoutKey) == true
        val color = if (isFav && UserSession.isPremium())
            getColor(R.color.tequilla)
        else
            getColor(R.color.secondary_purple)
        binding.trainingControls.imgFavorite.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Flips the stored audio setting and refreshes the icons; turning audio on also tries to start
     * music, and turning it off pauses it.
     */
    private fun toggleVoice() {
        SharedPreferencesHelper.setAudioStatus(!SharedPreferencesHelper.isAudioOn())
        if (SharedPreferencesHelper.isAudioOn()) {
            binding.trainingControls.lvVoiceOn.visibility = View.VISIBLE
            binding.trainingControls.imgVoiceOff.visibility = View.GONE
            playMusicIfReady()
        } else {
            binding.trainingControls.lvVoiceOn.visibility = View.GONE
            binding.trainingControls.imgVoiceOff.visibility = View.VISIBLE
            pauseMusic()
        }
    }

    /**
     * All three conditions must hold; a null player makes this a no-op.
     */
    fun playMusicIfReady() {
        if (SharedPreferencesHelper.isTrainingBackgroundMusicOn() && SharedPreferencesHelper.isAudioOn() && isMusicAllowed) {
            mediaPlayer?.start()
        }
    }
}
