/*
 * Runs a bottom-sheet payment screen for an order described by the PayParams passed in the intent.
 * It loads the available pay ways through PayClient, filters and reorders them into payWayItems,
 * and lets the user pick one; confirming may first create a free chat room order or an SVIP order
 * before submitting. PayClient reports back through four callbacks registered in initPresenter: a
 * parameter string (onPayParamsReady), a pay info (onPayResult), the pay-way list
 * (onPayWaysLoaded) and a final result (handlePayResult). The flow ends in onPaySuccess or
 * cancelPayAndFinish. Both finish with RESULT_OK and a PayResultInfo extra. The shared state is
 * payParams, selectedPayWay, svipModel and the returnedFromThirdPay flag.
 */
package com.lanvovo.dashi.pay.internal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.model.FreeChatLimitModel;
import com.lanvovo.dashi.consultservice.model.SVipPriceModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.pay.PayTrackUtils;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.call.BasePayActivity;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.dialog.SVIPSuperWelfareDialog;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.service.util.WechatUtils;
import com.talvavan.lingjidashi.base.lib.SVipUiHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.model.SVIPModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.user.IngotStore;
import com.talvavan.lingjidashi.base.lib.user.UserManager;
import com.talvavan.lingjidashi.base.lib.utils.AgreementUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseAppNotifyView;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;
import com.talvavan.lingjidashi.base.lib.view.dialog.ServerCardDialog;
import com.noober.background.view.BLTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;

import me.drakeet.multitype.Items;

import oms.mmc.listener.OnSingleClickListener;

/**
 * 支付界面
 */
@Route(path = "/pay/pay_info_window")
public class PayActivity extends BasePayActivity implements View.OnClickListener {

    interface SvipHelperBinder {
        void bindSvipHelper(SVipUiHelper helper);
    }
    /**
     * Created in initData. It supplies the chat count, the SVIP final price and the countdown, and
     * gets bound to payParams in renderPayWays, so any call before initData would dereference
     * null.
     */
    private PayUiHelper2 payDialogHelper;
    private ImageView closeImageView;
    private BLTextView payConfirmView;
    /**
     * 弹窗外部的点击区域
     */
    private View touchOutsideView;
    private static final String TAG = "PayActivity";

    private RecyclerView payListView;
    private StatusView statusView;

    /**
     * Created in initPresenter. Its callbacks drive every step after a request is sent, so its
     * lifetime spans the whole payment flow.
     */
    private PayClient payClient;

    private RAdapter listAdapter;
    /**
     * Draws each pay way and highlights the one at the position set through setSelectedPosition.
     * It also asks the listener for the recharge hint text.
     */
    private PayWayAdapter payWayController;

    /**
     * 用户当前选择的支付方式
     */
    private PayWayModel selectedPayWay;

    /**
     * 是否处于微信/支付宝H5支付，该状态下，从第三方或浏览器返回自动查询支付结果
     */
    private boolean returnedFromThirdPay = false;

    /**
     * The adapter holds this same list instance after setItems, which is why renderPayWays clears
     * and refills it and then calls notifyDataSetChanged instead of assigning a new list.
     */
    private Items payWayItems = new Items();

    /**
     * Read from the intent in getLayoutId. Almost every method dereferences it, so the layout
     * lookup must happen before any of them run.
     */
    private PayParams payParams;

    /**
     * 选择的支付方式,默认选择第一个
     */
    private int selectedPosition = 0;

    private PayService payService;
    TextView serverPriceOriginView;
    private View vipLayout;

    private AnswerService answerService;

    /**
     * svip 信息
     */
    private SVIPModel svipModel;
    private View vipBgView;
    private View vipPriceView;

    private PayUiHelper tzqsCoinHelper;

    private List<PayWayModel> allPayWays = new ArrayList<>();

    /**
     * Success replaces the order id with the third-party id from the free chat response before
     * preparing the order. On a failed response nothing further happens here.
     */
    private void handleFreeChatResult(HttpModel result) throws Exception {
        if (HttpResultUtils.isSuccess(result)) {
            FreeChatLimitModel freeChatInfo = (FreeChatLimitModel) result.getData();
            payParams.setOrderId(freeChatInfo.getThirdOrderId());
            prepareOrder();
        }
    }

    /**
     * 是否为服务卡直播间支付
     */
    private boolean isServerCardPay() {
        // Uses the same condition getLayoutId uses to pick the live-room layout, type 3 plus a
        // non-empty live-room id.
        return payParams.getType() == 3 && isLidPay();
    }

