/*
 * Wraps the view tree inflated from R.layout.fragment_progress and holds direct references to the
 * back image and the sign-up button. Either inflate overload creates the tree and hands it to
 * bind. Bind finds both views under the root, casts the root to LinearLayout and builds the
 * instance, and a missing view ends in a NullPointerException naming its ID.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.ui.component.button.VisionUpCtaButtonPink;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final VisionUpCtaButtonPink signUpBtn;

  private FragmentProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull VisionUpCtaButtonPink signUpBtn) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.signUpBtn = signUpBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container, so its layout_*
    // attributes stay unresolved until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    // The inflater is never asked to attach, so it returns the layout's own root rather than
    // parent, and that root is what bind needs. Passing attachToParent as true requires a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      VisionUpCtaButtonPink signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new FragmentProgressBinding((LinearLayout) rootView, backIv, signUpBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
