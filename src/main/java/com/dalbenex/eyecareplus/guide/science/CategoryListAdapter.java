/*
 * Flattens an array of categories into one ListView list in which each category row is followed by
 * its articles' rows. A parallel list records, for every row, the category it belongs to. getView
 * reuses the recycled TextView from the platform's simple_list_item_1 layout and styles it by the
 * row's type. Labels come from AppConfig under keys built from the enum-style name() lower-cased
 * with Locale.ROOT, so the text does not depend on the device language. An empty category still
 * gets its header row.
 */
package com.dalbenex.eyecareplus.guide.science;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenex.eyecareplus.apiservice.Article;
import com.dalbenex.eyecareplus.apiservice.ArticleCategory;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each category's name, in bold, followed by the titles of its articles. A tap on an article opens
 * DescriptionActivity with the extras "article" and "category".
 */
public class CategoryListAdapter extends BaseAdapter {

    private final ScienceActivity activity;
    private final List<Object> rows = new ArrayList<>();
    /**
     * Same length and order as rows; entry i is the category of row i, the category itself for a
     * header. Example: X with articles a and b, then Y with c, gives rows X,a,b,Y,c and categories
     * X,X,X,Y,Y.
     */
    private final List<ArticleCategory> rowCategories = new ArrayList<>();

    public CategoryListAdapter(ScienceActivity activity, ArticleCategory[] categories) {
        this.activity = activity;
        for (ArticleCategory category : categories) {
            rows.add(category);
            rowCategories.add(category);
            for (Article article : category.getArticles()) {
                rows.add(article);
                rowCategories.add(category);
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may have been a header or an article, so each branch resets the typeface
        // and click state the other branch sets.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
        Object item = rows.get(position);
        if (item instanceof ArticleCategory) {
            row.setText(AppConfig.getInstance().getString("science_category_" + ((ArticleCategory) item).name().toLowerCase(Locale.ROOT)));
            row.setTypeface(null, Typeface.BOLD);
            // Clearing the listener stops a recycled article row from still opening its old
            // article.
            row.setOnClickListener(null);
            row.setClickable(false);
        } else {
            Article article = (Article) item;
            row.setText(AppConfig.getInstance().getString("science_article_" + article.name().toLowerCase(Locale.ROOT) + "_title"));
            row.setTypeface(null, Typeface.NORMAL);
            // setOnClickListener also makes the row clickable again, undoing the header branch.
            // The lambda reads rowCategories at tap time with the captured position, which gives
            // the article's owning category. putExtra accepts only Serializable or Parcelable
            // values here.
            row.setOnClickListener(v -> activity.startActivity(new Intent(activity, DescriptionActivity.class)
                    .putExtra("article", article)
                    .putExtra("category", rowCategories.get(position))));
        }
        return row;
    }
}
