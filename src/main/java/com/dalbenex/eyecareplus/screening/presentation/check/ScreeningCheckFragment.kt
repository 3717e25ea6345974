/*
 * Runs one numbered screening check as a series of question pages shown in a child container.
 * Progress is kept in the activity-scoped ScreeningViewModel, not in this fragment: each call to
 * showCurrentQuestion rebuilds the question list for the check number and uses the view model's
 * answer count as the index of the page to show. It is called from setupViews, onQuestionCompleted
 * and the view-model observers. Once the count reaches the list size it calls completeCheck, and
 * the checkResult event then opens the results and pops this screen. Partial answers are saved
 * whenever the view is destroyed, and pressing back after answering asks for confirmation first.
 */
package com.dalbenex.eyecareplus.screening.presentation.check

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.EventObserver
import com.dalbenex.eyecareplus.databinding.FragmentScreeningCheckBinding
import com.dalbenex.eyecareplus.screening.presentation.ScreeningViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.BaseBindingFragment
import unnamed.ChoiceQuestion
import unnamed.MultiChoiceQuestion
import unnamed.ScreeningCheckFragmentArgs
import unnamed.ScreeningQuestion
import unnamed.SliderQuestion
import unnamed.TextQuestion

class ScreeningCheckFragment : BaseBindingFragment<FragmentScreeningCheckBinding>(
    FragmentScreeningCheckBinding::inflate
) {

    /**
     * Scoped to the activity, so the answers and the check number it is bound to outlive this
     * fragment's view; onViewCreated compares that check number with the navigation argument.
     */
    val viewModel: ScreeningViewModel by activityViewModel()
    /**
     * checkNumber selects which of the five question lists showCurrentQuestion builds; any other
     * value yields an empty list.
     */
    private val navArgs: ScreeningCheckFragmentArgs by navArgs()

    override fun observeViewModel() {
    	// The emitted value is ignored: each emission just re-renders the page that answerCount
    	// points at.
    	viewModel.savedState.observe(viewLifecycleOwner) {
    		showCurrentQuestion()
    	}
    	// Answers restored from a partial save move the check on to the next question.
    	viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
    		if (!loading) showCurrentQuestion()
    	}
    	// Once the check is complete its results open in place of it.
    	viewModel.checkResult.observe(viewLifecycleOwner, EventObserver { result ->
    		findNavController().navigate(
    			R.id.action_screeningCheck_to_checkResults,
    			bundleOf("checkResultJson" to Gson().toJson(result)),
    			NavOptions.Builder().setPopUpTo(R.id.screeningCheck, true).build(),
    		)
    	})
    }

    /**
     * Shows the first page for a fresh check, or the page at the current answer count when
     * resuming.
     */
    override fun setupViews() {
        showCurrentQuestion()
    }

    /**
     * A question page was answered: the next one shows.
     */
    fun onQuestionCompleted() {
        showCurrentQuestion()
    }

    /**
     * The list is rebuilt from string resources on every call rather than cached, so its order
     * alone fixes which page a given answer count maps to.
     */
    fun showCurrentQuestion() {
        // With no attached context nothing is shown and completeCheck is not called, so a call
        // while detached is a silent no-op.
        val screen = context ?: return

        val checkNumber = navArgs.checkNumber

	    // Comfort slider, shared by every check
	    val comfortSlider = SliderQuestion(screen.getString(R.string.screening_q_comfort_slider))

	    // These five ordered labels are shared by C1.1, C2.1 and the symptom_primary questions of
	    // checks 3 and 5.
	    val symptomOptions = listOf(
		    screen.getString(R.string.screening_opt_change_much_worse),
		    screen.getString(R.string.screening_opt_change_worse),
		    screen.getString(R.string.screening_opt_change_same),
		    screen.getString(R.string.screening_opt_change_better),
		    screen.getString(R.string.screening_opt_change_much_better),
	    )

	    // Used by primary_symptom_id in checks 2, 3 and 5; check 4's multi-choice question repeats
	    // these four labels inline and adds three more.
	    val primarySymptomOptions = listOf(
		    screen.getString(R.string.screening_opt_symptom_dry_eyes),
		    screen.getString(R.string.screening_opt_symptom_red_eyes),
		    screen.getString(R.string.screening_opt_symptom_eye_strain),
		    screen.getString(R.string.screening_opt_symptom_tired_eyes),
	    )

	    // Used by consistency_days_encoded in checks 3 and 5.
	    val consistencyDaysOptions = listOf(
		    screen.getString(R.string.screening_opt_days_0),
		    screen.getString(R.string.screening_opt_days_1_2),
		    screen.getString(R.string.screening_opt_days_3_4),
		    screen.getString(R.string.screening_opt_days_5_6),
		    screen.getString(R.string.screening_opt_days_7),
	    )

	    // List order is page order, and page n is shown after n answers. Inserting, removing or
	    // reordering entries therefore shifts which question a saved partial count resumes at.
	    val questions: List<ScreeningQuestion> = when (checkNumber) {
		    1 -> listOf(
			    ChoiceQuestion("C1.1", screen.getString(R.string.screening_q_c1_1), symptomOptions),
			    ChoiceQuestion("C1.2", screen.getString(R.string.screening_q_c1_2), listOf(
				    screen.getString(R.string.screening_opt_hours_under_2),
				    screen.getString(R.string.screening_opt_hours_2_4),
				    screen.getString(R.string.screening_opt_hours_4_6),
				    screen.getString(R.string.screening_opt_hours_6_8),
				    screen.getString(R.string.screening_opt_hours_8_plus),
			    )),
			    ChoiceQuestion("C1.3", screen.getString(R.string.screening_q_c1_3), listOf(
				    screen.getString(R.string.screening_opt_ease_very_hard),
				    screen.getString(R.string.screening_opt_ease_hard),
				    screen.getString(R.string.screening_opt_ease_ok),
				    screen.getString(R.string.screening_opt_ease_easy),
				    screen.getString(R.string.screening_opt_ease_very_easy),
			    )),
			    comfortSlider,
		    )
            // Check 2 has six pages; here symptom_primary offers the severity labels, whereas
            // checks 3 and 5 give the same id the symptomOptions labels.
            2 -> listOf(
	            ChoiceQuestion("C2.1", screen.getString(R.string.screening_q_c2_1), symptomOptions),
	            ChoiceQuestion("symptom_primary", screen.getString(R.string.screening_q_symptom_severity), listOf(
		            screen.getString(R.string.screening_opt_severity_very_severe),
		            screen.getString(R.string.screening_opt_severity_severe),
		            screen.getString(R.string.screening_opt_severity_moderate),
		            screen.getString(R.string.screening_opt_severity_mild),
		            screen.getString(R.string.screening_opt_severity_none),
	            )),
	            ChoiceQuestion("primary_symptom_id", screen.getString(R.string.screening_q_primary_symptom), primarySymptomOptions),
	            ChoiceQuestion("C2.2", screen.getString(R.string.screening_q_c2_2), listOf(
		            screen.getString(R.string.screening_opt_better_during),
		            screen.getString(R.string.screening_opt_better_after),
		            screen.getString(R.string.screening_opt_better_other),
		            screen.getString(R.string.screening_opt_better_not_yet),
	            )),
	            ChoiceQuestion("C2.3", screen.getString(R.string.screening_q_c2_3), listOf(
		            screen.getString(R.string.screening_opt_barrier_forgetting),
		            screen.getString(R.string.screening_opt_barrier_no_results),
		            screen.getString(R.string.screening_opt_barrier_too_busy),
		            screen.getString(R.string.screening_opt_barrier_screen_fatigue),
		            screen.getString(R.string.screening_opt_barrier_none),
	            )),
	            comfortSlider,
            )
            // Check 3 has six pages, with the comfort slider third and a free-text question last.
            3 -> listOf(
	            ChoiceQuestion("symptom_primary", screen.getString(R.string.screening_q_c3_1), symptomOptions),
	            ChoiceQuestion("primary_symptom_id", screen.getString(R.string.screening_q_primary_symptom), primarySymptomOptions),
	            comfortSlider,
	            ChoiceQuestion("consistency_days_encoded", screen.getString(R.string.screening_q_consistency_days), consistencyDaysOptions),
	            ChoiceQuestion("C3.4", screen.getString(R.string.screening_q_c3_4), listOf(
		            screen.getString(R.string.screening_opt_confidence_much_less),
		            screen.getString(R.string.screening_opt_confidence_less),
		            screen.getString(R.string.screening_opt_confidence_same),
		            screen.getString(R.string.screening_opt_confidence_more),
		            screen.getString(R.string.screening_opt_confidence_much_more),
	            )),
	            TextQuestion("open_text_C3.5", screen.getString(R.string.screening_q_c3_5)),
            )
            // Check 4 has four pages; its MultiChoiceQuestion is built from a prompt and options
            // only, with no id string unlike the other questions.
            4 -> listOf(
	            comfortSlider,
	            MultiChoiceQuestion(screen.getString(R.string.screening_q_c4_2), listOf(
		            screen.getString(R.string.screening_opt_symptom_dry_eyes),
		            screen.getString(R.string.screening_opt_symptom_red_eyes),
		            screen.getString(R.string.screening_opt_symptom_eye_strain),
		            screen.getString(R.string.screening_opt_symptom_tired_eyes),
		            screen.getString(R.string.screening_opt_symptom_blurry_vision),
		            screen.getString(R.string.screening_opt_symptom_visual_impairment),
		            screen.getString(R.string.screening_opt_symptom_none_original),
	            )),
	            ChoiceQuestion("C4.3", screen.getString(R.string.screening_q_c4_3), listOf(
		            screen.getString(
			            R.string.screening_opt_screentime_increased_a_lot,
		            ),
		            screen.getString(
			            R.string.screening_opt_screentime_increased_slightly,
		            ),
		            screen.getString(
			            R.string.screening_opt_screentime_same,
		            ),
		            screen.getString(
			            R.string.screening_opt_screentime_decreased_slightly,
		            ),
		            screen.getString(
			            R.string.screening_opt_screentime_decreased_a_lot,
		            ),
	            )),
	            ChoiceQuestion("C4.4", screen.getString(R.string.screening_q_c4_4), listOf(
		            screen.getString(R.string.screening_opt_productivity_none),
		            screen.getString(R.string.screening_opt_productivity_slight),
		            screen.getString(R.string.screening_opt_productivity_noticeable),
		            screen.getString(R.string.screening_opt_productivity_significant),
	            )),
            )
            // Check 5 has seven pages; C5.4 uses the first four change labels but takes
            // screening_opt_change_transformed as its fifth option instead of much_better.
            5 -> listOf(
	            comfortSlider,
	            ChoiceQuestion("symptom_primary", screen.getString(R.string.screening_q_c5_2), symptomOptions),
	            ChoiceQuestion("primary_symptom_id", screen.getString(R.string.screening_q_primary_symptom), primarySymptomOptions),
	            ChoiceQuestion("consistency_days_encoded", screen.getString(R.string.screening_q_consistency_days), consistencyDaysOptions),
				ChoiceQuestion("C5.4", screen.getString(R.string.screening_q_c5_4), listOf(
		            screen.getString(R.string.screening_opt_change_much_worse),
		            screen.getString(R.string.screening_opt_change_worse),
		            screen.getString(R.string.screening_opt_change_same),
		            screen.getString(R.string.screening_opt_change_better),
		            screen.getString(R.string.screening_opt_change_transformed),
	            )),
	            TextQuestion("open_text_C5.5", screen.getString(R.string.screening_q_c5_5)),
	            ChoiceQuestion("C5.6", screen.getString(R.string.screening_q_c5_6), listOf(
		            screen.getString(R.string.screening_opt_recommend_definitely_not),
		            screen.getString(R.string.screening_opt_recommend_probably_not),
		            screen.getString(R.string.screening_opt_recommend_not_sure),
		            screen.getString(R.string.screening_opt_recommend_probably_yes),
		            screen.getString(R.string.screening_opt_recommend_definitely_yes),
	            )),
            )
            else -> emptyList()
        }

        val answeredCount = viewModel.answerCount
        // Example: check 2 has 6 questions, so a count of 3 shows the fourth page (index 3) and a
        // count of 6 completes the check. For an unknown check number the list is empty, so even a
        // count of 0 completes at once.
        if (answeredCount >= questions.size) {
            // No page is replaced here; leaving the screen is handled by the checkResult observer.
            viewModel.completeCheck()
            return
        }

        val question = questions[answeredCount]

        // replace keeps exactly one page in the container, and using the child manager ties the
        // page to this fragment. Every call commits a new page instance, so a repeated call for
        // the same count recreates the current page rather than keeping it.
        childFragmentManager.commit {
            replace(
                R.id.container_question,
                QuestionPageFragment.newInstance(
                    config = question,
                    index = answeredCount,
                    total = questions.size,
                )
            )
        }
    }

    override fun onDestroyView() {
        // Runs on every view destruction, including configuration changes and navigation to the
        // results, and before super tears down the view.
        viewModel.savePartial()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Re-initialize the view model only when it is bound to a different check, before the
        // first question shows.
	    if (viewModel.checkNumber != navArgs.checkNumber) {
		    // When the numbers match, the existing answer count is kept, so the check resumes
		    // where it left off, for example after a rotation.
		    viewModel.initialize(navArgs.checkNumber)
	    }
        super.onViewCreated(view, savedInstanceState)

	    // Report the check start only on first creation, not after recreation.
	    if (savedInstanceState == null) {
		    // The check number is converted to a Long because Analytics takes numeric parameters
		    // as long or double values.
		    FirebaseAnalytics.getInstance(requireContext())
			    .logEvent("screening_check_started", bundleOf("check_number" to navArgs.checkNumber.toLong()))
	    }

	    // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed; since
	    // it is created enabled, it intercepts every back press while the view exists.
	    requireActivity().onBackPressedDispatcher.addCallback(
		    viewLifecycleOwner,
		    object : OnBackPressedCallback(true) {
			    // With answers given, leaving is confirmed first and drops them.
			    override fun handleOnBackPressed() {
				    // With no answers there is nothing to lose, so the screen is left without
				    // asking.
				    if (viewModel.answerCount == 0) {
					    findNavController().navigateUp()
					    return
				    }
				    // Cancel only dismisses the dialog and leaves both the answers and the screen
				    // unchanged.
				    AlertDialog.Builder(requireContext())
					    .setTitle(R.string.screening_exit_title)
					    .setMessage(R.string.screening_exit_message)
					    .setPositiveButton(R.string.screening_exit_confirm) { _, _ ->
						    viewModel.discardPartialAndRestart()
						    // The partial answers are discarded before navigating up, so leaving
						    // the screen does not keep them.
						    findNavController().navigateUp()
					    }
					    .setNegativeButton(android.R.string.cancel, null)
					    .show()
			    }
		    },
	    )
    }
}
