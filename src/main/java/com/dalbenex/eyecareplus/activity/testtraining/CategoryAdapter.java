/*
 * Binds each TrainingCategory to a card with its title read from AppConfig. Clicking the card
 * opens TrainingsCategoryActivity with that category as the category extra.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.TrainingCategory;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import java.util.Locale;

/**
 * The strip of training categories, each by its title; a tap opens that category's screen.
 */
public class CategoryAdapter extends RecyclerView.Adapter<TrainingsActivity.CategoryViewHolder> {

    public final TrainingsActivity activity;
    public final TrainingCategory[] categories;
    public final LayoutInflater inflater;
    public final AppConfig config;

    public CategoryAdapter(TrainingsActivity activity, TrainingCategory[] categories, LayoutInflater inflater, AppConfig config) {
        this.activity = activity;
        this.categories = categories;
        this.inflater = inflater;
        this.config = config;
    }

    @Override
    public TrainingsActivity.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // CategoryViewHolder is an inner class of TrainingsActivity, so it is made through the
        // activity instance. attachToRoot is false because the RecyclerView adds the view itself.
        return activity.new CategoryViewHolder(inflater.inflate(R.layout.training_category, parent, false));
    }

    @Override
    public void onBindViewHolder(TrainingsActivity.CategoryViewHolder holder, int position) {
        final TrainingCategory category = categories[position];
        holder.nameView.setTypeface(FontManager.getInstance().getBodyTypeface());
        // The key uses the enum constant's name lowercased with Locale.ROOT, so the result does
        // not depend on the device locale. For example, a constant named ABC reads
        // training_category_abc_title.
        holder.nameView.setText(config.getString("training_category_" + category.name().toLowerCase(Locale.ROOT) + "_title"));
        // The listener is set again on every bind, so a recycled holder opens the category it now
        // shows.
        holder.cardView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, TrainingsCategoryActivity.class).putExtra("category", category)));
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }
}
