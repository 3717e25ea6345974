/*
 * Turns an incoming deep link into a launch of the splash screen, copying what it finds in the URI
 * into intent extras and then closing itself. The screening check number, the calendar flag and
 * the ad referrer are each checked on their own, so one URI can set several extras.
 */
package com.dalbenex.eyecareplus.app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalbenex.eyecareplus.splash.SplashActivity;

import kotlin.text.StringsKt;
import unnamed.BaseActivity;
import unnamed.Navigation;

public final class DeeplinkActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent incomingIntent = getIntent();

        Uri data = incomingIntent.getData();

        // Build the Splash activity intent
        Intent mainIntent = new Intent(this, SplashActivity.class);
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (data != null) {
            if ("visionup".equals(data.getScheme()) && "screening".equals(data.getHost())) {
                String checkNumber = data.getLastPathSegment();
                Integer intCheckNumber = checkNumber != null ? StringsKt.toIntOrNull(checkNumber) : null;
                if (intCheckNumber != null) {
                    mainIntent.putExtra("key_screening_check_number", intCheckNumber.intValue());
                }
            }

            String path = data.getPath();
            if (path != null && path.endsWith("app.html")) {
                mainIntent.putExtra("key_is_calendar_deeplink", true);
                Navigation.getInstance().getAnalytics().logCalendarDeeplink(data.toString());
            }

            String referrer = data.getQueryParameter("referrer");
            if (referrer != null) {
                // A referrer that is blank, such as two spaces, is left out, as is a missing one.
                if (!StringsKt.isBlank(referrer)) {
                    mainIntent.putExtra("key_ad_deeplink", referrer);
                }
            }
        }

        startActivity(mainIntent);

        // Finishing here removes this activity from the back stack, so Back from the splash flow
        // does not return to it.
        finish();
    }
}
