package com.dalbenex.eyecareplus.trainings.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.trainings.model.TimerState
import com.dalbenex.eyecareplus.ui.BaseFragment
import com.dalbenex.eyecareplus.util.TrainingShapesHelper
import unnamed.HeartsRepository
import unnamed.SoundPlayer
import unnamed.TrainingCountDownTimer
import kotlin.math.roundToInt

/**
 * Base class that is used for most screens during the training session.
 *
 * The training fragments were written against several names for this class and its hooks; the
 * aliases in unnamed/TrainingFragmentAliases.kt name this class, and the hook spellings below are
 * called from the one place each of them stands for.
 */
abstract class BaseTrainingFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseFragment<VB>(bindingInflater) {

    protected var trainingDuration: Long = 0
    protected var workoutShapeId: String? = null
    private var timerState: TimerState = TimerState.NOT_STARTED
    private lateinit var countDownTimer: TrainingCountDownTimer

    /**
     * Stays -1 until assigned; while it is -1, pauseTimer sends no paused result.
     */
    private var remainingTime: Long = -1L
    private var trainingCancelled = false
    private var subscriptionOfferOpened = false
    private var trainingFinished = false
    /**
     * Starts true, so the back-press and offer listeners ignore events until onResume has called
     * resumeTraining.
     */
    private var paused = true

    /**
     * Set by the workout host while its pause overlay is shown, so onResume leaves the training
     * paused.
     */
    var isPausedByUser = false
    lateinit var vibrator: Vibrator

    protected val soundPlayer = SoundPlayer()

    // Training length under the names the fragments read it by.
    val duration: Long get() = trainingDuration
    val elapsedMillis: Long get() = trainingDuration
    val totalDurationMillis: Long get() = trainingDuration
    @JvmName("trainingDurationMillis")
    fun getDurationMillis(): Long = trainingDuration

    // Screen measures, taken from the display before the setup hook runs.
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    @JvmField var viewWidth = 0
    @JvmField var viewHeight = 0

    /**
     * The moving object is a twentieth of the screen height.
     */
    @JvmField var objectSize = 0
    val containerHeight: Int get() = screenHeight
    val contentWidth: Int get() = screenWidth
    val contentHeight: Int get() = screenHeight
    val canvasWidth: Int get() = screenWidth
    val canvasHeight: Int get() = screenHeight
    val boardWidth: Int get() = screenWidth
    val boardHeight: Int get() = screenHeight
    val imageWidth: Int get() = objectSize

    /**
     * The workout host hides the system bars, so nothing is inset at the top.
     */
    val topInset = 0
    val translateDistance: Int get() = screenHeight / 3
    val translationRange: Int get() = translateDistance
    val translationDistance: Int get() = translateDistance

    // The sound player under the names the fragments use.
    val soundPreloader: SoundPlayer get() = soundPlayer
    val soundLoader: SoundPlayer get() = soundPlayer
    val audioPlayer: SoundPlayer get() = soundPlayer
    val rawResourcePreloader: SoundPlayer get() = soundPlayer
    val visionUpAudioPlayer: SoundPlayer get() = soundPlayer

