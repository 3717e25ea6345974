// Stand-in for FadingActionBar's FadingActionBarHelper (not served): header (with its overlay) above the content in one scroll view; the action bar background fades in as the header scrolls away.
package com.manuelpeinado.fadingactionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class FadingActionBarHelper {
    private Drawable actionBarBackground;
    private int headerLayout;
    private int contentLayout;
    private int headerOverlayLayout;
    private ActionBar actionBar;

    public FadingActionBarHelper actionBarBackground(Drawable drawable) {
        actionBarBackground = drawable;
        return this;
    }

    public FadingActionBarHelper headerLayout(int layoutResId) {
        headerLayout = layoutResId;
        return this;
    }

    public FadingActionBarHelper contentLayout(int layoutResId) {
        contentLayout = layoutResId;
        return this;
    }

    public FadingActionBarHelper headerOverlayLayout(int layoutResId) {
        headerOverlayLayout = layoutResId;
        return this;
    }

    public View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout headerBox = new FrameLayout(context);
        inflater.inflate(headerLayout, headerBox, true);
        // The overlay layout is inflated unconditionally here, so one must be set before
        // createView, while in FadingActionBar it is optional.
        inflater.inflate(headerOverlayLayout, headerBox, true);
        column.addView(headerBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflater.inflate(contentLayout, column, true);
        scrollView.addView(column);
        // Fully opaque once the header's bottom edge reaches the action bar.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (actionBar != null) {
                int range = Math.max(1, headerBox.getHeight() - actionBar.getHeight());
                setAlpha(Math.min(255, scrollY * 255 / range));
            }
        });
        return scrollView;
    }

    public void initActionBar(Activity activity) {
        actionBar = activity.getActionBar();
        setAlpha(0);
    }

    private void setAlpha(int alpha) {
        actionBarBackground.setAlpha(alpha);
        actionBar.setBackgroundDrawable(actionBarBackground);
    }
}
