/*
 * Drives a pattern-focus exercise by handing the layout's GL surface a ParticleRenderer stocked
 * with 200 particles and a shared start time, then forwarding training pause and resume to that
 * surface.
 */
package com.dalbenex.eyecareplus.trainings.pattern

import android.os.Bundle
import com.dalbenex.eyecareplus.base.BindingFragment
import com.dalbenex.eyecareplus.databinding.FragmentTrainingPatternFocusBinding
import java.util.Random
import unnamed.Particle
import unnamed.ParticleRenderer

class PatternFocusTrainingFragment : BindingFragment<FragmentTrainingPatternFocusBinding>(
    FragmentTrainingPatternFocusBinding::inflate
) {
    override fun onBindingCreated(
        args: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingPatternFocusBinding,
    ) {

        val startTime = System.currentTimeMillis()

        with(binding.glSurfaceView) {
            setRenderer(
                ParticleRenderer().apply {
                    this.startTimeMillis = startTime

                    // The array size and the loop bound are both 200; changing one without the
                    // other leaves null slots or runs past the array.
                    this.particles = arrayOfNulls<Particle?>(200)
                    // One colour is picked for the whole pattern
                    val color: Int = Random().nextInt(3)
                    for (i in 0 until 200) {
                        // i % 2 alternates particles between entries 0 and 1 of the chosen scheme;
                        // for example, particle 5 takes entry 1.
                        this.particles[i] = Particle(Particle.colorSchemes[color][i % 2])
                    }
                })
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()
        this.binding.glSurfaceView.onResume()
    }

    override fun pauseTraining() {
        super.pauseTraining()
        this.binding.glSurfaceView.onPause()
    }
}
