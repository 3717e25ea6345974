/*
 * Binds the native ad item. A FrameLayout root contains a Google Mobile Ads NativeAdView and the
 * views an ad's assets can fill: headline, body, advertiser, a call-to-action button, app icon,
 * star rating, media view and two label texts. inflate builds the tree from
 * R.layout.item_native_ad. bind resolves all ten children in a fixed order and creates the binding
 * only when each one is present. The binding only holds view references; it loads and shows
 * nothing by itself.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The NativeAdView is found as a child of the root rather than being the root itself, so getRoot
   * returns the surrounding FrameLayout, not the ad view.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MaterialButton btnCallToAction;

  @NonNull
  public final ImageView imgAppIcon;

  /**
   * MediaView is the Google Mobile Ads view type for an ad's main image or video.
   */
  @NonNull
  public final MediaView mvMedia;

  @NonNull
  public final RatingBar ratingBarStars;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdInfo;

  @NonNull
  public final TextView tvAdvertiser;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeadline;

  private ItemNativeAdBinding(@NonNull FrameLayout rootView, @NonNull NativeAdView adView,
      @NonNull MaterialButton btnCallToAction, @NonNull ImageView imgAppIcon,
      @NonNull MediaView mvMedia, @NonNull RatingBar ratingBarStars, @NonNull TextView tvAd,
      @NonNull TextView tvAdInfo, @NonNull TextView tvAdvertiser, @NonNull TextView tvBody,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnCallToAction = btnCallToAction;
    this.imgAppIcon = imgAppIcon;
    this.mvMedia = mvMedia;
    this.ratingBarStars = ratingBarStars;
    this.tvAd = tvAd;
    this.tvAdInfo = tvAdInfo;
    this.tvAdvertiser = tvAdvertiser;
    this.tvBody = tvBody;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view to parent directly. The root is added by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_view;
      // findChildViewById is generic, so the declared local type decides the result type. A view
      // with this id but of another class fails with ClassCastException at the assignment.
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_call_to_action;
      MaterialButton btnCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (btnCallToAction == null) {
        break missingId;
      }

      id = R.id.img_app_icon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.mv_media;
      MediaView mvMedia = ViewBindings.findChildViewById(rootView, id);
      if (mvMedia == null) {
        break missingId;
      }

      id = R.id.rating_bar_stars;
      RatingBar ratingBarStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarStars == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_info;
      TextView tvAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdInfo == null) {
        break missingId;
      }

      id = R.id.tv_advertiser;
      TextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertiser == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a FrameLayout for the cast to
      // hold.
      return new ItemNativeAdBinding((FrameLayout) rootView, adView, btnCallToAction, imgAppIcon,
          mvMedia, ratingBarStars, tvAd, tvAdInfo, tvAdvertiser, tvBody, tvHeadline);
    }
    // For instance, with tv_body absent the message ends in the resource name for tv_body, and
    // tv_headline is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
