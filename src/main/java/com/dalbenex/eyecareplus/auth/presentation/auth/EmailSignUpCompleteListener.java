package com.dalbenex.eyecareplus.auth.presentation.auth;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.auth.model.AuthMethod;
import com.dalbenex.eyecareplus.plan.WorkoutPlanType;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AuthUser;
import unnamed.BundleUtils2;
import unnamed.CompositeRecord;
import unnamed.FirebaseAnalyticsProvider;
import unnamed.FirestoreProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LinkRecord;
import unnamed.Navigation;
import unnamed.RandomSource;
import unnamed.ViewModelScopes;

/**
 * Handles the result of an email sign-up. On success it builds and stores a new UserInfo and
 * records analytics. On failure it shows a mapped error.
 */
public final class EmailSignUpCompleteListener implements OnCompleteListener {

    public final AuthFragment fragment;
    public final String name;

    public EmailSignUpCompleteListener(AuthFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public final void onComplete(Task task) {
        AuthFragment this_ = this.fragment;
        String name = this.name;
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            AuthUser firebaseUser = FirebaseAnalyticsProvider.getAuth().f;
            // A successful task with no current user does nothing.
            if (firebaseUser != null) {
                CompositeRecord user = (CompositeRecord) firebaseUser;
                String uid = user.userData.uid;
                Intrinsics.checkNotNullExpressionValue(uid, "getUid(...)");
                LinkRecord userData = user.userData;
                String displayName = userData.displayName;
                String photoUrl = userData.photoUrl;
                // photoUri is filled lazily from photoUrl. A null or empty URL leaves it null.
                if (!TextUtils.isEmpty(photoUrl) && userData.photoUri == null) {
                    userData.photoUri = Uri.parse(photoUrl);
                }
                Uri photoUri = userData.photoUri;
                AuthViewModel viewModel = this_.getViewModel();
                AppPreferences preferences = AppPreferences.instance;
                // A missing display name is replaced by "User" combined with a random number.
                // nextInt(9900) + 100 gives 100..9999.
                UserInfo userInfo = new UserInfo(uid,
                        name == null ? "" : name,
                        displayName == null ? BundleUtils2.join(RandomSource.Default.nextInt(9900) + 100, "User") : displayName,
                        photoUri != null ? photoUri.toString() : null,
                        5,
                        AppPreferences.getIntroHealthPoints(),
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
                        null,
                        229376,
                        null
                );
                // The save runs in the view model's scope rather than on this listener.
                FirestoreProvider.launch(ViewModelScopes.viewModelScope(viewModel), null, null, new AuthViewModel$addUserInfo$1(viewModel, userInfo, null), 3);
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                Navigation.getInstance().analytics.setUserId(user.userData.uid);
                // true marks this login as a new user.
                Navigation.getInstance().analytics.setLoginMethod("email_password", true);
                return;
            }
            return;
        }
        // Errors are shown only while the fragment is added, because requireContext throws
        // otherwise.
        if (this.fragment.isAdded()) {
            Context requireContext = this_.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            this_.handleAuthResult(AppUtils.mapAuthException(requireContext, task.getException()));
        }
    }
}
