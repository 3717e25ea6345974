/*
 * Builds each hint page in code as a vertical layout with a picture above a text. Both are looked
 * up in AppConfig by prefix and one-based page number. Each page view is its own ViewPager key,
 * matched by identity in isViewFromObject and removed in destroyItem.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.AppConfig;

/**
 * The hint pages of an item: page i shows the item's "hint<i>" picture and text (counted from
 * 1); the item's "hints" number says how many there are, at least one. The lazy-eye category
 * uses the "lazy_hint<i>" pages.
 */
public class HintPagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final AppItem appItem;
    public final String prefix;
    public final int pageCount;

    public HintPagerAdapter(Activity activity, AppItem appItem, boolean lazy) {
        this.activity = activity;
        this.appItem = appItem;
        this.prefix = lazy ? "lazy_hint" : "hint";
        // Math.max keeps at least one page, so a null item or a hints value of zero or less still
        // gives one page. For example, hints=3 gives 3 pages and hints=0 gives 1.
        this.pageCount = Math.max(1, appItem == null ? 0 : AppConfig.getInstance().getAppInt(appItem, "hints"));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        // Without an item, the single page stays an empty layout.
        if (appItem != null) {
            ImageView picture = new ImageView(activity);
            // Position 0 reads hint1 or lazy_hint1, so the keys run from 1 up to pageCount.
            picture.setImageDrawable(AppConfig.getInstance().getDrawable(appItem, prefix + (position + 1)));
            page.addView(picture);
            TextView text = new TextView(activity);
            text.setText(AppConfig.getInstance().getItemText(appItem, prefix + (position + 1)));
            page.addView(text);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
