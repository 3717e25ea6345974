/*
 * Builds the question asked after an item has moved across the screen. It reads the item shown
 * from the activity's currentItems at imageIndex, adds up to three other distinct items, shuffles
 * them and shows one button for each. The button's tag holds the item name. A tap broadcasts
 * whether that name equals the item shown, then removes the fragment.
 */
package com.dalbenex.eyecareplus.game.movingobjects;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Asks which item flew by: the item and three others of its kind. The pick goes out as an
 * "answer" broadcast (true when right) and the question closes.
 */
public class ResultFragment extends Fragment implements View.OnClickListener {

    /**
     * The correct answer, saved when the view is built so onClick can compare the tapped tag
     * against it.
     */
    private String shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MovingObjectsTrainingActivity game = (MovingObjectsTrainingActivity) getActivity();
        shown = game.currentItems[game.imageIndex];
        List<String> choices = new ArrayList<>();
        choices.add(shown);
        Random random = new Random();
        // There are at most four choices, or fewer when currentItems is shorter; with three items,
        // all three are shown. Random picks that are already in the list are skipped, so the
        // choices are all different names.
        while (choices.size() < Math.min(4, game.currentItems.length)) {
            String other = game.currentItems[random.nextInt(game.currentItems.length)];
            if (!choices.contains(other)) {
                choices.add(other);
            }
        }
        // Shuffling moves the right answer away from the first slot, where it was added.
        Collections.shuffle(choices);
        LinearLayout page = new LinearLayout(game);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(0xFFFFFFFF);
        // A clickable page takes the touches itself, so taps on empty space do not reach the views
        // under the question.
        page.setClickable(true);
        TextView question = new TextView(game);
        question.setText(R.string.game_moving_object_question);
        question.setTextSize(22);
        page.addView(question);
        for (String choice : choices) {
            // getIdentifier returns 0 when no drawable has this name; in that case the button
            // shows the name as text instead of an image.
            int image = getResources().getIdentifier(choice, "drawable", game.getPackageName());
            Button button = new Button(game);
            if (image == 0) {
                button.setText(choice);
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
            }
            // The tag carries the item name that onClick compares with shown.
            button.setTag(choice);
            button.setOnClickListener(this);
            page.addView(button);
        }
        return page;
    }

    @Override
    public void onClick(View v) {
        LocalBroadcastManager.getInstance(getActivity())
                .sendBroadcast(new Intent("answer").putExtra("answer", shown.equals(v.getTag())));
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
