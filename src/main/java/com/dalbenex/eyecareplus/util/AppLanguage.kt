/*
 * Maps the codes "en" and "ru" to entries through a map built once; fromLanguage throws
 * NullPointerException for any other code.
 */
package com.dalbenex.eyecareplus.util

enum class AppLanguage(val languageKey: String) {
    EN("en"),
    RU("ru");

    companion object {
        private val mapByLanguage = entries.associateBy { it.languageKey }

        fun fromLanguage(language: String): AppLanguage {
            return mapByLanguage[language]!!
        }
    }

}
