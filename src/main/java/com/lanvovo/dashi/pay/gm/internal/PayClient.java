/*
 * Runs the payment requests and the in-app purchase flow for one lifecycle owner and reports each
 * outcome to a listener registered through a setter. Every fetch or query method subscribes to a
 * GmPayApi or PayViewModel observable, moves delivery to the main scheduler and passes the
 * callback either the result or a null or failed PayResultInfo, so the callback must be set before
 * the call. The purchase path runs pay, then for the "gm" pay type a SKU detail lookup in
 * BillingManager, then createOrder, then dispatchOrder, which starts either a PayParams payment or
 * a BillingManager purchase. Callbacks are single fields, so each setter replaces the previous
 * listener.
 */
package com.lanvovo.dashi.pay.gm.internal;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.pay.gm.billing.BillingManager;
import com.lanvovo.dashi.pay.gm.billing.ServiceCheckCallback;
import com.lanvovo.dashi.pay.gm.billing.ServiceCheckListener;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.PayGMServerModel;
import com.lanvovo.dashi.service.answer.model.PayServerModel;
import com.talvavan.lingjidashi.base.lib.LibConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.http.rx.ResultObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.ResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelHelper;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

public class PayClient extends BaseClient {
    private PayViewModel payViewModel;
    /**
     * Created lazily by showWaitLoading and then reused. It is separate from the showLoading and
     * hideLoading indicator inherited from BaseClient, which the query methods use instead.
     */
    private WaitLoadingController loadingController;
    private IngotListCallback ingotListCallback;
    private UserCoinCallback userCoinCallback;
    private PayWayListCallback payWayListCallback;
    private OrderCallback orderCallback;
    private StringCallback stringCallback;
    private PayResultCallback payResultCallback;
    private PayCallback payCallback;

