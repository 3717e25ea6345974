// Stand-in for Play Billing's BillingClient (not served by Maven Central): always unpaid; products carry plain offers, a purchase flow ends cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BillingClient {

    /** Purchases the client reports. Only test code (src/test, same package) fills it; main code never does. */
    static final List<Purchase> purchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(0, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (int i = 0; i < params.products.size(); i++) {
            QueryProductDetailsParams.Product product = params.products.get(i);
            details.add(plainProduct(product.productId, product.productType, i));
        }
        responseListener.onProductDetailsResponse(new BillingResult(0, ""), details);
    }

    /** No purchase can be made: the flow answers USER_CANCELED (1), and the purchases listener hears the same with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult cancelled = new BillingResult(1, "No purchase (billing stand-in)");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(cancelled, null));
        }
        return cancelled;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(0, ""), new ArrayList<>(purchases));
    }

    /** No in-app message is ever shown: answers NO_ACTION_NEEDED (0). */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener messageListener) {
        messageListener.onInAppMessageResponse(new InAppMessageResult(0));
        return new BillingResult(0, "");
    }

    /**
     * A subscription gets its base period from its id ("year"/"annual", "quarter", "month"), else from its place in
     * the query (month, quarter, year), and two offers: a 7-day free trial ("trial") before the base phase, and the
     * base plan alone. Other product types get no subscription offers.
     */
    private static ProductDetails plainProduct(String productId, String productType, int index) {
        if (!"subs".equals(productType)) {
            return new ProductDetails(productId, null);
        }
        String id = productId.toLowerCase(Locale.ROOT);
        int kind = id.contains("year") || id.contains("annual") ? 2 : id.contains("quarter") ? 1 : id.contains("month") ? 0 : index % 3;
        String period = new String[] {"P1M", "P3M", "P1Y"}[kind];
        long micros = new long[] {4_990_000L, 11_990_000L, 29_990_000L}[kind];
        String price = String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
        // Recurrence modes: 1 infinite, 2 finite.
        ProductDetails.PricingPhase base = new ProductDetails.PricingPhase(micros, price, period, 0, 1, "USD");
        ProductDetails.PricingPhase trial = new ProductDetails.PricingPhase(0L, "Free", "P1W", 1, 2, "USD");
        List<ProductDetails.SubscriptionOfferDetails> offers = Arrays.asList(
                new ProductDetails.SubscriptionOfferDetails("trial", Collections.singletonList("trial"), productId + ":trial",
                        new ProductDetails.PricingPhases(Arrays.asList(trial, base))),
                new ProductDetails.SubscriptionOfferDetails(null, Collections.emptyList(), productId + ":base",
                        new ProductDetails.PricingPhases(Collections.singletonList(base))));
        return new ProductDetails(productId, offers);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
