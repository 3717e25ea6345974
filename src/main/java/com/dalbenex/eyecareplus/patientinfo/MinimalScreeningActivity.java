/*
 * Shows the minimal screening intro screen. It loads the minimal screening items from
 * PatientService and copies them into a second list. Items that already have a history entry are
 * removed from the copy, and both lists go to a grid adapter that only displays them. The proceed
 * button wraps the remaining items in a ScreeningSession and routes to the activity for the
 * session's next step, passing the session along, then closes this screen. Back closes the screen
 * and logs a cancel event.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.ScreeningSession;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.component.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MinimalScreeningActivity extends BaseActivity {
    public TextView titleView;
    public TextView descriptionView;
    public Button proceedButton;
    public ExpandableHeightGridView gridView;

    @Override
    public void onBackPressed() {
        // finish() only schedules teardown, so the tracking call below still runs after it.
        this.finish();
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_canceled");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "first_training_intro");
        LoadingHelper.applyConfiguration(this.getResources().getConfiguration(), this);
        this.setContentView(R.layout.activity_minimal_screening_layout);
        this.titleView = (TextView) this.findViewById(R.id.minimalScreeningTitle);
        this.descriptionView = (TextView) this.findViewById(R.id.minimalScreeningDecs);
        this.proceedButton = (Button) this.findViewById(R.id.minimalScreeningProceedButton);
        this.gridView = (ExpandableHeightGridView) this.findViewById(R.id.minimalScreeningGridView);
        this.titleView.setTypeface(FontManager.getInstance().getTitleTypeface());
        this.descriptionView.setTypeface(FontManager.getInstance().getBodyTypeface());
        this.proceedButton.setTypeface(FontManager.getInstance().getTitleTypeface());
        this.gridView.expanded = true;
        List screeningList = PatientService.getInstance().getMinimalScreening();
        // The removal loop works on this copy, so screeningList keeps every item and the adapter
        // can show the full set next to the pending ones.
        List sessionList = new ArrayList(screeningList);
        Iterator iterator = sessionList.iterator();
        PatientService patientService = PatientService.getInstance();
        // Keep only the screenings that have not been done yet
        while (iterator.hasNext()) {
            // Each element is cast to AppItem. A non-null last history means that screening is
            // already done, so it is dropped from the pending list.
            if (patientService.getLastHistory((AppItem) iterator.next()) != null) {
                iterator.remove();
            }
        }
        // Equal sizes mean nothing was removed, so no screening has been done yet and the button
        // reads "start". With 4 items and 1 done, the sizes are 4 and 3, and the layout's own
        // label stays.
        if (screeningList.size() == sessionList.size()) {
            this.proceedButton.setText(this.getResources().getString(R.string.start));
        }
        this.gridView.setAdapter(new ScreeningGridAdapter(this, screeningList, sessionList));
        // The grid is disabled, so its cells only show status and cannot be picked.
        this.gridView.setEnabled(false);
        this.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingService.getInstance().trackEvent(AppItem.MINIMAL_SCREENING, "minimalscreening_start_session");
                // The session is built only from items not yet done, not from the full list.
                ScreeningSession session = new ScreeningSession(sessionList);
                Intent intent = ActivityRouter.getInstance().createIntent(session.nextStep());
                // putExtra accepts only a Serializable or Parcelable here, so ScreeningSession
                // must be one of them. The receiving activity reads it back under this exact key.
                intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA", session);
                MinimalScreeningActivity.this.startActivity(intent);
                // Finishing here means backing out of the screening does not return to this intro.
                MinimalScreeningActivity.this.finish();
            }
        });
    }
}
