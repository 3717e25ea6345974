/*
 * Supplies a value on demand for a ScreeningCheckFragment, picked by variant: the hosting activity
 * or the fragment's argument Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.screening.presentation.check.ScreeningCheckFragment;

public final class ScreeningCheckFragmentProvider implements Callback {
    public final int variant;
    public final ScreeningCheckFragment fragment;

    public ScreeningCheckFragmentProvider(ScreeningCheckFragment screeningCheckFragment, int i) {
        this.variant = i;
        this.fragment = screeningCheckFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached.
                return this.fragment.requireActivity();
            default:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Every variant other than 0 needs arguments to be set; otherwise it fails here
                // instead of returning null.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
