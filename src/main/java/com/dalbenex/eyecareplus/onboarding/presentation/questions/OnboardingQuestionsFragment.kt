package com.dalbenex.eyecareplus.onboarding.presentation.questions

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.databinding.FragmentSurveyBinding
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel
import unnamed.BackPressCallback
import unnamed.BaseBindingFragment
import unnamed.OptionsAdapter
import unnamed.applyButtonStyle
import unnamed.obtainViewModel

class OnboardingQuestionsFragment :
    BaseBindingFragment<FragmentSurveyBinding>(FragmentSurveyBinding::inflate) {
    lateinit var viewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every onboarding step shares this view model and answers from
        // earlier steps are kept.
        viewModel = obtainViewModel(requireActivity(), OnboardingViewModel::class.java)
    }

    override fun setupViews() {
        // Continue is active only while currentOptions() is non-empty.
        binding.continueButton.setActive(viewModel.currentOptions().isNotEmpty())
        viewModel.currentQuestion().apply {
            binding.title.text = title
            subtitle?.let {
                binding.subtitle.text = it
                binding.subtitle.visibility = View.VISIBLE
            }
        }
        binding.optionsList.layoutManager = LinearLayoutManager(getContext())
        val context = requireContext()
        viewModel.currentQuestion().run {
            binding.optionsList.adapter = OptionsAdapter(
                context,
                options,
                viewModel.currentOptions(),
                onSelectionChanged = ::onSelectionChanged,
                onLogAnswerSelection = ::onLogAnswerSelection,
            )
        }
        binding.backButton.applyButtonStyle()
        binding.backButton.setOnClickListener { viewModel.backToPreviousStep() }
        binding.continueButton.setOnClickListener { viewModel.moveToNextStep() }
    }

    override fun onDestroyView() {
        // Runs before super, so the list drops its adapter while the binding is still in use.
        binding.optionsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so recreating the view logs it again.
        EyeCarePlusApplication.appContainer().analyticsLogger.logQuestionView(viewModel.currentQuestion().analyticsName)
        // Tied to viewLifecycleOwner, so the callback is removed with the view; system back then
        // returns to the previous step instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback {
            viewModel.backToPreviousStep()
        })
    }

    private fun onSelectionChanged(selected: List<String>) {
        // Stored under the current question's id; the continue button is then re-checked, so an
        // empty selection can disable it.
        viewModel.selectedAnswers[viewModel.currentQuestion().id] = selected
        binding.continueButton.setActive(viewModel.currentOptions().isNotEmpty())
    }

    private fun onLogAnswerSelection(answer: String) {
        EyeCarePlusApplication.appContainer().analyticsLogger.logAnswerSelection(
            viewModel.currentQuestion().analyticsName,
            answer,
        )
    }
}
