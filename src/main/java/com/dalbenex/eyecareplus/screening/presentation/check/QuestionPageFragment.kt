/*
 * Shows one screening question as a page, with the input built to match the question's type.
 * newInstance puts the question, its index and the page count into the arguments, and onCreate
 * reads them back. setupViews then draws the progress dots, hides every input, and shows and wires
 * only the input for this question type. Numeric answers go to the activity-scoped
 * ScreeningViewModel through saveAnswer. Text answers go into openTexts, followed by a count and a
 * partial save. After either kind of answer, a parent ScreeningCheckFragment is told through
 * onQuestionCompleted.
 */
package com.dalbenex.eyecareplus.screening.presentation.check

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.common.core.utils.serializable
import com.dalbenex.eyecareplus.screening.presentation.ScreeningViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.BaseBindingFragment
import unnamed.ChoiceQuestion
import unnamed.FragmentScreeningQuestionBinding
import unnamed.MultiChoiceQuestion
import unnamed.ScreeningQuestion
import unnamed.SliderQuestion
import unnamed.TextQuestion

/**
 * Passes the inflater object to BaseBindingFragment as the binding factory.
 */
class QuestionPageFragment : BaseBindingFragment<FragmentScreeningQuestionBinding>(FragmentScreeningQuestionBindingInflater) {

    /** The check's view model, shared with ScreeningCheckFragment through the activity. */
    val viewModel: ScreeningViewModel by activityViewModel()

    /** The positions chosen on a multi-choice question. */
    val listeners = mutableSetOf<Any>()

