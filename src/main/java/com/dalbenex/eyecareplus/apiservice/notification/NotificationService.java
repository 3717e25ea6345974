/*
 * Builds and posts the app's notifications. notifyProgress shows a status notification that stays
 * ongoing below the daily goal and becomes dismissible at or above it. notifyFeed, behind the
 * workout, recipe, daily tip and eye fact wrappers, posts alerting notifications, and
 * notifyDisableWorkoutReminder adds turn-off and keep-on actions. Every post goes through notify,
 * which keeps one notification per tag with id 0, so a new post replaces the last one under that
 * tag. Delete and action intents are broadcasts carrying the tag, which cancel reads back.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.SettingsActivity;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

import java.util.Random;

public class NotificationService {

  /**
   * Extra key under which createIntent stores the tag and cancel reads it back.
   */
  public static final String NOTIFICATION_EXTRA_TAG = "com.dalbenex.eyecareplus.notification.tag";
  /**
   * Tags double as notification slots: with id always 0, each tag shows at most one notification
   * at a time.
   */
  public static final String TAG_REMINDER = "REMINDER";
  public static final String TAG_STATUS = "STATUS";
  public static final String TAG_WORKOUT = "WORKOUT";
  public static final String TAG_FEED = "FEED";

  /**
   * Id of the next push notification; each one shown takes the next number.
   */
  public static int counter = 0;

  public static void closeProgress(Context context) {
    // Removes the status notification, which is ongoing below the goal and so cannot be swiped
    // away.
    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    mNotificationManager.cancel(TAG_STATUS, 0);
  }

  public static void notifyProgress(Context context, int completed, boolean training) {
    Settings settings = AppService.getInstance().getSettings();
    boolean showProgressNotification = settings.isShowProgressNotification();
    if (!showProgressNotification) {
      return;
    }

    Resources resources = context.getResources();
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_main);

    String title;
    String message;

    int commit = settings.getCommitment();
    int percents = 0;
    // When training, the start-training text is used and percents stays 0, so the ongoing branch
    // below applies with the raw completed count as progress.
    if (training) {
      title = resources.getString(R.string.service_notification_title_progress_start_training);
      message = resources.getString(R.string.status_desc_two_part_one);
    } else {
      String titleCompleted = resources.getString(R.string.status_title);
      // Integer percent of the commitment, clamped at 0. Completed 3 of commit 5 gives 300 / 5 =
      // 60; completed 7 gives 140.
      percents = Math.max(0, completed * 100 / commit);
      // 100 and above get the "complete" text, as the non-ongoing branch below does.
      if (percents >= 100) {
        title = resources.getString(R.string.status_title_complete);
        // nextInt(5) gives 0 to 4. Values 1 to 4 pick a fixed message, and 0 falls to the default,
        // which shows the percentage.
        switch (new Random().nextInt(5)) {
          case 1:
            message = resources.getString(R.string.status_desc_complete_goal_achieved_all_tasks);
            break;
          case 2:
            message = resources.getString(R.string.status_desc_complete_goal_achieved_daily_plan);
            break;
          case 3:
            message = resources.getString(R.string.status_desc_complete_awesome);
            break;
          case 4:
            message = resources.getString(R.string.status_desc_complete_proud);
            break;
          default:
            message = resources.getString(R.string.status_desc_complete, percents, "%");
        }
      } else {
        title = resources.getString(R.string.status_title);
        message = resources.getString(R.string.status_desc_incomplete_simple, percents, "%");
      }
    }

    // The content intent opens the app's root URI with CURRENT_TAB 3. Request code 0 with
    // FLAG_UPDATE_CURRENT refreshes the extras of any matching PendingIntent.
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(new NotificationCompat.BigTextStyle()
            .bigText(message)
            .setBigContentTitle(title))
        .setColor(ContextCompat.getColor(context, R.color.notification_background_green))
        .setPriority(Notification.PRIORITY_MIN)
        .setLargeIcon(icon)
        .setSmallIcon(R.drawable.ic_stat_leaf)
        .setTicker(title)
        .setContentIntent(PendingIntent.getActivity(
            context,
            0,
            new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/"))
                .putExtra("CURRENT_TAB", 3),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        ));

    mBuilder.setCategory("progress");

    // Below the goal the notification is a minimum-priority, ongoing, silent progress bar hidden
    // on the lock screen. The bar's value is capped at commit, so a training call with 7 of 5
    // shows a full bar. At or above the goal it turns public and auto-cancels on tap.
    if (percents < 100) {
      mBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
          .setProgress(
              commit,
              Math.min(commit, completed),
              false
          )
          .setOngoing(true)
          .setVibrate(null)
          .setSound(null)
          .setAutoCancel(false);
    } else {
      mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
          .setOngoing(false)
          .setVibrate(null)
          .setSound(null)
          .setAutoCancel(true);
    }

    notify(context, TAG_STATUS, mBuilder.build());
  }

  public static void notifyWorkout(Context context, String title, String message, Intent pendingIntent) {
    // Workout notifications, including the test reminder from RemindTestNotification, share
    // TAG_WORKOUT and replace each other. Recipe, daily tip and eye fact all share TAG_FEED.
    notifyFeed(context, title, message, R.color.notification_background_red, R.drawable.ic_stat_trainings, TAG_WORKOUT, pendingIntent);
  }

  public static void notifyRecipe(Context context, String title, String message, Intent pendingIntent) {
    notifyFeed(context, title, message, R.color.notification_background_green, R.drawable.ic_stat_recipe, TAG_FEED, pendingIntent);
  }

  public static void notifyDailyTip(Context context, String title, String message, Intent pendingIntent) {
    notifyFeed(context, title, message, R.color.notification_background_green, R.drawable.ic_stat_tip, TAG_FEED, pendingIntent);
  }

  public static void notifyEyeFact(Context context, String title, String message, Intent pendingIntent) {
    notifyFeed(context, title, message, R.color.notification_background_green, R.drawable.ic_stat_facts, TAG_FEED, pendingIntent);
  }

  public static void notifyFeed(Context context, String title, String message, int colorId, int iconId, String tag, Intent pendingIntent) {
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_main);

    // DEFAULT_ALL turns on sound, vibration and lights. Because notify cancels the old
    // notification first, each post is new and alerts again despite setOnlyAlertOnce.
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
        .setDefaults(Notification.DEFAULT_ALL)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(new NotificationCompat.BigTextStyle()
            .bigText(message)
            .setBigContentTitle(title))
        .setColor(ContextCompat.getColor(context, colorId))
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setLargeIcon(icon)
        .setSmallIcon(iconId)
        .setTicker(title)
        .setContentIntent(PendingIntent.getActivity(
            context,
            0,
            pendingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
        )
        .setDeleteIntent(createOnDismissedIntent(context, tag))
        .setAutoCancel(true)
        .setOnlyAlertOnce(true);

    mBuilder.setCategory("event");

    notify(context, tag, mBuilder.build());
  }

  public static void notifyDisableWorkoutReminder(Context context, String title, String message) {
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_main);

    {
      // Turning off goes to DisableWorkoutReminderReceiver. The keep-on action reuses the dismiss
      // intent, so pressing it acts like swiping the notification away.
      PendingIntent pendingIntentOff = createDisableWorkoutReminderIntent(context, TAG_REMINDER);
      PendingIntent pendingIntent = createOnDismissedIntent(context, TAG_REMINDER);

      Drawable replacer = context.getResources().getDrawable(R.drawable.icon_notification_turn_off);
      replacer.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.MULTIPLY));


      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
          .setDefaults(Notification.DEFAULT_ALL)
          .setContentTitle(title)
          .setContentText(message)
          .setStyle(new NotificationCompat.BigTextStyle()
              .bigText(message)
              .setBigContentTitle(title))
          .setColor(ContextCompat.getColor(context, R.color.notification_background_red))
          .setPriority(Notification.PRIORITY_DEFAULT)
          .setLargeIcon(icon)
          .setSmallIcon(R.drawable.ic_stat_trainings)
          .setTicker(title)
          .setContentIntent(PendingIntent.getActivity(
              context,
              0,
              new Intent(context, SettingsActivity.class),
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
          )
          .setDeleteIntent(pendingIntent)
          .setAutoCancel(true)
          .setOnlyAlertOnce(true)
          .setCategory("event")
          .addAction(R.drawable.icon_notification_turn_off,
              context.getString(R.string.service_notification_button_turnoff),
              pendingIntentOff)
          .addAction(R.drawable.icon_notification_keep_on,
              context.getString(R.string.service_notification_button_keepon),
              pendingIntent);

      notify(context, TAG_REMINDER, mBuilder.build());
    }

  }

  private static void notify(Context context, String tag, Notification notification) {
    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Cancelling before notify means the new post is not treated as an update of the old one under
    // the same tag and id 0.
    mNotificationManager.cancel(tag, 0);
    mNotificationManager.notify(tag, 0, notification);
  }

  public static void cancel(Context context, Intent intent) {
    // The intent must carry extras holding the tag, as the broadcasts from createIntent do. The
    // tag selects which slot, always id 0, to clear.
    String tag = intent.getExtras().getString(NOTIFICATION_EXTRA_TAG);
    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    mNotificationManager.cancel(tag, 0);
  }

  private static PendingIntent createDisableWorkoutReminderIntent(Context context, String tag) {
    return createIntent(context, tag, DisableWorkoutReminderReceiver.class);
  }

  private static PendingIntent createOnDismissedIntent(Context context, String tag) {
    return createIntent(context, tag, NotificationDismissedReceiver.class);
  }

  /**
   * Builds a broadcast to the given receiver class with the notification tag as an extra. The
   * request code is the tag's hash, so each tag keeps its own intent and extra.
   */
  private static PendingIntent createIntent(Context context, String tag, Class<?> receiverClass) {
    Intent intent = new Intent(context, receiverClass);
    intent.putExtra(NOTIFICATION_EXTRA_TAG, tag);
    // Without FLAG_UPDATE_CURRENT, an existing match for the same request code and receiver is
    // reused as it is. The dismiss and disable intents for one tag stay apart because their
    // receiver classes differ.
    return PendingIntent.getBroadcast(context.getApplicationContext(), tag.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
  }

}
