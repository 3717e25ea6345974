package com.dalbenex.eyecareplus.tabs;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.FeedCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed tab: the feed cards last loaded, each as its title and text. With none loaded yet the tab
 * loads the feed, as the feed screen's pull does, and lists it when it comes.
 */
public class FeedFragment extends HomeTabFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        List<FeedCard> feed = DataService.getInstance().getCachedFeed();
        if (feed == null) {
            final RecyclerView list = (RecyclerView) getView();
            DataService.getInstance().getFeed(new DataServiceCallback<List<FeedCard>>() {
                @Override
                public void success(List<FeedCard> feed) {
                    list.setAdapter(adapter(feed));
                }

                @Override
                public void failure() {
                }
            });
        }
        return adapter(feed);
    }

    private static TabRowAdapter adapter(List<FeedCard> feed) {
        List<TabRowAdapter.Row> rows = new ArrayList<>();
        if (feed != null) {
            for (FeedCard card : feed) {
                rows.add(new TabRowAdapter.Row(card.getData().getTitle() + "\n" + card.getData().getDescription(), null));
            }
        }
        return new TabRowAdapter(rows);
    }
}
