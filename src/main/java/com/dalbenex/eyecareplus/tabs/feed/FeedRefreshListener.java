package com.dalbenex.eyecareplus.tabs.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.FeedCard;
import com.dalbenex.eyecareplus.tabs.TabRowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh on the feed screen: loads the feed and lists each card's title and text. The
 * spinner stops on success and on failure; a failure keeps the list as it was.
 */
public class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final FeedActivity activity;

    public FeedRefreshListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DataService.getInstance().getFeed(new DataServiceCallback<List<FeedCard>>() {
            @Override
            public void success(List<FeedCard> feed) {
                List<TabRowAdapter.Row> rows = new ArrayList<>();
                for (FeedCard card : feed) {
                    rows.add(new TabRowAdapter.Row(card.getData().getTitle() + "\n" + card.getData().getDescription(), null));
                }
                activity.recyclerView.setAdapter(new TabRowAdapter(rows));
                activity.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure() {
                activity.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
