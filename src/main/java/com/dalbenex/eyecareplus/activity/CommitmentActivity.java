/*
 * Lets the user pick a daily commitment value and confirm it. The pending value lives in the
 * commitment field, seeded from saved settings. refreshLabels rewrites the selector, time and
 * efficiency texts from it, and the selector button opens a dialog listing choices through
 * ValueListAdapter. The commit button saves the value and a history entry only when it differs
 * from the stored one. Between onStart and onStop the screen is reported to Google App Indexing
 * with a matching start and end action on a GoogleApiClient.
 */
package com.dalbenex.eyecareplus.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.activity.adapters.ValueListAdapter;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

public class CommitmentActivity extends BaseActivity {

    /**
     * Sorts a value into three labels: below 200 is low, 200 to 399 is normal, and 400 and above
     * is high. For example, 300 gives the normal text.
     */
    public static String efficiencyLabel(Resources res, int seconds)
    {
        if (seconds < 200)
            return res.getString(R.string.commitment_efficiency_low);
        if (seconds < 400)
            return res.getString(R.string.commitment_efficiency_normal);
        return res.getString(R.string.commitment_efficiency_high);
    }

    /**
     * Created anew on each selector tap and dismissed in onDestroy, so a showing dialog does not
     * outlive the activity.
     */
    public Dialog valueDialog;

    /**
     * Pending choice; it is written to Settings only when the commit button is pressed and the
     * value differs from the saved one.
     */
    public int commitment;
    public Button selectorButton;
    public TextView takesTimeView;
    public TextView efficiencyView;
    public Button commitButton;

    public final void refreshLabels()
    {
        selectorButton.setText(getResources().getString(R.string.commitment_selection, commitment));
        // commitment / 15 is integer division, so it truncates before Math.round sees it: 310
        // gives 20, the same as 300.
        takesTimeView.setText(getResources().getString(R.string.commitment_takes_time, Math.round(commitment / 15)));
        efficiencyView.setText(efficiencyLabel(getResources(), commitment));
    }

    @TargetApi(16)
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppService appService = AppService.getInstance();
        commitment = appService.getSettings().getCommitment();

        setContentView(R.layout.commitment);
        LoadingHelper.apply(getResources().getConfiguration(), this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.commitment_toolbar);
        setSupportActionBar(toolbar);

        FontManager fontManager = FontManager.getInstance();
        Typeface titleTypeface = fontManager.getTitleTypeface();
        Typeface bodyTypeface = fontManager.getBodyTypeface();
        Typeface captionTypeface = fontManager.getCaptionTypeface();

        ((TextView)findViewById(R.id.commitment_toolbar_title)).setTypeface(titleTypeface);
        ((TextView)findViewById(R.id.commitmentCardTitle)).setTypeface(titleTypeface);
        ((TextView)findViewById(R.id.commitmentCardDesc)).setTypeface(bodyTypeface);
        takesTimeView = (TextView)findViewById(R.id.commitmentTakesTime);
        takesTimeView.setTypeface(captionTypeface);
        efficiencyView = (TextView)findViewById(R.id.commitmentEfficiency);
        efficiencyView.setTypeface(bodyTypeface);
        ImageView efficiencyImage = (ImageView)findViewById(R.id.commitmentEfficiencyImage);

        selectorButton = (Button)findViewById(R.id.commitmentCardSelector);
        selectorButton.setTypeface(titleTypeface);
        selectorButton.setText(getResources().getString(R.string.commitment_selection, commitment));
        selectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has no title bar and a transparent window background, so only the
                // layout's own drawing shows. Its width is set to full width and its height to
                // content height, written over a copy of the window's existing attributes.
                valueDialog = new Dialog(CommitmentActivity.this);
                valueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                valueDialog.setContentView(R.layout.value_list_dialog);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window dialogWindow = valueDialog.getWindow();
                lp.copyFrom(dialogWindow.getAttributes());
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogWindow.setAttributes(lp);
                ListView valueList = (ListView)valueDialog.findViewById(R.id.value_list_dialog_content);
                ValueListAdapter valueListAdapter = new ValueListAdapter(CommitmentActivity.this, commitment);
                valueList.setAdapter(valueListAdapter);

                // Scrolls the list so the entry equal to the current commitment is shown.
                valueList.setSelection(valueListAdapter.values.indexOf(commitment));
                valueDialog.show();

                // The list is resized after show(), once the dialog's views are attached, and
                // requestLayout makes the new wrap-content size take effect.
                ViewGroup.LayoutParams params = valueList.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                valueList.setLayoutParams(params);
                valueList.requestLayout();
            }
        });

        commitButton = (Button)findViewById(R.id.commitToThis);
        commitButton.setTypeface(titleTypeface);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingService.getInstance().trackEvent(AppItem.COMMITMENT, "set_daily_goal");
                Settings settings = appService.getSettings();
                // An unchanged value skips every save, so pressing commit without a change only
                // closes the screen.
                if (commitment != settings.getCommitment())
                {
                    settings.setCommitment(commitment);
                    appService.save(settings);

                    History history = new History();
                    history.setItem(AppItem.COMMITMENT);
                    history.setHealthPoints(0);
                    // The history result records the chosen value as text, and the time is seconds
                    // since the Unix epoch cast to int.
                    history.setResult(ResourceKeyFactory.newBuilder("")
                            .append(commitment)
                            .toString());
                    history.setTime((int) (System.currentTimeMillis() / 1000));
                    PatientService.getInstance().save(history);
                    PatientService.getInstance().updateStreakStatus();
                }
                finish();
            }
        });

        refreshLabels();

        // Built here but connected in onStart and disconnected in onStop, so it is only in use
        // while the screen is started.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (valueDialog != null)
        {
            valueDialog.dismiss();
            valueDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingService.getInstance().trackScreen(AppItem.COMMITMENT);
    }

    public GoogleApiClient client;
    /** App indexing URI of this screen */
    public Uri commitmentUri;
    /** Title used for the app indexing action */
    public String toolbarTitleText;

    /**
     * The title and URI stored here are reused in onStop, so the end action describes the same
     * screen as this start action.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();

        toolbarTitleText = this.getResources().getString(R.string.commitment_toolbar_title);

        // The fixed android-app base address goes through ResourceKeyFactory.buildUri with the
        // COMMITMENT item to form this screen's URI.
        StringBuilder appEndPointUriBuilder = ResourceKeyFactory.newBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app");

        commitmentUri = ResourceKeyFactory.buildUri(AppItem.COMMITMENT, appEndPointUriBuilder);

        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                this.toolbarTitleText,
                null,
                this.commitmentUri);
        AppIndex.AppIndexApi.start(this.client, viewAction);
    }

    @Override
    public void onStop() {
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                this.toolbarTitleText,
                null,
                commitmentUri);
        // The indexing action ends before disconnect, while the client is still connected, and
        // super.onStop runs last.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
        super.onStop();
    }

}
