/*
 * Counts down on a TimerTextView once per second, storing the whole-second remaining time in
 * remainingMillis on each tick. With units on, it shows whole hours or minutes through plural
 * resources and falls back to a formatted time under a minute. When the count ends it cancels the
 * view's timer, hides the view and signals the feed screen through the listener.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.customview.TimerTextView;
import com.dalbenex.eyecareplus.feed.FeedFragment;

public final class TimerTextViewCountDown extends CountDownTimer {
    public final boolean showUnits;
    public final TimerTextView textView;

    public TimerTextViewCountDown(long millisInFuture, TimerTextView textView, boolean showUnits) {
        // The 1000 ms interval sets the tick spacing.
        super(millisInFuture, 1000L);
        this.textView = textView;
        this.showUnits = showUnits;
    }

    @Override
    public final void onFinish() {
        TimerTextView timerTextView = this.textView;
        timerTextView.cancelTimer();
        // The view is hidden once the countdown ends.
        timerTextView.setVisibility(View.GONE);
        TimerTextViewListener timerTextViewListener = timerTextView.listener;
        if (timerTextViewListener != null) {
            // The listener must be an ObjectAdapter whose target is a FeedFragment; any other type
            // throws ClassCastException.
            FeedFragment feedFragment = (FeedFragment) ((ObjectAdapter) timerTextViewListener).target;
            feedFragment.timerFinishedEvent.emit(new Event(Unit.INSTANCE));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Converts to seconds, rounds with roundToSeconds and scales back to milliseconds, so
        // every later step sees a whole-second value.
        long mills = MathHelpers.roundToSeconds(millisUntilFinished / 1000.0) * 1000;
        TimerTextView timerTextView = this.textView;
        timerTextView.remainingMillis = mills;
        if (this.showUnits) {
            long sixty = 60;
            // For 3,725,000 ms, minutes is 62, hours 1 and remainingMinutes 2, so the hours plural
            // shows 1. For 125,000 ms the minutes plural shows 2. Below 60,000 ms both are 0 and
            // formatTime is used.
            long minutes = (mills / 1000) / sixty;
            long hours = minutes / sixty;
            long remainingMinutes = minutes - (hours * sixty);
            if (hours > 0) {
                String quantityString = timerTextView.getContext().getResources().getQuantityString(R.plurals.in_hours, (int) hours, Long.valueOf(hours));
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                timerTextView.setText(quantityString);
                return;
            } else if (remainingMinutes > 0) {
                String quantityString = timerTextView.getContext().getResources().getQuantityString(R.plurals.in_minutes, (int) remainingMinutes, Long.valueOf(remainingMinutes));
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                timerTextView.setText(quantityString);
                return;
            } else {
                String formatted = TimerTextView.formatTime(mills);
                timerTextView.setText(formatted);
                return;
            }
        }

        timerTextView.setText(TimerTextView.formatTime(mills));
    }
}
