package com.dalbenex.eyecareplus.trainings.base

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.trainings.model.TimerState
import unnamed.SoundPlayer
import unnamed.SoundSettings
import unnamed.TrainingCountDownTimer
import unnamed.VibrationHelper
import unnamed.keepDisplayAwake

/**
 * Base class that is used for most screens during the training session.
 */
abstract class BaseTrainingFragment<VB : ViewDataBinding> : Fragment() {

    protected var trainingDuration: Long = 0
    private var workoutShapeId: String? = null
    private var timerState: TimerState = TimerState.NOT_STARTED
    private lateinit var countDownTimer: TrainingCountDownTimer
    private var binding: VB? = null

    /**
     * Stays -1 until assigned; while it is -1, pauseTimer sends no paused result.
     */
    var remainingTime: Long = -1L
    private var trainingCancelled = false
    private var subscriptionOfferOpened = false
    /**
     * Starts true, so the back-press and offer listeners ignore events until onResume has called
     * resumeTimer.
     */
    private var paused = true
    lateinit var vibrator: Vibrator

    protected val soundPlayer = SoundPlayer()

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun setupTraining(savedInstanceState: Bundle?, arguments: Bundle?, binding: VB)

    protected fun playSoundOrVibrate(@RawRes voiceRes: Int) {
        if (SoundSettings.isSoundEnabled()) {
            soundPlayer.play(voiceRes)
        } else {
            VibrationHelper.vibrate(vibrator)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false
        )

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

        return binding!!.root
    }

    /**
     * Final, so the countdown always starts after setupTraining, using the duration read in
     * onCreateView.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        val arguments = arguments
        setupTraining(savedInstanceState, arguments, binding!!)

        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        countDownTimer =
            TrainingCountDownTimer(trainingDuration, this)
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

    open fun notifyTrainingFinished() {
        setFragmentResult("key_request_training_finished", Bundle())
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

        if (timerState == TimerState.STOPPED) {
            countDownTimer =
                TrainingCountDownTimer(
                    remainingTime, this
                )
            countDownTimer.start()
            timerState = TimerState.STARTED

            setFragmentResult("key_request_training_resumed", Bundle())
            requireActivity().keepDisplayAwake()
        }
    }

    open fun onCountdownTick(timeLeft: Int) {}

    /**
     * Pauses before the countdown is stopped and the sound pool is released, so subclass pause
     * hooks still run first.
     */
    override fun onDestroyView() {
        if (!paused) {
            pauseTimer()
        }

        this.binding = null
        stopCountdown()

        soundPlayer.stop()
        soundPlayer.soundPool?.release()

        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        stopCountdown()

        if (!paused) {
            pauseTimer()
        }
    }

    override fun onResume() {
        super.onResume()

        // Stay paused while the cancel dialog or subscription offer is open; their result
        // listeners resume instead.
        if (!trainingCancelled && !subscriptionOfferOpened) {
            resumeTimer()
        }
    }

    final override fun onStop() {
        super.onStop()
        stopCountdown()
    }
}
