/*
 * Inflates the screening question layout and gathers its required child views into a
 * FragmentScreeningQuestionBinding. QuestionPageFragment hands this object to BaseBindingFragment.
 * The views are looked up in a fixed order, and the lookup stops at the first one that is absent.
 * The id last tried is kept, so the thrown error names the missing view by its resource name.
 */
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
import androidx.viewbinding.ViewBindings

/**
 * It has the same shape as a layout inflate call (inflater, parent, attach flag), so it can be
 * passed as a binding factory function, as QuestionPageFragment does.
 */
internal object FragmentScreeningQuestionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentScreeningQuestionBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attach: Boolean
    ): FragmentScreeningQuestionBinding {
        // With attachToRoot false, inflate returns the new view itself rather than the parent, and
        // the binding needs that view as its root. The parent is still used to create the layout
        // parameters.
        val root = inflater.inflate(R.layout.fragment_screening_question, group, false)
        // Adding the view by hand keeps that return value. With a null group nothing is attached,
        // even when attach is true.
        if (attach) group?.addView(root)
        // id of the first required view that is looked up and may be missing
        var missingId = R.id.btn_next
        // Each lookup is nested inside the previous one's success, and missingId is set just
        // before it. When a find returns null, control falls out of every block with missingId
        // naming that view. For example, if btn_next and btn_skip exist but et_open_text does not,
        // missingId holds R.id.et_open_text at the throw.
        val btnNext = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_next)
        if (btnNext != null) {
            missingId = R.id.btn_skip
            val btnSkip = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btn_skip)
            if (btnSkip != null) {
                missingId = R.id.et_open_text
                val etOpenText = ViewBindings.findChildViewById<EditText>(root, R.id.et_open_text)
                if (etOpenText != null) {
                    missingId = R.id.layout_five_point
                    val layoutFivePoint = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_five_point)
                    if (layoutFivePoint != null) {
                        missingId = R.id.layout_multi_select
                        val layoutMultiSelect = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_multi_select)
                        if (layoutMultiSelect != null) {
                            missingId = R.id.layout_open_text
                            val layoutOpenText = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_open_text)
                            if (layoutOpenText != null) {
                                missingId = R.id.layout_progress_dots
                                val layoutProgressDots = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_progress_dots)
                                if (layoutProgressDots != null) {
                                    missingId = R.id.layout_slider
                                    val layoutSlider = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_slider)
                                    if (layoutSlider != null) {
                                        missingId = R.id.scroll_content
                                        // scroll_content must be present but is not kept, since
                                        // the binding's constructor takes no scroll view.
                                        if ((ViewBindings.findChildViewById<ScrollView>(root, R.id.scroll_content)) != null) {
                                            missingId = R.id.seek_bar
                                            val seekBar = ViewBindings.findChildViewById<SeekBar>(root, R.id.seek_bar)
                                            if (seekBar != null) {
                                                missingId = R.id.tv_question
                                                val tvQuestion = ViewBindings.findChildViewById<TextView>(root, R.id.tv_question)
                                                if (tvQuestion != null) {
                                                    missingId = R.id.tv_slider_value
                                                    val tvSliderValue = ViewBindings.findChildViewById<TextView>(root, R.id.tv_slider_value)
                                                    if (tvSliderValue != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // whose top view has another type fails here with
                                                        // ClassCastException rather than with the
                                                        // missing-view error.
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
        // This is reached only when some lookup returned null. getResourceName turns the numeric
        // id into its full resource name for the message, and throws Resources.NotFoundException
        // if the id is unknown.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
