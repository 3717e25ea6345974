/*
 * Computes the next timer state and side action from whether the chapter is current, and holds the
 * reminder day offsets 3, 14 and 30.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public abstract class ReminderScheduler {
   public static final List REMINDER_DAYS;

   public static final Pair<TimerState, TimerAction> nextState(TimerState state, Boolean chapterIsCurrent, long delayMillis) {
      TimerAction none = TimerAction.NONE;
      long remaining = state.lapsedAtMs;
      // A null flag leaves the state unchanged, with no action.
      if (chapterIsCurrent == null) {
         return new Pair<>(state, none);
      } else if (chapterIsCurrent.equals(Boolean.TRUE)) {
         // A current chapter resets the timer to 0 with the flag set. END is returned only if time
         // had been recorded: lapsedAtMs 500 gives END, 0 gives NONE.
         state = new TimerState(0L, true);
         TimerAction action;
         if (remaining > 0L) {
            action = TimerAction.END;
         } else {
            action = TimerAction.NONE;
         }

         return new Pair<>(state, action);
      } else if (chapterIsCurrent.equals(Boolean.FALSE)) {
         boolean running = state.wasSubscriber;
         // A running timer that has fully elapsed is restarted with the given delay.
         if (running && remaining == 0L) {
            // The delay becomes the new lapsedAtMs and is also returned as a DelayAction; for
            // example, delay 60000 with wasSubscriber true and lapsedAtMs 0 gives state (60000,
            // true).
            TimerState next = new TimerState(delayMillis, running);
            return new Pair<>(next, new DelayAction(delayMillis));
         } else {
            return new Pair<>(state, none);
         }
      } else {
         throw new NoWhenBranchMatchedException();
      }
   }

   static {
      REMINDER_DAYS = CollectionsKt.listOf(new Integer[]{3, 14, 30});
   }
}
