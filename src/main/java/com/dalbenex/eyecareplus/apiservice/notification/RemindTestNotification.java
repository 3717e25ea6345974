/*
 * When test reminders are enabled, posts a workout-styled notification linking to the test page.
 * It needs at least one test result, and the newest result, or the install time if later, must be
 * more than 180 days old.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;

import java.util.List;

public class RemindTestNotification extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    boolean remindTest = AppService.getInstance().getSettings().isRemindTest();
    if (!remindTest) {
      return;
    }

    int lastActivity = 0;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.dalbenex.eyecareplus", 0);
      // Install time in seconds seeds the comparison; it stays 0 if the package lookup fails.
      lastActivity = (int) (packageInfo.firstInstallTime / 1000L);
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    List<History> histories = PatientService.getInstance().getLastResults(AppItem.Type.TEST);
    for (History history : histories) {
      lastActivity = Math.max(lastActivity, history.getTime());
    }
    int now = (int) (System.currentTimeMillis() / 1000L);

    // remind when the last test is older than 180 days
    if (!histories.isEmpty() && (now - lastActivity) > 180 * 24 * 60 * 60) {
      NotificationService.notifyWorkout(context,
          context.getString(R.string.service_notification_title_test_reminder),
          context.getString(R.string.service_notification_content_test_reminder),
          new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app" + AppItem.TEST_PAGE.getPath())));
    }
  }
}
