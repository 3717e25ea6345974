/*
 * View binding for the splash layout: inflate inflates R.layout.activity_splash, adds it to a
 * parent when asked, and passes the root to bind, which wraps it. No child views are looked up, so
 * getRoot is its only accessor.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbenex.eyecareplus.R;

/**
 * Holds the root of R.layout.activity_splash, the only view the splash itself uses.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivitySplashBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is attached below, and attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Throws a ClassCastException if the root is not a ScrollView.
    return new ActivitySplashBinding((ScrollView) rootView);
  }
}
