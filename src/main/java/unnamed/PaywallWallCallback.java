/*
 * Routes each observed value from the paywall screen to one branch, chosen by the index fixed at
 * construction, so one class serves as many different callbacks bound to the same PaywallFragment.
 * Plan-state updates clear the loading view. A plan list fills the three plan cards, their savings
 * badges, the footer or description text and the returning-user title. A selected type
 * re-highlights a plan, and a subscription signal either routes to registration or posts fragment
 * results and a notification. Purchase results start a purchase, report failure or show snackbars;
 * branches 1 and 2 return resolved strings and every other branch returns g54.a.
 */
package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.auth.model.AuthType;
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity;
import com.dalbenex.eyecareplus.notification.NotificationType;
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallFragment;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel.PlansState;
import com.dalbenex.eyecareplus.paywall.presentation.SubscriptionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * Each instance is built with a fixed case index, and invoke casts its argument to the type that
 * branch expects, so passing the wrong value type for an index fails with a ClassCastException.
 */
public final class PaywallWallCallback implements sb1 {

    /**
     * Chosen branch: 0 plan state, 1 and 2 text formatting, 3 plan list, 4 selected type, 5
     * subscription signal, 6 to 9 purchase results; any other value falls to the default branch.
     */
    public final int caseIndex;

    /**
     * Fragment whose views, view models and flags every branch reads or changes.
     */
    public final PaywallFragment fragment;

