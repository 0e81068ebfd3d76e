/*
 * Handles paying for a live room's service card and reacting to the payment result. requestPay
 * stores the card and its order source, then either reuses the card's existing order or asks the
 * answer service to create one, and starts payment with the returned third-party order id. The
 * outcome comes back through onActivityResult into handlePayResult, which matches it against the
 * stored card and branches to success or failure handling. answerService is resolved in
 * onLifecycleCreate, and host uid, live id and room id are cached on first use from the room info.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.live.room.view.RoomMainView;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PayComponent extends BaseRoomComponent implements com.lanvovo.dashi.live.room.contract.view.PaySleViewApi {

    /**
     * 当前类名
     */
    private static final String className = PayComponent.class.getName();


    /**
     * 问答服务
     */
    private AnswerService answerService;
    /**
     * 当前房间需要支付的服务卡片信息
     */
    private IMServerCardModel serverCard;
    /**
     * 当前支付的来源
     */
    private OrderSourceEnum orderSource;
    private String hostUid;
    private String liveId;
    private String roomId;

    /**
     * 处理支付结果
     *
     * @param payResultInfo 服务卡片支付结果
     */
    private void handlePayResult(final PayResultInfo payResultInfo) {
        // A null result is ignored, so neither success nor failure handling runs.
        if (payResultInfo == null) {
            return;
        }
        // Only the card recorded by the latest requestPay is checked, so a result whose order id
        // differs from that card's third order id is dropped.
        if (serverCard != null && serverCard.getOrderInfo() != null) {
            final String thirdOrderId = ((PayConsultRoomServerModel) serverCard.getOrderInfo().getData()).getThirdOrderId();
            if (payResultInfo.getOrderId().equals(thirdOrderId)) {
                // A result code of 1 counts as success; every other value goes to failure
                // handling.
                if (payResultInfo.getResult() == 1) {
                    onPaySuccess();
                } else {
                    onPayFailed();
                }
            }
        }
    }

    /**
     * Used as the Rx filter in requestPay; the card id argument is ignored, and returning false
     * drops the emission, so no order is created and no payment starts.
     */
    private boolean isAnswerServiceReady(String s) throws Exception {
        return answerService != null;
    }

    private void onPayFailed() {
        // Only this order source gets failure feedback through the tip component; for other
        // sources a failed payment changes nothing here.
        if (orderSource == OrderSourceEnum.LJDS_ZBGWDXD) {
            final RoomComponent context = getRoomContext();
            if (context != null) {
                final RoomTipComponent roomMainView = context.getRoomTipComponent();
                if (roomMainView != null) {
                    roomMainView.onServerCardPayFail(serverCard);
                }
            }
        }
    }

    private void onPaySuccess() {
        if (serverCard != null) {
            // The order id is read before the order info is cleared, because clearing removes the
            // data it comes from; once cleared, the next requestPay for this card creates a new
            // order instead of reusing the paid one.
            final String thirdOrderId = ((PayConsultRoomServerModel) serverCard.getOrderInfo().getData()).getThirdOrderId();
            serverCard.setOrderInfo(null);
            ToastUtils.showToast(getContext(), R.string.base_pay_success);
            refreshAfterPay(thirdOrderId, serverCard);
        }
    }

    /**
     * 支付完成后的刷新操作
     *
     * @param thirdOrderId      订单id
     * @param currentPayCard 服务卡片信息
     */
    private void refreshAfterPay(final String thirdOrderId,
                                 final IMServerCardModel currentPayCard) {
        // The stats event is logged even when the room context or its components are missing.
        LiveRoomStats.logServicePaySuccess(getContext());
        final RoomComponent mContext = getRoomContext();
        if (mContext != null) {
            final RoomTipComponent mainView = mContext.getRoomTipComponent();
            final ImComponent mRoomView = getRoomContext().getImComponent();
            // Both components must exist; if either is null, neither is told about the payment.
            if (mainView != null && mRoomView != null) {
                mainView.onServerCardPaySuccess(currentPayCard);
                mRoomView.payServerCard(thirdOrderId, currentPayCard);
            }
        }

    }

    @Override
    public void requestPay(final IMServerCardModel card, OrderSourceEnum source) {
        // Kept so handlePayResult can match the result; a second requestPay before the first
        // result arrives replaces them, and the earlier order's result is then ignored.
        serverCard = card;
        orderSource = source;
        Observable.just(card.getId())
            .filter(this::isAnswerServiceReady)
            .flatMap(new Function<String, ObservableSource<HttpModel<PayConsultRoomServerModel>>>() {
                @Override
                public ObservableSource<HttpModel<PayConsultRoomServerModel>> apply(String serviceId) throws Exception {
                    // 已有订单时直接复用，否则先创建订单
                    if (card.getOrderInfo() != null) {
                        return Observable.just(card.getOrderInfo());
                    }
                    // Uses the same "live_room_service" source string and room id that are later
                    // put into the pay parameters.
                    return answerService.preparePayConsultRoomServer(getActivity(), className, getHostUid(), serviceId,
                        source.getSource(), "live_room_service", getRoomId());
                }
            })
            .compose(RxViews.applySchedulers())
            .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
            .subscribe(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
                @Override
                public void accept(
                    HttpModel<PayConsultRoomServerModel> model) throws Exception {
                    // An unsuccessful response ends the flow quietly, and the card keeps no order
                    // info.
                    if (!BaseClient.isSuccess(model)) {
                        return;
                    }
                    final PayConsultRoomServerModel info = model.getData();
                    final String thirdOrderId = info.getThirdOrderId();
                    // Storing the response on the card lets a retry reuse this order and lets
                    // handlePayResult read its third order id.
                    card.setOrderInfo(model);
                    // The room id is passed as the lid, and the free flag comes from the server
                    // response.
                    PayParams params = PayParams.genPayParams(thirdOrderId, 3).setServerCardParams(card)
                            .setSource("live_room_service").setTeacherUid(getHostUid()).setFree(info.isFree())
                            .setLid(getRoomId());
                    PayParams.startPay(getActivity(), params);
                }
            });
    }

    @Override
    public String getHostUid() {
        IMRoomInfoModel roomInfo = getRoomInfo2();
        // The value is cached only while empty, so later changes to the room info do not replace
        // an id that is already set.
        if (TextUtils.isEmpty(hostUid) && roomInfo != null && null != roomInfo.getHostInfo()) {
            hostUid = roomInfo.getHostInfo().getUid();
        }
        return hostUid;
    }

    @Override
    public String getLiveId() {
        IMRoomInfoModel roomInfo = getRoomInfo2();
        if (TextUtils.isEmpty(liveId) && roomInfo != null) {
            liveId = roomInfo.getLiveId();
        }
        return liveId;
    }


    @Override
    public String getRoomId() {
        IMRoomInfoModel roomInfo = getRoomInfo2();
        if (TextUtils.isEmpty(roomId) && roomInfo != null) {
            roomId = roomInfo.getId();
        }
        return roomId;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initData() {
    }
    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
    @Override
    public boolean onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Requests the base class handles stop here; any other result goes to PayParams, and true
        // is returned either way.
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        PayParams.handleResult(requestCode, resultCode, data, payResultInfo -> handlePayResult(payResultInfo));
        return true;
    }


    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        // Until this runs, answerService is null and requestPay does nothing.
        answerService = (AnswerService) ARouter.getInstance()
                .build("/answers/main")
                .navigation();
    }
}
