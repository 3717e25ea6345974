package com.dalbenex.eyecareplus.test;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.test.contrast.TestActivityContrast;
import com.dalbenex.eyecareplus.test.visualacuity.TestActivityVisual;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Asks which symbol was shown: the symbol and three others of its chart, in random order (a
 * picture chart's choices carry their "type_name_answer" pictures). The choice goes to the test
 * as the local broadcast "answer" (true when it was the symbol shown), and the fragment removes
 * itself.
 */
public class InstructionFragment extends Fragment {

    public static final int CHOICES = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Optotype shown = getActivity() instanceof TestActivityVisual
                ? ((TestActivityVisual) getActivity()).currentItem
                : ((TestActivityContrast) getActivity()).currentItem;
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);

        TextView questionView = new TextView(getActivity());
        questionView.setText(((BaseTestActivity) getActivity()).question);
        layout.addView(questionView);

        ArrayList<String> others = new ArrayList<>(Arrays.asList(
                getResources().getStringArray(ConfigLoader.valuesOf(shown.type))));
        others.remove(shown.name);
        Collections.shuffle(others);
        ArrayList<String> choices = new ArrayList<>(others.subList(0, Math.min(CHOICES - 1, others.size())));
        choices.add(shown.name);
        Collections.shuffle(choices);
        for (final String choice : choices) {
            Button button = new Button(getActivity());
            button.setText(choice);
            // A picture chart shows each choice with its answer picture, when there is one.
            button.setCompoundDrawablesWithIntrinsicBounds(getResources().getIdentifier(
                    shown.type + "_" + choice + "_answer", "drawable", getActivity().getPackageName()), 0, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().beginTransaction().remove(InstructionFragment.this).commit();
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                            new Intent("answer").putExtra("answer", choice.equals(shown.name)));
                }
            });
            layout.addView(button);
        }
        return layout;
    }
}
