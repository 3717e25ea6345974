package com.dalbenex.eyecareplus.connection.utils

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

// Checks internet reachability by opening a TCP connection to a public DNS server.
object DoesNetworkHaveInternet {
    private const val CONNECT_TIMEOUT = 1500
    private const val SOCKET_ERROR_MESSAGE = "Socket is null"
    private const val HOST_NAME = "8.8.8.8"
    private const val PORT = 53

    /**
     * Returns true only if a TCP connect to port 53 completes within 1500 ms. Any IOException,
     * including a timeout, yields false, and the socket is always closed.
     */
    fun execute(socketFactory: SocketFactory): Boolean {
        return try {
            val socket: Socket = socketFactory.createSocket() ?: throw IOException(SOCKET_ERROR_MESSAGE)
            socket.use {
                it.connect(InetSocketAddress(HOST_NAME, PORT), CONNECT_TIMEOUT)
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
