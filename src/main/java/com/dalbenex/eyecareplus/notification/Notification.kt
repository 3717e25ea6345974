package com.dalbenex.eyecareplus.notification

/**
 * Pairs a NotificationType with the title and body text to show.
 */
data class Notification(
    val notificationType: NotificationType,
    val title: String,
    val body: String
)
