package com.dalbenex.eyecareplus.app

import android.os.Parcelable
import com.dalbenex.eyecareplus.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.parcelize.Parcelize

/**
 * The app's view of Remote Config: flags are read by key, and a key never set reads as false or "".
 */
class VisionUpRemoteConfig(val firebaseRemoteConfig: FirebaseRemoteConfig) {
    init {
        // The app's own values (res/xml/remote_config_defaults.xml) until a fetched config
        // replaces them.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun getBoolean(key: String): Boolean = firebaseRemoteConfig.getBoolean(key)

    fun getString(key: String): String = firebaseRemoteConfig.getString(key)

    fun getLong(key: String): Long = firebaseRemoteConfig.getLong(key)

    fun isEnabled(key: String): Boolean = getBoolean(key)

    fun isHpWallEnabled(): Boolean = getBoolean("hp_wall_enabled")

    @Parcelize
    data class GifUrl(val url: String) : Parcelable

    @Parcelize
    data class MusicUrl(val url: String) : Parcelable
}
