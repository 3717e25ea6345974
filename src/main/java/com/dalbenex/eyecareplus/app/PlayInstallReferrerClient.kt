/*
 * Connects to the Play install referrer service when constructed. When the referrer contains
 * utm_content, it extracts that value, stores it in SessionManager, marks the referrer handled in
 * preferences and logs an analytics install event. The connection is ended after the setup
 * callback and on disconnect.
 */
package com.dalbenex.eyecareplus.app


import com.dalbenex.eyecareplus.EyeCarePlusApplication
import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.dalbenex.eyecareplus.util.DeepLinkHelper
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper

class PlayInstallReferrerClient(context: Context) {
    private var referrerClient = InstallReferrerClient.newBuilder(context).build()

    init {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            val response = referrerClient.installReferrer
                            // Referrers without utm_content are ignored, and nothing is recorded.
                            if (response.installReferrer.contains("utm_content")) {
                                handleInstallReferrer(response.installReferrer)
                            }
                        } catch (e: RemoteException) {
                            referrerClient.endConnection()
                        }
                    }
                }
                // Runs for every response code, so non-OK setups also close the client.
                referrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                referrerClient.endConnection()
            }
        })
    }

    private fun handleInstallReferrer(installReferrer: String) {
        // If getUtmContent returns null, nothing is stored, marked or logged.
        DeepLinkHelper.getUtmContent(installReferrer)?.let {
            SessionManager.adContent = it
            SharedPreferencesHelper.setInstallReferrerHandled()
            EyeCarePlusApplication.getInstance().analytics.logDeeplinkAdAppInstall(it)
        }
    }
}
