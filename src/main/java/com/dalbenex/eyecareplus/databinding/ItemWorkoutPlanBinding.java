/*
 * Binds the eight child views of R.layout.item_workout_plan, including a card, three images, a
 * spacer and three text views. inflate builds the view tree from the layout and passes its root to
 * bind, which looks the children up by ID in a fixed order. The first one not found ends the
 * lookups with a NullPointerException naming its resource. Every field set through the private
 * constructor is then non-null and final.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemWorkoutPlanBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgItemWorkoutPlan;

  /**
   * A child found by ID below the root, not the root itself; the root is the ConstraintLayout held
   * in rootView.
   */
  @NonNull
  public final MaterialCardView itemCardRoot;

  /**
   * A Space is bound like the other views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemWorkoutPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCheck, @NonNull ImageView imgGold,
      @NonNull ImageView imgItemWorkoutPlan, @NonNull MaterialCardView itemCardRoot,
      @NonNull Space space, @NonNull TextView tvCurrentPlan, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgGold = imgGold;
    this.imgItemWorkoutPlan = imgItemWorkoutPlan;
    this.itemCardRoot = itemCardRoot;
    this.space = space;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_workout_plan, parent, false);
    // With true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutPlanBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_gold;
      ImageView imgGold = ViewBindings.findChildViewById(rootView, id);
      if (imgGold == null) {
        break missingId;
      }

      id = R.id.img_item_workout_plan;
      ImageView imgItemWorkoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgItemWorkoutPlan == null) {
        break missingId;
      }

      id = R.id.item_card_root;
      // findChildViewById searches under rootView, so this card must be a descendant of the root
      // to be found.
      MaterialCardView itemCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemCardRoot == null) {
        break missingId;
      }

      id = R.id.space;
      // The order of lookups only decides which missing view is reported when several are absent.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_current_plan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All children found; the root is cast now, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemWorkoutPlanBinding((ConstraintLayout) rootView, imgCheck, imgGold,
          imgItemWorkoutPlan, itemCardRoot, space, tvCurrentPlan, tvDescription, tvTitle);
    }
    // For example, with item_card_root and tv_title both missing, the fourth lookup breaks first
    // and only item_card_root is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
