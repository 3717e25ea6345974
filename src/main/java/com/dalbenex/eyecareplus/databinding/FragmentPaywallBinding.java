/*
 * Binds the fragment_paywall layout, rooted in a FrameLayout, to typed fields for its views. Four
 * of these fields are bindings of included layouts: a LayoutLoaderBinding and three
 * ItemPaywallOptionBinding instances for the monthly, quarterly and yearly options. inflate
 * creates the layout and passes its root to bind. bind looks up every view by id in a fixed order,
 * wraps each included view with its own binding's bind, and calls the private constructor only
 * when nothing is missing; otherwise it throws, naming the first missing id.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.ui.component.button.VisionUpCtaButtonPink;
import com.dalbenex.eyecareplus.ui.component.recyclerview.MarqueeRecyclerView;
import com.google.android.material.divider.MaterialDivider;

public final class FragmentPaywallBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. bind casts the given root to that type, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MarqueeRecyclerView benefitsRv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MarqueeRecyclerView feedbacksTv;

  /**
   * Holds the binding that LayoutLoaderBinding.bind returns for the loader view, not the View
   * itself.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  /**
   * One of three fields of the same ItemPaywallOptionBinding type. Each wraps the subtree found
   * under its own id, so the monthly, quarterly and yearly options stay separate objects.
   */
  @NonNull
  public final ItemPaywallOptionBinding monthlySubscriptionOption;

  @NonNull
  public final FrameLayout paywallImageContainer;

  @NonNull
  public final ItemPaywallOptionBinding quarterlySubscriptionOption;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectBestPlanTv;

  @NonNull
  public final TextView termsPrivacyRestoreTv;

  /**
   * The title's first line and the rest; the onboarding wall may add its trial lines and a link.
   */
  @NonNull
  public final TextView titleTvTop;

  @NonNull
  public final TextView titleTvBottom;

  @NonNull
  public final TextView wallLinkTv;

  @NonNull
  public final TextView wallTrialLinesTv;

  @NonNull
  public final VisionUpCtaButtonPink tryBtn;

  @NonNull
  public final TextView whatPeopleSayAboutUsTv;

  @NonNull
  public final ItemPaywallOptionBinding yearlySubscriptionOption;

  /**
   * Private, so all twenty arguments arrive through bind, already checked for null. The parameter
   * order here, not the lookup order in bind, decides which field gets which argument.
   */
  private FragmentPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull MarqueeRecyclerView benefitsRv, @NonNull ImageView closeIv,
      @NonNull TextView descriptionTv, @NonNull MaterialDivider divider,
      @NonNull MarqueeRecyclerView feedbacksTv, @NonNull LayoutLoaderBinding loader,
      @NonNull ItemPaywallOptionBinding monthlySubscriptionOption,
      @NonNull FrameLayout paywallImageContainer,
      @NonNull ItemPaywallOptionBinding quarterlySubscriptionOption, @NonNull ScrollView scrollView,
      @NonNull TextView selectBestPlanTv, @NonNull TextView termsPrivacyRestoreTv,
      @NonNull TextView titleTvTop, @NonNull TextView titleTvBottom, @NonNull TextView wallLinkTv,
      @NonNull TextView wallTrialLinesTv, @NonNull VisionUpCtaButtonPink tryBtn,
      @NonNull TextView whatPeopleSayAboutUsTv,
      @NonNull ItemPaywallOptionBinding yearlySubscriptionOption) {
    this.rootView = rootView;
    this.benefitsRv = benefitsRv;
    this.closeIv = closeIv;
    this.descriptionTv = descriptionTv;
    this.divider = divider;
    this.feedbacksTv = feedbacksTv;
    this.loader = loader;
    this.monthlySubscriptionOption = monthlySubscriptionOption;
    this.paywallImageContainer = paywallImageContainer;
    this.quarterlySubscriptionOption = quarterlySubscriptionOption;
    this.scrollView = scrollView;
    this.selectBestPlanTv = selectBestPlanTv;
    this.termsPrivacyRestoreTv = termsPrivacyRestoreTv;
    this.titleTvTop = titleTvTop;
    this.titleTvBottom = titleTvBottom;
    this.wallLinkTv = wallLinkTv;
    this.wallTrialLinesTv = wallTrialLinesTv;
    this.tryBtn = tryBtn;
    this.whatPeopleSayAboutUsTv = whatPeopleSayAboutUsTv;
    this.yearlySubscriptionOption = yearlySubscriptionOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. With attachToParent true, addView is
    // called on parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break out of this block leaves it at the first view
    // that was not found.
    missingId: {
      id = R.id.benefits_rv;
      MarqueeRecyclerView benefitsRv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feedbacks_tv;
      MarqueeRecyclerView feedbacksTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbacksTv == null) {
        break missingId;
      }

      id = R.id.loader;
      // Kept as a plain View because only the binding built from it is stored.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The found view is passed to LayoutLoaderBinding.bind, and the binding it returns is what
      // the field keeps. This runs only after the loader view was found.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.monthly_subscription_option;
      View monthlySubscriptionOption = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubscriptionOption == null) {
        break missingId;
      }
      // Each option follows the same pattern: find the include's root by id, then wrap it. A
      // missing option root breaks out before its bind is attempted.
      ItemPaywallOptionBinding binding_monthlySubscriptionOption = ItemPaywallOptionBinding.bind(monthlySubscriptionOption);

      id = R.id.paywall_image_container;
      FrameLayout paywallImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallImageContainer == null) {
        break missingId;
      }

      id = R.id.quarterly_subscription_option;
      View quarterlySubscriptionOption = ViewBindings.findChildViewById(rootView, id);
      if (quarterlySubscriptionOption == null) {
        break missingId;
      }
      ItemPaywallOptionBinding binding_quarterlySubscriptionOption = ItemPaywallOptionBinding.bind(quarterlySubscriptionOption);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_best_plan_tv;
      TextView selectBestPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (selectBestPlanTv == null) {
        break missingId;
      }

      id = R.id.terms_privacy_restore_tv;
      TextView termsPrivacyRestoreTv = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyRestoreTv == null) {
        break missingId;
      }

      id = R.id.title_tv_top;
      TextView titleTvTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTvTop == null) {
        break missingId;
      }

      id = R.id.title_tv_bottom;
      TextView titleTvBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleTvBottom == null) {
        break missingId;
      }

      // try_btn is searched before wall_link_tv and wall_trial_lines_tv, unlike the constructor's
      // order. The only effect is which id is reported when more than one is missing; for example,
      // with try_btn and wall_link_tv both absent, try_btn is named.
      id = R.id.try_btn;
      VisionUpCtaButtonPink tryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBtn == null) {
        break missingId;
      }

      id = R.id.wall_link_tv;
      TextView wallLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (wallLinkTv == null) {
        break missingId;
      }

      id = R.id.wall_trial_lines_tv;
      TextView wallTrialLinesTv = ViewBindings.findChildViewById(rootView, id);
      if (wallTrialLinesTv == null) {
        break missingId;
      }

      id = R.id.what_people_say_about_us_tv;
      TextView whatPeopleSayAboutUsTv = ViewBindings.findChildViewById(rootView, id);
      if (whatPeopleSayAboutUsTv == null) {
        break missingId;
      }

      id = R.id.yearly_subscription_option;
      View yearlySubscriptionOption = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubscriptionOption == null) {
        break missingId;
      }
      ItemPaywallOptionBinding binding_yearlySubscriptionOption = ItemPaywallOptionBinding.bind(yearlySubscriptionOption);

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order, and the three option bindings are placed by position, so swapping two of them would
      // wire the wrong option.
      return new FragmentPaywallBinding((FrameLayout) rootView, benefitsRv, closeIv, descriptionTv,
          divider, feedbacksTv, binding_loader, binding_monthlySubscriptionOption,
          paywallImageContainer, binding_quarterlySubscriptionOption, scrollView, selectBestPlanTv,
          termsPrivacyRestoreTv, titleTvTop, titleTvBottom, wallLinkTv, wallTrialLinesTv, tryBtn,
          whatPeopleSayAboutUsTv,
          binding_yearlySubscriptionOption);
    }
    // The id is turned into its resource name for the message, and the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
