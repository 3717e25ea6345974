/*
 * Opens the screen that ActivityRouter maps to the item, carrying over the current extras, and
 * finishes the hint screen.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.app.Activity;
import android.content.Intent;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;

/**
 * Starts a game from its hints, in place of the hint screen.
 */
public class GameLauncher {

    public final Activity activity;
    public final AppItem appItem;

    public GameLauncher(Activity activity, AppItem appItem) {
        this.activity = activity;
        this.appItem = appItem;
    }

    public void launch() {
        Intent intent = ActivityRouter.getInstance().createIntent(appItem);
        intent.putExtras(activity.getIntent());
        // This flag is put after the copied extras, so it stays true even if those extras held
        // their own from_hint.
        intent.putExtra("from_hint", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
