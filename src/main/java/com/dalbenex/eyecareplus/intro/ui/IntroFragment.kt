/*
 * Runs the intro screen. On creation it may jump to the first intro video. The view builds a
 * workout of up to three trainings: it takes ad-supplied trainings first and fills any gap from a
 * shuffled remote-config list. It also shows the intro hints, and tapping the start layout hands
 * the trainings to WorkoutActivity. Back presses do nothing while the view is alive.
 */
package com.dalbenex.eyecareplus.intro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.trainings.model.TrainingCategoryType
import com.dalbenex.eyecareplus.trainings.model.TrainingHintsType
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dalbenex.eyecareplus.databinding.FragmentIntroBinding
import com.dalbenex.eyecareplus.ui.bottomsheet.hints.HintsAdapter
import unnamed.PreferenceStore

class IntroFragment : Fragment() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    private val args: IntroFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, which every non-null assertion below relies on.
     */
    private var binding: FragmentIntroBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The redirect happens only when the remote flag is on and the stored preference says the
        // first video has not been shown yet.
        if (EyeCarePlusApplication.instance().remoteConfig.getBoolean("show_onboarding_video_flow")) {
            val intro1ShownAlready = PreferenceStore.preferences.getBoolean("key_intro_video1_shown", false)
            if (!intro1ShownAlready) {
                findNavController().navigate(R.id.fragment_intro_video1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentIntroBinding.inflate(inflater, container, false)
        val view = binding!!.root

        EyeCarePlusApplication.instance().analytics.logIntroPageOpen()

        val trainings = arrayListOf<WorkoutTraining>()
        // A null adContent or null trainings leaves the list empty, and take(3) caps ad trainings
        // at three.
        args.adContent?.trainings?.take(3)?.let {
            trainings.addAll(it)
        }
        // Top up to three trainings with shuffled ones from remote config
        if (trainings.size < 3) {
            val remainingTrainingsJson = EyeCarePlusApplication.instance().remoteConfig.getString("intro_workout_trainings")
            val remainingTrainingsType = object : TypeToken<List<WorkoutTraining>>() {}.type
            // A null parse result falls back to an empty list, so the workout can end up with
            // fewer than three trainings.
            val remainingTrainings: MutableList<WorkoutTraining> =
                GsonBuilder().create().fromJson<List<WorkoutTraining>?>(remainingTrainingsJson, remainingTrainingsType)?.toMutableList() ?: mutableListOf()
            remainingTrainings.shuffle()
            // With two ad trainings, 3 - 2 = 1, so only one shuffled remote training is added.
            trainings.addAll(remainingTrainings.take(3 - trainings.size))
        }

        // The INTRO key must be present in the hints map, or this throws.
        val hints = TrainingHintsType.fromKey(TrainingCategoryType.INTRO.key)
        val items = resources.getStringArray(hints.resourceId)
        binding!!.rvHints.adapter = HintsAdapter(requireContext(), items)

        // Next starts the intro workout with the chosen trainings.
        binding!!.layoutStartTraining.setOnClickListener {
            // The click listener captures the list built above, so every tap sends the same
            // trainings.
            startActivity(Intent(requireContext(), WorkoutActivity::class.java).putExtra("key_workout_trainings", trainings))
        }

        // The callback is bound to the view lifecycle, so it is dropped with the view, and its
        // empty body consumes each back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // do nothing
        }
        return view
    }
}
