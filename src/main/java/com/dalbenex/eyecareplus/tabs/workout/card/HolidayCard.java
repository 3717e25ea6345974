/*
 * Shows a holiday greeting card for Christmas or New Year. bind takes a Message, sets the matching
 * cover, title and description, and prepares an action. That action marks the holiday as shown in
 * the usage states, saves them, slides the card out and removes it. onAction runs the action. bind
 * must come before onAction, because until then action is null and onAction does nothing.
 */
package com.dalbenex.eyecareplus.tabs.workout.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.common.core.cards.BaseCard;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

public class HolidayCard extends BaseCard {

    public TextView titleView;
    public TextView descView;
    public LinearLayout coverLayout;

    public CardView cardView;

    public HolidayCard(Context context, ViewGroup parent) {
        // super(view, context) must be the first statement, so the layout is inflated in a static
        // helper called inside this(...).
        this(inflate(context, parent), context);
    }

    private HolidayCard(View view, Context context) {
        super(view, context);

        titleView = view.findViewById(R.id.holidayTitle);
        descView = view.findViewById(R.id.holidayDesc);
        titleView.setTypeface(titleTypeface);
        descView.setTypeface(bodyTypeface);

        coverLayout = view.findViewById(R.id.holidayCover);
        cardView = view.findViewById(R.id.holidayCard);
    }

    private static View inflate(Context context, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout parameters, and the card's view
        // is not added to it here.
        return LayoutInflater.from(context).inflate(R.layout.workout_holiday_card, parent, false);
    }

    public void slideOut(View v) {
        // Moves the view right by its own width plus 15 pixels (315 for a 300-pixel card), so it
        // ends fully outside its bounds. fillAfter keeps it drawn at that end point, though the
        // view's layout position does not change.
        TranslateAnimation animate = new TranslateAnimation(0,v.getWidth()+15,0,0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        v.startAnimation(animate);
    }

    public enum Message {
        CHRISTMAS,
        NEWYEAR;
    }

    public Runnable action;
    @Override
    public void bind(Object object) {
        // An argument that is not a Message fails at this cast, and a null one fails at the
        // switch.
        Message message = (Message) object;
        context.getResources();
        // Fetched once per bind; the action sets its flag on this same instance and then saves it.
        UsageStates usageStates = AppService.getInstance().getUsageStates();
        switch (message){
            case CHRISTMAS:{
                    coverLayout.setBackgroundResource(R.drawable.workout_holiday_christmas);
                    titleView.setText(context.getResources().getString(R.string.christmas_holiday_title));
                    descView.setText(context.getResources().getString(R.string.christmas_holiday_desc));

                    action = new Runnable() {
                        @Override
                        public void run() {
                            usageStates.setHolidayChristmasShown(true);
                            AppService.getInstance().save(usageStates);
                            // The slide is only started, not awaited; remove() follows at once.
                            slideOut(cardView);
                            remove();
                        }
                    };

                    break;
                }

            case NEWYEAR:{
                    coverLayout.setBackgroundResource(R.drawable.workout_holiday_newyear);
                    titleView.setText(context.getResources().getString(R.string.new_year_holiday_title));
                    descView.setText(context.getResources().getString(R.string.new_year_holiday_desc));
                    // Only this branch sets text colors; a CHRISTMAS bind leaves the views with
                    // whatever colors they already have.
                    titleView.setTextColor(b.h.c.a_2.b(context,R.color.holiday_card_blue));
                    descView.setTextColor(b.h.c.a_2.b(context,R.color.holiday_card_blue));
                    action = new Runnable() {
                        @Override
                        public void run() {
                            usageStates.setHolidayNewYearShown(true);
                            AppService.getInstance().save(usageStates);
                            slideOut(cardView);
                            remove();
                        }
                    };

                    break;
                }
            }
        }

        @Override
        public void onAction() {
            if (action != null) {
                action.run();
            }
        }

        @Override
        public boolean hasAction() {
            return true;
        }
}
