/*
 * Serves a widget's collection views by returning a new StackRemoteViewsFactory built from the
 * application context and the requesting intent.
 */
package com.dalbenex.eyecareplus.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class DailyTipsWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new StackRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
