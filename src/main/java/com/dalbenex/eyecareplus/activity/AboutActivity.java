/*
 * Builds the about screen: a toolbar with a tinted back arrow, text views styled with the shared
 * body, heading and title typefaces, and a label showing the installed app version. The activity
 * is its own click listener, so onClick picks an action by view id. The three social icons open an
 * external app or the browser. The terms and privacy links log a tracking event and open
 * WebViewActivity with a title and an address.
 */
package com.dalbenex.eyecareplus.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

import java.util.List;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Typefaces read from the FontManager singleton in onCreate; they stay null until then.
     */
    public Typeface bodyTypeface;
    public Typeface headingTypeface;
    public Typeface titleTypeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.aboutToolbar);
        // Must run before getSupportActionBar below, which returns the toolbar's action bar only
        // once the toolbar has been installed here.
        setSupportActionBar(toolbar);

        TextView toolbarTitle = (TextView) findViewById(R.id.aboutTitle);
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));

        Drawable arrow = this.getDrawable(R.drawable.ic_arrow_back_black);

        // SRC_ATOP paints the color only where the arrow is drawn and keeps its transparent areas,
        // so the arrow matches the blue title.
        arrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color),PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        TextView aboutTextTitle = (TextView) findViewById(R.id.aboutTextTitle);
        TextView aboutTextPartOne = (TextView) findViewById(R.id.aboutTextPartOne);
        TextView aboutTextPartTwoTitle = (TextView) findViewById(R.id.aboutTextPartTwoTitle);
        TextView aboutTextPartTwo = (TextView) findViewById(R.id.aboutTextPartTwo);
        TextView aboutTextEnd = (TextView) findViewById(R.id.aboutTextEnd);
        TextView appVersion = (TextView) findViewById(R.id.appVersion);
        TextView termsOfUse = (TextView) findViewById(R.id.termsOfUse);
        TextView privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);

        FontManager fontManager = FontManager.getInstance();
        bodyTypeface = fontManager.getBodyTypeface();
        headingTypeface = fontManager.getHeadingTypeface();
        titleTypeface = fontManager.getTitleTypeface();

        termsOfUse.setTypeface(bodyTypeface);
        privacyPolicy.setTypeface(bodyTypeface);

        // Looks up this app's own package so its versionName can be shown in the version label.
        PackageManager manager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            //ignore exception
        }
        String version = packageInfo.versionName;

        appVersion.setText("v " + version);

        appVersion.setTypeface(titleTypeface);
        toolbarTitle.setTypeface(titleTypeface);
        aboutTextTitle.setTypeface(headingTypeface);

        aboutTextPartOne.setTypeface(bodyTypeface);
        aboutTextPartTwoTitle.setTypeface(headingTypeface);
        aboutTextPartTwo.setTypeface(bodyTypeface);
        aboutTextEnd.setTypeface(headingTypeface);

        ImageView fb = (ImageView) findViewById(R.id.facebook_share_icon);
        ImageView twitter = (ImageView) findViewById(R.id.twitter_share_icon);
        ImageView gPlus = (ImageView) findViewById(R.id.gplus_share_icon);

        fb.setOnClickListener(this);
        twitter.setOnClickListener(this);
        gPlus.setOnClickListener(this);
        termsOfUse.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each case matches one of the five views registered in onCreate; any other id falls
        // through to default and does nothing.
        switch (v.getId()) {
            case R.id.facebook_share_icon:
                String facebook = "https://www.facebook.com/visionapp?fref=ts";
                String facebookId = "fb://facewebmodal/f?href="+facebook;
                PackageManager packageManager = getPackageManager();
                Uri uri;
                try {
                    packageManager.getPackageInfo("com.facebook.katana", 0);
                    uri = Uri.parse(facebookId);
                } catch (PackageManager.NameNotFoundException ex) {
                    uri = Uri.parse(facebook);
                }
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Starting only when at least one activity resolves the intent avoids the
                // ActivityNotFoundException that startActivity throws when nothing can handle it.
                List<ResolveInfo> list = packageManager.queryIntentActivities(facebookIntent,0);
                if (list.size() > 0)
                    startActivity(facebookIntent);
                break;
            case R.id.twitter_share_icon:
                String twitterId = "https://twitter.com/VisionAppNews";
                Intent twitterIntent;
                try {
                    // Any exception from this lookup, such as the Twitter app being absent, falls
                    // back to a browser intent for the profile address.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id="+1000000000));
                    twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterId));
                }
                startActivity(twitterIntent);
                break;
            case R.id.gplus_share_icon:
                String g_plusId = "https://plus.google.com/100000000000000000000";
                Intent gintent = new Intent(Intent.ACTION_VIEW, Uri.parse(g_plusId));
                // setPackage limits the intent to that one app, so resolveActivity returns null
                // when it is not installed and the tap does nothing.
                gintent.setPackage("com.google.android.apps.plus");
                if (gintent.resolveActivity(getPackageManager()) != null) {
                    startActivity(gintent);
                }
                break;
            case R.id.termsOfUse:
                // The event is sent before the screen opens. WebViewActivity receives its toolbar
                // text and page address as the toolbarTitle and webViewUrl extras.
                TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "left_menu_termofuse");
                Intent termsOfUse = new Intent(this, WebViewActivity.class);
                termsOfUse.putExtra("toolbarTitle", this.getResources().getString(R.string.drawer_item_terms));
                termsOfUse.putExtra("webViewUrl", "http://www.visionapp.example/terms/termsofuse");
                startActivity(termsOfUse);
                break;
            case R.id.privacyPolicy:
                TrackingService.getInstance().trackEvent(AppItem.MAIN_PAGE, "left_menu_policy");
                Intent privacyPolicy = new Intent(this, WebViewActivity.class);
                privacyPolicy.putExtra("toolbarTitle", this.getResources().getString(R.string.drawer_item_privacy));
                privacyPolicy.putExtra("webViewUrl", "http://www.visionapp.example/terms/privacypolicy");
                startActivity(privacyPolicy);
                break;
            default:
                break;
        }
    }
}
