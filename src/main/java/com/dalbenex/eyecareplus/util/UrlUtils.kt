package com.dalbenex.eyecareplus.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

object UrlUtils {
    /**
     * True when a HEAD request to the url answers with a 2xx or 3xx code within three seconds; a
     * null or broken url, or no network, gives false.
     */
    suspend fun isUrlReachable(url: String?): Boolean = withContext(Dispatchers.IO) {
        if (url == null) return@withContext false
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            try {
                connection.responseCode in 200..399
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
