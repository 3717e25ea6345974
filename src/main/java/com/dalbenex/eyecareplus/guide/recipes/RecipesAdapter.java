/*
 * Binds a list of Recipe objects to rows of the guide_list_item layout, which is also used for
 * first-aid tips. Each row shows getName as text and the image Picasso loads from getThumbnail.
 * The list is held by reference, not copied, so a caller changing it must notify the adapter. The
 * tapped recipe travels to its screen through a static field shared by all instances.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.Recipe;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The recipes, thumbnail and name. A tap keeps the recipe in selectedRecipe and opens
 * RecipeActivity, which shows it.
 */
public class RecipesAdapter extends RecyclerView.Adapter<RecipesAdapter.ViewHolder> {

    /**
     * Null until a row is tapped; afterwards it keeps the last tapped recipe, even after this
     * adapter is gone.
     */
    public static Recipe selectedRecipe;

    private final RecipesListActivity activity;
    private final List<Recipe> recipes;

    public RecipesAdapter(RecipesListActivity activity, List<Recipe> recipes) {
        this.activity = activity;
        this.recipes = recipes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.guide_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes the caller's list directly, so the list must not shrink between
        // notifications.
        Recipe recipe = recipes.get(position);
        holder.title.setText(recipe.getName());
        // Picasso cancels a pending load on the same ImageView, so a recycled row never ends up
        // with the previous recipe's thumbnail.
        Picasso.get().load(recipe.getThumbnail()).into(holder.image);
        // The listener is set anew on each bind, capturing this position's recipe rather than the
        // holder's earlier one.
        holder.itemView.setOnClickListener(v -> {
            selectedRecipe = recipe;
            activity.startActivity(new Intent(activity, RecipeActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return recipes.size();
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
