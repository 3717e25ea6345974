/*
 * Binds one selectable option row in an onboarding question: a LinearLayout root holding a check
 * image and a title text. inflate builds the row from R.layout.item_onboarding_question_option and
 * passes it to bind, which finds both children and throws if either is missing.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class ItemOnboardingQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView titleTv;

  private ItemOnboardingQuestionOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is built with no parent, so it stays detached and the XML layout params on its root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onboarding_question_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingQuestionOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // check_iv is looked up before title_tv, so when both are missing the exception names
      // check_iv.
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; a view of another type throws
      // ClassCastException here.
      return new ItemOnboardingQuestionOptionBinding((LinearLayout) rootView, checkIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
