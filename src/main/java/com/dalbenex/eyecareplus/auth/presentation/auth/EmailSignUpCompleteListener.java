/*
 * Completes an email sign-up. On success it builds a fresh profile for the new Firebase user,
 * stores it through the view model and logs a new-user login; on failure it shows a mapped error
 * if the fragment is still attached. The profile takes the typed name, the account's display name
 * or a random placeholder, and the intro health points saved in preferences.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth;

import android.content.Context;
import android.net.Uri;

import com.dalbenex.eyecareplus.auth.helper.AuthErrorHandler;
import com.dalbenex.eyecareplus.auth.model.AuthMethod;
import com.dalbenex.eyecareplus.plan.WorkoutPlanType;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.random.Random;
import unnamed.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Navigation;

public final class EmailSignUpCompleteListener implements OnCompleteListener {

    public final AuthFragment fragment;
    /**
     * Name typed on the sign-up form; null becomes an empty string in the profile.
     */
    public final String name;

    public EmailSignUpCompleteListener(AuthFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public final void onComplete(Task task) {
        AuthFragment fragment = this.fragment;
        String name = this.name;
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            // Reads the user from the FirebaseAuth singleton rather than from the task result; if
            // none is signed in, the success path returns without saving or logging anything.
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                FirebaseUser user = firebaseUser;
                String uid = user.getUid();
                Intrinsics.checkNotNullExpressionValue(uid, "getUid(...)");
                String displayName = user.getDisplayName();
                Uri photoUri = user.getPhotoUrl();
                AuthViewModel viewModel = fragment.getViewModel();
                // A missing display name becomes User plus a number from 100 to 9999, because
                // nextInt(9900) yields 0 to 9899 and adding 100 shifts that range; a draw of 0
                // gives User100. The photo URL is stored as a string, or null when absent.
                UserInfo userInfo = new UserInfo(uid,
                        name == null ? "" : name,
                        displayName == null ? "User" + (Random.Default.nextInt(9900) + 100) : displayName,
                        photoUri != null ? photoUri.toString() : null,
                        5,
                        AppPreferences.INSTANCE.getIntroHealthPoints(),
                        25,
                        false,
                        null,
                        WorkoutPlanType.BASIC.getKey(),
                        true,
                        AuthMethod.EMAIL_PASSWORD.getMethod(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                );
                viewModel.addUserInfo(userInfo);
                Navigation.getInstance().getTracker().setUserId(user.getUid());
                // True marks this login as a new user in analytics.
                Navigation.getInstance().getTracker().logLogin("email_password", true);
                return;
            }
            return;
        }
        // If the sign-up fails after the fragment has detached, the error is not shown, which
        // avoids calling requireContext without a host.
        if (this.fragment.isAdded()) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            fragment.handleAuthResult(AuthErrorHandler.INSTANCE.propagateError(context, task.getException()));
        }
    }
}
