/*
 * Holds typed references to the workout settings dialog, whose root is a NestedScrollView: a save
 * button, close icon, time settings list and title. inflate inflates the layout and passes the
 * root to bind. bind finds each child by id in field order and returns a complete binding, or
 * throws an exception naming the first id it cannot find.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;

public final class DialogFragmentWorkoutSettingsBinding implements ViewBinding {
  /**
   * getRoot returns this as a NestedScrollView. bind casts the root view to that type, so a layout
   * with another root type fails with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ImageView imgClose;

  /**
   * Nothing here attaches an adapter, so the list is empty until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvTimeSettings;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentWorkoutSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSave, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvTimeSettings, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imgClose = imgClose;
    this.rvTimeSettings = rvTimeSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWorkoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWorkoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. addView does it when asked, and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_workout_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWorkoutSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Setting id before each lookup means a break carries the missing view's id to the exception
    // below, and the first missing view in field order is the one reported.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_time_settings;
      RecyclerView rvTimeSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new DialogFragmentWorkoutSettingsBinding((NestedScrollView) rootView, btnSave,
          imgClose, rvTimeSettings, tvTitle);
    }
    // For example, if only btn_save is absent, the very first lookup breaks, and the message names
    // that resource without checking the other three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
