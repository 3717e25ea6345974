/*
 * Binds the workout summary screen: a NestedScrollView holding progress, streak, milestone, XP and
 * hearts sections plus next and share controls. inflate creates the tree and passes its root to
 * bind. bind finds twenty-two required children in a fixed order and builds the binding only when
 * every one is present. The container field is the root itself, not a child. A missing child stops
 * bind with a NullPointerException naming the first missing ID, so callers never get a partly
 * filled binding.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutWorkoutSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as FrameLayout rather than a button class, so only View and ViewGroup methods are
   * reachable through this field.
   */
  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialCardView cardEarnedHearts;

  @NonNull
  public final MaterialCardView cardEarnedXp;

  @NonNull
  public final MaterialCardView cardMilestone;

  @NonNull
  public final MaterialCardView cardStreakInfo;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ConstraintLayout layoutMilestone;

  /**
   * progressStreaks and progressSummary are separate bars found under different IDs, so each must
   * be updated on its own.
   */
  @NonNull
  public final ProgressBar progressStreaks;

  @NonNull
  public final ProgressBar progressSummary;

  @NonNull
  public final TextView tvCurrentMilestone;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvHeartDesc;

  @NonNull
  public final TextView tvHeartsAmount;

  @NonNull
  public final TextView tvNextMilestone;

  @NonNull
  public final TextView tvStreaks;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleStreakInfo;

  @NonNull
  public final TextView tvTitleStreakProgress;

  @NonNull
  public final TextView tvXpAmount;

  @NonNull
  public final TextView tvXpDesc;

  @NonNull
  public final ConstraintLayout viewSummaryProgress;

  /**
   * Takes the root plus twenty-three views in field order. bind passes the root twice, as rootView
   * and as container. Many parameters share the TextView type, so arguments given in the wrong
   * order would still compile.
   */
  private LayoutWorkoutSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnNext, @NonNull MaterialButton btnShare,
      @NonNull MaterialCardView cardEarnedHearts, @NonNull MaterialCardView cardEarnedXp,
      @NonNull MaterialCardView cardMilestone, @NonNull MaterialCardView cardStreakInfo,
      @NonNull NestedScrollView container, @NonNull ConstraintLayout layoutMilestone,
      @NonNull ProgressBar progressStreaks, @NonNull ProgressBar progressSummary,
      @NonNull TextView tvCurrentMilestone, @NonNull TextView tvDays, @NonNull TextView tvHeartDesc,
      @NonNull TextView tvHeartsAmount, @NonNull TextView tvNextMilestone,
      @NonNull TextView tvStreaks, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleStreakInfo, @NonNull TextView tvTitleStreakProgress,
      @NonNull TextView tvXpAmount, @NonNull TextView tvXpDesc,
      @NonNull ConstraintLayout viewSummaryProgress) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnShare = btnShare;
    this.cardEarnedHearts = cardEarnedHearts;
    this.cardEarnedXp = cardEarnedXp;
    this.cardMilestone = cardMilestone;
    this.cardStreakInfo = cardStreakInfo;
    this.container = container;
    this.layoutMilestone = layoutMilestone;
    this.progressStreaks = progressStreaks;
    this.progressSummary = progressSummary;
    this.tvCurrentMilestone = tvCurrentMilestone;
    this.tvDays = tvDays;
    this.tvHeartDesc = tvHeartDesc;
    this.tvHeartsAmount = tvHeartsAmount;
    this.tvNextMilestone = tvNextMilestone;
    this.tvStreaks = tvStreaks;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleStreakInfo = tvTitleStreakInfo;
    this.tvTitleStreakProgress = tvTitleStreakProgress;
    this.tvXpAmount = tvXpAmount;
    this.tvXpDesc = tvXpDesc;
    this.viewSummaryProgress = viewSummaryProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView below is called on it.
    View root = inflater.inflate(R.layout.layout_workout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkoutSummaryBinding bind(@NonNull View rootView) {


    // id is reassigned before each lookup, so when the labeled block is left early it holds the ID
    // that was not found.
    int id;
    missingId: {
      // findChildViewById searches below the root, so the root's own ID is never matched. Lookups
      // run top to bottom; if btn_share and tv_days are both missing, only btn_share is reported.
      id = R.id.btn_next;
      FrameLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.card_earned_hearts;
      MaterialCardView cardEarnedHearts = ViewBindings.findChildViewById(rootView, id);
      if (cardEarnedHearts == null) {
        break missingId;
      }

      id = R.id.card_earned_xp;
      MaterialCardView cardEarnedXp = ViewBindings.findChildViewById(rootView, id);
      if (cardEarnedXp == null) {
        break missingId;
      }

      id = R.id.card_milestone;
      MaterialCardView cardMilestone = ViewBindings.findChildViewById(rootView, id);
      if (cardMilestone == null) {
        break missingId;
      }

      id = R.id.card_streak_info;
      MaterialCardView cardStreakInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardStreakInfo == null) {
        break missingId;
      }

      // This cast comes after the first six lookups. If one of those six is missing, the error is
      // still a missing ID. Once all six exist, a root that is not a NestedScrollView throws
      // ClassCastException here, before the remaining sixteen lookups run.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.layout_milestone;
      // The generic result is checked against ConstraintLayout on assignment, so a view with this
      // ID of another class throws ClassCastException instead of being stored.
      ConstraintLayout layoutMilestone = ViewBindings.findChildViewById(rootView, id);
      if (layoutMilestone == null) {
        break missingId;
      }

      id = R.id.progress_streaks;
      ProgressBar progressStreaks = ViewBindings.findChildViewById(rootView, id);
      if (progressStreaks == null) {
        break missingId;
      }

      id = R.id.progress_summary;
      // This is a different ID from progress_streaks, so a layout that declares only one of the
      // two bars fails at the missing one.
      ProgressBar progressSummary = ViewBindings.findChildViewById(rootView, id);
      if (progressSummary == null) {
        break missingId;
      }

      id = R.id.tv_current_milestone;
      TextView tvCurrentMilestone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMilestone == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_heart_desc;
      TextView tvHeartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartDesc == null) {
        break missingId;
      }

      id = R.id.tv_hearts_amount;
      TextView tvHeartsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartsAmount == null) {
        break missingId;
      }

      id = R.id.tv_next_milestone;
      TextView tvNextMilestone = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMilestone == null) {
        break missingId;
      }

      id = R.id.tv_streaks;
      TextView tvStreaks = ViewBindings.findChildViewById(rootView, id);
      if (tvStreaks == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The text lookups follow the same pattern: each stores its ID in id first, so the error
      // points at the exact TextView that was not found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_streak_info;
      TextView tvTitleStreakInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStreakInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_streak_progress;
      TextView tvTitleStreakProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStreakProgress == null) {
        break missingId;
      }

      id = R.id.tv_xp_amount;
      TextView tvXpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvXpAmount == null) {
        break missingId;
      }

      id = R.id.tv_xp_desc;
      TextView tvXpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvXpDesc == null) {
        break missingId;
      }

      id = R.id.view_summary_progress;
      // This is the last lookup. Reaching the return below means all twenty-two children were
      // found, which is why every field can be marked @NonNull.
      ConstraintLayout viewSummaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewSummaryProgress == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as container, so both fields refer to
      // the scroll view.
      return new LayoutWorkoutSummaryBinding((NestedScrollView) rootView, btnNext, btnShare,
          cardEarnedHearts, cardEarnedXp, cardMilestone, cardStreakInfo, container, layoutMilestone,
          progressStreaks, progressSummary, tvCurrentMilestone, tvDays, tvHeartDesc, tvHeartsAmount,
          tvNextMilestone, tvStreaks, tvSubtitle, tvTitle, tvTitleStreakInfo, tvTitleStreakProgress,
          tvXpAmount, tvXpDesc, viewSummaryProgress);
    }
    // Example: if tv_days is the first missing view, id holds R.id.tv_days and the message ends
    // with its package:id/tv_days resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
