/*
 * Replaces the duochrome answers screen with a fresh duochrome plate screen once its dialog is
 * dismissed, passing on the screen's glassesTest flag.
 */
package com.dalbenex.eyecareplus.test;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenex.eyecareplus.test.glasseschecker.AnswersActivityDuochrome;
import com.dalbenex.eyecareplus.test.glasseschecker.TestActivityDuochrome;

/**
 * When the duochrome close-eye dialog goes, the next plate opens for the second eye.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final AnswersActivityDuochrome activity;

    public DialogDismissListener(AnswersActivityDuochrome activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A screen that is already finishing starts nothing, so a dismissal during teardown opens
        // no extra plate screen.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, TestActivityDuochrome.class);
        intent.putExtra("isGlassessTest", activity.glassesTest);
        activity.startActivity(intent);
        // Passing 0, 0 turns off the switch animation, so the new plate follows the dialog without
        // a visible transition.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
