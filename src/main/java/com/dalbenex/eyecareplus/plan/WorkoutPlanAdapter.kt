/*
 * Shows workout plans as cards in a RecyclerView and reports the tapped plan through a callback.
 * The adapter holds a fixed list of plans and the key of the user's current plan. Each view holder
 * loads its plan's title and description strings and marks every plan other than BASIC with a gold
 * badge. It gives the current plan a thicker pink outline, a check mark and a label, and every
 * other plan a thin purple outline.
 */
package com.dalbenex.eyecareplus.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.ItemWorkoutPlanBinding
import com.dalbenex.eyecareplus.util.SizeUtils

class WorkoutPlanAdapter(
    context: Context,
    private val trainingPlans: List<WorkoutPlanType>,
    private val userCurrentPlan: String?,
    private val onClicked: (plan: WorkoutPlanType) -> Unit
) : RecyclerView.Adapter<WorkoutPlanAdapter.TrainingPlanViewHolder>() {

    /**
     * Kept as a property because the inner view holder reads it to load strings, colours and the
     * stroke size.
     */
    private val context = context
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingPlanViewHolder {
        val binding = ItemWorkoutPlanBinding.inflate(inflater, parent, false)
        return TrainingPlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrainingPlanViewHolder, position: Int) {
        holder.bindView(trainingPlans[position])
    }

    override fun getItemCount(): Int {
        return trainingPlans.size
    }

    inner class TrainingPlanViewHolder(val binding: ItemWorkoutPlanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so it looks up the plan by the holder's
            // layoutPosition when the click happens instead of capturing the item that was bound.
            itemView.setOnClickListener {
                val clickedModel = trainingPlans[layoutPosition]
                onClicked.invoke(clickedModel)
            }
        }

        fun bindView(item: WorkoutPlanType) {
            val title = context.resources.getString(item.titleResId)
            val description = context.resources.getString(item.descriptionResId)

            binding.apply {
                tvTitle.text = title
                tvDescription.text = description
                imgItemWorkoutPlan.setImageResource(item.imageResId)
                // Rows are recycled, so both branches set every view they touch; a row bound to
                // BASIC hides the gold badge and shows the spacer, and any other key does the
                // reverse.
                if (item.key == WorkoutPlanType.BASIC.key) {
                    imgGold.visibility = View.GONE
                    space.visibility = View.VISIBLE
                } else {
                    imgGold.visibility = View.VISIBLE
                    space.visibility = View.GONE
                }

                // Matching uses exact key string equality. The selected card gets a stroke of 2
                // passed through SizeUtils.dp2px and truncated to Int, and every other card gets 1
                // treated the same way.
                if (userCurrentPlan == item.key) {
                    tvCurrentPlan.visibility = View.VISIBLE
                    imgCheck.visibility = View.VISIBLE
                    itemCardRoot.strokeWidth = SizeUtils.dp2px(context, 2f).toInt()
                    itemCardRoot.setStrokeColor(
                        ContextCompat.getColor(
                            context, R.color.primary_pink
                        )
                    )
                    // invalidate asks the card to redraw with its new stroke width and colour.
                    itemCardRoot.invalidate()
                } else {
                    itemCardRoot.strokeWidth = SizeUtils.dp2px(context, 1f).toInt()
                    tvCurrentPlan.visibility = View.GONE
                    imgCheck.visibility = View.GONE
                    itemCardRoot.setStrokeColor(
                        ContextCompat.getColor(
                            context, R.color.secondary_purple
                        )
                    )
                    itemCardRoot.invalidate()
                }
            }
        }
    }

}
