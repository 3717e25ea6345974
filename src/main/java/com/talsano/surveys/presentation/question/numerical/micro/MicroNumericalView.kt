/*
 * Inflates a layout of a recycler between two text labels into this FrameLayout and exposes those
 * children for outside setup. Click handling is forwarded to whatever adapter is assigned, so the
 * adapter must be set before the listener.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import unnamed.MicroNumericalAdapter
import unnamed.OnNumericalItemClickListener
import com.dalbenex.eyecareplus.R

class MicroNumericalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var adapter: MicroNumericalAdapter? = null
    val recyclerView: RecyclerView
    val labelLeft: TextView
    val labelRight: TextView

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var colorScheme: MicroColorScheme

    init {
        // Passing this as the root attaches the inflated layout as a child, so the lookups below
        // search this view's own subtree.
        val rootView = View.inflate(context, R.layout.view_micro_numerical, this)
        recyclerView = rootView.findViewById(R.id.view_micro_numerical_recycler)
        labelLeft = rootView.findViewById(R.id.view_micro_numerical_label_left)
        labelRight = rootView.findViewById(R.id.view_micro_numerical_label_right)
    }

    fun setOnNumericalItemClickListener(listener: OnNumericalItemClickListener?) {
        // If no adapter is set yet, the listener is dropped rather than kept for a later adapter.
        adapter?.listener = listener
    }

}
