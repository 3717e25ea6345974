/*
 * Lists trainings as padded TextViews. With a category it shows that category's trainings in the
 * order getTrainings returns them; with a null category it shows every TRAINING item in AppItem
 * order. A tap opens HintStartActivity with the item and the category as extras.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrainingCategory;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The trainings of one category, or all trainings without one, each by its title; a tap opens the
 * training's start screen.
 */
public class TrainingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final TrainingCategory category;
    public final List<AppItem> trainings = new ArrayList<>();

    public TrainingsAdapter(Activity activity, TrainingCategory category) {
        this.activity = activity;
        this.category = category;
        // The list is copied once here, so later changes to the category's trainings are not
        // shown.
        if (category != null) {
            trainings.addAll(category.getTrainings());
        } else {
            for (AppItem item : AppItem.values()) {
                if (item.getType() == AppItem.Type.TRAINING) {
                    trainings.add(item);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        // setPadding takes raw pixels, so the padding looks smaller on denser screens.
        view.setPadding(24, 24, 24, 24);
        view.setTypeface(FontManager.getInstance().getBodyTypeface());
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppItem item = trainings.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(AppConfig.getInstance().getItemText(item, "hint_title"));
        // The listener is rebuilt on each bind, so a recycled holder opens the training it now
        // shows. The category extra is put even when it is null.
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, HintStartActivity.class)
                .putExtra("appItem", item).putExtra("category", category)));
    }

    @Override
    public int getItemCount() {
        return trainings.size();
    }
}
