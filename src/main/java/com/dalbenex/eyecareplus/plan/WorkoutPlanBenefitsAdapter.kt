/*
 * Lists plan benefit strings in a RecyclerView with one text row each, and bolds the text before
 * the first space when a row is bound.
 */
package com.dalbenex.eyecareplus.plan

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R

class WorkoutPlanBenefitsAdapter(
    context: Context,
    private val items: Array<String>,
) : RecyclerView.Adapter<WorkoutPlanBenefitsAdapter.ItemViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A single bold span instance is shared by every row this adapter binds.
     */
    private val styleSpan = StyleSpan(Typeface.BOLD)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = inflater.inflate(R.layout.item_plan_benefits, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val sb = SpannableStringBuilder(items[position])
        // The first word of each item is shown in bold
        val boldPartEndIndex = items[position].indexOf(" ")
        if (boldPartEndIndex != -1) {
            sb.setSpan(styleSpan, 0, boldPartEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        holder.tvTitle.text = sb
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain a TextView with id tv_title, which is looked up once when
         * the holder is created.
         */
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

}
