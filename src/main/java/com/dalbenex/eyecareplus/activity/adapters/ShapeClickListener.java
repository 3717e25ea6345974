/*
 * Handles a tap on a chart tile in the test popup. For a test item it starts the close-eye screen
 * with the item, the chosen chart type and the current screen's extras, then closes the popup and
 * the current screen.
 */
package com.dalbenex.eyecareplus.activity.adapters;

import android.content.Intent;
import android.view.View;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.test.CloseYourEyeActivity;

/**
 * A chart picked in the test popup: the test starts with the close-eye hint and the chart's
 * type.
 */
public class ShapeClickListener implements View.OnClickListener {

    public final ObjectTypeRecyclerAdapter adapter;
    public final ObjectTypeRecyclerAdapter.ImageViewHolder holder;

    public ShapeClickListener(ObjectTypeRecyclerAdapter adapter, ObjectTypeRecyclerAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter position indexes IMAGE_TYPES, so the tile order must match that
        // array.
        int position = holder.getAdapterPosition();
        if (adapter.appItem.getType() == AppItem.Type.TEST) {
            Intent intent = new Intent(adapter.activity, CloseYourEyeActivity.class);
            intent.putExtra("appItem", adapter.appItem);
            intent.putExtra("objectType", ObjectTypeRecyclerAdapter.IMAGE_TYPES[position].name());
            // The current screen's extras are added last, so any key they share with the two
            // extras above replaces them.
            intent.putExtras(adapter.activity.getIntent());
            adapter.dialog.dismiss();
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        }
    }
}