    fun playSoundOrVibrate(@RawRes voiceRes: Int) {
        if (HeartsRepository.isSoundEnabled()) {
            soundPlayer.play(voiceRes)
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    fun playSound(@RawRes voiceRes: Int) = playSoundOrVibrate(voiceRes)
    fun playCommand(@RawRes voiceRes: Int) = playSoundOrVibrate(voiceRes)
    fun playInstruction(@RawRes voiceRes: Int) = playSoundOrVibrate(voiceRes)
    fun playRaw(@RawRes voiceRes: Int) = playSoundOrVibrate(voiceRes)
    fun playAudio(@RawRes voiceRes: Int) = playSoundOrVibrate(voiceRes)

    fun vibrator(): Vibrator = vibrator
    fun requireVibrator(): Vibrator = vibrator

    /**
     * The workout's shape (key_bundle_workout_shape_id, a drawable name), or a random shape when
     * none was passed.
     */
    fun objectDrawable(): Drawable {
        val shapeResId = workoutShapeId
            ?.let { resources.getIdentifier(it, "drawable", requireContext().packageName) }
            ?.takeIf { it != 0 }
            ?: TrainingShapesHelper.getRandomFillShape()
        return ContextCompat.getDrawable(requireContext(), shapeResId)!!
    }

    fun createObjectDrawable(): Drawable = objectDrawable()
    fun imageDrawable(): Drawable = objectDrawable()
    fun createObjectBitmap(): Bitmap = objectDrawable().toBitmap(objectSize, objectSize)
    fun loadBallBitmap(): Bitmap = createObjectBitmap()
    fun loadObjectBitmap(): Bitmap = createObjectBitmap()

    fun createCircleDrawable(): Drawable = ShapeDrawable(OvalShape()).apply {
        paint.color = ContextCompat.getColor(requireContext(), R.color.primary_pink)
        intrinsicWidth = objectSize
        intrinsicHeight = objectSize
    }

    // The setup hook under each name the fragments override; each runs once, after the binding.
    open fun setupTraining(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun onBindingCreated(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun onViewBound(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun onViewBindingCreated(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun onBindingReady(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun onViewReady(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun setUpView(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun setUpTraining(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}
    open fun onViewCreated(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB) {}

    // The countdown tick under each name; the argument is the whole seconds left.
    open fun onCountdownTick(timeLeft: Int) {}
    open fun onTick(secondsLeft: Int) {}
    open fun onProgress(secondsLeft: Int) {}
    open fun onStep(secondsLeft: Int) {}
    open fun onTimerTick(secondsLeft: Int) {}
    open fun updateCountdown(secondsLeft: Int) {}
    open fun onTrainingStep(secondsLeft: Int) {}
    open fun onLevelChanged(secondsLeft: Int) {}
    open fun showLeftEyeCue(secondsLeft: Int) {}

    /**
     * Starts or continues the exercise: the countdown, then the fragment's own animation.
     */
    open fun resumeTraining() {
        resumeTimer()
        onTrainingResumed()
        onTrainingResume()
    }

    open fun pauseTraining() {
        pauseTimer()
        onTrainingPaused()
        onTrainingPause()
    }

    /**
     * Runs when the countdown ends, before the finish is reported.
     */
    open fun stopTraining() {
        onTrainingStop()
    }

    open fun onTrainingResumed() {}
    open fun onTrainingResume() {}
    open fun onTrainingPaused() {}
    open fun onTrainingPause() {}
    open fun onTrainingStop() {}

    /**
     * The last step after the countdown; a fragment may play an end animation first and then call
     * super.
     */
    open fun playEndAnimation() {
        notifyTrainingFinished()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The default is 60000 ms when no duration argument is passed.
        trainingDuration =
            if (arguments != null && requireArguments().containsKey("key_bundle_training_duration")) {
                requireArguments().getLong("key_bundle_training_duration")
            } else {
                60000L
            }

        // An empty id becomes null, and a missing argument is null too.
        workoutShapeId =
            if (arguments?.getString("key_bundle_workout_shape_id") != "") {
                arguments?.getString("key_bundle_workout_shape_id")
            } else {
                null
            }
        // Positive asks the host to leave the training. Negative clears the cancelled flag and
        // restarts the countdown from remainingTime.
        setFragmentResultListener("key_request_dialog_result") { _, bundle ->
            val result = bundle.getString("key_bundle_dialog_result")

            if (result != null) {
                when (result) {
                    "dialog_result_positive" -> setFragmentResult("key_request_training_leave", Bundle())
                    "dialog_result_negative" -> {
                        trainingCancelled = false
                        resumeTimer()
                    }
                }
            }
        }

        // Ignored while paused. trainingCancelled keeps onResume from restarting the timer while
        // the cancel dialog is shown.
        setFragmentResultListener("key_request_back_pressed") { _, _ ->
            if (!paused) {
                findNavController().navigate(R.id.action_global_dialog_fragment_cancel_training, Bundle())
                stopCountdown()

                if (!paused) {
                    pauseTimer()
                }

                trainingCancelled = true
            }
        }

        setFragmentResultListener("key_request_open_subscription_offer") { _, _ ->
            if (!paused) {
                findNavController().navigate(
                    R.id.action_global_fragment_subscription_offer,
                    bundleOf("source" to "favorite_workout")
                )
                setFragmentResult("key_request_subscription_offer_opened", Bundle())
                stopCountdown()

                if (!paused) {
                    pauseTimer()
                }

                subscriptionOfferOpened = true
            }
        }

        // Resumes whether or not paused is set; resumeTimer restarts the countdown only if it is
        // STOPPED.
        setFragmentResultListener("key_request_close_subscription_offer") { _, _ ->
            subscriptionOfferOpened = false
            resumeTimer()
            setFragmentResult("key_request_subscription_offer_closed", Bundle())
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Final, so the countdown always starts after the setup hook, using the duration read in
     * onCreateView.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val metrics = resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        viewWidth = screenWidth
        viewHeight = screenHeight
        objectSize = screenHeight / 20

        val arguments = arguments
        setupTraining(savedInstanceState, arguments, binding)
        onBindingCreated(savedInstanceState, arguments, binding)
        onViewBound(savedInstanceState, arguments, binding)
        onViewBindingCreated(savedInstanceState, arguments, binding)
        onBindingReady(savedInstanceState, arguments, binding)
        onViewReady(savedInstanceState, arguments, binding)
        setUpView(savedInstanceState, arguments, binding)
        setUpTraining(savedInstanceState, arguments, binding)
        onViewCreated(savedInstanceState, arguments, binding)

        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        countDownTimer =
            TrainingCountDownTimer(if (remainingTime != -1L) remainingTime else trainingDuration, this)
        countDownTimer.start()
        timerState = TimerState.STARTED
    }

    /**
     * Cancels only a STARTED timer, so the repeated calls from onPause, onStop, onDestroyView and
     * the listeners cancel at most once.
     */
    fun stopCountdown() {
        if (timerState == TimerState.STARTED) {
            countDownTimer.cancel()
            timerState = TimerState.STOPPED
        }
    }

    /**
     * Reports the end once; a second call (an animation ending after the countdown) is ignored.
     */
    open fun notifyTrainingFinished() {
        if (trainingFinished) return
        trainingFinished = true
        setFragmentResult("key_request_training_finished", Bundle())
    }

    /**
     * Called by the countdown each second with the milliseconds left.
     */
    internal fun countdownTicked(millisUntilFinished: Long) {
        remainingTime = millisUntilFinished
        val secondsLeft = (millisUntilFinished / 1000.0).roundToInt()
        onCountdownTick(secondsLeft)
        onTick(secondsLeft)
        onProgress(secondsLeft)
        onStep(secondsLeft)
        onTimerTick(secondsLeft)
        updateCountdown(secondsLeft)
        onTrainingStep(secondsLeft)
        onLevelChanged(secondsLeft)
        showLeftEyeCue(secondsLeft)
    }

    internal fun countdownFinished() {
        remainingTime = 0
        timerState = TimerState.STOPPED
        stopTraining()
        playEndAnimation()
    }

    protected open fun pauseTimer() {
        paused = true

        if (remainingTime != -1L) {
            setFragmentResult("key_request_training_paused", Bundle())
        }
    }

    /**
     * Always clears paused. A new timer is built from remainingTime only when the countdown was
     * stopped; while STARTED, nothing else happens.
     */
    protected open fun resumeTimer() {
        paused = false

        if (timerState == TimerState.STOPPED && !trainingFinished) {
            countDownTimer =
                TrainingCountDownTimer(
                    remainingTime, this
                )
            countDownTimer.start()
            timerState = TimerState.STARTED

            setFragmentResult("key_request_training_resumed", Bundle())
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Pauses before the countdown is stopped and the sound pool is released, so subclass pause
     * hooks still run first.
     */
    override fun onDestroyView() {
        if (!paused) {
            pauseTimer()
        }

        stopCountdown()

        soundPlayer.stop()
        soundPlayer.release()

        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        stopCountdown()

        if (!paused) {
            pauseTraining()
        }
    }

    override fun onResume() {
        super.onResume()

        // Stay paused while the cancel dialog, the subscription offer or the host's pause overlay
        // is open; their results resume instead.
        if (paused && !trainingCancelled && !subscriptionOfferOpened && !isPausedByUser) {
            resumeTraining()
        }
    }

    final override fun onStop() {
        super.onStop()
        stopCountdown()
    }
}
