/*
 * Ties the fragment_auth layout to typed references. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each required child by resource id, stores it in a
 * final field, and stops at the first one it cannot find, throwing with that view's resource name,
 * so a returned binding never holds a null view. The included loader layout is wrapped in its own
 * LayoutLoaderBinding instead of being kept as a plain view, and callers reach the whole tree
 * through getRoot, which must be a FrameLayout.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.ui.component.button.VisionUpCtaButtonPink;
import com.dalbenex.eyecareplus.ui.component.layout.RoundedLinearLayout;
import com.dalbenex.eyecareplus.ui.component.shape.CircleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alreadyHaveAccountTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final CircleView facebookButton;

  @NonNull
  public final CircleView googleButton;

  /**
   * Nested binding for the included loader layout: bind finds the include's root by the loader id
   * and passes that view to LayoutLoaderBinding.bind.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final VisionUpCtaButtonPink loginRegisterBtn;

  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final LinearLayout socialButtonsContainer;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView termsAndConditionsTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final MaterialButton tryExerciseBtn;

  @NonNull
  public final RoundedLinearLayout tryExerciseContainer;

  @NonNull
  public final TextView tryExerciseTitleTv;

  @NonNull
  public final CircleView vkButton;

  /**
   * Private, so bind is the only way to build one, and bind passes only views that have already
   * passed their null check.
   */
  private FragmentAuthBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alreadyHaveAccountTv, @NonNull ImageView backIv,
      @NonNull TextInputEditText emailEt, @NonNull TextInputLayout emailInput,
      @NonNull CircleView facebookButton, @NonNull CircleView googleButton,
      @NonNull LayoutLoaderBinding loader, @NonNull VisionUpCtaButtonPink loginRegisterBtn,
      @NonNull TextInputEditText passwordEt, @NonNull TextInputLayout passwordInput,
      @NonNull LinearLayout socialButtonsContainer, @NonNull TextView subtitleTv,
      @NonNull TextView termsAndConditionsTv, @NonNull TextView titleTv,
      @NonNull MaterialButton tryExerciseBtn, @NonNull RoundedLinearLayout tryExerciseContainer,
      @NonNull TextView tryExerciseTitleTv, @NonNull CircleView vkButton) {
    this.rootView = rootView;
    this.alreadyHaveAccountTv = alreadyHaveAccountTv;
    this.backIv = backIv;
    this.emailEt = emailEt;
    this.emailInput = emailInput;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.loader = loader;
    this.loginRegisterBtn = loginRegisterBtn;
    this.passwordEt = passwordEt;
    this.passwordInput = passwordInput;
    this.socialButtonsContainer = socialButtonsContainer;
    this.subtitleTv = subtitleTv;
    this.termsAndConditionsTv = termsAndConditionsTv;
    this.titleTv = titleTv;
    this.tryExerciseBtn = tryExerciseBtn;
    this.tryExerciseContainer = tryExerciseContainer;
    this.tryExerciseTitleTv = tryExerciseTitleTv;
    this.vkButton = vkButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout parameters from, so the root's
   * layout_ attributes are not turned into LayoutParams at this point.
   */
  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater uses it only to create
    // matching LayoutParams for the root. The addView below then attaches the root only when the
    // caller asks.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails and the block is left early, it
    // still names the missing view for the error message below.
    int id;
    // Each lookup assigns id before searching and breaks out of this labelled block on null. Views
    // are checked in this fixed order and the first missing one is the only one reported: if both
    // email_et and vk_button were absent, the break happens at email_et and only that name
    // appears.
    missingId: {
      id = R.id.already_have_account_tv;
      // findChildViewById searches below rootView, never rootView itself, and returns null instead
      // of throwing when nothing matches.
      TextView alreadyHaveAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.email_et;
      TextInputEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      CircleView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.google_button;
      CircleView googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Reached only after the include root was found, so the nested bind never receives null; it
      // then runs its own lookups inside that subtree.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.login_register_btn;
      VisionUpCtaButtonPink loginRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterBtn == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.social_buttons_container;
      LinearLayout socialButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialButtonsContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_tv;
      TextView termsAndConditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.try_exercise_btn;
      MaterialButton tryExerciseBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryExerciseBtn == null) {
        break missingId;
      }

      id = R.id.try_exercise_container;
      RoundedLinearLayout tryExerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (tryExerciseContainer == null) {
        break missingId;
      }

      id = R.id.try_exercise_title_tv;
      TextView tryExerciseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tryExerciseTitleTv == null) {
        break missingId;
      }

      id = R.id.vk_button;
      CircleView vkButton = ViewBindings.findChildViewById(rootView, id);
      if (vkButton == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a FrameLayout, and the arguments must
      // stay in the constructor's parameter order.
      return new FragmentAuthBinding((FrameLayout) rootView, alreadyHaveAccountTv, backIv, emailEt,
          emailInput, facebookButton, googleButton, binding_loader, loginRegisterBtn, passwordEt,
          passwordInput, socialButtonsContainer, subtitleTv, termsAndConditionsTv, titleTv,
          tryExerciseBtn, tryExerciseContainer, tryExerciseTitleTv, vkButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
