/*
 * Drives a dismissible guide card on the workout tab that shows one of five messages, each with
 * its own colour scheme, texts and dismiss behaviour. applyMessage styles the card's views for the
 * given Message, stores a matching dismiss action built with the current UsageStates, and wires
 * the action button to DismissClick. onDismiss later runs the stored action and reports a tracking
 * event. applyMessage relies on context and the view fields being set before it is called.
 * slideAway is a standalone helper that animates a view off to the right.
 */
package com.dalbenex.eyecareplus.tabs.workout.card;

import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.component.TabCard;

import java.util.Calendar;

public final class GuideCard extends TabCard {

    /**
     * Each value selects one styling branch in applyMessage.
     */
    public enum Message {WORKOUT, SCREENING, FEED, CUSTOM_PLAN, NOTIFICATION}

    CardView cardView;
    private RelativeLayout rootLayout;
    private ImageView decorImage;
    private TextView titleView;
    private TextView bodyView;
    Button actionButton;
    Button settingsButton;

    /**
     * Holds the action chosen by the latest applyMessage. It is null until then, which makes
     * onDismiss do nothing.
     */
    Runnable dismissAction;

    protected GuideCard() {
        super(null, null);
    }

    @Override public final boolean isDismissible() {
        return true;
    }

    @Override public final void applyMessage(Object message) {
        // The argument is cast without a check, so anything other than a Message throws
        // ClassCastException.
        Message msg = (Message) message;

        // Re-enables the action button on every call, whatever state it was left in.
        actionButton.setEnabled(true);
        Resources resources = context.getResources();

        // The same UsageStates instance is handed to the dismiss and settings handlers that the
        // branch creates.
        UsageStates states = AppService.getInstance().getUsageStates();
        switch (msg) {
            case WORKOUT: {
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.guide_color_blue));
                rootLayout.setBackgroundResource(R.drawable.guide_card_blue_corner_radius);
                decorImage.setBackgroundResource(R.drawable.guide_card_blue_semi_drawable);
                titleView.setText(resources.getString(R.string.workout_guide_card_intro_workout_title));
                // HOUR_OF_DAY ranges from 0 to 23, so one of the three texts is always chosen.
                // Here afternoon runs to hour 17, unlike the 17 cut-off in WorkoutReminder; for
                // example, 17:30 shows the afternoon text.
                int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                String s = "";
                if (hourOfDay < 12)
                    s = resources.getString(R.string.workout_guide_card_intro_workout_morning_text);
                else if (hourOfDay < 18)
                    s = resources.getString(R.string.workout_guide_card_intro_workout_afternoon_text);
                else if (hourOfDay < 24)
                    s = resources.getString(R.string.workout_guide_card_intro_workout_evening_text);
                bodyView.setText(s);
                // The dismiss action is built now but runs only when onDismiss fires.
                dismissAction = new WorkoutDismissAction(this, states);
                break;
            }
            case SCREENING: {
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.guide_color_green));
                rootLayout.setBackgroundResource(R.drawable.guide_card_green_corner_radius);
                decorImage.setBackgroundResource(R.drawable.guide_card_green_semi_drawable);
                titleView.setText(resources.getText(R.string.workout_guide_card_intro_screening_title));
                bodyView.setText(resources.getText(R.string.workout_guide_card_intro_screening_text2));
                dismissAction = new ScreeningDismissAction(this, states);
                break;
            }
            case FEED: {
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.guide_color_yellow));
                rootLayout.setBackgroundResource(R.drawable.guide_card_yellow_corner_radius);
                decorImage.setBackgroundResource(R.drawable.guide_card_yellow_semi_drawable);
                titleView.setText(resources.getText(R.string.workout_guide_card_intro_feed_title));
                bodyView.setText(resources.getText(R.string.workout_guide_card_intro_feed_text));
                dismissAction = new FeedDismissAction(this, states);
                break;
            }
            case CUSTOM_PLAN: {
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.guide_color_red));
                rootLayout.setBackgroundResource(R.drawable.guide_card_red_corner_radius);
                decorImage.setBackgroundResource(R.drawable.guide_card_red_semi_drawable);
                titleView.setText(resources.getText(R.string.workout_guide_card_intro_custom_plan_title));
                bodyView.setText(resources.getText(R.string.workout_guide_card_intro_custom_plan_text));
                // Only this branch and NOTIFICATION set the settings button's visibility, text and
                // listener.
                settingsButton.setVisibility(View.VISIBLE);
                settingsButton.setText(resources.getText(R.string.workout_guide_card_intro_custom_plan_settings));
                settingsButton.setOnClickListener(new CustomPlanSettingsClick(this, states));
                dismissAction = new CustomPlanDismissAction(this, states);
                break;
            }
            case NOTIFICATION: {
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.guide_color_yellow));
                rootLayout.setBackgroundResource(R.drawable.guide_card_yellow_corner_radius);
                decorImage.setBackgroundResource(R.drawable.guide_card_yellow_semi_drawable);
                titleView.setText(resources.getText(R.string.workout_guide_card_intro_notification_title));
                bodyView.setText(resources.getText(R.string.workout_guide_card_intro_notification_text));
                settingsButton.setVisibility(View.VISIBLE);
                settingsButton.setText(resources.getText(R.string.workout_guide_card_intro_notification_settings));
                settingsButton.setOnClickListener(new NotificationSettingsClick(this, states));
                dismissAction = new NotificationDismissAction(this, states);
                break;
            }
        }
        // Every message shares the same button wiring; what a dismissal does depends only on the
        // dismissAction chosen above.
        actionButton.setOnClickListener(new DismissClick(this));
    }

    /**
     * The tracking event is sent only when an action exists, so dismissing a card that never had a
     * message applied records nothing.
     */
    @Override public final void onDismiss() {
        if (dismissAction != null) {
            dismissAction.run();
            TrackingService.getInstance().trackEvent(AppItem.MAIN_WORKOUT, "guide_dismissed");
        }
    }

    public static void slideAway(View view) {
        // Moves the view horizontally from 0 to its width plus 15 pixels, with no vertical change;
        // for example, a 300 px wide view travels 315 px right in 200 ms. setFillAfter keeps it
        // drawn at the end position, but as a view animation it does not change the view's layout
        // bounds.
        TranslateAnimation slideOut = new TranslateAnimation(0.0f, view.getWidth() + 15, 0, 0);
        slideOut.setDuration(200);
        slideOut.setFillAfter(true);
        view.startAnimation(slideOut);
    }
}
