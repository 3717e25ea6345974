/*
 * Shows training filters as a single-choice list whose selected row is highlighted. Each item's
 * key is compared with selectedItem. The matching row gets an activated text view in
 * primary_light, and the others get amethyst_smoke. Tapping a name stores its key, redraws every
 * row and then passes the item and its position to onClicked.
 */
package com.dalbenex.eyecareplus.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.ItemTrainingFilterBinding
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType

class TrainingsFiltersAdapter(
    private val context: Context,
    private val items: List<TrainingFilterType>,
    private var selectedItem: String,
    private val onClicked: (item: TrainingFilterType, pos: Int) -> Unit
) : RecyclerView.Adapter<TrainingsFiltersAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val colorSelected = ContextCompat.getColor(context, R.color.primary_light)
    private val colorDefault = ContextCompat.getColor(context, R.color.amethyst_smoke)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTrainingFilterBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvName.text = context.getString(item.resId)

        // Activation and color follow the same key test, so if no key equals selectedItem, no row
        // is highlighted.
        holder.binding.tvName.isActivated = item.key == this.selectedItem
        if(item.key == this.selectedItem){
            holder.binding.tvName.setTextColor(colorSelected)
        }else{
            holder.binding.tvName.setTextColor(colorDefault)
        }
        // Only the last row drops its divider: with three filters, position 2 hides it and
        // positions 0 and 1 show it.
        if(position == items.size - 1){
            holder.binding.divider.visibility = View.GONE
        }else{
            holder.binding.divider.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items.size





    inner class ViewHolder(val binding: ItemTrainingFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.tvName.setOnClickListener {
                val item = items[layoutPosition]
                this@TrainingsFiltersAdapter.selectedItem = item.key
                // Every row is rebound because both the previously selected row and the newly
                // selected row change their look.
                this@TrainingsFiltersAdapter.notifyDataSetChanged()
                onClicked.invoke(items[layoutPosition], layoutPosition)
            }
        }
    }
}
