/*
 * Asks for the sum of the digits that were shown, offering four choices on a centred page. The
 * right sum is read from the activity's numberSum when the view is built. Three nearby values are
 * added as wrong choices, and the list is shuffled. Each button's tag holds its number. A tap
 * broadcasts whether that number equals the sum, then removes the fragment.
 */
package com.dalbenex.eyecareplus.game.sum;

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

/**
 * Asks for the sum of the digits shown: four choices, one right. The pick goes out as an "answer"
 * broadcast (true when right) and the question closes.
 */
public class SumQuestionFragment extends Fragment implements View.OnClickListener {

    private int sum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // numberSum must already hold the round's sum when the question is created; a later change
        // is not seen here.
        sum = ((NumberSaccadeGameActivity) getActivity()).numberSum;
        List<Integer> choices = new ArrayList<>();
        choices.add(sum);
        // The wrong choices lie near the sum: for a sum of 7 the choices are 7, 5, 8 and 10.
        // Math.max keeps any choice from going below 0.
        for (int offset : new int[]{-2, 1, 3}) {
            choices.add(Math.max(sum + offset, 0));
        }
        // Shuffling moves the right answer away from the first slot, where it was added.
        Collections.shuffle(choices);
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(0xFFFFFFFF);
        page.setClickable(true);
        TextView question = new TextView(getActivity());
        question.setText(R.string.game_sum_question);
        question.setTextSize(22);
        page.addView(question);
        for (int choice : choices) {
            Button button = new Button(getActivity());
            button.setText(String.valueOf(choice));
            // The tag holds a boxed Integer, which onClick unboxes and compares with sum.
            button.setTag(choice);
            button.setOnClickListener(this);
            page.addView(button);
        }
        return page;
    }

    @Override
    public void onClick(View v) {
        LocalBroadcastManager.getInstance(getActivity())
                .sendBroadcast(new Intent("answer").putExtra("answer", (int) v.getTag() == sum));
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
