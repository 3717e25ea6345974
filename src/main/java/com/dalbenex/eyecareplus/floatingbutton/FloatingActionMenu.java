/*
 * A single opened flag drives the menu: toggle flips it, shows or hides every child except the
 * menu button, plays the optional icon AnimatorSet and then tells the listener. close and
 * hideMenuButton go through toggle only while the menu is open, so the listener hears only real
 * changes.
 */
package com.dalbenex.eyecareplus.floatingbutton;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A floating menu: a round menu button that opens and closes the action buttons laid out inside
 * the menu. The toggle listener hears every change; when set so, a touch outside the buttons
 * closes an open menu.
 */
public class FloatingActionMenu extends FrameLayout {

    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }

    private final ImageView menuButton;
    private boolean opened;
    private boolean closedOnTouchOutside;
    private OnMenuToggleListener toggleListener;
    private AnimatorSet iconToggleSet;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuButton = new ImageView(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        // A click on the menu button toggles the menu with animation, in whichever direction the
        // current state calls for.
        menuButton.setOnClickListener(v -> toggle(true));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The button is added only after inflation, so children declared in XML already exist, and
        // showItems(false) hides them all; the menu therefore starts closed.
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        showItems(false);
    }

    private void showItems(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The menu button is left out here, so it stays visible while the items come and go.
            if (child != menuButton) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggle(boolean animate) {
        opened = !opened;
        showItems(opened);
        // The same AnimatorSet is replayed on both opening and closing.
        if (animate && iconToggleSet != null) {
            iconToggleSet.start();
        }
        if (toggleListener != null) {
            toggleListener.onMenuToggle(opened);
        }
    }

    public void close(boolean animate) {
        if (opened) {
            toggle(animate);
        }
    }

    public void hideMenuButton(boolean animate) {
        close(animate);
        menuButton.setVisibility(GONE);
    }

    public void showMenuButton(boolean animate) {
        menuButton.setVisibility(VISIBLE);
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        toggleListener = listener;
    }

    public ImageView getMenuIconView() {
        return menuButton;
    }

    public void setIconToggleAnimatorSet(AnimatorSet set) {
        iconToggleSet = set;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs only for touches that no child consumed. Returning true for ACTION_DOWN closes
        // the menu and makes the rest of that gesture come to this view rather than passing
        // through.
        if (opened && closedOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
            close(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
