package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.favorites.FavoritesInfoFragment;

import kotlin.Result;

public final class FavoritesInfoClickListener
implements View.OnClickListener {
    public final int kind;
    public final FavoritesInfoFragment fragment;

    public FavoritesInfoClickListener(FavoritesInfoFragment favoritesInfoFragment, int n) {
        this.kind = n;
        this.fragment = favoritesInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavigationLookup.fromFragment(this.fragment).navigateUp();
                return;
            default: {
                FavoritesInfoFragment fragment = this.fragment;
                View fragmentView = fragment.getView();
                if (fragmentView != null && fragment.isAdded() && !fragment.getParentFragmentManager().P()) {
                    RouteController controller = NavigationLookup.fromView(fragmentView);
                    RouteDestination destination = controller.backStack.currentDestination();
                    if ((destination != null ? destination.findAction(R.id.action_favoritesInfoFragment_to_subscriptionOfferFragment) : null)
                            != null) {
                        Object result;
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("source", "favorite_feed");
                            controller.navigate(R.id.action_favoritesInfoFragment_to_subscriptionOfferFragment, bundle, null);
                            result = Result.constructor_impl(UnitValue.INSTANCE);
                        } catch (Throwable e) {
                            result = Result.constructor_impl(kotlin.b.a(e));
                        }
                        Result.exceptionOrNull_impl(result);
                    }
                }
                return;
            }
        }
    }
}
