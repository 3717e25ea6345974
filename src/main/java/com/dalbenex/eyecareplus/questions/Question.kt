package com.dalbenex.eyecareplus.questions

import androidx.annotation.Keep
import unnamed.mi3 as SerializedName
import unnamed.vc

/**
 * answers can be null as well as empty, so callers must handle both.
 */
@Keep
data class Question(
    @SerializedName("id") val id: Long,
    @SerializedName("question") val question: String,
    @SerializedName("questionType") val questionType: String,
    @SerializedName("answers") val answers: List<Answer>?
) : vc
