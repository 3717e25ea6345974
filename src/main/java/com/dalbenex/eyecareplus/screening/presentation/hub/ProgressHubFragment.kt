/*
 * Shows a five-node timeline of screening checks, drawing each node as completed, pending or
 * locked, plus a sparkline and the average eye health score of the completed checks. Two LiveData
 * observers on the shared view model each store their latest value in a field and call
 * renderTimeline, which rebuilds the whole timeline from both fields, so either stream may arrive
 * first. Tapping a completed node opens its results, and tapping the pending node opens that check
 * by number. onViewCreated asks the view model to load the pending check, and the single pulse
 * animator is cancelled on every rebuild and on view destruction.
 */
package com.dalbenex.eyecareplus.screening.presentation.hub

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentProgressHubBinding
import com.dalbenex.eyecareplus.screening.presentation.ScreeningViewModel
import com.google.gson.Gson
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseBindingFragment
import unnamed.ScreeningCheckResult

class ProgressHubFragment : BaseBindingFragment<FragmentProgressHubBinding>(
    FragmentProgressHubBinding::inflate
) {
    private val viewModel: ScreeningViewModel by viewModel()

    /**
     * Both lists are indexed by checkNumber - 1, so each needs exactly five entries to match the
     * 1..5 loop; check 2 shows "D14" and day 14.
     */
    private val dayNumbers = listOf(3, 14, 30, 60, 90)
    private val dayLabels = listOf("D3", "D14", "D30", "D60", "D90")

    /**
     * Latest values from the two observers, kept so that either update can redraw the full
     * timeline.
     */
    private var completedChecks: List<ScreeningCheckResult> = emptyList()
    private var pendingCheck: Int? = null
    /**
     * Holds at most one animator, because only the node equal to pendingCheck can pulse.
     */
    private var pulseAnimator: ObjectAnimator? = null

    override fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            it.findNavController().navigateUp()
        }
    }

    override fun observeViewModel() {
        viewModel.getAllCompletedResults().observe(viewLifecycleOwner) { checks ->
            completedChecks = checks
            renderTimeline()
            // The eye health scores of the completed checks (the baseline has none).
            val scores = checks.mapNotNull { it.eyeHealthScore }
            // For scores 70 and 80 the average is 75.0, shown as "75.0"; with no scores the label
            // shows "—".
            val avg = if (scores.isEmpty()) null else scores.average()
            binding.sparklineView.setData(scores)
            binding.tvCurrentEhs.text = avg?.let { String.format(Locale.getDefault(), "%.1f", it) } ?: "—"
        }
        viewModel.pendingCheck.observe(viewLifecycleOwner) { check ->
            pendingCheck = check
            // The check-in section is shown only while a pending check exists.
            binding.layoutCheckinSection.isVisible = pendingCheck != null
            renderTimeline()
        }
    }

    private fun renderTimeline() {
        // Returns without drawing when safeBinding yields no binding.
        val container = safeBinding?.layoutTimeline ?: return
        // The old animator is cancelled before its views are removed, so it does not keep scaling
        // a detached circle.
        pulseAnimator?.cancel()
        pulseAnimator = null
        container.removeAllViews()
        val completedNumbers = completedChecks.map { it.checkNumber }.toSet()
        val pending = pendingCheck

        for (checkNumber in 1..5) {
            val node = layoutInflater.inflate(R.layout.view_timeline_node, container, false)
            val circle = node.findViewById<View>(R.id.view_node_circle)
            node.findViewById<TextView>(R.id.tv_node_label).text = dayLabels[checkNumber - 1]
            node.findViewById<TextView>(R.id.tv_node_day).text =
                getString(R.string.screening_hub_day, dayNumbers[checkNumber - 1])

            // Completed takes priority, so a check number that is both completed and pending is
            // drawn as completed.
            when {
                checkNumber in completedNumbers -> {
                    circle.setBackgroundResource(R.drawable.bg_node_completed)
                    // Cannot fail, since the number is in completedNumbers; with duplicate results
                    // for one number, the first in the list is used.
                    val check = completedChecks.first { it.checkNumber == checkNumber }
                    node.setOnClickListener {
                        navigateToCheckResults(check)
                    }
                }
                checkNumber == pending -> {
                    circle.setBackgroundResource(R.drawable.bg_node_pending)
                    node.setOnClickListener { navigateToCheck(checkNumber) }
                    pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        circle,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f)
                    ).apply {
                        // With REVERSE and INFINITE, the circle grows from 1.0 to 1.1 and back
                        // every 1.2 seconds until cancelled.
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }
                    pulseAnimator?.start()
                }
                else -> {
                    // Locked nodes are dimmed and get no click listener.
                    circle.setBackgroundResource(R.drawable.bg_node_locked)
                    circle.alpha = 0.4f
                    node.isClickable = false
                }
            }
            container.addView(node)
        }
    }

    private fun navigateToCheckResults(check: ScreeningCheckResult) {
        val currentView = view ?: return
        // Skips navigation when the fragment is detached or its state is already saved, and
        // runCatching swallows any failure from navigate.
        if (!isAdded || parentFragmentManager.isStateSaved) return
        runCatching {
            currentView.findNavController().navigate(
                R.id.checkResults,
                Bundle().apply { putString("checkResultJson", Gson().toJson(check)) }
            )
        }
    }

    private fun navigateToCheck(checkNumber: Int) {
        val currentView = view ?: return
        if (!isAdded || parentFragmentManager.isStateSaved) return
        val navController = currentView.findNavController()
        // Navigate only when the current destination offers the action; failures are ignored.
        if (navController.currentDestination?.getAction(R.id.action_progressHub_to_screeningCheck) == null) return
        runCatching {
            navController.navigate(
                R.id.action_progressHub_to_screeningCheck,
                Bundle().apply { putInt("checkNumber", checkNumber) }
            )
        }
    }

    override fun onDestroyView() {
        // The animator repeats forever, so it is stopped here before the view goes away.
        pulseAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives later through the pendingCheck observer set up in observeViewModel.
        viewModel.loadPendingCheck()
    }
}
