/*
 * Animates a Gabor image back and forth between its sharp form and more and more blurred copies.
 * When the view is created, the image view gets a random rotation. The drawable is upscaled
 * threefold with filtering, and 15 frames are built from it. resumeTraining starts a coroutine on
 * lifecycleScope that shows one frame every 300 ms, and pauseTraining cancels it. frameIndex and
 * direction live on the fragment, so a resume continues from where the last pause stopped.
 */
package com.dalbenex.eyecareplus.trainings.gabor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingBlurryGaborBinding
import com.google.android.renderscript.Toolkit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment as BaseBindingFragment
import java.util.Random

/*
* The Gabor focusing experiment
* */
class BlurryGaborTrainingFragment :
    BaseBindingFragment<FragmentTrainingBlurryGaborBinding>(FragmentTrainingBlurryGaborBinding::inflate) {

    /**
     * Index 0 holds the unblurred bitmap and index i the copy blurred with radius i, so a higher
     * index is blurrier.
     */
    private val frames = arrayListOf<Bitmap>()
    private var frameIndex = 1

    /**
     * +1 steps toward blurrier frames and -1 toward sharper ones; it is negated at either end of
     * frames.
     */
    private var direction = 1

    private lateinit var gaborBitmap: Bitmap
    private lateinit var job: Job

    override fun onViewCreated(
        savedInstanceState: Bundle?,
        viewState: Bundle?,
        viewBinding: FragmentTrainingBlurryGaborBinding
    ) {
        binding.imgBlurryGabor.rotation = Random().nextInt(360).toFloat()
        val src = BitmapFactory.decodeResource(resources, R.drawable.ic_gabor)
        // Create a high quality bitmap
        gaborBitmap = Bitmap.createScaledBitmap(
            src,
            src.width * 3,
            src.height * 3,
            true
        )

        // Clearing first keeps exactly 15 frames if the view is created again, since the list
        // belongs to the fragment, not the view.
        frames.clear()
        frames += gaborBitmap
        for (i in 1..14) {
            frames += Toolkit.blur(gaborBitmap, i)
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            while (isActive) {
                binding.imgBlurryGabor.setImageBitmap(frames[frameIndex])
                // When the frame is the first or the last of the animation, we want to
                // reverse the whole animation by changing the direction of the index movement
                if (frameIndex == 0 || frameIndex == frames.lastIndex) {
                    // The test comes after the frame is shown, so each end frame appears once.
                    // With 15 frames, index 14 flips direction to -1 and the next frame is 13; at
                    // 0 it flips back to +1.
                    direction = -direction
                }

                frameIndex += direction
                delay(300)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.cancel()
    }
}
