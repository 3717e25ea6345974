/*
 * A bottom sheet that inflates the gaming-hours layout, makes sure every required child view
 * exists, and stores three hour buttons and a close icon in a binding. onCreateView fills the
 * binding, onViewCreated reads it to attach click listeners, and onDestroyView clears it. So the
 * binding is valid only between view creation and view destruction. Each of the four controls gets
 * a HoursClickListener that holds this fragment and its own integer code.
 */
package com.dalbenex.eyecareplus.plan.gamer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.ui.bottomsheet.BaseBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class GamingHoursDialogFragment extends BaseBottomSheet {
    /**
     * Non-null only while the view exists; onViewCreated depends on onCreateView having set it
     * first.
     */
    public GamingHoursBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view tree be released; any later access through
        // it would find null.
        this.binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.dialog_fragment_gaming_hours, viewGroup, false);
        // viewId always holds the ID being looked up, so the exception below names the first view
        // that is missing.
        int viewId = R.id.btn_hours1;
        MaterialButton btnHours1 = ViewBindings.findChildViewById(root, R.id.btn_hours1);
        if (btnHours1 != null) {
            viewId = R.id.btn_hours2;
            Button btnHours2 = ViewBindings.findChildViewById(root, R.id.btn_hours2);
            if (btnHours2 != null) {
                viewId = R.id.btn_hours3;
                Button btnHours3 = ViewBindings.findChildViewById(root, R.id.btn_hours3);
                if (btnHours3 != null) {
                    viewId = R.id.img_close;
                    ImageView imgClose = ViewBindings.findChildViewById(root, R.id.img_close);
                    if (imgClose != null) {
                        viewId = R.id.tv_description;
                        // The description and title views are only checked for presence; the
                        // binding does not keep them.
                        if (((TextView) ViewBindings.findChildViewById(root, R.id.tv_description)) != null) {
                            viewId = R.id.tv_title;
                            if (((TextView) ViewBindings.findChildViewById(root, R.id.tv_title)) != null) {
                                // Assumes the layout's root element is a ConstraintLayout; any
                                // other root type fails here with a ClassCastException.
                                ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                this.binding = new GamingHoursBinding(constraintLayout, btnHours1, btnHours2, btnHours3, imgClose);
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent. The message gives the resource name of
        // viewId.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Throws if the binding is null, which happens when onCreateView did not build it for this
        // view.
        Intrinsics.checkNotNull(this.binding);
        // The codes are 0, 1 and 2 for the hour buttons in order and 3 for the close icon, so one
        // listener class can tell the controls apart.
        this.binding.btnHours1.setOnClickListener(new HoursClickListener(this, 0));
        Intrinsics.checkNotNull(this.binding);
        this.binding.btnHours2.setOnClickListener(new HoursClickListener(this, 1));
        Intrinsics.checkNotNull(this.binding);
        this.binding.btnHours3.setOnClickListener(new HoursClickListener(this, 2));
        Intrinsics.checkNotNull(this.binding);
        this.binding.imgClose.setOnClickListener(new HoursClickListener(this, 3));
    }
}
