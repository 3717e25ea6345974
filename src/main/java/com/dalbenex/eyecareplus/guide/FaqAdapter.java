/*
 * Shows FAQ entries as rows, each with the question above its answer, both rendered from HTML. The
 * adapter keeps the full list and a shown list. faqFilter builds the matching subset off the main
 * thread. It then replaces the shown list and redraws all rows. The binding and the count both
 * read only the shown list.
 */
package com.dalbenex.eyecareplus.guide;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.FAQ;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ rows, question over answer. faqFilter keeps the entries whose question or answer contains
 * the search text, ignoring case; an empty text keeps all.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    private final Context context;
    /**
     * The full list, which every search runs against, so clearing the search brings back all the
     * entries.
     */
    private final List<? extends FAQ> faqs;
    /**
     * The rows currently displayed; at first this is the same list as faqs, and each filter result
     * replaces it.
     */
    private List<? extends FAQ> shown;

    public final Filter faqFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The search text is matched with contains, which is true for an empty string, so an
            // empty search keeps every entry.
            String text = constraint.toString().toLowerCase();
            List<FAQ> matches = new ArrayList<>();
            for (FAQ faq : faqs) {
                // The match runs on the raw question and answer strings, so text inside HTML
                // markup can also match.
                if (faq.getQuestion().toLowerCase().contains(text) || faq.getAnswer().toLowerCase().contains(text)) {
                    matches.add(faq);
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
            // Filter calls publishResults on the main thread, so the shown list is swapped and
            // redrawn there.
            shown = (List<FAQ>) results.values;
            notifyDataSetChanged();
        }
    };

    public FaqAdapter(Context context, List<? extends FAQ> faqs) {
        this.context = context;
        this.faqs = faqs;
        this.shown = faqs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.question_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FAQ faq = shown.get(position);
        // Html.fromHtml turns the stored markup into styled text for display.
        holder.question.setText(Html.fromHtml(faq.getQuestion()));
        holder.answer.setText(Html.fromHtml(faq.getAnswer()));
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
