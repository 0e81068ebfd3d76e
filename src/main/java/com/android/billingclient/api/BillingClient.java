package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Client for the billing service: connection handling, purchase flows and purchase queries.
 */
public abstract class BillingClient {

    /**
     * Possible response codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

        /**
         * These are int constants in an interface, so they are compile-time constants copied into
         * calling code, and changing a value needs every caller recompiled. The codes are not
         * contiguous: negative values sit beside zero and the positive codes.
         */
        int SERVICE_DISCONNECTED = -1;
        /**
         * Success.
         */
        int OK = 0;
        /**
         * User pressed cancel button.
         */
        int USER_CANCELED = 1;
        /**
         * Service unavailable.
         */
        int SERVICE_UNAVAILABLE = 2;
        /**
         * Billing Unavailable.
         */
        int BILLING_UNAVAILABLE = 3;
        /**
         * Requested item is unavailable.
         */
        int ITEM_UNAVAILABLE = 4;
        /**
         * Error when some well-formed arguments are sent, but are unacceptable.
         */
        int DEVELOPER_ERROR = 5;
        /**
         * Fatal error during the API action.
         */
        int ERROR = 6;
        /**
         * Purchase failed because the item is already owned.
         */
        int ITEM_ALREADY_OWNED = 7;
        /**
         * Failure to consume since item is not owned.
         */
        int ITEM_NOT_OWNED = 8;
        /**
         * Failure to accomplish the action because underlying service does not support the feature.
         */
        int FEATURE_NOT_SUPPORTED = -2;
        /**
         * Every code must stay distinct from the others, since results are told apart only by
         * their int value. This one takes the next negative value after FEATURE_NOT_SUPPORTED.
         */
        int Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = -3;
    }

    /**
     * BillingClient features
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        /**
         * Price change confirmation feature.
         */
        @NonNull
        String PRICE_CHANGE_CONFIRMATION = "priceChangeConfirmation";
        /**
         * Subscriptions on VR feature.
         */
        @NonNull
        String SUBSCRIPTIONS_ON_VR = "subscriptionsOnVr";
        /**
         * In-app items on VR feature.
         */
        @NonNull
        String IN_APP_ITEMS_ON_VR = "inAppItemsOnVr";
        /**
         * Subscriptions update feature.
         */
        @NonNull
        String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";
        /**
         * Subscriptions feature.
         */
        @NonNull
        String SUBSCRIPTIONS = "subscriptions";
    }

    /**
     * Connection states of the client.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionState {

        /**
         * This client was not yet connected to billing service or was already closed.
         */
        int DISCONNECTED = 0;

        /**
         * This client is currently in process of connecting to billing service.
         */
        int CONNECTING = 1;

        /**
         * This client is currently connected to billing service.
         */
        int CONNECTED = 2;

        /**
         * This client was already closed and shouldn't be used again.
         */
        int CLOSED = 3;
    }

    /**
     * Supported product types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {

        /**
         * In-app product.
         */
        @NonNull
        String INAPP = "inapp";

        /**
         * Subscription.
         */
        @NonNull
        String SUBS = "subs";
    }

    /**
     * Creates new builder for a BillingClient.
     * @param context A Context (ex: Activity or Application) to use.
     * @return a builder instance that can be used to construct a {@link BillingClient} object.
     */
    @AnyThread
    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        // The context is stored as given. A null context is not rejected here but only when
        // build() runs.
        return new Builder(context);
    }

    /**
     * Returns the connection state of the BillingClient.
     */
    @AnyThread
    public abstract int getConnectionState();

    /**
     * Checks if the client is ready.
     *
     * @return true if the client is ready.
     */
    @AnyThread
    public abstract boolean isReady();

    /**
     * Checks support for the given feature.
     *
     * @param feature feature to be checked, one of {@link FeatureType}.
     * @return the result of the check.
     */
    @AnyThread
    @NonNull
    public abstract BillingResult isFeatureSupported(@NonNull String feature);

    /**
     * Starts connecting to the billing service.
     *
     * @param listener Will be notified about the connection.
     */
    @AnyThread
    public abstract void startConnection(@NonNull final BillingClientStateListener listener);

    /**
     * Closes the connection and releases held resources.
     */
    @AnyThread
    public abstract void endConnection();

    /**
     * Launches the billing flow for a purchase.
     *
     * @param params the object contains params used to perform in-app billing purchase.
     * @return the BillingResult of the flow.
     */
    @NonNull
    @UiThread
    public abstract BillingResult launchBillingFlow(
            @NonNull Activity activity, @NonNull BillingFlowParams params);

    /**
     * Launches a price change confirmation flow.
     *
     * @param listener notified with the result of the flow.
     */
    @UiThread
    public abstract void launchPriceChangeConfirmationFlow(
            @NonNull Activity activity, @NonNull PriceChangeFlowParams params,
            @NonNull PriceChangeConfirmationListener listener);


    /**
     * Consumes a given in-app product.
     *
     * @param consumeParams {@link ConsumeParams} containing the item requested to be consumed.
     * @param listener     listener to notify when consumption operation finishes.
     */
    @AnyThread
    public abstract void consumeAsync(@NonNull final ConsumeParams consumeParams,
            @NonNull final ConsumeResponseListener listener);

    /**
     * Acknowledges a purchase.
     *
     * @param params parameters containing the purchase token of the purchase
     * @param listener listener to notify with the result
     */
    @AnyThread
    public abstract void acknowledgePurchase(
            @NonNull final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 params,
            @NonNull final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 listener);

    /**
     * Get details for a list of SKUs.
     *
     * @param params parameters of the request
     * @param listener listener to notify with the response and data
     */
    @AnyThread
    public abstract void querySkuDetailsAsync(
            @NonNull SkuDetailsParams params, @NonNull final SkuDetailsResponseListener listener);

    /**
     * Get purchase history for a given product type.
     *
     * @param skuType product type of the SKU.
     * @param listener listener to notify with the response and data
     */
    @AnyThread
    public abstract void queryPurchaseHistoryAsync(@NonNull String skuType, @NonNull final PurchaseHistoryResponseListener listener);

    /**
     * Returns purchases details for currently owned items bought within your app.
     *
     * @param skuType the product type of SKU.
     * @return the {@link Purchase.PurchasesResult}.
     */
    @Deprecated
    @NonNull
    public abstract Purchase.PurchasesResult queryPurchases(@NonNull String skuType);

    /**
     * Returns purchases details for currently owned items bought within your app.
     *
     * @param purchasesResponseListener the {@link PurchasesResponseListener} which will be notified for the request results.
     */
    @AnyThread
    @Kkkkkkkkkkkkkkkkkkkkk
    public abstract void queryPurchasesAsync(@NonNull String productType, @NonNull PurchasesResponseListener purchasesResponseListener);

    /**
     * Builder to configure and create a BillingClient instance.
     */
    @AnyThread
    public static final class Builder {
        /**
         * These fields are volatile because the builder is marked for use from any thread, so a
         * setter run on one thread is visible to build() on another. There is no locking, so
         * concurrent setters leave whichever write came last.
         */
        private volatile PurchasesUpdatedListener Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        /**
         * Set once in the constructor and never changed.
         */
        private final Context Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        private volatile boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        private volatile String Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

        /**
         * Private so that instances come only from newBuilder(Context).
         */
        private Builder(Context applicationContext) {
            this.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = applicationContext;
        }

        /**
         * @param listener PurchasesUpdatedListener object that will receives purchase notification
         *
         * @return {@code Builder} with the specified listener
         */
        @NonNull
        public Builder setPurchasesUpdatedListener(@NonNull PurchasesUpdatedListener listener) {
            Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = listener;
            return this;
        }

        /**
         * @return {@code BillingClient} with the configurations specified
         */
        @NonNull
        public BillingClient build() {
            // Checks run in this order and the first missing setting throws, so a builder lacking
            // several settings reports only the first of them. A null context here can only come
            // from newBuilder(null).
            if (Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Null until setPurchasesUpdatedListener is called; passing null to that setter also
            // ends here.
            if (Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww == null) {
                throw new IllegalArgumentException("Please provide a valid listener for"
                        + " purchases updates.");
            }
            // False until enablePendingPurchases() is called, and no method sets it back, so every
            // successful build has pending purchases enabled.
            if (!Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled."
                        + " Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            // Each call creates a new client from the current settings. The builder is not reset,
            // so it can build again. The first argument is always null.
            return new com.android.billingclient.api.BillingClientImpl(null,
                    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww,
                    Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        }

        /**
         * Enables the pending purchases support, which {@link #build()} requires.
         *
         * @return {@code Builder} with the pending purchases support enabled
         */
        @NonNull
        public Builder enablePendingPurchases() {
            // A one-way switch, since calling it again has no further effect.
            Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = true;
            return this;
        }
    }
}
