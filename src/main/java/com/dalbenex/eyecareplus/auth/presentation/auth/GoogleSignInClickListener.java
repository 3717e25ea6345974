package com.dalbenex.eyecareplus.auth.presentation.auth;

import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import java.util.ArrayList;

import unnamed.BindingHolder;
import unnamed.CollectionOps;
import unnamed.CredentialRequest;
import unnamed.FirestoreProvider;
import unnamed.FragmentBinding;
import unnamed.GoogleIdOptionRequest;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Navigation;
import unnamed.ViewUtils;

/**
 * Starts Google sign-in through a credential request carrying one Google ID option.
 */
public final class GoogleSignInClickListener implements View.OnClickListener {
    public final AuthFragment fragment;

    public GoogleSignInClickListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AuthFragment this_ = this.fragment;
        EyeCarePlusApplication app = EyeCarePlusApplication.instance;
        Navigation.getInstance().analytics.trackSignInStart("google");

        // These flags are set before the request launches, so the result can be matched to Google
        // SSO.
        this_.isWaitingForSsoPermissions = true;
        this_.pendingAction = "google_sso";

        BindingHolder binding = this_.binding;
        // binding must exist here. checkNotNull throws if the view is gone.
        Intrinsics.checkNotNull(binding);

        ViewUtils.show(((FragmentBinding) binding).loadingLayout.root);

        // The web client ID from resources identifies the server that the ID token is requested
        // for.
        String webClientId = this_.requireContext().getString(R.string.default_web_client_id);
        Intrinsics.checkNotNullExpressionValue(webClientId, "getString(...)");
        GoogleIdOptionRequest googleIdOption = new GoogleIdOptionRequest(webClientId);
        ArrayList options = new ArrayList<>();
        options.add(googleIdOption);
        CredentialRequest request = new CredentialRequest(CollectionOps.copyOf(options));
        // The request is launched with the fragment's view lifecycle owner.
        FirestoreProvider.launch(androidx.lifecycle.b.a(this_.getViewLifecycleOwner()), null, null,
                new AuthFragment$launchCredentialManager$1(this_, request, null), 3);
    }
}
