/*
 * Collects every AppItem of one type when it is built, with tests as the default type. Each item
 * is shown as a TextView with its hint_title text. A tap opens HintStartActivity with the item as
 * the appItem extra.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests (or the items of another type), each by its title; a tap opens the item's start screen.
 */
public class TestsGridAdapter extends BaseAdapter {

    public final Activity activity;
    public final List<AppItem> tests = new ArrayList<>();

    public TestsGridAdapter(Activity activity) {
        this(activity, AppItem.Type.TEST);
    }

    public TestsGridAdapter(Activity activity, AppItem.Type type) {
        this.activity = activity;
        // The list is filled once, in AppItem declaration order, so positions stay stable and
        // getItemId can simply return the position.
        for (AppItem item : AppItem.values()) {
            if (item.getType() == type) {
                tests.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Object getItem(int position) {
        return tests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppItem item = tests.get(position);
        // A recycled view is reused only when it is a TextView; otherwise a new plain TextView is
        // made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setText(AppConfig.getInstance().getItemText(item, "hint_title"));
        // A new listener is set on every call, so a reused view opens the item at its current
        // position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, HintStartActivity.class).putExtra("appItem", item));
            }
        });
        return view;
    }
}
