/*
 * Binds the fragment_dashboard layout, whose root is a NativeAdView from the Google Mobile Ads
 * library, to typed fields. inflate builds the tree and passes its root to bind. bind checks the
 * required children in a fixed order and throws with the first missing view's resource name. The
 * root serves both as getRoot and as the adView field, and the included loading layout is exposed
 * as a nested LayoutLoaderBinding.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * The same object as rootView; bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Button btnLoadInterstitialAd;

  @NonNull
  public final Button btnLoadRewardedAd;

  @NonNull
  public final ImageView imgAdIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Nested binding over the include found by the layout_loading id.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView tvAdHeadline;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDashboardBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adView,
      @NonNull Button btnLoadInterstitialAd, @NonNull Button btnLoadRewardedAd,
      @NonNull ImageView imgAdIcon, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutLoaderBinding layoutLoading, @NonNull MediaView mediaView,
      @NonNull TextView tvAdHeadline) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnLoadInterstitialAd = btnLoadInterstitialAd;
    this.btnLoadRewardedAd = btnLoadRewardedAd;
    this.imgAdIcon = imgAdIcon;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.mediaView = mediaView;
    this.tvAdHeadline = tvAdHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is left to the explicit
    // addView, so the flag alone controls it.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, the block is left early with id still set to that lookup, and the code
    // after the block reports it.
    missingId: {
      // The root is cast directly instead of searched for, because findChildViewById only looks
      // below rootView and would never match the root itself. A root of any other type fails here
      // with ClassCastException before any child is checked.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.btn_load_interstitial_ad;
      Button btnLoadInterstitialAd = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadInterstitialAd == null) {
        break missingId;
      }

      id = R.id.btn_load_rewarded_ad;
      Button btnLoadRewardedAd = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadRewardedAd == null) {
        break missingId;
      }

      id = R.id.img_ad_icon;
      ImageView imgAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAdIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Bound only after its null check, so the nested binding never receives null.
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.tv_ad_headline;
      TextView tvAdHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvAdHeadline == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((NativeAdView) rootView, adView, btnLoadInterstitialAd,
          btnLoadRewardedAd, imgAdIcon, layoutContent, binding_layoutLoading, mediaView,
          tvAdHeadline);
    }
    // Resolves the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
