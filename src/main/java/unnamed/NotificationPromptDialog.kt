package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalbenex.eyecareplus.R

/**
 * Asks whether the app may send reminders. "Allow" reports "notification_prompt_request" to the
 * parent, which then asks for the permission; each showing counts in primer_asks.
 */
class NotificationPromptDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs = requireContext().getSharedPreferences("notification_policy", 0)
        prefs.edit().putInt("primer_asks", prefs.getInt("primer_asks", 0) + 1).apply()
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.notification_prompt_message)
            .setPositiveButton(R.string.notification_prompt_allow) { _, _ ->
                parentFragmentManager.setFragmentResult("notification_prompt_request", Bundle())
            }
            .setNegativeButton(R.string.notification_prompt_later, null)
            .create()
    }
}
