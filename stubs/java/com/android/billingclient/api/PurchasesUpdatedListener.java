// Stand-in for Google Play Billing (com.android.billingclient.api.PurchasesUpdatedListener): how a purchase
// flow ends. The Play Store service can't be had here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
