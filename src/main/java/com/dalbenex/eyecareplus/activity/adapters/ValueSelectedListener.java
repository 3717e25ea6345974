package com.dalbenex.eyecareplus.activity.adapters;

/**
 * Told which value the user picked in a value list dialog.
 */
public interface ValueSelectedListener {
    void onValueSelected(String value);
}
