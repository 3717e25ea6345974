package com.dalbenex.eyecareplus.auth.presentation.auth;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.auth.model.AuthMethod;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import unnamed.AppUtils;
import unnamed.CompositeRecord;
import unnamed.FirestoreProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LinkRecord;
import unnamed.Navigation;
import unnamed.SignInResult;
import unnamed.UserMeta;
import unnamed.ViewModelScopes;

/**
 * Handles the Google sign-in result. It passes user details to the view model and records
 * analytics.
 */
public final class GoogleLoginCompleteListener implements OnCompleteListener {

    public final AuthFragment fragment;

    public GoogleLoginCompleteListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        AuthFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The result must be a SignInResult with a non-null user. checkNotNull throws
            // otherwise.
            CompositeRecord currentUser = ((SignInResult)task.getResult()).user;
            Intrinsics.checkNotNull(currentUser);
            UserMeta userMeta = ((SignInResult)task.getResult()).userMeta;
            // Missing user metadata counts as an existing user.
            boolean isNewUser = userMeta != null ? userMeta.isNewUser : false;
            String it = currentUser.userData.uid;
            Intrinsics.checkNotNullExpressionValue(it, "getUid(...)");
            LinkRecord userData = currentUser.userData;
            String email = userData.email;
            String displayName = userData.displayName;
            String photoUrl = userData.photoUrl;
            // photoUri is filled lazily from photoUrl. A null or empty URL leaves it null.
            if (!TextUtils.isEmpty(photoUrl) && userData.photoUri == null) {
                userData.photoUri = Uri.parse(photoUrl);
            }

            Uri firebaseImageUri = userData.photoUri;
            AuthMethod authMethod = AuthMethod.GOOGLE;
            AuthViewModel viewModel = this_.getViewModel();
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(authMethod, "authMethod");
            // The same isNewUser value goes to onLogin and to the login-method analytics below.
            FirestoreProvider.launch(ViewModelScopes.viewModelScope(viewModel), null, null, new AuthViewModel$onLogin$1(isNewUser, viewModel, it, email, displayName, firebaseImageUri, authMethod, null), 3);
            EyeCarePlusApplication app = EyeCarePlusApplication.instance;
            Navigation.getInstance().analytics.setUserId(currentUser.userData.uid);
            Navigation.getInstance().analytics.setLoginMethod("google", isNewUser);
            return;
        }
        // A failed task without an exception shows nothing.
        if (task.getException() != null) {
            Context requireContext = this_.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            this_.handleAuthResult(AppUtils.mapAuthException(requireContext, task.getException()));
        }
    }
}
