/*
 * Declares the abstract billing client API, groups of source-retained constants, and the builder
 * that makes the concrete client. Callers get a builder from newBuilder(context), set a
 * purchases-updated listener, call setEnablePendingPurchases, and may set a billing type and API
 * version. They then call build, which checks the three required settings and constructs a
 * BillingClientImpl. The abstract methods cover the connection lifecycle (startConnection,
 * endConnection, isReady), synchronous purchase queries and flows, and asynchronous SKU, consume,
 * history and acknowledge operations whose results go to listeners.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class PlayBillingClient {
    /**
     * With SOURCE retention these annotations are absent from the bytecode, so at runtime only the
     * plain int and String constants exist.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        /** A type of SKU for subscriptions. */
        String SUBS = "subs";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureName {
        String SUBSCRIPTIONS = "subscriptions";
        String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";
        String IN_APP_ITEMS_ON_VR = "inAppItemsOnVr";
        String SUBSCRIPTIONS_ON_VR = "subscriptionsOnVr";
        String PRICE_CHANGE_CONFIRMATION = "priceChangeConfirmation";

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        /**
         * The constants are named only by their value, which runs from -3 to 8.
         */
        int VALUE_8 = 8;
        int VALUE_7 = 7;
        int VALUE_6 = 6;
        int VALUE_5 = 5;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_2 = 2;
        int VALUE_1 = 1;
        int VALUE_0 = 0;
        int VALUE_NEG_1 = -1;
        int VALUE_NEG_2 = -2;
        int VALUE_NEG_3 = -3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        int UNKNOWN = 0;
        int IN_APP = 1;
        int SUBSCRIPTION = 2;
    }


    @UiThread
    public abstract void startConnection(@NonNull PurchaseUpdateCallback listener);

    @UiThread
    public abstract void endConnection();

    @UiThread
    public abstract boolean isReady();


    @UiThread
    public abstract BillingResult queryPurchases(String skuType);

    @UiThread
    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams);

    @UiThread
    public abstract void launchPriceChangeConfirmationFlow(final Activity activity,
                                                           final PriceChangeFlowParams priceChangeFlowParams,
                                                           final @NonNull PriceChangeConfirmationListener listener);

    public abstract FeatureSupport.Result queryFeatureSupport(String skuType);

    public abstract void querySkuDetailsAsync(SkuQueryParams params,
                                              final @NonNull SkuDetailsResponseListener listener);

    public abstract void consumeAsync(ConsumeParams consumeParams,
                                      final @NonNull ConsumeResponseListener listener);

    public abstract void queryPurchaseHistoryAsync(final String skuType,
                                                   final @NonNull PurchaseHistoryResponseListener listener);

    /**
     * Overloads the consumeAsync above, and Java picks between them by argument types: this one
     * takes ConsumeRequestParams with a ConsumeRequestListener.
     */
    public abstract void consumeAsync(final ConsumeRequestParams params,
                                      final @NonNull ConsumeRequestListener listener);

    /**
     * Constructing a builder has to go through here, because the builder's constructor is private.
     */
    @UiThread
    public static PlayBillingClientBuilder newBuilder(@NonNull Context context) {
        return new PlayBillingClientBuilder(context);
    }

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params,
                                             AcknowledgePurchaseResponseListener listener);




    public static final class PlayBillingClientBuilder {
        /**
         * Final and set only by the constructor, so a null passed to newBuilder stays null until
         * build rejects it.
         */
        private final Context context;
        private PurchasesUpdatedListener listener;
        /**
         * Starts false, and build throws until setEnablePendingPurchases sets it to true.
         */
        private boolean enablePendingPurchases;
        /**
         * Stays 0 when setBillingType is never called, and build passes it on unchecked.
         */
        private int billingType = 0;
        /**
         * Stays 0 when setApiVersion is never called, and build passes it on unchecked.
         */
        private int apiVersion = 0;
        @UiThread
        public PlayBillingClientBuilder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.listener = purchasesUpdatedListener;
            return this;
        }


        @UiThread
        public PlayBillingClientBuilder setBillingType(int billingType) {
            this.billingType = billingType;
            return this;
        }
        private PlayBillingClientBuilder(Context context) {
            this.context = context;
        }

        /**
         * One-way switch: the builder has no method that clears it again.
         */
        @UiThread
        public PlayBillingClientBuilder setEnablePendingPurchases() {
            this.enablePendingPurchases = true;
            return this;
        }

        @UiThread
        public PlayBillingClientBuilder setApiVersion(int apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /**
         * The checks run in the order context, listener, pending purchases, so the first missing
         * setting decides the exception message. Each call creates a new client, so two calls give
         * two clients that share one listener.
         */
        @UiThread
        public PlayBillingClient build() {
            // @NonNull on newBuilder is not enforced at runtime, so this check is what stops a
            // null context.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (this.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!enablePendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling "
                        + "'enablePendingPurchases()' on BillingClientBuilder.");
            }
            // enablePendingPurchases is always true at this point because of the check above.
            return new BillingClientImpl(
                    context, apiVersion,billingType,enablePendingPurchases, listener);
        }

    }
}
