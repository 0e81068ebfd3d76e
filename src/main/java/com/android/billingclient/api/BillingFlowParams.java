/*
 * Collects the inputs for a billing flow: a list of SkuDetails, plus an optional account id, old
 * purchase token, old SKU, proration mode and VR flag. A BillingFlowParamsBuilder gathers these
 * values, and build() checks them before copying them into a BillingFlowParams.
 * SubscriptionUpdateParams has its own builder and is passed to setSubscriptionUpdateParams to
 * fill two of those fields. The resulting object offers getters and hasExtraParams(), which
 * reports whether any optional setting differs from its default.
 */
package com.android.billingclient.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Instances come only from BillingFlowParamsBuilder.build(), because the constructor is private.
 */
public class BillingFlowParams {
    /**
     * Public string keys; nothing in this class reads them.
     */
    @NonNull
    public static final String ACCOUNT_ID = "accountId";
    @NonNull
    public static final String OLD_SKU_PURCHASE_TOKEN = "oldSkuPurchaseToken";
    @NonNull
    public static final String PRORATION_MODE = "prorationMode";
    @NonNull
    public static final String SKUS_TO_REPLACE = "skusToReplace";
    @NonNull
    public static final String VR = "vr";
    private String accountId;
    private ArrayList<SkuDetails> skuDetailsList;
    private String oldSku;
    private String oldPurchaseToken;
    /**
     * Mode 0 is the default, and hasExtraParams treats it as "not set".
     */
    private int prorationMode = ProrationMode.PRORATION_MODE_0;
    private boolean vrEnabled;
    /**
     * Set by build() to true when the first SKU's package name is non-empty.
     */
    private boolean hasPackageName;

    private BillingFlowParams() {
    }

    @NonNull
    public static BillingFlowParamsBuilder newBuilder() {
        return new BillingFlowParamsBuilder();
    }

    @NonNull
    public final ArrayList<SkuDetails> getSkuDetailsList() {
        // Returns a shallow copy, so callers can add or remove entries without touching the stored
        // list.
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.addAll(this.skuDetailsList);
        return skuDetailsList;
    }

    final boolean hasExtraParams() {
        // True if any optional value differs from its default: VR on, a token or account id
        // present, a non-zero proration mode, or a package name on the first SKU. oldSku is not
        // considered here.
        return this.vrEnabled
                || this.oldPurchaseToken != null || this.accountId != null
                || this.prorationMode != ProrationMode.PRORATION_MODE_0
                || hasPackageName;
    }

    @Nullable
    public final String getOldSku() {
        return this.oldSku;
    }

    @Nullable
    public final String getAccountId() {
        return this.accountId;
    }

    @Nullable
    public final String getOldPurchaseToken() {
        return this.oldPurchaseToken;
    }

    public final int getProrationMode() {
        return this.prorationMode;
    }

    public boolean isVrEnabled() {
        return this.vrEnabled;
    }

    /**
     * With SOURCE retention the annotation is dropped after compiling; the modes are plain ints,
     * and nothing here rejects values outside 0 to 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProrationMode {
        int PRORATION_MODE_0 = 0;
        int PRORATION_MODE_1 = 1;
        int PRORATION_MODE_2 = 2;
        int PRORATION_MODE_3 = 3;
        int PRORATION_MODE_4 = 4;
        @Hidden
        int PRORATION_MODE_5 = 5;
    }

    /**
     * Carries an old purchase token and a replacement mode into
     * BillingFlowParamsBuilder.setSubscriptionUpdateParams.
     */
    @Internal
    public static class SubscriptionUpdateParams {
        private String oldPurchaseToken;
        private int replacementMode = 0;

        private SubscriptionUpdateParams() {
        }

        @NonNull
        @Internal
        public static SubscriptionUpdateParamsBuilder newBuilder() {
            return new SubscriptionUpdateParamsBuilder();
        }

        @Internal
        int getReplacementMode() {
            return this.replacementMode;
        }

        @Internal
        String getOldPurchaseToken() {
            return this.oldPurchaseToken;
        }

        @Internal
        public static class SubscriptionUpdateParamsBuilder {
            private String oldPurchaseToken;
            private int replacementMode = 0;

            private SubscriptionUpdateParamsBuilder() {
            }

