/*
 * Keeps two fixed catalogues of drawable resource ids for training shapes, one filled and one
 * outlined, and hands them out by index or at random, with colour pairs for the flashing shapes.
 * Each list is built on first access through lazy and then shared by every caller of this
 * singleton; no shown code changes it afterwards. Callers that index should bound the position by
 * the matching size getter, since the two lists differ in length.
 */
package com.dalbenex.eyecareplus.util

import com.dalbenex.eyecareplus.R

object TrainingShapesHelper {
    /**
     * Holds 29 ids, and from index 10 on an index no longer matches the number in the resource
     * name: index 10 holds shape_12 and index 28 holds shape_30.
     */
    private val trainingFilledShapes: MutableList<Int> by lazy {
            mutableListOf(
                R.drawable.shape_1,
                R.drawable.shape_2,
                R.drawable.shape_3,
                R.drawable.shape_4,
                R.drawable.shape_5,
                R.drawable.shape_6,
                R.drawable.shape_7,
                R.drawable.shape_8,
                R.drawable.shape_9,
                R.drawable.shape_10,
                R.drawable.shape_12,
                R.drawable.shape_13,
                R.drawable.shape_14,
                R.drawable.shape_15,
                R.drawable.shape_16,
                R.drawable.shape_17,
                R.drawable.shape_18,
                R.drawable.shape_19,
                R.drawable.shape_20,
                R.drawable.shape_21,
                R.drawable.shape_22,
                R.drawable.shape_23,
                R.drawable.shape_24,
                R.drawable.shape_25,
                R.drawable.shape_26,
                R.drawable.shape_27,
                R.drawable.shape_28,
                R.drawable.shape_29,
                R.drawable.shape_30,
            )
        }

    fun getFillShapesSize(): Int = trainingFilledShapes.size

    /**
     * Each call picks independently, so the same id can come back twice in a row.
     */
    fun getRandomFillShape(): Int = trainingFilledShapes.random()

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to 28.
     */
    fun getFillShape(position: Int) = trainingFilledShapes[position]

    /**
     * Holds 27 ids, so positions 27 and 28 exist only in the filled list.
     */
    private val trainingStrokeShapes: MutableList<Int> by lazy {
            mutableListOf(
                R.drawable.shape_1_stroke,
                R.drawable.shape_2_stroke,
                R.drawable.shape_3_stroke,
                R.drawable.shape_4_stroke,
                R.drawable.shape_5_stroke,
                R.drawable.shape_6_stroke,
                R.drawable.shape_7_stroke,
                R.drawable.shape_8_stroke,
                R.drawable.shape_9_stroke,
                R.drawable.shape_10_stroke,
                R.drawable.shape_12_stroke,
                R.drawable.shape_13_stroke,
                R.drawable.shape_14_stroke,
                R.drawable.shape_15_stroke,
                R.drawable.shape_16_stroke,
                R.drawable.shape_17_stroke,
                R.drawable.shape_18_stroke,
                R.drawable.shape_19_stroke,
                R.drawable.shape_20_stroke,
                R.drawable.shape_21_stroke,
                R.drawable.shape_22_stroke,
                R.drawable.shape_23_stroke,
                R.drawable.shape_24_stroke,
                R.drawable.shape_25_stroke,
                R.drawable.shape_26_stroke,
                R.drawable.shape_27_stroke,
                R.drawable.shape_28_stroke,
            )
        }

    fun getStrokeShapesSize(): Int = trainingStrokeShapes.size

    fun getRandomStrokeShape(): Int = trainingStrokeShapes.random()

    fun getStrokeShape(position: Int) = trainingStrokeShapes[position]

    /**
     * Draws from the filled list only, never from the stroke list.
     */
    fun randomShapeId(): Int = getRandomFillShape()

    /**
     * Shape and background colours of the flashing shapes, paired by position: yellow on blue,
     * white on black, red on green.
     */
    val shapeColors: Lazy<List<Int>> = lazy { listOf(0xFFFFD54F.toInt(), 0xFFFFFFFF.toInt(), 0xFFE53935.toInt()) }
    /**
     * Both lists are Lazy, so readers go through .value. The toInt calls are needed because a hex
     * literal with a 0xFF alpha byte is too large for Int and is typed Long; toInt keeps the same
     * 32 ARGB bits.
     */
    val backgroundColors: Lazy<List<Int>> = lazy { listOf(0xFF1E88E5.toInt(), 0xFF000000.toInt(), 0xFF43A047.toInt()) }
}
