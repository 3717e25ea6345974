/*
 * Parcelable intro item holding a title string resource, an optional drawable or raw animation
 * background, an optional training type, a swipe-up flag and an index.
 */
package com.dalbenex.eyecareplus.app

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppItemIntro(
    @StringRes val titleResId: Int,
    @DrawableRes val backgroundImgResId: Int?,
    @RawRes val backgroundAnimResId: Int?,
    val trainingType: TrainingType?,
    val showSwipeUp: Boolean,
    val index: Int
) : Parcelable, AppItem
