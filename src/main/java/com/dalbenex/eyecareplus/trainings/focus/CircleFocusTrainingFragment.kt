/*
 * Drives the rotating image with an inflated rotate-and-zoom animator while snackbar and voice
 * prompts tell the user to cover the right eye, then the left eye at the halfway second. The
 * animator is built in onViewBound and follows the training's pause and resume. On view teardown
 * its listeners are removed and it is cancelled. Voice prompts are preloaded earlier, in onCreate.
 */
package com.dalbenex.eyecareplus.trainings.focus

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.animation.LinearInterpolator
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCircleFocusBinding
import unnamed.showSnackbar

class CircleFocusTrainingFragment : unnamed.BaseTrainingFragment<FragmentTrainingCircleFocusBinding>(
    FragmentTrainingCircleFocusBinding::inflate
) {
    private lateinit var animator: Animator
    private var totalSeconds = 0

    override fun onViewBound(
        savedInstanceState: Bundle?,
        persistentState: Bundle?,
        viewBinding: FragmentTrainingCircleFocusBinding
    ) {
        // Whole seconds, truncated: a duration of 90500 gives 90.
        totalSeconds = (duration / 1000).toInt()
        animator = AnimatorInflater.loadAnimator(
            requireActivity(),
            R.animator.rotate_and_zoom_animation
        )
        animator.setTarget(binding!!.imgRotateObject)
        animator.interpolator = LinearInterpolator()
        // The first frame waits 1000 ms; during that wait isStarted is true but isRunning is
        // false, which is why pauseTraining checks both.
        animator.startDelay = 1000
        animator.addListener(unnamed.AnimatorRestartListener(animator, 0))
        animator.start()
        binding!!.root.showSnackbar(R.string.cover_your_right_eye, -1)
        playInstruction(R.raw.cover_your_right_eye)
    }

    override fun onProgress(progress: Int) {
        // Halfway through the training, switch to the other eye
        if (totalSeconds / 2 == progress) {
            // This fires only when progress equals half of totalSeconds exactly; with 91 seconds
            // that is second 45.
            binding!!.root.showSnackbar(R.string.cover_your_left_eye, 0)
            playInstruction(R.raw.cover_your_left_eye)
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (animator.isPaused) animator.resume()
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (animator.isStarted || animator.isRunning) animator.pause()
    }

    override fun onDestroyView() {
        // animator is assigned only in onViewBound, so reading it before then would throw.
        if (::animator.isInitialized) {
            // Listeners are removed first so the cancel below does not deliver end or cancel
            // callbacks to them.
            animator.removeAllListeners()
            animator.cancel()
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preload the voice prompts used during the training
        audioPlayer.preload(
            requireContext(),
            listOf(R.raw.cover_your_right_eye, R.raw.cover_your_left_eye)
        )
    }
}
