/*
 * Click handler for the auth screen, where actionId picks the behaviour: 0 navigates to the
 * try-before screen and logs an analytics event, 1 acts as a back press, and any other value
 * starts an email and password sign-in. The sign-in path sets the fragment's signInInProgress and
 * signInSource fields and passes the fragment with the credentials to EmailSignInCompleteListener,
 * which handles the finished Firebase task.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.dalbenex.eyecareplus.R;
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

public final class AuthClickListener implements View.OnClickListener {
    public final int actionId;
    public final AuthFragment fragment;

    public AuthClickListener(AuthFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AuthFragment authFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                Pair[] pairs;
                Map arguments = Collections.emptyMap();
                if (arguments.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    // Each map entry becomes a Pair keyed by its string key, and the pairs are
                    // then copied into the Bundle passed to navigate.
                    ArrayList pairList = new ArrayList(arguments.size());
                    for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
                        pairList.add(new Pair((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) pairList.toArray(new Pair[0]);
                }
                Bundle bundle = AppInjector.bundleOf(Arrays.copyOf(pairs, pairs.length));
                View fragmentView = authFragment.getView();
                // Navigation happens only while the fragment has a view, is added, and its state is
                // not saved. Otherwise only the analytics event below is sent.
                if (fragmentView != null && authFragment.isAdded() && !authFragment.getParentFragmentManager().isStateSaved()) {
                    NavController navController = androidx.navigation.Navigation.findNavController(fragmentView);
                    // The current destination can be null, and then no action lookup or navigation
                    // happens.
                    NavDestination navDestination = navController.getCurrentDestination();
                    NavAction navAction = null;
                    if (navDestination != null) {
                        // The action is looked up on the current destination first, so navigate is
                        // only called when that destination defines the action.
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
                // Logged on every action-0 click, whether or not navigation ran.
                AppInjector.component().getAnalytics().logAuthTryBeforeClicked();
                return;
            case 1:
                // Hands off to the host activity's back handling; requireActivity throws
                // IllegalStateException if the fragment is not attached.
                authFragment.requireActivity().onBackPressed();
                return;
            default:
                FragmentAuthBinding binding = authFragment.getBinding();
                // Returns early while the button is inactive or a sign-in is already running, so
                // repeated taps do not start parallel sign-ins.
                if (!binding.loginRegisterBtn.getActive() || authFragment.signInInProgress) {
                    return;
                }
                AppInjector.component().getTracker().logAuthStarted("email_password");
                // Set before the request is sent, so a second tap during the request stops at the
                // check above.
                authFragment.signInInProgress = true;
                authFragment.signInSource = "email_form";
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(binding.emailInput.getEditText().getWindowToken(), 0);
                // The email is trimmed but the password is passed as typed, so spaces around the
                // password are kept.
                String email = authFragment.getViewModel().getEmail().trim();
                String password = authFragment.getViewModel().getPassword();
                FirebaseAuth firebaseAuth = authFragment.firebaseAuth;
                // When firebaseAuth was never set, the click ends in the IllegalStateException
                // below and no request is sent.
                if (firebaseAuth != null) {
                    // An empty email, such as one that held only spaces before trimming, or an
                    // empty password makes these checks throw before any request.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    firebaseAuth.signInWithEmailAndPassword(email, password)
                            .addOnCompleteListener(new EmailSignInCompleteListener(authFragment, email, password));
                    return;
                }
                throw new IllegalStateException("lateinit property firebaseAuth has not been initialized");
        }
    }
}
