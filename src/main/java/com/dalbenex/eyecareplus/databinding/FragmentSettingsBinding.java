/*
 * Gives typed, non-null references to the views of R.layout.fragment_settings, whose root is a
 * SwipeableScrollView, including a close image, three switches, many text views, section
 * containers, dividers and a progress bar. Callers either inflate through one of the inflate
 * overloads or pass an existing tree to bind, and both paths end in bind. Bind looks up each child
 * by ID in a fixed order, abandons the search at the first missing one and throws a
 * NullPointerException naming it. If every lookup succeeds, bind hands all views to the private
 * constructor, which only stores them; the instance then exposes them through final fields and
 * getRoot.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.customview.SwipeableScrollView;

/**
 * Instances are immutable holders: all fields are final and set once, and the private constructor
 * leaves bind as the only way to create one.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public scrollView
   * field, since bind builds both from the one root view.
   */
  @NonNull
  private final SwipeableScrollView rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * layoutRoot is a descendant found by ID and is distinct from rootView; getRoot returns the
   * scroll view, not this layout.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final SwipeableScrollView scrollView;

  /**
   * The three switches are typed as SwitchCompat, so the layout must declare those IDs on
   * SwitchCompat or a subclass for bind to succeed.
   */
  @NonNull
  public final SwitchCompat switchBgMusic;

  @NonNull
  public final SwitchCompat switchCalendarSync;

  @NonNull
  public final SwitchCompat switchReminderNotification;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBgMusic;

  @NonNull
  public final TextView tvBreakRemindersInfo;

  @NonNull
  public final TextView tvCalendarSync;

  @NonNull
  public final TextView tvCalendarSyncInfo;

  @NonNull
  public final TextView tvDailyXpAmount;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvGamingHours;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNotificationReminder;

  @NonNull
  public final TextView tvNotificationReminderInfo;

  @NonNull
  public final TextView tvTitleAbout;

  @NonNull
  public final TextView tvTitleGeneral;

  @NonNull
  public final TextView tvTitleGoals;

  @NonNull
  public final TextView tvTitleNotifications;

  @NonNull
  public final TextView tvTitleSubscriptions;

  @NonNull
  public final TextView tvTitleVersion;

  /**
   * Divider fields are typed as plain View, so bind accepts any view type under those IDs and
   * checks only that they are present.
   */
  @NonNull
  public final View viewAboutDivider;

  @NonNull
  public final LinearLayout viewBgMusic;

  @NonNull
  public final LinearLayout viewDailyXp;

  @NonNull
  public final LinearLayout viewGamingHours;

  @NonNull
  public final View viewGeneralDivider;

  @NonNull
  public final View viewGoalsDivider;

  /**
   * Container fields carry the exact layout class of each container, ConstraintLayout here and
   * LinearLayout for others. Changing a container's class in the XML means changing its field type
   * and the matching local in bind.
   */
  @NonNull
  public final ConstraintLayout viewGroupCalendarSync;

  @NonNull
  public final ConstraintLayout viewGroupBreakReminders;

  @NonNull
  public final LinearLayout viewGroupHeader;

  @NonNull
  public final ConstraintLayout viewGroupReminderNotification;

  /**
   * The one view of ProgressBar type; like every field it is non-null, so callers can use it
   * without null checks.
   */
  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final LinearLayout viewManageSubscriptions;

  @NonNull
  public final View viewNotificationsDivider;

  @NonNull
  public final LinearLayout viewRate;

  @NonNull
  public final View viewSubscriptionsDivider;

  @NonNull
  public final LinearLayout viewTerms;

  @NonNull
  public final LinearLayout viewTrainingTimes;

  /**
   * Arguments are matched by position only, and many neighbours share a type (TextView, View,
   * LinearLayout). A swapped pair at the call in bind therefore compiles and silently binds the
   * wrong view, so keep this parameter list and that call in the same order.
   */
  private FragmentSettingsBinding(@NonNull SwipeableScrollView rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout layoutRoot,
      @NonNull SwipeableScrollView scrollView, @NonNull SwitchCompat switchBgMusic,
      @NonNull SwitchCompat switchCalendarSync, @NonNull SwitchCompat switchReminderNotification,
      @NonNull TextView tvAppVersion, @NonNull TextView tvBgMusic, @NonNull TextView tvBreakRemindersInfo, @NonNull TextView tvCalendarSync,
      @NonNull TextView tvCalendarSyncInfo, @NonNull TextView tvDailyXpAmount,
      @NonNull TextView tvDeleteAccount, @NonNull TextView tvGamingHours,
      @NonNull TextView tvLogout, @NonNull TextView tvNotificationReminder,
      @NonNull TextView tvNotificationReminderInfo, @NonNull TextView tvTitleAbout,
      @NonNull TextView tvTitleGeneral, @NonNull TextView tvTitleGoals,
      @NonNull TextView tvTitleNotifications, @NonNull TextView tvTitleSubscriptions,
      @NonNull TextView tvTitleVersion, @NonNull View viewAboutDivider,
      @NonNull LinearLayout viewBgMusic, @NonNull LinearLayout viewDailyXp,
      @NonNull LinearLayout viewGamingHours, @NonNull View viewGeneralDivider,
      @NonNull View viewGoalsDivider, @NonNull ConstraintLayout viewGroupCalendarSync,
      @NonNull ConstraintLayout viewGroupBreakReminders, @NonNull LinearLayout viewGroupHeader,
      @NonNull ConstraintLayout viewGroupReminderNotification, @NonNull ProgressBar viewLoading,
      @NonNull LinearLayout viewManageSubscriptions, @NonNull View viewNotificationsDivider,
      @NonNull LinearLayout viewRate, @NonNull View viewSubscriptionsDivider,
      @NonNull LinearLayout viewTerms, @NonNull LinearLayout viewTrainingTimes) {
    // There are no checks here, because bind has already rejected every null before calling.
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutRoot = layoutRoot;
    this.scrollView = scrollView;
    this.switchBgMusic = switchBgMusic;
    this.switchCalendarSync = switchCalendarSync;
    this.switchReminderNotification = switchReminderNotification;
    this.tvAppVersion = tvAppVersion;
    this.tvBgMusic = tvBgMusic;
    this.tvBreakRemindersInfo = tvBreakRemindersInfo;
    this.tvCalendarSync = tvCalendarSync;
    this.tvCalendarSyncInfo = tvCalendarSyncInfo;
    this.tvDailyXpAmount = tvDailyXpAmount;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvGamingHours = tvGamingHours;
    this.tvLogout = tvLogout;
    this.tvNotificationReminder = tvNotificationReminder;
    this.tvNotificationReminderInfo = tvNotificationReminderInfo;
    this.tvTitleAbout = tvTitleAbout;
    this.tvTitleGeneral = tvTitleGeneral;
    this.tvTitleGoals = tvTitleGoals;
    this.tvTitleNotifications = tvTitleNotifications;
    this.tvTitleSubscriptions = tvTitleSubscriptions;
    this.tvTitleVersion = tvTitleVersion;
    this.viewAboutDivider = viewAboutDivider;
    this.viewBgMusic = viewBgMusic;
    this.viewDailyXp = viewDailyXp;
    this.viewGamingHours = viewGamingHours;
    this.viewGeneralDivider = viewGeneralDivider;
    this.viewGoalsDivider = viewGoalsDivider;
    this.viewGroupCalendarSync = viewGroupCalendarSync;
    this.viewGroupBreakReminders = viewGroupBreakReminders;
    this.viewGroupHeader = viewGroupHeader;
    this.viewGroupReminderNotification = viewGroupReminderNotification;
    this.viewLoading = viewLoading;
    this.viewManageSubscriptions = viewManageSubscriptions;
    this.viewNotificationsDivider = viewNotificationsDivider;
    this.viewRate = viewRate;
    this.viewSubscriptionsDivider = viewSubscriptionsDivider;
    this.viewTerms = viewTerms;
    this.viewTrainingTimes = viewTrainingTimes;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to SwipeableScrollView, so callers get the
   * scroll view's own methods without a cast.
   */
  @Override
  @NonNull
  public SwipeableScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no LayoutParams from a container; the caller is
   * responsible for attaching it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams for
    // that parent yet still return the layout's own root. With true it would return parent, and
    // bind would receive the container instead of the SwipeableScrollView root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a SwipeableScrollView, not only trees made by
   * inflate. The root and every required child must be present, or it throws.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failure: each break leaves with id set to the
    // failing lookup, and only a full pass reaches the return inside.
    missingId: {
      // findChildViewById searches the root's descendants, so an ID placed on the root itself is
      // not found this way.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // The scroll view is the root, which the descendant search would not return, so it is
      // obtained by casting rootView. A root of another type throws ClassCastException here,
      // before the remaining lookups run.
      SwipeableScrollView scrollView = (SwipeableScrollView) rootView;

      // Each typed lookup casts its result unchecked. If switch_bg_music named a view that is not
      // a SwitchCompat, this assignment would throw ClassCastException instead of reaching the
      // missing-view message.
      id = R.id.switch_bg_music;
      SwitchCompat switchBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (switchBgMusic == null) {
        break missingId;
      }

      id = R.id.switch_calendar_sync;
      SwitchCompat switchCalendarSync = ViewBindings.findChildViewById(rootView, id);
      if (switchCalendarSync == null) {
        break missingId;
      }

      id = R.id.switch_reminder_notification;
      SwitchCompat switchReminderNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchReminderNotification == null) {
        break missingId;
      }

      // The text view lookups follow the field declaration order, and that order decides which
      // missing ID is reported when several are absent.
      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_bg_music;
      TextView tvBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusic == null) {
        break missingId;
      }

      id = R.id.tv_break_reminders_info;
      TextView tvBreakRemindersInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakRemindersInfo == null) {
        break missingId;
      }

      id = R.id.tv_calendar_sync;
      TextView tvCalendarSync = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarSync == null) {
        break missingId;
      }

      id = R.id.tv_calendar_sync_info;
      TextView tvCalendarSyncInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarSyncInfo == null) {
        break missingId;
      }

      id = R.id.tv_daily_xp_amount;
      TextView tvDailyXpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyXpAmount == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_gaming_hours;
      TextView tvGamingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvGamingHours == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_notification_reminder;
      TextView tvNotificationReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationReminder == null) {
        break missingId;
      }

      id = R.id.tv_notification_reminder_info;
      TextView tvNotificationReminderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationReminderInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_about;
      TextView tvTitleAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAbout == null) {
        break missingId;
      }

      id = R.id.tv_title_general;
      TextView tvTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGeneral == null) {
        break missingId;
      }

      id = R.id.tv_title_goals;
      TextView tvTitleGoals = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGoals == null) {
        break missingId;
      }

      id = R.id.tv_title_notifications;
      TextView tvTitleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNotifications == null) {
        break missingId;
      }

      id = R.id.tv_title_subscriptions;
      TextView tvTitleSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubscriptions == null) {
        break missingId;
      }

      id = R.id.tv_title_version;
      TextView tvTitleVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVersion == null) {
        break missingId;
      }

      id = R.id.view_about_divider;
      View viewAboutDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutDivider == null) {
        break missingId;
      }

      id = R.id.view_bg_music;
      LinearLayout viewBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMusic == null) {
        break missingId;
      }

      id = R.id.view_daily_xp;
      LinearLayout viewDailyXp = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyXp == null) {
        break missingId;
      }

      id = R.id.view_gaming_hours;
      LinearLayout viewGamingHours = ViewBindings.findChildViewById(rootView, id);
      if (viewGamingHours == null) {
        break missingId;
      }

      id = R.id.view_general_divider;
      View viewGeneralDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewGeneralDivider == null) {
        break missingId;
      }

      id = R.id.view_goals_divider;
      View viewGoalsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewGoalsDivider == null) {
        break missingId;
      }

      id = R.id.view_group_calendar_sync;
      ConstraintLayout viewGroupCalendarSync = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupCalendarSync == null) {
        break missingId;
      }

      id = R.id.view_group_break_reminders;
      ConstraintLayout viewGroupBreakReminders = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupBreakReminders == null) {
        break missingId;
      }

      // viewGroupHeader is a LinearLayout while the neighbouring groups are ConstraintLayouts, so
      // each container's local type must match its own XML element, not its neighbours'.
      id = R.id.view_group_header;
      LinearLayout viewGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupHeader == null) {
        break missingId;
      }

      id = R.id.view_group_reminder_notification;
      ConstraintLayout viewGroupReminderNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupReminderNotification == null) {
        break missingId;
      }

      // This is the only ProgressBar lookup. It fails with a cast error if view_loading is
      // declared on another widget, and by the missing-view path if it is absent.
      id = R.id.view_loading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_manage_subscriptions;
      LinearLayout viewManageSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (viewManageSubscriptions == null) {
        break missingId;
      }

      id = R.id.view_notifications_divider;
      View viewNotificationsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNotificationsDivider == null) {
        break missingId;
      }

      id = R.id.view_rate;
      LinearLayout viewRate = ViewBindings.findChildViewById(rootView, id);
      if (viewRate == null) {
        break missingId;
      }

      id = R.id.view_subscriptions_divider;
      View viewSubscriptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscriptionsDivider == null) {
        break missingId;
      }

      id = R.id.view_terms;
      LinearLayout viewTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewTerms == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required ID resolved to a view.
      id = R.id.view_training_times;
      LinearLayout viewTrainingTimes = ViewBindings.findChildViewById(rootView, id);
      if (viewTrainingTimes == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and scrollView refer to the same
      // object.
      return new FragmentSettingsBinding((SwipeableScrollView) rootView, imgClose, layoutRoot,
          scrollView, switchBgMusic, switchCalendarSync, switchReminderNotification, tvAppVersion,
          tvBgMusic, tvBreakRemindersInfo, tvCalendarSync, tvCalendarSyncInfo, tvDailyXpAmount, tvDeleteAccount,
          tvGamingHours, tvLogout, tvNotificationReminder, tvNotificationReminderInfo,
          tvTitleAbout, tvTitleGeneral, tvTitleGoals, tvTitleNotifications, tvTitleSubscriptions,
          tvTitleVersion, viewAboutDivider, viewBgMusic, viewDailyXp, viewGamingHours,
          viewGeneralDivider, viewGoalsDivider, viewGroupCalendarSync, viewGroupBreakReminders, viewGroupHeader,
          viewGroupReminderNotification, viewLoading, viewManageSubscriptions,
          viewNotificationsDivider, viewRate, viewSubscriptionsDivider, viewTerms, viewTrainingTimes);
    }
    // id still holds the last ID tried, which is the one that failed. getResourceName turns it
    // into a readable name, e.g. "com.dalbenex.eyecareplus:id/tv_logout", so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name means the layout and this binding disagree
    // on IDs. When several views are missing, only the first in lookup order is named: with
    // img_close and view_terms both absent, img_close is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
