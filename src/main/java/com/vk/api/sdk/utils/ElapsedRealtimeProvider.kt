/*
 * Supplies SystemClock.elapsedRealtime(), the milliseconds since boot counting deep sleep, as a
 * Long.
 */
package com.vk.api.sdk.utils

import android.os.SystemClock

internal object ElapsedRealtimeProvider : (() -> Long) {
    override fun invoke() = SystemClock.elapsedRealtime()
}
