/*
 * Shows one seek bar per plan workout for choosing its start hour inside an allowed window that
 * may cross midnight. Each bind turns the window into a zero-based bar range. It enables the bar
 * when the item is editable, or when the user is subscribed and the item is editable in gold, and
 * it toggles a go-gold link and a fixed label. Moving the bar clamps it one step below the end,
 * updates the start text and reports the chosen hour modulo 24 through onRangeChanged. Taps on the
 * gold link call onGoldClicked.
 */
package com.dalbenex.eyecareplus.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.app.makeGone
import com.dalbenex.eyecareplus.app.makeVisible
import com.dalbenex.eyecareplus.databinding.ItemWorkoutTimeSettingBinding
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo
import com.dalbenex.eyecareplus.util.DateHelper

class WorkoutTimeSettingsAdapter(
    val context: Context,
    private val planWorkoutInfoList: List<PlanWorkoutInfo>,
    private val onGoldClicked: () -> Unit,
    val onRangeChanged: (info: PlanWorkoutInfo, value: Int) -> Unit
): RecyclerView.Adapter<WorkoutTimeSettingsAdapter.ViewHolder>() {


    /**
     * The inflater is created once from the adapter's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemWorkoutTimeSettingBinding.inflate(inflater, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(planWorkoutInfoList[position])
    }

    override fun getItemCount(): Int = planWorkoutInfoList.size

    inner class ViewHolder(val binding: ItemWorkoutTimeSettingBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set once per holder because it does not depend on the bound item.
         */
        init {
            binding.tvGoGold.setOnClickListener {
                onGoldClicked()
            }
        }

        fun bindView(item: PlanWorkoutInfo) {
            // A window that crosses midnight is unwrapped by adding 24 to its end: minHour 22 and
            // maxHour 2 give 26, so the bar max is 4.
            val maxHour = if (item.minHour > item.maxHour) item.maxHour + 24 else item.maxHour
            // The old listener is removed first, so setting max and progress on a recycled holder
            // does not report a change for the previous item.
            binding.seekbarTime.setOnSeekBarChangeListener(null)
            binding.seekbarTime.max = maxHour - item.minHour
            // The start hour is unwrapped the same way: startHour 1 with minHour 22 becomes 25,
            // giving progress 3.
            val startHour = if (item.minHour > item.startHour) item.startHour + 24 else item.startHour
            binding.seekbarTime.progress = startHour - item.minHour
            // SessionManager.userInfo must be set before binding; a null value throws.
            val isSubscribed = SessionManager.userInfo!!.isSubscribed
            if (item.isEditable || (isSubscribed && item.isEditableInGold)) {
                binding.seekbarTime.isEnabled = true
                binding.seekbarTime.isClickable = true
                binding.seekbarTime.isActivated = true
                binding.seekbarTime.alpha = 1f
            } else {
                binding.seekbarTime.isEnabled = false
                binding.seekbarTime.isClickable = false
                binding.seekbarTime.isActivated = false
                binding.seekbarTime.alpha = 0.6f
            }
            binding.tvMinHour.text = context.getString(R.string.workout_time_range_from, DateHelper.formatHour(item.startHour))
            // The end label wraps back to a clock hour: 26 % 24 shows hour 2.
            binding.tvMaxHour.text = context.getString(R.string.workout_time_range_to, DateHelper.formatHour(maxHour % 24))
            // The gold link appears only for unsubscribed users, on items that subscribers could
            // edit.
            if (!isSubscribed && item.isEditableInGold) {
                binding.tvGoGold.makeVisible()
            } else {
                binding.tvGoGold.makeGone()
            }

            // Items that are editable neither freely nor in gold show the fixed label.
            if(!item.isEditable && !item.isEditableInGold) {
                binding.tvFixed.makeVisible()
            } else {
                binding.tvFixed.makeGone()
            }
            binding.seekbarTime.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Keep at least one hour between the start and the end of the range
                    if (binding.seekbarTime.max - progress < 1) {
                        // Setting progress here fires this listener again with max - 1, which
                        // passes the check. For example, with max 4, dragging to 4 ends at 3.
                        binding.seekbarTime.progress = binding.seekbarTime.max - 1
                    }
                    // Bar progress maps back to an hour by adding minHour: with minHour 22 and
                    // progress 3 the hour is 25, shown and reported as 1.
                    val progressHour = item.minHour + binding.seekbarTime.progress
                    binding.tvMinHour.text = context.getString(R.string.workout_time_range_from, DateHelper.formatHour(progressHour % 24))
                    onRangeChanged(item, progressHour % 24)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
    }
}
