/*
 * Binds the fragment_training_splitting_gabor layout, whose root is a LinearLayout, to one
 * required image view. inflate builds the tree and calls bind; bind returns the binding if the
 * image is found and throws naming its ID if not.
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

public final class FragmentTrainingSplittingGaborBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSplittingGabor;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private FragmentTrainingSplittingGaborBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSplittingGabor) {
    this.rootView = rootView;
    this.imgSplittingGabor = imgSplittingGabor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that the layout inflates to, which is the view a fragment would
    // show.
    return rootView;
  }

  @NonNull
  public static FragmentTrainingSplittingGaborBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingSplittingGaborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_splitting_gabor, parent, false);
    // Attaching is done manually; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingSplittingGaborBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean img_splitting_gabor was not found.
    missingId: {
      id = R.id.img_splitting_gabor;
      ImageView imgSplittingGabor = ViewBindings.findChildViewById(rootView, id);
      if (imgSplittingGabor == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentTrainingSplittingGaborBinding((LinearLayout) rootView, imgSplittingGabor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
