/*
 * Gives typed, direct references to the views of the fragment_free_gold layout, so callers do not
 * have to look views up by id again. An instance is made only through inflate or bind. inflate
 * builds the layout and passes its root to bind, which finds each of the seven child views by id
 * and hands them to the private constructor. Nothing beyond these final references is stored, and
 * a missing view stops construction with an exception naming that view's id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFreeGoldBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot. bind casts whatever view it
   * receives to ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnInstagram;

  @NonNull
  public final MaterialButton btnPlayMarket;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutConnectWith;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LottieAnimationView viewHandAnimation;

  /**
   * Private, so each instance comes from bind after every argument has been checked for null.
   */
  private FragmentFreeGoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInstagram, @NonNull MaterialButton btnPlayMarket,
      @NonNull ImageView imgClose, @NonNull LinearLayout layoutConnectWith,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull LottieAnimationView viewHandAnimation) {
    this.rootView = rootView;
    this.btnInstagram = btnInstagram;
    this.btnPlayMarket = btnPlayMarket;
    this.imgClose = imgClose;
    this.layoutConnectWith = layoutConnectWith;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewHandAnimation = viewHandAnimation;
  }

  /**
   * Narrows ViewBinding's return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params that
    // fit parent without adding it; addView then does the adding. With attachToParent true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_free_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeGoldBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id at the
    // first view not found. When several views are missing, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.btn_instagram;
      MaterialButton btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_play_market;
      MaterialButton btnPlayMarket = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMarket == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_connect_with;
      LinearLayout layoutConnectWith = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectWith == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_hand_animation;
      LottieAnimationView viewHandAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewHandAnimation == null) {
        break missingId;
      }

      return new FragmentFreeGoldBinding((ConstraintLayout) rootView, btnInstagram, btnPlayMarket,
          imgClose, layoutConnectWith, tvSubtitle, tvTitle, viewHandAnimation);
    }
    // getResourceName turns the numeric id into its resource name, so a missing close image is
    // reported as the img_close entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
