/*
 * Drives the pay screens: it loads pay channels, coin balance, ingot packs and star gift prices,
 * creates orders, and starts payment either through PayParams or through the in-app billing
 * service. Requests go through PayApi or an activity-scoped PayViewModel and are moved to the main
 * thread. Results reach the UI through optional callbacks set by the setters, and a callback left
 * null drops its result. Purchases run payIngot or payForStarGift, then createIngotOrder or
 * createConsultRoom, then handlePrepayAlt or handlePrepay, which launches the payment.
 */
package com.lanvovo.dashi.pay.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.dailyactivity.DailyActivityApi;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.pay.internal.live.star.model.StarGiftPriceModel;
import com.lanvovo.dashi.service.ServiceHub.PayService;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.PayGMServerModel;
import com.lanvovo.dashi.service.answer.model.PrepayModel;
import com.lanvovo.dashi.service.pay.BillingUtil;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class PayClient extends BaseClient {

    /**
     * Taken from a provider built on the activity rather than on this client; queryPayInfo and
     * checkPayOrder go through it.
     */
    private PayViewModel payViewModel;

    public PayClient(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        payViewModel = ViewModelUtils.createProvider(getActivity()).get(PayViewModel.class);
        // The billing service is set up with the application context before payIngot can ask it
        // for SKU details or start a purchase.
        PayService.init(ContextHolder.getInstance().getApplication());
        // Purchases kept from earlier payments that the server has not verified yet are checked
        // again (the lost-order recovery of the billing service, in GM mode).
        ((com.lanvovo.dashi.service.pay.PayService) RouterHelper.getService("/pays/main")).checkClient(lifecycleOwner);
    }

    /**
     * Builds the non-cancelable wait dialog on first use, then restarts its timer (30L) and shows
     * it on each call; with no activity and no dialog yet, nothing is shown. Only the billing path
     * of payIngot opens it, while handlePrepay, handlePrepayAlt and a failed SKU lookup close it.
     */
    private void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (loadingController == null) {
                loadingController = new WaitLoadingController(activity, lifecycleOwner);
                loadingController.setCancelable(false);
            }
        }
        if (loadingController != null) {
            loadingController.startTimer(30L);
            loadingController.showLoading();
        }
    }

    /**
     * Handles the prepay result of createConsultRoom. The pre-recharge callback is told first,
     * with null when the request failed, and the dialog is closed before any payment UI starts.
     * Type 0 launches PayParams with the constant 8 for the third-party order id, type 1 hands the
     * SKU detail and order id to the billing service, and other types do nothing.
     */
    private void handlePrepay(PrepayModel model, BillingUtil.BillingCallback callback) {
        if (preRechargeCallback != null) {
            preRechargeCallback.onPrepay(model);
        }
        dismissLoadingDialog();
        if (model == null) {
            return;
        }
        switch (model.getType()) {
            // order paid through PayParams
            case 0:
                // The cast relies on the server sending a PayConsultRoomServerModel whenever the
                // type is 0.
                PayConsultRoomServerModel temp = (PayConsultRoomServerModel) model;
                PayParams params = PayParams.genPayParams(temp.getThirdOrderId(), 8);
                PayParams.startPay(getActivity(), params);
                break;
            // order paid through in-app billing with the SKU detail
            case 1: {
                PayGMServerModel temp2 = (PayGMServerModel) model;
                FragmentActivity activity = getActivity();
                // Without an activity the purchase is skipped and the billing callback is not
                // invoked.
                if (activity != null) {
                    PayService.pay(activity,
                            lifecycleOwner,
                            temp2.getSkuDetail(),
                            temp2.getThirdOrderId(),
                            callback);
                }
                break;

            }
            default:
                break;
        }
    }

    /**
     * Same flow as handlePrepay, used by createIngotOrder; the only difference is that PayParams
     * gets the constant 5 instead of 8.
     */
    private void handlePrepayAlt(PrepayModel model, BillingUtil.BillingCallback callback) {
        if (preRechargeCallback != null) {
            preRechargeCallback.onPrepay(model);
        }
        dismissLoadingDialog();
        if (model == null) {
            return;
        }
        switch (model.getType()) {
            // order paid through PayParams
            case 0:
                PayConsultRoomServerModel temp = (PayConsultRoomServerModel) model;
                PayParams params = PayParams.genPayParams(temp.getThirdOrderId(), 5);
                PayParams.startPay(getActivity(), params);
                break;
            // order paid through in-app billing with the SKU detail
            case 1: {
                // buildGmPayModel sets type 1, so ingot orders with an allowed code always land
                // here with the SKU detail fetched in payIngot.
                PayGMServerModel temp2 = (PayGMServerModel) model;
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    PayService.pay(activity,
                            lifecycleOwner,
                            temp2.getSkuDetail(),
                            temp2.getThirdOrderId(),
                            callback);
                }
                break;

            }
            default:
                break;
        }
    }

    /**
     * Static request for a teacher's ingot packs: a GET to INGOT_LIST with teacher_uid. Nothing
     * subscribes here, so the caller owns the subscription and its disposal.
     */
    public static Observable<HttpModel<HttpListModel<IngotModel>>> fetchTeacherIngots(Context context, String tag, String teacherId) {
        // The anonymous TypeToken subclass keeps the full generic type so the response can be
        // parsed into the nested HttpModel and HttpListModel.
        Type token = new TypeToken<HttpModel<HttpListModel<IngotModel>>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiUrls.INGOT_LIST;
        HttpHeaders httpHeaders = new HttpHeaders();
        HttpParams httpParams = new HttpParams();
        httpParams.put("teacher_uid", teacherId);
        return HttpRequestUtils.request(context, tag, method, url, token, httpParams, httpHeaders);
    }


    /**
     * A failed channel request reaches the UI as a null list; the throwable itself is dropped.
     */
    private void notifyPayWayListFailed(Throwable throwable) throws Exception {
        if (payWayListCallback != null) {
            payWayListCallback.onPayWayList(null);
        }
    }

    private void notifyPayWayList(HttpListModel<PayWayModel> payWayList) throws Exception {
        if (payWayListCallback != null) {
            payWayListCallback.onPayWayList(payWayList);
        }
    }

    public interface PayWayListCallback extends UiTask {
        void onPayWayList(@Nullable HttpListModel<PayWayModel> payWayList);
    }

    /**
     * Handles the error side of confirmPayment: the loading it showed is hidden and the listener
     * gets a null message.
     */
    private void notifyPayErrorFromThrowable(Throwable throwable) throws Exception {
        hideLoading();
        if (payErrorCallback != null) {
            payErrorCallback.onError(null);
        }
    }

    /**
     * Receives the value emitted by createCharge as the message, so a completed charge request is
     * also reported through onError, carrying that string.
     */
    private void notifyPayErrorFromMessage(String msg) throws Exception {
        hideLoading();
        if (payErrorCallback != null) {
            payErrorCallback.onError(msg);
        }
    }

    public interface PayErrorCallback extends UiTask {
        void onError(@Nullable String message);
    }

    /**
     * Reports a generic failure for the order when the result query of checkPayOrder errors.
     */
    private void notifyPayResultFail(String orderId, Throwable throwable) throws Exception {
        hideLoading();
        if (payResultCallback != null) {
            payResultCallback.onPayResult(PayResultInfo.createFail(orderId));
        }
    }

    /**
     * Reports success when checkSuccess accepts the response, otherwise a failure carrying the
     * server message if there is one. For example, a rejected response with msg "balance low"
     * gives createFail(orderId, "balance low"), while a null response or an empty msg gives
     * createFail(orderId).
     */
    private void handleCheckPayResult(String orderId, HttpModel<?> payResult) throws Exception {
        hideLoading();
        if (checkSuccess(payResult)) {
            if (payResultCallback != null) {
                payResultCallback.onPayResult(PayResultInfo.createSuccess(orderId));
            }
        } else {
            if (payResultCallback != null) {
                payResultCallback.onPayResult(payResult != null && !TextUtils.isEmpty(payResult.getMsg()) ?
                        PayResultInfo.createFail(orderId, payResult.getMsg()) :
                        PayResultInfo.createFail(orderId));
            }
        }
    }

    /**
     * The tag is registered with addTag before the request and the subscription goes to
     * addDisposable, so the client tracks both; ioToMain delivers the list or the failure on the
     * main thread.
     */
    public void getPayWayList(String tag) {
        addTag(tag);
        addDisposable(PayApi.getPayChannels(getActivity(), tag)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(this::notifyPayWayList, this::notifyPayWayListFailed));
    }

    public interface PayInfoCallback extends UiTask {
        void onPayInfo(PayResultInfo payResultInfo);
    }

    /**
     * Only the success path of queryPayInfo lands here; its errors go to RxViews.errorConsumer and
     * this listener is not told.
     */
    private void notifyPayInfo(PayResultInfo payInfo) throws Exception {
        if (payInfoCallback != null) {
            payInfoCallback.onPayInfo(payInfo);
        }
    }

    /**
     * Shows loading, then posts the charge for the order and chosen channel; both outcomes end in
     * the pay error callback, which hides the loading again.
     */
    public void confirmPayment(final String tag, String orderId, String payWayId) {
        addTag(tag);
        showLoading();
        addDisposable(PayApi.createCharge(getActivity(), tag, orderId, payWayId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(this::notifyPayErrorFromMessage, this::notifyPayErrorFromThrowable));
    }

    public interface UserCoinCallback extends UiTask {
        void onUserCoin(UserCoinModel coinModel);
    }

    /**
     * A failed balance request is reported as a null model.
     */
    private void notifyUserCoinFailed(Throwable throwable) throws Exception {
        if (userCoinCallback != null) {
            userCoinCallback.onUserCoin(null);
        }
    }

    /**
     * The response's data is passed on as is and may itself be null.
     */
    private void notifyUserCoin(HttpModel<UserCoinModel> coinModel) throws Exception {
        if (userCoinCallback != null) {
            userCoinCallback.onUserCoin(coinModel.getData());
        }
    }

    public interface IngotListCallback extends UiTask {
        void onIngotList(HttpListModel<IngotModel> ingotList);
    }

    /**
     * A failed ingot request reaches the UI as a null list.
     */
    private void notifyIngotListFailed(Throwable throwable) throws Exception {
        if (ingotListCallback != null) {
            ingotListCallback.onIngotList(null);
        }
    }

    private void notifyIngotList(HttpModel<HttpListModel<IngotModel>> ingotList) throws Exception {
        if (ingotListCallback != null) {
            ingotListCallback.onIngotList(ingotList.getData());
        }
    }

    /**
     * Creates the consult-room order for a star gift, sending the gift's id, and passes the
     * server's prepay model to handlePrepay. The subscription is disposed through AutoDispose on
     * the lifecycleOwner argument, which shadows the field. giftPriceModel must not be null, since
     * its id is read before any request is made.
     */
    public void createConsultRoom(String tag,
                                  String tuid,
                                  StarGiftPriceModel giftPriceModel,
                                  LifecycleOwner lifecycleOwner,
                                  BillingUtil.BillingCallback callback) {
        PayApi.createPayConsultRoom(getActivity(), tag, tuid, giftPriceModel.getId())
                .map(new HttpResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDisposer(lifecycleOwner))
                .subscribe(new HttpObserver<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void onNext(@NonNull HttpModel<PayConsultRoomServerModel> payResult) {
                        PrepayModel model = payResult.getData();
                        handlePrepay(model, callback);
                    }

                    // After the base error handling, handlePrepay(null) still runs so the dialog
                    // closes and the pre-recharge callback learns of the failure.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        handlePrepay(null, callback);
                    }
                });
    }

    /**
     * Submits a recharge for the ingot pack and hands the result to handlePrepayAlt; AutoDispose
     * ties the subscription to the lifecycleOwner argument.
     */
    public void createIngotOrder(String tag, IngotModel data, LifecycleOwner lifecycleOwner, BillingUtil.BillingCallback callback) {
        PayApi.submitRecharge(getActivity(), tag, data.getId())
                .map(new HttpResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDisposer(lifecycleOwner))
                .subscribe(new HttpObserver<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void onNext(@NonNull HttpModel<PayConsultRoomServerModel> httpModel) {
                        PrepayModel model;
                        // For an allowed ingot code, the server's model is replaced with a local
                        // type-1 model carrying the SKU detail that payIngot stored on data, so
                        // billing starts; otherwise the server's own model and type decide the
                        // path.
                        if (AppConfig.getInstance().isCodeAllowed(data.getCode())) {
                            model = buildGmPayModel(httpModel.getData(), data);
                        } else {
                            model = httpModel.getData();
                        }
                        handlePrepayAlt(model, callback);
                    }

                    // Same failure path as createConsultRoom, here through handlePrepayAlt(null).
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        handlePrepayAlt(null, callback);
                    }
                });
    }

    /**
     * Pays the order with ingots (the server deducts the balance). Loading shown here is hidden by
     * both the success and failure handlers.
     */
    public void checkPayResult(String tag, String orderId) {
        // Unlike most requests here, no tag is registered with addTag.
        showLoading();
        addDisposable(PayApi.confirmOrder(getActivity(), tag, orderId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe((result) -> handleCheckPayResult(orderId, result), (throwable) -> notifyPayResultFailOrder(orderId, throwable)));
    }

    /**
     * Same outcome as notifyPayResultFail: loading is hidden and a generic failure for orderId is
     * reported.
     */
    private void notifyPayResultFailOrder(String orderId, Throwable throwable) throws Exception {
        hideLoading();
        if (payResultCallback != null) {
            payResultCallback.onPayResult(PayResultInfo.createFail(orderId));
        }
    }

    /**
     * Asks the view model for the order's pay info, passing mark and params along; no loading is
     * shown for this request.
     */
    public void queryPayInfo(String tag, String orderId, String mark, String params) {
        addDisposable(payViewModel.pay(getActivity(), tag, orderId, mark, params)
                .compose(SchedulerUtils.ioToMain())
                .subscribe((result) -> notifyPayInfo(result), RxViews.errorConsumer()));
    }

    /**
     * callBack must not be null; it receives the list only when HttpResultUtils.isSuccess accepts
     * the response, and null on a rejected response or an error.
     */
    public void getStarGiftPrices(String tag, HttpCallback<HttpListModel<StarGiftPriceModel>> callBack) {
        addTag(tag);
        addDisposable(PayApi.getStarGiftPrices(getActivity(), tag)
                .map(new HttpResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(httpModel -> {
                    if (HttpResultUtils.isSuccess(httpModel)) {
                        callBack.onResult(httpModel.getData());
                    } else {
                        callBack.onResult(null);
                    }
                }, throwable -> {
                    callBack.onResult(null);
                }));
    }

    /**
     * Optional listeners, each set through its setter; every notify method checks for null, so an
     * unset listener means the result is dropped.
     */
    @Nullable
    private PayWayListCallback payWayListCallback;
    @Nullable
    private PayInfoCallback payInfoCallback;
    @Nullable
    private PayErrorCallback payErrorCallback;
    @Nullable
    private UserCoinCallback userCoinCallback;
    @Nullable
    private IngotListCallback ingotListCallback;
    @Nullable
    private PayResultCallback payResultCallback;
    @Nullable
    private PreRechargeCallback preRechargeCallback;
    /**
     * Created lazily by showLoadingDialog and stays null until a billing payment is attempted
     * while an activity is present.
     */
    @Nullable
    private WaitLoadingController loadingController;

    /**
     * Requests the coin balance of the logged-in user, taking the uid from UserLoginStore.
     */
    public void loadUserCoin(String tag) {
        addTag(tag);
        addDisposable(PayApi.getUserCoin(getActivity(), tag, UserLoginStore.getUid())
                .map(new HttpResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(this::notifyUserCoin, this::notifyUserCoinFailed));
    }

    public interface PayResultCallback extends UiTask {
        void onPayResult(PayResultInfo result);
    }

    /**
     * Loads the ingot list through PayApi, unlike the static fetchTeacherIngots, which sends
     * teacher_uid and leaves subscribing to its caller.
     */
    public void loadIngotList(String tag) {
        addTag(tag);
        addDisposable(PayApi.getIngotList(getActivity(), tag)
                .map(new HttpResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(this::notifyIngotList, this::notifyIngotListFailed));
    }

    /**
     * Fetches daily activity info and the ingot list in parallel on io threads and hands the raw
     * responses to callback as one list. Each source turns its error into an empty HttpModel, so
     * one failure does not fail the other and leaves a placeholder in the list. merge keeps
     * arrival order, so the caller cannot rely on position. The subscription is disposed with the
     * field lifecycleOwner rather than through addDisposable.
     */
    public void loadPayData(String tag, HttpCallback<List<HttpModel<? extends Serializable>>> callback) {
        Observable.merge(DailyActivityApi.getDailyActivityInfo(getActivity(), tag)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(new HttpModel<>())),
                PayApi.getIngotList(getActivity(), tag)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(new HttpModel<>()))
        ).toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.autoDisposer(lifecycleOwner))
                .subscribe(new Consumer<List<HttpModel<? extends Serializable>>>() {
                    @Override
                    public void accept(List<HttpModel<? extends Serializable>> list) throws Exception {
                        callback.onResult(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onResult(null);
                    }
                });
    }

    /**
     * Shows loading and asks the view model for the order's final result; success and failure both
     * hide it and reach the pay result callback.
     */
    public void checkPayOrder(String tag, String orderId) {
        showLoading();
        addDisposable(payViewModel.queryPayResult(getActivity(), tag, orderId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe((result) -> notifyPayResult(result), (throwable) -> notifyPayResultFail(orderId, throwable)));
    }

    /**
     * Builds the billing model for an allowed ingot code: type 1 selects the billing branch of
     * handlePrepayAlt, the ingot's payId becomes the sku, and only the third-party order id is
     * kept from the server response.
     */
    private PayGMServerModel buildGmPayModel(PayConsultRoomServerModel serverModel, IngotModel ingotModel) {
        PayGMServerModel payModel = new PayGMServerModel();
        payModel.setType(1);
        payModel.setSku(ingotModel.getPayId());
        payModel.setSkuDetail(ingotModel.getSkuDetail());
        payModel.setThirdOrderId(serverModel.getThirdOrderId());
        return payModel;
    }

    private void notifyPayResult(PayResultInfo payResultInfo) throws Exception {
        hideLoading();
        if (payResultCallback != null) {
            payResultCallback.onPayResult(payResultInfo);
        }
    }

    /**
     * Does nothing until showLoadingDialog has built the dialog.
     */
    private void dismissLoadingDialog() {
        if (loadingController != null) {
            loadingController.dismissLoading();
        }
    }

    /**
     * Pays a star gift through createConsultRoom using this client's own lifecycleOwner.
     */
    public void payForStarGift(String tag,
                               String tuid,
                               StarGiftPriceModel ingotModel,
                               BillingUtil.BillingCallback callback) {
        createConsultRoom(tag, tuid, ingotModel, lifecycleOwner, callback);
    }

    /**
     * For an allowed ingot code, the dialog is shown while the billing service looks up the SKU
     * detail for payId; the order is created only after that detail is stored on the model, so
     * buildGmPayModel can copy it. Other codes create the order at once, with no dialog.
     */
    public void payIngot(final String tag,
                         final IngotModel ingotModel,
                         final BillingUtil.BillingCallback callback) {
        if (AppConfig.getInstance().isCodeAllowed(ingotModel.getCode())) {
            showLoadingDialog();
            PayService.getPayId(ingotModel.getPayId(), new BillingUtil.SkuDetailsCallback() {
                @Override
                public void onSuccess(@NonNull String skuDetail) {
                    ingotModel.setSkuDetail(skuDetail);
                    // createIngotOrder runs on the activity's UI thread regardless of which thread
                    // delivers onSuccess.
                    getActivity().runOnUiThread(() -> payWithCallback(tag, ingotModel, callback));
                }

                @Override
                public void onFail() {
                    // A failed lookup only closes the dialog: no order is created and the billing
                    // callback is not called.
                    dismissLoadingDialog();
                }

                private void payWithCallback(final String tag,
                                             final IngotModel ingotModel,
                                             final BillingUtil.BillingCallback callback) {
                    createIngotOrder(tag, ingotModel, lifecycleOwner, callback);
                }
            });
        } else {
            createIngotOrder(tag, ingotModel, lifecycleOwner, callback);
        }
    }

    /**
     * Passing null to this or any other setter removes that listener.
     */
    public void setPreRechargeCallback(@Nullable PreRechargeCallback preRechargeResult) {
        this.preRechargeCallback = preRechargeResult;
    }

    public void setPayInfoCallback(@Nullable PayInfoCallback payResult) {
        payInfoCallback = payResult;
    }

    public void setPayErrorCallback(@Nullable PayErrorCallback payParams) {
        this.payErrorCallback = payParams;
    }

    public void setPayWayListCallback(@Nullable PayWayListCallback payWayList) {
        this.payWayListCallback = payWayList;
    }

    public void setUserCoinCallback(@Nullable UserCoinCallback myIngottUI) {
        this.userCoinCallback = myIngottUI;
    }

    public void setIngotListCallback(@Nullable IngotListCallback ingotListUI) {
        this.ingotListCallback = ingotListUI;
    }

    public void setPayResultCallback(@Nullable PayResultCallback checkResult) {
        this.payResultCallback = checkResult;
    }

    /**
     * Called before each prepay dispatch, with null when the order request failed.
     */
    public interface PreRechargeCallback extends UiTask {
        void onPrepay(@Nullable PrepayModel model);
    }
}
