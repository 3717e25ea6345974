package com.dalbenex.eyecareplus.tabs;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.FeedCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed tab: the feed cards last loaded (none before the first load), each as its title and text.
 */
public class FeedFragment extends HomeTabFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        List<TabRowAdapter.Row> rows = new ArrayList<>();
        List<FeedCard> feed = DataService.getInstance().getCachedFeed();
        if (feed != null) {
            for (FeedCard card : feed) {
                rows.add(new TabRowAdapter.Row(card.getData().getTitle() + "\n" + card.getData().getDescription(), null));
            }
        }
        return new TabRowAdapter(rows);
    }
}
