/*
 * Runs when the alarm broadcast arrives. If a Firebase user is signed in, it loads that user's
 * info on an IO coroutine. It posts the free-hearts benefit notification only when the record
 * exists and the user is not subscribed. The work runs in GlobalScope, so it can finish after
 * onReceive has returned.
 */
package com.dalbenex.eyecareplus.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.NotificationData
import unnamed.NotificationHelper

class BonusHeartsNotificationAlarmReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        const val ALARM_ID = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Firebase.auth.currentUser != null) {
            // Koin's inject delegate is lazy, so the repository is resolved on first use inside
            // the coroutine.
            val userInfoRepository: UserInfoRepositoryImpl by inject()
            GlobalScope.launch(Dispatchers.IO) {
                val uid = Firebase.auth.currentUser!!.uid
                // A null result means there is no record, and then nothing is sent.
                val userInfo = userInfoRepository.getUserInfo(uid)
                if (userInfo != null) {
                    // This branch runs only for an unsubscribed user.
                    if (userInfo.isSubscribed.not()) {
                        val notificationType = NotificationType.BENEFIT_NOTIFICATION
                        val title = context.getString(R.string.notification_free_hearts_title)
                        val body = context.getString(R.string.notification_free_hearts_body)
                        NotificationHelper.send(context, NotificationData(notificationType, title, body))
                    }
                }
            }
        }
    }
}
