/*
 * Full-screen prompt asking whether the user wants workout reminders. Both choices write the
 * reminder flag into the Settings object returned by AppService, save it, log an intro event and
 * close the screen. Declining also sets the commitment to 50.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

public class ReminderActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reminder);
        // Fullscreen is applied to the window after the layout is set, hiding the status bar for
        // this screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView wellDonetext = (TextView) this.findViewById(R.id.wellDoneTextView);
        TextView wehaveSettext = (TextView) this.findViewById(R.id.weHaveSetUpPlanText);
        FontManager manager = FontManager.getInstance();
        Typeface titleTypeface = manager.getTitleTypeface();
        Typeface bodyTypeface = manager.getBodyTypeface();
        Typeface buttoonTypeface = manager.getButtonTypeface();
        wellDonetext.setTypeface(titleTypeface);
        wehaveSettext.setTypeface(bodyTypeface);
        this.getSharedPreferences("com.dalbenex.eyecareplus", MODE_PRIVATE);
        Button remindTextButton = (Button) this.findViewById(R.id.remindText);
        TextView dontRemindText = (TextView) this.findViewById(R.id.dontRemindText);
        remindTextButton.setTypeface(buttoonTypeface);
        dontRemindText.setTypeface(bodyTypeface);
        // These are final so both anonymous listeners can capture them. Each listener changes this
        // same Settings instance and then saves it.
        final AppService appService = AppService.getInstance();
        final Settings settings = appService.getSettings();
        dontRemindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.setRemindWorkouts(false);
                // Declining fixes the commitment at 50. UpgradeCommitmentActivity's accept path
                // raises 50 by 50, to 100.
                settings.setCommitment(50);
                appService.save(settings);
                TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "remind_rejected");
                ReminderActivity.this.finish();
            }
        });
        remindTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting only turns reminders on and leaves the commitment as it was.
                settings.setRemindWorkouts(true);
                appService.save(settings);
                TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "remind_accepted");
                ReminderActivity.this.finish();
            }
        });
    }
}
