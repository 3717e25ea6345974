/*
 * Adapts a list to a RecyclerView through caller-supplied inflation and bind callbacks, so one
 * class serves any ViewBinding layout. In infinite mode it reports Int.MAX_VALUE rows and wraps
 * each position back onto the list, so the list repeats while scrolling.
 */
package com.dalbenex.eyecareplus.ui.component.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class SimpleAdapter<T, VB : ViewBinding>(
    private val items: List<T>,
    private val inflateBinding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val onBind: (binding: VB, item: T, position: Int) -> Unit,
    private val isInfinite: Boolean = false
) : RecyclerView.Adapter<SimpleAdapter.ViewHolder<VB>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateBinding(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        if (isInfinite) {
            // With 3 items, position 7 wraps to item 1, and onBind receives that wrapped index
            // rather than 7. The modulo needs a non-empty list.
            val actualItem = position % items.size
            onBind.invoke(
                holder.binding,
                items[actualItem],
                actualItem
            )
        } else {
            onBind.invoke(holder.binding, items[position], position)
        }
    }

    override fun getItemCount(): Int = if (isInfinite) Int.MAX_VALUE else items.size

    class ViewHolder<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)
}
