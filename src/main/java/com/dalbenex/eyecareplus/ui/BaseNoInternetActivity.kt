/*
 * Sends the user to the no-connection screen when the device is offline at start. From 400 ms
 * after start, it also does so whenever ConnectionLiveData reports a lost connection. Subclasses
 * must assign navHostFragment before onStart runs.
 */
package com.dalbenex.eyecareplus.ui

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.base.BaseActivity
import com.dalbenex.eyecareplus.connection.utils.ConnectionLiveData
import com.dalbenex.eyecareplus.util.ConnectivityHelper

abstract class BaseNoInternetActivity : BaseActivity() {
    private var connectionLiveData: ConnectionLiveData? = null
    private val connectionHandler = Handler(Looper.getMainLooper())

    lateinit var navHostFragment: NavHostFragment

    override fun onStart() {
        super.onStart()
        if (!ConnectivityHelper.hasInternetConnection(this)) {
            // Skipping when already on that screen avoids stacking duplicate copies of it.
            if (navHostFragment.navController.currentDestination?.id != R.id.fragment_no_connection)
                navHostFragment.navController.navigate(R.id.action_global_fragment_no_connection)
        }
        // A new ConnectionLiveData is created on every start.
        connectionHandler.postDelayed({
            connectionLiveData = ConnectionLiveData(this)
            connectionLiveData?.observe(this) { isConnected ->
                if (!isConnected) {
                    if (navHostFragment.navController.currentDestination?.id != R.id.fragment_no_connection)
                        navHostFragment.navController.navigate(R.id.action_global_fragment_no_connection)
                }
            }
        }, 400)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the handler keeps a pending delayed task from attaching an observer after the
        // activity has stopped.
        connectionHandler.removeCallbacksAndMessages(null)
        connectionLiveData?.removeObservers(this)
    }
}
