package com.dalbenex.eyecareplus.guide.askdoctor;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.Advice;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor's answers, question over answer. adviceFilter keeps the entries whose question or
 * answer contains the search text, ignoring case; an empty text keeps all.
 */
public class AdviceAdapter extends RecyclerView.Adapter<AdviceAdapter.ViewHolder> {

    private final QAActivity activity;
    private final List<Advice> advices;
    private List<Advice> shown;

    public final Filter adviceFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String text = constraint.toString().toLowerCase();
            List<Advice> matches = new ArrayList<>();
            for (Advice advice : advices) {
                if (advice.getQuestion().toLowerCase().contains(text) || advice.getAnswer().toLowerCase().contains(text)) {
                    matches.add(advice);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shown = (List<Advice>) results.values;
            notifyDataSetChanged();
        }
    };

    public AdviceAdapter(QAActivity activity, List<Advice> advices) {
        this.activity = activity;
        this.advices = advices;
        this.shown = advices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.question_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Advice advice = shown.get(position);
        holder.question.setText(Html.fromHtml(advice.getQuestion()));
        holder.answer.setText(Html.fromHtml(advice.getAnswer()));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        ViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.questionText);
            answer = itemView.findViewById(R.id.answerText);
        }
    }
}
