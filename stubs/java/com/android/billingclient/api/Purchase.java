// Stand-in for Google Play Billing (com.android.billingclient.api.Purchase): a purchase the stand-in client
// makes only when a test has set one (BillingClient.setTestPurchase); its JSON is the receipt the server
// checks. The Play Store service can't be had here.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    final String productId;
    private final String purchaseToken;
    private final String orderId;
    private final AccountIdentifiers accountIdentifiers;
    private final String originalJson;

    Purchase(String productId, String purchaseToken, String accountId, String profileId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = "GPA.test-" + purchaseToken;
        this.accountIdentifiers = new AccountIdentifiers(accountId, profileId);
        try {
            originalJson = new JSONObject().put("orderId", orderId).put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", purchaseToken).put("obfuscatedAccountId", accountId)
                    .put("obfuscatedProfileId", profileId).put("quantity", 1).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        // Always PURCHASED here; the library reads the state from the purchase JSON and can report
        // PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
