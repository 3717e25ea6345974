package com.dalbenex.eyecareplus.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * The full-screen "close your other eye" dialog between the two eyes of a test. The caller sets
 * its content (close_your_eye_layout) and the ready button's listener.
 */
public class CloseEyeDialog extends Dialog {

    public final Activity activity;

    public CloseEyeDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }
}
