package com.dalbenex.eyecareplus.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;

/**
 * Pages of the tab home: workout (today's workouts), feed and status (progress), titled by
 * ViewPagerTabActivity.tabTitles. Pages made while the header is hidden (setScrollY above 0) start
 * one row down, as the other home pagers do.
 */
public class TabsPagerAdapter extends CacheFragmentStatePagerAdapter {

    private int scrollY;

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    @Override
    protected Fragment createItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new TodayFragment();
                break;
            case 1:
                fragment = new FeedFragment();
                break;
            default:
                fragment = new ProgressFragment();
        }
        if (scrollY > 0) {
            Bundle args = new Bundle();
            args.putInt("ARG_INITIAL_POSITION", 1);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return ViewPagerTabActivity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ViewPagerTabActivity.tabTitles[position];
    }
}
