/*
 * Binds the fragment_favorites_info layout, a ConstraintLayout root with four required children,
 * to final fields. inflate builds the tree and hands its root to bind. bind looks each child up in
 * a fixed order and throws with the first missing view's resource name, so a returned binding
 * holds no nulls.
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

public final class FragmentFavoritesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoGold;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, after all four lookups succeed.
   */
  private FragmentFavoritesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoGold, @NonNull ImageView imgClose, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoGold = btnGoGold;
    this.imgClose = imgClose;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout parameters; the addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_favorites_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw, with
    // id still set to the lookup that failed. For example, a missing tv_subtitle stops the checks
    // there, and tv_title is never looked up.
    missingId: {
      id = R.id.btn_go_gold;
      MaterialButton btnGoGold = ViewBindings.findChildViewById(rootView, id);
      if (btnGoGold == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FragmentFavoritesInfoBinding((ConstraintLayout) rootView, btnGoGold, imgClose,
          tvSubtitle, tvTitle);
    }
    // Turns the failed numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
