package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.Selection
import com.airbnb.lottie.parser.moshi.JsonReader
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.receiver.AlarmManagerUtils.AlarmScheduleMode
import com.dalbenex.eyecareplus.app.receiver.LapsedPayerReceiver
import com.dalbenex.eyecareplus.app.receiver.NotificationRetentionReceiver
import com.dalbenex.eyecareplus.app.receiver.ResetHeartsAlarmReceiver
import com.dalbenex.eyecareplus.app.receiver.WorkoutReminderAlarmReceiver
import com.dalbenex.eyecareplus.notification.PolicyKind
import com.dalbenex.eyecareplus.screening.notification.ScreeningAlarmReceiver
import com.google.firebase.database.collection.LLRBNode.Color
import com.google.firebase.iid.Registrar
import com.google.firebase.perf.config.RemoteConfigManager
import java.nio.Buffer
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class NotificationScheduler(val type: Int) : PercentCodec, ByteRangeCopier, TreeNode, InstanceProvider,
    BitmapSupplier, LoaderFactory, ComponentCreator, MemoryTrimmer, PointParser, SettingsTransform,
    MemoryClearer, LazySupplier, BytesTranscoder, EntrySizer {

    /**
     * An instance built from a PlanInfo has type 26, which get() maps to the RemoteConfigManager.
     */
    constructor(registry: PlanInfo) : this(26)

    override fun percentDecode(bs: ByteArray): Any {
        var i = 0
        while (i < bs.size) {
            val b = bs[i]
            // Plain printable ASCII with no decodable '%' is returned unchanged. A '%' needs two
            // bytes after it, so one in the last two positions stays literal.
            if (b < 32 || b >= 126 || (b == '%'.toByte() && i + 2 < bs.size)) break
            i++
        }
        if (i == bs.size) return String(bs, Charsets.UTF_8)

        // Decoding never lengthens the input, so a buffer of the input size is enough. "a%41"
        // decodes to "aA".
        val result = ByteBuffer.allocate(bs.size)
        var j = 0
        while (j < bs.size) {
            val b = bs[j]
            if (b == '%'.toByte() && j + 2 < bs.size) {
                try {
                    val s = String(bs, j + 1, 2, Charsets.US_ASCII)
                    result.put(Integer.parseInt(s, 16).toByte())
                    j += 3
                    continue
                } catch (_: NumberFormatException) {
                    // not a valid escape; the raw byte is kept below
                }
            }
            result.put(bs[j])
            j++
        }
        // Bytes are decoded as UTF-8 only after all escapes are joined, so multi-byte escapes such
        // as "%C3%A9" yield one character.
        return String(result.array(), 0, result.position(), Charsets.UTF_8)
    }

    override fun size(): Int = 0

    override fun percentEncode(value: Any): ByteArray {
        var bytes = (value as String).toByteArray(Charsets.UTF_8)

        var firstGap = -1
        var i = 0
        while (i < bytes.size) {
            val b = bytes[i]
            // Bytes are signed, so every UTF-8 byte of a non-ASCII character is negative and
            // caught by <= 31. '~' (126) is escaped as well.
            if (b <= 31
                || b >= 126
                || b == '%'.toByte()
            ) {
                firstGap = i
                break
            }
            i++
        }

        if (firstGap != -1) {
            val bloat = bytes.size - i
            // The buffer is sized for the worst case: bytes before firstGap are copied as they
            // are, and every later byte may triple. "é" is C3 A9 in UTF-8 and becomes "%C3%A9".
            val tmp = ByteArray(bloat * 3 + firstGap)
            if (firstGap != 0) {
                System.arraycopy(bytes, 0, tmp, 0, firstGap)
            }

            var offset = firstGap
            i = firstGap
            while (i < bytes.size) {
                val b = bytes[i]
                if (b <= 31
                    || b >= 126
                    || b == '%'.toByte()
                ) {
                    tmp[offset++] = '%'.toByte()
                    // shr and and share precedence and bind left to right, so the mask strips the
                    // sign extension. Byte 0xC3 gives the digits C and 3.
                    tmp[offset++] = hexDigits[b.toInt() shr 4 and 0xf]
                    tmp[offset++] = hexDigits[b.toInt() and 0xf]
                } else {
                    tmp[offset++] = b
                }
                i++
            }
            // This trims the buffer to the bytes actually written.
            bytes = Arrays.copyOf(tmp, offset)
        }
        return bytes
    }

    override fun createBlankBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun emptyNode(): TreeNode = this

    override fun copyWithColor(color: Color, left: LinkedTreeNode, right: LinkedTreeNode): TreeNode = this

    override fun setHeight(i: Int) {}

    override fun get(): Any = when (type) {
        26 -> RemoteConfigManager.getInstance().also { ProvidedChecks.checkProvided(it) }
        else -> DefaultInstance()
    }

    override fun readBuffer(resource: CachedResource<*>, options: DecodeOptions): CachedResource<ByteArray> {
        val byteBuffer =
            ((resource.get() as GifImage).state.frameLoader as FrameLoader).decoder.rawData.asReadOnlyBuffer()
        val safeArray = if (!byteBuffer.isReadOnly && byteBuffer.hasArray()) {
            ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit())
        } else {
            null
        }
        val bytes = if (safeArray != null && safeArray.offset == 0 && safeArray.limit == (safeArray.data as ByteArray).size) {
            byteBuffer.array()
        } else {
            // A second view has its own position. Seeking it to 0 and reading up to its limit
            // leaves the decoder's buffer position untouched.
            val asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer()
            val copy = ByteArray(asReadOnlyBuffer.limit())
            (asReadOnlyBuffer as Buffer).position(0)
            asReadOnlyBuffer.get(copy)
            copy
        }
        return BytesHolder(bytes)
    }

    override fun createComponent(container: ErrorHandler): Any? = when (type) {
        3 -> BundleErrors.asDispatcher(container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
        else -> Registrar.`_lambda$getComponents$1$Registrar`(container)
    }

    companion object {
        @JvmField
        var sharedState: SharedState? = null

        val typeZeroInstance = NotificationScheduler(0)
        val typeTwoInstance = NotificationScheduler(2)
        val typeThreeInstance = NotificationScheduler(3)
        val typeFourInstance = NotificationScheduler(4)
        val typeFiveInstance = NotificationScheduler(5)

        /**
         * Deletes text around a collapsed selection, widened to cover every [ValueSpan] it touches.
         * Returns true when something was deleted.
         */
        @JvmStatic
        fun deleteSpansAroundSelection(
            inputConnection: ValueProviderEditor,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            // Only a collapsed cursor is handled; any selected range returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

            var deleteFrom: Int
            var deleteUntil: Int
            if (inCodePoints) {
                deleteFrom = moveToPrevNth(editable, beforeLength, selectionStart)
                deleteUntil = moveToNextNth(editable, afterLength, selectionEnd)
                // A broken surrogate pair aborts without deleting anything.
                if (deleteFrom == -1 || deleteUntil == -1) return false
            } else {
                // Char-unit lengths are clamped to the text. A cursor at 5 with beforeLength 10
                // starts at 0.
                deleteFrom = selectionStart.minus(beforeLength).coerceAtLeast(0)
                deleteUntil = selectionEnd.plus(afterLength).coerceAtMost(editable.length)
            }

            val selectionSpanFrom = editable.getSpans(deleteFrom, deleteUntil, ValueSpan::class.java)
            // Text is deleted only when a ValueSpan falls in the range. With plain text alone, the
            // method returns false and the text stays.
            if (selectionSpanFrom != null && selectionSpanFrom.isNotEmpty()) {
                for (v in selectionSpanFrom) {
                    val spanStart = editable.getSpanStart(v)
                    val spanEnd = editable.getSpanEnd(v)
                    // The range grows to cover each span entirely, so a span 2..8 reached by a
                    // range 4..6 deletes 2..8.
                    deleteFrom = spanStart.coerceAtMost(deleteFrom)
                    deleteUntil = spanEnd.coerceAtLeast(deleteUntil)
                }
                val start = deleteFrom.coerceAtLeast(0)
                val end = deleteUntil.coerceAtMost(editable.length)

                // The batch edit wraps the deletion so the connection reports it as one change.
                inputConnection.beginBatchEdit()
                editable.delete(start, end)
                inputConnection.endBatchEdit()
                return true
            }

            return false
        }

        // Index [nth] code points before [start]; -1 on a broken surrogate pair.
        private fun moveToPrevNth(it: Editable, nth: Int, start: Int): Int {
            var step = start
            var nthTmp = nth.coerceAtLeast(0)
            var prevHighSurrogateSeen = false
            val length = it.length
            if (step < 0 || length < step || nthTmp < 0) return -1

            while (true) {
                if (nthTmp == 0) return step
                step--
                if (step < 0) return if (prevHighSurrogateSeen) -1 else 0
                val curChar = it[step]
                // Walking backwards, a low surrogate must be preceded by a high one, and the pair
                // counts as one code point. For "a" followed by one surrogate pair, start 3 and
                // nth 1 return 1.
                if (prevHighSurrogateSeen) {
                    if (!Character.isHighSurrogate(curChar)) return -1
                    nthTmp--
                    prevHighSurrogateSeen = false
                    continue
                }

                if (!Character.isSurrogate(curChar)) {
                    nthTmp--
                    continue
                }

                // A high surrogate met first has no low partner after it.
                if (Character.isHighSurrogate(curChar)) return -1
                prevHighSurrogateSeen = true
            }
        }

        // Index [nth] code points after [start]; -1 on a broken surrogate pair.
        private fun moveToNextNth(it: Editable, nth: Int, start: Int): Int {
            var step = start
            var nthTmp = nth.coerceAtLeast(0)
            var nextLowSurrogatePrevSeen = false
            val length = it.length
            if (step < 0 || step > length || nthTmp < 0) return -1

            while (true) {
                if (nthTmp == 0) return step
                // Running out of text returns the length, unless a pair was left open.
                if (step >= length) return if (nextLowSurrogatePrevSeen) -1 else length
                val curChar = it[step]
                if (nextLowSurrogatePrevSeen) {
                    if (!Character.isLowSurrogate(curChar)) return -1
                    nthTmp--
                    step++
                    nextLowSurrogatePrevSeen = false
                    continue
                }
                if (!Character.isSurrogate(curChar)) {
                    nthTmp--
                    step++
                    continue
                }
                // A low surrogate met first has no high partner before it.
                if (Character.isLowSurrogate(curChar)) return -1
                step++
                nextLowSurrogatePrevSeen = true
            }
        }

        @JvmStatic
        fun scheduleTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // The sentinel head and the daemon watchdog thread are created together on first use.
            // The daemon flag keeps the thread from holding the process open.
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // With both a timeout and a deadline, the earlier one wins. A 5 s timeout with a
                // deadline 3 s away gives now + 3 s.
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    // Callers must supply a timeout, a deadline or both.
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }

            // Insert the node so the list stays sorted by remaining time.
            val remainingNanos = node.timeoutAt - now
            var prev = WatchdogTimeout.head!!
            var next: WatchdogTimeout?
            while (true) {
                next = prev.next
                // Nodes are ordered by remaining duration rather than raw timeoutAt, because
                // differences of System.nanoTime stay correct across wraparound. Ties go behind
                // existing nodes.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a new front node changes how long the watchdog must sleep, so it is woken only
            // then.
            if (prev === WatchdogTimeout.head) {
                WatchdogTimeout.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchdogTimeout? {
            val node = WatchdogTimeout.head!!.next
            if (node == null) {
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                // await can return early on a signal, so both emptiness and the full idle period
                // are checked again. Returning head tells the caller the list stayed idle; null
                // means look again.
                return if (WatchdogTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos
                ) {
                    WatchdogTimeout.head
                } else {
                    null
                }
            }
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                // This returns null after waiting because the list may have changed meanwhile; the
                // caller calls again.
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The due node is unlinked and marked with state 2 before it is handed back.
            WatchdogTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        val typeSevenInstance = NotificationScheduler(7)
        val typeEightInstance = NotificationScheduler(8)
        val hexDigits = byteArrayOf(
            '0'.toByte(), '1'.toByte(), '2'.toByte(), '3'.toByte(), '4'.toByte(), '5'.toByte(),
            '6'.toByte(), '7'.toByte(), '8'.toByte(), '9'.toByte(), 'A'.toByte(), 'B'.toByte(),
            'C'.toByte(), 'D'.toByte(), 'E'.toByte(), 'F'.toByte()
        )
        val typeTenInstance = NotificationScheduler(10)
        /**
         * A missing or non-positive stored value yields null.
         */
        fun getArmedTime(context: Context, tag: String): Long? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(ARMED_PREFIX + tag, -1L).takeIf { v -> v > 0 }

        /**
         * Schedules [intent] to fire at [triggerAtMillis] and records the armed time under [tag].
         *
         * Uses an exact alarm when the platform allows it. Otherwise it falls back to
         * `setAndAllowWhileIdle`, asks an [Activity] caller to open the exact-alarm settings,
         * and reports the fallback.
         */
        fun scheduleAlarm(context: Context, triggerAtMillis: Long, intent: PendingIntent, tag: String) {
            // The armed time is stored before scheduling, so it is recorded whichever path runs
            // below.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(ARMED_PREFIX + tag, triggerAtMillis).apply()

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val sdkInt = Build.VERSION.SDK_INT
            // Below API 31, exact alarms need no permission.
            val canScheduleExact = sdkInt < 31 || ExactAlarmCompat.canScheduleExactAlarms(alarmManager)
            val mode = if (sdkInt >= 31 && !canScheduleExact) {
                AlarmScheduleMode.INEXACT_FALLBACK
            } else {
                AlarmScheduleMode.EXACT
            }
            if (mode == AlarmScheduleMode.INEXACT_FALLBACK) {
                // Only an Activity opens the settings screen. If it fails to start, the failure is
                // ignored and scheduling continues.
                if (context is Activity) {
                    runCatching {
                        @SuppressLint("InlinedApi")
                        context.startActivity(
                            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM),
                        )
                    }
                }
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent,
                )
                reportExactAlarmUnavailable(tag, "canScheduleExactAlarms=false")
                return
            }

            // The permission can be revoked between the check and this call, hence the
            // SecurityException fallback.
            try {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent,
                )
            } catch (se: SecurityException) {
                // Exact alarm refused: fall back to an inexact one.
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intent,
                )
                reportExactAlarmUnavailable(tag, "SecurityException: ${se.message}")
            }
        }

        /**
         * Reports that [tag] could not be scheduled exactly. Failures of the reporting itself are ignored.
         */
        fun reportExactAlarmUnavailable(tag: String, reason: String) {
            runCatching {
                CrashReporting.instance().record(IllegalStateException("Exact alarm unavailable for '$tag' (${reason}) — scheduled inexact instead"))
            }
        }

        private const val PREFS = "notification_policy"
        private const val ARMED_PREFIX = "armed_"
        fun scheduleWorkoutReminder(context: Context, defaultHour: Int, forceTomorrow: Boolean) {
            val now = System.currentTimeMillis()
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

            val userChosenHour = prefs.getInt("reminder_hour", -1)
            // A stored hour is used as it is; only the default is clamped to 8..21.
            val reminderHour = if (userChosenHour >= 0) userChosenHour else defaultHour.coerceIn(8, 21)

            val tz = TimeZone.getDefault()
            val alarmTime = Calendar.getInstance(tz).apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, reminderHour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // At 22:30 with hour 21, today's 21:00 has passed, so the alarm moves to tomorrow.
            if (forceTomorrow || alarmTime.timeInMillis <= now) alarmTime.add(Calendar.DATE, 1)

            // The same request code and receiver give the same PendingIntent, so scheduling again
            // replaces the earlier alarm.
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                WORKOUT_REMINDER_REQUEST_CODE,
                Intent(context, WorkoutReminderAlarmReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE,
            ) ?: return

            scheduleAlarm(context, alarmTime.timeInMillis, alarmIntent, "workout_reminder")
        }

        fun cancelWorkoutReminder(context: Context) {
            // FLAG_NO_CREATE returns null when no reminder exists, leaving nothing to cancel.
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                WORKOUT_REMINDER_REQUEST_CODE,
                Intent(context, WorkoutReminderAlarmReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
            ) ?: return
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarmIntent)
            // Cancelling the PendingIntent as well makes a later FLAG_NO_CREATE lookup find
            // nothing.
            alarmIntent.cancel()
        }

        private const val WORKOUT_REMINDER_REQUEST_CODE = 1001
        fun scheduleDayReminders(context: Context, date: Long) {
            val offset = intArrayOf(3, 14, 30, 60, 90)

            // Check numbers are 1-based: the 3-day offset is check 1 and the 90-day offset is
            // check 5. Each fires at 19:00 local time, and checks already past or done are
            // skipped.
            for ((i, d) in offset.withIndex()) {
                val index = i + 1
                if (AppPreferences.isScreeningCheckDone(index)) continue
                val now = Calendar.getInstance().apply {
                    timeInMillis =
                        d.toLong() * 24 * 60 * 60 * 1000 + date // days to milliseconds
                    set(Calendar.HOUR_OF_DAY, 19)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.timeInMillis
                if (now > System.currentTimeMillis()) {
                    scheduleScreeningCheck(context, index, now)
                }
            }
        }

        fun scheduleLapsedPayerReminders(context: Context, subscriptionEndMs: Long) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            for ((index, day) in ReminderScheduler.nextState.withIndex()) {
                val alarmTime = Calendar.getInstance().apply {
                    timeInMillis = subscriptionEndMs
                    // Each entry is added to the subscription end as a number of days, and the
                    // time is then set to 11:00 local.
                    add(Calendar.DATE, day.toInt())
                    set(Calendar.HOUR_OF_DAY, 11)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.timeInMillis

                if (alarmTime > System.currentTimeMillis()) {
                    val intent = Intent(context, LapsedPayerReceiver::class.java)
                        .putExtra("lapsed_payer_reminder_index", index)
                    val alarmIntent = PendingIntent.getBroadcast(
                        context,
                        LAPSED_PAYER_REMINDER_REQUEST_CODE + index,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE,
                    ) ?: continue
                    // These alarms are always inexact and bypass scheduleAlarm. The armed time is
                    // recorded after scheduling.
                    am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent)
                    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                        .edit()
                        .putLong(ARMED_PREFIX + "lapsed_payer_$index", alarmTime)
                        .apply()
                }
            }
        }

        fun scheduleScreeningCheck(context: Context, checkNumber: Int, triggerAtMillis: Long) {
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                REQUEST_CODE_SCREENING_BASE + checkNumber,
                Intent(context, ScreeningAlarmReceiver::class.java).apply {
                    putExtra(
                        "extra_check_number",
                        checkNumber
                    )
                },
            PendingIntent.FLAG_IMMUTABLE,
            )!!
            scheduleAlarm(
                context,
                triggerAtMillis,
                alarmIntent,
                "screening_check_$checkNumber",
            )
        }

        private const val REQUEST_CODE_SCREENING_BASE = 5001

        const val LAPSED_PAYER_REMINDER_REQUEST_CODE = 7001

        fun logShownNotification(typeKey: String, reason: String) {
            EyeCarePlusApplication.instance.policyLog.log(typeKey, reason)
        }

        fun createRetryTimer(timeSource: MiscUtils): RetryTimer {
            val retryInterval = RetryInterval(8)
            val retryFlags = RetryFlags(true, false, false)
            // Expires one hour after creation.
            val expiresAt = System.currentTimeMillis() + 3600000

            return RetryTimer(
                expiresAt,
                retryInterval,
                retryFlags,
                10.0,
                1.2,
                60,
            )
        }

        fun scheduleResetHearts(context: Context) {
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                RESET_HEARTS_ALARM_REQUEST_CODE,
                              Intent(context, ResetHeartsAlarmReceiver::class.java),
                              PendingIntent.FLAG_IMMUTABLE,
                          )

            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                // The time fields are cleared first and then a day is added, giving the next local
                // midnight.
                add(Calendar.DATE, 1)
            }

            scheduleAlarm(context, calendar.timeInMillis, alarmIntent!!, "reset_hearts")
        }

        fun scheduleNotificationRetention(context: Context, hour: Int) {
            val alarmIntent = PendingIntent.getBroadcast(
                context,
                NOTIFICATION_RETENTION_ALARM_REQUEST_CODE,
                Intent(context, NotificationRetentionReceiver::class.java),
                          PendingIntent.FLAG_IMMUTABLE,
                      )

            val calendar = Calendar.getInstance().apply {
                // This is always tomorrow at hour, even when that hour is still ahead today.
                add(Calendar.DATE, 1)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            scheduleAlarm(context, calendar.timeInMillis, alarmIntent!!, "notification_retention")
        }

        private const val NOTIFICATION_RETENTION_ALARM_REQUEST_CODE = 4001

        fun parseIsoDateTime(dateTimeIso: String): Long? {
            // "Z" becomes "+00:00" so both forms go through the offset rewrite below.
            val main = dateTimeIso.replace("Z", "+00:00")
            // Drop the colon of the zone offset so that the "Z" pattern accepts it.
            val withStars = main.dropLast(3)
            // The last two characters are the offset minutes, so "...:30.123+02:00" becomes
            // "...:30.123+0200". Input without such an offset is mangled.
            val fin = withStars + main.takeLast(2)
            var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // Parsing tries the pattern with milliseconds first, then without; the result is null
            // when neither matches.
            return fin.tryParse(sdf)?.time ?: run {
                sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                fin.tryParse(sdf)?.time
            }

        }

        private fun String.tryParse(format: DateFormat): Date? =
            try {
                format.parse(this)
            } catch (e: ParseException) {
                null
            }

        /**
         * Decides whether a notification of [kind] may be shown now; suppressions are logged under [typeKey].
         */
        fun evaluateNotificationPolicy(
            context: Context,
            kind: PolicyKind,
            typeKey: String,
            forced: Boolean = false,
            nowMs: Long = System.currentTimeMillis(),
        ): PolicyResult {
            val tz = TimeZone.getDefault()
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val shownLog = PolicyHelper.parseShownLog(prefs.getString(KEY_SHOWN_LOG, "") ?: "")
            val lastActiveDay = prefs.getLong("last_workout_local_day", -1L)
            val unopened = prefs.getInt("habit_unopened", 0)
            val lastAppOpen = prefs.getLong("last_app_open_ms", 0L)
            val segment = prefs.getString("segment", null)

            val recent = PolicyHelper.loadRecentTimestamps(context, typeKey)
            val burstCount = recent.count { ts ->
                val diff = nowMs - ts.toLong()
                // Only timestamps from the last ten minutes count. Future timestamps give a
                // negative diff and are ignored.
                diff in 0 until (10 * 60 * 1000L)
            }

            // Checks run in order and the first failing one decides. The burst check comes first,
            // so it also applies to uncapped kinds and to forced calls.
            val result: PolicyResult = run policy@{
                if (burstCount >= 2) {
                    return@policy PolicySchedule("runaway")
                }

                if (kind.capped && kind.invitesUse && segment == "w") {
                    return@policy PolicySchedule("wall")
                }

                if (kind.capped) {
                    val nowCal = Calendar.getInstance(tz).apply { timeInMillis = nowMs }
                    val nowMin = nowCal.get(Calendar.HOUR_OF_DAY) * 60 + nowCal.get(Calendar.MINUTE)
                    // 1290 minutes is 21:30 and 480 is 08:00, so quiet hours run from 21:30
                    // through 07:59 local time; the window wraps midnight, hence the OR.
                    val inQuietHours = nowMin >= 1290 || nowMin < 480

                    if (inQuietHours) {
                        if (kind.service) {
                            val deferCal = Calendar.getInstance(tz).apply { timeInMillis = nowMs }
                            val nowCal2 = Calendar.getInstance(tz).apply { timeInMillis = nowMs }
                            val nowMin2 =
                                nowCal2.get(Calendar.HOUR_OF_DAY) * 60 + nowCal2.get(Calendar.MINUTE)
                            // Deferral goes to the next 08:00. At 23:10 that is tomorrow morning;
                            // at 06:45 it is today.
                            if (nowMin2 >= 1290) {
                                deferCal.add(Calendar.DATE, 1)
                            }
                            deferCal.set(Calendar.HOUR_OF_DAY, 8)
                            deferCal.set(Calendar.MINUTE, 0)
                            deferCal.set(Calendar.SECOND, 0)
                            deferCal.set(Calendar.MILLISECOND, 0)
                            return@policy PolicyDeferred(deferCal.timeInMillis)
                        }
                        return@policy PolicySchedule("quiet_hours")
                    }

                    val todayDay = nowMs.getDay(tz)

                    if (kind == PolicyKind.HABIT) {
                        if (lastActiveDay == todayDay) {
                            return@policy PolicySchedule("trained_today")
                        }

                        // A lastAppOpen of 0 means no open was recorded, so this backoff is
                        // skipped. Otherwise, 14 days without an open suppresses habits.
                        if (lastAppOpen > 0 && nowMs - lastAppOpen >= 14L * 24 * 60 * 60 * 1000) {
                            return@policy PolicySchedule("backoff")
                        }
                        if (!forced && unopened >= 5) {
                            val lastHabitDay = shownLog
                                .filter { it.kind == PolicyKind.HABIT }
                                .maxOfOrNull { it.timestamp.getDay(tz) }
                            if (lastHabitDay != null) {
                                val daysSinceHabit = todayDay - lastHabitDay
                                // After five unopened habit notifications, a habit shown yesterday
                                // suppresses today's. Unless forced, habits then come at most
                                // every other day.
                                if (daysSinceHabit == 1L) {
                                    return@policy PolicySchedule("backoff")
                                }
                            }
                        }
                    }

                    val todayMaxPriority = shownLog
                        .filter { entry -> entry.kind.capped && entry.timestamp.getDay(tz) == todayDay }
                        .maxOfOrNull { it.kind.priority }
                    if (todayMaxPriority != null) {
                        // Within a day, a kind may appear only if its priority is higher than
                        // anything capped shown today. A forced HABIT may repeat after another
                        // HABIT, but not after a higher kind.
                        val overrideHabit = forced && kind == PolicyKind.HABIT && todayMaxPriority == PolicyKind.HABIT.priority
                        if (!overrideHabit && kind.priority <= todayMaxPriority) {
                            return@policy PolicySchedule("daily_cap")
                        }
                    }

                    if (!kind.weeklyExempt && !forced) {
                        // This is a rolling seven-day window, not a calendar week. Exempt kinds
                        // neither count toward it nor are limited by it.
                        val weekCount = shownLog.count { entry ->
                            entry.kind.capped && !entry.kind.weeklyExempt &&
                                (nowMs - entry.timestamp).let { it in 0 until (7L * 24 * 60 * 60 * 1000) }
                        }
                        if (weekCount >= 5) {
                            return@policy PolicySchedule("weekly_cap")
                        }
                    }
                }

                PolicyHelper.allowed
            }

            // Only suppressions are logged; allowed and deferred results are not.
            if (result is PolicySchedule) {
                logShownNotification(typeKey, result.reason)
            }
            return result
        }

    }

    /**
     * This copies length bytes starting at offset. A range past the end is padded with zeros, and
     * an offset beyond the array throws.
     */
    override fun copyBytes(offset: Int, bytes: ByteArray, length: Int): ByteArray = Arrays.copyOfRange(bytes, offset, length + offset)
    override fun withComparator(key: Any?, comparator: Comparator<*>?): TreeNode = this

    override fun parsePoint(reader: JsonReader, scale: Float): Any? {
        val token = reader.peek()
        return when (token) {
            JsonReader.Token.BEGIN_ARRAY -> JsonPointReader.read(reader, scale)
            JsonReader.Token.BEGIN_OBJECT -> JsonPointReader.read(reader, scale)
            JsonReader.Token.NUMBER -> {
                // A bare number means the reader is already inside an array. The first two values
                // are x and y, any further values are skipped, and closing the array is left to
                // the caller.
                PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale).also {
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                }
            }
            else -> throw IllegalArgumentException(
                "Cannot convert json to point. Next token is $token"
            )
        }
    }

    override fun insertNode(key: Any?, value: Any?, comparator: Comparator<*>?): TreeNode {
        // Inserting into this empty node yields a node with typeFiveInstance on both sides.
        return RedBlackTreeNode(key, value, typeFiveInstance, typeFiveInstance)
    }

    override fun isEmpty(): Boolean = true

    override fun asNode(): TreeNode = this

    override fun asLeaf(): TreeNode = this

    override fun asRoot(): TreeNode = this

    override fun reset() {}

    override fun isDisabled(): Boolean = false

    override fun getKey(): Any? = null

    override fun getValue(): Any? = null

    override fun createPool(registry: PlanInfo): DataLoader = when (type) {
        10 -> NoOpLoader.instance
        else -> ArrayDataLoader(DataConverter(13), 0)
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun getSerializedSize(reader: ValueReader, offset: Int, value: Any?, length: Int): Int = reader.readInt()

    override fun createTimerFromJson(
        timeSource: MiscUtils,
        json: JSONObject,
    ) = createRetryTimer(timeSource)
}

private const val KEY_SHOWN_LOG = "shown_log"
private const val RESET_HEARTS_ALARM_REQUEST_CODE = 3001
