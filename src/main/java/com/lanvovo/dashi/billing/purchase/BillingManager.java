/*
 * Wraps a Google Play BillingClient and forwards each result to a single BillingListener. init
 * builds the client, registers this object for purchase updates and starts the connection; a
 * successful setup immediately loads in-app purchases. connect reconnects when the service
 * disconnects or reports SERVICE_UNAVAILABLE, polling once per second while the network is down.
 * The query and purchase methods do nothing until isReady is true and, except launchBillingFlow,
 * until a listener is set. destroy stops reconnection and releases the client, listener and
 * context.
 */
package com.lanvovo.dashi.billing.purchase;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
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

import oms.mmc.util.NetworkUtil;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Created in init and set to null by destroy; isReady treats null as not ready.
     */
    private BillingClient billingClient;

    /**
     * Holds the pending one-second retry timer from connect, so stopTimer can cancel it.
     */
    private Disposable timerDisposable;
    private BillingListener listener;
    /**
     * Saved by init so that connect can check the network and rebuild the client later.
     */
    private Context context;

    /**
     * Starts true and is only set false by stopTimer, so after destroy connect never reconnects,
     * even if init is called again.
     */
    private boolean enabled = true;

    private void stopTimer() {
        enabled = false;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Runs once when the one-second timer fires; its value is ignored and it only calls connect.
     */
    private void onRetryTick(Long aLong) throws Exception {
        connect();
    }

    private boolean isFeatureSupported(@BillingClient.FeatureType String feature) {
        if (!isReady()) {
            return false;
        }
        return billingClient.isFeatureSupported(feature).getResponseCode() ==
                BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK;
    }

    private void endConnection() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Each call ends the old connection first so that init, which returns early while the client
     * is ready, builds a new client. With no network it schedules a one-time timer whose tick
     * calls connect again, so it polls every second until the network returns or destroy disables
     * it.
     */
    private void connect() {
        if (!enabled) {
            return;
        }
        endConnection();
        if (NetworkUtil.isConnected(context)) {
            init(context);
            return;
        }
        // 否则一秒后重试
        timerDisposable = Observable
                .timer(1, TimeUnit.SECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(
                        (Long aLong) -> onRetryTick(
                                aLong),
                        RxViews.errorConsumer()
                );
    }

    /**
     * Set this before init, because the purchase query that runs after a successful setup returns
     * early with no listener.
     */
    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    /**
     * The connection is ended before the client reference is dropped, and stopTimer both cancels
     * the timer and blocks later reconnects.
     */
    public void destroy() {
        endConnection();
        stopTimer();
        this.billingClient = null;
        this.listener = null;
        this.timerDisposable = null;
        this.context = null;
    }

    /**
     * With no listener or no ready client this returns with no callback. Otherwise the result and
     * details list go straight to onSkuDetailsLoaded.
     */
    public void querySkuDetails(List<String> skuList, @BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 String itemType) {
        if (this.listener == null) {
            return;
        }
        if (!isReady()) {
            return;
        }

        SkuDetailsParams
                .Builder builder = SkuDetailsParams
                .newBuilder();
        builder
                .setSkusList(skuList)
                .setType(itemType);
        this.billingClient.querySkuDetailsAsync(
                builder.build(),
                listener::onSkuDetailsLoaded
        );
    }

    /**
     * This query is synchronous, so onPurchasesLoaded runs on the calling thread before the method
     * returns. A null or non-OK result is dropped and the listener is not told.
     */
    public void queryPurchases(@BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 String itemType) {
        if (this.listener == null) {
            return;
        }
        if (!isReady()) {
            return;
        }

        Purchase.PurchasesResult result =
                this.billingClient.queryPurchases(itemType);
        if (result != null && result.getBillingResult()
                .getResponseCode() == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK) {
            listener.onPurchasesLoaded(result.getPurchasesList());
        }
    }

    /**
     * Returns silently when there is no listener or no ready client; otherwise the async result
     * goes to onPurchaseHistoryLoaded.
     */
    public void queryPurchaseHistory(@BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 String itemType) {
        if (this.listener == null) {
            return;
        }
        if (!isReady()) {
            return;
        }

        this.billingClient.queryPurchaseHistoryAsync(
                itemType,
                listener::onPurchaseHistoryLoaded
        );
    }

    /**
     * True only if the client is ready and the purchase screen launched with OK; the purchase
     * result arrives later through onPurchasesUpdated.
     */
    public boolean launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (!isReady()) {
            return false;
        }
        BillingFlowParams flowParams = com.android.billingclient.api.BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        return this.billingClient.launchBillingFlow(
                activity,
                flowParams
        ).getResponseCode() == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK;
    }

    public boolean isReady() {
        return this.billingClient != null && this.billingClient.isReady();
    }

    @Override
    public void onPurchasesUpdated(
            BillingResult responseCode,
            @Nullable List<Purchase> purchases
    ) {
        if (listener == null) {
            return;
        }

        // An OK code with a null list does not count as success; it falls through to onError and
        // passes the OK code.
        if (responseCode.getResponseCode() == BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK &&
                purchases != null) {
            listener.onPurchasesQueried(purchases);
        } else if (responseCode.getResponseCode() ==
                BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.USER_CANCELED) {
            listener.onDisconnected();
        } else {
            listener.onError(responseCode.getResponseCode(),
                    responseCode.getDebugMessage());
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, with their own purchase token. Pending
     * ones get no callback. The async result and token go to onPurchaseAcknowledged.
     */
    public void acknowledgePurchase(Purchase purchase, String token) {
        if (listener == null) {
            return;
        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams.Builder params =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase
                                    .getPurchaseToken());
            this.billingClient.consumeAsync(
                    params.build(),
                    listener::onPurchaseAcknowledged
            );
        }
    }

    /**
     * A null context or an already ready client leaves this a no-op.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        if (isReady()) {
            return;
        }
        this.context = context;
        this.billingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setPurchasesUpdatedListener(this)
                .build();
        this.billingClient.startConnection(
                new com.android.billingclient.api.BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        connect();
                    }

                    @Override
                    public void onBillingSetupFinished(
                            BillingResult billingResult) {
                        if (billingResult.getResponseCode() ==
                                BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.OK) {
                            // Runs on every successful setup, reconnects included, so
                            // onPurchasesLoaded can fire more than once.
                            queryPurchases(BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.INAPP);
                        } else if (billingResult.getResponseCode() ==
                                BillingClient.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.SERVICE_UNAVAILABLE) {
                            // The service is unavailable, so this retries through connect rather
                            // than reporting onRequestError.
                            connect();
                        } else if (listener != null) {
                            listener.onRequestError(
                                    billingResult.getResponseCode(),
                                    billingResult.getDebugMessage()
                            );
                        }
                    }
                }
        );
    }
}
