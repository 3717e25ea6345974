/*
 * Watches networks that use Wi-Fi, cellular or Ethernet transport by registering a callback with
 * the system ConnectivityManager; stopMonitoring unregisters it and clears activeNetworks, and it
 * must follow startMonitoring because the callback is lateinit.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor(context: Context) : ConnectivityObserver() {

    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworks = HashSet<Network>()
    lateinit var networkCallback: MonitorNetworkCallback

    override fun startMonitoring() {
        // 2 selects the callback variant that reports to this monitor
        networkCallback = MonitorNetworkCallback(this, 2)

        // Listing several transport types makes the request match a network carrying any one of
        // them.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun stopMonitoring() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        activeNetworks.clear()
    }

}
