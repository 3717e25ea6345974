package unnamed

import com.dalbenex.eyecareplus.notification.NotificationType

/**
 * A notification to post: its type (channel and id), texts and where it came from (the time it
 * was armed for, a push's message id, the trial's product). A dry run is checked against the policy
 * but not posted.
 */
data class NotificationData @JvmOverloads constructor(
    val type: NotificationType,
    val title: String,
    val body: String,
    val postedAt: Long? = null,
    val messageId: String? = null,
    val groupKey: String? = null,
    val dryRun: Boolean = false,
    val channelId: String = type.channelId,
    val triggerAtMs: Long? = null,
    val uid: String? = null,
    val isSnoozed: Boolean = false,
)
