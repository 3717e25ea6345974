package com.dalbenex.eyecareplus.connection.utils

import android.content.Context
import com.dalbenex.eyecareplus.R
import contentserver.ContentServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import javax.net.SocketFactory

// Checks internet reachability by opening a TCP connection to a public DNS server, or to this
// machine where the setting network_probe_stand_in says so.
object DoesNetworkHaveInternet {
    private const val CONNECT_TIMEOUT = 1500
    private const val SOCKET_ERROR_MESSAGE = "Socket is null"
    private const val HOST_NAME = "8.8.8.8"
    private const val PORT = 53

    /**
     * The address the probe connects to: 8.8.8.8:53, or the content server stand-in's address and
     * port when R.bool.network_probe_stand_in is set (this machine).
     */
    fun address(context: Context): InetSocketAddress =
        if (context.resources.getBoolean(R.bool.network_probe_stand_in)) {
            URI(ContentServer.start()).let { InetSocketAddress(it.host, it.port) }
        } else {
            InetSocketAddress(HOST_NAME, PORT)
        }

    /**
     * Returns true only if a TCP connect to the address completes within 1500 ms. Any IOException,
     * including a timeout, yields false, and the socket is always closed.
     */
    fun execute(socketFactory: SocketFactory, address: InetSocketAddress): Boolean {
        return try {
            val socket: Socket = socketFactory.createSocket() ?: throw IOException(SOCKET_ERROR_MESSAGE)
            socket.use {
                it.connect(address, CONNECT_TIMEOUT)
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
