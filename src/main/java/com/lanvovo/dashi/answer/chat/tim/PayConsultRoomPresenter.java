/*
 * Creates an order for a consult-room service card, starts payment for it, then reports the
 * payment result handed back to the activity. createOrderAndPay stores chatId and cardId, asks the
 * routed AnswerService for an order, and caches the returned model. A free order is reported as
 * paid at once; otherwise payment is launched with the model's third-party order id.
 * handlePayResult takes the activity result values and only acts after an order has been cached,
 * matching the result's order id against it. Both methods share chatId, cardId and
 * consultRoomModel.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.pay.gm.PayException;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * 获取订单，支付组合
 */
public class PayConsultRoomPresenter {

    private BaseLingJiActivity activity;
    //卡片id
    private String cardId;
    /**
     * Set only when an order request succeeds and read by handlePayResult; while it is null,
     * payment results are ignored.
     */
    private PayConsultRoomServerModel consultRoomModel;

    /**
     * Kept so handlePayResult tracks against the chat of the most recent order.
     */
    private String chatId;
    public PayConsultRoomPresenter(FragmentActivity activity) {
        // The cast fails with ClassCastException unless the given activity is a
        // BaseLingJiActivity.
        this.activity = (BaseLingJiActivity) activity;
    }

    public BaseLingJiActivity getActivity() {
        return activity;
    }

    public void createOrderAndPay(final String chatId, final IMServerCardModel card, boolean isQuickOderAndPay) {
        this.chatId = chatId;
        // Overwritten on each call, so only the latest card is tracked when a result arrives.
        cardId = card.getId();
        ConsultClickTracker.trackTeacherListCardClick(getActivity(), chatId, card.getId());
        //下单
        AnswerService answerService = (AnswerService) RouterHelper.getService("/answers/main");
        // With no service registered under this route, nothing further happens: no order and no
        // message, though the click was already tracked above.
        if (answerService == null) {
            return;
        }
        // A non-empty tip selects LJDS_SXZDKP and an empty one LJDS_SXBDKP; a quick order
        // overrides both with LJDS_SXQD. For example, tip "" and isQuickOderAndPay false gives
        // LJDS_SXBDKP.
        String source = !TextUtils.isEmpty(card.getTip()) ? OrderSourceEnum.LJDS_SXZDKP.getSource() : OrderSourceEnum.LJDS_SXBDKP.getSource();
        if (isQuickOderAndPay) {
            source = OrderSourceEnum.LJDS_SXQD.getSource();
        }
        answerService.preparePayConsultRoomServer(this.getActivity(),
                PayConsultRoomPresenter.class.getSimpleName(),
                chatId, card.getId(),
                source, "ask_room_service", null)
                .flatMap(new Function<HttpModel<PayConsultRoomServerModel>, ObservableSource<PayConsultRoomServerModel>>() {
                    @Override
                    public ObservableSource<PayConsultRoomServerModel> apply(
                            HttpModel<PayConsultRoomServerModel> baseHttpModel) throws Exception {
                        // A failed response becomes a PayException, so the error consumer shows
                        // that message instead of the generic failure text.
                        if (BaseClient.isSuccess(baseHttpModel)) {
                            PayConsultRoomServerModel model = baseHttpModel.getData();
                            //缓存下
                            consultRoomModel = model;
                            return Observable.just(model);
                        } else {
                            return Observable.error(new PayException("下单失败了"));
                        }

                    }
                })
                .compose(SchedulerUtils.applySchedulers())
                .as(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(new Consumer<PayConsultRoomServerModel>() {
                    @Override
                    public void accept(PayConsultRoomServerModel model) throws Exception {
                        // A free order needs no payment, so it gets the same tracking and success
                        // toast as a confirmed paid order.
                        if (model.isFree()) {
                            ConsultClickTracker.trackPayConsultFinishClick(getActivity());
                            ConsultClickTracker.trackNoOrderQuestionOrderClick(getActivity(), chatId, cardId);
                            ToastUtils.showToast(getActivity(), R.string.base_pay_success);
                            return;
                        }
                        // The third-party order id passed here is the id that handlePayResult
                        // later compares against the cached model.
                        PayParams payParams = PayParams.genPayParams(model.getThirdOrderId(),
                                card,
                                "ask_room_service",
                                chatId,
                                null);
                        PayParams.startPay(getActivity(), payParams);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // PayException messages come from the failed-order branch; any other
                        // error, such as a network failure, shows the generic payment-failure
                        // string.
                        if (throwable instanceof PayException) {
                            ToastUtils.showMessage(getActivity(), throwable.getMessage());
                        } else {
                            ToastUtils.showError(getActivity(), R.string.base_pay_fail);
                        }
                    }
                })
        ;
    }

    /**
     * 支付回调
     */
    public void handlePayResult(final int requestCode, final int resultCode, final Intent data) {
        PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
            @Override
            public void onResult(PayResultInfo payResultInfo) {
                if (consultRoomModel == null) return;
                String orderId = consultRoomModel.getThirdOrderId();
                // A result for a different order id is ignored, so a late result from an earlier
                // order shows nothing.
                if (payResultInfo != null && payResultInfo.getOrderId().equals(orderId)) {
                    //1为支付成功
                    if (payResultInfo.getResult() == 1) {
                        if (payResultInfo.getResult() == 1) {
                            ConsultClickTracker.trackPayConsultFinishClick(getActivity());
                            ConsultClickTracker.trackNoOrderQuestionOrderClick(getActivity(), chatId, cardId);
                            ToastUtils.showToast(getActivity(), R.string.base_pay_success);
                        } else {
                            ToastUtils.showToast(getActivity(), R.string.base_pay_fail);
                        }
                    } else if (payResultInfo.getResult() == 3) {
                    } else {
                        // Any result code other than 1 or 3 counts as failure; code 3 reaches the
                        // empty branch above and shows nothing.
                        ToastUtils.showToast(getActivity(), R.string.base_pay_fail);
                    }
                }
            }
        });
    }

}
