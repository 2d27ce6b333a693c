// Stand-in for Google Play Billing 7.x (com.android.billingclient.api.ProductDetailsResponseListener). The
// Play Store service can't be had here.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
