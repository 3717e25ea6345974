package com.dalbenex.eyecareplus.plan

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import unnamed.AdsManager

/**
 * The plan screen's button. On the user's own plan it opens the list of plans. Otherwise a user
 * without a subscription is sent to the offer, a gamer plan first asks for the gaming hours, and
 * then the plan is switched.
 */
class PlanClickListener(
    private val fragment: WorkoutPlanDetailFragment,
    private val planType: WorkoutPlanType,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val navController = fragment.findNavController()
        when {
            planType.key == AdsManager.user?.plan ->
                navController.navigate(R.id.action_workoutPlanDetailFragment_to_workoutPlansDialogFragment)
            !AdsManager.isPremium() ->
                navController.navigate(R.id.action_workoutPlanDetailFragment_to_subscriptionOfferFragment, bundleOf("source" to "plan"))
            planType == WorkoutPlanType.GAMER && SharedPreferencesHelper.getGamingHoursType() == -1 ->
                navController.navigate(R.id.action_workoutPlanDetailFragment_to_gamingHoursDialogFragment)
            else -> fragment.switchPlan(planType)
        }
    }
}

/**
 * Makes planType the user's plan, tells the feed, and goes back to it.
 */
fun WorkoutPlanDetailFragment.switchPlan(planType: WorkoutPlanType) {
    viewModel.updatePlan(planType.key)
    viewModel.userInfoUpdatedLiveData.observe(viewLifecycleOwner) {
        setFragmentResult("key_request_plan_switched", bundleOf())
        findNavController().navigate(R.id.action_global_fragment_feed)
    }
}
