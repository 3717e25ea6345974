package com.dalbenex.eyecareplus.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Utility class for keeping the application language and applying it to a context.
 */
object LocaleHelper {

    /**
     * Stores the current language code.
     * Initialized with system default locale language.
     */
    var currentLanguage: String = Locale.getDefault().language

    /**
     * Applies the current language as default locale and to the context configuration.
     *
     * @param context Context to update
     * @return A context configured with the current language
     */
    fun setLocale(context: Context): Context {
        // Create new Locale instance for current language
        val locale = Locale(currentLanguage)
        // This changes the process-wide default, so later Locale.getDefault() calls and
        // locale-sensitive formatting use this language.
        Locale.setDefault(locale)

        // Update configuration with new locale
        val configuration: Configuration = context.resources.configuration
        // Mutates the configuration object held by the context's resources in place.
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }
    //region LANGUAGES

    fun isRussianLocale(): Boolean {
        // Compares the language code only, so any regional variant counts.
        return currentLanguage == AppLanguage.RU.languageKey
    }
    //endregion
}
