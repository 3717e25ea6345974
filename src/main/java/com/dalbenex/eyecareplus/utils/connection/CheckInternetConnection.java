package com.dalbenex.eyecareplus.utils.connection;

import android.content.Context;

import com.dalbenex.eyecareplus.util.ConnectivityHelper;

/**
 * Tells whether the device can reach the internet now.
 */
public class CheckInternetConnection {

    public boolean isNetworkAvailable(Context context) {
        return ConnectivityHelper.hasInternetConnection(context);
    }
}
