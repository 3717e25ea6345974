package com.dalbenex.eyecareplus.app.receiver

object AlarmManagerUtils {
    /**
     * How an alarm was set: exactly, or inexactly because exact alarms are not allowed.
     */
    enum class AlarmScheduleMode { EXACT, INEXACT_FALLBACK }
}
