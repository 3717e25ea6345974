/*
 * Turns incoming Firebase Cloud Messaging notification payloads into local Android notifications.
 * onMessageReceived builds one notification from the payload's title and body, posts it with an id
 * taken from the shared static NotificationService.counter, then reposts a group summary so the
 * messages collapse together. Token refreshes and deleted-message events are only logged.
 */
package com.dalbenex.eyecareplus.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;

import com.dalbenex.eyecareplus.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class EyeCareFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG_LOG = "PUSH_NOTIFICATION_TAG";
    private static final String JAVA_METHOD_ON_DELETED_MESSAGES = "onDeletedMessages";
    private static final String JAVA_METHOD_ON_MESSAGE_RECEIVED = "onMessageReceived : ";
    /**
     * Both the per-message notification and the group summary are built on this one channel id.
     */
    private static final String NOTIFICATION_CHANNEL_ID_EYE_CARE = "com.dalbenex.eyecareplus.notification.channel_id_eye_care";

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(TAG_LOG,JAVA_METHOD_ON_DELETED_MESSAGES);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG_LOG, JAVA_METHOD_ON_MESSAGE_RECEIVED +remoteMessage.toString());

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null) {
            remoteMessage.getData();
        }



        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String title = notification.getTitle();
            String body = notification.getBody();

            // Decoded from resources on every message and used as the large icon.
            Bitmap notif_logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_main);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_EYE_CARE);

            // -1 equals Notification.DEFAULT_ALL, so the default sound, vibration and lights all
            // apply.
            notificationBuilder.setDefaults(-1);

            notificationBuilder.setContentTitle(title);

            notificationBuilder.setContentText(body);


            notificationBuilder.setColor(ContextCompat.getColor(this,R.color.notification_background_red));

            // 0 is the default priority level.
            notificationBuilder.setPriority(0);

            notificationBuilder.setLargeIcon(notif_logo);

            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setTicker(title);


            // Tapping the notification dismisses it.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOnlyAlertOnce(true);
            // Must match the key given to the summary builder, or this notification will not be
            // grouped under it.
            notificationBuilder.setGroup("eye_group_key");
            notificationBuilder.setCategory("event");


            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The postfix increment gives each message its own id, so earlier notifications are
            // not replaced. If counter is 3, this posts id 3 and leaves counter at 4.
            notificationManager.notify("PUSH", NotificationService.counter++, notificationBuilder.build());


            // This becomes the group notification
            NotificationCompat.Builder builderGroup =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_EYE_CARE);

            // The summary always uses id -100, so each new message replaces the previous summary
            // rather than adding another.
            builderGroup.setSmallIcon(R.mipmap.ic_launcher);
            builderGroup.setContentInfo("Eye Care Plus");
            builderGroup.setGroup("eye_group_key"); // Define the group key
            builderGroup.setGroupSummary(true); // Set summary to true

            // The sound is read from the app's raw resources through an android.resource URI built
            // from the package name.
            builderGroup.setSound(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notif_sound));

            // Post the group summary notification
            notificationManager.notify(-100, builderGroup.build());


        }


    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The new token is only written to the log.
        Log.d(TAG_LOG, "Refreshed token: " + s);
    }



}
