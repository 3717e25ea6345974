/*
 * Wraps the fragment_no_connection layout in typed fields for a refresh Button, an ImageView, two
 * TextViews and a ProgressBar, plus the root itself. bind finds the child views by id and builds
 * the instance only when all are present; inflate just creates the layout and delegates to bind.
 * The root ConstraintLayout is stored twice, privately for getRoot and publicly as rootView, and
 * both fields hold the same object.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentNoConnectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its name differs from the public rootView field, which bind sets to this
   * same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnConnectionRefresh;

  @NonNull
  public final ImageView imgNoConnection;

  /**
   * Public handle to the root layout. It is identical to what getRoot returns, because bind passes
   * the same cast view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNoConnection;

  @NonNull
  public final TextView tvNoConnectionDescription;

  @NonNull
  public final ProgressBar viewLoading;

  private FragmentNoConnectionBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnConnectionRefresh, @NonNull ImageView imgNoConnection,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvNoConnection,
      @NonNull TextView tvNoConnectionDescription, @NonNull ProgressBar viewLoading) {
    this.rootView_ = rootView_;
    this.btnConnectionRefresh = btnConnectionRefresh;
    this.imgNoConnection = imgNoConnection;
    this.rootView = rootView;
    this.tvNoConnection = tvNoConnection;
    this.tvNoConnectionDescription = tvNoConnectionDescription;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is attached by addView after inflating, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records id first, so a break leaves id at the first view that was not found.
    missingId: {
      id = R.id.btn_connection_refresh;
      Button btnConnectionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionRefresh == null) {
        break missingId;
      }

      id = R.id.img_no_connection;
      ImageView imgNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (imgNoConnection == null) {
        break missingId;
      }

      // The root is taken from rootView itself instead of being searched for. It needs no null
      // check and can never be the id reported as missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_no_connection;
      TextView tvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnection == null) {
        break missingId;
      }

      id = R.id.tv_no_connection_description;
      TextView tvNoConnectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnectionDescription == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new FragmentNoConnectionBinding((ConstraintLayout) rootView, btnConnectionRefresh,
          imgNoConnection, root, tvNoConnection, tvNoConnectionDescription, viewLoading);
    }
    // Builds the message from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
