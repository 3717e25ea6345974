/*
 * View binding for the check results layout. inflate inflates the layout without attaching it,
 * adds it to the parent when asked, and hands the root to bind. bind looks up six child views by
 * id in a fixed order and builds the binding only when every one of them is present, otherwise it
 * throws. The fields are final, so a binding keeps the views found at bind time for its whole
 * life.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

/**
 * Holds the views of the fragment_check_results layout, looked up once in bind.
 */
public final class FragmentCheckResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final LinearLayout interventionContainer;

  @NonNull
  public final ProgressBar resultProgress;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView tvResultDetail;

  @NonNull
  public final TextView tvResultTitle;

  private FragmentCheckResultsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDone, @NonNull LinearLayout interventionContainer, @NonNull ProgressBar resultProgress, @NonNull TextView resultText, @NonNull TextView tvResultDetail, @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.interventionContainer = interventionContainer;
    this.resultProgress = resultProgress;
    this.resultText = resultText;
    this.tvResultDetail = tvResultDetail;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_check_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckResultsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it tried,
    // so the throw after the block can name it; reaching the return inside means all six were
    // found. Because the order is fixed, if both btn_done and result_text are missing, btn_done is
    // the one reported.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById returns null when no child has this id; a view of another type under the
      // id throws a ClassCastException at this assignment instead.
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.intervention_container;
      LinearLayout interventionContainer = ViewBindings.findChildViewById(rootView, id);
      if (interventionContainer == null) {
        break missingId;
      }

      id = R.id.result_progress;
      ProgressBar resultProgress = ViewBindings.findChildViewById(rootView, id);
      if (resultProgress == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_result_detail;
      TextView tvResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDetail == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentCheckResultsBinding((LinearLayout) rootView, btnDone, interventionContainer, resultProgress, resultText, tvResultDetail, tvResultTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
