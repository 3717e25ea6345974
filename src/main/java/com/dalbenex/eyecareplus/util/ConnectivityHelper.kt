/*
 * Reports connectivity through the system ConnectivityManager's active network.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityHelper {

    /**
     * True when the active network is connected.
     */
    @JvmStatic
    fun hasInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which the == true check turns into false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
