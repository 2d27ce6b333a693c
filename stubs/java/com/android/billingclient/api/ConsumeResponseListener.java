// Stand-in for Google Play Billing (com.android.billingclient.api.ConsumeResponseListener). The Play Store
// service can't be had here.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
