// Stand-in for com.google.firebase:firebase-messaging (not served): topic calls succeed and do nothing; no
// message arrives from a server. FirebaseMessagingService is the base of the app's push handler; a RemoteMessage
// reads a push's bundle under the SDK's keys (data keys, "gcm.n.*" notification keys), so whoever plays the host
// can deliver one by calling onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void> = Tasks.forResult(null)

    fun unsubscribeFromTopic(topic: String): Task<Void> = Tasks.forResult(null)

    /** No registration token: there is no messaging service to issue one. */
    fun getToken(): Task<String> = Tasks.forException(IllegalStateException("No messaging service"))

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onDeletedMessages() {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet().filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()

    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith("gcm.n.") }) Notification(bundle) else null

    fun toIntent(): Intent = Intent().putExtras(bundle)

    class Notification internal constructor(bundle: Bundle) {
        val title: String? = bundle.getString("gcm.n.title")
        val body: String? = bundle.getString("gcm.n.body")
        val channelId: String? = bundle.getString("gcm.n.android_channel_id")
    }
}
