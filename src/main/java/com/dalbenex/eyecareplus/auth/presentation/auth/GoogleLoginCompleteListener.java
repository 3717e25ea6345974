/*
 * Completes a Google sign-in to Firebase. On success it passes the user's id, email, name, photo
 * and new-user flag to the view model and logs the login; on failure it shows a mapped error. The
 * new-user flag comes from the result's additional user info and feeds both the view model and the
 * analytics event.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth;

import android.content.Context;
import android.net.Uri;

import com.dalbenex.eyecareplus.auth.helper.AuthErrorHandler;
import com.dalbenex.eyecareplus.auth.model.AuthMethod;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Navigation;

public final class GoogleLoginCompleteListener implements OnCompleteListener<AuthResult> {

    public final AuthFragment fragment;

    public GoogleLoginCompleteListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        AuthFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            FirebaseUser currentUser = task.getResult().getUser();
            // A successful result with no user throws here, before any state changes.
            Intrinsics.checkNotNull(currentUser);
            AdditionalUserInfo userMeta = task.getResult().getAdditionalUserInfo();
            // Missing additional info counts as a returning user, so false is passed to both
            // onLogin and logLogin.
            boolean isNewUser = userMeta != null ? userMeta.isNewUser() : false;
            String uid = currentUser.getUid();
            Intrinsics.checkNotNullExpressionValue(uid, "getUid(...)");
            String email = currentUser.getEmail();
            String displayName = currentUser.getDisplayName();
            Uri firebaseImageUri = currentUser.getPhotoUrl();
            AuthMethod authMethod = AuthMethod.GOOGLE;
            AuthViewModel viewModel = fragment.getViewModel();
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(authMethod, "authMethod");
            // The photo is passed on as a Uri, while the sign-up path stores it as a string.
            viewModel.onLogin(isNewUser, uid, email, displayName, firebaseImageUri, authMethod);
            Navigation.getInstance().getTracker().setUserId(currentUser.getUid());
            Navigation.getInstance().getTracker().logLogin("google", isNewUser);
            return;
        }
        // Unlike the email listeners, a failure with no exception shows nothing, and a detached
        // fragment skips the error as well.
        if (task.getException() != null && fragment.isAdded()) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            fragment.handleAuthResult(AuthErrorHandler.INSTANCE.propagateError(context, task.getException()));
        }
    }
}
