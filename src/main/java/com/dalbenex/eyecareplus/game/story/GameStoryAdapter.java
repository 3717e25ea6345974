/*
 * Lists the story mode, one row for each Level constant in declaration order. Each row shows the
 * level number and the comma-joined hint titles of the level's games. Tapping a row starts the
 * level's first game and passes the level number as "currentLevel".
 */
package com.dalbenex.eyecareplus.game.story;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.AppConfig;

/**
 * One row per story level with its games; tapping a level starts its first game at that level.
 */
public class GameStoryAdapter extends RecyclerView.Adapter<GameStoryAdapter.RowHolder> {

    private final Activity activity;

    public GameStoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(activity);
        row.setPadding(32, 24, 32, 24);
        row.setTextSize(18);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The position indexes Level.values(), so the row order is the enum's declaration order.
        final Level level = Level.values()[position];
        // Level numbers start at 1: the row at position 0 is level 1.
        final int number = position + 1;
        StringBuilder games = new StringBuilder();
        for (AppItem game : level.getGames()) {
            // A separator goes before every title except the first, so games A and B give "A, B".
            games.append(games.length() == 0 ? "" : ", ").append(AppConfig.getInstance().getItemString(game, "hint_title"));
        }
        ((TextView) holder.itemView).setText(activity.getString(R.string.game_story_level, number, games));
        // The listener is set on every bind, so a recycled row always starts the level it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first game of the level is launched. getGames() must not be empty, or
                // get(0) throws.
                activity.startActivity(ActivityRouter.getInstance().createIntent(level.getGames().get(0))
                        .putExtra("currentLevel", number));
            }
        });
    }

    @Override
    public int getItemCount() {
        return Level.values().length;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
