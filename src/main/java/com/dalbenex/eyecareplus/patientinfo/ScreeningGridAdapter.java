/*
 * Supplies a grid with one text cell per screening item, in the order of the screenings list,
 * while the pending list only decides each cell's colour by membership. Both lists are kept as the
 * references passed in, so later changes to them appear once the grid asks for its views again.
 * Each cell's title is read from AppConfig under "hint_title" for its item.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.List;

/**
 * The minimal screening's tests, each by its title; those still to be done are marked, the done
 * ones are greyed.
 */
public class ScreeningGridAdapter extends BaseAdapter {
    public final Context context;
    public final List<AppItem> screenings;
    public final List<AppItem> pending;

    public ScreeningGridAdapter(Context context, List<AppItem> screenings, List<AppItem> pending) {
        this.context = context;
        this.screenings = screenings;
        this.pending = pending;
    }

    @Override
    public int getCount() {
        return screenings.size();
    }

    @Override
    public Object getItem(int position) {
        return screenings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same item gets a different id once the list order or
        // size changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItem item = screenings.get(position);
        // A recycled view is reused only when it is already a TextView; any other view type is
        // dropped and a new TextView is built.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(AppConfig.getInstance().getItemText(item, "hint_title"));
        view.setPadding(16, 24, 16, 24);
        // contains relies on AppItem's equals, so a pending item shows the fixed colour only if it
        // matches an entry of screenings; every other cell is grey.
        view.setTextColor(pending.contains(item) ? Color.parseColor("#0D47A1") : Color.GRAY);
        return view;
    }
}
