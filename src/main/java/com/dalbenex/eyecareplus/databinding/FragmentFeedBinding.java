/*
 * Binds the fragment_feed layout, a FrameLayout root holding lists, cards, animations and a
 * loading overlay, to final fields. inflate builds the tree from that layout and passes the root
 * to bind. bind looks up each required child by id in a fixed order, stops at the first missing
 * one, and throws a NullPointerException carrying its resource name. The included loading layout
 * becomes a nested LayoutLoaderBinding. Every other view is stored as the widget type its field
 * declares, including SwipeableRecyclerView and TimerTextView, so a view of a different class
 * under one of these ids fails at its lookup.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.customview.SwipeableRecyclerView;
import com.dalbenex.eyecareplus.customview.TimerTextView;
import com.google.android.material.divider.MaterialDivider;

public final class FragmentFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView greetingTv;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgOfferCardClose;

  @NonNull
  public final ImageView imgUserHearts;

  @NonNull
  public final ImageView imgWorkout;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Nested binding over the include found by the layout_loading id, giving access to the loader's
   * own views.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutMyWorkoutCard;

  @NonNull
  public final LinearLayout layoutOfferCard;

  @NonNull
  public final LinearLayout layoutWorkout;

  @NonNull
  public final LottieAnimationView lvWorkout;

  @NonNull
  public final TextView messageTv;

  /**
   * Declared as SwipeableRecyclerView. The value from findChildViewById is cast on assignment, so
   * a plain RecyclerView under rv_feed throws ClassCastException inside bind instead of returning.
   */
  @NonNull
  public final SwipeableRecyclerView rvFeed;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvMyWorkout;

  @NonNull
  public final TextView tvOfferCardLine;

  @NonNull
  public final TextView tvOfferCardTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserHearts;

  /**
   * Declared as TimerTextView, so the view under tv_workout_timer must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final TimerTextView tvWorkoutTimer;

  /**
   * Stores each reference exactly as given, with no checks of its own. bind calls it only after
   * every lookup has returned non-null.
   */
  public FragmentFeedBinding(@NonNull FrameLayout rootView, @NonNull TextView greetingTv,
      @NonNull ImageView imgCrown, @NonNull ImageView imgOfferCardClose,
      @NonNull ImageView imgUserHearts, @NonNull ImageView imgWorkout,
      @NonNull ConstraintLayout layoutContent, @NonNull LayoutLoaderBinding layoutLoading,
      @NonNull LinearLayout layoutMyWorkoutCard, @NonNull LinearLayout layoutOfferCard,
      @NonNull LinearLayout layoutWorkout, @NonNull LottieAnimationView lvWorkout,
      @NonNull TextView messageTv, @NonNull SwipeableRecyclerView rvFeed,
      @NonNull RecyclerView rvFilters, @NonNull TextView tvMyWorkout,
      @NonNull TextView tvOfferCardLine, @NonNull TextView tvOfferCardTitle,
      @NonNull TextView tvTime, @NonNull TextView tvUserHearts,
      @NonNull TimerTextView tvWorkoutTimer) {
    this.rootView = rootView;
    this.greetingTv = greetingTv;
    this.imgCrown = imgCrown;
    this.imgOfferCardClose = imgOfferCardClose;
    this.imgUserHearts = imgUserHearts;
    this.imgWorkout = imgWorkout;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.layoutMyWorkoutCard = layoutMyWorkoutCard;
    this.layoutOfferCard = layoutOfferCard;
    this.layoutWorkout = layoutWorkout;
    this.lvWorkout = lvWorkout;
    this.messageTv = messageTv;
    this.rvFeed = rvFeed;
    this.rvFilters = rvFilters;
    this.tvMyWorkout = tvMyWorkout;
    this.tvOfferCardLine = tvOfferCardLine;
    this.tvOfferCardTitle = tvOfferCardTitle;
    this.tvTime = tvTime;
    this.tvUserHearts = tvUserHearts;
    this.tvWorkoutTimer = tvWorkoutTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not converted to LayoutParams at
    // inflate time and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller wants attaching: the parent only supplies
    // layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then breaks out of this labelled block on null. After the block, id
    // names the first missing view in this order. For example, if both img_crown and tv_time were
    // absent, the break happens at img_crown and only that name is reported.
    missingId: {
      id = R.id.greeting_divider;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      MaterialDivider greetingDivider = ViewBindings.findChildViewById(rootView, id);
      if (greetingDivider == null) {
        break missingId;
      }

      id = R.id.greeting_tv;
      TextView greetingTv = ViewBindings.findChildViewById(rootView, id);
      if (greetingTv == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.img_offer_card_close;
      ImageView imgOfferCardClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferCardClose == null) {
        break missingId;
      }

      id = R.id.img_user_hearts;
      ImageView imgUserHearts = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHearts == null) {
        break missingId;
      }

      id = R.id.img_workout;
      ImageView imgWorkout = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the include root passed its null check; LayoutLoaderBinding.bind then
      // looks up the loader's own children inside that subtree.
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.layout_my_workout_card;
      LinearLayout layoutMyWorkoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyWorkoutCard == null) {
        break missingId;
      }

      id = R.id.layout_offer_card;
      LinearLayout layoutOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfferCard == null) {
        break missingId;
      }

      id = R.id.layout_workout;
      LinearLayout layoutWorkout = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkout == null) {
        break missingId;
      }

      id = R.id.lv_heart_fillboom;
      LottieAnimationView lvHeartFillboom = ViewBindings.findChildViewById(rootView, id);
      if (lvHeartFillboom == null) {
        break missingId;
      }

      id = R.id.lv_workout;
      LottieAnimationView lvWorkout = ViewBindings.findChildViewById(rootView, id);
      if (lvWorkout == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      // The generic result is cast to SwipeableRecyclerView on assignment, so the type check
      // happens at this lookup.
      SwipeableRecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tv_my_workout;
      TextView tvMyWorkout = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWorkout == null) {
        break missingId;
      }

      id = R.id.tv_offer_card_line;
      TextView tvOfferCardLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCardLine == null) {
        break missingId;
      }

      id = R.id.tv_offer_card_title;
      TextView tvOfferCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_hearts;
      TextView tvUserHearts = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHearts == null) {
        break missingId;
      }

      id = R.id.tv_workout_timer;
      TimerTextView tvWorkoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutTimer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and the arguments must follow the constructor's
      // parameter order because several share a type: the many TextViews would be stored in the
      // wrong fields if swapped, without any error.
      return new FragmentFeedBinding((FrameLayout) rootView, greetingTv, imgCrown, imgOfferCardClose,
          imgUserHearts, imgWorkout, layoutContent, binding_layoutLoading, layoutMyWorkoutCard,
          layoutOfferCard, layoutWorkout, lvWorkout, messageTv, rvFeed, rvFilters, tvMyWorkout,
          tvOfferCardLine, tvOfferCardTitle, tvTime, tvUserHearts, tvWorkoutTimer);
    }
    // getResourceName maps the id left by the break to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
