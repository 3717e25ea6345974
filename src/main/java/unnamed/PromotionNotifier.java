/*
 * Callback that takes the current user and decides whether to post a promotion notification for a
 * given day since install. A null user gets the not-logged-in notification instead. On retention
 * days the promotion is skipped, and the skip is logged to analytics, when the user is entitled or
 * the stored notification segment is one of the listed codes. Otherwise it looks up the title and
 * body resources for that day and posts a notification whose title is formatted with the first
 * word of the user's display name.
 */
package unnamed;

import android.content.Context;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.app.receiver.NotificationRetentionReceiver;
import com.dalbenex.eyecareplus.entitlement.EntitlementManager;
import com.dalbenex.eyecareplus.notification.NotificationType;
import com.dalbenex.eyecareplus.user.UserInfo;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionNotifier implements Function1<Object, Unit> {

    public final Context context;

    public final int daySinceInstall;

    public PromotionNotifier(NotificationRetentionReceiver notificationRetentionReceiver, int daySinceInstall, Context context) {
        this.daySinceInstall = daySinceInstall;
        this.context = context;
    }

    @Override
    public final Unit invoke(Object user) {
        int day = this.daySinceInstall;
        Context context = this.context;
        // The argument is cast to UserInfo, so any non-null value of another type throws
        // ClassCastException.
        UserInfo userInfo = (UserInfo) user;
        if (userInfo == null) {
            NotificationRetentionReceiver.showNotLoggedUserNotification(context);
            return Unit.INSTANCE;
        }
        // Days outside the retention set skip both checks and go straight to the promotion.
        if (NotificationRetentionReceiver.RETENTION_DAYS.contains(day)) {
            String uid = userInfo.getUid();
            // Comparing with Boolean.TRUE makes a null entitlement result count as not entitled;
            // the segment comes from the private notification_policy preferences and is null when
            // unset.
            if (Intrinsics.areEqual(EntitlementManager.INSTANCE.isEntitled(uid), Boolean.TRUE) || NotificationRetentionReceiver.SEGMENT_CODES.contains(context.getSharedPreferences("notification_policy", 0).getString("segment", null))) {
                String key = NotificationType.PROMOTION_NOTIFICATION.getKey();
                // The same "entitled" reason is logged whether the entitlement check or the
                // segment check matched.
                AppInjector.INSTANCE.getAnalytics().logNotificationSkipped(key, "entitled");
                return Unit.INSTANCE;
            }
        }
        String displayNameFirstWord = userInfo.getDisplayNameFirstWord();
        Intrinsics.checkNotNullParameter(displayNameFirstWord, "userName");
        // Every day that reaches this point needs an entry in the promotion message map, whose
        // value pairs a title resource id with a body resource id.
        Pair pair = (Pair) MapsKt.getValue((Map) NotificationHelper.promotionMessages.getValue(), day);
        int titleRes = ((Number) pair.component1()).intValue();
        int bodyRes = ((Number) pair.component2()).intValue();
        Object[] formatArgs = {displayNameFirstWord};
        // Only the title is formatted with the name; the body string takes no arguments.
        String title = context.getString(titleRes, formatArgs);
        NotificationHelper.show(context, new NotificationData(NotificationType.PROMOTION_NOTIFICATION, title, context.getString(bodyRes)));
        return Unit.INSTANCE;
    }
}
