/*
 * Runs the color stripes training by filling a five-color palette once the binding is ready and
 * animating the stripe down from 0 to the container height, giving it a random color on each
 * start. The animator follows the training's pause and resume callbacks and is cancelled and
 * cleared when the view is destroyed. onTick updates reachedEnd and durationMillis.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.dalbenex.eyecareplus.R
import java.util.Random
import kotlin.math.roundToInt
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import com.dalbenex.eyecareplus.databinding.FragmentTrainingColorStripesBinding
import unnamed.StripeEndListener
import unnamed.StripeListener

class ColorStripesTrainingFragment : BaseTrainingFragment<FragmentTrainingColorStripesBinding>(
  FragmentTrainingColorStripesBinding::inflate
) {

  lateinit var stripes: Array<Int>
  var durationMillis: Long = 4000L
  var animator: ObjectAnimator? = null
  var reachedEnd: Boolean = false
  val random = Random()

  override fun onBindingReady(
    savedInstanceState: Bundle?,
    extras: Bundle?,
    viewBinding: FragmentTrainingColorStripesBinding
  ) {
    stripes = arrayOf(
      R.color.french_sky_blue,
      R.color.success,
      R.color.error,
      R.color.kournikova,
      R.color.primary_light
    )
    animateStripe(0f, containerHeight.toFloat())
  }

  /**
   * Reads stripes, so it may only run after onBindingReady has set them; the color step is skipped
   * when the fragment has no context.
   */
  fun animateStripe(startY: Float, endY: Float) {
    context?.let {
      binding.viewStripe.setBackgroundColor(
        it.getColor(stripes[random.nextInt(stripes.size)])
      )
    }
    animator = ObjectAnimator.ofFloat(binding.viewStripe, View.TRANSLATION_Y, startY, endY).apply {
      duration = durationMillis
      addListener(StripeListener(0))
      addListener(StripeEndListener(this@ColorStripesTrainingFragment, 0))
    }
    animator!!.start()
  }

  override fun onTrainingResumed() {
    super.onTrainingResumed()
    animator?.resume()
  }

  override fun onTrainingPaused() {
    super.onTrainingPaused()
    animator?.pause()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    animator?.cancel()
    animator = null
  }

  override fun onTick(remainingSeconds: Int) {
    val halfTime = totalDurationMillis / 1000.0
    // halfTime holds the whole duration in seconds and is halved after rounding: 61500 ms gives
    // 61.5, rounds to 62, and matches when 31 seconds remain.
    if (halfTime.roundToInt() / 2 == remainingSeconds) {
      reachedEnd = true
      durationMillis = 4000L
    }
  }
}