            @NonNull
            @Internal
            public SubscriptionUpdateParams build() {
                // TextUtils.isEmpty(null) is true, so this throws exactly when the token is null
                // or empty; any non-empty token passes.
                if (TextUtils.isEmpty(this.oldPurchaseToken) && TextUtils.isEmpty(null)) {
                    throw new IllegalArgumentException("Old SKU purchase token/id must be provided.");
                } else {
                    SubscriptionUpdateParams params = new SubscriptionUpdateParams();
                    params.oldPurchaseToken = this.oldPurchaseToken;
                    params.replacementMode = this.replacementMode;
                    return params;
                }
            }

            @NonNull
            @Internal
            public SubscriptionUpdateParamsBuilder setReplacementMode(int replacementMode) {
                this.replacementMode = replacementMode;
                return this;
            }

            @NonNull
            @Internal
            public SubscriptionUpdateParamsBuilder setOldPurchaseToken(@NonNull String oldPurchaseToken) {
                this.oldPurchaseToken = oldPurchaseToken;
                return this;
            }
        }
    }

    /**
     * Builder fields start at the same defaults as BillingFlowParams, and build() copies each one
     * across.
     */
    public static class BillingFlowParamsBuilder {
        private String accountId;
        private ArrayList<SkuDetails> skuDetailsList;
        private String oldSku;
        private String oldPurchaseToken;
        private int prorationMode = ProrationMode.PRORATION_MODE_0;
        private boolean vrEnabled;

        private BillingFlowParamsBuilder() {
        }

        @Internal
        @NonNull
        public BillingFlowParamsBuilder setSubscriptionUpdateParams(@NonNull BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams) {
            // The update's token is stored as oldSku, and its replacement mode overwrites any
            // proration mode set earlier.
            this.oldSku = subscriptionUpdateParams.getOldPurchaseToken();
            this.prorationMode = subscriptionUpdateParams.getReplacementMode();
            return this;
        }

        @NonNull
        public BillingFlowParams.BillingFlowParamsBuilder setVrEnabled(boolean vr) {
            this.vrEnabled = vr;
            return this;
        }

        @NonNull
        public BillingFlowParams.BillingFlowParamsBuilder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        @NonNull
        public BillingFlowParams.BillingFlowParamsBuilder setOldPurchaseToken(@NonNull String oldPurchaseToken) {
            this.oldPurchaseToken = oldPurchaseToken;
            return this;
        }

        @NonNull
        public BillingFlowParams.BillingFlowParamsBuilder setSkuDetails(@NonNull SkuDetails skuDetails) {
            // Always builds a fresh one-element list, so a second call replaces the earlier SKU
            // instead of adding to it.
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            this.skuDetailsList = skuDetailsList;
            return this;
        }

        @NonNull
        public BillingFlowParams build() {
            // Rejects a missing or empty list before any element is read; get(0) further down
            // relies on this.
            if (this.skuDetailsList == null || this.skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            for (int i = 0; i < this.skuDetailsList.size(); i++) {
                if (this.skuDetailsList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // With more than one SKU, all must share the first one's type and package name, unless
            // the first SKU or the one being checked is "play_pass_subs". For example, first
            // "subs" with another "play_pass_subs" passes, while first "subs" with another "inapp"
            // throws.
            if (this.skuDetailsList.size() > 1) {
                SkuDetails firstSkuDetails = this.skuDetailsList.get(0);
                String skuProductType = firstSkuDetails.getType();
                // Play Pass subscriptions may be mixed with other types and packages
                for (int i = 0; i < this.skuDetailsList.size(); i++) {
                    SkuDetails sku = this.skuDetailsList.get(i);
                    if (!skuProductType.equals("play_pass_subs") && !sku.getType().equals("play_pass_subs")
                            && !skuProductType.equals(sku.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = firstSkuDetails.getPackageName();
                for (int i = 0; i < this.skuDetailsList.size(); i++) {
                    SkuDetails sku = this.skuDetailsList.get(i);
                    if (!skuProductType.equals("play_pass_subs") && !sku.getType().equals("play_pass_subs")
                            && !packageName.equals(sku.getPackageName())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingFlowParams result = new BillingFlowParams();
            // Only the first SKU's package name is read; after the checks above, the others match
            // it unless Play Pass is involved.
            result.hasPackageName = !this.skuDetailsList.get(0).getPackageName().isEmpty();
            result.oldPurchaseToken = this.oldPurchaseToken;
            result.accountId = this.accountId;
            result.oldSku = this.oldSku;
            result.prorationMode = this.prorationMode;
            // The builder's list itself is handed over; getSkuDetailsList protects it by returning
            // copies.
            result.skuDetailsList = this.skuDetailsList;
            result.vrEnabled = this.vrEnabled;
            return result;
        }
    }
}
