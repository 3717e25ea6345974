/*
 * Refills the signed-in user's hearts to 5 when this broadcast arrives, working on an IO coroutine
 * through the user info repository. It then stores in app preferences whether that user has a
 * cached entitlement, and schedules the next hearts reset only when they don't. Nothing happens
 * when no user is signed in or the repository returns no user info.
 */
package com.dalbenex.eyecareplus.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import unnamed.AppPreferences
import unnamed.NotificationScheduler

class ResetHeartsAlarmReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent) {
        val userInfoRepo: UserInfoRepositoryImpl by KoinJavaComponent.inject(UserInfoRepositoryImpl::class.java)
        GlobalScope.launch(Dispatchers.IO) {
            val user = FirebaseAuth.getInstance().currentUser ?: return@launch
            val uid = user.uid
            userInfoRepo.getUserInfo(uid)?.let {
                it.hearts = 5
                userInfoRepo.setUserInfo(it)
                
                // Only a cached value of exactly true counts as subscribed, so a null result (no
                // cached entitlement) leads to another scheduled reset.
                val hasSub = EntitlementSource.getCachedEntitlement(uid) == true
                AppPreferences.putPreference(AppPreferences.preferences, "key_app_opened_after_hearts_reset", hasSub)
                
                if (!hasSub) {
                    NotificationScheduler.scheduleResetHearts(context)
                }
            }
        }
    }
}
