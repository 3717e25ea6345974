/*
 * Runs the colorful path training. It paints two stacked views with a randomly chosen color pair,
 * sizes the top one to half the container and slides it up and down without end. Meanwhile a
 * progress bar and timed text cues follow the countdown. onCreate preloads the narration sound
 * that onBindingReady plays. translateAnimation is created in onBindingReady and is then paused,
 * resumed and cancelled by the training and view lifecycle callbacks.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.dalbenex.eyecareplus.R
import java.util.Random
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import com.dalbenex.eyecareplus.databinding.FragmentTrainingColorfulPathBinding

class ColorfulPathTrainingFragment : BaseTrainingFragment<FragmentTrainingColorfulPathBinding>(
  FragmentTrainingColorfulPathBinding::inflate
) {

  var durationSeconds: Int = 0
  lateinit var translateAnimation: ObjectAnimator

  val colorPairs = ArrayList<Pair<Int, Int>>()

  override fun onBindingReady(
    savedInstanceState: Bundle?,
    extras: Bundle?,
    viewBinding: FragmentTrainingColorfulPathBinding
  ) {
    colorPairs.add(Pair(R.color.primary_pink, R.color.bg_purple))
    colorPairs.add(Pair(R.color.french_sky_blue, R.color.kournikova))
    colorPairs.add(Pair(R.color.melrose, R.color.tolopea))
    // Each of the three pairs is equally likely; first colors the top view and second the bottom
    // view.
    val colors = colorPairs[Random().nextInt(colorPairs.size)]

    binding.viewTop.setBackgroundColor(requireContext().getColor(colors.first))
    binding.viewBottom.setBackgroundColor(requireContext().getColor(colors.second))
    val halfHeight = containerHeight / 2
    binding.viewTop.layoutParams = binding.viewTop.layoutParams.apply {
      height = halfHeight
    }
    // Whole seconds, truncated: 90500 ms gives 90, which also becomes the progress bar's maximum.
    durationSeconds = (totalDurationMillis / 1000).toInt()
    binding.progressBar.max = durationSeconds
    binding.progressBar.progress = 0

    showCue(getString(R.string.colorful_path_cue_start))
    playSound(R.raw.focus_on_a_colorful_path)
    // With a 1000 px container the top view moves from -500 to 1000 px in 2000 ms, then reverses,
    // and repeats until cancelled.
    translateAnimation =
      ObjectAnimator.ofFloat(
        binding.viewTop,
        View.TRANSLATION_Y,
        -halfHeight.toFloat(),
        containerHeight.toFloat()
      ).apply {
        duration = 2000
        interpolator = LinearInterpolator()
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        start()
      }
  }

  override fun onTrainingResumed() {
    super.onTrainingResumed()
    if (translateAnimation.isPaused) {
      translateAnimation.resume()
    }
  }

  override fun onTrainingPaused() {
    super.onTrainingPaused()
    // Relies on onBindingReady having created translateAnimation; reading the lateinit before that
    // throws.
    if (translateAnimation.isStarted || translateAnimation.isRunning) {
      translateAnimation.pause()
    }
  }

  override fun onTick(remainingSeconds: Int) {
    // Ticks can still arrive after the view is gone. Then safeBinding is null and the tick is
    // ignored.
    val currentBinding = safeBinding ?: return
    currentBinding.progressBar.progress = durationSeconds - remainingSeconds

    // Cues are shown when 75%, 50% and 25% of the time remain
    val thirdThreshold = (durationSeconds * 0.25).toInt()
    val middleThreshold = durationSeconds / 2
    val quarterThreshold = (durationSeconds * 0.75).toInt()
    if (remainingSeconds == quarterThreshold) {
      showCue(getString(R.string.colorful_path_cue_head_still))
    } else if (remainingSeconds == middleThreshold) {
      showCue(getString(R.string.colorful_path_cue_breathe))
    } else if (remainingSeconds == thirdThreshold) {
      showCue(getString(R.string.colorful_path_cue_almost_done))
    }
  }

  fun showCue(text: String) {
    val currentBinding = safeBinding ?: return
    currentBinding.tvCue.text = text
    currentBinding.tvCue.alpha = 0f
    currentBinding.tvCue.visibility = View.VISIBLE
    // Each cue starts fully transparent and fades to full opacity over 300 ms, replacing the
    // previous text.
    currentBinding.tvCue.animate().alpha(1f).setDuration(300).start()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    translateAnimation.cancel()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val context = requireContext()
    soundPlayer.preload(context, listOf(R.raw.focus_on_a_colorful_path))
  }
}
