/*
 * Supplies a value on demand for an AuthFragment, picked by variant: either the fragment's
 * argument Bundle or the fragment itself.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment;

public final class AuthFragmentProvider implements Callback {
    public final int variant;
    public final AuthFragment fragment;

    public AuthFragmentProvider(AuthFragment authFragment, int i) {
        this.variant = i;
        this.fragment = authFragment;
    }

    @Override
    public final Object invoke() {
        // Variant 0 needs arguments to be set before invoke runs; every other variant returns the
        // fragment unchanged.
        switch (this.variant) {
            case 0:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // A missing Bundle fails at once here rather than being returned as null.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
