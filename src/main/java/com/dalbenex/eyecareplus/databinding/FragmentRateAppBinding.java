/*
 * Binds the views of R.layout.fragment_rate_app: a rate button, a close image and two text views
 * under a ConstraintLayout root. The inflate overloads only create the view tree and pass it to
 * bind. Bind looks up the four views in a fixed order and stops at the first one that is absent,
 * reporting its resource name in a NullPointerException. When all four are found, it passes them
 * to the private constructor.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRateApp;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvRateSubtitle;

  @NonNull
  public final TextView tvRateTitle;

  /**
   * Only bind reaches this constructor, so every field is non-null once an instance exists. The
   * two TextView parameters are matched by position, and swapping them at the call would still
   * compile.
   */
  private FragmentRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRateApp, @NonNull ImageView imgClose,
      @NonNull TextView tvRateSubtitle, @NonNull TextView tvRateTitle) {
    this.rootView = rootView;
    this.btnRateApp = btnRateApp;
    this.imgClose = imgClose;
    this.tvRateSubtitle = tvRateSubtitle;
    this.tvRateTitle = tvRateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get LayoutParams suited to that
    // parent, while the returned view stays the layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_rate_app;
      // The generic lookup casts to the declared type unchecked, so if btn_rate_app were not a
      // MaterialButton the failure would be a ClassCastException on this assignment, not the
      // missing-view path.
      MaterialButton btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_rate_subtitle;
      TextView tvRateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      return new FragmentRateAppBinding((ConstraintLayout) rootView, btnRateApp, imgClose,
          tvRateSubtitle, tvRateTitle);
    }
    // Because the lookups run in a fixed order, only the first absent view is named: with both
    // img_close and tv_rate_title missing, the message names img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
