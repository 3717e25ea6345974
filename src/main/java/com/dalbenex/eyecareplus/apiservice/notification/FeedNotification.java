/*
 * Posts at most one feed notification each time its daily alarm fires. It draws a random code,
 * fetches the feed asynchronously and passes the result to digest. digest picks the first card of
 * the drawn type and shows it through NotificationService. Code 0, a failed fetch or no matching
 * card all end without a notification.
 */
package com.dalbenex.eyecareplus.apiservice.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.DataServiceCallback;
import com.dalbenex.eyecareplus.apiservice.FeedCard;

import java.util.List;
import java.util.Random;

public class FeedNotification extends BroadcastReceiver {

  @Override
  public void onReceive(final Context context, Intent intent) {
    boolean showNotifications = AppService.getInstance().getSettings().isShowNotifications();
    if (!showNotifications) {
      return;
    }

    // Drawn before the fetch so the callback sees a fixed value. nextInt(4) yields 0 to 3, and 0
    // lands in digest's default branch, so about one delivery in four shows nothing.
    final int code = new Random().nextInt(4);

    DataService.getInstance().getFeed(new DataServiceCallback<List<FeedCard>>() {
      @Override
      public void success(List<FeedCard> result) {
        digest(context, result, code);
      }

      @Override
      public void failure() {
      }
    });

  }

  final void digest(Context context, List<FeedCard> feed, int code) {
    FeedCard.Type type = null;
    // Maps 1, 2 and 3 to recipe, daily tip and eye fact. Any other code returns before the loop,
    // so type is never null below.
    switch (code) {
      case 1: type = FeedCard.Type.RECIPE; break;
      case 2: type = FeedCard.Type.DAILY_TIP; break;
      case 3: type = FeedCard.Type.EYE_FACT; break;
      default: return;
    }

    for (FeedCard card : feed) {
      if (type.equals(card.getType())) {
        switch (code) {
          case 1: {
            NotificationService.notifyRecipe(context,
                context.getString(R.string.service_notification_title_recipe, card.getData().getTitle()),
                card.getData().getDescription(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/guide/recipe")));
            break;
          }
          case 2: {
            NotificationService.notifyDailyTip(context,
                context.getString(R.string.service_notification_title_daily_tip),
                null,
                new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/guide/daily_tip")));
            break;
          }
          case 3:
            NotificationService.notifyEyeFact(context,
                context.getString(R.string.service_notification_title_eye_fact),
                card.getData().getTitle(),
                new Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/guide/eye_fact")));
            break;
        }
        // Stops after the first matching card, so at most one notification is shown. An empty feed
        // or no card of the drawn type shows none.
        break;
      }
    }

  }
}
