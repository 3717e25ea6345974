package com.dalbenex.eyecareplus.game.gp;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.R;

/**
 * Asks the colour of the round's last rectangle, with the four colours the rounds use on the
 * answer buttons. The pick goes out as an "answer" broadcast (true when right) and the question
 * closes.
 */
public class ResultFragment extends Fragment implements View.OnClickListener {

    private static final int[] BUTTONS = {R.id.newanswerBtn1, R.id.newanswerBtn2, R.id.newanswerBtn3, R.id.newanswerBtn4};
    private static final int[] COLORS = {0xffffeb3b, 0xff2196f3, 0xfff44336, 0xff4caf50};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.answers_new, container, false);
        page.setBackgroundColor(Color.WHITE);
        ((TextView) page.findViewById(R.id.newquestionText)).setText("what color was the last rectangle?");
        page.findViewById(R.id.newanswerBtn5).setVisibility(View.GONE);
        page.findViewById(R.id.controls).setVisibility(View.GONE);
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = page.findViewById(BUTTONS[i]);
            button.setText("");
            button.setBackgroundColor(COLORS[i]);
            button.setOnClickListener(this);
        }
        return page;
    }

    @Override
    public void onClick(View v) {
        GrowingPatternsGameActivity game = (GrowingPatternsGameActivity) getActivity();
        // The buttons keep the ColorDrawable that setBackgroundColor gave them.
        int color = ((ColorDrawable) v.getBackground()).getColor();
        LocalBroadcastManager.getInstance(game)
                .sendBroadcast(new Intent("answer").putExtra("answer", color == game.colors[game.gridCols % 2]));
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
