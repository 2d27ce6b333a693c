// Stand-in for Google Play Billing (com.android.billingclient.api.QueryPurchasesParams): the product type to
// query. The Play Store service can't be had here.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String productType) {
            // Ignores the type here; the library stores it.
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
