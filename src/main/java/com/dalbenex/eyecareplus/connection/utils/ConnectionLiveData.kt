/*
 * Publishes whether at least one Wi-Fi, cellular or Ethernet network can open a TCP connection to
 * the probe address. While observed, it registers a network callback. Each available network is
 * probed on an IO coroutine, and networks that pass join validNetworks. After every probe or loss,
 * a delayed post publishes whether that set is non-empty. Going inactive unregisters the callback
 * and cancels running probes.
 */
package com.dalbenex.eyecareplus.connection.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private lateinit var networkCallback: NetworkCallback
    private val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Synchronized because probe coroutines add to it from IO threads while onLost removes from
     * the callback's thread.
     */
    internal val validNetworks: MutableSet<Network> = Collections.synchronizedSet(HashSet())
    /**
     * SupervisorJob keeps one failing probe from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())
    private val probeJobs = HashMap<Network, Job>()
    private val probeAddress = DoesNetworkHaveInternet.address(context)

    internal fun checkValidNetworks() {
        // Each call schedules its own post 1500 ms later on the main looper. The value is true
        // when one or more networks passed, and an empty set posts false.
        Handler(Looper.getMainLooper()).postDelayed({
            postValue(validNetworks.size > 0)
        }, NETWORK_STATUS_POST_DELAY)
    }

    override fun onActive() {
        networkCallback = createNetworkCallback()
        // Matches networks with any of the three transport types.
        val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
        // Cancelling only the children leaves the scope usable for the next onActive.
        coroutineScope.coroutineContext.cancelChildren()
    }

    private fun createNetworkCallback() = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Cancels any probe still pending from an earlier onAvailable for this network.
            probeJobs.remove(network)?.cancel()
            probeJobs[network] = coroutineScope.launch(Dispatchers.IO) {
                // The network's own socketFactory binds the probe socket to this network rather
                // than to the default one.
                val hasInternet = DoesNetworkHaveInternet.execute(network.socketFactory, probeAddress)
                if (hasInternet) {
                    validNetworks.add(network)
                }
                // Runs even after a failed probe, so the published value is refreshed either way.
                checkValidNetworks()
            }
        }

        override fun onLost(network: Network) {
            probeJobs.remove(network)
            validNetworks.remove(network)
            checkValidNetworks()
        }
    }

    private companion object {
        const val NETWORK_STATUS_POST_DELAY: Long = 1500
    }
}
