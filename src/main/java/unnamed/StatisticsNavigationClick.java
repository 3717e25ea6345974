/*
 * Handles clicks on the statistics screen and picks a navigation target by the id fixed at
 * construction. Ids 0 to 3 each turn the map from kotlin.collections.a.K into an argument Bundle.
 * Every branch navigates only when the fragment has a view, is added, and its parent fragment
 * manager's P() returns false, and only when the current destination defines the chosen action. A
 * Throwable from navigate is caught and wrapped in a Result that goes no further. Id 2 also logs
 * an analytics event first, and any id outside 0 to 3 opens the subscription offer with a source
 * argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.statistics.StatisticsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;

public final class StatisticsNavigationClick implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. 0 uses action_global_dialog_fragment_goal, 1 and 2 use
     * action_statisticsFragment_to_progressHub, 3 uses
     * action_statisticsFragment_to_settingsFragment, and any other value uses
     * action_statisticsFragment_to_subscriptionOfferFragment.
     */
    public final int id;
    public final StatisticsFragment fragment;

    public StatisticsNavigationClick(StatisticsFragment statisticsFragment, int id) {
        this.id = id;
        this.fragment = statisticsFragment;
    }

    @Override
    public final void onClick(View view) {
        Object action;
        // One flag serves every branch. It becomes true only when the current destination returns
        // a non-null action, so a missing destination or an unknown action skips navigation with
        // no error.
        boolean canNavigate = false;
        int which = this.id;
        StatisticsFragment statisticsFragment = this.fragment;
        switch (which) {
            case 0:
                // Each map entry becomes a Pair through KeyBuilder.addPair, with the key cast to
                // String. An empty map skips the list and uses a zero-length array, which produces
                // an empty Bundle.
                Map map1 = kotlin.collections.a.K();
                Pair[] pairArr;
                if (map1.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(map1.size());
                    Iterator it = map1.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        KeyBuilder.addPair((String) entry.getKey(), entry.getValue(), arrayList);
                    }
                    // Passing a zero-length array to toArray makes the list allocate a Pair array
                    // of the right size.
                    pairArr = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                // The pairs are copied and passed as the varargs of bundleOf. The result is built
                // before any guard runs, even if navigation is then skipped.
                Bundle navArgs1 = Intrinsics.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
                // getView returns null when the fragment has no view. Checking it first keeps
                // findNavController from being called without a view.
                View view2 = statisticsFragment.getView();
                // All three conditions must hold: a view exists, the fragment is added, and P() on
                // the parent fragment manager returns false. Otherwise the click does nothing
                // further.
                if (view2 != null && statisticsFragment.isAdded() && !statisticsFragment.getParentFragmentManager().P()) {
                    NavController navController1 = AppComponent.findNavController(view2);
                    // The action is looked up on the current back-stack destination. Navigation is
                    // therefore tried only when the screen now showing defines
                    // action_global_dialog_fragment_goal.
                    NavDestination destination1 = navController1.backStack.getCurrentDestination();
                    if (destination1 != null) {
                        action = destination1.getAction(R.id.action_global_dialog_fragment_goal);
                    } else {
                        action = null;
                    }
                    if (action != null) {
                        canNavigate = true;
                    }
                    if (canNavigate) {
                        Object result;
                        // Any Throwable from navigate is wrapped in a failed Result and does not
                        // leave the click handler. exceptionOrNull is called, but its value is not
                        // used, so the user sees no error.
                        try {
                            navController1.navigate(R.id.action_global_dialog_fragment_goal, navArgs1, null);
                            result = Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            result = Result.constructor_impl(kotlin.b.a(e));
                        }
                        Result.exceptionOrNull_impl(result);
                    }
                }
                return;
            case 1:
                // Id 1 follows the same steps as id 0 but targets
                // action_statisticsFragment_to_progressHub.
                Map map2 = kotlin.collections.a.K();
                Pair[] pairArr2;
                if (map2.isEmpty()) {
                    pairArr2 = new Pair[0];
                } else {
                    ArrayList arrayList2 = new ArrayList(map2.size());
                    Iterator it2 = map2.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it2.next();
                        KeyBuilder.addPair((String) entry2.getKey(), entry2.getValue(), arrayList2);
                    }
                    pairArr2 = (Pair[]) arrayList2.toArray(new Pair[0]);
                }
                Bundle navArgs2 = Intrinsics.bundleOf(Arrays.copyOf(pairArr2, pairArr2.length));
                View view3 = statisticsFragment.getView();
                // This negated any-of form is the same guard as in id 0: a view exists, the
                // fragment is added, and P() returns false.
                if (!(view3 == null || !statisticsFragment.isAdded() || statisticsFragment.getParentFragmentManager().P())) {
                    NavController navController2 = AppComponent.findNavController(view3);
                    NavDestination destination2 = navController2.backStack.getCurrentDestination();
                    if (destination2 != null) {
                        action = destination2.getAction(R.id.action_statisticsFragment_to_progressHub);
                    } else {
                        action = null;
                    }
                    if (action != null) {
                        canNavigate = true;
                    }
                    if (canNavigate) {
                        Object result;
                        try {
                            navController2.navigate(R.id.action_statisticsFragment_to_progressHub, navArgs2, null);
                            result = Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            result = Result.constructor_impl(kotlin.b.a(e));
                        }
                        Result.exceptionOrNull_impl(result);
                    }
                }
                return;
            case 2:
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                // Id 2 logs eye_check_card_tapped before any navigation guard, so the event is
                // recorded even if navigation is then skipped.
                AnalyticsTracker analyticsTracker = AppComponent.getGraph().analyticsTracker;
                // The fragment's binding holder must be non-null. checkNotNull throws if it is
                // null, which stops the click before the event is logged or any navigation
                // happens.
                BindingHolder bindingHolder = statisticsFragment.fragment;
                Intrinsics.checkNotNull(bindingHolder);
                // has_result is true only when the eye check card's tag equals Boolean.TRUE. A
                // null tag, Boolean.FALSE or any other object gives false.
                Boolean hasResult = Intrinsics.areEqual(((StatisticsBinding) bindingHolder).eyeCheckCard.getTag(), Boolean.TRUE);
                analyticsTracker.logEvent("eye_check_card_tapped", kotlin.collections.a.N(new Pair("has_result", hasResult)));
                Map map3 = kotlin.collections.a.K();
                Pair[] pairArr3;
                if (map3.isEmpty()) {
                    pairArr3 = new Pair[0];
                } else {
                    ArrayList arrayList3 = new ArrayList(map3.size());
                    Iterator it3 = map3.entrySet().iterator();
                    while (it3.hasNext()) {
                        Map.Entry entry3 = (Map.Entry) it3.next();
                        KeyBuilder.addPair((String) entry3.getKey(), entry3.getValue(), arrayList3);
                    }
                    pairArr3 = (Pair[]) arrayList3.toArray(new Pair[0]);
                }
                Bundle navArgs3 = Intrinsics.bundleOf(Arrays.copyOf(pairArr3, pairArr3.length));
                View view4 = statisticsFragment.getView();
                // After logging, id 2 navigates exactly as id 1 does, through
                // action_statisticsFragment_to_progressHub.
                if (!(view4 == null || !statisticsFragment.isAdded() || statisticsFragment.getParentFragmentManager().P())) {
                    NavController navController3 = AppComponent.findNavController(view4);
                    NavDestination destination3 = navController3.backStack.getCurrentDestination();
                    if (destination3 != null) {
                        action = destination3.getAction(R.id.action_statisticsFragment_to_progressHub);
                    } else {
                        action = null;
                    }
                    if (action != null) {
                        canNavigate = true;
                    }
                    if (canNavigate) {
                        Object result;
                        try {
                            navController3.navigate(R.id.action_statisticsFragment_to_progressHub, navArgs3, null);
                            result = Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            result = Result.constructor_impl(kotlin.b.a(e));
                        }
                        Result.exceptionOrNull_impl(result);
                    }
                }
                return;
            case 3:
                // Id 3 repeats the map-to-Bundle step and the same guards, then targets
                // action_statisticsFragment_to_settingsFragment.
                Map map4 = kotlin.collections.a.K();
                Pair[] pairArr4;
                if (map4.isEmpty()) {
                    pairArr4 = new Pair[0];
                } else {
                    ArrayList arrayList4 = new ArrayList(map4.size());
                    Iterator it4 = map4.entrySet().iterator();
                    while (it4.hasNext()) {
                        Map.Entry entry4 = (Map.Entry) it4.next();
                        KeyBuilder.addPair((String) entry4.getKey(), entry4.getValue(), arrayList4);
                    }
                    pairArr4 = (Pair[]) arrayList4.toArray(new Pair[0]);
                }
                Bundle navArgs4 = Intrinsics.bundleOf(Arrays.copyOf(pairArr4, pairArr4.length));
                View view5 = statisticsFragment.getView();
                if (!(view5 == null || !statisticsFragment.isAdded() || statisticsFragment.getParentFragmentManager().P())) {
                    NavController navController4 = AppComponent.findNavController(view5);
                    NavDestination destination4 = navController4.backStack.getCurrentDestination();
                    if (destination4 != null) {
                        action = destination4.getAction(R.id.action_statisticsFragment_to_settingsFragment);
                    } else {
                        action = null;
                    }
                    if (action != null) {
                        canNavigate = true;
                    }
                    if (canNavigate) {
                        Object result;
                        try {
                            // The guarded try has the same effect as in the other branches: a
                            // failure to reach settings leaves the user on the statistics screen
                            // with no message.
                            navController4.navigate(R.id.action_statisticsFragment_to_settingsFragment, navArgs4, null);
                            result = Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            result = Result.constructor_impl(kotlin.b.a(e));
                        }
                        Result.exceptionOrNull_impl(result);
                    }
                }
                return;
            default:
                // The default branch skips the map-to-Bundle step and builds its own Bundle inside
                // the try, after the action check passes.
                View view6 = statisticsFragment.getView();
                if (view6 != null && statisticsFragment.isAdded() && !statisticsFragment.getParentFragmentManager().P()) {
                    NavController navController5 = AppComponent.findNavController(view6);
                    NavDestination destination5 = navController5.backStack.getCurrentDestination();
                    if (destination5 != null) {
                        action = destination5.getAction(R.id.action_statisticsFragment_to_subscriptionOfferFragment);
                    } else {
                        action = null;
                    }
                    if (action != null) {
                        canNavigate = true;
                    }
                    if (canNavigate) {
                        Object result;
                        try {
                            Bundle bundle = new Bundle();
                            // source = "statistics" is the only argument passed to the
                            // subscription offer destination.
                            bundle.putString("source", "statistics");
                            navController5.navigate(R.id.action_statisticsFragment_to_subscriptionOfferFragment, bundle, null);
                            result = Result.constructor_impl(Unit.INSTANCE);
                        } catch (Throwable e) {
                            result = Result.constructor_impl(kotlin.b.a(e));
                        }
                        // As in the other branches, a navigation failure is caught and not
                        // reported.
                        Result.exceptionOrNull_impl(result);
                    }
                }
                return;
        }
    }
}
