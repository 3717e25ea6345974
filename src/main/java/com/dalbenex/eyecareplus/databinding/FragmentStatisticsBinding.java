/*
 * Binds the views of the statistics layout to typed, final fields. These cover goal, streak,
 * hearts, XP, plan and profile widgets, plus a scroll container and a loader sub-layout. Both
 * inflate overloads inflate the layout and pass its root to bind, which may also be called on a
 * root inflated elsewhere. bind checks each required ID in a fixed order and converts the loader
 * view into its own nested binding. It builds the instance through the private constructor only
 * once every lookup has succeeded; a missing ID ends the process with an exception naming that ID.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.customview.SwipeableScrollView;
import com.google.android.material.button.MaterialButton;

/**
 * All thirty-six public fields are final and non-null for any instance built by bind, so code
 * using them needs no null checks.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnGoGold;

  @NonNull
  public final MaterialButton btnProgressHub;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgEditGoal;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgShare;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view with ID img_streak must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView imgStreak;

  @NonNull
  public final ImageView imgUserProfileIcon;

  @NonNull
  public final ImageView imgXp;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Typed as plain View, so the layout may use any view class for layout_goal, and callers needing
   * a specific type must cast it themselves. The same holds for layoutHearts, layoutStreaks and
   * layoutXp.
   */
  @NonNull
  public final View layoutGoal;

  @NonNull
  public final View layoutHearts;

  @NonNull
  public final LinearLayout layoutLastEyeCheck;

  /**
   * Stores the nested binding created from the layout_loading view, not the view itself.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  @NonNull
  public final View layoutStreaks;

  @NonNull
  public final View layoutXp;

  @NonNull
  public final ProgressBar progressGoal;

  @NonNull
  public final ProgressBar progressStreaks;

  /**
   * Typed as the app's own SwipeableScrollView, so the scrollview ID must resolve to that class,
   * or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SwipeableScrollView scrollview;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvCurrentStreaks;

  @NonNull
  public final TextView tvDailyGoal;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvLastEyeCheckLine;

  @NonNull
  public final TextView tvNextMilestone;

  @NonNull
  public final TextView tvStreaks;

  @NonNull
  public final TextView tvStreaksDescription;

  @NonNull
  public final TextView tvTodayHealthPoints;

  @NonNull
  public final TextView tvTotalHearts;

  @NonNull
  public final TextView tvTotalHeartsTitle;

  @NonNull
  public final TextView tvTotalXp;

  @NonNull
  public final TextView tvTotalXpTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvXps;

  /**
   * Arguments are assigned straight to fields with no checks; their being non-null relies on bind
   * having verified each one. The parameter list follows field declaration order, and the call in
   * bind must keep that order, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private FragmentStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGoGold, @NonNull MaterialButton btnProgressHub, @NonNull ImageView imgCrown,
      @NonNull ImageView imgEditGoal, @NonNull ImageView imgHeart, @NonNull ImageView imgSettings,
      @NonNull ImageView imgShare, @NonNull AppCompatImageView imgStreak,
      @NonNull ImageView imgUserProfileIcon, @NonNull ImageView imgXp,
      @NonNull LinearLayout layoutContent, @NonNull View layoutGoal, @NonNull View layoutHearts,
      @NonNull LinearLayout layoutLastEyeCheck, @NonNull LayoutLoaderBinding layoutLoading, @NonNull View layoutStreaks,
      @NonNull View layoutXp, @NonNull ProgressBar progressGoal,
      @NonNull ProgressBar progressStreaks, @NonNull SwipeableScrollView scrollview,
      @NonNull TextView tvCurrentPlan, @NonNull TextView tvCurrentStreaks,
      @NonNull TextView tvDailyGoal, @NonNull TextView tvDays, @NonNull TextView tvGold, @NonNull TextView tvLastEyeCheckLine,
      @NonNull TextView tvNextMilestone, @NonNull TextView tvStreaks,
      @NonNull TextView tvStreaksDescription, @NonNull TextView tvTodayHealthPoints,
      @NonNull TextView tvTotalHearts, @NonNull TextView tvTotalHeartsTitle,
      @NonNull TextView tvTotalXp, @NonNull TextView tvTotalXpTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvXps) {
    this.rootView = rootView;
    this.btnGoGold = btnGoGold;
    this.btnProgressHub = btnProgressHub;
    this.imgCrown = imgCrown;
    this.imgEditGoal = imgEditGoal;
    this.imgHeart = imgHeart;
    this.imgSettings = imgSettings;
    this.imgShare = imgShare;
    this.imgStreak = imgStreak;
    this.imgUserProfileIcon = imgUserProfileIcon;
    this.imgXp = imgXp;
    this.layoutContent = layoutContent;
    this.layoutGoal = layoutGoal;
    this.layoutHearts = layoutHearts;
    this.layoutLastEyeCheck = layoutLastEyeCheck;
    this.layoutLoading = layoutLoading;
    this.layoutStreaks = layoutStreaks;
    this.layoutXp = layoutXp;
    this.progressGoal = progressGoal;
    this.progressStreaks = progressStreaks;
    this.scrollview = scrollview;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvCurrentStreaks = tvCurrentStreaks;
    this.tvDailyGoal = tvDailyGoal;
    this.tvDays = tvDays;
    this.tvGold = tvGold;
    this.tvLastEyeCheckLine = tvLastEyeCheckLine;
    this.tvNextMilestone = tvNextMilestone;
    this.tvStreaks = tvStreaks;
    this.tvStreaksDescription = tvStreaksDescription;
    this.tvTodayHealthPoints = tvTodayHealthPoints;
    this.tvTotalHearts = tvTotalHearts;
    this.tvTotalHeartsTitle = tvTotalHeartsTitle;
    this.tvTotalXp = tvTotalXp;
    this.tvTotalXpTitle = tvTotalXpTitle;
    this.tvUserName = tvUserName;
    this.tvXps = tvXps;
  }

  /**
   * Overrides the interface method with the narrower FrameLayout return type, returning the same
   * root that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails when the root is added, so the two arguments
   * must agree.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root; parent, when
    // given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    // Attachment happens before bind, so if a lookup then fails, the view stays added to parent
    // while the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every listed ID, such as a root inflated from this
   * layout elsewhere; the root itself must be a FrameLayout.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failing check breaks out of this labelled block to the shared error path below, and the
    // return inside it is the only successful exit. Because id is overwritten before every lookup,
    // it names exactly the view that was not found. For example, if the first eleven lookups
    // succeed and layout_goal is absent, id equals R.id.layout_goal at the break.
    missingId: {
      id = R.id.btn_go_gold;
      // Returns null when no descendant has this ID. The generic result is checked against
      // MaterialButton on assignment, so a view of another class throws ClassCastException rather
      // than taking the missing-view path.
      MaterialButton btnGoGold = ViewBindings.findChildViewById(rootView, id);
      if (btnGoGold == null) {
        break missingId;
      }

      id = R.id.btn_progress_hub;
      MaterialButton btnProgressHub = ViewBindings.findChildViewById(rootView, id);
      if (btnProgressHub == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.img_edit_goal;
      ImageView imgEditGoal = ViewBindings.findChildViewById(rootView, id);
      if (imgEditGoal == null) {
        break missingId;
      }

      id = R.id.img_heart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_streak;
      AppCompatImageView imgStreak = ViewBindings.findChildViewById(rootView, id);
      if (imgStreak == null) {
        break missingId;
      }

      id = R.id.img_user_profile_icon;
      ImageView imgUserProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfileIcon == null) {
        break missingId;
      }

      id = R.id.img_xp;
      ImageView imgXp = ViewBindings.findChildViewById(rootView, id);
      if (imgXp == null) {
        break missingId;
      }

      // Must be a LinearLayout in this layout, even if the same ID name is used with another class
      // in other layouts.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_goal;
      View layoutGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoal == null) {
        break missingId;
      }

      id = R.id.layout_hearts;
      View layoutHearts = ViewBindings.findChildViewById(rootView, id);
      if (layoutHearts == null) {
        break missingId;
      }

      id = R.id.layout_last_eye_check;
      LinearLayout layoutLastEyeCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastEyeCheck == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Fetched as a plain View, since it is only passed on to the nested binding.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.layout_streaks;
      View layoutStreaks = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreaks == null) {
        break missingId;
      }

      id = R.id.layout_xp;
      View layoutXp = ViewBindings.findChildViewById(rootView, id);
      if (layoutXp == null) {
        break missingId;
      }

      id = R.id.progress_goal;
      ProgressBar progressGoal = ViewBindings.findChildViewById(rootView, id);
      if (progressGoal == null) {
        break missingId;
      }

      id = R.id.progress_streaks;
      ProgressBar progressStreaks = ViewBindings.findChildViewById(rootView, id);
      if (progressStreaks == null) {
        break missingId;
      }

      id = R.id.scrollview;
      SwipeableScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Lookups run in the same order as the field declarations, so when several IDs are missing,
      // the one reported is the earliest in that order.
      id = R.id.tv_current_plan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tv_current_streaks;
      TextView tvCurrentStreaks = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStreaks == null) {
        break missingId;
      }

      id = R.id.tv_daily_goal;
      TextView tvDailyGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGoal == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_last_eye_check_line;
      TextView tvLastEyeCheckLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLastEyeCheckLine == null) {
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

      id = R.id.tv_streaks_description;
      TextView tvStreaksDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStreaksDescription == null) {
        break missingId;
      }

      id = R.id.tv_today_health_points;
      TextView tvTodayHealthPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayHealthPoints == null) {
        break missingId;
      }

      id = R.id.tv_total_hearts;
      TextView tvTotalHearts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHearts == null) {
        break missingId;
      }

      id = R.id.tv_total_hearts_title;
      TextView tvTotalHeartsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHeartsTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_xp;
      TextView tvTotalXp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalXp == null) {
        break missingId;
      }

      id = R.id.tv_total_xp_title;
      TextView tvTotalXpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalXpTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_xps;
      TextView tvXps = ViewBindings.findChildViewById(rootView, id);
      if (tvXps == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeed. Casting rootView to FrameLayout throws
      // ClassCastException if the layout's top view is of another class.
      return new FragmentStatisticsBinding((FrameLayout) rootView, btnGoGold, btnProgressHub, imgCrown, imgEditGoal,
          imgHeart, imgSettings, imgShare, imgStreak, imgUserProfileIcon, imgXp, layoutContent,
          layoutGoal, layoutHearts, layoutLastEyeCheck, binding_layoutLoading, layoutStreaks, layoutXp, progressGoal,
          progressStreaks, scrollview, tvCurrentPlan, tvCurrentStreaks, tvDailyGoal, tvDays, tvGold,
          tvLastEyeCheckLine, tvNextMilestone, tvStreaks, tvStreaksDescription, tvTodayHealthPoints, tvTotalHearts,
          tvTotalHeartsTitle, tvTotalXp, tvTotalXpTitle, tvUserName, tvXps);
    }
    // Resolves the failed ID to its full resource name, for example
    // com.dalbenex.eyecareplus:id/tv_xps when only the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the method never returns null: callers get either a full binding or an
    // exception naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
