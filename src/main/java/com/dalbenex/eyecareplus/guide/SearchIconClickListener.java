package com.dalbenex.eyecareplus.guide;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens search in the toolbar: the title and the search icon give way to the search field and its
 * clear icon, and the keyboard comes up.
 */
public class SearchIconClickListener implements View.OnClickListener {

    private final View title;
    private final EditText searchInput;
    private final View clearIcon;
    private final InputMethodManager inputMethodManager;

    public SearchIconClickListener(View title, EditText searchInput, View clearIcon, InputMethodManager inputMethodManager) {
        this.title = title;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View searchIcon) {
        searchIcon.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        searchInput.setVisibility(View.VISIBLE);
        clearIcon.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
