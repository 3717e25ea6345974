/*
 * Binds the views of R.layout.item_paywall_option to typed final fields. inflate builds the view
 * tree and passes its root to bind, which looks up six child views by ID in a fixed order and
 * keeps them. The first view that cannot be found stops the lookups and is reported by its
 * resource name in a NullPointerException. Callers then use the public fields for the children and
 * getRoot for the top view.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class ItemPaywallOptionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns this
   * field unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final ImageView discountIv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private ItemPaywallOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIv, @NonNull LinearLayout discountContainer,
      @NonNull ImageView discountIv, @NonNull TextView discountTv, @NonNull TextView subtitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.discountContainer = discountContainer;
    this.discountIv = discountIv;
    this.discountTv = discountTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to addView below
    // so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_paywall_option, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallOptionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.check_iv;
      // findChildViewById searches the views below rootView, not rootView itself.
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.discount_container;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discount_iv;
      ImageView discountIv = ViewBindings.findChildViewById(rootView, id);
      if (discountIv == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong class throws
      // ClassCastException at this point.
      return new ItemPaywallOptionBinding((ConstraintLayout) rootView, checkIv, discountContainer,
          discountIv, discountTv, subtitleTv, titleTv);
    }
    // For example, if discount_tv is absent, the first three lookups succeed, id is left as
    // R.id.discount_tv, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
