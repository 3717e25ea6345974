// Stand-in for com.google.firebase:firebase-messaging (not served): topic calls succeed and do nothing; no
// message ever arrives, so FirebaseMessagingService is only a base class.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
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

class RemoteMessage(val data: Map<String, String>, val notification: Notification?) {
    class Notification(val title: String?, val body: String?)
}
