// Stand-in for Google Play Billing (com.android.billingclient.api.ProductDetails): a product as the stand-in
// client answers it, with a one-time offer that has no store price (empty text, 0 micros), so callers keep the
// server's prices. The Play Store service can't be had here.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails offer = new OneTimePurchaseOfferDetails();

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Always returns an offer with no price here; the library gives the store's offer, or null
     * where a product has none.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "";
        }

        public long getPriceAmountMicros() {
            return 0;
        }

        public String getPriceCurrencyCode() {
            return "";
        }
    }
}
