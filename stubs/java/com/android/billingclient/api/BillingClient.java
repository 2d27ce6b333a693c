// Stand-in for Google Play Billing 7.x (com.android.billingclient.api.BillingClient): connects at once and
// answers product queries with the asked products (no store price), but nothing is ever paid: a purchase flow
// ends with USER_CANCELED, and queries find no purchase. Only a test's own call to setTestPurchase makes the
// next flow for that product end with a purchase; nothing in the app, a setting or the start command can.
// The Play Store service can't be had here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static String testProductId;
    private static String testPurchaseToken;
    /** Bought and not yet consumed, like the store account's owned items. */
    private static final List<Purchase> owned = new ArrayList<>();

    /**
     * For tests only: the next purchase flow for productId ends with a purchase carrying purchaseToken
     * (once); null clears it. Also forgets owned purchases.
     */
    public static synchronized void setTestPurchase(String productId, String purchaseToken) {
        testProductId = productId;
        testPurchaseToken = purchaseToken;
        owned.clear();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Reports CONNECTED before the callback and never disconnects. The real client stays
     * CONNECTING until the service binds and can call onBillingServiceDisconnected.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTED;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            list.add(new ProductDetails(p.productId, p.productType));
        }
        main.post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetails.getProductId();
        Purchase bought = null;
        int code = BillingResponseCode.USER_CANCELED;
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                if (p.productId.equals(productId)) {
                    code = BillingResponseCode.ITEM_ALREADY_OWNED;
                }
            }
            if (code == BillingResponseCode.USER_CANCELED && productId.equals(testProductId)) {
                bought = new Purchase(productId, testPurchaseToken, params.accountId, params.profileId);
                owned.add(bought);
                code = BillingResponseCode.OK;
                testProductId = null;
            }
        }
        List<Purchase> purchases = bought == null ? null : List.of(bought);
        BillingResult result = new BillingResult(code);
        main.post(() -> listener.onPurchasesUpdated(result, purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean found;
        synchronized (BillingClient.class) {
            found = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        BillingResult result = new BillingResult(found ? BillingResponseCode.OK : BillingResponseCode.ITEM_UNAVAILABLE);
        main.post(() -> l.onConsumeResponse(result, params.purchaseToken));
    }

    /**
     * The product type in params is ignored and every owned purchase is listed. The real client
     * lists only purchases of the asked type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list;
        synchronized (BillingClient.class) {
            list = new ArrayList<>(owned);
        }
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list));
    }
}
