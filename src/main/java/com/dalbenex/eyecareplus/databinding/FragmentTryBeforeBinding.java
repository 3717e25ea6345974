/*
 * Binds the try-before screen: a FrameLayout root holding close and hero images, a title text and
 * a start button of the VisionUpCtaButtonPink class. inflate builds the tree from the layout
 * resource and passes it to bind. bind resolves the four ids in a fixed order and throws on the
 * first one absent, so a returned binding has all four set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.ui.component.button.VisionUpCtaButtonPink;

public final class FragmentTryBeforeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView heroIv;

  /**
   * The generic lookup result is cast to this custom class when assigned, so a view with start_btn
   * as its id but of another class throws ClassCastException in bind.
   */
  @NonNull
  public final VisionUpCtaButtonPink startBtn;

  @NonNull
  public final TextView titleTv;

  private FragmentTryBeforeBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull ImageView heroIv, @NonNull VisionUpCtaButtonPink startBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.heroIv = heroIv;
    this.startBtn = startBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTryBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTryBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_try_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTryBeforeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if hero_iv is absent, close_iv is found, id stays at R.id.hero_iv when the break
    // happens, start_btn and title_tv are never looked up, and the message names hero_iv.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.hero_iv;
      ImageView heroIv = ViewBindings.findChildViewById(rootView, id);
      if (heroIv == null) {
        break missingId;
      }

      id = R.id.start_btn;
      VisionUpCtaButtonPink startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentTryBeforeBinding((FrameLayout) rootView, closeIv, heroIv, startBtn, titleTv);
    }
    // Converts the numeric id into its resource name so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
