/*
 * Returns the Fragment that a helper call yields for a view, and throws an IllegalStateException
 * naming the view when that call yields null.
 */
package com.skydoves.balloon.internals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.z;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionsKt {
    public static final Fragment findFragment(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Fragment fragment = z.E(view);
        if (fragment == null) {
            throw new IllegalStateException("View " + view + " does not have a Fragment set");
        }
        return fragment;
    }
}
