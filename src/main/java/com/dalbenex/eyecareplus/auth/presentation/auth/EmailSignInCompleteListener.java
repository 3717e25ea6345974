/*
 * Runs once an email sign-in task finishes and routes its outcome to the auth fragment, its view
 * model and the analytics tracker. Success loads the user's stored info and tags analytics with
 * the signed-in user's id. Other errors reach the fragment as UI errors, but only while it is
 * still attached.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth;

import android.content.Context;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.auth.helper.ErrorType;
import com.dalbenex.eyecareplus.auth.model.AuthMethod;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import kotlin.Triple;

import com.dalbenex.eyecareplus.auth.helper.AuthErrorHandler;
import com.google.firebase.auth.FirebaseUser;
import unnamed.AnalyticsTracker;
import unnamed.AuthCollisionHandler;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Navigation;
import unnamed.ResetHandler;

/**
 * Handles the result of an email sign-in. An unknown user whose email is free signs up with the
 * typed password, and other failures are mapped to UI errors.
 */
public final class EmailSignInCompleteListener implements OnCompleteListener {

    /**
     * Supplies the view model, the FirebaseAuth instance and the error display used by every
     * branch.
     */
    public final AuthFragment fragment;
    public final String email;
    public final String name;

    public EmailSignInCompleteListener(AuthFragment fragment, String email, String name) {
        this.fragment = fragment;
        this.email = email;
        this.name = name;
    }

    @Override
    public final void onComplete(Task task) {
        AuthFragment fragment = this.fragment;
        String mail = this.email;
        String name = this.name;
        Intrinsics.checkNotNullParameter(task, "it");
        // On success the current user must exist; checkNotNull throws if FirebaseAuth reports
        // none.
        if (task.isSuccessful()) {
            AuthViewModel viewModel = fragment.getViewModel();
            FirebaseAuth firebaseAuth = fragment.firebaseAuth;
            // An unset firebaseAuth throws the uninitialized-property exception rather than a
            // plain NullPointerException; the same check repeats below because the field is read a
            // second time.
            if (firebaseAuth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAuth");
                throw null;
            }
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            Intrinsics.checkNotNull(firebaseUser);
            String uid = firebaseUser.getUid();
            Intrinsics.checkNotNullExpressionValue(uid, "getUid(...)");
            AuthMethod authMethod = AuthMethod.EMAIL_PASSWORD;
            viewModel.getUserInfo(uid, mail, authMethod);
            AnalyticsTracker analytics = Navigation.getInstance().getTracker();
            FirebaseAuth currentAuth = fragment.firebaseAuth;
            if (currentAuth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAuth");
                throw null;
            }
            FirebaseUser currentUser = currentAuth.getCurrentUser();
            Intrinsics.checkNotNull(currentUser);
            analytics.setUserId(currentUser.getUid());
            // The false flag records this as a returning user, unlike the sign-up listener, which
            // passes true.
            Navigation.getInstance().getTracker().logLogin("email_password", false);
            return;
        }
        // Runs before the isAdded check, so the check is sent even when the fragment is detached.
        // An unknown email whose address is free signs up with the typed password (name holds it).
        if (task.getException() instanceof FirebaseAuthInvalidUserException) {
            // Control returns at once; what happens next is left to the lookup and the two
            // handlers passed to it.
            fragment.getViewModel().fetchSignInMethods(mail, new AuthCollisionHandler(fragment, name, mail), new ResetHandler(fragment, 0));
            return;
        }
        // A failure while the fragment is detached is dropped here, because requireContext would
        // throw without a host.
        if (this.fragment.isAdded()) {
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                // Wrong credentials show a field error with the single sign-on hint text, tagged
                // sso_hint, instead of going through the generic mapping below.
                fragment.handleAuthResult(new Triple<>(ErrorType.FIELD_ERROR, fragment.getString(R.string.auth_error_invalid_credentials_sso_hint), "sso_hint"));
                return;
            }
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // Every other failure has its exception mapped by AuthErrorHandler into the error
            // triple that the fragment displays.
            fragment.handleAuthResult(AuthErrorHandler.INSTANCE.propagateError(context, task.getException()));
        }
    }
}
