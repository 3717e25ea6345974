/*
 * Pages a plan's description texts in a ViewPager, one padded TextView per page, read from
 * AppConfig under "page_0", "page_1" and so on. getCount probes those keys in order,
 * instantiateItem reads the key for its position, and each page view is added to and removed from
 * the container directly.
 */
package com.dalbenex.eyecareplus.plan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalbenex.eyecareplus.util.AppConfig;

/**
 * The plan's description pages: the item's texts "page_0", "page_1"... up to the first missing one
 * (at least one page).
 */
public class PlanPagerAdapter extends PagerAdapter {

    private final Context context;
    private final Plan plan;
    private final AppConfig appConfig;

    public PlanPagerAdapter(Context context, Plan plan, AppConfig appConfig) {
        this.context = context;
        this.plan = plan;
        this.appConfig = appConfig;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Probes again on every call and stops at the first empty text, so with page_0 and page_1
        // set and page_2 empty the count is 2 even if page_3 exists.
        while (!appConfig.getText(plan.getAppItem(), "page_" + count).isEmpty()) {
            count++;
        }
        // With no texts the count is still 1, so the pager shows one page holding page_0's empty
        // text.
        return Math.max(count, 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        page.setText(appConfig.getText(plan.getAppItem(), "page_" + position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
