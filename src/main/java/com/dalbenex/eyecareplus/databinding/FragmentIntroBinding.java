/*
 * Binds the fragment_intro layout, whose root is a LinearLayoutCompat, to six typed fields: a
 * RecyclerView, a FrameLayout and four TextViews. inflate creates the layout and calls bind with
 * its root. bind looks each child up by id and builds the instance only when none is missing;
 * otherwise it throws, naming the missing id.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root is a LinearLayoutCompat. bind casts to
   * that type, so any other root fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout layoutStartTraining;

  @NonNull
  public final RecyclerView rvHints;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHowto;

  @NonNull
  public final TextView tvIntroTitle;

  @NonNull
  public final TextView tvStart;

  private FragmentIntroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout layoutStartTraining, @NonNull RecyclerView rvHints,
      @NonNull TextView tvDesc, @NonNull TextView tvHowto, @NonNull TextView tvIntroTitle,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.layoutStartTraining = layoutStartTraining;
    this.rvHints = rvHints;
    this.tvDesc = tvDesc;
    this.tvHowto = tvHowto;
    this.tvIntroTitle = tvIntroTitle;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. When attachToParent is true the root is
    // added with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so breaking out of the block leaves id at the first
    // missing view. For example, if rv_hints is absent, the later lookups such as tv_desc are
    // skipped and rv_hints is reported.
    missingId: {
      id = R.id.layout_start_training;
      FrameLayout layoutStartTraining = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTraining == null) {
        break missingId;
      }

      id = R.id.rv_hints;
      RecyclerView rvHints = ViewBindings.findChildViewById(rootView, id);
      if (rvHints == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_howto;
      TextView tvHowto = ViewBindings.findChildViewById(rootView, id);
      if (tvHowto == null) {
        break missingId;
      }

      id = R.id.tv_intro_title;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new FragmentIntroBinding((LinearLayoutCompat) rootView, layoutStartTraining, rvHints,
          tvDesc, tvHowto, tvIntroTitle, tvStart);
    }
    // Converts the id to its resource name for the message; the exception thrown is a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
