/*
 * Runs a relaxation exercise that shows a random matching pair of left and right pictures side by
 * side, sized in physical centimetres, after a timed two-step intro. onViewReady sizes both image
 * views through applyScaledMargin, picks one index for both drawable arrays, then launches a
 * coroutine that plays showIntro and swaps the intro views for the exercise views. The shared
 * OverlayState landscape flag is off from onCreate until onDestroy.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.content.res.Configuration
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingMergeImagesBinding
import unnamed.OverlayState
import unnamed.BaseRelaxTrainingFragment
import unnamed.hideView
import unnamed.showSnackbar
import unnamed.showView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random

class MergeImagesTrainingFragment :
    BaseRelaxTrainingFragment<FragmentTrainingMergeImagesBinding>(FragmentTrainingMergeImagesBinding::inflate) {

    /**
     * Suspends about 10.5 seconds in all: 5.5 s on the first intro title and picture, then 5 s on
     * the second; the caller hides the intro only after this returns.
     */
    private suspend fun showIntro() {
        binding.tvMergeIntroTitle.text = getString(R.string.merge_images_first_intro_title)
        binding.imgMergeIntro.setImageResource(R.drawable.ic_merge_intro_1)

        delay(5500)

        binding.tvMergeIntroTitle.text = getString(R.string.merge_images_second_intro_title)
        binding.imgMergeIntro.setImageResource(R.drawable.ic_merge_intro_2)

        delay(5000)
    }

    override fun onViewReady(
        bundle: Bundle?,
        viewStateBundle: Bundle?,
        viewBinding: FragmentTrainingMergeImagesBinding
    ) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.root.showSnackbar(R.string.rotate_to_landscape_toast_message, 0)
        }
        val dpi = requireContext().resources.displayMetrics.xdpi
        // pixels per centimetre
        val marginPerCm = (dpi / 2.54)
        // The left image gets an end margin and the right a start margin; for example, xdpi 400
        // gives 157.48 px/cm, so a 157 px margin.
        applyScaledMargin(marginPerCm, binding.imgMergeLeft, true)
        applyScaledMargin(marginPerCm, binding.imgMergeRight, false)
        // One index serves both arrays, so the left and right halves always come from the same
        // entry; the two arrays must keep the same length and order.
        val randomPicPair = Random().nextInt(leftImages.size)
        binding.imgMergeLeft.setImageResource(leftImages[randomPicPair])
        binding.imgMergeRight.setImageResource(rightImages[randomPicPair])

        // Launched in the view's lifecycle scope, so the intro sequence stops if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            showIntro()
            binding.imgMergeIntro.hideView()
            binding.tvMergeIntroTitle.hideView()
            binding.imgMiddleDivider.showView()
            binding.imgMergeLeft.showView()
            binding.imgMergeRight.showView()
            binding.tvTip.showView()
            binding.tvMergeTipDescription.showView()
        }
    }

    /**
     * The view must sit in a ConstraintLayout or the cast throws; one side gets a one-centimetre
     * margin and the width becomes 2.5 cm, e.g. 157.48 px/cm gives width 393.
     */
    fun applyScaledMargin(marginPerCm: Double, view: ImageView, reverseMargins: Boolean) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        if (reverseMargins) {
            params.marginEnd = marginPerCm.toInt()
        } else {
            params.marginStart = marginPerCm.toInt()
        }
        params.width = (marginPerCm * 2.5).toInt()
        view.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OverlayState.landscapeOverlayEnabled = false
        // The overlay is dismissed and restored only when it is visible, right after the landscape
        // flag has been cleared.
        if (OverlayState.overlayVisible) {
            OverlayState.dismissOverlay()
            OverlayState.restoreOverlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OverlayState.landscapeOverlayEnabled = true
    }

    val leftImages = arrayOf(
        R.drawable.ic_cat_left,
        R.drawable.ic_airbaloon_left,
        R.drawable.ic_chair_left,
        R.drawable.ic_house_left,
        R.drawable.ic_lizard_left,
        R.drawable.ic_owl_left,
        R.drawable.ic_squirell_left,
        R.drawable.ic_penguin_left,
    )

    val rightImages = arrayOf(
        R.drawable.ic_cat_right,
        R.drawable.ic_airbaloon_right,
        R.drawable.ic_chair_right,
        R.drawable.ic_house_right,
        R.drawable.ic_lizard_right,
        R.drawable.ic_owl_right,
        R.drawable.ic_squirell_right,
        R.drawable.ic_penguin_right,
    )

}
