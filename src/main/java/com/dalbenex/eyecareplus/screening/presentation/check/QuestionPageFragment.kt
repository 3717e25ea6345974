package com.dalbenex.eyecareplus.screening.presentation.check

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.screening.presentation.ScreeningViewModel
import kotlin.LazyThreadSafetyMode
import unnamed.BaseBindingFragment
import unnamed.FragmentScreeningQuestionBinding
import unnamed.LazyFactory
import unnamed.MultiSelectClickListener
import unnamed.MultiSelectQuestion
import unnamed.OpenTextQuestion
import unnamed.OptionClickListener
import unnamed.OwnerProducer
import unnamed.ScaleQuestion
import unnamed.ScreeningQuestion
import unnamed.SliderChangeListener
import unnamed.SliderQuestion
import unnamed.ViewClickHandler
import unnamed.StartClickListener

class QuestionPageFragment : BaseBindingFragment<FragmentScreeningQuestionBinding>(FragmentScreeningQuestionBindingInflater) {

    /**
     * NONE skips locking, so viewModel must only be touched from the main thread.
     */
    val viewModel: ScreeningViewModel by lazy(LazyThreadSafetyMode.NONE){
        LazyFactory(this, OwnerProducer(this, 4), 6).invoke() as ScreeningViewModel
    }

    val listeners = mutableSetOf<Any>()

    lateinit var config : ScreeningQuestion
    var currentIndex = 0
    var totalCount = 0
    var isAnswered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments fall back to 0, which leaves totalCount at 0 and draws no progress
            // dots.
            currentIndex = it.getInt(ARG_INDEX, 0)
            totalCount = it.getInt(ARG_TOTAL, 0)
        }
    }

    override fun bindContent() {
        // config is never restored from arguments, so it must be assigned before binding. When it
        // is not, the page pops itself off the back stack instead of throwing on the lateinit
        // read.
        if (!::config.isInitialized) return parentFragmentManager.popBackStack()
        val cfg = config

        binding.tvQuestion.text = cfg.questionText

        // Progress dots
        binding.layoutProgressDots.removeAllViews()
        // Dots are rebuilt from scratch on each bind. The range excludes totalCount: with
        // totalCount 5 and currentIndex 2, dots 0 and 1 are completed, 2 is active, and 3 and 4
        // are inactive. A totalCount of 0 draws none.
        for (i in 0..<totalCount)  {
            val view = View(requireContext())
            val params = LinearLayout.LayoutParams(
                view.resources.getDimensionPixelSize(R.dimen.screening_dot_size),
                view.resources.getDimensionPixelSize(R.dimen.screening_dot_size)
            )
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

        // Every answer area and button is hidden first, so only the branch for the current
        // question type shows. A rebind with another question type therefore leaves no stale
        // controls.
        binding.layoutFivePoint.visibility = View.GONE
        binding.layoutSlider.visibility = View.GONE
        binding.layoutMultiSelect.visibility = View.GONE
        binding.layoutOpenText.visibility = View.GONE
        binding.btnNext.visibility = View.GONE
        binding.btnSkip.visibility = View.GONE


        when (cfg) {
            is ScaleQuestion -> {
                binding.layoutFivePoint.visibility = View.VISIBLE
                // Cleared so that a repeated bind does not append the options twice.
                binding.layoutFivePoint.removeAllViews()
                for ((i, text) in cfg.options.withIndex()) {
                    val optionView = layoutInflater.inflate(
                        R.layout.item_five_point_scale_option,
                        binding.layoutFivePoint,
                        false
                    )

                    optionView.findViewById<TextView>(R.id.tv_option).text = text


                    optionView.setOnClickListener(
                        OptionClickListener(
                            this@QuestionPageFragment,
                            optionView,
                            cfg,
                            i,

                        )
                    )

                    binding.layoutFivePoint.addView(optionView)
                }
            }

            is SliderQuestion -> {   // slider range is hardcoded
                binding.layoutSlider.visibility = View.VISIBLE
                // The label starts at 5 to match the initial progress, so it agrees with the bar
                // before the first drag. Setting SeekBar.min needs API 26.
                binding.tvSliderValue.text = 5.toString()
                binding.seekBar.min = 1
                binding.seekBar.max = 10
                binding.seekBar.progress = 5
                binding.seekBar.setOnSeekBarChangeListener(SliderChangeListener(this, 1))
                binding.btnNext.visibility = View.VISIBLE
                binding.btnNext.setOnClickListener(
                    ViewClickHandler(
                        10,
                        this@QuestionPageFragment,
                        cfg
                    )
                )
            }

            is MultiSelectQuestion -> {
                binding.layoutMultiSelect.visibility = View.VISIBLE
                binding.layoutMultiSelect.removeAllViews()
                binding.btnNext.visibility = View.GONE
                for ((i, text) in cfg.options.withIndex()) {
                    // Multi-select rows reuse the five-point option layout, so both rely on it
                    // containing a tv_option view.
                    val v = layoutInflater.inflate(
                        R.layout.item_five_point_scale_option,
                        binding.layoutMultiSelect,
                        false
                    )
                    v.findViewById<TextView>(R.id.tv_option).text = text
                    v.setOnClickListener(
                        MultiSelectClickListener(
                            this@QuestionPageFragment,
                            i,
                            v
                        )
                    )
                    binding.layoutMultiSelect.addView(v)
                }
                binding.btnNext.setOnClickListener(
                    ViewClickHandler(
                        8,
                        this@QuestionPageFragment,
                        cfg
                    )
                )
            }

            is OpenTextQuestion -> {
                binding.layoutOpenText.visibility = View.VISIBLE
                binding.btnSkip.visibility = View.VISIBLE
                binding.btnNext.visibility = View.VISIBLE
                binding.btnSkip.setOnClickListener(StartClickListener(this@QuestionPageFragment, 12))
                binding.btnNext.setOnClickListener(
                    ViewClickHandler(
                        9,
                        this@QuestionPageFragment,
                        cfg
                    )
                )
            }
        }
    }

    /**
     * Does nothing when the parent is not a ScreeningCheckFragment.
     */
    fun notifyParent() {
        (parentFragment as? ScreeningCheckFragment)?.onQuestionCompleted()
    }

    companion object {
        private const val ARG_INDEX     = "arg_index"
        private const val ARG_TOTAL     = "arg_total"
    }
}
