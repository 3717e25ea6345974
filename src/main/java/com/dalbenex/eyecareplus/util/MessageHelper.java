package com.dalbenex.eyecareplus.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user over the screen.
 */
public class MessageHelper {

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
