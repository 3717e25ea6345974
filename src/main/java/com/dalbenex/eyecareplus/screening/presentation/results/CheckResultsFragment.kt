/*
 * Shows one completed screening check, passed in as JSON through the navigation arguments and
 * parsed in onCreate before the view is built. A mode chosen from the check number and score
 * decides the top part: a title and detail alone, or the score counted up in an animation. The
 * activity-scoped ScreeningViewModel's interventions for this check become prompt cards with a
 * title and body, and plan switches and workout scheduling get a button that navigates to the
 * paywall or the settings.
 */
package com.dalbenex.eyecareplus.screening.presentation.results

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentCheckResultsBinding
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator.CelebrationMessage
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator.PlanSwitchReason
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator.ReassuranceMessage
import com.dalbenex.eyecareplus.screening.presentation.ScreeningViewModel
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.BaseBindingFragment
import unnamed.Celebration
import unnamed.CheckResultsFragmentArgs
import unnamed.DoctorPrompt
import unnamed.DoctorReferral
import unnamed.Intervention
import unnamed.KeepGoing
import unnamed.PlanExtension
import unnamed.PlanSwitch
import unnamed.Prompt
import unnamed.Reassurance
import unnamed.RestBreak
import unnamed.ScreenBreakReminder
import unnamed.ScreeningCheckResult
import unnamed.TopPerformer
import unnamed.WorkoutEncouragement

/**
 * The results of one screening check: its eye health score (none for the baseline check), and,
 * right after the check is completed, what it suggests.
 */
class CheckResultsFragment : BaseBindingFragment<FragmentCheckResultsBinding>(FragmentCheckResultsBinding::inflate) {

    /**
     * BASELINE is the first check, PARTIAL a later check without a score, FULL a check with a
     * score.
     */
    enum class ResultsMode { BASELINE, PARTIAL, FULL }

    val viewModel: ScreeningViewModel by activityViewModel()
    private val navArgs: CheckResultsFragmentArgs by navArgs()