    /**
     * 判断元宝是否不足
     */
    private boolean isIngotInsufficient() {
        // Compares the stored balance with the order's ingot price as doubles. For example, a
        // balance of "12.5" against a price of "20" returns true.
        String userIngot = IngotStore.getBalance();
        String servicePrice = payParams.getIngot();
        try {
            double v = Double.parseDouble(userIngot);
            double v1 = Double.parseDouble(servicePrice);
            return v < v1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 初始化支付方式列表
     */
    private void initPayList() {
        // The pay-way adapter must be registered and attached before loadPayWays starts the
        // request, because renderPayWays later writes into payWayItems and notifies listAdapter.
        listAdapter = new RAdapter();
        // The adapter receives svipModel at construction time. getHintText reads payDialogHelper
        // only when called, so it works once initData has created the helper.
        payWayController = new PayWayAdapter(getActivity(),
                new PayWayAdapter.PayWayClickListener() {
                    @Override
                    public void onItemClick(int position, PayWayModel payWayModel) {
                        onPayWaySelected(position, payWayModel);
                    }

                    @Override
                    public void onRechargeClick() {
                        // The router lookup in initPresenter may yield null, in which case the
                        // recharge link does nothing.
                        if (payService == null) {
                            return;
                        }
                        // Orders tied to a live room recharge in the context of that room id. All
                        // others open the generic ingot recharge list.
                        if (isLidPay()) {
                            payService.rechargeCoinLive(false, payParams.getLid());
                        } else {
                            payService.routeRechargeIngotList();
                        }
                    }

                    @Override
                    public String getHintText() {
                        // The SVIP price once the helper has one, else the order's ingot cost.
                        String finalPrice = payDialogHelper.getFinalPrice2();
                        return finalPrice != null ? finalPrice : payParams.getIngot();
                    }
                }, svipModel);
        listAdapter.register(PayWayModel.class, payWayController);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        payListView.setLayoutManager(layoutManager);
        listAdapter.setItems(payWayItems);
        payListView.setAdapter(listAdapter);
        loadPayWays();
    }

    /**
     * 按照当前支付的支付方式决定接下来的支付操作
     */
    private void payWithSelectedWay() {
        // Nothing is submitted until a pay way is chosen. selectDefaultPayWay normally fills this
        // in from the first list item.
        if (null == selectedPayWay) {
            return;
        }
        String mark = selectedPayWay.getMark();
        PayTrackUtils.trackConfirmPayClick(getActivity(), mark);
        // The gold_coin path skips confirmPayment and immediately checks the result for the order
        // id. Every other mark submits the chosen pay way id, and the reply arrives through the
        // PayClient callbacks.
        if ("gold_coin".equals(mark)) {
            // 元宝支付不用提交支付方式
            payClient.checkPayResult(TAG, payParams.getOrderId());
        } else {
            payClient.confirmPayment(TAG, payParams.getOrderId(), selectedPayWay.getId());
        }
    }

    /**
     * 准备免费聊天室
     */
    private void prepareConsultRoom() {
        // Creates the free chat room with the room id and the chat count held by payDialogHelper.
        // A successful reply continues through handleFreeChatResult into prepareOrder, and errors
        // go to the shared default consumer.
        PayApi.getFreeChatLimit(
                getActivity(),
                getClass().getName(),
                payParams.getRoomId(),
                payDialogHelper.getChatCount()
        )
                .compose(SchedulerUtils.ioToMain())
                .as(
                        AutoDisposeUtils.bindLifecycle(getLifecycleOwner())
                )
                .subscribe(
                        (Consumer<HttpModel>) this::handleFreeChatResult,
                        (Consumer<Throwable>) RxViews.defaultErrorConsumer()
                )
        ;
    }

    /**
     * 是否带有直播间id
     *
     * @return true 带有直播间id
     */
    private boolean isLidPay() {
        // An empty or null live-room id means the order is not attached to a live room.
        return !TextUtils.isEmpty(payParams.getLid());
    }

    /**
     * 取消支付需要关闭当前支付界面
     */
    private void cancelPayAndFinish() {
        // The consult order is cancelled against whatever activity is on top of the stack, which
        // is cast to FragmentActivity. The cast fails if that activity is not a FragmentActivity.
        if (null != answerService) {
            FragmentActivity fragmentActivity = (FragmentActivity) ActivityStackManager.getInstance().getTopActivity();
            answerService.cancelConsultOrder(
                    fragmentActivity, fragmentActivity, CancelConsultOrderEnum.SERVICE_PAGE.getSource(), payParams.getOrderId()
            );
        }

        // The caller receives RESULT_OK even on cancel, so it must read the PayResultInfo extra,
        // here a fail result, to tell the outcomes apart.
        Intent intent = new Intent();
        intent.putExtra("result_params", PayResultInfo.createFail(payParams.getOrderId()));
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * 默认选择一个支付方式
     */
    private void selectDefaultPayWay() {
        // With an empty list there is nothing to default to and selectedPayWay stays null, which
        // makes payWithSelectedWay and handlePayResult return early.
        if (payWayItems.size() == 0) {
            return;
        }
        // An explicit user choice is kept. Only an unset choice falls back to the item at
        // selectedPosition, which starts at 0.
        if (null == selectedPayWay) {
            selectedPayWay = (PayWayModel) payWayItems.get(selectedPosition);
        }
    }

    /**
     * 准备订单。（会先判断是不是svip订单类型主要是展车 下单的时候 有svip的下单逻辑）
     */
    private void prepareOrder() {
        // 判断svip开启状态，然后下单不一样。
        if (svipModel != null && !svipModel.isOpen()) {
            // When an SVIP model exists and SVIP is not yet open, a new consult order is created
            // carrying the teacher, service, vip id and the SVIP checkbox state. Its third-party
            // order id then replaces the current one before submission.
            answerService.preparePayConsultRoomServer(getActivity(), TAG, payParams.getTeacherUid(), payParams.getServiceId(), OrderSourceEnum.LJDS_SETMEAL_SERVICE.getSource(), null, null, payParams.getVipId(), svipModel.isChecked()
            )
                    .compose(SchedulerUtils.ioToMain())
                    .as(
                            AutoDisposeUtils.bindLifecycle(getLifecycleOwner())
                    )
                    .subscribe(new HttpObserver<HttpModel<PayConsultRoomServerModel>>(getActivity(),
                            getLifecycleOwner()) {
                        @Override
                        public void onNext(HttpModel<PayConsultRoomServerModel> model) {
                            super.onNext(model);
                            // A failed response stops here after the base observer has handled it,
                            // and no payment is submitted.
                            if (BaseClient.isSuccess(model)) {
                                payParams.setOrderId(model.getData().getThirdOrderId());
                                submitOrder();
                            }
                        }
                    });

        } else {
            // Without SVIP data, or with SVIP already open, the existing order id is submitted as
            // is.
            submitOrder();
        }
    }


    /**
     * 上报支付成功来源
     *
     * @param paySuccess 是否支付成功
     */
    private void reportPaySource(boolean paySuccess) {
        if (selectedPayWay == null) {
            return;
        }
        // Server card orders of type 3 report the payment request with the card id and live-room
        // id. Type 10 reports a chat unlock success. Other types report nothing.
        if (payParams.getType() == 3 && payParams.getServerCardParams() != null) {
            String serverId = payParams.getServerCardParams().getId();
            PayTrackUtils.startPaymentRequest(
                    selectedPayWay.getMark(),
                    payParams.getOrderId(),
                    payParams.getSource(),
                    payParams.getTeacherUid(),
                    serverId,
                    payParams.getLid()
            );
        } else if (payParams.getType() == 10) {
            PayTrackUtils.trackChatUnlockPaySuccess(payParams.getTeacherUid());
        }
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult() {
        // Uses checkPayOrder for the order id. This is how H5 returns and non-3 pay info results
        // learn the final state.
        payClient.checkPayOrder(TAG, payParams.getOrderId());
    }


    /**
     * 更新底部按钮
     */
    private void updatePayButton(boolean isSVipCheck) {
        // The text color is first set for the plain SVIP case and overridden when SVIP is already
        // open. Each branch also picks its own background.
        if (isSVipCheck) {
            payConfirmView.setTextColor(Color.parseColor("#FF451F05"));
            if (null != svipModel && svipModel.isOpen()) {
                payConfirmView.setTextColor(Color.parseColor("#FFFAD8BD"));
                payConfirmView.setBackgroundResource(R.drawable.base_common_btn_bg8);
            } else {
                payConfirmView.setBackgroundResource(R.drawable.base_vip_bg);
            }
            // The label appends the helper's final price and the currency character. For example,
            // a final price of "99" shows the confirm text followed by "99元".
            payConfirmView.setText(getString(R.string.pay_confirm_pay) + payDialogHelper.getFinalPrice2() + "元");
        } else {
            // 普通购买为橙色按钮
            payConfirmView.setText(getString(R.string.pay_confirm_pay));
            payConfirmView.setTextColor(Color.WHITE);
            payConfirmView.setBackgroundResource(R.drawable.base_cornes_orange_22);
        }
    }

    /**
     * 选择或者不选择svip
     *
     * @param checked 是否选中
     */
    void onVipCheckChanged(boolean checked) {
        // Recomputes the price inside the helper first, so updatePayButton reads the updated final
        // price.
        payDialogHelper.updateVipPrice(checked);
        updatePayButton(checked);
    }

    /**
     * 加载支付列表
     */
    private void loadPayWays() {
        // The loading state stays up until renderPayWays shows content or onPayWaysLoaded shows
        // the empty state.
        statusView.showLoading();
        // The toast is skipped for the coin flow, whose own helper presents the pay ways.
        if (!payParams.isFromTzqsCoin()) {
            ToastUtils.showToast(PayActivity.this, R.string.pay_go_to_pay);
        }
        payClient.getPayWayList(TAG);
    }

    /**
     * Called only from prepareOrder, after any free chat or SVIP order id has been stored.
     */
    private void submitOrder() {
        // 选择默认的支付方式
        selectDefaultPayWay();

        // Free orders are confirmed directly with PayApi, with no pay way attached. The reply is
        // mapped into a PayResultInfo by onSubmitResult or onSubmitError.
        if (payParams.isFree()) {
            // 免费只需要提交一个支付方式即可
            PayApi.confirmOrder(getActivity(), TAG,
                    payParams.getOrderId())
                    .compose(SchedulerUtils.ioToMain())
                    .as(
                            AutoDisposeUtils.bindLifecycle(getLifecycleOwner())
                    )
                    .subscribe(
                            result -> onSubmitResult(result),
                            throwable -> onSubmitError(throwable)
                    )
            ;
        } else {
            // 需要上传支付方式的情形
            payNow();
        }
    }

    @Override
    public void initPresenter() {
        // Each PayClient callback maps to one step: the pay-way list, the parameter string that
        // needs a pay info query, the pay info result, and the final pay result.
        payClient = new PayClient(this);
        payClient.setPayWayListCallback(this::onPayWaysLoaded);
        payClient.setPayErrorCallback(this::onPayParamsReady);
        payClient.setPayInfoCallback(this::onPayResult);
        payClient.setPayResultCallback(this::handlePayResult);

        // Either service may come back null from the router. The code checks answerService in
        // cancelPayAndFinish and payService only on the recharge link.
        payService = (PayService) RouterHelper.getService("/pays/main");
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    @Override
    public int getLayoutId() {
        // The room layout wins when an order is both a live-room type 3 order and a coin-flow
        // order. The plain layout covers everything else.
        payParams = (PayParams) getIntent().getSerializableExtra("pay_params");
        if (payParams.getType() == 3 && isLidPay()) {
            return R.layout.pay_list_with_content_room;
        } else if (payParams.isFromTzqsCoin()) {
            return R.layout.pay_list_with_content_tzqs;
        }
        return R.layout.pay_list_with_content;
    }

    /**
     * 处理支付方式选择
     *
     * @param position   选择的位置
     * @param payWayItem 选择的支付方式
     */
    public void onPayWaySelected(int position, PayWayModel payWayItem) {
        // The field is assigned before the null check, so a null item clears the current choice
        // and skips the highlight update.
        selectedPayWay = payWayItem;
        if (null == selectedPayWay) {
            return;
        }

        selectedPosition = position;
        payWayController.setSelectedPosition(selectedPosition);
        // Tracking is keyed by mark. The app and H5 variants of each provider share one event.
        if ("wechat_app".equals(selectedPayWay.getMark()) || "wechat_h5".equals(selectedPayWay.getMark())) {
            PayTrackUtils.trackWechatPayItemClick(getActivity());
        } else if ("alipay_app".equals(selectedPayWay.getMark()) || "alipay_wap".equals(selectedPayWay.getMark())) {
            PayTrackUtils.trackAlipayItemClick(getActivity());
        } else if ("gold_coin".equals(selectedPayWay.getMark())) {
            PayTrackUtils.trackGoldCoinPayItemClick(getActivity());
        }

        // A full refresh redraws every row, so the old selection loses its highlight.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 点击确认支付
     */
    public void clickPayConfirm() {
        // Going through performClick reuses onClick, so the balance, agreement and
        // order-preparation checks apply just as for a user tap.
        payConfirmView.performClick();
    }

    @Override
    public void initData() {

        initPayList();

        // The helper gets svipModel as it stands at this moment, together with whether this is a
        // server card payment.
        payDialogHelper = new PayUiHelper2((FragmentActivity) getActivity(), isServerCardPay(), svipModel);

        // Running out of time cancels the order and closes the screen, the same as choosing to
        // leave in the cancel dialog.
        payDialogHelper.setListener(new PayUiHelper2.CountdownFinishListener() {
            @Override
            public void onCountdownFinished() {
                cancelPayAndFinish();
            }
        });

    }

    @Override
    public void onClose() {
        // The order is cancelled and the result set before the base class handles the close.
        cancelPayAndFinish();
        super.onClose();
    }

    @Override
    public void onBindView(View parentView) {
        super.onBindView(parentView);

        statusView = findViewById(R.id.status);
        // Retrying reloads the pay-way list from scratch.
        statusView.setOnRetryClickListener(this::onRetryClicked);

        payListView = findViewById(R.id.pay_list);

        payConfirmView = findViewById(R.id.pay_confirm);
        closeImageView = findViewById(R.id.close_iv);

        serverPriceOriginView = findViewById(R.id.server_price_origin);

        vipLayout = findViewById(R.id.vip_layout);
        vipBgView = findViewById(R.id.vip_bg);
        vipPriceView = findViewById(R.id.vip_price);

        payConfirmView.setOnClickListener(this);
        // findViewById returns null when the inflated layout lacks that id. These checks let one
        // binding routine serve each layout.
        if (null != closeImageView) {
            closeImageView.setOnClickListener(this);
        }
        touchOutsideView = findViewById(R.id.touch_outside);
        if (null != touchOutsideView) {
            touchOutsideView.setOnClickListener(this);
        }


        // Ingot-only users without enough balance get the recharge label, and the same condition
        // in onClick sends them to recharge.
        if (UserManager
                .getInstance()
                .isIngotPayOnly() && isIngotInsufficient()) {
            payConfirmView.setText(getResources().getString(R.string.pay_not_sufficient_funds_and_top_up_to_pay));
        } else if (payParams.isFromTzqsCoin()) {
            payConfirmView.setVisibility(View.GONE);
            tzqsCoinHelper = new PayUiHelper(parentView);

        } else {
            SVipPriceModel vipPriceModel = payParams.getVipPriceModel();
            // SVIP setup runs only when the price model carries an SVIP bean and the user is not a
            // teacher. Otherwise svipModel stays null and every SVIP branch elsewhere is skipped.
            if (vipPriceModel != null && vipPriceModel.getsVipBean() != null && !UserManager.getInstance().isTeacher()) {
                ConstraintLayout svipClick = findViewById(R.id.cl_svip_info);
                this.svipModel = new SVIPModel();
                svipModel.setOpen(vipPriceModel.getsVipBean().isOpen());
                svipModel.setAmount(vipPriceModel.getsVipBean().getAmount());
                // The checkbox starts out matching the open state. When the service bean exists,
                // it is overridden later by whether the order buys SVIP.
                svipModel.setChecked(vipPriceModel.getsVipBean().isOpen());
                TeacherServerPriceModel teacherServerPriceModel = payParams.getTeacherServerPriceModel();
                if (teacherServerPriceModel != null && teacherServerPriceModel.getsVipBean().getDescBean() != null) {
                    svipModel.setDescText(teacherServerPriceModel.getsVipBean().getDescBean().getText());
                }
                if (vipPriceModel.getsVipServiceBean() != null) {
                    svipModel.setSaveAmount(vipPriceModel.getsVipServiceBean().getSaveAmount());
                    SVipPriceModel.SVipServiceBean.DescBean descBean = vipPriceModel.getsVipServiceBean().getDescBean();
                    if (descBean != null) {
                        if (descBean.getHighlightList() != null && descBean.getHighlightList().size() > 0) {
                            // Only the first highlight entry is kept.
                            svipModel.setHighlight(descBean.getHighlightList().get(0));
                        }
                        svipModel.setTotalPrice(vipPriceModel.getsVipServiceBean().getTotalPrice());
                        svipModel.setServiceDesc(descBean.getText());
                    }
                    svipModel.setCouponAmount(vipPriceModel.getsVipServiceBean().getCouponAmount());
                    svipModel.setTags(vipPriceModel.getsVipBean().getTags());
                    svipModel.setChecked(payParams.isOrderBuySVIP());

                }

                // 已经开启svip
                if (svipModel.isOpen()) {
                    closeImageView.setImageResource(R.drawable.base_topview_close);
                    vipBgView.setBackgroundResource(R.drawable.base_vip_top_bg);
                } else {
                    vipBgView.setBackgroundResource(R.drawable.base_top_bg_16corner_f6f7fc);
                    //已开通svip的不显示 展车内容
                    if (!svipModel.isOpen()) {
                        vipLayout.setVisibility(View.VISIBLE);
                    }
                    SVipUiHelper sVipUiHelper = new SVipUiHelper(parentView, svipModel);
                    // Check changes from the SVIP helper go through this callback, which holds a
                    // reference to the activity.
                    sVipUiHelper.setOnCheckChangeListener(new PayActivityBoolCallback(PayActivity.this));
                    svipClick.setOnClickListener(new OnSingleClickListener() {
                        //需要选择svip  自动选中一次svip数据
                        private Unit selectSvip(final SVipUiHelper helper) {
                            onVipCheckChanged(true);
                            helper.updateCheckState();
                            return null;
                        }

                        @Override
                        protected void onSingleClick(View v) {
                            // The welfare dialog needs the teacher price model, so without one the
                            // card click does nothing.
                            if (null == teacherServerPriceModel) {
                                return;
                            }
                            EventTracker.onEvent("serve_pay_windows_SVIP_card", "服务支付浮窗_SVIP卡片点击");
                            // 弹出SVIP福利弹窗
                            FragmentActivity activity = (FragmentActivity) getActivity();
                            TeacherServerPriceModel model = teacherServerPriceModel;
                            SVipUiHelper helper = sVipUiHelper;
                            // Choosing a welfare in the dialog calls onWelfareSelected with the
                            // same helper, which ticks SVIP.
                            SVIPSuperWelfareDialog.show(activity, model,
                                    new PayActivitySVipCallback(this::onWelfareSelected, helper));
                        }

                        public Unit onWelfareSelected(SVipUiHelper helper) {
                            selectSvip(helper);
                            return null;
                        }
                    });

                }


            }
        }
    }

    @Override
    public void onClick(View view) {
        // Closing and tapping outside both ask for confirmation first, and neither finishes the
        // screen directly.
        if (view == touchOutsideView || view == closeImageView) {
            showCancelPayDialog();
        } else if (view == payConfirmView) {
            // 余额不足时跳转到充值页面
            if (UserManager
                    .getInstance()
                    .isIngotPayOnly() && isIngotInsufficient()) {
                payService.routeRechargeIngotList();
                return;
            }
            // A type 10 order with free chat parameters must have the agreement box ticked. If it
            // is not, the agreement opens and nothing is paid. If it is, the room is created first
            // and prepareOrder runs from its reply.
            if (payParams.getType() == 10 && null != payParams.getFreeChatLimitParams()) {
                boolean isAgreement = ((CheckBox) findViewById(R.id.cb_agreement)).isChecked();
                if (!isAgreement) {
                    AgreementUtils.openAgreement(PayActivity.this, this);
                    return;
                }
                PayTrackUtils.trackChatUnlockPayClick(payParams.getTeacherUid());
                prepareConsultRoom();
                return;
            }
            IMServerCardModel serverCardParams = payParams.getServerCardParams();
            if (serverCardParams != null) {
                PayTrackUtils.trackTeacherOrderPayConfirm(PayActivity.this, serverCardParams.getId());
            }
            // All other orders go straight to order preparation. The server card tracking above
            // only fires when card parameters exist.
            prepareOrder();
        }
    }

    private void onRetryClicked(View view) {
        loadPayWays();
    }

    /**
     * 直接按所选支付方式发起支付
     */
    private void payNow() {
        payWithSelectedWay();
    }

    /**
     * 需要判断支付结果
     */
    private void onPayResult(PayResultInfo payInfo) {
        // Result 3 shows the pre-sales notice. Every other result queries the order status. The
        // two branches never both run.
        if (null == payInfo) {
            return;
        }

        if (payInfo.getResult() == 3) {
            showPreSalesNotify();
        }

        if (payInfo.getResult() != 3) {
            queryPayResult();
        }
    }

    /**
     * 需要进一步调用支付订单提交
     */
    private void onPayParamsReady(String payParams) {
        // The parameter shadows the field, which is why the order id is read through
        // this.payParams.
        if (null == selectedPayWay) {
            return;
        }

        // An empty parameter string stops the flow, with no query and no message.
        if (TextUtils.isEmpty(payParams)) {
            return;
        }

        selectDefaultPayWay();

        String payMark = selectedPayWay.getMark();
        // H5 and wap payments leave the app, so the flag makes onResume query the result when the
        // user returns.
        if ("wechat_h5".equals(payMark) || "alipay_wap".equals(payMark)) {
            returnedFromThirdPay = true;
        }
        payClient.queryPayInfo(TAG, this.payParams.getOrderId(), payMark, payParams);
    }

    /**
     * 支付方式列表加载完成
     */
    private void onPayWaysLoaded(HttpListModel<PayWayModel> payWaysList) {
        // Ingot-only users ignore the server list and get one locally built gold_coin entry.
        if (UserManager.getInstance().isIngotPayOnly()) {
            List<PayWayModel> goldPayList = new ArrayList<>();
            PayWayModel goldPayWayModel = new PayWayModel();
            goldPayWayModel.setId("256");
            goldPayWayModel.setType("app");
            goldPayWayModel.setMark("gold_coin");
            goldPayWayModel.setName(getString(R.string.pay_ingot_coin));
            goldPayWayModel.setDescription(getString(R.string.pay_ingot_coin));
            goldPayWayModel.setIsRecommend("no");
            goldPayWayModel.setIconUrl("");
            goldPayList.add(goldPayWayModel);
            renderPayWays(goldPayList);
        } else {
            // A null or empty response shows the empty state. The retry button then calls
            // loadPayWays again.
            if (null == payWaysList || payWaysList.getList() == null || payWaysList.getList().isEmpty()) {
                statusView.showEmpty();
                return;
            }
            Observable.fromIterable(payWaysList.getList())
                    .filter(new Predicate<PayWayModel>() {
                        @Override
                        public boolean test(PayWayModel payWayModel) throws Exception {
                            // Keeps only known marks. gold_coin is dropped for order types 4, 5
                            // and 6, and wechat_app survives only when the user setting allows it.
                            // For example, [wechat_app, alipay_app, gold_coin] for type 5 with
                            // WeChat app pay off becomes [alipay_app].
                            if (payWayModel == null) {
                                return false;
                            }
                            // 部分订单类型不支持元宝支付
                            boolean noGoldCoinType = payParams.getType() == 4 || payParams.getType() == 5 || payParams.getType() == 6;
                            if (noGoldCoinType && "gold_coin".equals(payWayModel.getMark())) {
                                return false;
                            }
                            if (UserManager.getInstance().isWechatAppPayEnabled()) {
                                return "alipay_app".equals(payWayModel.getMark())
                                        || "wechat_h5".equals(payWayModel.getMark())
                                        || "wechat_app".equals(payWayModel.getMark())
                                        || "gold_coin".equals(payWayModel.getMark());
                            }
                            return "alipay_app".equals(payWayModel.getMark())
                                    || "wechat_h5".equals(payWayModel.getMark())
                                    || "gold_coin".equals(payWayModel.getMark());
                        }
                    })
                    .toList()
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(
                            (Consumer<List<PayWayModel>>) payWayModels -> {
                                renderPayWays(payWayModels);
                            },
                            (Consumer<Throwable>) throwable -> {
                            }
                    );

        }

    }

    /**
     * A failed free-order confirmation becomes a fail result for the current order id.
     */
    private void onSubmitError(Throwable throwable) throws Exception {
        handlePayResult(PayResultInfo.createFail(payParams.getOrderId()));
    }

    /**
     * A non-success response keeps the server message. handlePayResult shows that message only for
     * gold_coin.
     */
    private void onSubmitResult(HttpModel result) throws Exception {
        PayResultInfo payResultInfo;
        if (BaseClient.isSuccess(result)) {
            payResultInfo = PayResultInfo.createSuccess(payParams.getOrderId());
        } else {
            payResultInfo = PayResultInfo.createFail(payParams.getOrderId(), result.getMsg());
        }

        handlePayResult(payResultInfo);
    }

    /**
     * 统一处理支付结果，通用处理逻辑
     */
    private void handlePayResult(PayResultInfo payInfo) {
        // Without a chosen pay way no result is handled, not even a success.
        if (null == selectedPayWay) {
            return;
        }

        // Only result 1 counts as success. Anything else, including null, gives a failure toast.
        if (null != payInfo && payInfo.getResult() == 1) {
            if (null != svipModel && svipModel.isChecked()) {
                EventTracker.onEvent("serve_pay_windows_SVIP_success", "服务支付浮窗_SVIP勾选_支付成功");
            }
            reportPaySource(true);
            onPaySuccess(payInfo);
        } else if ("gold_coin".equals(selectedPayWay.getMark())) {
            // Gold coin failures prefer the server's error text and fall back to the generic
            // message.
            if (payInfo != null && !TextUtils.isEmpty(payInfo.getErrorMsg())) {
                ToastUtils.showText(getActivity(), payInfo.getErrorMsg());
            } else {
                ToastUtils.showRes(getActivity(), R.string.base_pay_fail);
            }
        } else {
            ToastUtils.showRes(getActivity(), R.string.base_pay_fail);
        }
    }

    private void onCancelDialogAction(final ConfirmDialog2 dialog, ConfirmDialog2.ActionModel actionModel) throws Exception {
        // Leave cancels the order and closes the screen. Continue only dismisses the dialog.
        // Teachers get separately named events.
        if (actionModel.isLeftClick()) {
            // 离开
            if (UserManager.getInstance().isTeacher()) {
                EventTracker.onEvent("dashi_cancel_pay_windows_leave", "大师_取消支付弹窗_确认离开");
            } else {
                EventTracker.onEvent("cancel_pay_windows_leave", "取消支付弹窗_确认离开");
            }
            cancelPayAndFinish();
        } else if (actionModel.isRightClick()) {
            // 继续
            if (UserManager.getInstance().isTeacher()) {
                EventTracker.onEvent("dashi_cancel_pay_windows_continue", "大师_取消支付弹窗_继续支付");
            } else {
                EventTracker.onEvent("cancel_pay_windows_continue", "取消支付弹窗_继续支付");
            }
            dialog.dismiss();
        }

    }

    /**
     * 更新支付列表
     */
    private void renderPayWays(List<PayWayModel> payWaysList) {
        // Receives either the filtered server list or the synthesized gold coin list, and builds
        // at most three entries: one Alipay, one WeChat and gold coin last.
        List<PayWayModel> newPayWayList = new ArrayList<>();
        int goldPayIndex = -1;
        if (!UserManager.getInstance().isIngotPayOnly()) {
            boolean hasWechatSdk = false;
            try {
                // The WeChat SDK counts as present only if its API class can be loaded.
                Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
                hasWechatSdk = true;
            } catch (Exception e) {
                // 未集成微信SDK
            }
            boolean wechatAvailable = WechatUtils.isWechatAvailable(getActivity());
            // Removes, from the caller's list itself, the WeChat ways that cannot work: the app
            // way without the SDK or without WeChat available, and the H5 way without WeChat
            // available.
            ListIterator<PayWayModel> iterator = payWaysList.listIterator();
            while (iterator.hasNext()) {
                PayWayModel payWayModel = iterator.next();
                if ("wechat_app".equals(payWayModel.getMark()) && (!hasWechatSdk || !wechatAvailable)) {
                    iterator.remove();
                }
                if ("wechat_h5".equals(payWayModel.getMark()) && !wechatAvailable) {
                    iterator.remove();
                }
            }

            int alipayIndex = -1;
            int alipayWapIndex = -1;

            int wechatPayIndex = -1;
            int wechatWapPayIndex = -1;

            // If a mark appears more than once, its later index overwrites the earlier one, so the
            // last occurrence is used.
            for (int i = 0; i < payWaysList.size(); i++) {
                PayWayModel payWayModel = payWaysList.get(i);
                String mark = payWayModel.getMark();
                if ("wechat_app".equals(mark)) {
                    wechatPayIndex = i;
                } else if ("wechat_h5".equals(mark)) {
                    wechatWapPayIndex = i;
                } else if ("alipay_app".equals(mark)) {
                    alipayIndex = i;
                } else if ("alipay_wap".equals(mark)) {
                    alipayWapIndex = i;
                } else if ("gold_coin".equals(mark)) {
                    goldPayIndex = i;
                }
            }

            // The app variant is preferred over the web variant for each provider. For example,
            // [gold_coin, wechat_h5, wechat_app, alipay_app] with WeChat usable becomes
            // [alipay_app, wechat_app, gold_coin].
            if (alipayIndex >= 0) {
                newPayWayList.add(payWaysList.get(alipayIndex));
            } else if (alipayWapIndex >= 0) {
                newPayWayList.add(payWaysList.get(alipayWapIndex));
            }

            if (wechatPayIndex >= 0) {
                newPayWayList.add(payWaysList.get(wechatPayIndex));
            } else if (wechatWapPayIndex >= 0) {
                newPayWayList.add(payWaysList.get(wechatWapPayIndex));
            }
        } else {
            // 只使用元宝支付
            for (int i = 0; i < payWaysList.size(); i++) {
                if ("gold_coin".equals(payWaysList.get(i).getMark())) {
                    goldPayIndex = i;
                }
            }
        }
        if (goldPayIndex >= 0) {
            newPayWayList.add(payWaysList.get(goldPayIndex));
        }
        payWayItems.clear();
        allPayWays.addAll(payWaysList);
        payWayItems.addAll(newPayWayList);
        listAdapter.notifyDataSetChanged();

        // Binding happens after the list is filled, so the helper and the list show the same
        // order.
        payDialogHelper.bind(payParams);
        statusView.showContent();
        if (payParams.isFromTzqsCoin()) {
            tzqsCoinHelper.showPayWays(newPayWayList, payParams, this);
        }

        // Re-applies the current SVIP check to the price and button once the helper is bound. When
        // SVIP is already open, the SVIP button styling is forced.
        if (svipModel != null) {
            onVipCheckChanged(svipModel.isChecked());
            if (svipModel.isOpen()) {
                updatePayButton(true);
            }
        }
    }

    /**
     * 处理支付成功的结果
     */
    private void onPaySuccess(PayResultInfo payInfo) {
        // Tracking and the ingot balance broadcast run only when a pay way is known. The refresh
        // and success broadcast below always run.
        if (null != selectedPayWay) {
            IMServerCardModel serverCardParams = payParams.getServerCardParams();
            String serverCardId = null;
            if (serverCardParams != null) {
                serverCardId = serverCardParams.getId();
            }
            PayTrackUtils.trackTeacherOrderPaySuccess(getApplicationContext(), serverCardId);
            PayTrackUtils.trackPaySuccess(getActivity(), selectedPayWay.getMark());
            if ("gold_coin".equals(selectedPayWay.getMark())) {
                BroadcastHelper.send("action_update_ingot");
            }
        }
        // 服务卡支付成功需要刷新服务卡页面数据
        if (payParams.getType() == 3) {
            KeyValueStore.setNeedRefresh(true);
            ServerCardDialog.refresh();
        }

        BroadcastHelper.send("action_pay_success");

        // The caller receives RESULT_OK with the result info extra.
        Intent intent = new Intent();
        intent.putExtra("result_params", payInfo);
        setResult(Activity.RESULT_OK, intent);

        finish();

    }

    /**
     * 展示售前预警
     */
    private void showPreSalesNotify() {

        // The notice appears only for teacher home service orders of type 3 that have pre-sales
        // enabled, and it shows the pre-sales image.
        if ("teacher_home_service".equals(payParams.getSource()) && payParams.getType() == 3 && payParams.isHasPreSales()) {
            final String img = payParams.getPreSalesImage();
            BaseAppNotifyView.show(
                    getActivity(),
                    getString(R.string.consultservice_server_not_pay),
                    img,
                    new OnSingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            // Tapping the notice opens the pre-consulting room with the teacher
                            // and, when present, the server card id.
                            AnswerService answerService = (AnswerService) RouterHelper.getService("/answers/main");
                            if (null != answerService) {
                                PayTrackUtils.trackPaymentFailedConsultant(getActivity(), payParams.getTeacherUid());
                                IMServerCardModel serverCardModel = payParams.getServerCardParams();
                                answerService.routerPreConsultingRoomAuto(getLifecycleOwner(),
                                        CancelConsultOrderEnum.PAY_FAIL.getSource(),
                                        payParams.getTeacherUid(), serverCardModel != null ? serverCardModel.getId() : null);
                            }
                        }
                    }
            );
        }
    }

    private void showCancelPayDialog() {
        // Only teachers log the popup event.
        if (UserManager.getInstance().isTeacher()) {
            EventTracker.onEvent("dashi_cancel_pay_windows_popup", "大师_取消支付弹窗_弹出");
        }
        ConfirmDialog2 cancelPayDialog = new ConfirmDialog2(PayActivity.this, this);
        cancelPayDialog.setTitleText(this.getString(R.string.pay_confirm_cancel_pay));
        cancelPayDialog.setLeftText(this.getString(R.string.pay_confirm_leave));
        cancelPayDialog.setRightText(this.getString(R.string.pay_continue_pay));
        // Touching outside does not dismiss the dialog, so the user must choose leave or continue.
        cancelPayDialog.setCancelableOutside(false);
        SpannableString spanString = new SpannableString(this.getString(R.string.pay_confirm_pay_tips));
        // The link opens customer service through the home service and logs a teacher-specific or
        // general event.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (UserManager.getInstance().isTeacher()) {
                    EventTracker.onEvent("dashi_cancel_pay_windows_service", "大师_取消支付弹窗_联系客服");
                } else {
                    EventTracker.onEvent("cancel_pay_windows_service", "取消支付弹窗_联系客服");
                }
                ((HomeService) RouterHelper.getService("/homes/main")).routerKefu(getActivity(), null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.base_color_3686FF));
                ds.setUnderlineText(true);
            }
        };
        // The link covers the four characters that end one before the last character. For a
        // 12-character text, that is indices 7 through 10.
        spanString.setSpan(clickableSpan, spanString.length() - 5, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelPayDialog.setContent(spanString);
        // The action subscription is tied to the activity lifecycle, and each action is routed to
        // onCancelDialogAction together with this dialog.
        cancelPayDialog.actionObservable()
                .as(AutoDisposeUtils.bindLifecycle(PayActivity.this))
                .subscribe(
                        (Consumer<ConfirmDialog2.ActionModel>) actionModel -> onCancelDialogAction(cancelPayDialog, actionModel)
                );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never closes the screen directly. It opens the same cancel dialog as the close
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelPayDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back to this activity after choosing an H5 or wap way also marks a pending result
        // query.
        if (null != selectedPayWay) {
            String payMark = selectedPayWay.getMark();
            if ("wechat_h5".equals(payMark) || "alipay_wap".equals(payMark)) {
                returnedFromThirdPay = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (returnedFromThirdPay) {
            // The flag is cleared before querying, so each return triggers exactly one status
            // check.
            returnedFromThirdPay = false;
            queryPayResult();
        }
        // The list is refreshed on resume once it has items, so each row is redrawn.
        if (null != listAdapter && payWayItems.size() > 0) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param svipStatus false关闭svip true开启svip
     */
    public Unit onSvipStatusChanged(Boolean svipStatus) {
        // Returns Unit so it can serve as a Kotlin function callback.
        handleSvipChecked(svipStatus);
        return null;
    }

    private Unit handleSvipChecked(Boolean svipStatus) {
        if (svipStatus) {
            EventTracker.onEvent("serve_pay_windows_SVIP_check", "服务支付浮窗_SVIP勾选");
        } else {
            EventTracker.onEvent("serve_pay_windows_SVIP_uncheck", "服务支付浮窗_SVIP取消勾选");
        }
        // Writes the new state into svipModel before recomputing the price, then refreshes the
        // list because the recharge hint reads the final price. It relies on svipModel having been
        // built in onBindView.
        svipModel.setChecked(svipStatus);
        //切换金额
        onVipCheckChanged(svipStatus);
        listAdapter.notifyDataSetChanged();
        return null;
    }

}
