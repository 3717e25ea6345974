package unnamed

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.LayoutFirstWorkoutSummaryBinding
import com.dalbenex.eyecareplus.workout.ui.WorkoutSummaryFragment

// The callbacks of the workout summary. The kind tells which event a callback serves.

internal typealias ResultLauncher = ActivityResultLauncher<String>

/**
 * Registers the notification permission request; onResult gets whether it was granted.
 */
internal fun Fragment.registerForNotificationPermission(onResult: (Any?) -> Unit): ResultLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { onResult(it) }

/**
 * Asks for the notification permission where the system needs it, else turns reminders on.
 */
private fun WorkoutSummaryFragment.askForNotifications() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        launcher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        AppPreferences.setReminderNotificationEnabled(true)
    }
}

/**
 * Fills the summary as the workout's results arrive: 0 the points (goalProgress), 1 the habit
 * progress (streakData), 2 its message (milestoneData), 3 the notification permission answer.
 */
internal class SummaryHandler(private val fragment: WorkoutSummaryFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val summary = fragment.safeBinding?.layoutWorkoutSummary
        when (kind) {
            0 -> {
                val points = value as Int
                val binding = fragment.safeBinding ?: return
                binding.layoutLoading.root.visibility = View.GONE
                binding.layoutWorkoutSummary.tvXpAmount.text = fragment.getString(R.string.xp_amount, points)
                binding.layoutWorkoutSummary.tvHeartsAmount.text = fragment.viewModel.pendingHearts.toString()
                binding.layoutWorkoutSummary.progressSummary.max = fragment.goal
                binding.layoutWorkoutSummary.progressSummary.progress = points
            }
            1 -> {
                val progress = value as JourneyProgress
                summary ?: return
                val activeDays = progress.weekDays.count { it }
                fragment.streakCount = activeDays
                summary.tvDays.text = progress.days.toString()
                summary.tvStreaks.text = activeDays.toString()
                summary.progressStreaks.max = 7
                summary.progressStreaks.progress = activeDays
            }
            2 -> {
                val messageKey = value as String
                summary ?: return
                val resId = fragment.resources.getIdentifier("habit_$messageKey", "string", fragment.requireContext().packageName)
                if (resId != 0) {
                    summary.tvCurrentMilestone.text = fragment.getString(resId, (fragment.viewModel.journeyProgress.value?.days ?: 0) / 7)
                }
            }
            else -> {
                if (value == true) AppPreferences.setReminderNotificationEnabled(true)
            }
        }
    }
}

/**
 * Hands LiveData values to a summary callback.
 */
internal class ObserverAdapter(private val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}

/**
 * First workout: shows the goals the user chose in onboarding (ctaLabel).
 */
internal class ViewBindingCallback(
    val kind: Int,
    private val binding: LayoutFirstWorkoutSummaryBinding,
    private val fragment: WorkoutSummaryFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (fragment.view == null) return
        binding.goalsTv.text = value as? String
    }
}

/**
 * Workout times were set in the settings dialog: reminders need the notification permission.
 */
internal class ResultListener(private val fragment: WorkoutSummaryFragment, val kind: Int) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) = fragment.askForNotifications()
}

/**
 * The notification prompt was accepted.
 */
internal class NotificationPromptListener(private val fragment: WorkoutSummaryFragment, val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = fragment.askForNotifications()
}

/**
 * 0 the next button: leaves the workout; 1 the set-times button: opens the workout time settings.
 */
internal class SummaryClickListener(private val fragment: WorkoutSummaryFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.setFragmentResult("key_request_training_leave", Bundle())
        } else {
            fragment.findNavController().navigate(R.id.action_global_dialog_fragment_workout_settings)
        }
    }
}