    /**
     * It is set directly by newInstance or read from the arguments in onCreate. When neither
     * happens it stays uninitialized, which setupViews checks for.
     */
    lateinit var config : ScreeningQuestion
    /**
     * Zero-based position of this page. Both this and totalCount default to 0 when the arguments
     * lack them, and they only drive the progress dots.
     */
    var currentIndex = 0
    var totalCount = 0
    var isAnswered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentIndex = it.getInt(ARG_INDEX, 0)
            totalCount = it.getInt(ARG_TOTAL, 0)
            // A null read leaves config as it was, either set by newInstance or still
            // uninitialized.
            it.serializable<ScreeningQuestion>(ARG_CONFIG)?.let { question -> config = question }
        }
    }

    override fun setupViews() {
        // config comes from the arguments, so a page the system recreates shows its question
        // again. A page without one pops itself off the back stack instead of throwing on the
        // lateinit read.
        if (!::config.isInitialized) return parentFragmentManager.popBackStack()
        val cfg = config

        binding.tvQuestion.text = cfg.questionText

        // Progress dots
        binding.layoutProgressDots.removeAllViews()
        // There is one dot per page. For example, with totalCount 4 and currentIndex 1, dot 0 is
        // completed, dot 1 is active, and dots 2 and 3 are inactive. With totalCount 0, no dots
        // are drawn.
        for (i in 0..<totalCount)  {
            val view = View(requireContext())
            val params = LinearLayout.LayoutParams(
                view.resources.getDimensionPixelSize(R.dimen.screening_dot_size),
                view.resources.getDimensionPixelSize(R.dimen.screening_dot_size)
            )
            // Each dot is a square of screening_dot_size, followed by a gap of
            // screening_dot_margin.
            params.marginEnd = view.resources.getDimensionPixelSize(R.dimen.screening_dot_margin)
            view.layoutParams = params
            view.setBackgroundResource(
                when {
                    i < currentIndex -> R.drawable.bg_dot_completed
                    i == currentIndex -> R.drawable.bg_dot_active
                    else -> R.drawable.bg_dot_inactive
                }
            )
            binding.layoutProgressDots.addView(view)
        }

        // Everything is hidden first, so each branch below turns on only its own controls. A
        // question type that no branch matches shows only the question text and the dots.
        binding.layoutFivePoint.visibility = View.GONE
        binding.layoutSlider.visibility = View.GONE
        binding.layoutMultiSelect.visibility = View.GONE
        binding.layoutOpenText.visibility = View.GONE
        binding.btnNext.visibility = View.GONE
        binding.btnSkip.visibility = View.GONE


        when (cfg) {
            is ChoiceQuestion -> {
                binding.layoutFivePoint.visibility = View.VISIBLE
                binding.layoutFivePoint.removeAllViews()
                for ((i, text) in cfg.options.withIndex()) {
                    val optionView = layoutInflater.inflate(
                        R.layout.item_five_point_scale_option,
                        binding.layoutFivePoint,
                        false
                    )

                    optionView.findViewById<TextView>(R.id.tv_option).text = text


                    // A tap answers at once with optionValue rather than the raw index, so choice
                    // questions need no Next button.
                    optionView.setOnClickListener { answer(cfg, optionValue(cfg, i)) }

                    binding.layoutFivePoint.addView(optionView)
                }
            }

            is SliderQuestion -> {   // slider range is hardcoded
                binding.layoutSlider.visibility = View.VISIBLE
                binding.tvSliderValue.text = 5.toString()
                binding.seekBar.min = 1
                binding.seekBar.max = 10
                // The slider starts at 5, matching the label set above. The listener is attached
                // afterwards, so it only updates the label on later changes.
                binding.seekBar.progress = 5
                binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        binding.tvSliderValue.text = progress.toString()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
                })
                binding.btnNext.visibility = View.VISIBLE
                // The answer is the slider position at the moment Next is pressed, somewhere from
                // 1 to 10.
                binding.btnNext.setOnClickListener { answer(cfg, binding.seekBar.progress) }
            }

            is MultiChoiceQuestion -> {
                binding.layoutMultiSelect.visibility = View.VISIBLE
                binding.layoutMultiSelect.removeAllViews()
                // The chosen set lives as long as the fragment, not the view. When the view is
                // rebuilt, Next and the highlights of earlier picks come back.
                binding.btnNext.visibility = if (listeners.isEmpty()) View.GONE else View.VISIBLE
                for ((i, text) in cfg.options.withIndex()) {
                    val v = layoutInflater.inflate(
                        R.layout.item_five_point_scale_option,
                        binding.layoutMultiSelect,
                        false
                    )
                    v.findViewById<TextView>(R.id.tv_option).text = text
                    if (i in listeners) v.setBackgroundColor(Color.parseColor("#BBDEFB"))
                    v.setOnClickListener {
                        // A tap toggles the option; Next shows while any is chosen.
                        if (!listeners.remove(i)) listeners.add(i)
                        v.setBackgroundColor(if (i in listeners) Color.parseColor("#BBDEFB") else Color.TRANSPARENT)
                        binding.btnNext.visibility = if (listeners.isEmpty()) View.GONE else View.VISIBLE
                    }
                    binding.layoutMultiSelect.addView(v)
                }
                binding.btnNext.setOnClickListener {
                    // The answer is 1 when any chosen position other than the last option is
                    // picked, and 0 otherwise. For example, with four options, {3} gives 0 and {0,
                    // 3} gives 1.
                    answer(cfg, if (listeners.any { it != cfg.options.lastIndex }) 1 else 0)
                }
            }

            is TextQuestion -> {
                binding.layoutOpenText.visibility = View.VISIBLE
                binding.btnSkip.visibility = View.VISIBLE
                binding.btnNext.visibility = View.VISIBLE
                // Skip passes null, so answerText counts the question without storing any text.
                binding.btnSkip.setOnClickListener { answerText(null) }
                // Next with an empty field still stores an empty string under the key, unlike
                // Skip.
                binding.btnNext.setOnClickListener { answerText(binding.etOpenText.text.toString()) }
            }
        }
    }

    /**
     * A choice's answer is its 1-based position; the consistency question's is the fewest days
     * of its range (0, 1, 3, 5 or 7).
     */
    private fun optionValue(cfg: ChoiceQuestion, position: Int): Int =
        if (cfg.key == "consistency_days_encoded") listOf(0, 1, 3, 5, 7)[position] else position + 1

    private fun answer(cfg: ScreeningQuestion, value: Int) {
        // The value is stored under the question's key before the parent is told to move on.
        viewModel.saveAnswer(value, cfg.key)
        notifyParent()
    }

    /** A skipped text question counts as answered, with no text kept. */
    private fun answerText(text: String?) {
        if (text != null) viewModel.openTexts[config.key] = text
        // Both Next and Skip raise answerCount before the partial save.
        viewModel.answerCount++
        viewModel.savePartial()
        notifyParent()
    }

    /**
     * If the page is not inside a ScreeningCheckFragment, the answer is still saved but nothing
     * advances.
     */
    fun notifyParent() {
        (parentFragment as? ScreeningCheckFragment)?.onQuestionCompleted()
    }

    companion object {
        private const val ARG_INDEX     = "arg_index"
        private const val ARG_TOTAL     = "arg_total"
        private const val ARG_CONFIG    = "arg_config"

        fun newInstance(config: ScreeningQuestion, index: Int, total: Int) = QuestionPageFragment().apply {
            // Assigning config directly keeps it usable even if reading the argument back in
            // onCreate returns null.
            this.config = config
            arguments = bundleOf(ARG_INDEX to index, ARG_TOTAL to total, ARG_CONFIG to config)
        }
    }
}
