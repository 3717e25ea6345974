/*
 * Gson-mapped question with id, text, type and optional answer choices, usable wherever an AppItem
 * is expected.
 */
package com.dalbenex.eyecareplus.questions

import androidx.annotation.Keep
import com.dalbenex.eyecareplus.app.AppItem
import com.google.gson.annotations.SerializedName

@Keep
data class Question(
    @SerializedName("id") val id: Long,
    @SerializedName("question") val question: String,
    @SerializedName("questionType") val questionType: String,
    @SerializedName("answers") val answers: List<Answer>?
) : AppItem
