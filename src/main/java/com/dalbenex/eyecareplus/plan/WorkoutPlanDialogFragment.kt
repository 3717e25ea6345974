/*
 * Shows a bottom sheet listing every workout plan, with the user's current plan moved to the top.
 * Tapping a plan navigates to its detail page with the plan key as an argument. The binding lives
 * from onCreateView to onDestroyView. When no user is loaded yet, the list is built inside a
 * view-scoped coroutine that falls back to the basic plan.
 */
package com.dalbenex.eyecareplus.plan

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.DialogFragmentWorkoutPlanBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.dalbenex.eyecareplus.ui.bottomsheet.BaseBottomSheet
import unnamed.AdsManager
import unnamed.AppInjector
import java.util.Collections

class WorkoutPlanDialogFragment : BaseBottomSheet() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on running
     * inside that window.
     */
    private var binding: DialogFragmentWorkoutPlanBinding? = null

    private val viewModel by viewModel<WorkoutPlanDialogViewModel>()

    /**
     * Runs when the sheet is cancelled, for example by back or an outside tap; the close button
     * dismisses instead, so it never logs here.
     */
    override fun onCancel(dialog: DialogInterface) {
        AppInjector.analytics.logWorkoutPlansClosed()
    }

    /**
     * Starts from enum order and swaps the user's plan with the first entry; for example, with
     * order A, B, C, D and the user on C, the list becomes C, B, A, D. A null or basic plan keeps
     * enum order.
     */
    private fun populatePlans(userPlan: String?) {
        val plans = WorkoutPlanType.values().toMutableList()
        if (userPlan != null) {
            if (userPlan != WorkoutPlanType.BASIC.key) {
                val planPosition = plans.indexOfFirst { it.key == userPlan }
                Collections.swap(plans, 0, planPosition)
            }
        }
        binding!!.rvWorkoutPlan.adapter = WorkoutPlanAdapter(
            requireContext(),
            plans.toList(),
            userPlan
        ) { plan ->
            findNavController().navigate(
                R.id.action_workoutPlanFragment_to_workoutPlanDetailFragment,
                bundleOf("planKey" to plan.key)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentWorkoutPlanBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = AdsManager.user
        if (user != null) {
            populatePlans(user.plan)
        } else {
            // The scope is tied to the view, so the block is cancelled with it. It has no
            // suspending call, and with the scope's Main.immediate dispatcher it runs at once.
            viewLifecycleOwner.lifecycleScope.launch {
                // the view model is created before the stored plan is read
                viewModel
                // Falling back to the basic key keeps the enum order unchanged.
                populatePlans((AdsManager.user?.plan ?: WorkoutPlanType.BASIC.key))
            }
        }

        binding!!.imgClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