    lateinit var checkResult: ScreeningCheckResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check arrives as a JSON string and is parsed with Gson here, before the view code
        // reads the lateinit checkResult.
        checkResult = Gson().fromJson(navArgs.checkResultJson, ScreeningCheckResult::class.java)
    }

    /**
     * Computed on each read; the check number is tested first, so check 1 is BASELINE even if it
     * carries a score.
     */
    private val mode: ResultsMode
        get() = when {
            checkResult.checkNumber == 1 -> ResultsMode.BASELINE
            checkResult.eyeHealthScore == null -> ResultsMode.PARTIAL
            else -> ResultsMode.FULL
        }

    override fun setupViews() {
        // In FULL mode the score is non-null by the mode rule, which the !! below relies on.
        val score = checkResult.eyeHealthScore
        when (mode) {
            ResultsMode.BASELINE -> showMessage(R.string.screening_hub_baseline_set, R.string.screening_hub_baseline_detail)
            ResultsMode.PARTIAL -> showMessage(R.string.screening_hub_score_locked, R.string.screening_hub_score_locked_detail)
            ResultsMode.FULL -> {
                binding.tvResultTitle.text = getString(R.string.screening_hub_day, checkResult.dayNumber)
                binding.tvResultDetail.text = checkResult.ehsBand
                // The score counts up to its value.
                ValueAnimator.ofFloat(0f, score!!).apply {
                    // The count-up runs from 0 to the score over 800 ms.
                    duration = 800
                    addUpdateListener {
                        // Each frame truncates the animated float, so a score of 72.6 ends on 72,
                        // and the progress bar gets the same whole number.
                        val value = (it.animatedValue as Float).toInt()
                        binding.resultText.text = value.toString()
                        binding.resultProgress.progress = value
                    }
                }.start()
            }
        }
    }

    /**
     * Used by both modes without a score: the number and the progress bar are hidden, leaving only
     * the two texts.
     */
    private fun showMessage(title: Int, detail: Int) {
        binding.tvResultTitle.text = getString(title)
        binding.tvResultDetail.text = getString(detail)
        binding.resultText.visibility = View.GONE
        binding.resultProgress.visibility = View.GONE
    }

    override fun setupClickListeners() {
        // Done goes back one step in the navigation stack.
        binding.btnDone.setOnClickListener { findNavController().navigateUp() }
    }

    override fun observeViewModel() {
        viewModel.interventions.observe(viewLifecycleOwner) { interventions ->
            // Only the interventions of this very check are shown.
            if (viewModel.checkNumber != checkResult.checkNumber) return@observe
            // Cleared first so each new emission replaces the cards instead of adding to them.
            binding.interventionContainer.removeAllViews()
            interventions.forEach { binding.interventionContainer.addView(buildPromptView(it)) }
        }
    }

    private fun buildPromptView(intervention: Intervention): View {
        val view = layoutInflater.inflate(R.layout.item_intervention_prompt, binding.interventionContainer, false)
        // Each intervention type maps to a title resource and a resolved body string; as an
        // expression without an else branch, every new intervention type needs its own branch
        // here.
        val (title, body) = when (intervention) {
            is DoctorPrompt -> R.string.intervention_doctor_title to getString(
                if (intervention.withPause) R.string.intervention_doctor_body_pause else R.string.intervention_doctor_body
            )
            is Prompt, DoctorReferral -> R.string.intervention_doctor_title to getString(R.string.intervention_doctor_body)
            is PlanSwitch -> R.string.intervention_plan_title to getString(
                when (intervention.reason) {
                    PlanSwitchReason.LOW_COMFORT_AFTER_2_WEEKS -> R.string.intervention_plan_body_low_comfort
                    PlanSwitchReason.LOW_EHS_AFTER_30_DAYS -> R.string.intervention_plan_body_low_ehs
                    PlanSwitchReason.LOW_COMFORT_NO_IMPROVEMENT -> R.string.intervention_plan_body_no_improvement
                }
            )
            is Celebration -> R.string.intervention_celebration_title to when (intervention.message) {
                CelebrationMessage.OUTSTANDING_CONSISTENCY ->
                    getString(R.string.intervention_celebration_body_consistency, intervention.daysThisCheck ?: 0)
                CelebrationMessage.AHEAD_OF_MOST_USERS -> getString(R.string.intervention_celebration_body_ahead)
            }
            is Reassurance -> R.string.intervention_reassurance_title to getString(
                when (intervention.message) {
                    ReassuranceMessage.FIRST_DAYS_ADJUSTING -> R.string.intervention_reassurance_body_adjusting
                    ReassuranceMessage.PERSISTENT_SEE_DOCTOR -> R.string.intervention_reassurance_body_persistent
                    ReassuranceMessage.DIPS_ARE_NORMAL -> R.string.intervention_reassurance_body_dips
                }
            )
            KeepGoing -> R.string.intervention_microwin_title to getString(R.string.intervention_microwin_body_generic)
            WorkoutEncouragement -> R.string.intervention_scheduling_title to getString(R.string.intervention_scheduling_body)
            ScreenBreakReminder -> R.string.intervention_screen_break_title to getString(R.string.intervention_screen_break_body)
            RestBreak -> R.string.intervention_rest_break_title to getString(R.string.intervention_rest_break_body)
            PlanExtension -> R.string.intervention_plan_extension_title to getString(R.string.intervention_plan_extension_body)
            TopPerformer -> R.string.intervention_goldbadge_title to getString(R.string.intervention_goldbadge_body)
        }
        // The title is a resource id and goes through setText(Int), while the body is already a
        // string.
        view.findViewById<TextView>(R.id.tv_prompt_title).setText(title)
        view.findViewById<TextView>(R.id.tv_prompt_body).text = body
        val cta = view.findViewById<MaterialButton>(R.id.btn_prompt_cta)
        // Only these two types make the button visible; on every other card it keeps its
        // visibility from the layout.
        when (intervention) {
            // Another plan is offered through the paywall.
            is PlanSwitch -> showCta(cta, R.string.intervention_plan_cta) {
                navigate(R.id.action_checkResults_to_paywall, bundleOf("source" to "intervention_plan_switch"))
            }
            // Training times are set in the settings.
            WorkoutEncouragement -> showCta(cta, R.string.intervention_scheduling_cta) {
                navigate(R.id.action_checkResults_to_settings, Bundle())
            }
            else -> Unit
        }
        return view
    }

    /**
     * Shows the card's button with the given text and runs the given action on each click.
     */
    private fun showCta(cta: MaterialButton, text: Int, onClick: () -> Unit) {
        cta.visibility = View.VISIBLE
        cta.setText(text)
        cta.setOnClickListener { onClick() }
    }

    /** Navigates only while this screen still offers the action. */
    private fun navigate(action: Int, args: Bundle) {
        val navController = findNavController()
        // The navigation is skipped when the fragment is detached, its state is already saved, or
        // the current destination lacks the action, e.g. after an earlier tap has already left
        // this screen.
        if (!isAdded || parentFragmentManager.isStateSaved || navController.currentDestination?.getAction(action) == null) return
        // Any exception from navigate is caught, so a navigation that fails leaves the user on
        // this screen.
        runCatching { navController.navigate(action, args) }
    }
}