    public PaywallWallCallback(PaywallFragment paywallFragment, int i) {
        this.caseIndex = i;
        this.fragment = paywallFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        g54 unitValue = g54.a;
        final PaywallFragment paywallFragment = this.fragment;
        switch (this.caseIndex) {
            case 0: {
                // Only UNAVAILABLE and READY change anything; LOADING is ignored, and a value
                // outside these three throws.
                final PlansState plansState = (PlansState) obj;
                yq1.f(plansState);
                switch (plansState) {
                    case UNAVAILABLE:
                        // awaitingPlans is cleared before hideLoading, so a later READY or
                        // UNAVAILABLE update does not hide the loading view a second time through
                        // this path.
                        if (paywallFragment.awaitingPlans) {
                            paywallFragment.awaitingPlans = false;
                            paywallFragment.hideLoading();
                        }
                        // onPlansUnavailable runs on every UNAVAILABLE update, whether or not
                        // loading was still pending.
                        paywallFragment.onPlansUnavailable();
                        break;
                    case READY: {
                        // The listener is optional; when set it is told state 3 before loading is
                        // hidden.
                        PaywallStateListener paywallStateListener = paywallFragment.stateListener;
                        if (paywallStateListener != null) {
                            paywallStateListener.setState(3);
                        }
                        if (paywallFragment.awaitingPlans) {
                            paywallFragment.awaitingPlans = false;
                            paywallFragment.hideLoading();
                        }
                        break;
                    }
                    case LOADING:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return unitValue;
            }
            case 1: {
                FormattedText formattedText = (FormattedText) obj;
                yq1.i(formattedText, "it");
                // The args list is spread into a varargs array so getString fills the resource's
                // placeholders in list order; an empty list passes no arguments.
                Object[] formatArgs = formattedText.args.toArray(new Object[0]);
                String string = paywallFragment.getString(formattedText.resId, Arrays.copyOf(formatArgs, formatArgs.length));
                yq1.h(string, "getString(...)");
                return string;
            }
            case 2: {
                // Same conversion as case 1, kept under its own index.
                FormattedText formattedText = (FormattedText) obj;
                yq1.i(formattedText, "it");
                Object[] formatArgs = formattedText.args.toArray(new Object[0]);
                String string2 = paywallFragment.getString(formattedText.resId, Arrays.copyOf(formatArgs, formatArgs.length));
                yq1.h(string2, "getString(...)");
                return string2;
            }
            case 3: {
                // The first plan of each type wins; a missing type leaves its variable null, and
                // each card below is filled only for a plan that is present.
                final List<SubscriptionPlan> list = (List) obj;
                yq1.f(list);
                SubscriptionPlan subscriptionPlan = null;
                for (SubscriptionPlan plan : list) {
                    if (plan.type == SubscriptionType.MONTHLY) {
                        subscriptionPlan = plan;
                        break;
                    }
                }
                SubscriptionPlan subscriptionPlan2 = null;
                for (SubscriptionPlan plan : list) {
                    if (plan.type == SubscriptionType.QUARTERLY) {
                        subscriptionPlan2 = plan;
                        break;
                    }
                }
                SubscriptionPlan subscriptionPlan3 = null;
                for (SubscriptionPlan plan : list) {
                    if (plan.type == SubscriptionType.YEARLY) {
                        subscriptionPlan3 = plan;
                        break;
                    }
                }
                int quarterlySavings;
                int yearlySavings;
                // Savings are measured only against the monthly price; with no monthly plan both
                // savings stay 0, so neither badge gets the fire icon.
                if (subscriptionPlan != null) {
                    double monthlyPrice = subscriptionPlan.price;
                    SubscriptionViewModel viewModel = paywallFragment.getSubscriptionViewModel();
                    // For a monthly price of 10 this compares 30 against the quarterly price, and
                    // below 120 against the yearly price; a missing quarterly or yearly plan
                    // passes null as the second argument.
                    Double quarterlyAtMonthlyPrice = 3 * monthlyPrice;
                    Double quarterlyPrice = subscriptionPlan2 != null ? Double.valueOf(subscriptionPlan2.price) : null;
                    viewModel.getClass();
                    quarterlySavings = SubscriptionViewModel.savingsPercent(quarterlyAtMonthlyPrice, quarterlyPrice);
                    SubscriptionViewModel viewModel2 = paywallFragment.getSubscriptionViewModel();
                    Double yearlyAtMonthlyPrice = monthlyPrice * 12;
                    Double yearlyPrice = subscriptionPlan3 != null ? Double.valueOf(subscriptionPlan3.price) : null;
                    viewModel2.getClass();
                    yearlySavings = SubscriptionViewModel.savingsPercent(yearlyAtMonthlyPrice, yearlyPrice);
                    r94 binding = paywallFragment.binding;
                    yq1.f(binding);
                    PlanCardBinding planCardBinding = ((PaywallBinding) binding).monthlyPlan;
                    planCardBinding.priceText.setText(paywallFragment.formatPrice(subscriptionPlan));
                    // The last PlanClickListener argument differs per card: 2 for monthly, 1 for
                    // quarterly, 0 for yearly.
                    planCardBinding.card.setOnClickListener(new PlanClickListener(paywallFragment, subscriptionPlan, 2));
                } else {
                    quarterlySavings = 0;
                    yearlySavings = 0;
                }
                int fireIcon = R.drawable.ic_fire;
                if (subscriptionPlan2 != null) {
                    // Only the strictly larger saving gets the fire icon: quarterly 25 and yearly
                    // 17 give fire here and flash on the yearly card, while a tie gives flash on
                    // both.
                    int i2 = quarterlySavings > yearlySavings ? 1 : 0;
                    r94 binding = paywallFragment.binding;
                    yq1.f(binding);
                    PlanCardBinding planCardBinding2 = ((PaywallBinding) binding).quarterlyPlan;
                    planCardBinding2.priceText.setText(paywallFragment.formatPrice(subscriptionPlan2));
                    // Only the quarterly card shows the badge view; both the quarterly and yearly
                    // cards show the savings text and icon.
                    ViewExtKt.show(planCardBinding2.badge);
                    planCardBinding2.saveText.setText(paywallFragment.getString(R.string.paywall_save_offer, Integer.valueOf(quarterlySavings)));
                    planCardBinding2.saveIcon.setImageResource(i2 != 0 ? R.drawable.ic_fire : R.drawable.ic_flash);
                    ViewExtKt.show((LinearLayout) planCardBinding2.saveContainer);
                    planCardBinding2.card.setOnClickListener(new PlanClickListener(paywallFragment, subscriptionPlan2, 1));
                }
                if (subscriptionPlan3 != null) {
                    int i4 = yearlySavings > quarterlySavings ? 1 : 0;
                    r94 binding = paywallFragment.binding;
                    yq1.f(binding);
                    PlanCardBinding planCardBinding3 = ((PaywallBinding) binding).yearlyPlan;
                    planCardBinding3.priceText.setText(paywallFragment.formatPrice(subscriptionPlan3));
                    planCardBinding3.saveText.setText(paywallFragment.getString(R.string.paywall_save_offer, Integer.valueOf(yearlySavings)));
                    planCardBinding3.saveIcon.setImageResource(i4 == 0 ? R.drawable.ic_flash : fireIcon);
                    ViewExtKt.show((LinearLayout) planCardBinding3.saveContainer);
                    planCardBinding3.card.setOnClickListener(new PlanClickListener(paywallFragment, subscriptionPlan3, 0));
                }
                // True only when every plan exists and none of them offers a trial
                boolean noTrial = true;
                // Built from the yearly, quarterly and monthly variables in that order, matching
                // the footer and description arguments below; any null plan reaching the loop sets
                // noTrial to false.
                List allPlans = q10.E(new SubscriptionPlan[]{subscriptionPlan3, subscriptionPlan2, subscriptionPlan});
                if (allPlans == null || !allPlans.isEmpty()) {
                    for (SubscriptionPlan plan : (List<SubscriptionPlan>) allPlans) {
                        if (plan == null || PlanPredicatesKt.hasTrial(plan)) {
                            noTrial = false;
                            break;
                        }
                    }
                }
                // Stays null unless one of the footer rules below applies, in which case the
                // footer text replaces the description text.
                List footerTexts = null;
                if (paywallFragment.isWall()) {
                    boolean softOffer = paywallFragment.isSoftOffer();
                    // The wall footer needs all three plans present; otherwise footerTexts stays
                    // null.
                    if (subscriptionPlan3 != null && subscriptionPlan2 != null && subscriptionPlan != null) {
                        List wallPlans = q10.E(new SubscriptionPlan[]{subscriptionPlan3, subscriptionPlan2, subscriptionPlan});
                        if (wallPlans == null || !wallPlans.isEmpty()) {
                            // The footer is only shown for a mix of trial and non-trial plans
                            boolean anyWithoutTrial = false;
                            for (SubscriptionPlan plan : (List<SubscriptionPlan>) wallPlans) {
                                if (!PlanPredicatesKt.hasTrial(plan)) {
                                    anyWithoutTrial = true;
                                    break;
                                }
                            }
                            if (anyWithoutTrial && !wallPlans.isEmpty()) {
                                boolean anyWithTrial = false;
                                for (SubscriptionPlan plan : (List<SubscriptionPlan>) wallPlans) {
                                    if (PlanPredicatesKt.hasTrial(plan)) {
                                        anyWithTrial = true;
                                        break;
                                    }
                                }
                                // For example, a yearly plan with a trial and a monthly plan
                                // without one qualifies; all three with trials, or none with a
                                // trial, leaves footerTexts null.
                                if (anyWithTrial) {
                                    // Each plan picks between its trial and non-trial string
                                    // through wallFooter, ordered yearly, quarterly, monthly.
                                    List footerLines = q10.E(new FormattedText[]{
                                            FooterTextFactoryKt.wallFooter(subscriptionPlan3, R.string.wall_footer_annual_trial, R.string.wall_footer_annual),
                                            FooterTextFactoryKt.wallFooter(subscriptionPlan2, R.string.wall_footer_quarterly_trial, R.string.wall_footer_quarterly),
                                            FooterTextFactoryKt.wallFooter(subscriptionPlan, R.string.wall_footer_monthly_trial, R.string.wall_footer_monthly)
                                    });
                                    List trailer;
                                    // The trial trailer line is added only outside the soft offer.
                                    if (!softOffer) {
                                        trailer = qf1.m(new FormattedText(R.string.wall_footer_trial_trailer, EmptyList.INSTANCE));
                                    } else {
                                        trailer = EmptyList.INSTANCE;
                                    }
                                    // For a soft offer the trailer is empty, so only the three
                                    // plan lines are combined.
                                    footerTexts = p10.j0(trailer, footerLines);
                                }
                            }
                        }
                    }
                } else {
                    // Outside the wall, a footer appears when at least one present plan has an
                    // offer; missing plans are skipped by the null check in the loop.
                    List offerPlans = q10.E(new SubscriptionPlan[]{subscriptionPlan3, subscriptionPlan2, subscriptionPlan});
                    if (offerPlans == null || !offerPlans.isEmpty()) {
                        boolean anyWithOffer = false;
                        for (Object element : offerPlans) {
                            SubscriptionPlan plan = (SubscriptionPlan) element;
                            if (plan != null && PlanPredicatesKt.hasOffer(plan)) {
                                anyWithOffer = true;
                                break;
                            }
                        }
                        if (anyWithOffer) {
                            // Each plan variable, null or not, is passed to offerFooter with its
                            // offer, trial and plain strings, and a fixed free-plan line ends the
                            // list.
                            FormattedText[] elements2 = {
                                    FooterTextFactoryKt.offerFooter(subscriptionPlan3, R.string.offer_footer_annual, R.string.wall_footer_annual_trial, R.string.wall_footer_annual),
                                    FooterTextFactoryKt.offerFooter(subscriptionPlan2, R.string.offer_footer_quarterly, R.string.wall_footer_quarterly_trial, R.string.wall_footer_quarterly),
                                    FooterTextFactoryKt.offerFooter(subscriptionPlan, R.string.offer_footer_monthly, R.string.wall_footer_monthly_trial, R.string.wall_footer_monthly),
                                    new FormattedText(R.string.offer_footer_free_plan, EmptyList.INSTANCE)
                            };
                            footerTexts = me.T(elements2);
                        }
                    }
                }
                r94 descriptionBinding = paywallFragment.binding;
                yq1.f(descriptionBinding);
                TextView textView = ((PaywallBinding) descriptionBinding).description;
                String str;
                if (footerTexts != null) {
                    // A new case-1 instance of this callback is passed along with a space; that
                    // branch turns each FormattedText of the footer into a resolved string.
                    str = p10.e0(footerTexts, " ", null, null, new PaywallWallCallback(paywallFragment, 1), 30);
                } else if (noTrial) {
                    // Arguments go in yearly, quarterly, monthly order, each price formatted from
                    // its plan's priceDetails, or from null when the plan is missing.
                    str = paywallFragment.getString(paywallFragment.isWall() ? R.string.wall_offer_description_no_trial
                                    : R.string.subscription_offer_description_no_trial,
                            PriceFormatKt.formatPrice(subscriptionPlan3 != null ? subscriptionPlan3.priceDetails : null),
                            PriceFormatKt.formatPrice(subscriptionPlan2 != null ? subscriptionPlan2.priceDetails : null),
                            PriceFormatKt.formatPrice(subscriptionPlan != null ? subscriptionPlan.priceDetails : null));
                } else {
                    // Soft offer takes precedence over wall, and wall over the plain subscription
                    // description.
                    int descriptionRes = paywallFragment.isSoftOffer() ? R.string.soft_offer_description
                            : paywallFragment.isWall() ? R.string.wall_offer_description : R.string.subscription_offer_description;
                    // A missing plan or missing trial days become 0 days, so the string always
                    // receives six arguments: days and price for yearly, then quarterly, then
                    // monthly.
                    Integer yearlyTrial = subscriptionPlan3 != null ? subscriptionPlan3.trialDays : null;
                    Integer yearlyTrialDays = yearlyTrial != null ? yearlyTrial.intValue() : 0;
                    String yearlyPriceText = PriceFormatKt.formatPrice(subscriptionPlan3 != null ? subscriptionPlan3.priceDetails : null);
                    Integer quarterlyTrial = subscriptionPlan2 != null ? subscriptionPlan2.trialDays : null;
                    Integer quarterlyTrialDays = quarterlyTrial != null ? quarterlyTrial.intValue() : 0;
                    String quarterlyPriceText = PriceFormatKt.formatPrice(subscriptionPlan2 != null ? subscriptionPlan2.priceDetails : null);
                    Integer monthlyTrial = subscriptionPlan != null ? subscriptionPlan.trialDays : null;
                    str = paywallFragment.getString(descriptionRes, yearlyTrialDays, yearlyPriceText, quarterlyTrialDays, quarterlyPriceText,
                            Integer.valueOf(monthlyTrial != null ? monthlyTrial.intValue() : 0),
                            PriceFormatKt.formatPrice(subscriptionPlan != null ? subscriptionPlan.priceDetails : null));
                }
                textView.setText(str);
                r94 visibleBinding = paywallFragment.binding;
                yq1.f(visibleBinding);
                // The description is made visible only after its text is set, on every path
                // through this branch.
                ViewExtKt.show(((PaywallBinding) visibleBinding).description);
                if (paywallFragment.isWall()) {
                    // Re-applying the stored selection after the cards are rebuilt keeps the
                    // chosen plan highlighted; nothing is selected when no type is stored.
                    SubscriptionType subscriptionType = (SubscriptionType) paywallFragment.getSubscriptionViewModel().selectedType.d();
                    if (subscriptionType != null) {
                        paywallFragment.selectPlan(subscriptionType);
                    }
                    Boolean bool;
                    // An empty list reports null, which is distinct from false when plans exist
                    // but none has a trial.
                    if (list.isEmpty()) {
                        bool = null;
                    } else {
                        boolean anyTrial = false;
                        for (SubscriptionPlan plan : list) {
                            if (PlanPredicatesKt.hasTrial(plan)) {
                                anyTrial = true;
                                break;
                            }
                        }
                        bool = anyTrial;
                    }
                    // setHasTrial is called for every wall plan list, before the returning-user
                    // check.
                    paywallFragment.setHasTrial(bool);
                    boolean returningUser = paywallFragment.isReturningUser();
                    boolean returningOffer = paywallFragment.returningOfferEnabled;
                    // One trial flag per plan, in list order.
                    ArrayList<Boolean> trialFlags = new ArrayList<>(r10.J(list, 10));
                    for (SubscriptionPlan plan : list) {
                        trialFlags.add(Boolean.valueOf(PlanPredicatesKt.hasTrial(plan)));
                    }
                    // The returning-user title needs a returning user, the returning offer enabled
                    // and a non-empty plan list.
                    if (returningUser && returningOffer && !trialFlags.isEmpty()) {
                        boolean anyTrialFlag = false;
                        for (Boolean flag : trialFlags) {
                            if (flag) {
                                anyTrialFlag = true;
                                break;
                            }
                        }
                        // When any plan has a trial, the normal title stays and loading is hidden
                        // here, returning before the shared hideLoading at the end.
                        if (anyTrialFlag) {
                            paywallFragment.hideLoading();
                            return unitValue;
                        }
                        r94 titleBinding = paywallFragment.binding;
                        // Unlike the earlier binding reads, a missing binding here simply skips
                        // the title change.
                        if (titleBinding != null) {
                            PaywallBinding paywallBinding = (PaywallBinding) titleBinding;
                            // returningTitleShown is set only when the title is actually replaced.
                            paywallFragment.returningTitleShown = true;
                            String string = paywallFragment.getString(R.string.wall_title_returning);
                            yq1.h(string, "getString(...)");
                            // The first line goes to the title, the rest to the subtitle
                            int newlineIndex = pq3.U(string, '\n', 0, 6);
                            TextView textView2 = paywallBinding.title;
                            String titleText;
                            if (newlineIndex >= 0) {
                                titleText = string.substring(0, newlineIndex);
                                yq1.h(titleText, "substring(...)");
                            } else {
                                titleText = string;
                            }
                            textView2.setText(titleText);
                            TextView textView3 = paywallBinding.subtitle;
                            String subtitleText;
                            if (newlineIndex >= 0) {
                                subtitleText = string.substring(newlineIndex + 1);
                                yq1.h(subtitleText, "substring(...)");
                            } else {
                                subtitleText = "";
                            }
                            textView3.setText(subtitleText);
                        }
                    }
                }
                // Reached on every wall path except the early return above, and for every non-wall
                // list.
                paywallFragment.hideLoading();
                return unitValue;
            }
            case 4: {
                SubscriptionType subscriptionType = (SubscriptionType) obj;
                yq1.f(subscriptionType);
                // Forwards an externally chosen type so the same selection logic used by case 3
                // runs.
                paywallFragment.selectPlan(subscriptionType);
                return unitValue;
            }
            case 5: {
                g54 signal = (g54) obj;
                // Only a wall shown inside AuthActivity with no current user routes to
                // registration; every other case takes the else branch.
                if (paywallFragment.isWall() && paywallFragment.getActivity() instanceof AuthActivity && AppState.getInstance().currentUser == null) {
                    FragmentActivity activity = paywallFragment.getActivity();
                    AuthActivity authActivity = activity instanceof AuthActivity ? (AuthActivity) activity : null;
                    if (authActivity != null) {
                        // The activity is checked again with a cast, so authSource is set only on
                        // an actual AuthActivity, before navigate runs.
                        authActivity.authSource = "E";
                    }
                    Pair[] pairs = new Pair[1];
                    AuthType authType = AuthType.REGISTRATION;
                    // The bundle passed to navigate carries the auth type under the "authType"
                    // key.
                    pairs[0] = new Pair<>("authType", authType);
                    paywallFragment.navigate(R.id.action_global_wall_to_auth, gu1.c(pairs));
                } else {
                    // The favorite request key is posted only for the two favorite sources, while
                    // the user-subscribed key below is posted for every source.
                    if (paywallFragment.getArgs().source.equals("favorite_feed") || paywallFragment.getArgs().source.equals("favorite_workout")) {
                        Bundle bundle = gu1.b();
                        paywallFragment.getParentFragmentManager().b0(bundle, "key_request_subscribe_after_favorite");
                    }
                    Bundle bundle = gu1.b();
                    paywallFragment.getParentFragmentManager().b0(bundle, "key_request_user_subscribed");
                    // Only these five sources also ask the parent to show plans.
                    if (paywallFragment.getArgs().source.equals("feed") || paywallFragment.getArgs().source.equals("holiday_card")
                            || paywallFragment.getArgs().source.equals("statistics") || paywallFragment.getArgs().source.equals("splash")
                            || paywallFragment.getArgs().source.equals("login")) {
                        Bundle showPlansBundle = gu1.b();
                        paywallFragment.getParentFragmentManager().b0(showPlansBundle, "key_request_show_plans");
                    }
                    NotificationType notificationType = NotificationType.GENERAL_NOTIFICATION;
                    String string5 = paywallFragment.requireActivity().getString(R.string.notification_user_subscribed_title);
                    yq1.h(string5, "getString(...)");
                    String string6 = paywallFragment.requireActivity().getString(R.string.notification_user_subscribed_body);
                    yq1.h(string6, "getString(...)");
                    // Title and body are read through requireActivity, which throws
                    // IllegalStateException if the fragment is not attached.
                    NotificationData notificationData = new NotificationData(notificationType, string5, string6, null, null, null, false, 120);
                    NotificationSettings settings = NotificationHelper.settings;
                    FragmentActivity requiredActivity = paywallFragment.requireActivity();
                    yq1.h(requiredActivity, "requireActivity(...)");
                    NotificationHelper.show(requiredActivity, notificationData);
                    dk2.i(paywallFragment).f();
                }
                return unitValue;
            }
            case 6:
                // A null from getContentIfNotHandled makes this result a no-op.
                if (((PurchaseResult) obj).getContentIfNotHandled() != null) {
                    paywallFragment.onPurchaseSucceeded();
                }
                return unitValue;
            case 7: {
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                // purchaseHandler hears about every unhandled failure, including cancellation, but
                // the snackbar is skipped when the error equals "user_cancelled".
                if (!purchaseResult.hasBeenHandled) {
                    String error = (String) purchaseResult.getContentIfNotHandled();
                    paywallFragment.purchaseHandler.onPurchaseFailed();
                    if (!yq1.c(error, "user_cancelled")) {
                        r94 binding = paywallFragment.binding;
                        // A missing binding skips the snackbar instead of failing.
                        if (binding != null) {
                            FrameLayout rootLayout = ((PaywallBinding) binding).rootLayout;
                            yq1.h(rootLayout, "getRoot(...)");
                            SnackbarUtilKt.showSnackbar(rootLayout, R.string.paywall_purchase_failed, -1);
                        }
                    }
                }
                return unitValue;
            }
            case 8: {
                // The product id is forwarded together with the paywall's source argument; null
                // content starts nothing.
                String productId = (String) ((PurchaseResult) obj).getContentIfNotHandled();
                if (productId != null) {
                    paywallFragment.purchaseHandler.onPurchaseRequested(productId, paywallFragment.getArgs().source);
                }
                return unitValue;
            }
            case 9:
                // Restore-failure snackbar, skipped when the binding is gone.
                if (((PurchaseResult) obj).getContentIfNotHandled() != null) {
                    r94 binding = paywallFragment.binding;
                    if (binding != null) {
                        FrameLayout rootLayout = ((PaywallBinding) binding).rootLayout;
                        yq1.h(rootLayout, "getRoot(...)");
                        SnackbarUtilKt.showSnackbar(rootLayout, R.string.paywall_restore_failed, -1);
                    }
                }
                return unitValue;
            default:
                // Unlike case 9, this branch expects the binding to be present, and it passes 0
                // instead of -1 as the last snackbar argument.
                if (((PurchaseResult) obj).getContentIfNotHandled() != null) {
                    r94 binding = paywallFragment.binding;
                    yq1.f(binding);
                    FrameLayout rootLayout = ((PaywallBinding) binding).rootLayout;
                    yq1.h(rootLayout, "getRoot(...)");
                    SnackbarUtilKt.showSnackbar(rootLayout, R.string.paywall_requires_account, 0);
                }
                return unitValue;
        }
    }
}
