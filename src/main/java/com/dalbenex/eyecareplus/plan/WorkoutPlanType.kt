/*
 * Lists the selectable workout plans and links each stored string key to its title, description
 * and image resources. It also resolves a stored key back to its plan.
 */
package com.dalbenex.eyecareplus.plan

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalbenex.eyecareplus.R
import kotlin.jvm.JvmStatic

enum class WorkoutPlanType(
  val key: String,
  @StringRes val titleResId: Int,
  @StringRes val descriptionResId: Int,
  @DrawableRes val imageResId: Int
) {
  BASIC(
      "basic",
      R.string.workout_plan_title_basic,
      R.string.workout_plan_description_basic,
      R.drawable.img_basic
  ),
  DRY_EYE(
      "dry_eye",
      R.string.workout_plan_title_dry_eye,
      R.string.workout_plan_description_dry_eye,
      R.drawable.img_dry_eye
  ),
  GAMER(
      "gamer",
      R.string.workout_plan_title_gamer,
      R.string.workout_plan_description_gamer,
      R.drawable.img_gamer
  ),
  WFH(
      "wfh",
      R.string.workout_plan_title_wfh,
      R.string.workout_plan_description_wfh,
      R.drawable.img_wfh
  ),
  STUDENT(
      "student",
      R.string.workout_plan_title_student,
      R.string.workout_plan_description_student,
      R.drawable.img_students
  ),
  BED_TIME(
      "bed_time",
      R.string.workout_plan_title_bed_time,
      R.string.workout_plan_description_bed_time,
      R.drawable.img_bedtime
  );

  companion object {
    /**
     * This map is built once from all entries. The six keys shown are distinct, so each key maps
     * to exactly one plan.
     */
    private val mapByKey = values().associateBy { it.key }

    @JvmStatic
    fun fromKey(text: String?) = mapByKey[text] ?: BASIC
  }
}
