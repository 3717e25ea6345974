/*
 * Adds typed Serializable lookups for Bundle and Intent. On Android 13 (TIRAMISU) and later they
 * use the class-checked getters, and on older releases the deprecated untyped getter.
 */
package com.dalbenex.eyecareplus.app.common.core.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * On older releases, a stored value of another type yields null through as? instead of throwing
 * ClassCastException.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(
        key,
        T::class.java
    )
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
        key,
        T::class.java
    )
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
