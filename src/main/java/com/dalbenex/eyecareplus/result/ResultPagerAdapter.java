/*
 * Pager adapter over a Vector of fragments built by the caller: the page count and the fragment at
 * each position come straight from that vector, so its order is the tab order.
 */
package com.dalbenex.eyecareplus.result;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Vector;

/**
 * The result screen's pages, one for each tab.
 */
public class ResultPagerAdapter extends FragmentPagerAdapter {

    public final Vector<Fragment> fragments;

    public ResultPagerAdapter(FragmentManager fm, Vector<Fragment> fragments) {
        // With this behaviour only the page on screen is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
