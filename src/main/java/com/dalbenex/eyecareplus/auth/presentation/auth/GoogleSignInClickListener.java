/*
 * Starts Google sign-in when its view is clicked. It logs the attempt, marks the fragment as
 * waiting with a google_sso pending action, shows the loader and asks the fragment to launch the
 * credential manager with a Google ID request. The flags are set before the launch, so they
 * already hold while the request is under way.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth;

import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.databinding.FragmentAuthBinding;
import androidx.credentials.GetCredentialRequest;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Navigation;
import unnamed.ViewExtensionsKt;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final AuthFragment fragment;

    public GoogleSignInClickListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AuthFragment fragment = this.fragment;
        Navigation.getInstance().getTracker().logAuthStarted("google");

        fragment.isWaitingForSsoPermissions = true;
        fragment.pendingAction = "google_sso";

        FragmentAuthBinding binding = fragment.getBinding();
        // A null binding, as after the fragment's view is gone, throws here before the loader is
        // shown or the request is built.
        Intrinsics.checkNotNull(binding);

        ViewExtensionsKt.show(binding.loader.getRoot());

        String webClientId = fragment.requireContext().getString(R.string.default_web_client_id);
        Intrinsics.checkNotNullExpressionValue(webClientId, "getString(...)");
        // The Google ID option is scoped to this web client id and is the only option in the
        // request.
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder().setServerClientId(webClientId).build();
        ArrayList options = new ArrayList<>();
        options.add(googleIdOption);
        // The request receives a copy of the one-element list rather than the list itself.
        GetCredentialRequest request = new GetCredentialRequest(new ArrayList<>(options));
        fragment.launchCredentialManager(request);
    }
}
