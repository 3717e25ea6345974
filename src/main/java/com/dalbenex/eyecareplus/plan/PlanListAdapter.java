/*
 * Binds each Plan to a single-title row from guide_list_item, with the row's image hidden. The
 * plan's type decides the text and whether the row can be tapped. Labels are bold and the info row
 * shows a fixed string. Every other type is a plan card, titled from AppConfig with its price
 * added when above zero.
 */
package com.dalbenex.eyecareplus.plan;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.List;

/**
 * The rows of the plan list: section labels, plan cards and the closing info text. A tap on a card
 * opens PlanDetailsActivity with the plan.
 */
public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.ViewHolder> {

    private final PlanListActivity activity;
    private final List<Plan> plans;

    public PlanListAdapter(PlanListActivity activity, List<Plan> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.guide_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Plan plan = plans.get(position);
        // Rows are recycled, so the click listener and typeface are reset on each bind; without
        // this, a label that reuses a card's view would stay tappable, or a card that reuses a
        // label's view would stay bold.
        holder.itemView.setOnClickListener(null);
        holder.title.setTypeface(null, Typeface.NORMAL);
        switch (plan.getType()) {
            case WP_LABEL:
                holder.title.setText(plan.getTitle());
                holder.title.setTypeface(null, Typeface.BOLD);
                break;
            case WP_INFO_TEXT:
                holder.title.setText(R.string.wp_list_info);
                break;
            default:
                String title = AppConfig.getInstance().getText(plan.getAppItem(), "title");
                int price = plan.getAppItem().getPrice();
                // With price 0 only the title shows; with price 30 the title and 30 are formatted
                // into wp_list_card.
                holder.title.setText(price > 0 ? activity.getString(R.string.wp_list_card, title, price) : title);
                // The extra key must match the one PlanDetailsActivity reads. putExtra needs the
                // Plan to be Serializable or Parcelable.
                holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, PlanDetailsActivity.class)
                        .putExtra("com.dalbenex.eyecareplus.workoutplan_DETAILSDATA", plan)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.guideItemTitle);
            // Every row hides the image when its holder is created, so a recycled view never needs
            // it shown again.
            itemView.findViewById(R.id.guideItemImage).setVisibility(View.GONE);
        }
    }
}
