/*
 * Builds and posts the app's system notifications and holds a schedule of retention messages keyed
 * by day number. Callers check a day with isNotificationDay, turn it into a promotion Notification
 * with createNotificationForDay, and pass that to sendNotification. sendNotification wraps an
 * activity intent and a dismiss broadcast in pending intents sharing one request code, builds the
 * notification on the type's channel, and posts it only when the notifications permission is held.
 * Both day maps are shared object-level state, and the content map is built once on first access.
 */
package com.dalbenex.eyecareplus.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.receiver.NotificationDismissedReceiver
import com.dalbenex.eyecareplus.splash.SplashActivity
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import kotlin.random.Random

/**
 * Being an object, both maps are single shared instances, so a change to the mutable time map is
 * seen by every caller.
 */
object NotificationUtils {

    /**
     * Each value pairs a title string resource with a body string resource, and the title is
     * formatted with the user's name. Days are sparse: 4 or 6 gets no message.
     */
    val retentionNotificationsMap: Map<Int, Pair<Int, Int>> by lazy {
        mapOf(
            2 to Pair(
                R.string.notification_day_2_title,
                R.string.notification_day_2_body
            ),
            3 to Pair(
                R.string.notification_day_3_title,
                R.string.notification_day_3_body
            ),
            5 to Pair(
                R.string.notification_day_5_title,
                R.string.notification_day_5_body
            ),
            7 to Pair(
                R.string.notification_day_7_title,
                R.string.notification_day_7_body
            ),
            10 to Pair(
                R.string.notification_day_10_title,
                R.string.notification_day_10_body
            ),
            13 to Pair(
                R.string.notification_day_13_title,
                R.string.notification_day_13_body
            ),
            15 to Pair(
                R.string.notification_day_15_title,
                R.string.notification_day_15_body
            ),
            18 to Pair(
                R.string.notification_day_18_title,
                R.string.notification_day_18_body
            ),
            23 to Pair(
                R.string.notification_day_23_title,
                R.string.notification_day_23_body
            ),
            28 to Pair(
                R.string.notification_day_28_title,
                R.string.notification_day_28_body
            ),
            30 to Pair(
                R.string.notification_day_30_title,
                R.string.notification_day_30_body
            ),
            32 to Pair(
                R.string.notification_day_32_title,
                R.string.notification_day_32_body
            ),

            37 to Pair(
                R.string.notification_day_37_title,
                R.string.notification_day_37_body
            ),
            42 to Pair(
                R.string.notification_day_42_title,
                R.string.notification_day_42_body
            ),
            47 to Pair(
                R.string.notification_day_47_title,
                R.string.notification_day_47_body
            ),
            52 to Pair(
                R.string.notification_day_52_title,
                R.string.notification_day_52_body
            ),
            57 to Pair(
                R.string.notification_day_57_title,
                R.string.notification_day_57_body
            ),
            62 to Pair(
                R.string.notification_day_62_title,
                R.string.notification_day_62_body
            ),
            65 to Pair(
                R.string.notification_day_65_title,
                R.string.notification_day_65_body
            )
        )
    }

    /**
     * Uses the same nineteen day keys as the content map but is a separate map, so adding a day to
     * one does not add it to the other.
     */
    val retentionNotificationsTimeMap: MutableMap<Int, Int> = mutableMapOf(
        2 to 10,
        3 to 17,
        5 to 10,
        7 to 19,
        10 to 18,
        13 to 11,
        15 to 14,
        18 to 19,
        23 to 10,
        28 to 18,
        30 to 11,
        32 to 18,
        37 to 9,
        42 to 19,
        47 to 11,
        52 to 9,
        57 to 17,
        62 to 19,
        65 to 11,
    )

    /**
     * Sends general notification request
     */
    fun sendNotification(
        context: Context,
        notification: Notification
    ) {
        // The type drives the early exit, the intent extras, the request code, the channel and the
        // reminder timeout.
        val type = notification.notificationType

        //if user doesn't enable reminder notifications we close them
        if (type == NotificationType.REMINDER_NOTIFICATION &&
            !SharedPreferencesHelper.isReminderNotificationEnabled()) {
            // Returning here means no intent is built, nothing is posted and no sent event is
            // logged.
            return
        }

        val intent = Intent(context, SplashActivity::class.java).apply {
            // The same key goes on both intents, so whichever fires can tell which notification
            // type it came from.
            putExtra("key_notification_type", type.key)
            //flag for remove duplications of activity if user near to notification
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
            putExtra("key_notification_type", type.key)
        }

        // The request code is also the notification id. A fixed id lets a new notification of that
        // type replace the one on screen, while a random id keeps each one separate.
        val requestCode = NotificationType.fromKey(type.key).notificationId ?: Random.nextInt()

        // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_IMMUTABLE stops its
        // extras from being changed by whoever fires it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // It shares the request code with the content intent, but one targets an activity and the
        // other a broadcast receiver, so they stay two distinct pending intents.
        val onDismissIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            dismissIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // Tapping opens the splash screen and auto-cancel then removes the notification. Swiping
        // it away fires the dismiss broadcast, and BigTextStyle lets a long body expand past one
        // line.
        val builder = NotificationCompat.Builder(context, type.channelId)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setSmallIcon(R.drawable.ic_logo)
            .setColor(ContextCompat.getColor(context, R.color.primary_pink))
            .setContentIntent(pendingIntent)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)
            .setDeleteIntent(onDismissIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))

        // Only reminders expire, after 3 × 3,600,000 ms; other types stay until the user acts on
        // them.
        if (type == NotificationType.REMINDER_NOTIFICATION) {
            //closing active notification after 3 hours
            builder.setTimeoutAfter(10800000)
        }

        val systemNotification = builder.build()

        val notificationManager = NotificationManagerCompat.from(context)

        // When the permission is missing the notification is dropped silently, with nothing posted
        // and nothing logged.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // notificationId is a unique int for each notification that you must define
        notificationManager.notify(requestCode, systemNotification)
        // Analytics records a send only after notify has been called, so dropped notifications are
        // never counted.
        EyeCarePlusApplication.getInstance().analytics.logNotificationSent(type.key)
    }

    /**
     * For example, day 5 returns true and day 4 returns false.
     */
    fun isNotificationDay(day: Int): Boolean {
        return retentionNotificationsMap.containsKey(day)
    }

    /**
     * The day must be a key of the content map, because getValue throws NoSuchElementException
     * otherwise, so call isNotificationDay first. The result is always a promotion notification.
     */
    fun createNotificationForDay(context: Context, day: Int, userName: String): Notification {
        val (titleRes, bodyRes) = retentionNotificationsMap.getValue(day)
        return Notification(
            NotificationType.PROMOTION_NOTIFICATION,
            context.getString(titleRes, userName),
            context.getString(bodyRes)
        )
    }
}