    /**
     * The view model comes from a provider keyed on getActivity(). BillingManager is connected
     * here only when the app config reports the Google channel, and the "gm" branch of pay queries
     * that BillingManager.
     */
    public PayClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        payViewModel = ViewModelHelper.getProvider(getActivity()).get(PayViewModel.class);
        if (LibConfig.AppConfig.getInstance().isGoogleChannel()) {
            BillingManager.getInstance().connect(AppContextHolder.getContext().getAppContext());
        }
    }

    /**
     * If the activity is null on the first call, nothing is created or shown, and a later call
     * tries again. The dialog cannot be cancelled, and the timeout is set again on every show.
     */
    private void showWaitLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && loadingController == null) {
            loadingController = new WaitLoadingController(activity, lifecycleOwner);
            loadingController.setCancelable(false);
        }
        if (loadingController != null) {
            loadingController.setTimeout(30L);
            loadingController.show();
        }
    }

    /**
     * Does nothing if the dialog was never created, so it can be called on any path.
     */
    private void hideWaitLoading() {
        if (loadingController != null) {
            loadingController.dismiss();
        }
    }

    /**
     * Unlike the coin and ingot fetches, this stream is not composed with ResultTransformer, so
     * the raw list model reaches the callback. Any error is reported as null, so the listener must
     * handle null.
     */
    public void fetchPayWayList(String channel) {
        setRequestTag(channel);
        addSubscription(GmPayApi.getPayChannels(getActivity(), channel)
                .observeOn(SchedulerUtils.main())
                .subscribe(listModel -> {
                    if (payWayListCallback != null) {
                        payWayListCallback.onResult(listModel);
                    }
                }, throwable -> {
                    if (payWayListCallback != null) {
                        payWayListCallback.onResult(null);
                    }
                }));
    }

    /**
     * The user id is read from LoginPrefs at call time. The result passes through
     * ResultTransformer, and an error is delivered as a null UserCoinModel.
     */
    public void fetchUserCoin(String channel) {
        setRequestTag(channel);
        addSubscription(GmPayApi.getChargeResult(getActivity(), channel, LibConfig.LoginPrefs.getUserId())
                .compose(new ResultTransformer<>())
                .observeOn(SchedulerUtils.main())
                .subscribe(userCoinModel -> {
                    if (userCoinCallback != null) {
                        userCoinCallback.onResult(userCoinModel);
                    }
                }, throwable -> {
                    if (userCoinCallback != null) {
                        userCoinCallback.onResult(null);
                    }
                }));
    }

    /**
     * The result passes through ResultTransformer before delivery, and an error is delivered as
     * null.
     */
    public void fetchIngotList(String channel) {
        setRequestTag(channel);
        addSubscription(GmPayApi.getIngotList(getActivity(), channel)
                .compose(new ResultTransformer<>())
                .observeOn(SchedulerUtils.main())
                .subscribe(ingotListModel -> {
                    if (ingotListCallback != null) {
                        ingotListCallback.onResult(ingotListModel);
                    }
                }, throwable -> {
                    if (ingotListCallback != null) {
                        ingotListCallback.onResult(null);
                    }
                }));
    }

    public void setOrderCallback(OrderCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    public void setUserCoinCallback(UserCoinCallback userCoinCallback) {
        this.userCoinCallback = userCoinCallback;
    }

    public void setIngotListCallback(IngotListCallback ingotListCallback) {
        this.ingotListCallback = ingotListCallback;
    }

    /**
     * For pay type "gm" the wait dialog is shown first and the SKU detail is looked up by payId
     * before an order is created. If the lookup fails, only the dialog is hidden and no callback
     * is notified. Other pay types go straight to createOrder without showing the dialog.
     */
    public void pay(String channel, IngotModel ingotModel, ServiceCheckCallback consultPayInfo) {
        if ("gm".equals(ingotModel.getPayType())) {
            showWaitLoading();
            BillingManager.getInstance().querySkuDetail(ingotModel.getPayId(), new ServiceCheckListener() {
                @Override
                public void onSkuDetail(String skuDetail) {
                    // The detail is stored on the caller's ingotModel because buildGmOrder reads
                    // it back from there after the server responds.
                    ingotModel.setSkuDetail(skuDetail);

                    createOrder(channel, ingotModel, lifecycleOwner, consultPayInfo);
                }

                @Override
                public void onFail() {
                    hideWaitLoading();
                }
            });
        } else {
            createOrder(channel, ingotModel, lifecycleOwner, consultPayInfo);
        }
    }

    /**
     * The subscription is bound through RxLifecycle to the lifecycleOwner parameter, which shadows
     * the field, instead of being added with addSubscription. For the "gm" pay type the server
     * response is rebuilt into a billing order. Otherwise it is passed on unchanged.
     */
    public void createOrder(String channel, IngotModel ingotModel, LifecycleOwner lifecycleOwner, ServiceCheckCallback serviceCheckCallback) {
        GmPayApi.createRecharge(getActivity(), channel, ingotModel.getId())
                .compose(new ResultTransformer<>())
                .observeOn(SchedulerUtils.main())
                .as(RxLifecycle.bind(lifecycleOwner))
                .subscribe(new ResultObserver<PayConsultRoomServerModel>() {

                    @Override
                    public void onNext(PayConsultRoomServerModel payConsultRoomServerModel) {
                        PayServerModel orderModel = "gm".equals(ingotModel.getPayType())
                                ? buildGmOrder(payConsultRoomServerModel, ingotModel) : payConsultRoomServerModel;

                        dispatchOrder(orderModel, serviceCheckCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, a null order is dispatched so that
                        // orderCallback still hears of the failure and the wait dialog is closed.
                        super.onError(e);
                        dispatchOrder(null, serviceCheckCallback);
                    }

                });
    }

    /**
     * orderCallback is notified and the dialog hidden before the null check, so a failed order
     * still reaches the listener and releases the loading state.
     */
    private void dispatchOrder(PayServerModel orderModel, ServiceCheckCallback serviceCheckCallback) {
        if (orderCallback != null) {
            orderCallback.onResult(orderModel);
        }

        hideWaitLoading();

        if (orderModel == null) {
            return;
        }

        // 0: recharge order paid through PayParams, 1: Google Play billing order
        switch (orderModel.getType()) {
            case 0:
                // This requires a type 0 order to be a PayConsultRoomServerModel. The non-"gm"
                // path of createOrder passes the server model through, and its type comes from the
                // server.
                PayConsultRoomServerModel serverModel = (PayConsultRoomServerModel) orderModel;
                PayParams payParams = PayParams.genRechargePayParams(serverModel.getThirdOrderId());
                PayParams.startPay(getActivity(), payParams);
                break;
            case 1:
                // A type 1 order is the PayGMServerModel built by buildGmOrder. If the activity is
                // gone, the purchase is skipped and serviceCheckCallback is never invoked.
                PayGMServerModel payGMServerModel = (PayGMServerModel) orderModel;
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    BillingManager.getInstance().startPurchaseFromJson(activity, lifecycleOwner,
                            payGMServerModel.getSkuDetail(), payGMServerModel.getThirdOrderId(), serviceCheckCallback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: payId p, stored skuDetail s and a server thirdOrderId t give an order with type 1,
     * sku p, skuDetail s and thirdOrderId t. Because the type is 1, dispatchOrder routes it to the
     * billing purchase.
     */
    private PayGMServerModel buildGmOrder(PayConsultRoomServerModel payConsultRoomServerModel, IngotModel ingotModel) {
        PayGMServerModel payParams = new PayGMServerModel();
        payParams.setType(1);
        payParams.setSku(ingotModel.getPayId());
        payParams.setSkuDetail(ingotModel.getSkuDetail());
        payParams.setThirdOrderId(payConsultRoomServerModel.getThirdOrderId());
        return payParams;
    }

    public void setPayWayListCallback(PayWayListCallback payWayListCallback) {
        this.payWayListCallback = payWayListCallback;
    }

    public void setStringCallback(StringCallback stringCallback) {
        this.stringCallback = stringCallback;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void setPayResultCallback(PayResultCallback payResultCallback) {
        this.payResultCallback = payResultCallback;
    }

    /**
     * The outcome is keyed by fkReq. A response that isSuccess accepts yields a success result.
     * Any other response yields a failure carrying the server message when it is non-empty, and a
     * thrown error yields a plain failure.
     */
    public void verifyPayment(String channel, String fkReq) {
        showLoading();
        addSubscription(GmPayApi.cancelOrder(getActivity(), channel, fkReq)
                .observeOn(SchedulerUtils.main())
                .subscribe(httpModel -> {
                    hideLoading();
                    if (isSuccess(httpModel)) {
                        if (payResultCallback != null) {
                            payResultCallback.onResult(PayResultInfo.createSuccess(fkReq));
                        }
                    } else {
                        if (payResultCallback != null) {
                            // httpModel is checked for null here because this branch is also
                            // reached when isSuccess rejects a null model.
                            if (httpModel != null && !TextUtils.isEmpty(httpModel.getMsg())) {
                                payResultCallback.onResult(PayResultInfo.createFail(fkReq, httpModel.getMsg()));
                            } else {
                                payResultCallback.onResult(PayResultInfo.createFail(fkReq));
                            }
                        }
                    }
                }, throwable -> {
                    hideLoading();
                    if (payResultCallback != null) {
                        payResultCallback.onResult(PayResultInfo.createFail(fkReq));
                    }
                }));
    }

    /**
     * The string emitted by createCharge goes to stringCallback, and null is sent on error. The
     * loading indicator is hidden on both paths.
     */
    public void queryPayStatus(String channelName, String merchantTradeNo, String tonkenId) {
        setRequestTag(channelName);
        showLoading();
        addSubscription(GmPayApi.createCharge(getActivity(), channelName, merchantTradeNo, tonkenId)
                .observeOn(SchedulerUtils.main())
                .subscribe(orderId -> {
                    hideLoading();
                    if (stringCallback != null) {
                        stringCallback.onResult(orderId);
                    }
                }, throwable -> {
                    hideLoading();
                    if (stringCallback != null) {
                        stringCallback.onResult(null);
                    }
                }));
    }

    /**
     * doOnError sits before subscribe, so on failure payCallback first receives a failed result
     * for orderId, and then RxViews.errorHandler also receives the error. No loading indicator is
     * shown for this call.
     */
    public void submitPayOrder(String channelName, String orderId, String verifyCode, String consumeType) {
        addSubscription(payViewModel.pay(getActivity(), channelName, orderId, verifyCode, consumeType)
                .observeOn(SchedulerUtils.main())
                .doOnError(throwable -> {
                    if (payCallback != null) {
                        payCallback.onResult(PayResultInfo.createFail(orderId));
                    }
                })
                .subscribe(resultInfo -> {
                    if (payCallback != null) {
                        payCallback.onResult(resultInfo);
                    }
                }, RxViews.errorHandler()));
    }

    /**
     * The query goes through PayViewModel.queryPaid, and its result goes to payResultCallback. An
     * error becomes a failed result keyed by requestKey.
     */
    public void createGmPay(String channel, String requestKey) {
        showLoading();
        addSubscription(payViewModel.queryPaid(getActivity(), channel, requestKey)
                .observeOn(SchedulerUtils.main())
                .subscribe(resultInfo -> {
                    hideLoading();
                    if (payResultCallback != null) {
                        payResultCallback.onResult(resultInfo);
                    }
                }, throwable -> {
                    hideLoading();
                    if (payResultCallback != null) {
                        payResultCallback.onResult(PayResultInfo.createFail(requestKey));
                    }
                }));
    }

    /**
     * The ingot, coin and pay-way callbacks receive null when their request fails.
     */
    public interface IngotListCallback extends BaseCallback {
        void onResult(HttpListModel<IngotModel> ingotListServerModel);
    }

    public interface UserCoinCallback extends BaseCallback {
        void onResult(UserCoinModel userCoinModel);
    }

    public interface PayWayListCallback extends BaseCallback {
        void onResult(HttpListModel<PayWayModel> payWayList);
    }

    /**
     * Receives null when order creation fails. Otherwise it receives either the server model or
     * the PayGMServerModel built for a "gm" pay type.
     */
    public interface OrderCallback extends BaseCallback {
        void onResult(PayServerModel payParams);
    }

    public interface StringCallback extends BaseCallback {
        void onResult(String result);
    }

    /**
     * Used by verifyPayment and createGmPay. Failures arrive as a failed PayResultInfo, never as
     * null.
     */
    public interface PayResultCallback extends BaseCallback {
        void onResult(PayResultInfo resultInfo);
    }

    /**
     * Used only by submitPayOrder, and it is also called from its doOnError step.
     */
    public interface PayCallback extends BaseCallback {
        void onResult(PayResultInfo resultInfo);
    }
}
