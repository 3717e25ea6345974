/*
 * Shows one first aid tip, taken from the static selection in FirstAidTipsAdapter, with a parallax
 * banner and a toolbar that fades in as the page scrolls. onCreate fills in the title, HTML
 * description, banner image and the action and cause lists, then registers this activity for
 * scroll callbacks. onScrollChanged turns the scroll offset into the toolbar's background alpha
 * and the header's offset, and onRestoreInstanceState reruns it for a restored position. onStart
 * opens an App Indexing view action, onStop ends it, and onResume tracks the screen with the tip's
 * name.
 */
package com.dalbenex.eyecareplus.guide.firstaid;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.FirstAidTip;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.component.StretchedListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.picasso.Picasso;

public class FirstAidTipActivity extends BaseActivity implements ObservableScrollViewCallbacks {

    /**
     * onScrollChanged reads these views and the header height on every scroll event.
     */
    public RelativeLayout header;
    public ObservableScrollView scrollView;
    public View toolbar;
    public TextView titleView;
    public int headerHeight;
    /**
     * These fonts from FontManager are kept in fields, but they are only used inside onCreate.
     */
    public Typeface descriptionTypeface;
    public Typeface beHealthyTypeface;
    public Typeface instructionTypeface;
    public Typeface textTypeface;

    public GoogleApiClient client;
    public Uri pageUri;
    public String pageTitle;
    /**
     * The tip is read once in onCreate; onStart and onResume read its name again later.
     */
    public FirstAidTip tip;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_aid_tip);

        // Precondition: the adapter's static selectedTip must be set before this activity starts,
        // because a null value makes getName below throw a NullPointerException.
        tip = FirstAidTipsAdapter.selectedTip;

        String title = tip.getName();

        titleView = findViewById(R.id.tFAText);
        titleView.setText(title);
        toolbar = findViewById(R.id.fAToolbar);


        setSupportActionBar((Toolbar) toolbar);

        titleView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // The toolbar starts fully transparent (alpha 0) over the banner, with a white title;
        // onScrollChanged takes over both.
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this, R.color.white)));
        header = findViewById(R.id.firstAidHeader);

        scrollView = findViewById(R.id.firstAidScroll);
        // scroll callbacks
        scrollView.setScrollViewCallbacks(this);
        // This is the scroll distance over which the toolbar fades from transparent to opaque.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);

        ImageView backgroundImg = findViewById(R.id.firstAidBanner);
        ImageView faImage = findViewById(R.id.firstAidImage);
        TextView faBottomText = findViewById(R.id.firstAidText);
        TextView beHealthyText = findViewById(R.id.beHealthy);

        beHealthyTypeface = FontManager.getInstance().getAccentTypeface();
        // The accent font is applied only if FontManager returns one; otherwise the layout's own
        // font stays.
        if (beHealthyTypeface != null) {
            beHealthyText.setTypeface(beHealthyTypeface);
        }

        // Moves the tip image to the top of its parent's drawing order, so it is drawn over any
        // siblings it overlaps.
        faImage.bringToFront();

        TextView description = findViewById(R.id.faDescription);
        TextView instruction = findViewById(R.id.faEmergencyInstruction);

        String descriptionString = tip.getDescription();
        String banner = tip.getBanner();

        descriptionTypeface = FontManager.getInstance().getPrimaryTypeface();
        instructionTypeface = FontManager.getInstance().getEmphasisTypeface();
        textTypeface = FontManager.getInstance().getCaptionTypeface();

        // The description is HTML, and the link movement method makes its links respond to taps.
        description.setText(Html.fromHtml(descriptionString));
        description.setTypeface(FontManager.getInstance().getPrimaryTypeface());
        description.setMovementMethod(LinkMovementMethod.getInstance());

        // One host text in the banner address is swapped for another before loading; banner must
        // be non-null, or replace throws.
        banner = banner.replace("203.0.113.10", "www.sight-guide.example");

        // Picasso loads the image asynchronously with no callback, so a failed load is not
        // reported here.
        Picasso.get().load(banner).into(backgroundImg, null);
        instruction.setTypeface(instructionTypeface);
        faBottomText.setTypeface(textTypeface);

        description.setTypeface(descriptionTypeface);

        StretchedListView actionList = findViewById(R.id.faActionsList);
        // Both lists sit inside the scroll view and are not scroll containers themselves; each
        // item becomes one simple text row showing its toString value.
        actionList.setScrollContainer(false);
        ListAdapter actionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tip.getActions());
        actionList.bindAdapter(actionAdapter);


        StretchedListView causeList = findViewById(R.id.faCausesList);
        causeList.setScrollContainer(false);
        ListAdapter causeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tip.getCauses());
        causeList.bindAdapter(causeAdapter);

        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        clientBuilder.addApi(AppIndex.API);
        // The client is built here and connected in onStart.
        client = clientBuilder.build();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the fade and the parallax for the restored scroll offset, which would
        // otherwise stay as set in onCreate until the next scroll.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing the tip name lets each tip be tracked separately.
        TrackingService.getInstance().trackScreen(AppItem.FIRST_AID, tip.getName());
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();

        // For example, a tip named Burns gives the first aid title followed by " - Burns". The URI
        // uses the same FIRST_AID key as the list screen, so only the title differs from tip to
        // tip.
        pageTitle = getResources().getString(R.string.first_aid_title) + " - " + tip.getName();
        String appUrl = "android-app://com.dalbenex.eyecareplus/eyecareplus/app";
        pageUri = ResourceKeyFactory.createUri(AppItem.FIRST_AID, ResourceKeyFactory.createBuilder(appUrl));
        Action viewAction = Action.newAction("http://schema.org/ViewAction", pageTitle, null, pageUri);
        // 1 starts the view action, 2 ends it
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        // The action is rebuilt from the fields set in onStart so it matches the one that was
        // started.
        Action viewAction = Action.newAction("http://schema.org/ViewAction", pageTitle, null, pageUri);
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
        super.onStop();
    }

    /**
     * Worked example with headerHeight 300: scrollY 150 gives alpha 0.5, and scrollY 450 is capped
     * at 1. The header moves by the integer scrollY/2, so 151 gives 75 and the banner scrolls at
     * half speed.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean b, boolean b2) {
        int bgColor = getResources().getColor(R.color.white);
        float alpha = Math.min(1, (float)scrollY / headerHeight);
        toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, bgColor));
        header.setTranslationY(scrollY / 2);

        // The title and back arrow turn blue on every scroll event, replacing the white title from
        // onCreate after the first one; a new tinted drawable is made each time.
        titleView.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        Drawable cancelDrawable = getDrawable(R.drawable.ic_arrow_back_black);
        cancelDrawable.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(cancelDrawable);

    }

    /**
     * Touch events need no handling here; these empty methods only satisfy
     * ObservableScrollViewCallbacks.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
