package com.dalbenex.eyecareplus.tabs;

/**
 * A home screen that can switch its pager to a tab.
 */
public interface TabSelector {
    void selectTab(int position);
}
