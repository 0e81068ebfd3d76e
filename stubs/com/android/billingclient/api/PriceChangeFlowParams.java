// Stand-in for Google Play Billing (not served): the product whose price change the user is asked to confirm.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public class PriceChangeFlowParams {
    private SkuDetails skuDetails;

    @NonNull
    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        @NonNull
        public PriceChangeFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            PriceChangeFlowParams params = new PriceChangeFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
