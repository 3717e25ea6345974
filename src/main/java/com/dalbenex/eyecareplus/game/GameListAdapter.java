/*
 * Builds the rows of the game list and decides what each row says and whether it responds to taps.
 * Label, bonus and coming-soon rows only show text. Every other row shows the game's hint_title
 * from AppConfig. If the game is locked, that title is wrapped in the locked message; if it is
 * open, tapping it starts the game through ActivityRouter.
 */
package com.dalbenex.eyecareplus.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.List;

/**
 * The rows of the game list. An open game starts when tapped; a locked one only says so.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.RowHolder> {

    private final Activity activity;
    private final List<Game> games;

    public GameListAdapter(Activity activity, List<Game> games) {
        this.activity = activity;
        this.games = games;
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
        final Game game = games.get(position);
        TextView row = (TextView) holder.itemView;
        // Only open game rows get a listener, so the old one is cleared first. Without this, a
        // recycled row that last held an open game would still start that game when it is rebound
        // as a label or a locked row.
        row.setOnClickListener(null);
        switch (game.getType()) {
            case LABEL:
                row.setText(game.getTitle());
                break;
            case BONUS_GAME:
                row.setText(R.string.game_list_bonus_hint);
                break;
            case COMING_SOON:
                row.setText(R.string.game_list_coming_soon);
                break;
            default:
                // Open and locked games both take their title from the item's "hint_title" string.
                String title = AppConfig.getInstance().getItemString(game.getAppItem(), "hint_title");
                // A locked game's title is passed as the format argument of game_list_locked, so
                // the row reads as that message with the title filled in.
                row.setText(game.isLocked() ? activity.getString(R.string.game_list_locked, title) : title);
                if (!game.isLocked()) {
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks the intent with "is_game" set to true, so the started screen
                            // can tell it was opened from this list.
                            activity.startActivity(ActivityRouter.getInstance().createIntent(game.getAppItem()).putExtra("is_game", true));
                        }
                    });
                }
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
