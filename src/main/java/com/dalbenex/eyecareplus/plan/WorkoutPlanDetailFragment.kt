/*
 * Shows the detail page for one workout plan chosen by the key in the navigation arguments,
 * filling the header, texts and benefit list from resources picked per plan type. The activate
 * button's label and look depend on whether the plan is the user's current one and whether the
 * user is premium. Clicks go to a PlanClickListener, which is also re-run when another screen
 * posts a "subscribed" or "gaming hours set" result, so that flow resumes where it stopped. The
 * view model's two LiveData values drive one shared loading overlay.
 */
package com.dalbenex.eyecareplus.plan

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentWorkoutPlanDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdsManager
import unnamed.BaseBindingFragment
import com.dalbenex.eyecareplus.plan.WorkoutPlanDetailFragmentArgs

class WorkoutPlanDetailFragment :
    BaseBindingFragment<FragmentWorkoutPlanDetailBinding>(FragmentWorkoutPlanDetailBinding::inflate) {

    /**
     * Provided by Koin and scoped to this fragment; its isLoading and isOperationFinished values
     * are observed below.
     */
    val viewModel: WorkoutPlanDetailViewModel by viewModel()
    /**
     * Carries planKey, which WorkoutPlanDialogFragment puts in the bundle under the same name when
     * it navigates here.
     */
    private val args: WorkoutPlanDetailFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val planType = WorkoutPlanType.fromKey(args.planKey)
        // Left unassigned here; each when branch assigns it exactly once, so adding a
        // WorkoutPlanType without its own branch stops this from compiling.
        val benefits: Array<String>

        binding.tvCurrentPlan.text = getString(planType.titleResId)
        binding.imgPlanIcon.setImageResource(planType.imageResId)

        when (planType) {
            WorkoutPlanType.DRY_EYE -> {
                binding.tvTitle.text = getString(R.string.workout_plan_about_title_dry_eye)
                binding.tvSubtitle.text = getString(R.string.workout_plan_about_subtitle_dry_eye)
                binding.tvFooter.text = getString(R.string.workout_plan_about_footer_dry_eye)
                benefits = resources.getStringArray(R.array.workout_plan_about_benefits_dry_eye)
            }

            WorkoutPlanType.BED_TIME -> {
                binding.tvTitle.text = getString(R.string.workout_plan_about_title_bed_time)
                binding.tvSubtitle.text = getString(R.string.workout_plan_about_subtitle_bed_time)
                binding.tvFooter.text = getString(R.string.workout_plan_about_footer_bed_time)
                benefits = resources.getStringArray(R.array.workout_plan_about_benefits_bed_time)
            }

            WorkoutPlanType.STUDENT -> {
                binding.tvTitle.text = getString(R.string.workout_plan_about_title_student)
                binding.tvSubtitle.text = getString(R.string.workout_plan_about_subtitle_student)
                binding.tvFooter.text = getString(R.string.workout_plan_about_footer_student)
                benefits = resources.getStringArray(R.array.workout_plan_about_benefits_student)
            }

            WorkoutPlanType.WFH -> {
                binding.tvTitle.text = getString(R.string.workout_plan_about_title_wfh)
                binding.tvSubtitle.text = getString(R.string.workout_plan_about_subtitle_wfh)
                binding.tvFooter.text = getString(R.string.workout_plan_about_footer_wfh)
                benefits = resources.getStringArray(R.array.workout_plan_about_benefits_wfh)
            }

            WorkoutPlanType.GAMER -> {
                binding.tvTitle.text = getString(R.string.workout_plan_about_title_gamer)
                binding.tvSubtitle.text = getString(R.string.workout_plan_about_subtitle_gamer)
                binding.tvFooter.text = getString(R.string.workout_plan_about_footer_gamer)
                benefits = resources.getStringArray(R.array.workout_plan_about_benefits_gamer)
            }

            WorkoutPlanType.BASIC -> {
                binding.tvTitle.text = getString(R.string.workout_plan_about_title_basic)
                // The basic plan has no subtitle resource, so the view is cleared instead.
                binding.tvSubtitle.text = ""
                binding.tvFooter.text = getString(R.string.workout_plan_about_footer_basic)
                benefits = resources.getStringArray(R.array.workout_plan_about_benefits_basic)
            }
        }

        // The benefit strings come straight from the array chosen for this plan type, one row per
        // entry.
        binding.rvBenefits.adapter = WorkoutPlanBenefitsAdapter(requireContext(), benefits)

        // When no user is loaded, the safe call yields null, so the plan is not treated as current
        // and falls through to the premium check.
        if (planType.key == AdsManager.user?.plan) {
            binding.btnActivate.text = getString(R.string.all_plans_btn_text)
            // Only the current plan's button loses its icon; the other two cases keep the icon
            // from the layout.
            binding.btnActivate.icon = null
        } else {
            // Premium users get a switch label on the success colour; everyone else keeps the
            // layout's colour with the activate label.
            if (AdsManager.isPremium()) {
                binding.btnActivate.text = getString(R.string.switch_plan)
                binding.btnActivate.setBackgroundColor(
                    requireContext().getColor(
                        R.color.success
                    )
                )
            } else {
                binding.btnActivate.text = getString(R.string.activate_plan)
            }
        }

        // The same listener type is rebuilt for the fragment results below, so a click and a
        // resumed flow follow one path.
        binding.btnActivate.setOnClickListener(PlanClickListener(this, planType))
        binding.viewGroupHeader.setOnClickListener { findNavController().popBackStack() }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.layoutLoading.root.isVisible = it
        }
        // Both observers write the same overlay, so whichever value arrives last decides it:
        // finished true hides it, false shows it.
        viewModel.isOperationFinished.observe(viewLifecycleOwner) {
            binding.layoutLoading.root.isVisible = !it
        }
        // The request key must match the string the subscribing screen passes to
        // setFragmentResult; the bundle is ignored and the activate click is replayed.
        setFragmentResultListener("key_request_user_subscribed") { _, _ ->
            PlanClickListener(this, planType).onClick(binding.btnActivate)
        }
        setFragmentResultListener("key_request_gaming_hours_set") { _, _ ->
            PlanClickListener(this, planType).onClick(binding.btnActivate)
        }
        // Once a plan is chosen elsewhere, this page closes back to the previous destination.
        setFragmentResultListener("key_request_plan_selected") { _, _ ->
            findNavController().popBackStack()
        }
    }

}
