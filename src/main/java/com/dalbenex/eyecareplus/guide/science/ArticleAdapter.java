/*
 * Shows exactly one row from question_answer_item. Its two text views are filled from AppConfig by
 * keys derived once in the constructor. The question and answer views of that layout are reused
 * here as title and body.
 */
package com.dalbenex.eyecareplus.guide.science;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.Article;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.Locale;

/**
 * The article's text: its title over its description, read from the strings
 * science_article_<name>_title and science_article_<name>_short_desc.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    private final DescriptionActivity activity;
    private final String key;

    public ArticleAdapter(DescriptionActivity activity, Article article, String articleName) {
        this.activity = activity;
        // Locale.ROOT keeps the lower-casing independent of the device language; a Turkish locale
        // would turn "I" into a dotless i and miss the key. For example, "DRY_EYE" gives
        // science_article_dry_eye.
        this.key = "science_article_" + articleName.toLowerCase(Locale.ROOT);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.question_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The lookups run on every bind, so the text follows AppConfig's current strings.
        holder.title.setText(AppConfig.getInstance().getString(key + "_title"));
        holder.text.setText(AppConfig.getInstance().getString(key + "_short_desc"));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so position is never needed when binding.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.questionText);
            text = itemView.findViewById(R.id.answerText);
        }
    }
}
