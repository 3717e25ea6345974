/*
 * Click handler shared by the paywall screen's buttons, where the action code given at
 * construction picks the behaviour. Code 0 buys the selected plan, or loads plans when no offer
 * matches; 1 opens login; 2 opens settings; any other code closes the paywall. A purchase finds
 * the offer for the tier selected in the view model and requires sign-in outside onboarding. It
 * then resolves billing product details and an offer, stores the pending offer and source on the
 * billing repository, and builds launch parameters with a hashed account id. It launches the
 * billing flow and logs analytics when the launch returns code 0. Anything thrown is rethrown
 * unwrapped.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.auth.model.AuthType;
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity;
import com.dalbenex.eyecareplus.paywall.data.BillingRepository;
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallFragment;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallLoadAction;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallStateHolder;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel$PlansState;
import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class PaywallClickListener implements View.OnClickListener {
    public final int action;
    public final PaywallFragment paywallFragment;

    public PaywallClickListener(PaywallFragment fragment, int i) {
        this.action = i;
        this.paywallFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            int i = this.action;
            PaywallFragment fragment = this.paywallFragment;
            switch (i) {
                case 0: {
                    // offers can be null before plans arrive. The offer then stays null and the
                    // plan-loading branch runs instead.
                    List listData = (List) fragment.getViewModel().offers.getValue();
                    SubscriptionType selectedTier = (SubscriptionType) fragment.getViewModel().selectedType.getValue();
                    OfferData offer;
                    if (listData != null) {
                        Object selected = null;
                        Iterator iterator = listData.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Object next = iterator.next();
                            // The first offer whose type equals the selected tier wins; later
                            // offers of the same type are ignored.
                            if (((OfferData) next).type == selectedTier) {
                                selected = next;
                                break;
                            }
                        }
                        offer = (OfferData) selected;
                    } else {
                        offer = null;
                    }
                    if (offer != null) {
                        PaywallStateHolder viewModel = fragment.getViewModel();
                        FragmentActivity hostActivity = fragment.requireActivity();
                        String productId = offer.productId;
                        String source = viewModel.source;
                        // Outside onboarding a signed-in user is required before purchasing.
                        if (!Preconditions2.areEqual(source, "onboarding_wall")
                                && !Preconditions2.areEqual(source, "onboarding_soft")
                                && AuthSession.getInstance().currentUser == null) {
                            // Posts a one-shot event instead of buying. Billing is never reached,
                            // but the click is still logged below.
                            viewModel.events.postValue(new OneShotEvent(UnitValue.INSTANCE));
                        } else {
                            BillingRepository billing = viewModel.billing;
                            String placementSource = viewModel.source;
                            // A null source is passed to offer selection and analytics as
                            // "unknown".
                            String placement = placementSource == null ? "unknown" : placementSource;
                            // No product details, or none for this product id, or no selected
                            // offer, ends the flow quietly with only the click logged.
                            if (!billing.productDetails.isEmpty()) {
                                ProductInfo productDetails = (ProductInfo) billing.productDetails.get(productId);
                                if (productDetails != null) {
                                    DataHolder offerHolder = billing.selectOffer(productDetails, placement);
                                    if (offerHolder != null) {
                                        SubscriptionOffer subscriptionOffer = (SubscriptionOffer) offerHolder.value;
                                        // Only onboarding placements report which offer was
                                        // chosen: wall7d when the offer carries that tag,
                                        // otherwise fallback.
                                        if (placement.equals("onboarding_wall") || placement.equals("onboarding_soft")) {
                                            ArrayList offerTags = subscriptionOffer.offerTags;
                                            String usedOffer = "wall7d";
                                            if (!offerTags.contains("wall7d")) {
                                                usedOffer = "fallback";
                                            }
                                            ReporterCore core = CrashReporter.getInstance().core;
                                            core.backgroundWorker.queue.submit(new TaskRunnable(14, core, usedOffer));
                                            Log.i("BillingClient",
                                                    StringConcat.build("wall offer used: ", usedOffer, " (offerId=", subscriptionOffer.offerId, ", product=")
                                                    .append(productId).append(")").toString());
                                        }
                                        // The source and pending offer are stored on the
                                        // repository before launch, whether or not the launch then
                                        // succeeds.
                                        billing.lastSource = placement;
                                        String offerToken = subscriptionOffer.offerToken;
                                        OfferData purchasedOffer = BillingRepository.toOfferData(offerHolder, productId);
                                        boolean z = false;
                                        // When the offer cannot be converted, it counts as having
                                        // zero trial days and an unknown type.
                                        int trialDays = purchasedOffer != null ? purchasedOffer.trialDays : 0;
                                        SubscriptionType purchasedType;
                                        if (purchasedOffer != null) {
                                            purchasedType = purchasedOffer.type;
                                        } else {
                                            purchasedType = null;
                                        }
                                        billing.pendingOffer = purchasedOffer;
                                        DataHolder paramsBuilder = new DataHolder(16, false);
                                        paramsBuilder.value = productDetails;
                                        if (productDetails.getOneTimeOffer() != null) {
                                            String oneTimeToken = productDetails.getOneTimeOffer().offerToken;
                                            if (oneTimeToken != null) {
                                                paramsBuilder.extra = oneTimeToken;
                                            }
                                        }
                                        // An empty offer token aborts with
                                        // IllegalArgumentException, which the catch below rethrows
                                        // unchanged.
                                        if (TextUtils.isEmpty(offerToken)) {
                                            throw new IllegalArgumentException("offerToken can not be empty");
                                        }
                                        paramsBuilder.extra = offerToken;
                                        zzbl.zzc((ProductInfo) paramsBuilder.value,
                                                "ProductDetails is required for constructing ProductDetailsParams.");
                                        List paramsList = Lists.listOf(new ProductParams(paramsBuilder));
                                        ArrayList paramsCopy = new ArrayList<>(paramsList);
                                        SessionUser user = AuthSession.getInstance().currentUser;
                                        String uid;
                                        String accountId;
                                        // The account id sent to billing is a hash of the user id.
                                        if (user != null && (uid = ((SessionUserImpl) user).profile.uid) != null) {
                                            MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                            byte[] bytes = uid.getBytes(Encodings.DEFAULT_CHARSET);
                                            byte[] hash = digest.digest(bytes);
                                            accountId = StringHelpers.take(64, ArrayHelpers.joinToString(hash, "", new ValueTransform(17), 30));
                                        } else {
                                            // With no signed-in user, or a user without a uid, the
                                            // flow launches with a null account id.
                                            accountId = null;
                                        }
                                        if (paramsCopy.isEmpty()) {
                                            throw new IllegalArgumentException("Details of the products must be provided.");
                                        }
                                        for (ProductParams params : (ArrayList<ProductParams>) paramsCopy) {
                                            if (params == null) {
                                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                            }
                                        }
                                        FlowParams flowParams = new FlowParams();
                                        // hasPackageName is true when the first product's JSON has
                                        // a non-empty packageName.
                                        flowParams.hasPackageName = !((ProductParams) paramsCopy.get(0)).productDetails.json.optString("packageName").isEmpty();
                                        flowParams.accountId = accountId;
                                        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                                        boolean empty = TextUtils.isEmpty(null);
                                        if (hasOldPurchase != 0 && !empty) {
                                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                        }
                                        flowParams.updateParams = new FlowSettings(12);
                                        flowParams.extraParams = new ArrayList<>();
                                        flowParams.productParamsList = zzca.zzj(paramsCopy);
                                        BillingOutcome result = billing.billingClient.launchBillingFlow(hostActivity, flowParams);
                                        // Only response code 0 logs the purchase start; any other
                                        // code returns without analytics.
                                        if (result.responseCode == 0) {
                                            EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                                            PaywallAnalytics analytics = Services.instance().analytics;
                                            String typeName;
                                            // A null type, or one whose name is null, is reported
                                            // as UNKNOWN.
                                            if (purchasedType == null || (typeName = purchasedType.name()) == null) {
                                                typeName = "UNKNOWN";
                                            }
                                            // The trial flag is true when the offer has at least
                                            // one trial day; for example, 7 days gives true and 0
                                            // gives false.
                                            analytics.logPurchaseStarted(productId, typeName, offerToken, trialDays > 0 ? true : z, placement, subscriptionOffer.offerId);
                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every found offer, whether the flow was blocked by sign-in,
                        // stopped early, or launched.
                        fragment.tracker.logPurchaseClicked(offer.productId);
                    } else if (fragment.canLoadPlans()) {
                        // No matching offer: when plans can be loaded, the response depends on the
                        // current plans state.
                        PaywallViewModel$PlansState plansState = (PaywallViewModel$PlansState) fragment.getViewModel().plansState.getValue();
                        int stateIndex;
                        // A null state maps to -1, which takes the loading-only branch below.
                        if (plansState == null) {
                            stateIndex = -1;
                        } else {
                            stateIndex = PlansStateMappings.$SwitchMap$com$dalbenex$eyecareplus$paywall$presentation$PaywallViewModel$PlansState[plansState.ordinal()];
                        }
                        if (stateIndex == 1) {
                            fragment.renderPlans();
                            return;
                        } else if (stateIndex != 2) {
                            // Any index other than 1 or 2 only marks the request and shows
                            // loading; no new product load starts here.
                            fragment.loadRequested = true;
                            fragment.renderLoading();
                            return;
                        } else {
                            // Marks the request, shows loading, and sets the state to LOADING. It
                            // resets the view model first when it is dirty, then asks billing for
                            // products with a load action bound to this view model.
                            fragment.loadRequested = true;
                            fragment.renderLoading();
                            PaywallStateHolder viewModel2 = fragment.getViewModel();
                            viewModel2.plansState.setValue(PaywallViewModel$PlansState.LOADING);
                            if (viewModel2.dirty) {
                                viewModel2.reset();
                            }
                            viewModel2.billing.loadProducts(1, new PaywallLoadAction(viewModel2, 1));
                            return;
                        }
                    }
                    return;
                }
                case 1: {
                    fragment.tracker.logLoginClicked();
                    FragmentActivity activity = fragment.getActivity();
                    AuthActivity authActivity;
                    if (activity instanceof AuthActivity) {
                        authActivity = (AuthActivity) activity;
                    } else {
                        authActivity = null;
                    }
                    if (authActivity != null) {
                        // The entry point is recorded only when the host is an AuthActivity; other
                        // hosts navigate without it.
                        authActivity.entryPoint = "E";
                    }
                    Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair("authType", AuthType.LOGIN);
                    fragment.navigate(R.id.action_global_wall_to_auth, Preconditions2.bundleOf(pairs));
                    return;
                }
                case 2:
                    fragment.navigate(R.id.fragment_settings, null);
                    return;
                default:
                    // Closing during onboarding finishes onboarding; otherwise the navigation
                    // controller goes up one destination.
                    if (fragment.isOnboarding()) {
                        PaywallFragment.finishOnboarding(fragment);
                    } else {
                        Services.findNavController(fragment).navigateUp();
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves onClick as it was thrown. The throw keyword
            // only ends this path, because rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from MessageDigest) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
