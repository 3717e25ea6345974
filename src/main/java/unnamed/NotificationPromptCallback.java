/*
 * One class stands in for many callback interfaces. The shared target is cast according to which
 * callback method is called, so the caller must pair each interface use with a target of the
 * matching type. Only onSuccess and onComplete read kind. The notification-prompt handler counts
 * asks, stores whether the prompt was accepted and logs the outcome. It then either turns
 * reminders on, launches a permission request, or records the dismissal.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.workout.ui.WorkoutSummaryFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import okhttp3.EventListener;

public final class NotificationPromptCallback implements EventListener.Factory, Continuation, OnSuccessListener, OnFailureListener, OnCompleteListener, WorkProvider, FragmentResultCallback {
    public final int kind;
    public final Object target;

    public NotificationPromptCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object cancelPendingWork() {
        qv0 workSource = (qv0) ((ActionHandler) this.target).workStore;
        // Each item that StatusFilter(26) selects is passed to updateState with 1 and false. The
        // method always returns null.
        for (PendingWork pendingWork : (Iterable<PendingWork>) ((ga3) workSource).F(new StatusFilter(26))) {
            ((ActionHandler) this.target).workUpdater.updateState(pendingWork, 1, false);
        }
        return null;
    }

    @Override
    public final void onFragmentResult(Bundle bundle, String requestKey) {
        WorkoutSummaryFragment workoutSummaryFragment = (WorkoutSummaryFragment) this.target;
        String result = bundle.getString("notification_prompt_result");
        Context context = workoutSummaryFragment.requireContext();
        qq1.k(context, "requireContext(...)");
        boolean accepted = qq1.a(result, "remind_me");
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_policy", 0);
        // The ask count goes up for every result, including dismissals. apply() writes
        // asynchronously.
        sharedPreferences.edit().putInt("primer_asks", sharedPreferences.getInt("primer_asks", 0) + 1).putBoolean("primer_last_accepted", accepted).apply();
        App.Companion.getClass();
        // "remind_me" maps to "accept", "not_now" maps to "decline", and any other value maps to
        // "dismissed".
        zt1.k().analytics.logNotificationPromptResult(qq1.a(result, "remind_me") ? "accept" : qq1.a(result, "not_now") ? "decline" : "dismissed", workoutSummaryFragment.source);
        if (qq1.a(result, "remind_me")) {
            // Before API 33, POST_NOTIFICATIONS is not a runtime permission, so reminders are
            // turned on without asking.
            if (Build.VERSION.SDK_INT < 33) {
                AppPreferences.Companion.getClass();
                AppPreferences.setReminderNotificationEnabled(true);
                return;
            }
            ArrayList missingPermissions = FirestoreProvider.getMissingPermissions(workoutSummaryFragment, "android.permission.POST_NOTIFICATIONS");
            // When no listed permission is missing, no request is made and reminders are turned on
            // at once.
            if (missingPermissions.isEmpty()) {
                AppPreferences.Companion.getClass();
                AppPreferences.setReminderNotificationEnabled(true);
                return;
            }
            zt1.k().analytics.logNotificationPermissionRequest("os", workoutSummaryFragment.source);
            PermissionLauncher permissionLauncher = workoutSummaryFragment.notificationPermissionLauncher;
            // The launcher must be assigned before a result arrives. Otherwise qq1.M runs and the
            // method throws.
            if (permissionLauncher != null) {
                FirestoreProvider.requestPermissions(permissionLauncher, missingPermissions);
                return;
            } else {
                qq1.M("notificationPermissionLauncher");
                throw null;
            }
        }
        // Only "not_now" stores the dismissed flag. Any other non-accept result changes just the
        // counters written above.
        if (qq1.a(result, "not_now")) {
            AppPreferences.Companion.getClass();
            AppPreferences.putPreference(AppPreferences.preferences, "key_notification_prompt_dismissed", Boolean.TRUE);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ja errorHandler = (ja) this.target;
        qq1.l(exc, "it");
        // The exception is only passed to qq1.l and is not forwarded; x() is called on the target
        // with no arguments.
        errorHandler.x();
    }

    @Override
    public final void onSuccess(Object result) {
        // Kind 2 goes to SuccessCallback, and every other kind goes to ResultCallback2.
        switch (this.kind) {
            case 2:
                ((SuccessCallback) this.target).invoke(result);
                return;
            default:
                ((ResultCallback2) this.target).invoke(result);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 5:
                IntentHelper.finishIntent((Intent) this.target);
                return;
            case 6:
                ((TaskSourceHolder) this.target).taskCompletionSource.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }
}
