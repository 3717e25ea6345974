/*
 * Reacts to paywall-screen updates through one function object whose case_index picks the
 * reaction; each instance handles one kind of value observed by the PaywallFragment: plan-load
 * state, a footer part to format, the offer list to render, a chosen subscription type, a
 * completion signal, or one-shot events. The index-2 branch creates an index-1 instance as the
 * per-item transform for joinToString, so each footer part becomes a formatted string. All
 * branches read and change the shared fragment, including its binding and its loadingShown and
 * analyticsSent flags. Every branch returns Unit except index 1, which returns the formatted
 * String.
 */
package unnamed;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.auth.model.AuthType;
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity;
import com.dalbenex.eyecareplus.notification.NotificationType;
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallFragment;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel$PlansState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class PaywallStateHandler implements Function1 {

    /**
     * Chooses the branch in invoke; 0 to 8 have their own cases, and any other value reaches the
     * default branch, which treats the incoming value as an Event.
     */
    public final int case_index;
    public final PaywallFragment fragment;

    public PaywallStateHandler(PaywallFragment fragment, int i) {
        this.case_index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object value) {
        Object object;
        switch (this.case_index) {
            // Plan-load state: UNAVAILABLE and READY both hide the loading view, but only when
            // loadingShown is set. Clearing the flag before hideLoading means a second update of
            // either state does not hide it again. LOADING does nothing.
            case 0: {
                PaywallViewModel$PlansState state = (PaywallViewModel$PlansState) value;

                object = Unit.INSTANCE;
                RuntimeUtils.checkNotNull(state);
                switch (state) {
                    case UNAVAILABLE:
                        if (fragment.loadingShown) {
                            fragment.loadingShown = false;
                            fragment.hideLoading();
                        }
                        // Runs whether or not loading was shown, so the unavailable handling
                        // happens on every UNAVAILABLE update.
                        fragment.onPlansUnavailable();
                        break;
                    case READY:
                        StepController step = fragment.stepController;
                        if (step != null) {
                            // Moves the step controller to step 3 only when the fragment has one;
                            // a null controller skips the step change but still hides loading.
                            step.setStep(3);
                        }
                        if (fragment.loadingShown) {
                            fragment.loadingShown = false;
                            fragment.hideLoading();
                        }
                        break;
                    case LOADING:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return object;
            }
            // Footer-part formatter used by joinToString below: resId is the string resource and
            // args are spread as its format arguments. The result is the string handed back to the
            // join, not Unit.
            case 1: {
                FooterPart part = (FooterPart) value;
                RuntimeUtils.checkNotNullParameter(part, "it");
                String res = fragment.getString(part.resId, part.args.toArray(new Object[0]));
                RuntimeUtils.checkNotNullExpressionValue(res, "getString(...)");
                return res;
            }
            case 2: {
                final List offers = (List) value;
                RuntimeUtils.checkNotNull(offers);
                // Three separate scans find the first offer of each type: MONTHLY, then QUARTERLY,
                // then YEARLY. A later offer of the same type is ignored, and a type with no offer
                // leaves its variable null.
                Iterator iterator = offers.iterator();
                object = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        object = null;
                        break;
                    } else {
                        object = iterator.next();
                        if (((OfferData) object).type == SubscriptionType.MONTHLY)
                            break;
                    }
                }
                OfferData offerData = (OfferData) object;
                Iterator it = offers.iterator();
                object = null;
                while (true) {
                    if (!it.hasNext()) {
                        object = null;
                        break;
                    } else {
                        object = it.next();
                        if (((OfferData) object).type == SubscriptionType.QUARTERLY)
                            break;
                    }
                }
                OfferData offerData2 = (OfferData) object;
                Iterator it2 = offers.iterator();
                object = null;
                while (true) {
                    if (!it2.hasNext()) {
                        object = null;
                        break;
                    } else {
                        object = it2.next();
                        if (((OfferData) object).type == SubscriptionType.YEARLY)
                            break;
                    }
                }
                OfferData offerData3 = (OfferData) object;
                // i holds the yearly savings and calculate2 the quarterly savings. Both are
                // measured against the monthly price, so both stay 0 when no monthly offer exists.
                int i = 0;
                int calculate2 = 0;
                if (offerData != null) {
                    double d2 = offerData.price;
                    PaywallViewModel paywallViewModel = fragment.getViewModel();
                    // The monthly price is scaled to the other plan's length before comparison.
                    // For example, a monthly price of 10.0 gives 30.0 for the quarterly comparison
                    // and 120.0 for the yearly one. A missing quarterly or yearly offer passes
                    // null as the plan price.
                    Double d3 = 3 * d2;
                    Double priceQuarterly = offerData2 != null ? Double.valueOf(offerData2.price) : null;
                    paywallViewModel.getClass();
                    calculate2 = PaywallViewModel.calculateSavings(d3, priceQuarterly);
                    PaywallViewModel paywallViewModel1 = fragment.getViewModel();
                    Double d4 = d2 * 12;
                    Double priceFor = offerData3 != null ? Double.valueOf(offerData3.price) : null;
                    paywallViewModel1.getClass();
                    i = PaywallViewModel.calculateSavings(d4, priceFor);
                    BindingHolder binding2 = fragment.binding;
                    RuntimeUtils.checkNotNull(binding2);
                    PlanItemBinding monthlyPlan = ((PaywallBinding) binding2).monthlyPlan;
                    monthlyPlan.title.setText(fragment.offerTitle(offerData));
                    // Each plan's select button gets its own PlanClickListener holding that offer,
                    // with the integers 2, 1 and 0 for monthly, quarterly and yearly.
                    monthlyPlan.selectButton.setOnClickListener(new PlanClickListener(fragment, offerData, 2));
                }
                if (offerData2 != null) {
                    // The comparison is strict, so equal savings (including 0 and 0 when monthly
                    // is missing) marks neither plan as best, and both get ic_flash.
                    boolean isBest = calculate2 > i;
                    BindingHolder binding2 = fragment.binding;
                    RuntimeUtils.checkNotNull(binding2);
                    PlanItemBinding quarterlyPlan = ((PaywallBinding) binding2).quarterlyPlan;
                    quarterlyPlan.title.setText(fragment.offerTitle(offerData2));
                    // Only the quarterly card shows its badge; the yearly card sets the same
                    // savings text and icon but leaves the badge alone.
                    ViewUtils.show(quarterlyPlan.badge);
                    quarterlyPlan.saveText.setText((CharSequence) fragment.getString(R.string.paywall_save_offer, new Object[]{calculate2}));
                    quarterlyPlan.icon.setImageResource(isBest ? R.drawable.ic_fire : R.drawable.ic_flash);
                    ViewUtils.show((LinearLayout) quarterlyPlan.container);
                    quarterlyPlan.selectButton.setOnClickListener(new PlanClickListener(fragment, offerData2, 1));
                }
                if (offerData3 != null) {
                    boolean isBest2 = i > calculate2;
                    BindingHolder binding2 = fragment.binding;
                    RuntimeUtils.checkNotNull(binding2);
                    PlanItemBinding yearlyPlan = ((PaywallBinding) binding2).yearlyPlan;
                    yearlyPlan.title.setText(fragment.offerTitle(offerData3));
                    yearlyPlan.saveText.setText((CharSequence) fragment.getString(R.string.paywall_save_offer, new Object[]{i}));
                    yearlyPlan.icon.setImageResource(isBest2 ? R.drawable.ic_fire : R.drawable.ic_flash);
                    ViewUtils.show((LinearLayout) yearlyPlan.container);
                    yearlyPlan.selectButton.setOnClickListener(new PlanClickListener(fragment, offerData3, 0));
                }
                // Yearly, quarterly, monthly is the order used throughout the footer and
                // description arguments below.
                List offers2 = CollectionUtils.toList(new OfferData[] { offerData3, offerData2, offerData });
                // True only when every plan is present and none of them has a trial
                boolean noTrial = true;
                // Any missing offer also clears noTrial, so the no-trial description needs all
                // three plans present.
                for (Object element : offers2) {
                    OfferData offer = (OfferData) element;
                    if (offer == null || OfferPredicates.hasTrial(offer)) {
                        noTrial = false;
                        break;
                    }
                }

                ArrayList footer = null;
                // In wall mode the footer is built only when all three offers exist and they mix
                // trial and non-trial plans. The second scan runs only after a non-trial plan is
                // found, so withTrial stays false when every plan has a trial.
                if (fragment.isWallMode()) {
                    boolean soft = fragment.isSoftWall();
                    if (offerData3 != null && offerData2 != null && offerData != null) {
                        List offers3 = CollectionUtils.toList(new OfferData[] {
                            offerData3, offerData2, offerData
                        });
                        boolean withoutTrial = false;
                        for (Object element : offers3) {
                            if (!OfferPredicates.hasTrial((OfferData) element)) {
                                withoutTrial = true;
                                break;
                            }
                        }
                        boolean withTrial = false;
                        if (withoutTrial) {
                            for (Object element : offers3) {
                                if (OfferPredicates.hasTrial((OfferData) element)) {
                                    withTrial = true;
                                    break;
                                }
                            }
                        }
                        // The wall footer is used only when trial and non-trial plans are mixed
                        if (withTrial) {
                            List offers4 = CollectionUtils.toList(new FooterPart[] {
                                FooterBuilder.trialFooter(offerData3, R.string.wall_footer_annual_trial, R.string.wall_footer_annual),
                                FooterBuilder.trialFooter(offerData2, R.string.wall_footer_quarterly_trial, R.string.wall_footer_quarterly),
                                FooterBuilder.trialFooter(offerData, R.string.wall_footer_monthly_trial, R.string.wall_footer_monthly)
                            });
                            List trailer;
                            // A hard wall adds the trial-trailer part, while a soft wall uses an
                            // empty list. Either list is combined with the three plan parts
                            // through CollectionOps.plus.
                            if (!soft) {
                                trailer = ListFactory.singletonList(
                                        new FooterPart(
                                                R.string.wall_footer_trial_trailer,
                                                EmptyList.INSTANCE
                                        ));
                            } else {
                                trailer = EmptyList.INSTANCE;
                            }
                            footer = CollectionOps.plus(trailer, offers4);
                        }
                    }
                } else {
                    // Outside wall mode, one present offer with an intro offer is enough to build
                    // the footer. Null entries are skipped, and the footer always ends with the
                    // free-plan part.
                    List offers3 = CollectionUtils.toList(new OfferData[] { offerData3, offerData2, offerData });
                    boolean trial = false;
                    Iterator iterator3 = offers3.iterator();
                    while (iterator3.hasNext()) {
                        OfferData offer2 = (OfferData) iterator3.next();
                        if (offer2 != null && OfferPredicates.hasIntroOffer(offer2)) {
                            trial = true;
                            break;
                        }
                    }
                    if (trial) {
                        footer =
                                ArrayUtils.asArrayList(
                                        new FooterPart[] {
                                            FooterBuilder.offerFooter(offerData3, R.string.offer_footer_annual, R.string.wall_footer_annual_trial, R.string.wall_footer_annual),
                                            FooterBuilder.offerFooter(offerData2, R.string.offer_footer_quarterly, R.string.wall_footer_quarterly_trial, R.string.wall_footer_quarterly),
                                            FooterBuilder.offerFooter(offerData, R.string.offer_footer_monthly, R.string.wall_footer_monthly_trial, R.string.wall_footer_monthly),
                                            new FooterPart(R.string.offer_footer_free_plan, EmptyList.INSTANCE)
                                        });
                    }
                }

                // Text is chosen in order: the footer when one was built, then the no-trial
                // description with three prices, then the trial description with trial days and
                // prices.
                TextView textView = ((PaywallBinding) fragment.binding).description;
                String text;
                if (footer != null) {
                    // Parts are joined with single spaces, each formatted by an index-1 handler
                    // bound to the same fragment.
                    text = CollectionOps.joinToString(
                                    footer,
                                    " ",
                                    null,
                                    null,
                                    new PaywallStateHandler(fragment, 1),
                                    30);
                } else {
                    if (noTrial) {
                        // Wall mode and regular mode use different no-trial strings, both given
                        // the annual, quarterly and monthly prices in that order.
                        int r = fragment.isWallMode() ? R.string.wall_offer_description_no_trial : R.string.subscription_offer_description_no_trial;
                        String annualTrial = ConfigurableBase.formatPrice(offerData3 != null ? offerData3.priceText: null);
                        String quarterlyTrial = ConfigurableBase.formatPrice(offerData2 != null ? offerData2.priceText : null);
                        String monthlyTrial = ConfigurableBase.formatPrice(offerData != null ? offerData.priceText : null);
                        text =
                                fragment.getString(
                                        r,
                                        annualTrial,
                                        quarterlyTrial,
                                        monthlyTrial);
                    } else {
                        // Soft wall is checked before wall mode, so a soft wall gets its own
                        // description string.
                        int r = fragment.isSoftWall() ? R.string.soft_offer_description : (fragment.isWallMode() ? R.string.wall_offer_description : R.string.subscription_offer_description);
                        Integer trialDaysAnnual = offerData3 != null ? offerData3.trialDays : null;
                        String priceAnnual = ConfigurableBase.formatPrice(offerData3 != null ? offerData3.priceText : null);
                        Integer trialDaysQuarterly = offerData2 != null ? offerData2.trialDays : null;
                        String priceQuarterly = ConfigurableBase.formatPrice(offerData2 != null ? offerData2.priceText : null);
                        Integer trialDaysMonthly = offerData != null ? offerData.trialDays : null;
                        String
                                monthlyTrial = ConfigurableBase
                                .formatPrice(offerData != null
                                        ? offerData.priceText
                                        : null);

                        // A missing offer or trialDays value is passed as 0 days, keeping the six
                        // format arguments in place. The price string then comes from formatPrice
                        // given null.
                        text =
                                fragment.getString(
                                        r,
                                        trialDaysAnnual != null ? trialDaysAnnual : 0,
                                        priceAnnual,
                                        trialDaysQuarterly != null ? trialDaysQuarterly : 0,
                                        priceQuarterly,
                                        trialDaysMonthly != null ? trialDaysMonthly : 0,
                                        monthlyTrial);
                    }
                }

                textView.setText((CharSequence) text);
                BindingHolder binding = fragment.binding;
                RuntimeUtils.checkNotNull(binding);
                ViewUtils.show(((PaywallBinding) binding).description);

                // In wall mode the view model's selected type is applied again after the cards are
                // rebuilt; a null selection leaves the cards unselected.
                if (fragment.isWallMode()) {
                    SubscriptionType selectedType = (SubscriptionType) fragment.getViewModel().selectedType.d();
                    if (selectedType != null)
                        fragment.selectSubscription(selectedType);
                    Boolean trial;
                    // The trial flag sent to analytics has three values: null for an empty offer
                    // list, true when any offer has a trial, false otherwise. Unlike the earlier
                    // scans, this one runs over the raw offer list.
                    if (offers.isEmpty()) {
                        trial = null;
                    } else {
                        boolean anyTrial = false;
                        for (Object element : offers) {
                            if (OfferPredicates.hasTrial((OfferData) element)) {
                                anyTrial = true;
                                break;
                            }
                        }
                        trial = anyTrial;
                    }
                    // analyticsSent is set before tracking, so the paywall-view event fires at
                    // most once per fragment, even though this branch runs on every offer update.
                    if (fragment.isWallMode() && !fragment.analyticsSent) {
                        fragment.analyticsSent = true;
                        AnalyticsTracker analyticsTracker = fragment.analyticsTracker;
                        boolean fromDeepLink = fragment.fromDeepLink;
                        analyticsTracker.trackPaywallView(trial, fragment.getArgs().source, fromDeepLink);
                    }
                }
                // This call is not gated by loadingShown, unlike the state branch, so it runs
                // after every offer render.
                fragment.hideLoading();
                return Unit.INSTANCE;
            }
            // Applies a selected subscription type from the view model; a null value fails
            // checkNotNull.
            case 3: {
                SubscriptionType selectedId = (SubscriptionType) value;
                RuntimeUtils.checkNotNull(selectedId);
                fragment.selectSubscription(selectedId);
                break;
            }
            // The incoming Unit is not used; only the arrival of the signal matters.
            case 4: {
                Unit unit2 = (Unit) value;
                // In wall mode inside AuthActivity with no session user, the handler sets the
                // activity's launchSource and goes to auth with the REGISTRATION type. None of the
                // result, notification and back-navigation steps below run in that case.
                if (fragment.isWallMode()
                        && (fragment.getActivity() instanceof AuthActivity)
                        && FirebaseAnalyticsProvider.getSession().user == null) {
                    FragmentActivity activity = fragment.getActivity();
                    AuthActivity activity2 = null;
                    if (activity instanceof AuthActivity) {
                        activity2 = (AuthActivity) activity;
                    }
                    if (activity2 != null) {
                        activity2.launchSource = "E";
                    }
                    fragment.navigate(
                            R.id.action_global_wall_to_auth,
                            RuntimeUtils
                                    .bundleOf(
                                            new Pair[] {
                                                new Pair<>(
                                                        "authType",
                                                        AuthType.REGISTRATION)
                                            }));
                } else {
                    // Favorite sources get an extra result key before the general one.
                    if (fragment.getArgs()
                            .source.equals("favorite_feed")
                            || fragment.getArgs()
                                    .source.equals("favorite_workout")) {
                        Bundle bundle = RuntimeUtils.emptyBundle();
                        fragment.getParentFragmentManager()
                                .b0(bundle,
                                        "key_request_subscribe_after_favorite");
                    }

                    // This result key is posted for every source on this path.
                    Bundle bundle = RuntimeUtils.emptyBundle();
                    fragment.getParentFragmentManager()
                            .b0(bundle, "key_request_user_subscribed");

                    // Only the listed sources also receive the show-plans result.
                    if (fragment.getArgs().source.equals("feed")
                            || fragment.getArgs().source.equals(
                                    "holiday_card")
                            || fragment.getArgs().source.equals(
                                    "statistics")
                            || fragment.getArgs().source.equals("splash")
                            || fragment.getArgs().source.equals("login")) {
                        Bundle bundle6 = RuntimeUtils.emptyBundle();
                        fragment.getParentFragmentManager()
                                .b0(bundle6, "key_request_show_plans");
                    }

                    NotificationType type =
                            NotificationType.GENERAL_NOTIFICATION;
                    String title = fragment.requireActivity()
                            .getString(R.string.notification_user_subscribed_title);
                    RuntimeUtils.checkNotNullExpressionValue(title, "getString(...)");
                    String body = fragment.requireActivity()
                            .getString(R.string.notification_user_subscribed_body);
                    RuntimeUtils.checkNotNullExpressionValue(body, "getString(...)");
                    // Builds the subscribed notification from the activity's title and body
                    // strings; null fills the three optional fields, false is passed as a flag,
                    // and 120 comes last.
                    NotificationData showLabel =
                            new NotificationData(
                                    type,
                                    title,
                                    body,
                                    null,
                                    null,
                                    null,
                                    false,
                                    120);
                    NotificationHelper.send(
                            fragment.requireActivity(), showLabel);

                    // Runs after the results and the notification have been posted.
                    NavigationUtils.findNavController(fragment).f();
                }
                break;
            }
            case 5:
                // Shows the success state only for an event with non-null content.
                if (((Event) value).getContent() != null)
                    fragment.showSuccess();
                break;
            case 6: {
                Event event2 = (Event) value;
                // The handled flag is read directly before getContent. Purchase-end tracking
                // happens for every unhandled event, including a user cancellation.
                if (!event2.handled) {
                    String msg = (String) event2.getContent();
                    fragment.analyticsTracker.trackPurchaseEnded();

                    // Only "user_cancelled" suppresses the failure message; a null message
                    // compares unequal and still shows it. When the binding is gone the message is
                    // skipped.
                    if (!RuntimeUtils.areEqual(msg, "user_cancelled")) {
                        BindingHolder binding = fragment.binding;
                        if (binding != null) {
                            AppUtils.showMessage(
                                    ((PaywallBinding) binding)
                                            .root,
                                    R.string.paywall_purchase_failed,
                                    -1);
                        }
                    }

                }
                break;
            }
            case 7: {
                // Tracks the purchase start with the paywall's source only when the event carries
                // a subscription type.
                String subscriptionType = (String) ((Event) value).getContent();
                if (subscriptionType != null)
                    fragment.analyticsTracker.trackPurchaseStarted(subscriptionType, fragment.getArgs().source);
                break;
            }
            case 8: {
                Event event3 = (Event) value;
                // The restore failure message is shown only for non-null content and is skipped
                // once the binding is null.
                if (event3.getContent() != null) {
                    PaywallBinding binding = (PaywallBinding) fragment.binding;
                    if (binding != null) {
                        AppUtils.showMessage(binding.root, R.string.paywall_restore_failed, -1);
                    }
                }
                break;
            }
            default: {
                Event event4 = (Event) value;
                if (event4.getContent() != null) {
                    BindingHolder binding2 = fragment.binding;
                    // Unlike the failure branches, a null binding here fails checkNotNull instead
                    // of skipping the message.
                    RuntimeUtils.checkNotNull(binding2);
                    AppUtils.showMessage(
                            ((PaywallBinding) binding2)
                                    .root,
                            R.string.paywall_requires_account,
                            0);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
