/*
 * Parcelable item naming a training by type, key, display name and background image resource.
 */
package com.dalbenex.eyecareplus.app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppItemTraining(
    val type: AppItemType,
    val key: String,
    val name: String,
    val backgroundImgResId: Int
) : Parcelable, AppItem
