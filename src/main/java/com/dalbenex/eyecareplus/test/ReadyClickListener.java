/*
 * Handles the close-eye dialog's ready click by checking the type of the screen it holds. It
 * dismisses that screen's dialog, then either redraws the current symbol in place or calls next to
 * swap to a fresh chart screen that carries the screening session. A screen of any other type is
 * left as it is, because the branch chain has no final else.
 */
package com.dalbenex.eyecareplus.test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.test.astigmatism.AnswersActivityAstigmatism;
import com.dalbenex.eyecareplus.test.astigmatism.TestActivityAstigmatism;
import com.dalbenex.eyecareplus.test.centralvision.AnswersActivityCentralVision;
import com.dalbenex.eyecareplus.test.centralvision.TestActivityCentralVision;
import com.dalbenex.eyecareplus.test.contrast.TestActivityContrast;
import com.dalbenex.eyecareplus.test.glasseschecker.AnswersActivityDuochrome;
import com.dalbenex.eyecareplus.test.red.AnswersActivityRed;
import com.dalbenex.eyecareplus.test.red.TestActivityRed;
import com.dalbenex.eyecareplus.test.visualacuity.TestActivityVisual;

/**
 * The ready button of the close-eye dialog: it closes the dialog and runs the test again for the
 * second eye. The acuity and contrast ladders restart on the same screen; the other tests open
 * their chart screen again. The duochrome answers screen goes on from the dialog's dismiss
 * listener.
 */
public class ReadyClickListener implements View.OnClickListener {

    public final Activity activity;

    public ReadyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof TestActivityVisual) {
            TestActivityVisual test = (TestActivityVisual) activity;
            // The dialog goes first, so the redrawn symbol appears with nothing over it.
            test.closeEyeDialog.dismiss();
            test.showCurrentOptotype();
        } else if (activity instanceof TestActivityContrast) {
            TestActivityContrast test = (TestActivityContrast) activity;
            test.closeEyeDialog.dismiss();
            test.showCurrentImage();
        } else if (activity instanceof AnswersActivityDuochrome) {
            ((AnswersActivityDuochrome) activity).eyeCloseDialog.dismiss();
        } else if (activity instanceof AnswersActivityAstigmatism) {
            ((AnswersActivityAstigmatism) activity).dialog.dismiss();
            // The astigmatism, Amsler-grid and red tests continue on a new chart screen instead of
            // redrawing in place.
            next(TestActivityAstigmatism.class);
        } else if (activity instanceof AnswersActivityCentralVision) {
            ((AnswersActivityCentralVision) activity).dialog.dismiss();
            next(TestActivityCentralVision.class);
        } else if (activity instanceof AnswersActivityRed) {
            ((AnswersActivityRed) activity).dialog.dismiss();
            next(TestActivityRed.class);
        }
    }

    /**
     * Builds an intent for the given screen and copies the screening session from this screen's
     * intent into it. It then starts the new screen with no transition animation and finishes this
     * one, so the back button does not lead to these answers again.
     */
    private void next(Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        IntentHelper.handOnScreeningSession(activity.getIntent(), intent);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
