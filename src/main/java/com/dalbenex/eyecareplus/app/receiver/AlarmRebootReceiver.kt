/*
 * Re-arms the app's alarms after the device finishes booting, because AlarmManager alarms are lost
 * at reboot. It rebuilds them from saved state on a background IO coroutine, in a fixed order:
 * lapsed-payer reminders, the trial-end alarm, the next break reminder, the hearts refill
 * reminder, and then the workout reminder. Each step reads its own stored values and does not
 * depend on the steps before it. The workout step runs only for a signed-in Firebase user; it
 * returns early otherwise, and the earlier steps run either way.
 */
package com.dalbenex.eyecareplus.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dalbenex.eyecareplus.entitlement.EntitlementManager
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import unnamed.BreakAlarmScheduler
import unnamed.BreakReminderOptions
import unnamed.HeartsRepository
import unnamed.NotificationScheduler
import unnamed.TrialReminderStore
import unnamed.toSchedule

class AlarmRebootReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                // The Koin delegate is lazy, so the repository is looked up only when it is first
                // used inside the coroutine.
                val userInfoRepository by KoinJavaComponent.inject<UserInfoRepositoryImpl>(UserInfoRepositoryImpl::class.java)
                // onReceive returns right after launching this coroutine, so the rest of the work
                // finishes after the broadcast has been handled.
                GlobalScope.launch(Dispatchers.IO) {
                    // Re-arm the lapsed-payer reminder from the stored lapse timestamp.
                    val lapsedPrefs = context.getSharedPreferences(
                        "lapsed_payer",
                        android.content.Context.MODE_PRIVATE,
                    )
                    lapsedPrefs.getBoolean(
                        "was_subscriber",
                        false,
                    )
                    val lapsedAt = lapsedPrefs.getLong(
                        "lapsed_at_ms",
                        0L,
                    )
                    // The stored value defaults to 0L, meaning no lapse was recorded, so nothing
                    // is scheduled.
                    if (lapsedAt > 0L) {
                        NotificationScheduler.scheduleLapsedPayerReminders(context, lapsedAt)
                    }
                    // AlarmManager alarms do not survive reboot — re-arm the trial-end alarm
                    // from the persisted window.
                    val persistedTrialWindow = TrialReminderStore.window(context)
                    if (persistedTrialWindow != null) {
                        val trialNow = System.currentTimeMillis()
                        // If the window has already ended, fireAt is null. If it has not started
                        // yet, the alarm fires at its start. Otherwise it fires one minute from
                        // now; for example, at 10:00 inside a 9:00–12:00 window, it fires at
                        // 10:01.
                        val fireAt = when {
                            persistedTrialWindow.endMs <= trialNow -> null
                            persistedTrialWindow.startMs > trialNow -> persistedTrialWindow.startMs
                            else -> trialNow + 60_000L
                        }
                        if (fireAt == null) {
                            // The trial window has passed, so the stored window is dropped instead
                            // of being re-armed.
                            TrialReminderStore.clear(context)
                        } else if (fireAt > System.currentTimeMillis()) {
                            val am = context.getSystemService(android.app.Activity.ALARM_SERVICE) as android.app.AlarmManager
                            // Request code 8001 with an explicit intent identifies this alarm, so
                            // arming it again replaces any earlier trial-end alarm with an equal
                            // PendingIntent.
                            val pi = android.app.PendingIntent.getBroadcast(
                                context,
                                8001,
                                Intent(context, TrialEndReceiver::class.java),
                                android.app.PendingIntent.FLAG_IMMUTABLE,
                            )
                            if (pi != null) {
                                // setAndAllowWhileIdle may fire while the device is dozing, but
                                // its timing is not exact.
                                am.setAndAllowWhileIdle(
                                    android.app.AlarmManager.RTC_WAKEUP,
                                    fireAt,
                                    pi,
                                )
                                // The armed time is recorded under "armed_trial_end", the same
                                // "armed_" + tag pattern the other receivers use.
                                context.getSharedPreferences(
                                    "notification_policy",
                                    android.content.Context.MODE_PRIVATE,
                                ).edit().putLong(
                                    "armed_" + "trial_end",
                                    fireAt,
                                ).apply()
                            }
                        }
                    }
                    // Re-arm the next break-reminder alarm from the persisted schedule.
                    val breakNow = System.currentTimeMillis()
                    val breakSettings = BreakReminderOptions.loadBreakSettings(context)
                    if (breakSettings != null) {
                        val intervalMillis = breakSettings.intervalMillis
                        val endTime = breakSettings.endTime
                        // If the break window has ended, fireAt is null. Otherwise it is one
                        // interval after the last shown reminder, or one interval after startTime
                        // if none was ever shown. It is dropped when that lands past endTime; for
                        // example, last shown 10:50 with a 20-minute interval and an 11:00 end
                        // gives 11:10, so the alarm is cancelled.
                        val fireAt = when {
                            breakNow > endTime -> null
                            else -> {
                                val last = context.getSharedPreferences(
                                    "break_reminders",
                                    android.content.Context.MODE_PRIVATE,
                                ).getLong("last_shown_ms", 0L)
                                val next = if (last > 0L) {
                                    last + intervalMillis
                                } else {
                                    breakSettings.startTime + intervalMillis
                                }
                                next.takeIf { it <= endTime }
                            }
                        }
                        if (fireAt == null) {
                            BreakAlarmScheduler.cancel(context)
                        } else {
                            // maxOf keeps the alarm from being set in the past: a reminder last
                            // shown at 8:00 with a 20-minute interval gives 8:20, which at a 10:00
                            // boot becomes 10:00.
                            BreakAlarmScheduler.schedule(context, maxOf(fireAt, breakNow))
                        }
                    }
                    // Re-arm the hearts refill reminder when a refill is pending.
                    // The refill comes with the reset at the next midnight.
                    HeartsRepository.nextRefillMs().takeIf { it > 0L }?.let {
                        // Any positive refill time triggers the call; the time itself is not
                        // passed on.
                        NotificationScheduler.scheduleResetHearts(context)
                    }
                    // Without a signed-in user, the workout reminder step is skipped.
                    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return@launch
                    val userInfo = userInfoRepository.getUserInfo(uid)
                    try {
                        val planType = WorkoutPlanType.fromKey(userInfo?.plan)
                        val planSchedule = planType.toSchedule()
                        // The reminder uses the first slot's start hour. An empty slot list throws
                        // here and is caught below, like a failure to resolve the plan.
                        NotificationScheduler.scheduleWorkoutReminder(context, planSchedule.slots()[0].startHour, false)
                        // A false or null entitlement cancels the reminder that was just
                        // scheduled, so only entitled users keep it.
                        if (EntitlementManager.hasEntitlement(uid) != true) {
                            NotificationScheduler.cancelWorkoutReminder(context)
                        }
                    } catch (e: Exception) {
                        // Logged if planType resolution or reminder scheduling fails
                        Log.w("AlarmRebootReceiver", "Workout reminder not re-armed after boot", e)
                    }
                }
            }
        }
    }
}
