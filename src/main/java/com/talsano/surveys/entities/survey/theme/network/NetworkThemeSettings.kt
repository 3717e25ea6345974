/*
 * Decodes a theme's logo, avatar, message and personalization flag from snake_case JSON keys.
 */
package com.talsano.surveys.entities.survey.theme.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property here accepts JSON null.
 */
@Serializable
internal data class NetworkThemeSettings(
    @SerialName("company_logo") val companyLogo: String?,
    val personalization: Boolean?,
    @SerialName("short_text_message") val shortTextMessage: String?,
    @SerialName("avatar_image") val avatarImage: String?
)
