package com.dalbenex.eyecareplus.app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.splash.SplashActivity;

import unnamed.BaseActivity;
import unnamed.Intrinsics;
import unnamed.LongParser;
import unnamed.Navigation;
import unnamed.StringOps;

/**
 * Converts an incoming link into a Splash launch carrying extras, then closes itself.
 */
public final class DeeplinkActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent incomingIntent = getIntent();

        Uri data = incomingIntent.getData();

        // Build the Splash activity intent
        Intent mainIntent = new Intent(this, SplashActivity.class);
        // Splash is started with the same action and category a launcher start uses.
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (data != null) {
            if (Intrinsics.areEqual(data.getScheme(), "visionup") && Intrinsics.areEqual(data.getHost(), "screening")) {
                String checkNumber = data.getLastPathSegment();
                Integer intCheckNumber = checkNumber != null ? LongParser.parseInt(checkNumber) : null;
                if (intCheckNumber != null) {
                    mainIntent.putExtra("key_screening_check_number", intCheckNumber.intValue());
                }
            }

            String path = data.getPath();
            // This check is independent of the scheme check above, so one link can set several
            // extras.
            if (path != null && StringOps.endsWith(path, "app.html")) {
                mainIntent.putExtra("key_is_calendar_deeplink", true);
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                Navigation.getInstance().analytics.trackDeeplink(data.toString());
            }

            String referrer = data.getQueryParameter("referrer");
            if (referrer != null) {
                String referrerValue = Intrinsics.v(referrer);
                // A blank referrer adds no extra.
                if (referrerValue != null && !StringOps.isBlank(referrerValue)) {
                    mainIntent.putExtra("key_ad_deeplink", referrerValue);
                }
            }
        }

        startActivity(mainIntent);

        // Finishing here keeps this activity off the back stack.
        finish();
    }
}
