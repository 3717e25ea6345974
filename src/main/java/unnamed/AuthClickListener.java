package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment;
import com.dalbenex.eyecareplus.auth.presentation.auth.EmailSignInCompleteListener;
import com.dalbenex.eyecareplus.databinding.FragmentAuthBinding;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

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
                Map arguments = Collections.emptyMap();
                // The argument map becomes a Pair array for bundleOf. An empty map gives an empty
                // bundle.
                if (arguments.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(arguments.size());
                    for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
                        arrayList.add(new Pair((String) entry.getKey(), entry.getValue()));
                    }
                    Object[] array = arrayList.toArray(new Pair[0]);
                    pairArr = (Pair[]) array;
                }
                Bundle bundle = AppInjector.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
                View view2 = authFragment.getView();
                // Navigation happens only while the fragment has a view, is added, and P() is
                // false. Otherwise only the analytics event below is sent.
                if (view2 != null && authFragment.isAdded() && !authFragment.getParentFragmentManager().isStateSaved()) {
                    NavController navController = androidx.navigation.Navigation.findNavController(view2);
                    NavDestination navDestination = navController.getCurrentDestination();
                    NavAction navAction = null;
                    // The action is looked up on the top back-stack destination. Navigation is
                    // attempted only when that destination defines the action.
                    if (navDestination != null) {
                        navAction = navDestination.getAction(R.id.action_authFragment_to_tryBeforeFragment);
                    }
                    if (navAction != null) {
                        // Any throwable from navigate is caught and ignored, so a failed navigation
                        // does not reach the click handler's caller.
                        try {
                            navController.navigate(R.id.action_authFragment_to_tryBeforeFragment, bundle, null);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                // The try-before event is tracked whether or not navigation took place.
                AppInjector.component().getAnalytics().logAuthTryBeforeClicked();
                return;
            case 1:
                authFragment.requireActivity().onBackPressed();
                return;
            default:
                FragmentAuthBinding binding = authFragment.getBinding();
                // Taps are ignored while the button is inactive or a sign-in is already running.
                // This keeps one request at a time.
                if (!binding.loginRegisterBtn.getActive() || authFragment.signInInProgress) {
                    return;
                }
                EyeCarePlusApplication app2 = EyeCarePlusApplication.instance;
                AppInjector.component().getTracker().logAuthStarted("email_password");
                // The flag is set before the request starts, so a second tap returns at the check
                // above.
                authFragment.signInInProgress = true;
                authFragment.signInSource = "email_form";
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(binding.emailInput.getEditText().getWindowToken(), 0);
                // The email is trimmed before use. The password is sent exactly as typed.
                String email = authFragment.getViewModel().getEmail().trim();
                String password = authFragment.getViewModel().getPassword();
                FirebaseAuth firebaseAuth = authFragment.firebaseAuth;
                if (firebaseAuth != null) {
                    // An empty email or password throws here before any request is built.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    firebaseAuth.signInWithEmailAndPassword(email, password)
                            .addOnCompleteListener(new EmailSignInCompleteListener(authFragment, email, password));
                    return;
                }
                // Reaching this point means firebaseAuth was never assigned. It throws rather than
                // signing in.
                throw new IllegalStateException("lateinit property firebaseAuth has not been initialized");
        }
    }
}
