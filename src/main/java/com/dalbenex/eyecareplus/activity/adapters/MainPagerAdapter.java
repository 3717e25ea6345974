/*
 * Builds one page view per slide of an app item from AppConfig texts, drawables and the
 * FontManager typefaces. The slides are counted once, at construction. The ViewPager asks for
 * pages by zero-based position and later removes them through destroyItem.
 */
package com.dalbenex.eyecareplus.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

/**
 * The slides of an intro item: slide n shows the item's picture "slide_n" above its texts
 * "slide_n_title" and "slide_n_text"; the slides run from 1 up to the first one without a title.
 */
public class MainPagerAdapter extends PagerAdapter {

    public final int pageCount;
    private final Context context;
    private final AppItem item;

    public MainPagerAdapter(Context context, AppItem item) {
        this.context = context;
        this.item = item;
        AppConfig config = AppConfig.getInstance();
        int count = 0;
        // The count stops at the first empty title, so a gap ends the slides early. For example,
        // titles for slides 1, 2 and 4 give a pageCount of 2.
        while (!config.getString(item, "slide_" + (count + 1) + "_title").isEmpty()) {
            count++;
        }
        pageCount = count;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AppConfig config = AppConfig.getInstance();
        // Position 0 reads slide_1, so the keys line up with the slide numbers counted in the
        // constructor.
        String slide = "slide_" + (position + 1);
        View page = LayoutInflater.from(context).inflate(R.layout.item_main_slide, container, false);
        ((ImageView) page.findViewById(R.id.slideImage)).setImageDrawable(config.getDrawable(item, slide));
        TextView title = page.findViewById(R.id.slideTitle);
        title.setText(config.getString(item, slide + "_title"));
        title.setTypeface(FontManager.getInstance().getTitleTypeface());
        TextView text = page.findViewById(R.id.slideText);
        text.setText(config.getString(item, slide + "_text"));
        text.setTypeface(FontManager.getInstance().getBodyTypeface());
        // The page is added to the container and returned as its own key. isViewFromObject
        // compares that key by identity, and destroyItem removes it.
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
