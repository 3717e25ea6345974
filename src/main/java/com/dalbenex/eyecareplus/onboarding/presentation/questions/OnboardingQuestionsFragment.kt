/*
 * Shows one onboarding question from a view model scoped to the activity, so every question screen
 * shares its selectedIndex and selectedAnswers. The question's title, optional subtitle and
 * options are drawn from currentQuestion(), and the options go into an OptionsAdapter. Each change
 * to the selection is stored under the question's id, and the continue button is re-enabled from
 * it. The close icon and the system back button both go through backToPreviousStep.
 */
package com.dalbenex.eyecareplus.onboarding.presentation.questions

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.databinding.FragmentSurveyBinding
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import unnamed.BaseBindingFragment
import unnamed.OnboardingClickListener
import unnamed.OptionsAdapter
import unnamed.applyButtonStyle

class OnboardingQuestionsFragment :
    BaseBindingFragment<FragmentSurveyBinding>(FragmentSurveyBinding::inflate) {
    lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so answers and the current index carry over as question
        // fragments replace one another.
        viewModel = getActivityViewModel()
    }

    override fun setupViews() {
        // The button is active only while currentOptions() is non-empty, and onSelectionChanged
        // repeats this check after every change.
        binding.continueBtn.active = viewModel.currentOptions().isNotEmpty()
        viewModel.currentQuestion().apply {
            binding.titleTv.text = title
            // With a null subtitle the view keeps its layout visibility.
            subtitle?.let {
                binding.subtitleTv.text = it
                binding.subtitleTv.visibility = View.VISIBLE
            }
        }
        binding.optionsRv.layoutManager = LinearLayoutManager(getContext())
        val context = requireContext()
        viewModel.currentQuestion().run {
            binding.optionsRv.adapter = OptionsAdapter(
                context,
                options,
                viewModel.currentOptions(),
                ::onSelectionChanged,
                ::onLogAnswerSelection,
                true,
            )
        }
        binding.closeIv.applyButtonStyle()
        binding.closeIv.setOnClickListener { backToPreviousStep() }
        binding.continueBtn.setOnClickListener(OnboardingClickListener(this, 0))
    }

    /** The previous question (or, from the first, the welcome screen) comes back from the back stack. */
    private fun backToPreviousStep() {
        // The index stops at zero, so popping from the first question leaves it at 0.
        if (viewModel.selectedIndex > 0) viewModel.selectedIndex--
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        // The adapter holds callbacks bound to this fragment, so it is dropped with the view.
        binding.optionsRv.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EyeCarePlusApplication.instance.analytics.logOnboardingQuestionScreenOpened(viewModel.currentQuestion().analyticsName)
        // Tied to viewLifecycleOwner, so the callback is removed with the view and each new view
        // registers its own.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backToPreviousStep()
        }
    }

    private fun onSelectionChanged(selected: List<String>) {
        // This replaces any earlier selection stored for this question's id.
        viewModel.selectedAnswers[viewModel.currentQuestion().id] = selected
        binding.continueBtn.active = viewModel.currentOptions().isNotEmpty()
    }

    private fun onLogAnswerSelection(answer: String) {
        EyeCarePlusApplication.instance.analytics.logOnboardingQuestionAnswerSelected(
            viewModel.currentQuestion().analyticsName,
            answer,
        )
    }
}
