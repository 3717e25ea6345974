/*
 * Binds the blinking exercise layout. Its root RelativeLayout also serves as blinkingLayout, and
 * it must contain one child with the id eyeImage. Both inflate methods end in bind, which throws a
 * NullPointerException naming that id when the child is absent.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingBlinkingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blinkingLayout;

  @NonNull
  public final ImageView eyeImage;

  private FragmentTrainingBlinkingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blinkingLayout, @NonNull ImageView eyeImage) {
    this.rootView = rootView;
    // blinkingLayout is the same object as rootView, so any change made through either field
    // affects the root.
    this.blinkingLayout = blinkingLayout;
    this.eyeImage = eyeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBlinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBlinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. A true attachToParent requires that
    // parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_training_blinking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBlinkingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here, ahead of the missing-view check.
      RelativeLayout blinkingLayout = (RelativeLayout) rootView;

      id = R.id.eyeImage;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      return new FragmentTrainingBlinkingBinding((RelativeLayout) rootView, blinkingLayout,
          eyeImage);
    }
    // eyeImage is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
