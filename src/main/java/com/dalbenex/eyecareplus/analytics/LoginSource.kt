/*
 * Lowercase identifiers for each sign-in method, usable as the logSignIn source.
 */
package com.dalbenex.eyecareplus.analytics

object LoginSource {
    const val FACEBOOK = "facebook"
    const val GOOGLE = "google"
    const val VK = "vk"
    const val LINE = "line"
    const val EMAIL_PASSWORD = "email_password"
}
