/*
 * Shows one randomly chosen title and subtitle pair from two string arrays, using the same index
 * into both, so the arrays are expected to line up entry for entry. An empty titles array makes
 * nextInt throw.
 */
package com.dalbenex.eyecareplus.workout.ui

import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutDemoBinding
import java.util.Random
import unnamed.BaseBindingFragment

class WorkoutDemoFragment: BaseBindingFragment<FragmentWorkoutDemoBinding>(FragmentWorkoutDemoBinding::inflate) {

    override fun setupViews() {
        val demoTitles = resources.getStringArray(R.array.workout_demo_titles)
        val demoSubtitles = resources.getStringArray(R.array.workout_demo_subtitles)
        val randomPos = Random().nextInt(demoTitles.size)
        binding.tvTitle.text = demoTitles[randomPos]
        binding.tvSubtitle.text = demoSubtitles[randomPos]
    }
}
