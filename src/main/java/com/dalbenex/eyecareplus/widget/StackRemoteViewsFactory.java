/*
 * Implements the RemoteViewsFactory contract for a widget stack. onDataSetChanged reloads the tip
 * list from DataService, getCount and getViewAt read that list, and onDestroy empties it. Every
 * card uses one layout, so there is one view type, and each item's id is its position.
 */
package com.dalbenex.eyecareplus.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.DailyTip;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily tips a widget stack shows, one card each with the tip's banner, from the tips the
 * guide last cached. The banners load on the widget host's binder thread; one that fails shows a
 * placeholder.
 */
public class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private List<DailyTip> tips = new ArrayList<>();

    public StackRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        List<DailyTip> cached = DataService.getInstance().getCachedDailyTips();
        // A null cache becomes an empty list, so getCount gives 0 and the stack shows no cards.
        tips = cached != null ? cached : new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        tips = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_daily_tip);
        try {
            // Picasso's blocking get() is allowed because this runs off the main thread. Any
            // exception, including a bad url or a position past the list, leaves the placeholder.
            views.setImageViewBitmap(R.id.widgetTipBanner, Picasso.get().load(tips.get(position).getBanner()).get());
        } catch (Exception e) {
            views.setImageViewResource(R.id.widgetTipBanner, R.drawable.widget_tip_placeholder);
        }
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view while getViewAt blocks.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
