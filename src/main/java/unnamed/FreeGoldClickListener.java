/*
 * Handles clicks on the free-gold screen, with one listener class serving several buttons: the
 * action code given at construction picks the behaviour. Action 0 acts like the back button.
 * Action 1 logs a click and opens a profile web page. Any other code logs a click and passes the
 * context to StoreUtils.openStore.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalbenex.eyecareplus.feed.FreeGoldFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FreeGoldClickListener implements View.OnClickListener {

    public final int action;
    public final FreeGoldFragment fragment;

    public FreeGoldClickListener(FreeGoldFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                fragment.requireActivity().onBackPressed();
                return;
            }

            case 1: {
                fragment.getAnalytics().trackClick("instagram");
                final Context context = fragment.requireContext();
                // requireContext throws if the fragment is detached, so the value is non-null here
                // and this check only asserts it.
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // An implicit VIEW intent lets the system choose an app that can show the URL, and
                // startActivity throws if none can.
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/example_profile/"));
                context.startActivity(intent);
                return;
            }

            // Every action code other than 0 and 1 lands here.
            default: {
                fragment.getAnalytics().trackClick("play_market");
                final Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                StoreUtils.openStore(context);
                return;
            }
        }
    }
}
