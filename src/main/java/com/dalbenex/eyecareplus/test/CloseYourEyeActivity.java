/*
 * Shows a "close one eye" hint with a ready button, then starts the eye test chosen by the AppItem
 * in the launching intent. On tap, the ordinal of that AppItem picks the test activity. The new
 * intent gets the appItem, a from_hint flag and the screening session, plus the objectType extra
 * for two of the tests. This screen then finishes with no transition animation.
 */
package com.dalbenex.eyecareplus.test;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.test.astigmatism.TestActivityAstigmatism;
import com.dalbenex.eyecareplus.test.centralvision.TestActivityCentralVision;
import com.dalbenex.eyecareplus.test.contrast.TestActivityContrast;
import com.dalbenex.eyecareplus.test.glasseschecker.TestActivityDuochrome;
import com.dalbenex.eyecareplus.test.red.TestActivityRed;
import com.dalbenex.eyecareplus.test.visualacuity.TestActivityVisual;

public class CloseYourEyeActivity extends BaseTestActivity {

    /**
     * Read from the "appItem" intent extra in onCreate and returned by getAppItem; it is null
     * until onCreate has run.
     */
    public AppItem appItem;

    @Override
    public AppItem getAppItem() {
        return appItem;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.close_your_eye_layout);

        // The click handler calls ordinal() on this value, so the launching intent must carry an
        // AppItem under "appItem".
        appItem = (AppItem)getIntent().getSerializableExtra("appItem");

        Typeface primaryFont = FontManager.getInstance().getPrimaryTypeface();
        Typeface secondaryFont = FontManager.getInstance().getSecondaryTypeface();

        TextView textView1 = (TextView) findViewById(R.id.close_your_eye_text);
        // The hint text is always R.string.hint_right; nothing on this screen changes it.
        textView1.setText(R.string.hint_right);
        textView1.setTypeface(primaryFont);
        
        Button readyButton = (Button) findViewById(R.id.close_your_eye_ready_button);
        readyButton.setText(getResources().getString(R.string.test_ready));
        readyButton.setTypeface(secondaryFont);
        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = null;
            	// AppItem ordinals of the tests that follow this hint screen
            	switch (appItem.ordinal()) {
				case 22:
					intent = new Intent(CloseYourEyeActivity.this, TestActivityVisual.class);
                    // Only cases 22 (TestActivityVisual) and 25 (TestActivityContrast) copy the
                    // incoming objectType extra; the other tests are started without it.
                    intent.putExtra("objectType", getIntent().getStringExtra("objectType"));
					break;
				case 28:
					intent = new Intent(CloseYourEyeActivity.this, TestActivityRed.class);
					break;
				case 26:
					intent = new Intent(CloseYourEyeActivity.this, TestActivityCentralVision.class);
					break;
				case 23:
					intent = new Intent(CloseYourEyeActivity.this, TestActivityAstigmatism.class);
					break;
				case 29:
					intent = new Intent(CloseYourEyeActivity.this, TestActivityDuochrome.class);
					break;
				case 25:
					intent = new Intent(CloseYourEyeActivity.this, TestActivityContrast.class);
                    intent.putExtra("objectType", getIntent().getStringExtra("objectType"));
                    break;
				default:
				}
            	intent.putExtra("appItem", appItem);
            	// from_hint is always true here, which marks the test as launched from this hint
            	// screen.
            	intent.putExtra("from_hint", true);
            	// A minimal screening goes on through the test to its result.
            	IntentHelper.handOnScreeningSession(getIntent(), intent);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to the test instant.
                overridePendingTransition(0, 0);
                // Finishing removes the hint from the back stack, so going back from the test does
                // not return here.
                finish();
            }
        });
    }
}
