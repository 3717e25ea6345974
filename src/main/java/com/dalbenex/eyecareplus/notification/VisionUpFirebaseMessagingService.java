/*
 * Turns an incoming push message into a local notification shown through NotificationHelper. A
 * message id is read from the message's intent extras, then title and body come from the data
 * payload when that map is non-empty, or from the notification payload otherwise. The notification
 * type is derived from the channel id of whichever payload is used. A message that still lacks a
 * title or a body after this lookup is dropped and nothing is shown.
 */
package com.dalbenex.eyecareplus.notification;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.NotificationHelper;
import unnamed.NotificationData;
import kotlin.jvm.internal.Intrinsics;

public final class VisionUpFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Intent intent = message.toIntent();
        BaseBundle extras = intent.getExtras();
        // Null when the intent has no extras or the key is absent; it is passed on unchanged in
        // either branch.
        String messageId = extras != null ? extras.getString("google.c.a.c_l") : null;
        Map data = message.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // The data payload wins; the notification payload only fills in what it lacks
        if (!data.isEmpty()) {
            Map<String, String> dataMap = message.getData();
            Intrinsics.checkNotNullExpressionValue(dataMap, "getData(...)");
            // In this branch the type comes only from the data map's "channelId"; the notification
            // payload's own channel id is never consulted.
            NotificationType type = NotificationType.fromChannelId(dataMap.get("channelId"));
            String title = dataMap.get("title");
            if (title == null) {
                RemoteMessage.Notification notification = message.getNotification();
                title = notification != null ? notification.getTitle() : null;
            }
            String body = dataMap.get("body");
            if (body == null) {
                RemoteMessage.Notification notification = message.getNotification();
                body = notification != null ? notification.getBody() : null;
            }
            // If either value is still null here, the method ends without showing anything and
            // does not retry with the notification branch below.
            if (title != null && body != null) {
                NotificationData notificationData = new NotificationData(type, title, body, null, messageId, null, false);
                Context baseContext = getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                NotificationHelper.show(baseContext, notificationData);
                return;
            }
        } else {
            // With an empty data map everything comes from the notification payload, so a message
            // carrying neither payload shows nothing.
            RemoteMessage.Notification notification = message.getNotification();
            if (notification != null) {
                String body = notification.getBody();
                String channelId = notification.getChannelId();
                NotificationType type = NotificationType.fromChannelId(channelId);
                String title = notification.getTitle();
                if (title != null && body != null) {
                    NotificationData notificationData = new NotificationData(type, title, body, null, messageId, null, false);
                    Context baseContext = getBaseContext();
                    Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                    NotificationHelper.show(baseContext, notificationData);
                }
            }
        }
    }
}
