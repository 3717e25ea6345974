package com.dalbenex.eyecareplus.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import b.h.b.m;

import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;

import com.dalbenex.eyecareplus.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class EyeCareFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG_LOG = "PUSH_NOTIFICATION_TAG";
    private static final String JAVA_METHOD_ON_DELETED_MESSAGES = "onDeletedMessages";
    private static final String JAVA_METHOD_ON_MESSAGE_RECEIVED = "onMessageReceived : ";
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
        if (remoteMessage.u0() != null) {
            remoteMessage.u0();
        }



        // Check if message contains a notification payload.
        if (remoteMessage.v0() != null) {
            // Messages with only a data payload post nothing.
            RemoteMessage.b_2 notification = remoteMessage.v0();
            String title = notification.a;
            String body = notification.b;

            Bitmap notif_logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_main);

            m notificationBuilder =
                    new m(this, NOTIFICATION_CHANNEL_ID_EYE_CARE);

            notificationBuilder.e(-1);

            notificationBuilder.d(title);

            notificationBuilder.c(body);


            notificationBuilder.u = b.h.c.a_2.b(this,R.color.notification_background_red);

            notificationBuilder.j = 0;

            notificationBuilder.g(notif_logo);

            notificationBuilder.y.icon = R.mipmap.ic_launcher;
            notificationBuilder.y.tickerText = m.b(title);


            notificationBuilder.f(Notification.FLAG_AUTO_CANCEL, true);
            // With a fresh id per message, this flag only affects later updates to that same
            // notification.
            notificationBuilder.f(Notification.FLAG_ONLY_ALERT_ONCE, true);
            notificationBuilder.p = "eye_group_key";
            notificationBuilder.s = "event";


            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Tag "PUSH" plus a post-incremented shared counter gives each message its own id, so
            // a new push never replaces an earlier one still showing.
            notificationManager.notify("PUSH", NotificationService.counter++, notificationBuilder.a());


            // This becomes the group notification
            m builderGroup =
                    new m(this, NOTIFICATION_CHANNEL_ID_EYE_CARE);

            // The summary is posted with no tag and id -100, which never matches a "PUSH"-tagged
            // message, so each push reposts the same single summary.
            builderGroup.y.icon = R.mipmap.ic_launcher;
            builderGroup.h = m.b("Eye Care Plus");
            // Must equal the key on the message notification; changing only one of the two
            // literals splits the summary from its messages.
            builderGroup.p = "eye_group_key"; // Define the group key
            builderGroup.q = true; // Set summary to true

            // Resolves the raw resource by its numeric id in this app's package.
            builderGroup.h(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notif_sound));

            // Post the group summary notification
            notificationManager.notify(-100, builderGroup.a());


        }


    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG_LOG, "Refreshed token: " + s);
    }



}
