/*
 * Parcelable value holding a gold flag and an optional list of workout trainings.
 */
package com.dalbenex.eyecareplus.app.deeplink.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.dalbenex.eyecareplus.workout.model.WorkoutTraining

/**
 * Parcelize builds the parcel code from the constructor properties, so both defaults apply when
 * omitted.
 */
@Parcelize
data class AdContent(
    var showGold: Boolean = false,
    var trainings: List<WorkoutTraining>? = null
) : Parcelable
