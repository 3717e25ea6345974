/*
 * Pairs each shape key with a drawable resource and finds entries by key, returning null for keys
 * it does not know.
 */
package com.dalbenex.eyecareplus.trainings.model

import com.dalbenex.eyecareplus.R

enum class TrainingShapesType(val key: String, val shapeResId: Int) {
  E("e", R.drawable.shape_1),
  BALL("ball", R.drawable.shape_2),
  HOME("home", R.drawable.shape_3),
  C("c", R.drawable.shape_4),
  WATERMELON("watermelon", R.drawable.shape_5),
  APPLE("apple", R.drawable.shape_6),
  AIR_BALLOON("air_balloon", R.drawable.shape_7),
  BALLOON("balloon", R.drawable.shape_8),
  STAR("star", R.drawable.shape_9),
  MATRYOSHKA("matryoshka", R.drawable.shape_10),
  KAZAKHSTAN_FLAG("kazakhstan_flag", R.drawable.shape_11);

  companion object {
    private val MAP_BY_KEY: Map<String, TrainingShapesType> =
        values().associateBy { it.key }

    /**
     * Matching is exact and case-sensitive, so "Ball" misses while "ball" finds BALL. A null or
     * unlisted key yields null, and the caller must handle that case.
     */
    fun fromKey(text: String?): TrainingShapesType? = MAP_BY_KEY[text]
  }
}
