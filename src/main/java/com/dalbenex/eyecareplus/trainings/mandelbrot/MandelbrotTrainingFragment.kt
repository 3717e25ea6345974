/*
 * Plays a bundled video as an eye training, starting playback as soon as the view is bound. The
 * pause and resume overrides stop and restart the video, keeping the paused position in a field
 * between the two calls.
 */
package com.dalbenex.eyecareplus.trainings.mandelbrot

import android.net.Uri
import android.os.Bundle
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingMandelbrotBinding
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

class MandelbrotTrainingFragment : BaseTrainingFragment<FragmentTrainingMandelbrotBinding>(FragmentTrainingMandelbrotBinding::inflate) {

    /**
     * Playback position in milliseconds, saved by pauseTraining and read by resumeTraining. It
     * stays 0 until the first pause, so a resume before any pause seeks to 1000 ms.
     */
    private var pausedPosition: Int = 0

    override fun onViewBound(savedInstanceState: Bundle?, viewState: Bundle?, viewBinding: FragmentTrainingMandelbrotBinding) {
        // The VideoView loads the bundled video by its raw resource id.
        val uri = Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.mandelbrot)
        binding.videoview.setVideoURI(uri)
        binding.videoview.start()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // Continue one second past the position where playback was paused
        binding.videoview.seekTo(pausedPosition + 1000)
        binding.videoview.start()
    }

    override fun pauseTraining() {
        super.pauseTraining()
        pausedPosition = binding.videoview.currentPosition
        binding.videoview.pause()
    }
}
