/*
 * Gives typed access to the fragment_training_look_away layout: its ConstraintLayout root and the
 * two text views for the command and the seconds left. inflate builds the view tree and passes it
 * to bind. bind looks up each required child by id and either returns the binding or throws,
 * naming the first id it could not find.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

/**
 * Binds fragment_training_look_away: the command and the seconds left.
 */
public final class FragmentTrainingLookAwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvSeconds;

  private FragmentTrainingLookAwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCommand, @NonNull TextView tvSeconds) {
    this.rootView = rootView;
    this.tvCommand = tvCommand;
    this.tvSeconds = tvSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingLookAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when asked; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_training_look_away, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingLookAwayBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block leaves it naming the
    // missing view, for example tv_seconds when tv_command was found.
    missingId: {
      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentTrainingLookAwayBinding((ConstraintLayout) rootView, tvCommand, tvSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
