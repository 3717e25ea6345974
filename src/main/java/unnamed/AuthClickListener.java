package unnamed;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment;
import com.dalbenex.eyecareplus.auth.presentation.auth.SignInCompleteListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;

/**
 * One listener class serves three buttons, chosen by actionId. 0 opens the try-before screen, 1
 * goes back, and any other value submits the email sign-in.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final int actionId;
    public final AuthFragment fragment;

    public AuthClickListener(AuthFragment authFragment, int i) {
        this.actionId = i;
        this.fragment = authFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        AuthFragment authFragment = this.fragment;
        switch (i) {
            case 0:
                Pair[] pairArr;
                Map arguments = kotlin.collections.a.G();
                // The argument map becomes a Pair array for bundleOf. An empty map gives an empty
                // bundle.
                if (arguments.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(arguments.size());
                    for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
                        PairUtils.addPair((String) entry.getKey(), entry.getValue(), arrayList);
                    }
                    Object[] array = arrayList.toArray(new Pair[0]);
                    pairArr = (Pair[]) array;
                }
                Bundle bundle = AppInjector.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
                View view2 = authFragment.getView();
                // Navigation happens only while the fragment has a view, is added, and P() is
                // false. Otherwise only the analytics event below is sent.
                if (view2 != null && authFragment.isAdded() && !authFragment.getParentFragmentManager().P()) {
                    NavController navController = NavigationKt.findNavController(view2);
                    NavDestination navDestination = navController.backQueue.lastDestination();
                    NavAction navAction = null;
                    // The action is looked up on the top back-stack destination. Navigation is
                    // attempted only when that destination defines the action.
                    if (navDestination != null) {
                        navAction = navDestination.findAction(R.id.action_authFragment_to_tryBeforeFragment);
                    }
                    if (navAction != null) {
                        Object result;
                        // Any throwable from navigate is caught into a Result and then ignored, so
                        // a failed navigation does not reach the click handler's caller.
                        try {
                            navController.navigate(R.id.action_authFragment_to_tryBeforeFragment, bundle, null);
                            result = Result.constructor_impl(UnitValue.INSTANCE);
                        } catch (Throwable th) {
                            result = Result.constructor_impl(kotlin.b.a(th));
                        }
                        Result.exceptionOrNull_impl(result);
                    }
                }
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                // The try-before event is tracked whether or not navigation took place.
                AppInjector.component().analytics.trackTryBefore();
                return;
            case 1:
                authFragment.requireActivity().onBackPressed();
                return;
            default:
                BindingReference bindingReference = authFragment.binding;
                ArgChecks.checkNotNull(bindingReference);
                // Taps are ignored while the button is inactive or a sign-in is already running.
                // This keeps one request at a time.
                if (!((AuthBinding) bindingReference).signInButton.isActive || authFragment.signInInProgress) {
                    return;
                }
                EyeCarePlusApplication app2 = EyeCarePlusApplication.instance;
                AppInjector.component().analytics.trackSignInMethod("email_password");
                // The flag is set before the request starts, so a second tap returns at the check
                // above.
                authFragment.signInInProgress = true;
                authFragment.signInSource = "email_form";
                BindingReference bindingReference2 = authFragment.binding;
                ArgChecks.checkNotNull(bindingReference2);
                ViewBindingKt.hideKeyboard(((AuthBinding) bindingReference2).emailInput.editText);
                // The email is trimmed before use. The password is sent exactly as typed.
                String email = StringUtilsKt.trim(authFragment.getViewModel().email).toString();
                String password = authFragment.getViewModel().password;
                FirebaseAuth firebaseAuth = authFragment.firebaseAuth;
                if (firebaseAuth != null) {
                    // An empty email or password throws here before any request is built.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    String tenantId = firebaseAuth.i;
                    new SignInRequest(firebaseAuth, email, false, null, password, tenantId)
                            .execute(firebaseAuth, tenantId, firebaseAuth.l)
                            .addOnCompleteListener(new SignInCompleteListener(authFragment, email, password));
                    return;
                }
                // Reaching this point means firebaseAuth was never assigned. It throws rather than
                // signing in.
                ArgChecks.throwUninitializedProperty("firebaseAuth");
                throw null;
        }
    }
}
