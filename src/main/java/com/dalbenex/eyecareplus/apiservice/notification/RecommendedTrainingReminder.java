/*
 * Sets a usage-state flag to show the recommended training card when no workout has been recorded
 * for 10 days, counted from the later of install time and the newest workout result. It checks no
 * setting and posts no notification; its alarm runs every 30 days.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

import java.util.List;

public class RecommendedTrainingReminder extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    AppService service = AppService.getInstance();
    service.getSettings();
    UsageStates states = service.getUsageStates();

    // calculate the newest activity timestamp
    int lastActivity = 0;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.dalbenex.eyecareplus", 0);
      // Install time in seconds is the baseline, so a new user is not flagged before 10 days have
      // passed. If the package lookup fails, the baseline stays 0.
      lastActivity = (int) (packageInfo.firstInstallTime / 1000L);
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    PatientService patientService = PatientService.getInstance();

    List<History> histories = patientService.getLastResults(AppItem.Type.WORKOUT);
    for (History history : histories) {
      // History times are compared as seconds, the same unit as the baseline and now.
      lastActivity = Math.max(lastActivity, history.getTime());
    }

    // check is timeout passed (10 days)
    int now = (int) (System.currentTimeMillis() / 1000L);
    // 10 days is 864,000 seconds.
    if (now - lastActivity < 10 * 24 * 60 * 60) {
      return;
    }


    states.setShowRecommendedTrainingCard(true);
    service.save(states);
  }
}
