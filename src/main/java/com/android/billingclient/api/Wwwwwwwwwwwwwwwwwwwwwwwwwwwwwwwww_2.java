package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Parameters carrying a purchase token.
 */
public final class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

    private String Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    /**
     * Private so that instances come only from Builder.build().
     */
    private Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2() {}

    /**
     * Creates a new builder for the params.
     * @return builder instance to be built
     */

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder to form params object
     */
    public static final class Builder {

        private String Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

        private Builder() {}

        /**
         * Sets the purchase token.
         * @param purchaseToken The token string to identify the purchase
         * @return builder instance itself with all the data stored in it
         */
        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            // Not checked here; a null token is rejected when build() runs.
            Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = purchaseToken;
            return this;
        }

        /**
         * Creates and builds the param object
         * @return the built params
         */
        @NonNull
        public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 build() {
            if (Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // Each build() returns a new object holding the token set at that moment, so later
            // setter calls do not change params already built.
            Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 params = new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2();
            params.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
            return params;
        }
    }

    /**
     * Get the purchase token
     *
     * @return the purchase token.
     */
    @NonNull
    public String getPurchaseToken() {
        // Never null, because the only way to get an instance is build(), which rejects a null
        // token.
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }
}
