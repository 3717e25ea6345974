package unnamed

/** The lapsed-payer state: when the subscription lapsed (0 for none) and whether the user ever paid. */
data class TimerState(@JvmField val lapsedAtMs: Long, @JvmField val wasSubscriber: Boolean)

/** What ReminderScheduler asks for: nothing, the end of the lapsed-payer reminders, or their start. */
open class TimerAction {
    companion object {
        @JvmField
        val NONE = TimerAction()

        @JvmField
        val END = TimerAction()
    }
}

/** Start the lapsed-payer reminders, counted from lapsedAtMs. */
class DelayAction(@JvmField val lapsedAtMs: Long) : TimerAction()
