/*
 * When onTokenRefresh runs, it takes the value named refreshedToken from the FirebaseInstanceId
 * instance and hands it to sendRegistrationToServer, which prints it.
 */
package com.dalbenex.eyecareplus.apiservice;

import c.h.c.c_2;
import c.h.c.s.m;
import c.h.c.s.x;

import com.google.firebase.iid.FirebaseInstanceId;

public class MessagingIDService extends m {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        x store = FirebaseInstanceId.b;
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance(c_2.b()).i();

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Prints the refreshed token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // Prints the token to standard output after a fixed prefix; a null token is printed as
        // "null" rather than throwing.
        System.out.println("TOOOOOOOOOOOKEEEEEEEEEEEN" + token);
    }

}
