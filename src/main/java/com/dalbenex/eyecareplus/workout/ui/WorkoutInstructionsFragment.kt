/*
 * Runs the spoken instruction step before a workout and then navigates to that workout. Bundle
 * arguments give the workout, a flag that swaps the normal instruction for a continue message, and
 * an optional glasses prompt. The needed sounds are loaded into the shared soundPlayer before a
 * view-lifecycle coroutine plays them. That coroutine shows the glasses prompt if asked, then the
 * instruction, waiting on clip lengths between steps, and finally navigates and may post the
 * favorite-tooltip result.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutInstructionBinding
import com.dalbenex.eyecareplus.trainings.model.TrainingNavigationType
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.workout.model.GlassesPrompt
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import unnamed.AdsManager
import unnamed.BaseBindingFragment
import unnamed.HeartsRepository
import unnamed.SoundPlayer
import unnamed.durationOf

class WorkoutInstructionsFragment :
    BaseBindingFragment<FragmentWorkoutInstructionBinding>(FragmentWorkoutInstructionBinding::inflate) {

    private val soundPlayer = SoundPlayer(18)

    /**
     * The player is released before the superclass tears the view down, so loaded sounds do not
     * outlive the view that plays them.
     */
    override fun onDestroyView() {
        soundPlayer.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        val navOptionsBuilder =
            NavOptions.Builder()
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in)
                .setPopExitAnim(R.anim.slide_out_left)
                .build()

        // A missing workout argument throws here, and these key strings must match the ones the
        // caller puts into the bundle.
        val workoutTraining = requireArguments().getParcelable<WorkoutTraining>("key_bundle_workout_training")!!
        val needAddContinue = requireArguments().getBoolean("key_bundle_workout_show_continue")
        val glassesInstructionRaw = requireArguments().getString("key_bundle_workout_show_glasses_instruction")
        // An absent or unknown value becomes NONE, because valueOf throws on unknown names and
        // runCatching turns that into null.
        val glassesPrompt =
            glassesInstructionRaw
                ?.let { value -> runCatching { GlassesPrompt.valueOf(value) }.getOrNull() }
                ?: GlassesPrompt.NONE
        val needGlassesInstruction = glassesPrompt != GlassesPrompt.NONE

        val trainingType = TrainingType.fromKey(workoutTraining.key)
        // With the continue flag set, the continue sound replaces the training's own instruction
        // sound, and the same flag later picks the matching text.
        val instructionSound =
            if (needAddContinue) {
                R.raw.great_go_on
            } else {
                trainingType.instructionSoundResId
            }

        val idsToLoad = arrayListOf<Int>().apply { add(instructionSound) }
        val glassesSoundResId =
            if (glassesPrompt == GlassesPrompt.REMOVE) {
                R.raw.remove_glasses
            } else {
                R.raw.put_glasses
            }
        // Only the glasses clip that will actually be played is loaded, after the instruction
        // sound.
        if (needGlassesInstruction) idsToLoad.add(glassesSoundResId)
        soundPlayer.load(requireContext(), idsToLoad)

        // Falls back to 4 seconds when the instruction sound length is unknown
        val instructionDuration =
            try {
                // A missing player or any exception gives 0, which the fallback turns into 4000
                // ms, so the later wait becomes 4100 ms.
                soundPlayer.mediaPlayers[instructionSound]?.duration ?: 0
            } catch (_: Exception) {
                0
            }.takeIf { it > 0 } ?: 4000

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the view drops below STARTED and runs it
            // again from the top on return, so the whole sequence replays.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (needGlassesInstruction) {
                    binding.tvDescription.text =
                        getString(
                            if (glassesPrompt == GlassesPrompt.REMOVE) {
                                R.string.remove_glasses
                            } else {
                                R.string.put_glasses
                            },
                        )
                    giveFeedback(glassesSoundResId)
                    // With sound on, the wait is the clip length plus 100 ms, so a 3500 ms clip
                    // gives max(3000, 3600) = 3600. With sound off it is 0 and the wait is 3000
                    // ms.
                    val glassesWait =
                        if (HeartsRepository.isSoundEnabled()) {
                            val d =
                                try {
                                    soundPlayer.mediaPlayers[glassesSoundResId]?.duration ?: 0
                                } catch (_: Exception) {
                                    0
                                }
                            d + 100L
                        } else {
                            0L
                        }
                    // Show the glasses prompt for at least 3 seconds
                    delay(max(3000L, glassesWait))
                }

                binding.tvDescription.text =
                    getString(if (needAddContinue) R.string.great_go_on else trainingType.instructionResId)
                giveFeedback(instructionSound)
                delay(instructionDuration + 100L)

                // The destination comes from the workout key, and the bundle passes the workout's
                // duration and shape resource name on to that screen.
                val nextDestinationId =
                    TrainingNavigationType.fromKey(workoutTraining.key).navigationId
                navController.navigate(
                    nextDestinationId,
                    bundleOf(
                        "key_bundle_training_duration" to workoutTraining.durationOf(),
                        "key_bundle_workout_shape_id" to workoutTraining.shapeResName,
                    ),
                    navOptionsBuilder,
                )
                // Favorites are checked only when user info exists, and a null info or list counts
                // as not favorite.
                val isWorkoutFavorite =
                    if (AdsManager.hasUserInfo()) {
                        AdsManager.userInfo?.favoriteTrainings?.contains(trainingType.key) ?: false
                    } else {
                        false
                    }

                if (isWorkoutFavorite) {
                    // This is sent after navigate has been called, with an empty bundle, so only
                    // the request key carries meaning.
                    setFragmentResult("key_request_show_favorite_tooltip", bundleOf())
                }
            }
        }
    }

    // Plays the sound when sound is enabled, otherwise vibrates briefly
    private fun giveFeedback(resId: Int) {
        // The sound setting is read on each call, so each step picks sound or vibration on its
        // own.
        if (HeartsRepository.isSoundEnabled()) {
            soundPlayer.play(resId, {})
        } else {
            val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The vibration is a single 100 ms pulse at the device's default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
