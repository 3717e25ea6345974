/*
 * Binds the welcome layout: a ConstraintLayout root that also serves as welcomeScreen, a material
 * divider, a CardView used as the next button, and two text views. inflate creates the tree from
 * the layout resource and defers to bind. bind checks the required children in a fixed order and
 * throws naming the first absent id, so a returned binding has every field set.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.divider.MaterialDivider;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  /**
   * Typed as CardView rather than a button class, so only View and CardView methods are available
   * on it.
   */
  @NonNull
  public final CardView nextBtn;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout welcomeScreen;

  @NonNull
  public final TextView welcomeScreenUserMessage;

  @NonNull
  public final TextView welcomeTitle;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull CardView nextBtn,
      @NonNull ConstraintLayout welcomeScreen, @NonNull TextView welcomeScreenUserMessage,
      @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.nextBtn = nextBtn;
    this.welcomeScreen = welcomeScreen;
    this.welcomeScreenUserMessage = welcomeScreenUserMessage;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches, and attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still holding the value just searched
    // for.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.next_btn;
      CardView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // No lookup here, since the root itself fills this field, so it can never take the
      // missing-id exit; the cast runs after divider and next_btn are found, so a root of another
      // type throws ClassCastException before the text views are checked.
      ConstraintLayout welcomeScreen = (ConstraintLayout) rootView;

      id = R.id.welcome_screen_user_message;
      TextView welcomeScreenUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScreenUserMessage == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, divider, nextBtn,
          welcomeScreen, welcomeScreenUserMessage, welcomeTitle);
    }
    // Example: if welcome_title alone is absent, id is R.id.welcome_title here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
