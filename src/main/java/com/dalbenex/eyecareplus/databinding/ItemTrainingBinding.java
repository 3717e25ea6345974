/*
 * Binds the eight child views of R.layout.item_training, four images and four text views, to typed
 * final fields. inflate builds the view tree and hands its root to bind, which searches for each
 * child by ID in a set order. The first missing child stops the search, and its resource name is
 * reported in a NullPointerException. A successful bind fills every field once through the private
 * constructor.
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

/**
 * Holds references to views only; it does not set their content or listeners.
 */
public final class ItemTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCharacter;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgHeartActivate;

  /**
   * A plain ImageView; any meaning of its visibility is set by callers.
   */
  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeartsActive;

  @NonNull
  public final TextView tvHowTo;

  @NonNull
  public final TextView tvName;

  private ItemTrainingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCharacter,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgHeartActivate,
      @NonNull ImageView lockIv, @NonNull TextView tvDescription, @NonNull TextView tvHeartsActive,
      @NonNull TextView tvHowTo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCharacter = imgCharacter;
    this.imgFavorite = imgFavorite;
    this.imgHeartActivate = imgHeartActivate;
    this.lockIv = lockIv;
    this.tvDescription = tvDescription;
    this.tvHeartsActive = tvHeartsActive;
    this.tvHowTo = tvHowTo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only its own layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it,
    // so the result is the layout root in every case.
    View root = inflater.inflate(R.layout.item_training, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingBinding bind(@NonNull View rootView) {
    // Reset before each lookup; on a break it is the ID of the child that was not found.
    int id;
    missingId: {
      id = R.id.img_character;
      // findChildViewById looks among the views under rootView, so the root's own ID is never
      // matched.
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_heart_activate;
      ImageView imgHeartActivate = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartActivate == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_hearts_active;
      TextView tvHeartsActive = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsActive == null) {
        break missingId;
      }

      id = R.id.tv_how_to;
      TextView tvHowTo = ViewBindings.findChildViewById(rootView, id);
      if (tvHowTo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All eight children exist; the cast of the root happens only now, so a non-ConstraintLayout
      // root fails here rather than before the lookups.
      return new ItemTrainingBinding((ConstraintLayout) rootView, imgCharacter, imgFavorite,
          imgHeartActivate, lockIv, tvDescription, tvHeartsActive, tvHowTo, tvName);
    }
    // For example, if lock_iv is absent, three lookups succeed, the fourth breaks, and the message
    // gives the full resource name of R.id.lock_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
