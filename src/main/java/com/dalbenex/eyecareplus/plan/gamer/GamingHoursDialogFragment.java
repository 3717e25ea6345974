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

/**
 * Bottom sheet with three hour buttons and a close icon. The binding is non-null only between
 * onCreateView and onDestroyView.
 */
public final class GamingHoursDialogFragment extends BaseBottomSheet {
    public GamingHoursBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released. Any later access
        // then fails the checkNotNull in onViewCreated.
        this.binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                                   Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_fragment_gaming_hours, viewGroup, false);
        // i always holds the ID being looked up, so the exception below names the first view that
        // is missing.
        int i = R.id.btn_hours1;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_hours1);
        if (materialButton != null) {
            i = R.id.btn_hours2;
            Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_hours2);
            if (button != null) {
                i = R.id.btn_hours3;
                Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_hours3);
                if (button2 != null) {
                    i = R.id.img_close;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_close);
                    if (imageView != null) {
                        i = R.id.tv_description;
                        // The description and title are only checked for presence. They are not
                        // kept in the binding.
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_description)) != null) {
                            i = R.id.tv_title;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                GamingHoursBinding gamingHoursBinding = new GamingHoursBinding(constraintLayout, materialButton, button, button2, imageView);
                                this.binding = gamingHoursBinding;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent. The message gives the resource name of i.
        throw new NullPointerException("Missing required view with ID: "
                .concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        GamingHoursBinding gamingHoursBinding = this.binding;
        // onCreateView runs before this and sets the binding, so it is non-null here.
        Intrinsics.checkNotNull(gamingHoursBinding);
        MaterialButton materialButton = gamingHoursBinding.btnHours1;
        // The second argument tells the listener which target was tapped: 0 to 2 are the hour
        // buttons in order, and 3 is close.
        materialButton.setOnClickListener(new HoursClickListener(this, 0));
        GamingHoursBinding gamingHoursBinding2 = this.binding;
        Intrinsics.checkNotNull(gamingHoursBinding2);
        Button button = gamingHoursBinding2.btnHours2;
        button.setOnClickListener(new HoursClickListener(this, 1));
        GamingHoursBinding gamingHoursBinding3 = this.binding;
        Intrinsics.checkNotNull(gamingHoursBinding3);
        Button button2 = gamingHoursBinding3.btnHours3;
        button2.setOnClickListener(new HoursClickListener(this, 2));
        GamingHoursBinding gamingHoursBinding4 = this.binding;
        Intrinsics.checkNotNull(gamingHoursBinding4);
        ImageView imageView = gamingHoursBinding4.imgClose;
        imageView.setOnClickListener(new HoursClickListener(this, 3));
    }
}
