/*
 * Sends push payloads into the app's messaging service and checks what reaches the notification
 * manager. deliver finds the service the way the messaging host would, through the messaging
 * intent filter in the manifest. It then builds the service with Robolectric and calls
 * onMessageReceived directly. posted reads the notifications from the manager's shadow. The tests
 * expect nothing to be posted while the notification permission or a body is missing.
 */
package com.dalbenex.eyecareplus.notification

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = app.getSystemService(NotificationManager::class.java)

    private fun deliver(vararg pairs: Pair<String, String>) {
        // The manifest's one messaging service, as the messaging host finds and calls it.
        val name = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0,
        ).single().serviceInfo.name
        // single() fails on zero or several services, and this check fails if the one service
        // found is a different class.
        assertEquals(VisionUpFirebaseMessagingService::class.java.name, name)
        Robolectric.buildService(VisionUpFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf(*pairs)))
    }

    /**
     * Every notification posted so far in this test.
     */
    private fun posted() = shadowOf(manager).allNotifications

    @Test
    fun aPushShowsItsNotificationOnTheChannelItNames() {
        // Android 13 and later require this permission before posting, so it is granted first
        // here.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver("channelId" to "channel_promotions", "title" to "Offer", "body" to "Half price")
        val shown = posted().single()
        assertEquals("Offer", shown.extras.getString(Notification.EXTRA_TITLE))
        // The notification goes on the channel that the payload names.
        assertEquals("channel_promotions", shown.channelId)
        // That channel must now exist on the manager.
        assertTrue(manager.notificationChannels.any { it.id == "channel_promotions" })

        // Only a notification payload (the SDK marks one with gcm.n.e): its own channel and texts.
        deliver("gcm.n.e" to "1", "gcm.n.title" to "Tip", "gcm.n.body" to "Blink", "gcm.n.android_channel_id" to "channel_benefits")
        // The second push is posted alongside the first, so both titles are present.
        assertEquals(setOf("Offer", "Tip"), posted().map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet())
    }

    @Test
    fun aPushWithoutABodyOrWithoutPermissionShowsNothing() {
        // This push is sent before the permission is granted, so nothing is posted.
        deliver("title" to "Offer", "body" to "Half price")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The permission is now granted, but there is no body, so still nothing is posted.
        deliver("title" to "No body")
        assertTrue(posted().isEmpty())
    }
}
