package unnamed

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dalbenex.eyecareplus.R
import kotlin.random.Random

/**
 * Posts the app's notifications on their type's channel, which it creates first.
 */
class NotificationHelper {
    companion object {
        @JvmStatic
        fun show(context: Context, data: NotificationData) {
            val manager = NotificationManagerCompat.from(context)
            manager.createNotificationChannel(
                NotificationChannelCompat.Builder(data.channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(data.channelId).build()
            )
            val notification = NotificationCompat.Builder(context, data.channelId)
                .setSmallIcon(R.drawable.ic_notification_main)
                .setContentTitle(data.title).setContentText(data.body).setAutoCancel(true).build()
            if (manager.areNotificationsEnabled()) manager.notify(data.type.notificationId ?: Random.nextInt(), notification)
        }
    }
}
