/*
 * Opens the private "rate_limit_backoff_storage" SharedPreferences from the given context each
 * time it is invoked. Android returns the same cached instance for the same name.
 */
package com.vk.api.sdk.utils

import android.content.Context
import android.content.SharedPreferences

internal class RateLimitPrefStorage(private val context: Context) : (() -> SharedPreferences) {
    override fun invoke(): SharedPreferences =
        this.context.getSharedPreferences("rate_limit_backoff_storage", Context.MODE_PRIVATE)
}
