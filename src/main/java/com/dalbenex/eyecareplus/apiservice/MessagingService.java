/*
 * Handles incoming Firebase Cloud Messaging messages by printing the sender to standard output.
 */
package com.dalbenex.eyecareplus.apiservice;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("aaaaaaaaaaaaa----From: " + remoteMessage.getFrom());
        // Data-only messages carry no notification payload, so for them only the sender line is
        // printed.
        if (remoteMessage.getNotification() != null) {
            System.out.println("aaaaaaaaaaaaa----Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String messageBody) {
    }


}
