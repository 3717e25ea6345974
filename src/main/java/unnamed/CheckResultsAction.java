/*
 * Bundles several actions for a CheckResultsFragment behind a single invoke. The type code picks
 * which one runs: two guarded navigations to the paywall and to the settings, an analytics log
 * followed by a consent-information request, or handing the fragment's check result to
 * Preconditions2.handleCheckResult. Every branch returns Unit.INSTANCE, including when a guard
 * stops it early.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.screening.presentation.results.CheckResultsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

public final class CheckResultsAction implements Callback {
    public final int type;
    public final CheckResultsFragment fragment;
    
    public CheckResultsAction(CheckResultsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke() {
        // 0 opens the paywall, 1 the settings, 2 logs and requests consent information, and 3 or
        // any other value hands on the check result.
        int kind$ = this.type;
        CheckResultsFragment this$ = this.fragment;
        switch (kind$) {
            case 0:
                // Opens the paywall from the results screen.
                Unit done$$ = Unit.INSTANCE;
                // The guards run in order: the fragment needs a view to find its NavController and
                // must be added, and the parent FragmentManager's P() check must be false. Any
                // failed guard returns without navigating.
                View rootView$ = this$.getView();
                if (rootView$ == null) {
                    return done$$;
                }
                if (!this$.isAdded()) {
                    return done$$;
                }
                androidx.fragment.app.FragmentManager fm$ = this$.getParentFragmentManager();
                if (fm$.P()) {
                    return done$$;
                }
                NavController navController$ = Navigation.findNavController(rootView$);
                NavDestination current$ = navController$.impl.currentDestination();
                boolean existsActions$ = false;
                if (current$ != null) {
                    // Navigation happens only if the current destination defines the paywall
                    // action, which stops a second tap from navigating again once the destination
                    // has changed.
                    existsActions$ = current$.findAction(R.id.action_checkResults_to_paywall) != null;
                }
                if (!existsActions$) {
                    return done$$;
                }
                // A navigation failure is caught and wrapped in a Result, which is then only
                // queried. No exception leaves invoke.
                Object outcome$;
                try {
                    Bundle bundle$ = new Bundle();
                    bundle$.putString("source", "intervention_plan_switch");
                    navController$.navigate(R.id.action_checkResults_to_paywall, bundle$, null);
                    outcome$ = Result.constructor_impl(done$$);
                } catch (Throwable err) {
                    outcome$ = Result.constructor_impl(ResultKt.createFailure(err));
                }
                Result.exceptionOrNull_impl(outcome$);
                return done$$;
            case 1:
                // Opens the settings from the results screen.
                Unit done = Unit.INSTANCE;
                // Each entry of the map from kotlin.collections.a.K() becomes a Pair and then a
                // Bundle entry. An empty map produces an empty Pair array and so an empty Bundle.
                Map destinationArgs = kotlin.collections.a.K();
                Pair[] arguments;
                if (destinationArgs.isEmpty()) {
                    arguments = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(destinationArgs.size());
                    for (Map.Entry entry : (Set<Map.Entry>) destinationArgs.entrySet()) {
                        StdlibHelpers.addPair((String) entry.getKey(), entry.getValue(), list);
                    }
                    arguments = (Pair[]) list.toArray(new Pair[0]);
                }
                Bundle bundle = Intrinsics.bundleOf(Arrays.copyOf(arguments, arguments.length));
                View rootView = this$.getView();
                if (rootView == null) {
                    return done;
                }
                if (!this$.isAdded()) {
                    return done;
                }
                androidx.fragment.app.FragmentManager fm = this$.getParentFragmentManager();
                if (fm.P()) {
                    return done;
                }
                NavController navController = Navigation.findNavController(rootView);
                NavDestination current = navController.impl.currentDestination();
                boolean existsActions = false;
                if (current != null) {
                    existsActions = current.findAction(R.id.action_checkResults_to_settings) != null;
                }
                if (!existsActions) {
                    return done;
                }
                Object outcome;
                try {
                    navController.navigate(R.id.action_checkResults_to_settings, bundle, null);
                    outcome = Result.constructor_impl(done);
                } catch (Throwable err) {
                    outcome = Result.constructor_impl(ResultKt.createFailure(err));
                }
                Result.exceptionOrNull_impl(outcome);
                return done;
            case 2:
                // Unless already done, logs the positive check and starts the review flow.
                AppPreferences prefs$ = AppPreferences.instance;
                // Once the rate button has been clicked, this branch does nothing: no event is
                // logged and no request is made.
                boolean alreadyRated$ = AppPreferences.isRateButtonClicked();
                if (alreadyRated$) {
                    return Unit.INSTANCE;
                }
                EyeCarePlusApplication inst$ = EyeCarePlusApplication.instance;
                Navigation.services().analytics.logEvent("screening_check4_positive");
                Context ctx$ = this$.requireContext();
                // Prefers the application context so the consent objects do not hold the
                // fragment's context, and falls back to the fragment's context when it is null.
                Context appctx$ = ctx$.getApplicationContext();
                if (appctx$ != null) {
                    ctx$ = appctx$;
                }
                ConsentContext req$ = new ConsentContext(ctx$);
                ConsentInformationClient informer$ = new ConsentInformationClient(req$);
                // The ResultCallback receives the fragment and the same informer, so the
                // completion handler can act on both.
                informer$.requestFlow().addOnCompleteListener(new ResultCallback(1, this$, informer$));
                return Unit.INSTANCE;
            case 3:
                Context context$ = this$.requireContext();
                Intrinsics.checkNotNullExpressionValue(context$, "requireContext(...)");
                // checkResult must be set before this runs; if it is null, an exception is thrown
                // instead of calling handleCheckResult.
                Category cat$ = this$.checkResult;
                if (cat$ == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkResult");
                    throw null;
                }
                Preconditions2.handleCheckResult(context$, cat$);
                return Unit.INSTANCE;
            // Same behavior as case 3.
            default:
                Context context = this$.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                Category checkResult = this$.checkResult;
                if (checkResult == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkResult");
                    throw null;
                }
                Preconditions2.handleCheckResult(context, checkResult);
                return Unit.INSTANCE;
        }
    }
}
