package com.lanvovo.dashi.billing.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Callbacks from BillingManager. onDisconnected is sent for USER_CANCELED purchase results, not
 * for a lost connection. onError covers failed purchase updates, and onRequestError covers failed
 * setup. onPurchaseAcknowledged receives consume results.
 */
public interface BillingListener {
    /**
     * 用户取消购买
     */
    void onDisconnected();


    /**
     * 购买更新成功: 返回 {@link Purchase} 对象。
     *
     * @param purchases         更新后的购买列表
     */
    void onPurchasesQueried(List<Purchase> purchases);

    /**
     * 查询已购买SKU成功: 加载 {@link Purchase} 对象。
     *
     * @param purchases         查询到的购买列表
     */
    void onPurchasesLoaded(List<Purchase> purchases);


    /**
     * 购买更新失败
     */
    void onError(int errorCode, String errorMessage);

    /**
     * 连接结算服务失败
     */
    void onRequestError(int errorCode, String errorMessage);

    /**
     * 消耗购买结果
     *
     * @param responseMessage           结果
     * @param signature         购买令牌
     */
    void onPurchaseAcknowledged(BillingResult responseMessage, String signature);

    /**
     * 刷新支付历史
     *
     * @param responseMessage        查询结果
     * @param purchaseList      购买历史记录列表
     */
    void onPurchaseHistoryLoaded(
            BillingResult responseMessage,
            List<PurchaseHistoryRecord> purchaseList
    );

    /**
     * SKU详细信息加载: {@link SkuDetails} 获取列表。
     *
     * @param responseMessage      信息
     * @param skuDetailsList       SKU详细信息列表
     */
    void onSkuDetailsLoaded(
            BillingResult responseMessage,
            List<SkuDetails> skuDetailsList
    );
}
