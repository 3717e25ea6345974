/*
 * Bottom sheet that lets the user pick a daily goal on a seek bar, showing the chosen value and
 * that value divided by five as training minutes. The starting position comes from
 * AdsManager.userInfo, or 25 when there is no goal. Pressing set asks GoalDialogViewModel to save
 * the goal. Once the view model's LiveData emits, the dialog reports under
 * key_request_update_daily_goal and closes.
 */
package com.dalbenex.eyecareplus.statistics.goal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import com.dalbenex.eyecareplus.R

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AdsManager
import com.dalbenex.eyecareplus.databinding.DialogFragmentGoalBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GoalDialogFragment : BottomSheetDialogFragment() {

    /**
     * Held only between onCreateView and onDestroyView; every !! below relies on running within
     * that span.
     */
    private var binding: DialogFragmentGoalBinding? = null

    private val goalViewModel by viewModel<GoalDialogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFragmentGoalBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            binding!!.seekbarGoal.progress =
                AdsManager.userInfo?.goal ?: 25
            binding!!.tvXpInfo.text =
                getString(R.string.xp_amount, binding!!.seekbarGoal.progress)
            // With the default goal of 25, the xp label shows 25 and the minutes label shows 25 /
            // 5 = 5.
            val trainingMinutes = binding!!.seekbarGoal.progress / 5
            binding!!.tvTrainingMinutes.text =
                getString(R.string.goal_training_minutes, trainingMinutes)
        }

        binding!!.seekbarGoal.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding!!.tvXpInfo.text =
                    getString(R.string.xp_amount, progress)
                // Integer division drops the remainder, so progress 27 also gives 5 minutes.
                val trainingMinutes = progress / 5
                binding!!.tvTrainingMinutes.text =
                    getString(R.string.goal_training_minutes, trainingMinutes)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

        })

        binding!!.btnSetGoal.setOnClickListener {
            // Without a user nothing is saved, yet the dialog still closes. Otherwise it closes
            // once the goal is saved, telling the screen below to redraw its goal.
            if (AdsManager.userInfo == null) return@setOnClickListener dismiss()
            // Observing with viewLifecycleOwner drops this observer when the dialog's view is
            // destroyed.
            goalViewModel.userInfoUpdatedLiveData.observe(viewLifecycleOwner) {
                // The empty Bundle only signals the listener under this key to refresh.
                setFragmentResult("key_request_update_daily_goal", Bundle())
                dismiss()
            }
            // Saves the seek bar's current position, not the value the dialog opened with.
            goalViewModel.updateDailyGoal(binding!!.seekbarGoal.progress)
        }

        binding!!.imgClose.setOnClickListener {
            dismiss()
        }
    }
}
