/*
 * Holds one answer choice and whether it is correct, mapped from JSON by Gson.
 */
package com.dalbenex.eyecareplus.questions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Answer(

    @SerializedName("answer") val answer: String,
    @SerializedName("isCorrect") val isCorrect: Boolean
)
