/*
 * Binds the answer row layout. A FrameLayout root holds three answer containers (neutral, correct
 * and incorrect), each with its own text, plus a check icon and an incorrect icon. inflate builds
 * the view tree from R.layout.item_answer and passes its root to bind. bind looks up all eight
 * child views and returns an instance only when every one is present. The fields are final and
 * public, so callers can read and change the views directly but cannot replace them with other
 * views after binding.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgIncorrect;

  @NonNull
  public final ConstraintLayout layoutAnswer;

  @NonNull
  public final ConstraintLayout layoutAnswerCorrect;

  @NonNull
  public final ConstraintLayout layoutAnswerIncorrect;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerCorrect;

  @NonNull
  public final TextView tvAnswerIncorrect;

  private ItemAnswerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCheck,
      @NonNull ImageView imgIncorrect, @NonNull ConstraintLayout layoutAnswer,
      @NonNull ConstraintLayout layoutAnswerCorrect,
      @NonNull ConstraintLayout layoutAnswerIncorrect, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerCorrect, @NonNull TextView tvAnswerIncorrect) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgIncorrect = imgIncorrect;
    this.layoutAnswer = layoutAnswer;
    this.layoutAnswerCorrect = layoutAnswerCorrect;
    this.layoutAnswerIncorrect = layoutAnswerIncorrect;
    this.tvAnswer = tvAnswer;
    this.tvAnswerCorrect = tvAnswerCorrect;
    this.tvAnswerIncorrect = tvAnswerIncorrect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is always the row. Here
    // parent only supplies layout params. It must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order listed. For example, if tv_answer is missing while the five
      // ids before it exist, the exception names tv_answer and the last two ids are never looked
      // up.
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_incorrect;
      ImageView imgIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (imgIncorrect == null) {
        break missingId;
      }

      id = R.id.layout_answer;
      ConstraintLayout layoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.layout_answer_correct;
      ConstraintLayout layoutAnswerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerCorrect == null) {
        break missingId;
      }

      id = R.id.layout_answer_incorrect;
      ConstraintLayout layoutAnswerIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_correct;
      TextView tvAnswerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCorrect == null) {
        break missingId;
      }

      id = R.id.tv_answer_incorrect;
      TextView tvAnswerIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerIncorrect == null) {
        break missingId;
      }

      // The cast needs a FrameLayout as the bound root; a row with another root type fails here
      // with a ClassCastException.
      return new ItemAnswerBinding((FrameLayout) rootView, imgCheck, imgIncorrect, layoutAnswer,
          layoutAnswerCorrect, layoutAnswerIncorrect, tvAnswer, tvAnswerCorrect,
          tvAnswerIncorrect);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
