package com.dalbenex.eyecareplus.settings;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.AppState;
import unnamed.AuthUser;
import unnamed.CoroutineBuilders;

/**
 * Confirm action of the delete-account dialog.
 */
public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public DeleteAccountClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AuthUser currentUser = AppState.getAuth().currentUser;
        SettingsFragment settingsFragment = this.fragment;
        // With no signed-in user there is nothing to delete remotely, so only logout runs.
        if (currentUser == null) {
            settingsFragment.logout();
            return;
        }
        // Runs in the fragment's lifecycle scope, so the work is cancelled if the fragment is
        // destroyed.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), null, null, new SettingsFragment$deleteAccount$1$1$1(settingsFragment, currentUser, null), 3);
    }
}
