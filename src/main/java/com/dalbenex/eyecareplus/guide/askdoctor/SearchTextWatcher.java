/*
 * Runs the adapter's adviceFilter on the new text after every edit to the search field.
 */
package com.dalbenex.eyecareplus.guide.askdoctor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the answers as the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {

    private final QAActivity activity;

    public SearchTextWatcher(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // An edit made before the activity has an adapter is skipped, and this watcher does not
        // filter it again later.
        if (activity.adapter != null) {
            activity.adapter.adviceFilter.filter(text);
        }
    }
}
