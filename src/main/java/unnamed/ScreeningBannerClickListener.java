package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dalbenex.eyecareplus.screening.presentation.hub.ProgressHubFragment;

/**
 * Click listener for the progress hub's screening banners.
 */
public final class ScreeningBannerClickListener implements View.OnClickListener {

    public final ProgressHubFragment fragment;
    public final Integer attemptId;
    // 0 opens the check; any other value dismisses the banner for a day.
    public final int variant;

    /**
     * attemptId must not be null when variant is non-zero, because onClick unboxes it.
     */
    public ScreeningBannerClickListener(ProgressHubFragment fragment,
                                        Integer attemptId,
                                        int variant) {
        this.fragment = fragment;
        this.attemptId = attemptId;
        this.variant = variant;
    }

    @Override
    public final void onClick(View v) {
        if (variant == 0) {
            fragment.navigateToCheck(attemptId);
            return;
        }
        // Reset the attempt, hide the banner for 24h and schedule
        // the next check notification for that time.
        int id = attemptId;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. The L makes the sum with the current time long
        // arithmetic.
        long nextTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        SharedPreferences prefs = AppPreferences.preferences;
        // id came from unboxing attemptId, so a null attemptId throws before any preference is
        // written.
        AppPreferences.putPreference(prefs, StdlibHelpers.prefixed(id, "key_screening_attempt_"), 0);
        AppPreferences.putPreference(prefs, "key_screening_banner_dismissed_until", nextTime);
        Context ctx = fragment.requireContext();
        NotificationScheduler.scheduleScreeningCheck(ctx, id, nextTime);
        // Leaves the hub only after the preferences are written and the notification is scheduled.
        Navigation.findFragmentNavController(fragment).navigateUp();
    }
}
