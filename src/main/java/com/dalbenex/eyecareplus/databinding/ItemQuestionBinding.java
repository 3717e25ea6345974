/*
 * Binds the ten child views of R.layout.item_question to typed final fields: buttons, cards, a
 * text input with its edit field, an animation view, a list and several text views. inflate
 * creates the view tree and passes its root to bind, which looks each view up by ID in a fixed
 * order. The first view that cannot be found aborts the binding with a NullPointerException naming
 * its resource. Otherwise every field is set once in the private constructor and is never null
 * afterwards.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind or inflate, since the constructor is private.
 */
public final class ItemQuestionBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind; getRoot returns it as that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendAnswer;

  @NonNull
  public final CardView cardAnswer;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextInputEditText edittextAnswer;

  /**
   * A LottieAnimationView from the Lottie library, so the layout needs that library on the
   * classpath for bind to find this view.
   */
  @NonNull
  public final LottieAnimationView lvQuestion;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final TextInputLayout textinputAnswer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvYourAnswer;

  private ItemQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendAnswer,
      @NonNull CardView cardAnswer, @NonNull CardView cardInput,
      @NonNull TextInputEditText edittextAnswer, @NonNull LottieAnimationView lvQuestion,
      @NonNull RecyclerView rvAnswers, @NonNull TextInputLayout textinputAnswer,
      @NonNull TextView tvAnswer, @NonNull TextView tvQuestion, @NonNull TextView tvYourAnswer) {
    this.rootView = rootView;
    this.btnSendAnswer = btnSendAnswer;
    this.cardAnswer = cardAnswer;
    this.cardInput = cardInput;
    this.edittextAnswer = edittextAnswer;
    this.lvQuestion = lvQuestion;
    this.rvAnswers = rvAnswers;
    this.textinputAnswer = textinputAnswer;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvYourAnswer = tvYourAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is created without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params come from it; the false flag
    // keeps the returned view the layout root itself.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    // With true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it pointing at the view that failed.
    int id;
    missingId: {
      id = R.id.btn_send_answer;
      // Lookups search the descendants of rootView; the order below only decides which missing
      // view is reported first.
      Button btnSendAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAnswer == null) {
        break missingId;
      }

      id = R.id.card_answer;
      CardView cardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cardAnswer == null) {
        break missingId;
      }

      id = R.id.card_input;
      CardView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.edittext_answer;
      TextInputEditText edittextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edittextAnswer == null) {
        break missingId;
      }

      id = R.id.lv_question;
      LottieAnimationView lvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (lvQuestion == null) {
        break missingId;
      }

      id = R.id.rv_answers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.textinput_answer;
      TextInputLayout textinputAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textinputAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_your_answer;
      TextView tvYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAnswer == null) {
        break missingId;
      }

      // All ten children were found; the root cast happens last, so a root of another class fails
      // here with ClassCastException.
      return new ItemQuestionBinding((ConstraintLayout) rootView, btnSendAnswer, cardAnswer,
          cardInput, edittextAnswer, lvQuestion, rvAnswers, textinputAnswer, tvAnswer, tvQuestion,
          tvYourAnswer);
    }
    // For example, if only tv_your_answer is missing, nine lookups succeed and the message names
    // the resource for R.id.tv_your_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
