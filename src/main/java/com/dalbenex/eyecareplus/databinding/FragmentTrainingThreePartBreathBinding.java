/*
 * Wraps the fragment_training_three_part_breath layout, with nine required children: one image
 * view, six text views and two plain views. inflate builds the tree and hands its root to bind.
 * bind resolves the children in a fixed order and stops at the first one that is missing, throwing
 * with that view's resource name. When all nine are found it casts the root to ConstraintLayout
 * and builds an immutable binding.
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

public final class FragmentTrainingThreePartBreathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCharacter;

  /**
   * tvDesc1, tvDesc2 and tvDesc3 come from tv_desc1, tv_desc2 and tv_desc3, in that order.
   */
  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBottom and viewTop are plain View fields, so only general View methods apply to them
   * without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * The parameter order matches the lookup order in bind; a new view must be added to the fields,
   * this signature, the lookups and the return call together.
   */
  private FragmentTrainingThreePartBreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCharacter, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvSubtitle, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imgCharacter = imgCharacter;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvSubtitle = tvSubtitle;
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
  public static FragmentTrainingThreePartBreathBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingThreePartBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, with false, so the root's layout params suit that parent while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_training_three_part_breath, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingThreePartBreathBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so one variable is enough to report the failure; if
    // only tv_desc2 were missing, the break would leave id set to R.id.tv_desc2.
    missingId: {
      id = R.id.img_character;
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      // findChildViewById looks through the descendants of rootView and returns null when nothing
      // matches, which is what triggers the break.
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // If tv_tip and view_top were both missing, only tv_tip would be reported, because the block
      // ends at the first null.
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

      // Runs only after all nine lookups have succeeded; it still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentTrainingThreePartBreathBinding((ConstraintLayout) rootView, imgCharacter,
          tvDesc1, tvDesc2, tvDesc3, tvSubtitle, tvTip, tvTitle, viewBottom, viewTop);
    }
    // Reached only through a break, so id is always an ID whose view could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
