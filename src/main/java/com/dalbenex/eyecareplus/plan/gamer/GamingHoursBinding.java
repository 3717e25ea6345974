/*
 * Holds direct references to the gaming-hours dialog's root layout, its three hour buttons and its
 * close image, so the dialog reaches them without looking them up. The constructor only stores the
 * views it is given, and getRoot hands back the ConstraintLayout that the dialog shows.
 */
package com.dalbenex.eyecareplus.plan.gamer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The views of R.layout.dialog_fragment_gaming_hours the dialog uses.
 */
public final class GamingHoursBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnHours1;
    public final Button btnHours2;
    public final Button btnHours3;
    public final ImageView imgClose;

    public GamingHoursBinding(ConstraintLayout rootView, MaterialButton btnHours1, Button btnHours2, Button btnHours3,
                              ImageView imgClose) {
        this.rootView = rootView;
        this.btnHours1 = btnHours1;
        this.btnHours2 = btnHours2;
        this.btnHours3 = btnHours3;
        this.imgClose = imgClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
