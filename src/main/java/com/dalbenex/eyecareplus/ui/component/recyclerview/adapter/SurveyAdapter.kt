/*
 * Shows a multi-select list of string options with checked or unchecked icons, and tracks the
 * selection by position. Initial selections are matched by string value at construction. Each tap
 * toggles one position, redraws that row and reports the full list of selected strings to
 * onSelectionChanged.
 */
package com.dalbenex.eyecareplus.ui.component.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.ItemOnboardingQuestionOptionBinding

class SurveyAdapter(
    context: Context,
    private val items: List<String>,
    private val initialSelectedItems: List<String> = emptyList(),
    private val onSelectionChanged: (List<String>) -> Unit,
    private val onLogAnswerSelection: (String) -> Unit = {},
) : RecyclerView.Adapter<SurveyAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    // Holds indices into items, each at most once, in the order they were added, because
    // mutableSetOf keeps insertion order.
    private val selectedItemsPositions = mutableSetOf<Int>()

    inner class ViewHolder(val binding: ItemOnboardingQuestionOptionBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        // Every index whose string appears in initialSelectedItems is marked, so all copies of a
        // duplicated string start out selected.
        items.forEachIndexed { i, item ->
            if (initialSelectedItems.contains(item)) selectedItemsPositions.add(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemOnboardingQuestionOptionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = selectedItemsPositions.contains(position)

        holder.binding.apply {
            titleTv.text = item
            checkIv.setImageResource(
                if (isSelected) R.drawable.ic_option_checked else R.drawable.ic_option_unchecked
            )
        }

        // Mirrors the selection onto the row view's own selected state as well as onto the icon.
        holder.itemView.isSelected = isSelected

        holder.itemView.setOnClickListener {
            toggleSelection(position)
        }
    }

    override fun getItemCount() = items.size

    private fun toggleSelection(position: Int) {
        if (selectedItemsPositions.contains(position)) {
            selectedItemsPositions.remove(position)
        } else {
            val key = items[position]
            // The logging callback fires only when an option becomes selected, not when it is
            // cleared.
            onLogAnswerSelection.invoke(key)
            selectedItemsPositions.add(position)
        }

        notifyItemChanged(position)
        // Selecting position 2 and then position 0 reports [items[2], items[0]], which follows set
        // order rather than list order.
        val selectedItems = selectedItemsPositions.map { items[it] }
        onSelectionChanged(selectedItems)
    }
}
