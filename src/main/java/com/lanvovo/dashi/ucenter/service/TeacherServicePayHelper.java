/*
 * Runs the pay flow for a teacher's consultation service card. bindTeacher fills the price,
 * discount and coupon text into the views that initViews looks up, and wires the ask button. A
 * click prepares a consult-room order through AnswerService, stores it on the card and starts
 * payment through PayParams. onActivityResult then matches the returned order id against the
 * stored card and either routes to the consult orders or shows the not-paid reminder. The teacher,
 * card, source and pre-sales settings set by earlier calls are shared by all these steps, so
 * initViews and bindTeacher must run before any click or result.
 */
package com.lanvovo.dashi.ucenter.service;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.pay.PayStateDialog;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.BaseAppNotifyView;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import oms.mmc.util.ActivityUtils;
import oms.mmc.tools.OnSingleClickListener;

public class TeacherServicePayHelper {
    /**
     * Passed as the tag argument of preparePayConsultRoomServer.
     */
    private static final String TAG = "PayUIHelper";
    /**
     * Looked up once in the constructor. It can be null, so each use checks it first, and
     * startConsultPay does nothing when it is missing.
     */
    private AnswerService answerService;
    private FragmentActivity fragmentActivity;
    private User teacher;
    /**
     * Set only in startConsultPay. Its order info is what onActivityResult matches payment results
     * against, and onPaySuccess clears that order info.
     */
    private IMServerCardModel serverCard;
    /**
     * For paid services the not-paid reminder appears only when this is true. The value is also
     * copied into the PayParams for the payment screen.
     */
    private boolean hasPreSales;
    private String preSalesImage;
    /**
     * Order source passed in by bindTeacher. When it is null, startConsultPay falls back to
     * OrderSourceEnum.LJDS_LSZYFW.
     */
    private String source;

    private TextView disableView;
    private TextView discountView;
    private TextView payInfoView;
    private TextView payInfoView2;
    private TextView askQuestionView;

    public TeacherServicePayHelper(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
        this.answerService = (AnswerService) ServiceRouter.getService("/answers/main");
    }

    /**
     * 初始化界面
     */
    public void initViews(View rootView) {
        // bindTeacher writes to these views directly, so this has to run first or bindTeacher
        // fails on a null view.
        this.disableView = rootView.findViewById(R.id.disable);
        this.discountView = rootView.findViewById(R.id.need_pay_discount);
        this.payInfoView = rootView.findViewById(R.id.need_pay_money_tip);
        this.payInfoView2 = rootView.findViewById(R.id.need_pay_info_tip);
        this.askQuestionView = rootView.findViewById(R.id.ask_question_now);
    }

    /**
     * 支付成功
     */
    private void onPaySuccess() {
        UcenterTrackEvents.trackServicePaySuccess(fragmentActivity);

        // Clearing the order info makes onActivityResult skip this card afterwards, so a repeated
        // result cannot report success twice.
        serverCard.setOrderInfo(null);
        ToastUtils.showToast(fragmentActivity, R.string.base_pay_success);
        // 跳转到咨询订单
        if (answerService != null) {
            answerService.routerToOrder(OrderTypeEnum.CONSULT);
        }
    }

