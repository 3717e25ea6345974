/*
 * Binds the intro card shown in a feed. A ConstraintLayout root holds a Group, two images, three
 * Lottie animation views, and four text views for title, name, description and how-to text. Either
 * inflate overload builds the tree from R.layout.item_feed_intro and passes the root to bind. bind
 * resolves ten child ids in a fixed order and constructs the binding only after all of them are
 * found. Callers then reach every view through the public final fields instead of repeated
 * lookups, and getRoot returns the card itself for adding to a container.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.R;

public final class ItemFeedIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references, so changing its visibility also changes those views.
   */
  @NonNull
  public final Group groupTraining;

  @NonNull
  public final ImageView imgHeartActivate;

  @NonNull
  public final ImageView imgIntro;

  @NonNull
  public final LottieAnimationView lvIntro;

  @NonNull
  public final LottieAnimationView lvSwipeFilters;

  @NonNull
  public final LottieAnimationView lvSwipeUp;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHowTo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemFeedIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTraining,
      @NonNull ImageView imgHeartActivate, @NonNull ImageView imgIntro,
      @NonNull LottieAnimationView lvIntro, @NonNull LottieAnimationView lvSwipeFilters,
      @NonNull LottieAnimationView lvSwipeUp, @NonNull TextView tvDescription,
      @NonNull TextView tvHowTo, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupTraining = groupTraining;
    this.imgHeartActivate = imgHeartActivate;
    this.imgIntro = imgIntro;
    this.lvIntro = lvIntro;
    this.lvSwipeFilters = lvSwipeFilters;
    this.lvSwipeUp = lvSwipeUp;
    this.tvDescription = tvDescription;
    this.tvHowTo = tvHowTo;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied, so the caller
    // must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_training;
      // findChildViewById searches below rootView, not rootView itself, and returns null instead
      // of throwing. That null is what lets each check below jump out to the error path.
      Group groupTraining = ViewBindings.findChildViewById(rootView, id);
      if (groupTraining == null) {
        break missingId;
      }

      id = R.id.img_heart_activate;
      ImageView imgHeartActivate = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartActivate == null) {
        break missingId;
      }

      id = R.id.img_intro;
      ImageView imgIntro = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro == null) {
        break missingId;
      }

      id = R.id.lv_intro;
      LottieAnimationView lvIntro = ViewBindings.findChildViewById(rootView, id);
      if (lvIntro == null) {
        break missingId;
      }

      id = R.id.lv_swipe_filters;
      LottieAnimationView lvSwipeFilters = ViewBindings.findChildViewById(rootView, id);
      if (lvSwipeFilters == null) {
        break missingId;
      }

      id = R.id.lv_swipe_up;
      LottieAnimationView lvSwipeUp = ViewBindings.findChildViewById(rootView, id);
      if (lvSwipeUp == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ItemFeedIntroBinding((ConstraintLayout) rootView, groupTraining, imgHeartActivate,
          imgIntro, lvIntro, lvSwipeFilters, lvSwipeUp, tvDescription, tvHowTo, tvName, tvTitle);
    }
    // Resolving the id to its resource name makes the NullPointerException message readable, for
    // example ending in id/lv_swipe_up rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
