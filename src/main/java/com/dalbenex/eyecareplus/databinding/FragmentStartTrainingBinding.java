/*
 * Binds the views of the start-training layout to typed, final fields, so callers can reach each
 * one without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind; bind can also be called directly on a root that is already inflated. bind resolves every
 * required child by ID, wraps the loader sub-layout in its own binding, and only then runs the
 * private constructor. If any ID is absent it throws instead of returning a partly filled object.
 * An instance holds no mutable state after construction.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Every public field is final and set once in the constructor, so an instance built by bind has
 * all twenty-one child references filled.
 */
public final class FragmentStartTrainingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout rather than
   * the plain View the interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardActivate;

  @NonNull
  public final MaterialCardView cardGoGold;

  @NonNull
  public final MaterialCardView cardStartWorkout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Holds the nested binding built from the view with ID layout_loading, not that view itself.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  @NonNull
  public final ImageView lvWorkout;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvAdsRemaining;

  @NonNull
  public final TextView tvCapReached;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvGoGold;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvHeartsError;

  @NonNull
  public final TextView tvProTip;

  @NonNull
  public final TextView tvProTipGetHearts;

  @NonNull
  public final TextView tvStartWorkout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWillBeActive;

  /**
   * Parameter order differs from field declaration order: tvFreeTrial follows tvActivate here, and
   * tvAdsRemaining and tvCapReached come last. The call in bind must match this order exactly, and
   * since most parameters share the TextView type, a swap would still compile and quietly mislabel
   * views.
   */
  private FragmentStartTrainingBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardActivate, @NonNull MaterialCardView cardGoGold,
      @NonNull MaterialCardView cardStartWorkout, @NonNull ImageView imgClose,
      @NonNull ImageView imgCrown, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutLoaderBinding layoutLoading, @NonNull ImageView lvWorkout,
      @NonNull Space space, @NonNull TextView tvActivate, @NonNull TextView tvFreeTrial,
      @NonNull TextView tvGoGold, @NonNull TextView tvHeart, @NonNull TextView tvHeartsError,
      @NonNull TextView tvProTip, @NonNull TextView tvProTipGetHearts,
      @NonNull TextView tvStartWorkout, @NonNull TextView tvTitle,
      @NonNull TextView tvWillBeActive, @NonNull TextView tvAdsRemaining,
      @NonNull TextView tvCapReached) {
    this.rootView = rootView;
    this.cardActivate = cardActivate;
    this.cardGoGold = cardGoGold;
    this.cardStartWorkout = cardStartWorkout;
    this.imgClose = imgClose;
    this.imgCrown = imgCrown;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.lvWorkout = lvWorkout;
    this.space = space;
    this.tvActivate = tvActivate;
    this.tvFreeTrial = tvFreeTrial;
    this.tvGoGold = tvGoGold;
    this.tvHeart = tvHeart;
    this.tvHeartsError = tvHeartsError;
    this.tvProTip = tvProTip;
    this.tvProTipGetHearts = tvProTipGetHearts;
    this.tvStartWorkout = tvStartWorkout;
    this.tvTitle = tvTitle;
    this.tvWillBeActive = tvWillBeActive;
    this.tvAdsRemaining = tvAdsRemaining;
    this.tvCapReached = tvCapReached;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentStartTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentStartTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout root itself and not
    // the parent. Parent is still used to derive layout parameters, and attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_start_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception comes only after the
    // root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStartTrainingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, and id always
    // holds the ID of the lookup that just ran. For example, if card_activate is found but
    // card_go_gold is not, the break leaves id equal to R.id.card_go_gold.
    missingId: {
      id = R.id.card_activate;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID. The result is cast to the declared type on assignment, so a view of another class
      // with this ID throws ClassCastException instead of taking the break.
      MaterialCardView cardActivate = ViewBindings.findChildViewById(rootView, id);
      if (cardActivate == null) {
        break missingId;
      }

      id = R.id.card_go_gold;
      MaterialCardView cardGoGold = ViewBindings.findChildViewById(rootView, id);
      if (cardGoGold == null) {
        break missingId;
      }

      id = R.id.card_start_workout;
      MaterialCardView cardStartWorkout = ViewBindings.findChildViewById(rootView, id);
      if (cardStartWorkout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Looked up as a plain View because it is only used as input to the nested binding below.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind never receives null.
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.lv_workout;
      ImageView lvWorkout = ViewBindings.findChildViewById(rootView, id);
      if (lvWorkout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      TextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_go_gold;
      TextView tvGoGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGold == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_hearts_error;
      TextView tvHeartsError = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsError == null) {
        break missingId;
      }

      id = R.id.tv_pro_tip;
      TextView tvProTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProTip == null) {
        break missingId;
      }

      id = R.id.tv_pro_tip_get_hearts;
      TextView tvProTipGetHearts = ViewBindings.findChildViewById(rootView, id);
      if (tvProTipGetHearts == null) {
        break missingId;
      }

      id = R.id.tv_start_workout;
      TextView tvStartWorkout = ViewBindings.findChildViewById(rootView, id);
      if (tvStartWorkout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_will_be_active;
      TextView tvWillBeActive = ViewBindings.findChildViewById(rootView, id);
      if (tvWillBeActive == null) {
        break missingId;
      }

      id = R.id.tv_ads_remaining;
      TextView tvAdsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsRemaining == null) {
        break missingId;
      }

      id = R.id.tv_cap_reached;
      TextView tvCapReached = ViewBindings.findChildViewById(rootView, id);
      if (tvCapReached == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root cast requires the layout's top-level view
      // to be a FrameLayout; otherwise ClassCastException is thrown here.
      return new FragmentStartTrainingBinding((FrameLayout) rootView, cardActivate, cardGoGold,
          cardStartWorkout, imgClose, imgCrown, layoutContent, binding_layoutLoading, lvWorkout,
          space, tvActivate, tvFreeTrial, tvGoGold, tvHeart, tvHeartsError, tvProTip,
          tvProTipGetHearts, tvStartWorkout, tvTitle, tvWillBeActive, tvAdsRemaining, tvCapReached);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.dalbenex.eyecareplus:id/tv_heart, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
