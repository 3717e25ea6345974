package com.dalbenex.eyecareplus.screening.presentation.check

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbenex.eyecareplus.R
import com.google.android.material.button.MaterialButton
import unnamed.FragmentScreeningQuestionBinding
import unnamed.ViewBindingUtils

/**
 * Implements the inflate function type, so this single instance can be passed wherever a binding
 * inflater lambda is expected.
 */
internal object FragmentScreeningQuestionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentScreeningQuestionBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attach: Boolean
    ): FragmentScreeningQuestionBinding {
        // Inflated without attaching so that root is the layout's own top view, which the
        // ConstraintLayout cast below relies on. Attaching, when asked for, is done by hand.
        val root = inflater.inflate(R.layout.fragment_screening_question, group, false)
        // When group is null, attach is ignored and the root stays detached.
        if (attach) group?.addView(root)
        // id of the first required view that is looked up and may be missing
        var missingId = R.id.btn_next
        val btnNext = ViewBindingUtils.findChildViewById(R.id.btn_next, root) as MaterialButton?
        if (btnNext != null) {
            missingId = R.id.btn_skip
            val btnSkip = ViewBindingUtils.findChildViewById(R.id.btn_skip, root) as MaterialButton?
            if (btnSkip != null) {
                missingId = R.id.et_open_text
                val etOpenText = ViewBindingUtils.findChildViewById(R.id.et_open_text, root) as EditText?
                if (etOpenText != null) {
                    missingId = R.id.layout_five_point
                    val layoutFivePoint = ViewBindingUtils.findChildViewById(R.id.layout_five_point, root) as LinearLayout?
                    if (layoutFivePoint != null) {
                        missingId = R.id.layout_multi_select
                        val layoutMultiSelect = ViewBindingUtils.findChildViewById(R.id.layout_multi_select, root) as LinearLayout?
                        if (layoutMultiSelect != null) {
                            missingId = R.id.layout_open_text
                            val layoutOpenText = ViewBindingUtils.findChildViewById(R.id.layout_open_text, root) as LinearLayout?
                            if (layoutOpenText != null) {
                                missingId = R.id.layout_progress_dots
                                val layoutProgressDots = ViewBindingUtils.findChildViewById(R.id.layout_progress_dots, root) as LinearLayout?
                                if (layoutProgressDots != null) {
                                    missingId = R.id.layout_slider
                                    val layoutSlider = ViewBindingUtils.findChildViewById(R.id.layout_slider, root) as LinearLayout?
                                    if (layoutSlider != null) {
                                        missingId = R.id.scroll_content
                                        // scroll_content is only checked for presence; the binding
                                        // does not hold it.
                                        if ((ViewBindingUtils.findChildViewById(R.id.scroll_content, root) as ScrollView?) != null) {
                                            missingId = R.id.seek_bar
                                            val seekBar = ViewBindingUtils.findChildViewById(R.id.seek_bar, root) as SeekBar?
                                            if (seekBar != null) {
                                                missingId = R.id.tv_question
                                                val tvQuestion = ViewBindingUtils.findChildViewById(R.id.tv_question, root) as TextView?
                                                if (tvQuestion != null) {
                                                    missingId = R.id.tv_slider_value
                                                    val tvSliderValue = ViewBindingUtils.findChildViewById(R.id.tv_slider_value, root) as TextView?
                                                    if (tvSliderValue != null) {
                                                        // Reached only when every required view was found;
                                                        // any null falls through to the throw below.
                                                        return FragmentScreeningQuestionBinding(
                                                            root as ConstraintLayout,
                                                            btnNext,
                                                            btnSkip,
                                                            etOpenText,
                                                            layoutFivePoint,
                                                            layoutMultiSelect,
                                                            layoutOpenText,
                                                            layoutProgressDots,
                                                            layoutSlider,
                                                            seekBar,
                                                            tvQuestion,
                                                            tvSliderValue
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        // getResourceName gives the "package:id/entry" form, for example ending in "id/seek_bar"
        // when the seek bar is absent.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
