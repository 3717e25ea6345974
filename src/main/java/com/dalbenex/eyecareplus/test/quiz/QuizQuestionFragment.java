package com.dalbenex.eyecareplus.test.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.QuizQuestion;

/**
 * One quiz question and its options. The first option tapped is the answer: it counts when it is
 * the question's answer, and the quiz moves to the next page, or to its result after the last
 * question.
 */
public class QuizQuestionFragment extends Fragment {

    public int position;
    public QuizQuestion question;
    public AppItem appItem;
    private boolean answered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getActivity());
        text.setText(question.getQuestion());
        layout.addView(text);
        for (final String option : question.getOptions()) {
            Button button = new Button(getActivity());
            button.setText(option);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answered) {
                        return;
                    }
                    answered = true;
                    QuizTestActivity quiz = (QuizTestActivity) getActivity();
                    quiz.recordAnswer(option.equals(question.getAnswer()) ? 1 : 0);
                    if (quiz.answeredCount == quiz.questionCount) {
                        quiz.showResult();
                    } else {
                        quiz.advancePageFrom(position);
                    }
                }
            });
            layout.addView(button);
        }
        return layout;
    }
}
