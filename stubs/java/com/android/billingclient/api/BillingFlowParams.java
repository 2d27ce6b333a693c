// Stand-in for Google Play Billing (com.android.billingclient.api.BillingFlowParams): the product and the
// obfuscated ids a purchase flow is started with. The Play Store service can't be had here.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final ProductDetails productDetails;
    final String accountId;
    final String profileId;

    private BillingFlowParams(Builder b) {
        // Only the first entry of the list is kept, while the real params keep the whole list.
        productDetails = b.list.get(0).productDetails;
        accountId = b.accountId;
        profileId = b.profileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> list;
        private String accountId;
        private String profileId;

        public Builder setObfuscatedAccountId(String id) {
            accountId = id;
            return this;
        }

        public Builder setObfuscatedProfileId(String id) {
            profileId = id;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.list = list;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
