/*
 * Handles a tap on one answer option of a question page. The first tap locks the page, leaves only
 * this option selected, plays a short press-in scale and then runs a follow-up action carrying the
 * option and its index.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dalbenex.eyecareplus.screening.presentation.check.QuestionPageFragment;

public final class QuestionOptionClickListener implements View.OnClickListener {
    public final QuestionPageFragment fragment;
    public final View view;
    public final int index;
    public final QuestionOption option;

    public QuestionOptionClickListener(QuestionPageFragment fragment, View item,
                                QuestionOption option, int index) {
        this.fragment = fragment;
        view = item;
        this.option = option;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        QuestionPageFragment fragment = this.fragment;
        // The answered flag lives on the fragment and is shared by every option's listener, so
        // only the first tap on the page counts.
        if (!fragment.answered) {
            fragment.answered = true;
            QuestionPageBinding binding = (QuestionPageBinding) fragment.binding;
            RuntimeChecks.checkNotNull(binding);
            ViewGroup optionContainer = binding.optionsContainer;
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                optionContainer.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            FragmentTask onSelected = new FragmentTask(QuestionOptionClickListener.this.fragment, index, 1, option);
            // The option scales to 93% over 90 ms, and the follow-up action runs when the
            // animation ends.
            view.animate().scaleX(0.93f).scaleY(0.93f).setDuration(90)
                    .withEndAction(new ViewEndAction(view, 11, QuestionOptionClickListener.this.fragment, onSelected)).start();
        }
    }
}
