package com.dalbenex.eyecareplus.tabs;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.tabs.progress.ProgressAdapter;

/**
 * Progress tab: the progress cards of the progress screen.
 */
public class ProgressFragment extends HomeTabFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        return new ProgressAdapter(context, null);
    }
}
