package com.dalbenex.eyecareplus.activity.adapters;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbenex.eyecareplus.activity.CommitmentActivity;
import com.dalbenex.eyecareplus.util.FontManager;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of a value list dialog. A tap picks the row's value and closes the dialog: either a
 * text value handed to a listener, or a daily goal that the commitment screen takes over.
 */
public class ValueListAdapter extends ArrayAdapter<Object> {

    /** The daily goals (health points) the commitment screen offers. */
    private static final List<Object> COMMITMENTS = Arrays.asList(50, 100, 200, 300, 400, 500, 600);

    public final List<?> values;
    private final Object selected;

    public ValueListAdapter(Dialog dialog, ValueSelectedListener callback, List<String> values, String selected) {
        this(dialog, values, selected, v -> callback.onValueSelected((String) v));
    }

    public ValueListAdapter(CommitmentActivity activity, int commitment) {
        this(activity.valueDialog, COMMITMENTS, commitment, v -> {
            activity.commitment = (Integer) v;
            activity.refreshLabels();
        });
    }

    private ValueListAdapter(Dialog dialog, List<?> values, Object selected, ValuePick pick) {
        super(dialog.getContext(), android.R.layout.simple_list_item_1, (List<Object>) values);
        this.values = values;
        this.selected = selected;
        this.dialog = dialog;
        this.pick = pick;
    }

    private interface ValuePick {
        void onPick(Object value);
    }

    private final Dialog dialog;
    private final ValuePick pick;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        FontManager fonts = FontManager.getInstance();
        row.setTypeface(values.get(position).equals(selected) ? fonts.getBoldTypeface() : fonts.getRegularTypeface(), Typeface.NORMAL);
        row.setOnClickListener(v -> {
            pick.onPick(values.get(position));
            dialog.dismiss();
        });
        return row;
    }
}
