/*
 * Binds the seven child views of the merge-images training layout to typed final fields so callers
 * can use them without repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks each child up by id in a fixed order and constructs the instance
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id, so no instance ever holds a null view.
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

public final class FragmentTrainingMergeImagesBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; bind casts it to ConstraintLayout, so a layout with another top
   * element would fail with a ClassCastException once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMergeIntro;

  @NonNull
  public final ImageView imgMergeLeft;

  @NonNull
  public final ImageView imgMergeRight;

  @NonNull
  public final ImageView imgMiddleDivider;

  @NonNull
  public final TextView tvMergeIntroTitle;

  @NonNull
  public final TextView tvMergeTipDescription;

  @NonNull
  public final TextView tvTip;

  private FragmentTrainingMergeImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMergeIntro, @NonNull ImageView imgMergeLeft,
      @NonNull ImageView imgMergeRight, @NonNull ImageView imgMiddleDivider,
      @NonNull TextView tvMergeIntroTitle, @NonNull TextView tvMergeTipDescription,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgMergeIntro = imgMergeIntro;
    this.imgMergeLeft = imgMergeLeft;
    this.imgMergeRight = imgMergeRight;
    this.imgMiddleDivider = imgMiddleDivider;
    this.tvMergeIntroTitle = tvMergeIntroTitle;
    this.tvMergeTipDescription = tvMergeTipDescription;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the top element get no parent to resolve
   * against.
   */
  @NonNull
  public static FragmentTrainingMergeImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingMergeImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so root is always the layout's
    // own top view while parent still supplies its layout params; attachToParent true needs a
    // non-null parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_training_merge_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingMergeImagesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the failing id; full success returns inside
    // the block and never reaches the throw.
    missingId: {
      // Order matters for errors: if img_merge_intro and tv_tip are both absent, only
      // img_merge_intro is reported.
      id = R.id.img_merge_intro;
      ImageView imgMergeIntro = ViewBindings.findChildViewById(rootView, id);
      if (imgMergeIntro == null) {
        break missingId;
      }

      id = R.id.img_merge_left;
      ImageView imgMergeLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgMergeLeft == null) {
        break missingId;
      }

      id = R.id.img_merge_right;
      ImageView imgMergeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMergeRight == null) {
        break missingId;
      }

      id = R.id.img_middle_divider;
      ImageView imgMiddleDivider = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddleDivider == null) {
        break missingId;
      }

      id = R.id.tv_merge_intro_title;
      TextView tvMergeIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeIntroTitle == null) {
        break missingId;
      }

      id = R.id.tv_merge_tip_description;
      TextView tvMergeTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeTipDescription == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentTrainingMergeImagesBinding((ConstraintLayout) rootView, imgMergeIntro,
          imgMergeLeft, imgMergeRight, imgMiddleDivider, tvMergeIntroTitle, tvMergeTipDescription,
          tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tv_tip
    // gives a message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
