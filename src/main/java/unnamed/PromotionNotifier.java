package unnamed;

import android.content.Context;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.app.receiver.NotificationRetentionReceiver;
import com.dalbenex.eyecareplus.entitlement.EntitlementManager;
import com.dalbenex.eyecareplus.notification.NotificationType;
import com.dalbenex.eyecareplus.user.UserInfo;

import java.util.Map;

import kotlin.Pair;

public final class PromotionNotifier implements OneArgFunction {

    public final Context context;

    public final int resourceId;

    public PromotionNotifier(NotificationRetentionReceiver notificationRetentionReceiver, int i, Context context) {
        this.resourceId = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.resourceId;
        Context context = this.context;
        UserInfo userInfo = (UserInfo) obj;
        // Without a user there is no name to greet, so the not-logged-in notification is shown.
        if (userInfo == null) {
            NotificationRetentionReceiver.showNotLoggedUserNotification(context);
            return UnitValue.INSTANCE;
        }
        // Only retention days listed here can skip the promotion; any other day always shows it.
        if (NotificationRetentionReceiver.RETENTION_DAYS.contains(i)) {
            EntitlementManager entitlementManager = EntitlementManager.INSTANCE;
            String uid = userInfo.getUid();
            // A missing uid becomes an empty string so the entitlement lookup gets a non-null
            // argument.
            if (uid == null) {
                uid = "";
            }
            // An entitled user, or a stored segment found in SEGMENT_CODES, gets no promotion. The
            // segment read is null when it was never saved.
            if (ChecksKt.areEqual(EntitlementManager.isEntitled(uid), Boolean.TRUE) || CollectionOpsKt.contains(NotificationRetentionReceiver.SEGMENT_CODES, context.getSharedPreferences("notification_policy", 0).getString("segment", null))) {
                String key = NotificationType.PROMOTION_NOTIFICATION.getKey();
                ChecksKt.checkNotNullParameter(key, "typeKey");
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                // Records why the promotion was skipped, then returns without showing it.
                AppContainer.getInstance().tracker.track(key, "entitled");
                return UnitValue.INSTANCE;
            }
        }
        String displayNameFirstWord = userInfo.getDisplayNameFirstWord();
        yw1 lazy = NotificationHelper.promotionMessages;
        ChecksKt.checkNotNullParameter(displayNameFirstWord, "userName");
        // The day number selects a pair of string resource ids for this notification.
        Pair pair = (Pair) kotlin.collections.a.H((Map) NotificationHelper.promotionMessages.getValue(), i);
        int intValue = ((Number) pair.component1()).intValue();
        int intValue2 = ((Number) pair.component2()).intValue();
        Object[] objArr = {displayNameFirstWord};
        NotificationType notificationType = NotificationType.PROMOTION_NOTIFICATION;
        // The first resource is formatted with the first word of the display name.
        String string = context.getString(intValue, objArr);
        NotificationHelper.show(context, new NotificationData(notificationType, string, ToStringBuilderHelper.getNonNullString(context, string, "getString(...)", "getString(...)", intValue2), null, null, null, false, 120));
        return UnitValue.INSTANCE;
    }
}
