package unnamed

import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton

/**
 * The views of the break-reminders sheet (bottom_sheet_break_reminders) its code works with.
 */
class BreakRemindersBinding(
    @JvmField val root: NestedScrollView,
    @JvmField val startButton: MaterialButton,
    @JvmField val stopButton: MaterialButton,
    @JvmField val intervalGroup: RadioGroup,
    @JvmField val kindGroup: RadioGroup,
    @JvmField val windowGroup: RadioGroup,
    @JvmField val permissionText: TextView,
)
