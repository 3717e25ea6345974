package com.dalbenex.eyecareplus.notification;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import unnamed.NotificationTypeResolver;
import unnamed.NotificationHelper;
import unnamed.MessageNotification;
import unnamed.NotificationData;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NotificationChannels;
import unnamed.BundleHolder;
import unnamed.SimpleArrayMap;
import unnamed.ArrayMap;

/**
 * Turns an incoming push into a local notification through NotificationHelper. A message missing
 * either a title or a body shows nothing.
 */
public final class VisionUpFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(BundleHolder message) {
        Intent intent = new Intent();
        intent.putExtras(message.bundle);
        BaseBundle extras = intent.getExtras();
        // The value under this extras key becomes the notification's messageId. It is null when
        // the message carries no extras.
        String messageId = extras != null ? extras.getString("google.c.a.c_l") : null;
        Map data = message.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // The data payload wins; the notification payload only fills in what it lacks
        if (!((SimpleArrayMap) data).isEmpty()) {
            Map data2 = message.getData();
            Intrinsics.checkNotNullExpressionValue(data2, "getData(...)");
            NotificationTypeResolver resolver = NotificationType.Companion;
            SimpleArrayMap dataMap = (ArrayMap) data2;
            resolver.getClass();
            // The type comes from the data payload's "channelId", not from the notification
            // payload's channel.
            NotificationType type = NotificationTypeResolver.fromChannelId((String) dataMap.get("channelId"));
            String str = (String) dataMap.get("title");
            if (str == null) {
                MessageNotification notification = message.getNotification();
                str = notification != null ? (String) notification.title : null;
            }
            String str3 = (String) dataMap.get("body");
            if (str3 == null) {
                MessageNotification notification = message.getNotification();
                str3 = notification != null ? (String) notification.body : null;
            }
            // With a non-empty data map the notification-only branch never runs, so a missing
            // title or body here means no notification at all.
            if (str != null && str3 != null) {
                NotificationData notificationData = new NotificationData(type, str, str3, null, messageId, null, false, 104);
                NotificationChannels notificationChannels = NotificationHelper.channels;
                Context baseContext = getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                NotificationHelper.show(baseContext, notificationData);
                return;
            }
        } else {
            MessageNotification notification = message.getNotification();
            if (notification != null) {
                String body = (String) notification.body;
                NotificationTypeResolver resolver2 = NotificationType.Companion;
                String channelId = (String) notification.channelId;
                resolver2.getClass();
                // Only reached when the data map is empty, so the channel id comes from the
                // notification payload itself.
                NotificationType type2 = NotificationTypeResolver.fromChannelId(channelId);
                String title = (String) notification.title;
                if (title != null && body != null) {
                    NotificationData notificationData2 = new NotificationData(type2, title, body, null, messageId, null, false, 104);
                    NotificationChannels notificationChannels2 = NotificationHelper.channels;
                    Context baseContext2 = getBaseContext();
                    Intrinsics.checkNotNullExpressionValue(baseContext2, "getBaseContext(...)");
                    NotificationHelper.show(baseContext2, notificationData2);
                }
            }
        }
    }
}
