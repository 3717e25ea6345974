/*
 * Keeps a horizontally scrolling row of tab views in step with a ViewPager. setViewPager clears
 * the strip, stores the pager both in a static field shared by every instance and in this
 * instance's own field, installs InternalPageChangeListener on the pager, and builds tabs from the
 * adapter's titles. Pager callbacks then update the strip's selected position and offset, scroll
 * the row toward the selected tab, dim the unselected tabs and pass each event on to the optional
 * external listener. Tab clicks go the other way and set the pager's current item. Attaching and
 * detaching swap the static pager to and from this instance's own pager.
 */
package com.dalbenex.eyecareplus.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalbenex.eyecareplus.R;

/**
 * Horizontally scrolling tab row driven by its bound view pager. The tab strip is its only child,
 * and tab index i always matches pager page i.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Layout resource for custom tabs; 0 means populateTabStrip builds each tab with
	 * createDefaultTabView.
	 */
	public int tabViewLayoutId;
	public int tabTitleId;
	/**
	 * Read only in populateTabStrip, so descriptions added after the tabs are built have no effect
	 * until setViewPager runs again.
	 */
	public SparseArray<String> tabContentDescriptions = new SparseArray<String>();
	/**
	 * Shared by every instance; boundPager uses it only when this instance's own pager is null.
	 */
	public static ViewPager viewPager;
	private ViewPager ownViewPager;
    /**
     * Gap in pixels left before the selected tab when scrolling: 24dp, e.g. 72 px at density 3.0.
     */
    public int titleOffset;
    public boolean distributeEvenly;
    /**
     * Gets each pager event after the tabs have handled it; null means nobody else is told.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public final TabStrip tabStrip;
	
	public class InternalPageChangeListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * Starts at 0, which is ViewPager.SCROLL_STATE_IDLE, so onPageSelected moves the indicator
		 * until the first scroll state change arrives.
		 */
		public int scrollState;
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) 
		{
            int tabCount = tabStrip.getChildCount();
            // Positions outside the strip, such as while it is empty, are dropped entirely, and
            // the external listener is not told either.
            if (tabCount == 0 || position < 0 || position >= tabCount) 
                return;
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();
            View selectedTitle = tabStrip.getChildAt(position);
            // The fraction of the current tab already scrolled past: offset 0.5 on a 200 px tab
            // gives 100 px, so the row scrolls halfway toward the next tab.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (pageChangeListener != null) 
            	pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageScrollStateChanged(int state) 
		{
            scrollState = state;
            if (pageChangeListener != null) 
            	pageChangeListener.onPageScrollStateChanged(state);
		}

		@Override
		public void onPageSelected(int position) 
		{
            // While a drag or settle is in progress, onPageScrolled is already moving the
            // indicator, so it only jumps here when idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) 
            {
                tabStrip.selectedPosition = position;
                tabStrip.selectionOffset = 0f;
                tabStrip.invalidate();
                scrollToTab(position, 0);
            }
            // Same selected state and alpha values that populateTabStrip gives tabs when it builds
            // them.
            for(int i = 0; i < tabStrip.getChildCount();i++)
            {
            	if(position == i)
            	{
            		tabStrip.getChildAt(i).setSelected(true);
            		tabStrip.getChildAt(i).setAlpha(1f);
            	}
            	else
            	{
            		tabStrip.getChildAt(i).setSelected(false);
            		tabStrip.getChildAt(i).setAlpha(0.6f);
            	}
            }
            if (pageChangeListener != null) 
            	pageChangeListener.onPageSelected(position);
		}
		
	}
	
    public class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) 
        {
            // Matches the clicked view by identity; a view that is not in the strip does nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++) 
            {
                if (v == tabStrip.getChildAt(i)) 
                {
                	// The pager's callbacks then update the tab highlight and scrolling.
                	boundPager().setCurrentItem(i);
                    return;
                }
            }
        }
    }
    
	public SlidingTabLayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs, 0);
		setHorizontalScrollBarEnabled(false);
		// Stretches the strip to at least the scroll view's width, so weighted tabs can fill the
		// row.
		setFillViewport(true);
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabTitleId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.tabColorizer.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Read only while tabs are built, so it and setCustomTabView must be called before
     * setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Sets the pager the tabs follow and builds one tab per page. */
    public void setViewPager(ViewPager pager) {
        // Clearing first makes a second call replace the tabs rather than append; with a null
        // pager the strip stays empty.
        tabStrip.removeAllViews();
        viewPager = pager;
        ownViewPager = pager;
        if (pager != null) {
            // Takes over the pager's single listener slot; other code should register through
            // setOnPageChangeListener here so that it still gets the events.
            pager.setOnPageChangeListener(new InternalPageChangeListener());
            populateTabStrip();
        }
    }

    public final void populateTabStrip() 
    {
        if (ownViewPager == null)
            ownViewPager = viewPager;
        // Requires a bound pager that has an adapter.
        final PagerAdapter adapter = boundPager().getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();
        
        for (int i = 0; i < adapter.getCount(); i++) 
        {
            View tabView = null;
            TextView tabTitleView = null;
            
            if (tabViewLayoutId != 0)
            {
            	// Inflated with the strip as parent so it gets layout params from it, but not
            	// attached; addView below attaches it.
            	tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            	tabTitleView = (TextView)tabView.findViewById(tabTitleId);
            }
            
            if (tabView == null) 
                tabView = createDefaultTabView(getContext());
            
            // A custom layout without a child with that id can still serve as the title if its
            // root is itself a TextView.
            if(tabTitleView == null && tabView instanceof TextView)
            	tabTitleView = (TextView)tabView;
            
            if (distributeEvenly) 
            {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 shares the row equally, e.g. 900 px across 3 tabs gives
                // 300 px each.
                lp.width = 0;
                lp.weight = 1;
            }
            
            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = tabContentDescriptions.get(i, null);
            if (desc != null)
                tabView.setContentDescription(desc);
            
            tabStrip.addView(tabView);
            // The initial highlight comes from the pager's current item at build time.
            if (i == boundPager().getCurrentItem()) 
            {
                tabView.setSelected(true);
                tabView.setAlpha(1f);
            }
            else
            	tabView.setAlpha(0.6f);
            // Runs after createDefaultTabView, so the default's 12sp size and all-caps are
            // replaced by 14sp and mixed case.
            tabTitleView.setTextColor(getResources().getColorStateList(R.color.selector));
            tabTitleView.setTextSize(14);
            tabTitleView.setAllCaps(false);
        }
    }
    
    
    private ViewPager boundPager() {
        return ownViewPager != null ? ownViewPager : viewPager;
    }

    private TextView createDefaultTabView(Context context) 
    {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        // Looks up the theme's selectable background so that touches get visual feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
    

	public final void scrollToTab(int tabIndex, int positionOffset) 
	{
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) 
            return;
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // The target is the tab's left edge plus how far the swipe has moved past it.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // Leave room for the previous tab title unless at the very start
            if (tabIndex > 0 || positionOffset > 0) 
                targetScrollX -= titleOffset;
            // HorizontalScrollView.scrollTo clamps to the scrollable range, so a negative target
            // or one past the end stops at the edge.
            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        // Another instance may have replaced the shared static pager while this one was detached.
        if (ownViewPager != null)
            viewPager = ownViewPager;
        // The pager may not be set yet when the view is attached.
        if (boundPager() != null) 
            scrollToTab(boundPager().getCurrentItem(), 0);
    }

    @Override
    public void onDetachedFromWindow()
    {
        // Cleared only if it still points at this pager, so detaching one instance leaves
        // another's pager in place.
        if (ownViewPager != null && viewPager == ownViewPager)
            viewPager = null;
        super.onDetachedFromWindow();
    }

}
