/*
 * Binds a list of FirstAidTip objects to rows built from the shared guide_list_item layout. Each
 * row shows getName as text and the image Picasso loads from getBanner. The list is kept by
 * reference, so the item count and bindings follow whatever the caller's list holds; the caller
 * has to notify the adapter after changing it. The chosen tip reaches the next screen through a
 * static field, not an Intent extra.
 */
package com.dalbenex.eyecareplus.guide.firstaid;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.FirstAidTip;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The first-aid tips, banner and name. A tap keeps the tip in selectedTip and opens
 * FirstAidTipActivity, which shows it.
 */
public class FirstAidTipsAdapter extends RecyclerView.Adapter<FirstAidTipsAdapter.ViewHolder> {

    /**
     * Static, so every instance shares it and it outlives the adapter. It is null until the first
     * tap and afterwards holds the tip tapped last.
     */
    public static FirstAidTip selectedTip;

    private final FirstAidListActivity activity;
    private final List<FirstAidTip> tips;

    public FirstAidTipsAdapter(FirstAidListActivity activity, List<FirstAidTip> tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.guide_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FirstAidTip tip = tips.get(position);
        holder.title.setText(tip.getName());
        // Picasso loads asynchronously and cancels any earlier request bound to the same
        // ImageView, so a recycled row does not keep an older banner.
        Picasso.get().load(tip.getBanner()).into(holder.image);
        // The listener is replaced on every bind, so a recycled row opens the tip now captured in
        // tip.
        holder.itemView.setOnClickListener(v -> {
            selectedTip = tip;
            // The field is set before the start call, so the opened screen already finds it in
            // place.
            activity.startActivity(new Intent(activity, FirstAidTipActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.guideItemImage);
            title = itemView.findViewById(R.id.guideItemTitle);
        }
    }
}
