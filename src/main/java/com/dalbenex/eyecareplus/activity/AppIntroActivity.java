/*
 * Runs the intro pager: a ViewPagerFixed filled by IntroPagerAdapter, a CirclePageIndicator of
 * dots, and one button that moves to the next page or, on the last page, ends the intro. Page
 * changes switch the button text and log tracking events. introCompleted and introBounced together
 * make the bounce event log at most once, whether the user leaves through back or the activity is
 * destroyed before completing.
 */
package com.dalbenex.eyecareplus.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.activity.adapters.IntroPagerAdapter;
import com.dalbenex.eyecareplus.apiservice.notification.NotificationService;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.component.ViewPagerFixed;
import com.dalbenex.eyecareplus.patientinfo.GIFragment;
import com.viewpagerindicator.CirclePageIndicator;

public class AppIntroActivity extends BaseActivity
{
    public AppService appService;
    public UsageStates usageStates;

    public ViewPagerFixed introPager;
    public IntroPagerAdapter introPagerAdapter;
    public CirclePageIndicator pageIndicator;
    public Button startButton;
    /**
     * Set just before the final finish on the last page, so the later onDestroy does not count a
     * finished intro as a bounce.
     */
    public boolean introCompleted = false;
    /**
     * Set once the bounce event has been logged, so onBackPressed and onDestroy do not both log
     * it.
     */
    public boolean introBounced = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appService = AppService.getInstance();
        usageStates = appService.getUsageStates();

        introPager = (ViewPagerFixed) findViewById(R.id.mainPager);
        introPagerAdapter = new IntroPagerAdapter(this);
        introPager.setAdapter(introPagerAdapter);

        ABTestService.getInstance();
        float density = getResources().getDisplayMetrics().density;

        pageIndicator = (CirclePageIndicator) findViewById(R.id.hintIndicator);
        pageIndicator.setBackgroundColor(Color.WHITE);
        // indicator circle radius
        pageIndicator.setRadius(density * 5.0f);
        // For example, density 2.0 gives a radius of 10 px.
        pageIndicator.invalidate();
        pageIndicator.setPageColor(ContextCompat.getColor(this, R.color.light_gray_indicator));
        pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.light_gray));
        // -1 is the ARGB value 0xFFFFFFFF, opaque white, matching the white background set above.
        pageIndicator.setStrokeColor(-1);

        // The listener is given to the indicator, which takes over the pager's page-change
        // callback in setViewPager below and forwards the events.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageSelected(int position)
            {
                // startButton is assigned further down in onCreate; this callback relies on it
                // being set by the time a page is selected.
                if (position == introPagerAdapter.pageCount - 1)
                {
                    startButton.setText("OK");
                    int elapsedSeconds = (int) (System.currentTimeMillis() - 0L) / 1000;
                    TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "intro_pager_adapter_start");
                }
                else
                {
                    startButton.setText(getResources().getString(R.string.next));
                    TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "intro_pager_adapter_next");
                }
            }
        });
        pageIndicator.setViewPager(introPager);

        startButton = (Button) findViewById(R.id.mainStartButton);
        startButton.setTypeface(FontManager.getInstance().getTitleTypeface());
        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                ViewPager viewPager = introPager;
                int currentItem = viewPager.getCurrentItem();
                int size = introPagerAdapter.pageCount;
                // With pageCount 3 on page 1, nextItem is 2 and the pager advances. On page 2,
                // nextItem is 3, which is not below 3, so the currentItem == 2 branch ends the
                // intro.
                int nextItem = currentItem + 1;
                if (nextItem < size) {
                    viewPager.setCurrentItem(nextItem);
                } else if (currentItem == size - 1) {
                    // Disabling first stops a second tap from running the finishing steps again
                    // before the activity goes away.
                    startButton.setEnabled(false);
                    finishIntro();
                    NotificationService.notifyProgress(AppIntroActivity.this, 0, true);
                    introCompleted = true;
                    TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "intro_success");
                    AppIntroActivity.this.finish();
                }
            }
        });
    }

    /**
     * When usageStates.isShowBTestIntro() is true, this starts the home intent with
     * FLAG_ACTIVITY_CLEAR_TOP and then GIFragment, which opens above it. In either case this
     * activity finishes.
     */
    public final void finishIntro() {
        if (usageStates.isShowBTestIntro()) {
            Intent mainIntent = ABTestService.getInstance().getHomeIntent();
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(mainIntent);
            this.startActivity(new Intent(this, GIFragment.class));
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "intro_shown");
    }

    /**
     * Back skips the default handling. It finishes, logs a bounce if the intro was neither
     * completed nor already counted, then runs finishIntro so the same follow-up screens can open.
     */
    @Override
    public void onBackPressed() {
        finish();
        if(!introCompleted && !introBounced){
            TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "intro_bounced");
            introBounced = true;
        }
        finishIntro();
    }

    /**
     * Covers leaving without back or the last-page button; the two flags keep the bounce from
     * being logged twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!introCompleted && !introBounced){
            TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "intro_bounced");
            introBounced = true;
        }
    }
}
