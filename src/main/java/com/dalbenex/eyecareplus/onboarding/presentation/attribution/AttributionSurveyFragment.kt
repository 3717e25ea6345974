/*
 * Shows a single-choice list of attribution sources, saves the chosen source or a skip to
 * preferences and analytics, then moves on to the great start screen. setupViews builds the option
 * labels from the AttributionSource entries, and the adapter's callback turns a tapped label back
 * into a source held in selectedSource. Both the skip text and the continue button route into
 * handleAnswer, where the answerHandled flag lets only one answer through per view setup.
 */
package com.dalbenex.eyecareplus.onboarding.presentation.attribution

import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.databinding.FragmentSurveyBinding
import unnamed.AppPreferences
import unnamed.AttributionSurveyResult
import unnamed.BaseBindingFragment
import unnamed.OptionsAdapter
import unnamed.applyTextStyle

class AttributionSurveyFragment :
    BaseBindingFragment<FragmentSurveyBinding>(FragmentSurveyBinding::inflate) {

    /**
     * The list order is the enum order, so a label's index in sources is also its entry's index
     * here.
     */
    private val entries: List<AttributionSource> = AttributionSource.entries
    private var selectedSource: AttributionSource? = null
    private var answerHandled = false

    override fun setupViews() {
        with(binding) {
            // A rebuilt view starts unanswered, but selectedSource is a fragment field and
            // survives, so an earlier pick still enables continue.
            answerHandled = false
            titleTv.text = getString(R.string.attribution_survey_title)
            continueBtn.active = selectedSource != null

            optionsRv.layoutManager = LinearLayoutManager(context)
            // A source shows its brandLabel when one is set and otherwise its string resource; a
            // source with neither makes the !! throw.
            val sources = entries.map { source ->
                source.brandLabel ?: getString(source.labelRes!!)
            }
            val adapter = OptionsAdapter(
                requireContext(),
                sources,
                selectedSource?.let { entries.indexOf(it) }?.let { sources[it] }?.let { listOf(it) }
                    ?: emptyList(),
                { picked ->
                    selectedSource = entries.getOrNull(sources.indexOf(picked.single()))
                    continueBtn.active = true
                },
                null,
                false,
            )
            optionsRv.adapter = adapter

            loginTv.text = getString(R.string.screening_question_skip)
            loginTv.applyTextStyle()
            loginTv.setOnClickListener {
                // A skip still carries the current pick's name, or an empty name when nothing is
                // picked.
                handleAnswer(AttributionSurveyResult(selectedSource?.name.orEmpty(), true))
            }

            continueBtn.setOnClickListener {
                // With no pick, continue does nothing.
                selectedSource?.let { handleAnswer(AttributionSurveyResult(it.name, false)) }
            }
        }
    }

    private fun handleAnswer(answer: AttributionSurveyResult) {
        // Only the first answer is handled, until the view is set up again or navigation is skipped.
        if (answerHandled) return
        answerHandled = true

        // A skip stores null as heard-from, which removes any earlier value from the preferences.
        val attributedSource = if (answer.skipped) null else answer.source
        AppPreferences.prefs.edit {
            putBoolean("key_attribution_survey_shown", true)
            putString("key_heard_from", attributedSource)
        }
        val analyticsLogger = EyeCarePlusApplication.instance.analytics
        // Analytics gets the raw source even on a skip, so skipping after a pick reports the
        // picked name with skipped set to true.
        analyticsLogger.logAttributionSurveyAnswer(answer.source, answer.skipped)
        if (attributedSource != null) {
            analyticsLogger.setHeardFrom(attributedSource)
        }

        val arguments = emptyMap<String, Any?>()
        val pairs = if (arguments.isEmpty()) {
            emptyArray<Pair<String, Any?>>()
        } else {
            arguments.map { (key, value) -> key to value }.toTypedArray()
        }
        // The map is empty, so the bundle is empty too.
        val bundle = bundleOf(*pairs)
        val rootView = view
        // Navigate only when the action exists on the current destination and the state is not saved.
        if (rootView != null && isAdded && !parentFragmentManager.isStateSaved) {
            val navController = Navigation.findNavController(rootView)
            if (navController.currentDestination
                    ?.getAction(R.id.action_attributionSurveyFragment_to_greatStartFragment) != null
            ) {
                runCatching {
                    navController.navigate(
                        R.id.action_attributionSurveyFragment_to_greatStartFragment,
                        bundle,
                        null,
                    )
                }
            }
        } else {
            // Navigation did not run, so a later tap may answer again.
            answerHandled = false
        }
    }

    override fun onDestroyView() {
        // The adapter's callback holds this view's continue button, so the adapter is dropped
        // before the view goes away.
        binding.optionsRv.adapter = null
        super.onDestroyView()
    }
}
