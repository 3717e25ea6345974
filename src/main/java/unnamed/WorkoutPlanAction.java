/*
 * Callback on a workout plan detail fragment, taking a String and a Bundle; caseIndex, fixed at
 * construction, picks the behaviour. Case 0 opens the gaming-hours dialog for the gamer plan, or
 * else shows progress and asks the view model to select the plan. Case 1 selects the plan with no
 * UI change. Any other index reads a plan key from the bundle and navigates back when it differs
 * from this action's plan.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.plan.WorkoutPlanDetailFragment;
import com.dalbenex.eyecareplus.plan.WorkoutPlanType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;

public final class WorkoutPlanAction implements ActionFunction2 {

    /**
     * Values 0 and 1 have their own branches; every other value takes the default branch.
     */
    public final int caseIndex;
    public final WorkoutPlanDetailFragment fragment;
    public final WorkoutPlanType planType;

    public WorkoutPlanAction(WorkoutPlanType planType, WorkoutPlanDetailFragment fragment, int caseId) {
        this.caseIndex = caseId;
        this.planType = planType;
        this.fragment = fragment;
    }

    /**
     * Always builds the case-1 action, which only selects the plan.
     */
    public WorkoutPlanAction(WorkoutPlanDetailFragment fragment, WorkoutPlanType planType) {
        this.caseIndex = 1;
        this.fragment = fragment;
        this.planType = planType;
    }

    @Override
    public final Object invoke(Object k, Object r) {
        switch (caseIndex) {
            case 0: {
                // Both arguments must be non-null even though this branch ignores them; a null
                // throws.
                RuntimeUtils.checkNotNullParameter((String) k, "<unused var>");
                RuntimeUtils.checkNotNullParameter((Bundle) r, "<unused var>");
                if (RuntimeUtils.areEqual(planType.getKey(), WorkoutPlanType.GAMER.getKey())) {
                    Map map = kotlin.collections.a.K();
                    Pair[] pairs;
                    if (map.isEmpty()) {
                        pairs = new Pair[0];
                    } else {
                        // Each map entry becomes a key/value pair for the dialog's argument
                        // bundle; an empty map yields an empty pair array.
                        ArrayList list = new ArrayList<>(map.size());
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            CollectionUtils.addPair((String) entry.getKey(), entry.getValue(), list);
                        }
                        pairs = (Pair[]) list.toArray(new Pair[0]);
                    }
                    Bundle args = RuntimeUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
                    View rootView = fragment.getView();
                    // Navigation happens only if the fragment still has a view, is added, and its
                    // parent manager's P() returns false; otherwise nothing is done.
                    if (rootView != null) {
                        var fragment = this.fragment;
                        if (fragment.isAdded() && !fragment.getParentFragmentManager().P()) {
                            NavigationController navController = NavigationLookup.findFromView(rootView);
                            NavigationNode destination = navController.impl.getCurrentDestination();
                            // The navigate call is attempted only when the current destination
                            // defines this action.
                            if ((destination != null
                                    ? destination.findAction(R.id.action_workoutPlanDetailFragment_to_gamingHoursDialogFragment)
                                    : null) != null) {
                                Object result;
                                // Any throwable from navigate is caught into a Result whose error
                                // is then dropped, so a failed navigation leaves the screen in
                                // place.
                                try {
                                    navController.navigate(R.id.action_workoutPlanDetailFragment_to_gamingHoursDialogFragment, args, null);
                                    result = Result.constructor_impl(UnitValue.INSTANCE);
                                } catch (Throwable throwable) {
                                    result = Result.constructor_impl(kotlin.b.a(throwable));
                                }
                                Result.exceptionOrNull_impl(result);
                            }
                        }
                    }
                } else {
                    // Requires a live binding. Content is hidden and the progress view shown before
                    // the plan is requested.
                    LayoutBinding binding = fragment.binding;
                    RuntimeUtils.checkNotNull(binding);

                    ((WorkoutPlanDetailBinding) binding).contentGroup.setVisibility(View.GONE);
                    binding = fragment.binding;
                    RuntimeUtils.checkNotNull(binding);

                    ((WorkoutPlanDetailBinding) binding).progressBinding.root.setVisibility(View.VISIBLE);
                    // Runs after content is hidden and progress shown, so the request starts with
                    // the loading state on screen.
                    fragment.getViewModel().selectPlan(planType.getKey());
                }

                return UnitValue.INSTANCE;
            }
            case 1: {
                RuntimeUtils.checkNotNullParameter((String) k, "<unused var>");
                RuntimeUtils.checkNotNullParameter((Bundle) r, "<unused var>");
                // Same plan request as case 0's non-gamer path, but with no visibility changes.
                fragment.getViewModel().selectPlan(planType.getKey());
                return UnitValue.INSTANCE;
            }
            default: {
                RuntimeUtils.checkNotNullParameter((String) k, "<unused var>");
                RuntimeUtils.checkNotNullParameter((Bundle) r, "bundle");
                // The bundle must carry this key, or checkNotNull throws.
                var workoutPlanKey = ((Bundle) r).getString("key_bundle_workout_plan");
                RuntimeUtils.checkNotNull(workoutPlanKey);
                // Example: bundle key "a" and plan key "b" differ, so the fragment navigates back;
                // equal keys leave it where it is.
                if (!workoutPlanKey.equals(planType.getKey())) {
                    NavigationLookup.findFromFragment(fragment).navigateBack();
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}
