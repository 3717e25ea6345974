/*
 * Binds the training controls bar. inflate builds the ConstraintLayout tree and bind finds seven
 * required children: the favorite, pause, skip and voice-off images, the Lottie voice animation,
 * the training name text and the TimerTextView clock. Only after those lookups does bind cast the
 * root. viewGroupTrainingControls is the root itself, so it and getRoot() are one object. A
 * missing child ends bind with a NullPointerException naming that ID, so a binding is returned
 * only with every field set.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.customview.TimerTextView;

public final class LayoutTrainingControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgSkip;

  @NonNull
  public final ImageView imgVoiceOff;

  @NonNull
  public final LottieAnimationView lvVoiceOn;

  @NonNull
  public final TextView tvTrainingName;

  @NonNull
  public final TimerTextView tvWorkoutTime;

  @NonNull
  public final ConstraintLayout viewGroupTrainingControls;

  /**
   * Only stores references. bind passes the root twice, as rootView and as
   * viewGroupTrainingControls.
   */
  private LayoutTrainingControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgPause, @NonNull ImageView imgSkip,
      @NonNull ImageView imgVoiceOff,
      @NonNull LottieAnimationView lvVoiceOn, @NonNull TextView tvTrainingName,
      @NonNull TimerTextView tvWorkoutTime,
      @NonNull ConstraintLayout viewGroupTrainingControls) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.imgPause = imgPause;
    this.imgSkip = imgSkip;
    this.imgVoiceOff = imgVoiceOff;
    this.lvVoiceOn = lvVoiceOn;
    this.tvTrainingName = tvTrainingName;
    this.tvWorkoutTime = tvWorkoutTime;
    this.viewGroupTrainingControls = viewGroupTrainingControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainingControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainingControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_training_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainingControlsBinding bind(@NonNull View rootView) {


    // id always holds the ID of the latest lookup, and that ID is what the throw after the block
    // reports.
    int id;
    missingId: {
      // The search stops at the first break, so lookup order decides which ID is reported. If both
      // img_pause and tv_training_name are missing, only img_pause is named.
      id = R.id.img_favorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_pause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.img_skip;
      ImageView imgSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgSkip == null) {
        break missingId;
      }

      id = R.id.img_voice_off;
      ImageView imgVoiceOff = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceOff == null) {
        break missingId;
      }

      id = R.id.lv_voice_on;
      // findChildViewById is generic, so no explicit cast appears. A view with this ID but of
      // another class fails with ClassCastException at this assignment.
      LottieAnimationView lvVoiceOn = ViewBindings.findChildViewById(rootView, id);
      if (lvVoiceOn == null) {
        break missingId;
      }

      id = R.id.tv_training_name;
      TextView tvTrainingName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingName == null) {
        break missingId;
      }

      id = R.id.tv_workout_time;
      // The same generic assignment applies to the custom TimerTextView type: the view found under
      // tv_workout_time must be that class or a subclass.
      TimerTextView tvWorkoutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutTime == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of the wrong type shows up as
      // ClassCastException only when all seven children exist.
      ConstraintLayout viewGroupTrainingControls = (ConstraintLayout) rootView;

      return new LayoutTrainingControlsBinding((ConstraintLayout) rootView, imgFavorite, imgPause, imgSkip, imgVoiceOff,
          lvVoiceOn, tvTrainingName, tvWorkoutTime, viewGroupTrainingControls);
    }
    // The message carries the full resource name of the ID held in id, for example the
    // package:id/img_skip form when img_skip is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
