/*
 * Holds a SKU type and a list of SKU ids for a query, built through the nested Builder:
 * setSkusList copies the given list, and build moves both values into a new SkuQueryParams.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuQueryParams {
    public static Builder newBuilder() {
        return new Builder();
    }
    public List<String> getSkusList() {
        // Returns the internal list itself, not a copy.
        return skusList;
    }

    public String getSkuType() {
        return skuType;
    }

    private String skuType;
    private List<String> skusList;
    public static class Builder{
        private String skuType;
        private List<String> skusList;

        public Builder setSkusList(final List<String> skusList) {
            // Copying keeps later changes to the caller's list out of this builder. A null
            // argument makes the ArrayList constructor throw NullPointerException.
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        private Builder() {
        }

        public Builder setSkuType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        /**
         * Fields that were never set stay null in the result.
         */
        public SkuQueryParams build() {
            final SkuQueryParams result = new SkuQueryParams();
            result.skuType = this.skuType;
            // The built object shares the builder's current list. A later setSkusList makes a
            // fresh copy, so objects built earlier keep the old list.
            result.skusList = this.skusList;
            return result;
        }

    }
}