    /**
     * Remembers the card, requests a payable consult order for it, and hands the returned
     * third-party order id to the payment screen.
     */
    private void startConsultPay(final IMServerCardModel card, final TeacherServerPriceModel data) {
        if (answerService == null) {
            return;
        }
        this.serverCard = card;
        // Loading is shown on subscribe and dismissed in doFinally and doOnError, so the spinner
        // closes after success, failure or disposal.
        final WaitLoadingController controller = new WaitLoadingController(fragmentActivity, fragmentActivity);
        final String cardId = card.getId();
        // The request is built inside flatMap so it runs on the scheduler set by ioScheduler().
        // AutoDispose ends the subscription with the activity's lifecycle.
        Observable.just(cardId).doOnSubscribe(disposable -> controller.showLoading())
                .doFinally(controller::dismissLoading)
                .doOnError(throwable -> controller.dismissLoading())
                .flatMap(new Function<String, ObservableSource<HttpModel<PayConsultRoomServerModel>>>() {
                    @Override
                    public ObservableSource<HttpModel<PayConsultRoomServerModel>> apply(String s) throws Exception {
                        // Stays an empty string when the card has no VIP model.
                        String highServiceVipId = "";
                        if (card.getVipModel() != null) {
                            highServiceVipId = card.getVipModel().getHighServiceVipId();
                        }
                        // This local copy shadows the field, so the default source applies to this
                        // request only and the field stays null.
                        String source = TeacherServicePayHelper.this.source;
                        if (source == null) {
                            source = OrderSourceEnum.LJDS_LSZYFW.getSource();
                        }
                        return answerService.preparePayConsultRoomServer(fragmentActivity, TAG,
                                teacher.getId(), cardId, source,
                                "teacher_home_service", null, highServiceVipId);
                    }
                }).compose(SchedulerUtils.ioScheduler())
                .as(AutoDisposeUtils.autoDispose(fragmentActivity))
                .subscribe(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void accept(HttpModel<PayConsultRoomServerModel> httpModel) throws Exception {
                        // On a failed response only a toast is shown. No order info is stored, so
                        // the card keeps whatever it held before.
                        if (!BaseClient.checkSuccess(httpModel)) {
                            ToastUtils.showToast(fragmentActivity, R.string.base_pay_fail);
                            return;
                        }
                        PayConsultRoomServerModel serverModel = httpModel.getData();
                        // 支付订单
                        final String mThridOrderId = serverModel.getThirdOrderId();
                        // onActivityResult later reads this stored response to get the third-party
                        // order id, so it must be set before startPay.
                        card.setOrderInfo(httpModel);
                        card.setFinalPrice(data.getFinalPrice());

                        // The parameters carry the card, the free flag from the server, the fixed
                        // source string, the teacher id and the pre-sales settings to the payment
                        // screen.
                        PayParams payParams = PayParams.genPayParams(mThridOrderId, 3).setServerCardParams(card).setFree(serverModel.isFree()).setSource("teacher_home_service").setTeacherUid(teacher.getId()).setHasPreSales(hasPreSales).setPreSalesImage(preSalesImage);
                        PayParams.startPay(fragmentActivity, payParams);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(fragmentActivity, R.string.base_pay_fail);
                    }
                });
    }

    /**
     * 显示没有支付
     *
     * @param orderId 订单 Id
     */
    public void showNotPayDialog(final String orderId) {
        // Tells the user an order was not paid. Paid services show this only when pre-sales is
        // enabled, and free services also cancel the order first.
        if (ActivityUtils.isActivityFinished(fragmentActivity)) {
            return;
        }
        // Both fields are needed below. serverCard is null until a payment has been started.
        if (this.teacher == null || this.serverCard == null) {
            return;
        }
        try {
            // A teacher without free chat counts as a paid service.
            final boolean isPaid = !this.teacher.isFreeChat();// 是否是付费服务
            String avatar;
            if (isPaid) {
                // For a paid service with pre-sales off, nothing is shown at all.
                if (!hasPreSales) {// 未开启售前
                    return;
                }
                avatar = this.preSalesImage;
            } else {
                // For a free service, the unpaid order is cancelled before the reminder appears,
                // and the teacher's avatar is shown instead of the pre-sales image.
                avatar = this.teacher.getAvatar();
                // 取消免费的未支付的服务
                if (this.answerService != null) {
                    this.answerService.cancelConsultOrder(this.fragmentActivity, this.fragmentActivity, CancelConsultOrderEnum.SERVICE_PAGE.getSource(), orderId);
                }
            }

            // 显示未支付提醒
            BaseAppNotifyView.show(fragmentActivity, fragmentActivity.getString(R.string.consultservice_server_not_pay), avatar, new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Tapping the reminder opens a consulting room. A paid service goes to the
                    // pre-consulting room for the stored card, and a free service creates a free
                    // room with the teacher.
                    if (TeacherServicePayHelper.this.answerService != null) {
                        if (isPaid) {
                            UcenterTrackEvents.trackClosePaymentPopoverConsultant(fragmentActivity, teacher.getId());
                            TeacherServicePayHelper.this.answerService.routerPreConsultingRoomAuto(fragmentActivity, CancelConsultOrderEnum.PAY_DIALOG_CLOSE.getSource(), teacher.getId(), serverCard.getId());
                        } else {
                            TeacherServicePayHelper.this.answerService.routerFreeConsultingRoomAutoCreate(fragmentActivity, teacher.getId(), null);
                        }
                    }
                }
            });
            // A failed result state is also shown alongside the reminder.
            new PayStateDialog(fragmentActivity).showResult(false);
        } catch (Exception e) {
        }
    }

    public void setPreSalesInfo(boolean hasPreSales, String preSalesImage) {
        this.hasPreSales = hasPreSales;
        this.preSalesImage = preSalesImage;
    }

    /**
     * Stores the teacher and source, renders the price views from data and card, then enables or
     * disables the ask button based on the teacher's state.
     */
    public void bindTeacher(final User teacher, final IMServerCardModel card, final TeacherServerPriceModel data, String source) {
        this.teacher = teacher;
        this.source = source;
        // "{gold}" is appended to the tip template as the slot that setStrikeGoldText fills with
        // the final price.
        com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder.setStrikeGoldText(false, fragmentActivity.getString(R.string.answer_ask_fast_test_ask_need_pay_money_tip) + "{gold}", data.getFinalPrice(), payInfoView);
        // The discount shows only when it is strictly between 0 and 10. For example, 8.5 is shown
        // through formatDecimalTwo, while 0 or 10 hides the view.
        if (data.getDiscount() > 0 && data.getDiscount() < 10) {
            discountView.setText(fragmentActivity.getString(R.string.answer_ask_fast_test_ask_need_discount, TimeFormatUtils.formatDecimalTwo(data.getDiscount())));
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
        String payInfo;
        // With a coupon, the tip shows both the card's list price and the coupon amount. Without
        // one, it shows only the list price.
        if (data.getCouponAmount() > 0) {
            payInfo = fragmentActivity.getString(R.string.answer_ask_fast_test_ask_need_pay_info_tip,
                    com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder.decorateCurrency(card.getPrice()), com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder.decorateCurrency(TimeFormatUtils.formatDecimalTwo(data.getCouponAmount())));
        } else {
            payInfo = fragmentActivity.getString(R.string.answer_ask_fast_test_ask_need_pay_info_tip2,
                    com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder.decorateCurrency(card.getPrice()));
        }
        payInfoView2.setText(payInfo);
        // OR-ing the flag keeps the paint's existing flags and adds a strikethrough to the
        // list-price line.
        payInfoView2.getPaint().setFlags(payInfoView2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (teacher.isTeacherEnable()) {
            disableView.setVisibility(View.GONE);
            askQuestionView.setBackgroundResource(R.drawable.base_common_btn_bg6);
            askQuestionView.setText(R.string.answer_ask_fast_test_ask_question_now);
            askQuestionView.setOnClickListener(new FragmentClickListener() {
                @Override
                public void onValidClick(View v) {
                    // A logged-in teacher account gets a toast instead of starting a payment.
                    if (UserLoginStore.isTeacher()) {
                        ToastUtils.showToast(fragmentActivity, R.string.base_teacher_no_order);
                    } else {
                        UcenterTrackEvents.trackTeacherAskQuestionNow(fragmentActivity, teacher.getId(), card.getId());
                        TeacherServicePayHelper.this.startConsultPay(card, data);
                    }
                }
            });
        } else {
            disableView.setVisibility(View.VISIBLE);
            // Status 2 selects the pause message, and every other disabled status uses the generic
            // message.
            if (teacher.getStatus() == 2) {
                disableView.setText(R.string.base_teacher_disable_pause);
            } else {
                disableView.setText(R.string.base_teacher_disable);
            }
            askQuestionView.setBackgroundColor(Color.parseColor("#777777"));
            askQuestionView.setText(R.string.answer_ask_fast_test_ask_question_error);
            // Removing the listener means a teacher who becomes disabled on a later bind can no
            // longer start a payment from a click set up by an earlier bind.
            askQuestionView.setOnClickListener(null);
        }
    }

    /**
     * 处理支付结果
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only while a prepared order is stored, meaning after startConsultPay
        // succeeded and before onPaySuccess cleared it.
        if (serverCard != null && serverCard.getOrderInfo() != null) {
            PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
                @Override
                public void onResult(PayResultInfo payResult) {
                    // The cast holds because startConsultPay stores a response whose data is a
                    // PayConsultRoomServerModel.
                    final String mThridOrderId = ((PayConsultRoomServerModel) serverCard.getOrderInfo().getData()).getThirdOrderId();
                    // Results for any other order id are ignored. Result 1 leads to onPaySuccess,
                    // and any other value shows the not-paid reminder for the same order.
                    if (payResult != null && payResult.getOrderId().equals(mThridOrderId)) {
                        if (payResult.getResult() == 1) {
                            onPaySuccess();
                        } else {
                            showNotPayDialog(mThridOrderId);
                        }
                    }
                }
            });
        }
    }

}
