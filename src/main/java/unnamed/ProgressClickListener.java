/*
 * Handles a click on the progress screen of the auth flow. In mode 0 it syncs the store and picks
 * a wall route from premium status, the stored cohort and the configured country. Depending on the
 * route it either opens the wall with a source tag or goes on to the registration auth screen.
 * Every other mode navigates up. Registration navigation happens only when the fragment has a
 * view, is added, and its fragment manager's P() is false, and only when the current destination
 * has the progress-to-auth action.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.auth.model.AuthType;
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity;
import com.dalbenex.eyecareplus.auth.presentation.progress.ProgressFragment;
import com.dalbenex.eyecareplus.entitlement.EntitlementSource;
import com.dalbenex.eyecareplus.wall.WallRoute;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;

public final class ProgressClickListener implements View.OnClickListener {
   public final ProgressFragment progressFragment;
   public final int mode;
   public ProgressClickListener(ProgressFragment fragment, int mode) {
      this.mode = mode;
      this.progressFragment = fragment;
   }
   @Override
   public final void onClick(View view) {
      int selectedMode = mode;
      androidx.fragment.app.Fragment bundle = progressFragment;
      // Mode 0 continues the onboarding flow; any other mode navigates back.
      switch (selectedMode) {
         case 0: {
            int i;
            EyeCarePlusApplication app = EyeCarePlusApplication.instance;
            AppComponent.graph().store.sync();
            UserSession session = UserSession.INSTANCE;
            EntitlementSource entitlementSource = EntitlementSource.INSTANCE;
            Boolean premium = EntitlementSource.isPremium();
            SharedPreferences preferences = AppPreferences.preferences;
            String cohort = preferences.getString("key_wall_cohort", null);
            String country = AppComponent.graph().settings().country();
            // The cohort is resolved first, then the route is chosen from it together with
            // premium; a null route becomes -1 below.
            WallRoute wr = ColorUtils.routeFor(ColorUtils.resolveCohort(premium, cohort, country), premium);
            if (wr == null) {
               i = -1;
            } else {
               // The route's ordinal is mapped through the switch table; an ordinal whose slot
               // holds 0 reaches the throwing branch.
               i = WallRouteSwitchMap.$SwitchMap$com$dalbenex$eyecareplus$wall$WallRoute[wr.ordinal()];
            }
            if (i == -1) {
               // Without a route, the soft cohort still sees the wall once.
               if (BundleFactory.areEqual(preferences.getString("key_wall_cohort", null), "soft1")) {
                  AppPreferences appPreferences = AppPreferences.INSTANCE;
                  // The soft cohort sees the wall only while its seen count is still 0; otherwise
                  // control falls through to registration, as it does for every other cohort.
                  if (preferences.getInt("key_wall_seen_count", 0) == 0) {
                     AppComponent.findNavController(bundle).navigate(R.id.action_global_to_wall, BundleFactory.bundleOf(new Pair<>("source", "onboarding_soft")), null);
                     return;
                  }
               }
            } else if (i == 1 || i == 2) {
               // Routes 1 and 2 both open the wall tagged onboarding_wall and return without
               // reaching registration.
               AppComponent.findNavController(bundle).navigate(R.id.action_global_to_wall, BundleFactory.bundleOf(new Pair<>("source", "onboarding_wall")), null);
               return;
            } else if (i == 3) {
               // Route 3 does not return. It marks the host AuthActivity, when the host is one,
               // and then continues to registration.
               androidx.fragment.app.FragmentActivity hostActivity = bundle.getActivity();
               AuthActivity activity;
               if (hostActivity instanceof AuthActivity) {
                  activity = (AuthActivity)hostActivity;
               } else {
                  activity = null;
               }

               if (activity != null) {
                  activity.e = "E";
               }
            } else {
               throw new NoWhenBranchMatchedException();
            }

            AuthType authType = AuthType.REGISTRATION;
            ProgressFragmentDirections$ActionProgressFragmentToAuthFragment directions = new ProgressFragmentDirections$ActionProgressFragmentToAuthFragment(authType);
            View fragmentView = bundle.getView();
            // If the fragment has no view, is detached, or its manager's P() reports true, the
            // click does nothing.
            if (fragmentView != null && bundle.isAdded() && !bundle.getParentFragmentManager().P()) {
               NavController navController = AppComponent.findNavController(fragmentView);
               NavDestination destination = navController.backStack.currentDestination();

               NavAction action;
               if (destination == null) {
                  action = null;
               } else {
                  // Navigation is attempted only when the current destination declares the
                  // progress-to-auth action; with no destination or no such action the click does
                  // nothing.
                  action = destination.findAction(R.id.action_progressFragment_to_authFragment);
               }

               if (action != null) {
                  Object result;
                  // Any exception from navigate is caught and wrapped as a failed Result, so it
                  // never leaves the click handler.
                  try {
                     navController.navigate(directions);
                     result = Result.constructor_impl(Unit.INSTANCE);
                  } catch (Throwable e) {
                     result = Result.constructor_impl(kotlin.ResultKt.createFailure(e));
                  }

                  Result.exceptionOrNull_impl(result);
               }
            }

            return;
         }

         default: {
            // Pops back one destination.
            AppComponent.findNavController(bundle).navigateUp();
            return;
         }
      }
   }
}
