/*
 * Binds a hint item whose whole layout is a single TextView, so the root and tvItemHints are the
 * same view object.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbenex.eyecareplus.R;

public final class ItemHintsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemHints;

  private ItemHintsBinding(@NonNull TextView rootView, @NonNull TextView tvItemHints) {
    this.rootView = rootView;
    this.tvItemHints = tvItemHints;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_hints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHintsBinding bind(@NonNull View rootView) {
    // There are no child ids to look up here, so the only failure checked is a null root, reported
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed in is not a TextView.
    TextView tvItemHints = (TextView) rootView;

    return new ItemHintsBinding((TextView) rootView, tvItemHints);
  }
}
