// Stand-in for Play services App Indexing's Action (discontinued, not served): nothing reads it, so it keeps nothing.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {

    public static Action newAction(String actionType, String objectName, Uri objectId, Uri objectAppUri) {
        return new Action();
    }
}
