/*
 * Unlike the other bindings, this one looks its views up with plain findViewById in the
 * constructor and checks none of the results, so a view missing from the layout leaves its field
 * null instead of throwing. inflate passes attachToParent straight to the inflater and builds the
 * binding from whatever view it returns.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;

/**
 * The views of fragment_subscription_offer; loadingOverlayBinding wraps the loading overlay.
 */
public final class FragmentSubscriptionOfferBinding implements ViewBinding {
  private final View rootView;
  public final ScrollView scrollView;
  public final LinearLayout loadingView;
  public final ViewBinding loadingOverlayBinding;
  public final RecyclerView benefitsRecycler;
  public final ImageView closeButton;
  public final MaterialButton purchaseButton;
  public final MaterialButton continueButton;
  /**
   * All eleven are typed as TextView, restoreButton and privacyButton included, so each must be a
   * TextView or a subclass in the layout, or its assignment throws a ClassCastException.
   */
  public final TextView monthlyPriceText, monthlyTrialText, yearlyPriceText, yearlyTrialText,
      yearlySaveBadge, quarterlyPriceText, quarterlyTrialText, quarterlySaveBadge, descriptionText,
      restoreButton, privacyButton;

  private FragmentSubscriptionOfferBinding(View root) {
    rootView = root;
    scrollView = root.findViewById(R.id.scrollView);
    loadingView = root.findViewById(R.id.loadingView);
    View overlay = root.findViewById(R.id.loadingOverlay);
    // ViewBinding has one method, getRoot, so a lambda returning the overlay is enough; if the
    // layout has no loadingOverlay, that getRoot returns null.
    loadingOverlayBinding = () -> overlay;
    benefitsRecycler = root.findViewById(R.id.benefitsRecycler);
    closeButton = root.findViewById(R.id.closeButton);
    purchaseButton = root.findViewById(R.id.purchaseButton);
    continueButton = root.findViewById(R.id.continueButton);
    monthlyPriceText = root.findViewById(R.id.monthlyPriceText);
    monthlyTrialText = root.findViewById(R.id.monthlyTrialText);
    yearlyPriceText = root.findViewById(R.id.yearlyPriceText);
    yearlyTrialText = root.findViewById(R.id.yearlyTrialText);
    yearlySaveBadge = root.findViewById(R.id.yearlySaveBadge);
    quarterlyPriceText = root.findViewById(R.id.quarterlyPriceText);
    quarterlyTrialText = root.findViewById(R.id.quarterlyTrialText);
    quarterlySaveBadge = root.findViewById(R.id.quarterlySaveBadge);
    descriptionText = root.findViewById(R.id.descriptionText);
    restoreButton = root.findViewById(R.id.restoreButton);
    privacyButton = root.findViewById(R.id.privacyButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is not null, the inflater returns the parent itself,
    // so getRoot and every lookup then work from the parent.
    return new FragmentSubscriptionOfferBinding(
        inflater.inflate(R.layout.fragment_subscription_offer, parent, attachToParent));
  }
}
