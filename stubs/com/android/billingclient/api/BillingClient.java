// Stand-in for the Play billing library: no store is behind it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    /** The store, set by tests alone: products on sale, purchases owned, what the next flow buys (none: the user
     * cancels), the answer to queries and acknowledgements (SERVICE_DISCONNECTED: the connection is lost). */
    public static final List<SkuDetails> products = new ArrayList<>();
    public static final List<Purchase> owned = new ArrayList<>();
    public static Purchase checkout;
    public static int answer = BillingResponseCode.OK;

    private PurchasesUpdatedListener listener;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    /**
     * This answers synchronously, inside startConnection; the real client reports setup or
     * disconnection asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        if (answer == BillingResponseCode.SERVICE_DISCONNECTED)
            stateListener.onBillingServiceDisconnected();
        else
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products)
            if (params.skus.contains(details.getSku()))
                found.add(details);
        responseListener.onSkuDetailsResponse(new BillingResult(answer), found);
    }

    /**
     * This stub calls the purchases listener before returning and ignores the flow parameters. The
     * real client shows the Play purchase screen and reports the result later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = checkout;
        checkout = null;
        if (purchase == null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            owned.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(answer));
    }
}
