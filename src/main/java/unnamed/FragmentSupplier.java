/*
 * Produces a value derived from a target object, with the kind fixed at construction choosing how.
 * Some kinds return the target itself, some return a fragment's required arguments or host
 * activity, some resolve a dependency or view model through KoinLocator, and one resumes a pending
 * continuation. Each case casts the target, so its runtime type must match the kind.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.app.share.ShareBottomSheetDialog;
import com.dalbenex.eyecareplus.paywall.data.BillingRepository;
import com.dalbenex.eyecareplus.plan.WorkoutPlanDialogFragment;
import com.dalbenex.eyecareplus.screening.presentation.check.QuestionPageFragment;
import com.dalbenex.eyecareplus.screening.presentation.hub.ProgressHubFragment;
import com.dalbenex.eyecareplus.settings.SettingsFragment;
import com.dalbenex.eyecareplus.settings.WorkoutTimeSettingsDialogFragment;
import com.dalbenex.eyecareplus.splash.SplashActivity;
import com.dalbenex.eyecareplus.statistics.goal.GoalDialogFragment;
import com.dalbenex.eyecareplus.ui.MainActivity;
import com.dalbenex.eyecareplus.ui.bottomsheet.hints.HintsDialogFragment;
import com.dalbenex.eyecareplus.ui.webview.WebViewFragment;

import kotlin.Result;

public final class FragmentSupplier implements Callback {
    /**
     * Cases 0 through 10 are matched. Any other value treats the target as a
     * WorkoutTimeSettingsDialogFragment.
     */
    public final int kind;
    public final Object target;

    /**
     * The arguments come in the order target, then kind, which is the reverse of the field order.
     */
    public FragmentSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // These casts only check the type. A target of the wrong class throws
                // ClassCastException instead of being returned.
                return (GoalDialogFragment) this.target;
            case 1:
                Fragment fragment = (HintsDialogFragment) this.target;
                // Arguments are required. A fragment created without a Bundle makes invoke throw
                // IllegalStateException naming the fragment, rather than returning null.
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                // Looks up BillingRepository in the scope tied to the activity, with no qualifier.
                return KoinLocator.scopeOf(mainActivity).get(KotlinClasses.of(BillingRepository.class), null);
            case 3:
                // requireActivity throws IllegalStateException while the fragment is not attached,
                // so this case must run while it is attached.
                return ((ProgressHubFragment) this.target).requireActivity();
            case 4:
                return ((QuestionPageFragment) this.target).requireActivity();
            case 5:
                return (SettingsFragment) this.target;
            case 6:
                Fragment fragment2 = (ShareBottomSheetDialog) this.target;
                Bundle arguments2 = fragment2.getArguments();
                if (arguments2 != null) {
                    return arguments2;
                }
                throw new IllegalStateException("Fragment " + fragment2 + " has null arguments");
            case 7:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Resolves SplashViewModel against the activity's ViewModelStore, its default
                // creation extras and its scope, with no qualifier.
                return Preconditions3.resolveViewModel(KotlinClasses.of(SplashViewModel.class), splashActivity.getViewModelStore(), splashActivity.getDefaultViewModelCreationExtras(), KoinLocator.scopeOf(splashActivity), null);
            case 8:
                PendingContinuation continuation = (PendingContinuation) this.target;
                Object obj = VoidResult.INSTANCE;
                // When isActive is false, the continuation is left untouched. VoidResult.INSTANCE
                // is returned either way.
                if (!continuation.isActive()) {
                    return obj;
                }
                // Result.constructor_impl wraps the value as a successful result before resuming.
                continuation.resumeWith(Result.constructor_impl(obj));
                return obj;
            case 9:
                Fragment fragment3 = (WebViewFragment) this.target;
                Bundle arguments3 = fragment3.getArguments();
                if (arguments3 != null) {
                    return arguments3;
                }
                throw new IllegalStateException("Fragment " + fragment3 + " has null arguments");
            case 10:
                return (WorkoutPlanDialogFragment) this.target;
            default:
                return (WorkoutTimeSettingsDialogFragment) this.target;
        }
    }
}
