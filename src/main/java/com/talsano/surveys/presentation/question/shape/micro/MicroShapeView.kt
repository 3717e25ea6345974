/*
 * Builds a FrameLayout holding a recycler and a left and right label from an inflated layout, and
 * exposes them for the caller to fill. Shape clicks reach the adapter only if it was assigned
 * first.
 */
package com.talsano.surveys.presentation.question.shape.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import unnamed.MicroShapeAdapter
import unnamed.OnShapeItemClickListener
import com.dalbenex.eyecareplus.R

class MicroShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var adapter: MicroShapeAdapter? = null
    val recyclerView: RecyclerView
    val labelLeft: TextView
    val labelRight: TextView

    /**
     * Must be assigned before any read, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var colorScheme: MicroColorScheme

    init {
        // The view_micro_shape layout is attached under this view, and each findViewById below
        // resolves within it.
        val rootView = View.inflate(context, R.layout.view_micro_shape, this)
        recyclerView = rootView.findViewById(R.id.view_micro_shape_recycler)
        labelLeft = rootView.findViewById(R.id.view_micro_shape_label_left)
        labelRight = rootView.findViewById(R.id.view_micro_shape_label_right)
    }

    fun setOnShapeItemClickListener(listener: OnShapeItemClickListener?) {
        // With a null adapter this does nothing, so assign the adapter before calling.
        adapter?.listener = listener
    }
}
