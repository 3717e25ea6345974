/*
 * Holds a survey theme decoded from JSON by kotlinx.serialization, pairing the light colors and
 * settings with optional dark-mode versions.
 */
package com.talsano.surveys.entities.survey.theme.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only hasDarkMode and the dark-mode fields accept JSON null; colorScheme and settings always need
 * values.
 */
@Serializable
internal data class NetworkTheme(
    val id: Int,
    val type: NetworkThemeType,
    @SerialName("has_dark_mode") val hasDarkMode: Boolean?,
    @SerialName("color_scheme") val colorScheme: NetworkColorScheme,
    @SerialName("color_scheme_dark") val colorSchemeDark: NetworkColorScheme?,
    val settings: NetworkThemeSettings,
    @SerialName("settings_dark") val settingsDark: NetworkThemeSettings?
)
