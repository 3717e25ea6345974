/*
 * A Runnable, run when a chart's display time ends, that sends the chart screen it holds on to its
 * answers. Four test types go through their own static helper. The red test starts its answers
 * screen directly and then finishes. Any other screen type is ignored.
 */
package com.dalbenex.eyecareplus.test;

import android.app.Activity;
import android.content.Intent;

import com.dalbenex.eyecareplus.test.astigmatism.TestActivityAstigmatism;
import com.dalbenex.eyecareplus.test.centralvision.TestActivityCentralVision;
import com.dalbenex.eyecareplus.test.colorblindness.TestActivityBlindness;
import com.dalbenex.eyecareplus.test.glasseschecker.TestActivityDuochrome;
import com.dalbenex.eyecareplus.test.red.AnswersActivityRed;
import com.dalbenex.eyecareplus.test.red.TestActivityRed;

/**
 * The time a chart stays on screen: when it runs out the test moves to its answers, as a swipe
 * does.
 */
public class TestTimeout implements Runnable {

    public final Activity activity;

    public TestTimeout(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A screen that is already finishing is skipped, so a late run does not open a second
        // answers screen.
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof TestActivityAstigmatism) {
            TestActivityAstigmatism.openAnswers((TestActivityAstigmatism) activity);
        } else if (activity instanceof TestActivityCentralVision) {
            TestActivityCentralVision.goToAnswers((TestActivityCentralVision) activity);
        } else if (activity instanceof TestActivityBlindness) {
            TestActivityBlindness.goToAnswers((TestActivityBlindness) activity);
        } else if (activity instanceof TestActivityDuochrome) {
            TestActivityDuochrome.openAnswers((TestActivityDuochrome) activity);
        } else if (activity instanceof TestActivityRed) {
            // The red test's answers screen opens with a plain intent that copies no extras from
            // this screen.
            activity.startActivity(new Intent(activity, AnswersActivityRed.class));
            activity.finish();
        }
    }
}
