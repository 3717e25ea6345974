/*
 * Binds the head-and-shoulders training layout to an image and a text field: inflate loads
 * fragment_training_head_and_shoulders and defers to bind, which looks up both views by ID and
 * pairs them with the ConstraintLayout root. bind also accepts a root inflated elsewhere, giving
 * the same fields and the same NullPointerException for an absent ID.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingHeadAndShouldersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHeadAndShoulders;

  @NonNull
  public final TextView tvHeadAndShoulders;

  /**
   * Private, so bind is the only way to build an instance and every field has passed its null
   * check.
   */
  private FragmentTrainingHeadAndShouldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHeadAndShoulders, @NonNull TextView tvHeadAndShoulders) {
    this.rootView = rootView;
    this.imgHeadAndShoulders = imgHeadAndShoulders;
    this.tvHeadAndShoulders = tvHeadAndShoulders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingHeadAndShouldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingHeadAndShouldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_head_and_shoulders, parent, false);
    // Adding after inflation, rather than letting the inflater attach, keeps root equal to the
    // inflated layout root so bind searches the right view; a null parent with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingHeadAndShouldersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks img_head_and_shoulders then tv_head_and_shoulders, leaving id on the first that is
    // absent.
    missingId: {
      id = R.id.img_head_and_shoulders;
      ImageView imgHeadAndShoulders = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadAndShoulders == null) {
        break missingId;
      }

      id = R.id.tv_head_and_shoulders;
      TextView tvHeadAndShoulders = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadAndShoulders == null) {
        break missingId;
      }

      return new FragmentTrainingHeadAndShouldersBinding((ConstraintLayout) rootView,
          imgHeadAndShoulders, tvHeadAndShoulders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
