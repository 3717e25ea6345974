/*
 * Binds the fragment_training_skull_cleanser layout's six required children to public final fields
 * and exposes its ConstraintLayout root through getRoot. The inflate overloads create the views,
 * and bind resolves and checks each child. A missing child stops binding at once with an exception
 * that names it.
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

public final class FragmentTrainingSkullCleanserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCharacter;

  @NonNull
  public final TextView tvInhaleDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, with no widget type, taken straight from the layout by ID.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Reached only from bind, so the fields are non-null once construction finishes.
   */
  private FragmentTrainingSkullCleanserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCharacter, @NonNull TextView tvInhaleDesc, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imgCharacter = imgCharacter;
    this.tvInhaleDesc = tvInhaleDesc;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingSkullCleanserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingSkullCleanserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent when attaching is false still sizes the root's layout params for that
    // container.
    View root = inflater.inflate(R.layout.fragment_training_skull_cleanser, parent, false);
    // With attachToParent true, parent has to be non-null; addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingSkullCleanserBinding bind(@NonNull View rootView) {
    int id;
    // Searches go in order img_character, tv_inhale_desc, tv_tip, tv_title, view_bottom, view_top,
    // and each one sets id first, so any break leaves id on the failing view.
    missingId: {
      id = R.id.img_character;
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

      id = R.id.tv_inhale_desc;
      TextView tvInhaleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInhaleDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentTrainingSkullCleanserBinding((ConstraintLayout) rootView, imgCharacter,
          tvInhaleDesc, tvTip, tvTitle, viewBottom, viewTop);
    }
    // The readable resource name goes into the exception so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
