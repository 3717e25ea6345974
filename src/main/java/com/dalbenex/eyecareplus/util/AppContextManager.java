package com.dalbenex.eyecareplus.util;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own.
 */
public class AppContextManager {

    public static AppContextManager instance;

    public final Context context;

    public AppContextManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
