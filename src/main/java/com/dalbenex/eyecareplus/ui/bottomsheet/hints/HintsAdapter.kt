/*
 * Feeds a RecyclerView one text row per string in the hints array. Rows are inflated from
 * item_hints, each holder looks up its TextView once, and binding only swaps in the string at the
 * bound position.
 */
package com.dalbenex.eyecareplus.ui.bottomsheet.hints

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R

class HintsAdapter(context: Context, private val hints: Array<String>):
    RecyclerView.Adapter<HintsAdapter.HintsViewHolder>()
{
    /**
     * Created once from the context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    inner class HintsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        // The lookup happens once per holder, not on every bind.
        val tvHint: TextView = itemView.findViewById(R.id.tv_item_hints)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintsViewHolder {
        // Passing parent with attachToRoot false applies its layout params, while RecyclerView
        // adds the row itself.
        val view = inflater.inflate(R.layout.item_hints, parent, false)
        return HintsViewHolder(view)
    }

    override fun onBindViewHolder(holder: HintsViewHolder, position: Int) {
        // Position runs from 0 up to getItemCount minus one.
        holder.tvHint.text = hints[position]
    }

    /**
     * The count follows the array's length.
     */
    override fun getItemCount() = hints.size

}
