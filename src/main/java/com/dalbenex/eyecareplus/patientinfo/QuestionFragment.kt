package com.dalbenex.eyecareplus.patientinfo

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * One page of the profile questionnaire (GIFragment): its category, its question and its
 * options. Choosing an option records it for the page and lets Next go on; the disease page (3)
 * takes several.
 */
class QuestionFragment : Fragment() {
    private var label = ""
    private var question = ""
    /** Option key (what is stored) to the text shown. */
    private var options: Map<String, String> = emptyMap()
    private var index = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        column.addView(TextView(context).apply { text = label; setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) })
        column.addView(TextView(context).apply { text = question; setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f); setTextColor(Color.BLACK) })
        val rows = ArrayList<TextView>()
        for ((key, text) in options) {
            val row = TextView(context).apply {
                this.text = text
                tag = key
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(16, 24, 16, 24)
            }
            row.setOnClickListener { choose(key, rows) }
            rows.add(row)
            column.addView(row)
        }
        mark(rows)
        return ScrollView(context).apply { addView(column) }
    }

    private fun choose(key: String, rows: List<TextView>) {
        if (index == 3) {
            if (!GIFragment.selectedDiseases.remove(key)) GIFragment.selectedDiseases.add(key)
        } else {
            GIFragment.profileValues[index] = key
        }
        GIFragment.advanceAllowed = true
        mark(rows)
    }

    /** Chosen options are shown highlighted. */
    private fun mark(rows: List<TextView>) {
        for (row in rows) {
            val chosen = if (index == 3) row.tag in GIFragment.selectedDiseases else GIFragment.profileValues.getOrNull(index) == row.tag
            row.setBackgroundColor(if (chosen) Color.parseColor("#BBDEFB") else Color.TRANSPARENT)
        }
    }

    companion object {
        /**
         * [items] is either a map of enum constant to its text (sex, nationality, disease) or the
         * list of age groups.
         */
        @JvmStatic
        fun newInstance(label: String, question: String, items: Any?, index: Int, activity: GIFragment) = QuestionFragment().apply {
            this.label = label
            this.question = question
            this.index = index
            options = when (items) {
                is Map<*, *> -> items.entries.associate { (it.key as Enum<*>).name to it.value.toString() }
                is List<*> -> items.associate { it.toString() to it.toString() }
                else -> emptyMap()
            }
        }
    }
}
