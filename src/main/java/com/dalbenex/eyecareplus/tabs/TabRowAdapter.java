/*
 * Adapter over a list of text rows, each with an optional intent; subclasses pass a list in and
 * add to rows afterwards.
 */
package com.dalbenex.eyecareplus.tabs;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of a home tab list: each shows its text, and a row with an intent opens that screen when tapped.
 */
public class TabRowAdapter extends RecyclerView.Adapter<TabRowAdapter.RowHolder> {

    /**
     * An intent of null makes the row non-tappable.
     */
    public static class Row {
        public final CharSequence text;
        public final Intent intent;

        public Row(CharSequence text, Intent intent) {
            this.text = text;
            this.intent = intent;
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowHolder(View view) {
            super(view);
            // text1 is the one TextView in the platform layout inflated by onCreateViewHolder.
            textView = view.findViewById(android.R.id.text1);
        }
    }

    /**
     * The constructor stores the list reference as given, so rows added to it later appear once
     * the list is bound.
     */
    public final List<Row> rows;

    public TabRowAdapter(List<Row> rows) {
        this.rows = rows;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Row row = rows.get(position);
        holder.textView.setText(row.text);
        // Binding null clears a listener left on a recycled holder, so a non-tappable row never
        // opens an earlier row's screen.
        holder.itemView.setOnClickListener(row.intent == null ? null : v -> v.getContext().startActivity(row.intent));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
