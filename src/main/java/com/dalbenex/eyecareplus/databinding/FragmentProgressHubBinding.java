/*
 * View binding for the progress hub layout. inflate inflates fragment_progress_hub without
 * attaching, adds it to the parent when asked and passes the root to bind. bind looks up five
 * children in a fixed order and either returns a binding that holds all of them or throws, naming
 * the first id it could not find. getRoot returns the root as a LinearLayout.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalbenex.eyecareplus.screening.presentation.hub.SparklineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

/**
 * Holds the views of the fragment_progress_hub layout, looked up once in bind.
 */
public final class FragmentProgressHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layoutCheckinSection;

  @NonNull
  public final LinearLayout layoutTimeline;

  /**
   * The view under sparkline_view must be this custom class or a subclass, since the lookup result
   * is assigned to this type and anything else throws a ClassCastException.
   */
  @NonNull
  public final SparklineView sparklineView;

  @NonNull
  public final TextView tvCurrentEhs;

  private FragmentProgressHubBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull LinearLayout layoutCheckinSection, @NonNull LinearLayout layoutTimeline, @NonNull SparklineView sparklineView, @NonNull TextView tvCurrentEhs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutCheckinSection = layoutCheckinSection;
    this.layoutTimeline = layoutTimeline;
    this.sparklineView = sparklineView;
    this.tvCurrentEhs = tvCurrentEhs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is added below, and asking to attach with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_progress_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressHubBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing id, so
    // the code after it can name that id; the return inside is reached only when all five were
    // found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_checkin_section;
      LinearLayout layoutCheckinSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckinSection == null) {
        break missingId;
      }

      id = R.id.layout_timeline;
      LinearLayout layoutTimeline = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeline == null) {
        break missingId;
      }

      id = R.id.sparkline_view;
      SparklineView sparklineView = ViewBindings.findChildViewById(rootView, id);
      if (sparklineView == null) {
        break missingId;
      }

      id = R.id.tv_current_ehs;
      TextView tvCurrentEhs = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEhs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentProgressHubBinding((LinearLayout) rootView, btnBack, layoutCheckinSection, layoutTimeline, sparklineView, tvCurrentEhs);
    }
    // The numeric id is turned into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
