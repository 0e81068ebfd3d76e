/*
 * Wraps a Google Play BillingClient connection and forwards its results to a single
 * PurchaseListener. startConnection builds the client with this object as its purchases-updated
 * listener, and a successful setup immediately queries existing in-app purchases. A lost service
 * connection triggers connectWithRetry, which rebuilds the client when the network is up, or polls
 * once a second on the main scheduler until it is. The context, client, retry flag and pending
 * timer are shared state, and release tears all of them down. Most public calls silently do
 * nothing when no listener is set or the client is not ready, so a listener set after setup
 * finishes misses the initial query result.
 */
package com.lanvovo.dashi.paystream.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import oms.mmc.utils.NetworkUtils;

public class BillingManager implements PurchasesUpdatedListener {
    private Context context;
    private BillingClient billingClient;
    /**
     * Cleared by cancelRetry, on release or when setup reports the service unavailable; once
     * false, connectWithRetry returns at once and nothing in this class sets it back to true.
     */
    private boolean canRetry = true;
    /**
     * Holds the pending one-second timer so cancelRetry can dispose it; each new attempt
     * overwrites it.
     */
    private Disposable retryDisposable;

    /**
     * Stops any further reconnection attempts and disposes the pending one.
     */
    private void cancelRetry() {
        canRetry = false;
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
    }

    private void disconnectClient() {
        // Only a connection the client reports as ready is ended.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Reconnects immediately, or schedules another attempt one second later.
     */
    private void connectWithRetry() {
        if (!canRetry) return;
        // Ending the old connection first makes isBillingReady false, so startConnection builds a
        // fresh client instead of returning early.
        disconnectClient();
        if (NetworkUtils.isNetworkAvailable(context)) {
            startConnection(context);
        } else {
            // Without a network, waits one second and re-enters this method on the main scheduler,
            // so it keeps checking every second until the network returns or canRetry is cleared.
            retryDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                  .compose(SchedulerUtils.getMainScheduler())
                  .subscribe(aLong -> connectWithRetry(), RxViews.getErrorConsumer());
        }
    }

    /**
     * Reads the purchases of the given type synchronously and hands them to the listener; a null
     * result or a response code other than OK is dropped without notifying anyone.
     */
    public void queryPurchases(String skuType) {
        if (listeners == null) return;
        if (isBillingReady()) {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
            if (purchasesResult == null || purchasesResult.getBillingResult().getResponseCode() != BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK) {
                return;
            }

            List<Purchase> purchaseList = purchasesResult.getPurchasesList();
            listeners.onPurchasesQueried(purchaseList);
        }
    }

    public void startConnection(Context context) {
        if (context == null) return;

        // A client that is already ready is kept; the context is stored only when a new client is
        // built, and connectWithRetry reuses it later.
        if (isBillingReady()) return;
        this.context = context;

        // Registering this object routes every purchase result to onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(context)
              .enablePendingPurchases()
              .setPurchasesUpdatedListener(this)
              .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK) {

                    // Querying here makes onPurchasesQueried the first listener callback after a
                    // successful connect.
                    queryPurchases(BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.INAPP);

                } else if (responseCode == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.SERVICE_UNAVAILABLE) {
                    // An unavailable service stops all further reconnection attempts and reports
                    // nothing to the listener.
                    cancelRetry();
                } else {
                    if (null != listeners) {
                        listeners.onBillingSetupError(responseCode, billingResult.getDebugMessage());
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Every disconnect starts the reconnect loop unless retries were already
                // cancelled.
                connectWithRetry();
            }
        });
    }

    /**
     * After this, public calls return early or report false because the listener and client are
     * null; startConnection can still build a new client, but reconnection stays off.
     */
    public void release() {
        disconnectClient();
        cancelRetry();
        billingClient = null;
        context = null;
        listeners = null;
        retryDisposable = null;
    }

    private PurchaseListener listeners;

    /**
     * Returns false when not ready; otherwise passes the given string to isFeatureSupported and
     * checks for an OK code.
     */
    private boolean checkSupport(String skuType) {
        if (!isBillingReady()) return false;
        int responseCode = billingClient.isFeatureSupported(skuType).getResponseCode();
        return responseCode == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK;
    }

    public boolean isBillingReady() {
        return billingClient != null && billingClient.isReady();
    }

    @Override
    public void onPurchasesUpdated(BillingResult purchaseResult, @Nullable List<Purchase> purchases) {
        if (listeners == null) {
            return;
        }

        int responseCode = purchaseResult.getResponseCode();
        // An OK code with a null list fails this test and falls through to the last branch, so
        // onPurchaseError receives the OK code.
        if (responseCode == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK
              && purchases != null) {
            listeners.onPurchasesUpdated(purchases);
        } else if (responseCode == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.USER_CANCELED) {
            listeners.onPurchaseCancelled();
        } else {
            listeners.onPurchaseError(responseCode, purchaseResult.getDebugMessage());
        }
    }

    /**
     * Looks up details for the given ids and type asynchronously; the client callback goes
     * straight to the listener's onPurchaseRestored.
     */
    public void restorePurchases(List<String> variantSkus, String skuType) {
        if (listeners == null) {
            return;
        }
        if (!isBillingReady()) return;
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(variantSkus).setType(skuType);

        billingClient.querySkuDetailsAsync(params.build(), listeners::onPurchaseRestored);
    }

    public void consumeOrder(String orderToken) {
        if (listeners == null) {
            return;
        }
        if (!isBillingReady()) return;
        billingClient.consumeAsync(orderToken, listeners::onPurchaseError);
    }

    /**
     * Returns true only when the flow launched with an OK code; the purchase outcome itself
     * arrives later through onPurchasesUpdated.
     */
    public boolean launchPurchaseFlow(Activity activity, SkuDetails skuDetails) {
        if (!isBillingReady()) return false;

        BillingFlowParams params = BillingFlowParams.newBuilder()
              .setSkuDetails(skuDetails)
              .build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        return billingResult.getResponseCode() == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK;
    }

    public void acknowledgePurchase(Purchase purchase, String developerPayload) {
        if (listeners == null) {
            return;
        }
        // Only purchases in the PURCHASED state are acknowledged; any other state is skipped
        // without a callback.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        AcknowledgePurchaseParams.Builder builder =
              AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());

        // A null or empty payload is left unset.
        if (!TextUtils.isEmpty(developerPayload)) {
            builder.setDeveloperPayload(developerPayload);
        }
        // Readiness is not checked here, so startConnection must already have built the client.
        billingClient.acknowledgePurchase(builder.build(), listeners::onAcknowledgeError);
    }

    /**
     * Replaces the single listener; passing null makes most calls return early.
     */
    public void setListeners(PurchaseListener listeners) {
        this.listeners = listeners;
    }
}
