/*
 * Click handler for the favorites info screen. Kind 0 goes back with navigateUp. Any other kind
 * opens the subscription offer screen with the argument source set to favorite_feed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.favorites.FavoritesInfoFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class FavoritesInfoClickListener
implements View.OnClickListener {
    public final int kind;
    public final FavoritesInfoFragment fragment;

    public FavoritesInfoClickListener(FavoritesInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Navigation.findNavController(this.fragment).navigateUp();
                return;
            default: {
                View fragmentView = fragment.getView();
                // The click is ignored when the fragment has no view, is not added, or its
                // fragment manager has already saved state, because navigating at those points can
                // fail.
                if (fragmentView != null && fragment.isAdded() && !fragment.getParentFragmentManager().isStateSaved()) {
                    NavController controller = Navigation.findNavController(fragmentView);
                    NavDestination destination = controller.getCurrentDestination();
                    // Proceeds only if the current destination defines this action, so a click
                    // while another destination is current does nothing instead of making navigate
                    // throw.
                    if ((destination != null ? destination.getAction(R.id.action_favoritesInfoFragment_to_subscriptionOfferFragment) : null)
                            != null) {
                        // Any failure from navigate is swallowed, and the user stays on this
                        // screen.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("source", "favorite_feed");
                            controller.navigate(R.id.action_favoritesInfoFragment_to_subscriptionOfferFragment, bundle, null);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return;
            }
        }
    }
}
