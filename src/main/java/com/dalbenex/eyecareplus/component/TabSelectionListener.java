package com.dalbenex.eyecareplus.component;

/**
 * Hears which tab was chosen.
 */
public interface TabSelectionListener {
    void onTabSelected(int position);
}
