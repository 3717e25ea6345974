/*
 * Shows EyeFactActivity's list with one adapter for two kinds of rows. When type is 0, each item
 * is a DailyTip, and its banner image is loaded into the row. For any other type, each item is a
 * String shown as text. All rows use one layout and hide whichever view they don't need.
 */
package com.dalbenex.eyecareplus.guide.eyefacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.DailyTip;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of EyeFactActivity: type 0 shows each daily tip's banner image, type 1 each eye fact's text.
 */
public class EyeFactAdapter extends RecyclerView.Adapter<EyeFactAdapter.ViewHolder> {

    private final EyeFactActivity activity;
    /**
     * The item type depends on type: DailyTip objects for 0, Strings otherwise. A mismatch fails
     * at the cast in onBindViewHolder.
     */
    private final List<?> items;
    private final int type;

    public EyeFactAdapter(Context context, EyeFactActivity activity, List<?> items, int type) {
        this.activity = activity;
        this.items = items;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.guide_fact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both views are made visible or hidden on every bind, because a recycled row may have
        // been used for the other kind of item.
        if (type == 0) {
            holder.text.setVisibility(View.GONE);
            holder.banner.setVisibility(View.VISIBLE);
            // Picasso loads the banner off the main thread and sets the image on the ImageView
            // when the load finishes.
            Picasso.get().load(((DailyTip) items.get(position)).getBanner()).into(holder.banner);
        } else {
            holder.banner.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText((String) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView banner;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.tipBanner);
            text = itemView.findViewById(R.id.factText);
        }
    }
}
