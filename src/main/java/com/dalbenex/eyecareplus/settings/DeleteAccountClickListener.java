/*
 * Handles the positive button of a delete-account dialog: it deletes the account when a Firebase
 * user is signed in, and otherwise logs out.
 */
package com.dalbenex.eyecareplus.settings;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public DeleteAccountClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        SettingsFragment settingsFragment = this.fragment;
        // With no signed-in user there is no account to delete, so the fragment only logs out.
        if (currentUser == null) {
            settingsFragment.logout();
            return;
        }
        settingsFragment.deleteAccount();
    }
}
