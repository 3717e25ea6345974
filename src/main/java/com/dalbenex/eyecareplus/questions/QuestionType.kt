/*
 * Lists the question kinds and looks them up by their string code.
 */
package com.dalbenex.eyecareplus.questions

enum class QuestionType(val code: String) {
    INPUT("input"),
    RATE("rate"),
    TEST("test");

    companion object {
        private val mapByCode = values().associateBy { it.code }
        /**
         * fromCode throws for null or any unknown code, such as "Input", because the lookup is
         * case-sensitive.
         */
        @JvmStatic
        fun fromCode(text: String?) = mapByCode[text]!!
    }
}
