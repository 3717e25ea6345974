/*
 * Handles the outcome of switching a workout plan from a WorkoutPlanDetailFragment; action 0 is
 * the success path and any other value is the failure path. On success it reads the current user's
 * plan and reschedules the workout reminder. It then resyncs calendar events when some already
 * exist and both calendar permissions are granted, posts a plan-switched fragment result, and
 * shows a notification. Finally it navigates toward statistics, or up if the destination lookup
 * throws. On failure it restores the switch control and shows an error snackbar. The success path
 * calls requireContext repeatedly, so the fragment must stay attached throughout.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.calendarsync.CalendarSyncManager;
import com.dalbenex.eyecareplus.notification.NotificationType;
import com.dalbenex.eyecareplus.plan.WorkoutPlanDetailFragment;
import com.dalbenex.eyecareplus.plan.WorkoutPlanType;
import com.dalbenex.eyecareplus.plan.data.WorkoutScheduler;
import com.dalbenex.eyecareplus.user.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;

public final class WorkoutPlanSwitchCallback implements Function1 {
   // 0 handles a successful plan switch, any other value a failed one
   public final int action;
   public final WorkoutPlanDetailFragment fragment;

   public WorkoutPlanSwitchCallback(WorkoutPlanDetailFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object it) {
      switch (this.action) {
         case 0: {
            // The success path requires a logged-in user; a null UserSession.current fails the
            // check here.
            UserInfo userInfo = UserSession.current;
            RuntimeUtils.checkNotNull(userInfo);
            WorkoutPlanType planType = WorkoutPlanType.Companion.fromString(userInfo.getPlan());
            WorkoutScheduler scheduler = WorkoutSchedulerFactory.getScheduler(planType);
            Context context = this.fragment.requireContext();
            RuntimeUtils.checkNotNullExpressionValue(context, "requireContext(...)");
            // The existing reminder is cancelled before a new one is scheduled at the first slot's
            // start time; get(0) requires the scheduler to return at least one schedule.
            NotificationScheduler.cancelWorkoutReminder(context);
            NotificationScheduler.scheduleWorkoutReminder(context, ((TimeSlot)scheduler.getSchedules().get(0)).startTime, false);
            String[] permissions = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
            boolean allGranted = true;

            // A permission counts as missing when the fragment has no context or
            // checkSelfPermission returns anything other than 0 (granted); the loop stops at the
            // first missing permission.
            for (int i = 0; i < permissions.length; ++i) {
               String perm = permissions[i];
               Context permContext = this.fragment.getContext();
               if (permContext == null || ContextCompat.checkSelfPermission(permContext, perm) != 0) {
                  allGranted = false;
                  break;
               }
            }

            // Calendar events are rebuilt only when some event ids were stored before, so a user
            // who never synced gets no new events, and only when both permissions were granted.
            if (!AppPreferences.getCalendarEventIds().isEmpty() && allGranted) {
               CalendarSyncManager calendarSync = this.fragment.getCalendarSync();
               Context syncContext = this.fragment.requireContext();
               RuntimeUtils.checkNotNullExpressionValue(syncContext, "requireContext(...)");
               // The reminders come from the new plan's scheduler, so the synced events follow the
               // new schedule.
               ArrayList reminders = scheduler.buildReminders();
               String eventTitle = this.fragment.getString(R.string.calendar_event_title);
               RuntimeUtils.checkNotNullExpressionValue(eventTitle, "getString(...)");
               calendarSync.prepare(syncContext);
               calendarSync.sync(syncContext, reminders, eventTitle, true);
            }

            Bundle bundle = RuntimeUtils.emptyBundle();
            this.fragment.getParentFragmentManager().b0(bundle, "key_request_plan_switched");
            // The plan's own title string is inserted into the notification title.
            String title = this.fragment.requireContext().getString(R.string.notification_plan_changed_title, this.fragment.requireContext().getString(planType.getTitleResId()));
            RuntimeUtils.checkNotNullExpressionValue(title, "getString(...)");
            String message = this.fragment.requireContext().getString(R.string.notification_plan_changed_body);
            RuntimeUtils.checkNotNullExpressionValue(message, "getString(...)");
            NotificationData data = new NotificationData(NotificationType.GENERAL_NOTIFICATION, title, message, null, null, null, false, 120);
            Context notificationContext = this.fragment.requireContext();
            RuntimeUtils.checkNotNullExpressionValue(notificationContext, "requireContext(...)");
            NotificationHelper.show(notificationContext, data);
            Object statisticsNode;
            // A throwing destination lookup is captured as a failed Result instead of escaping the
            // callback.
            try {
               statisticsNode = Result.constructor_impl(NavigationHelper.findNavController(this.fragment).state.findDestination(R.id.fragment_statistics));
            } catch (Throwable e) {
               statisticsNode = Result.constructor_impl(kotlin.b.a(e));
            }

            // Success holds even if findDestination returned null; only a thrown exception leads
            // to navigateUp.
            if (Result.isSuccess_impl(statisticsNode)) {
               Map map = kotlin.collections.a.K();
               Pair[] pairs;
               // An empty map yields an empty pair array; otherwise each entry becomes one pair,
               // in iteration order.
               if (map.isEmpty()) {
                  pairs = new Pair[0];
               } else {
                  ArrayList pairList = new ArrayList<>(map.size());
                  for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                     PairListHelper.addPair((String) entry.getKey(), entry.getValue(), pairList);
                  }
                  pairs = (Pair[]) pairList.toArray(new Pair[0]);
               }

               Bundle args = RuntimeUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
               View view = this.fragment.getView();
               // navigate only while the fragment can still change its state
               if (view != null && this.fragment.isAdded() && !this.fragment.getParentFragmentManager().P()) {
                  NavigationController navController = NavigationHelper.findNavController(view);
                  NavigationDestination destination = navController.state.getCurrentDestination();
                  // Navigation happens only if the current destination defines the action to
                  // statistics, so it is skipped when the user has already left the detail screen.
                  if ((destination != null ? destination.findAction(R.id.action_workoutPlanDetailFragment_to_statisticsFragment) : null) != null) {
                     Object navigation;
                     // Errors thrown by navigate are caught and held in a Result rather than
                     // propagated.
                     try {
                        navController.navigate(R.id.action_workoutPlanDetailFragment_to_statisticsFragment, args, null);
                        navigation = Result.constructor_impl(Unit.INSTANCE);
                     } catch (Throwable e) {
                        navigation = Result.constructor_impl(kotlin.b.a(e));
                     }
                     Result.exceptionOrNull_impl(navigation);
                  }
               }
            } else {
               // Reached only when the statistics lookup threw; the user is sent back instead.
               NavigationHelper.findNavController(this.fragment).navigateUp();
            }

            return Unit.INSTANCE;
         }
         default: {
            // A null binding, such as after the view is gone, skips all feedback for the failure.
            ViewBinding binding = this.fragment.binding;
            if (binding != null) {
               WorkoutPlanDetailBinding planBinding = (WorkoutPlanDetailBinding) binding;
               // This hides the progress and brings back the switch control for another try.
               planBinding.progress.root.setVisibility(View.GONE);
               planBinding.switchView.setVisibility(View.VISIBLE);
               FrameLayout root = planBinding.root;
               RuntimeUtils.checkNotNullExpressionValue(root, "getRoot(...)");
               SnackbarUtils.show(root, R.string.plan_switch_error, -1);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
