/*
 * Shows a payment sheet for one order, described by the PayParams extra, and drives payment
 * through PayClient. The layout, and later the header it fills, is picked from what the params
 * carry: a service card, a room id, a reward coin, or none of these. Once the way list loads,
 * confirming either starts a gold-coin payment or asks for a pay status. PayClient answers through
 * the callbacks wired in initData, which may lead to URL submission, an order check and finally
 * onPayResult. Closing through the close views, back, the countdown or success sets RESULT_OK with
 * a result_params extra.
 */
package com.lanvovo.dashi.pay.gm.internal;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.pay.gm.PayStatHelper;
import com.lanvovo.dashi.pay.gm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.BaseLib;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;
import com.talvavan.lingjidashi.base.lib.utils.PriceUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;
import com.talvavan.lingjidashi.base.lib.view.ServerItemProgressView;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

import mmc.image.ImageLoader;

/**
 * Reached through the router path below; the class is both the screen and the click listener for
 * its close and confirm views.
 */
@Route(path = "/pay_gm/pay_info_window")
public class PayActivity extends BaseLingJiActivity implements View.OnClickListener {

    private RecyclerView payListView;
    private TextView payConfirmView;
    private ImageView payCloseView;
    private View touchOutsideView;
    private View touchCloseView;
    private RAdapter adapter;
    private StatusView statusView;
    private PayClient payClient;

    private TextView rechargeCoinView;
    private TextView rechargePriceView;

    /**
     * Set from the intent in getLayoutId; carries the order id and the context that picks the
     * layout.
     */
    private PayParams payParams;

    /**
     * Backing list of the adapter; it is only filled with PayWayModel items.
     */
    private Items payWayItems = new Items();
    /**
     * Position used when no way was tapped; 0 picks the first listed way.
     */
    private int selectedIndex = 0;

    /*H5 或 WAP 支付返回页面后需要查询订单*/
    private boolean waitingForPayResult = false;

    /**
     * Null until a way is tapped or a payment starts through ensureSelectedPayWay.
     */
    private PayWayModel selectedPayWay;

    /**
     * Passed as the tag on every PayClient request.
     */
    private static final String TAG = "PayActivity";
    /**
     * Kept so its highlighted row can be updated on selection.
     */
    private PayWayAdapter payWayBinder;


    @Override
    public int getLayoutId() {
        // payParams is read here because the has* checks below need it to choose the layout; this
        // is the only place the field is assigned, so every other method that reads it depends on
        // this having run.
        payParams = (PayParams) getIntent().getSerializableExtra("pay_params");
        // The order of checks matters: a service card wins over a room id, which wins over a
        // reward coin; for example card plus lid gives the room content layout, while a lid alone
        // gives the ingot layout.
        if (hasServerCard()) {
            if (hasRoomLid()) {
                return R.layout.pay_list_with_content_room;
            }
            return R.layout.pay_list_with_content;
        } else if (hasRoomLid()) {
            return R.layout.pay_list_with_ingot;
        } else if (hasRewardCoin()) {
            return R.layout.pay_list_with_gif;
        }
        return R.layout.pay_list;
    }

    @Override
    public void initData() {
        // Each callback routes one kind of PayClient answer back into this screen; they are set
        // once and reused for every request.
        payClient = new PayClient(this);
        payClient.setPayWayListCallback(this::onPayWayListLoaded);
        payClient.setStringCallback(this::onPayUrl);
        payClient.setPayCallback(this::onPayStatus);
        payClient.setPayResultCallback(this::onPayResult);
    }

    @Override
    public void onBackClick() {
        // The failure result is set first, since the base handling may close the screen.
        finishWithFail();
        super.onBackClick();
    }

    @Override
    public void onBindView(View view) {
        statusView = findViewById(R.id.status);
        statusView.setOnRetryClickListener(v -> reload());
        payListView = findViewById(R.id.pay_list);
        payConfirmView = findViewById(R.id.pay_confirm);
        payConfirmView.setOnClickListener(this);
        rechargePriceView = findViewById(R.id.recharge_price);
        rechargeCoinView = findViewById(R.id.recharge_coin);
        touchOutsideView = findViewById(R.id.touch_outside);

        touchCloseView = findViewById(R.id.touch_close);

        payCloseView = findViewById(R.id.pay_close);

        // These three views exist only in some layouts, hence the null checks; the status and
        // confirm views are used without a check, so every layout must contain them.
        if (touchOutsideView != null) {
            touchOutsideView.setOnClickListener(this);
        }
        if(payCloseView != null){
            payCloseView.setOnClickListener(this);
        }
        if(touchCloseView != null){
            touchCloseView.setOnClickListener(this);
        }
    }

    private boolean hasRoomLid() {
        // A null or empty lid counts as no room.
        return !TextUtils.isEmpty(payParams.getLid());
    }

    private boolean hasRewardCoin() {
        return payParams.getRewardCoinModel() != null;
    }

    private boolean hasServerCard() {
        // A card with a null or empty name counts as no card.
        return payParams != null && payParams.getServerCardModel() != null && !TextUtils.isEmpty(payParams.getServerCardModel().getName());
    }

    @Override
    public void onClick(View v) {
        // Any close control, or a tap outside the sheet, ends with a failure result; only the
        // confirm view starts payment.
        if (v == payCloseView || v == touchCloseView) {
            finishWithFail();
        } else if (v == touchOutsideView) {
            finishWithFail();
        }

        if (v == payConfirmView) {
            submitPay();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only H5 and WAP ways arm the flag, so returning from any other way does not trigger an
        // order check here; onResume, which follows onRestart, consumes it.
        if (selectedPayWay != null && ("wechat_h5".equals(selectedPayWay.getMark()) || "alipay_wap".equals(selectedPayWay.getMark()))) {
            waitingForPayResult = true;
        }
        // adapter stays null until initPayList runs, so the refresh is guarded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before querying so one return to the foreground causes at most one order check.
        if (waitingForPayResult) {
            waitingForPayResult = false;
            queryOrder();
        }
    }

    /**
     * 确认支付，按所选支付方式发起请求
     */
    private void submitPay() {

        // If the user never tapped a way, the item at selectedIndex (0 by default) is used;
        // payWayItems must hold an item at that index by then.
        ensureSelectedPayWay();

        String mark = selectedPayWay.getMark();

        PayStatHelper.logConfirmPay(getActivity(), mark);

        // Gold coin pays directly through createGmPay; every other way first asks for a pay
        // status, passing the way id along with the order id.
        if ("gold_coin".equals(mark)) {
            payClient.createGmPay(TAG, payParams.getOrderId());
        } else {
            payClient.queryPayStatus(TAG, payParams.getOrderId(), selectedPayWay.getId());
        }
    }

    private void ensureSelectedPayWay() {
        if (selectedPayWay == null) {
            // The cast holds because showPayWays only puts PayWayModel items in this list.
            selectedPayWay = (PayWayModel) payWayItems.get(selectedIndex);
        }
    }

    private void queryOrder() {
        // Re-checks the order by its id alone, whatever way was used.
        payClient.verifyPayment(TAG, payParams.getOrderId());
    }

    private void reportPayEvent(boolean paySuccess) {

        // Logs the selected mark with the order's source, tuid, service id and lid.
        PayStatHelper.sendPayOrder(selectedPayWay.getMark(), payParams.getOrderId(), payParams.getSource(), payParams.getTuid(), payParams.getServiceId(), payParams.getLid());
    }

    private void onPayUrl(String url) {
        // A null or empty URL is dropped without feedback.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ensureSelectedPayWay();

        String mark = selectedPayWay.getMark();
        // The flag is armed before submitting so that coming back to this screen after an H5 or
        // WAP page triggers queryOrder in onResume.
        if ("wechat_h5".equals(mark) || "alipay_wap".equals(mark)) {
            waitingForPayResult = true;
        }
        payClient.submitPayOrder(TAG, payParams.getOrderId(), mark, url);
    }

    private void onPayStatus(PayResultInfo resultInfo) {
        if (resultInfo == null) {
            return;
        }
        // Any result other than 3 leads to an order check; a result of 3, like null, ends here
        // with no toast and no close.
        if (resultInfo.getResult() != 3) {
            queryOrder();
        }
    }

    private void onPayResult(PayResultInfo resultInfo) {
        // Only a result of 1 counts as success; null and every other value fall to the failure
        // toasts and the sheet stays open.
        if (resultInfo != null && resultInfo.getResult() == 1) {
            reportPayEvent(true);
            onPaySuccess(resultInfo);
        } else {
            // selectedPayWay is set by this point because submitPay and onPayUrl call
            // ensureSelectedPayWay and the resume check requires it non-null; for gold coin the
            // server's message is preferred, falling back to the generic text when null or empty.
            if (selectedPayWay.getMark().equals("gold_coin")) {
                if (resultInfo != null && !TextUtils.isEmpty(resultInfo.getErrorMsg())) {
                    ToastUtils.show(getActivity(), resultInfo.getErrorMsg());
                } else {
                    ToastUtils.show(getActivity(), R.string.base_pay_fail);
                }
            } else {
                ToastUtils.show(getActivity(), R.string.base_pay_fail);
            }
        }
    }


    private void onPaySuccess(PayResultInfo resultInfo) {
        // The gold-coin case also broadcasts an ingot update, since that balance changed.
        if (selectedPayWay != null) {
            PayStatHelper.logPaySuccess(getActivity(), selectedPayWay.getMark());
            if (selectedPayWay.getMark().equals("gold_coin")) {
                BroadcastHelper.sendBroadcast("action_update_ingot");
            }
        }
        // The pay-success broadcast goes out for every way, then the received info is returned to
        // the caller.
        BroadcastHelper.sendBroadcast("action_pay_success");
        Intent intent = new Intent();
        intent.putExtra("result_params", resultInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void finishWithFail() {
        Intent intent = new Intent();
        intent.putExtra("result_params", PayResultInfo.createFail(payParams.getOrderId()));
        // RESULT_OK is used for failures too; callers tell the outcome apart by the PayResultInfo
        // in result_params.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onPayWaySelected(int position, PayWayModel payWayModel) {

        // Both the model and its position are kept so ensureSelectedPayWay and the binder
        // highlight agree.
        selectedPayWay = payWayModel;
        selectedIndex = position;
        payWayBinder.setSelectedPosition(position);
        // WeChat app and H5 share one stat event, as do Alipay app and WAP; any other mark except
        // gold coin is not logged.
        if ("wechat_app".equals(selectedPayWay.getMark()) ||
                "wechat_h5".equals(selectedPayWay.getMark())) {
            PayStatHelper.logWechatItem(getActivity());
        } else if ("alipay_app".equals(selectedPayWay.getMark()) ||
                "alipay_wap".equals(selectedPayWay.getMark())) {
            PayStatHelper.logAlipayItem(getActivity());
        } else if ("gold_coin".equals(selectedPayWay.getMark())) {
            PayStatHelper.logGoldCoinItem(getActivity());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPayWaySelectedCallback() {
        // Builds the list and starts the first load; until this runs, adapter and payWayBinder are
        // null.
        initPayList();
    }

    private void onPayWayListLoaded(HttpListModel<PayWayModel> payWayModelHttpListModel) {
        // The received list is not read: a single gold-coin way with id 256 is built locally and
        // handed to showPayWays, so the sheet offers exactly that way.
        List<PayWayModel> payWayModelList = new ArrayList<>();
        PayWayModel payWayModel = new PayWayModel();
        payWayModel.setId("256");
        payWayModel.setType("app");
        payWayModel.setMark("gold_coin");
        payWayModel.setName("元宝支付");
        payWayModel.setDescription("元宝支付");
        payWayModel.setIsRecommend("no");
        payWayModel.setIconUrl("");
        payWayModelList.add(payWayModel);
        showPayWays(payWayModelList);
    }

    private void showPayWays(List<PayWayModel> payWayModels) {
        List<PayWayModel> list = new ArrayList<>();
        int index = -1;
        // Keeps only one gold-coin entry, the last if several match; every other way is dropped,
        // and input without gold coin yields an empty list.
        for (int i = 0; i < payWayModels.size(); i++) {
            if ("gold_coin".equals(payWayModels.get(i).getMark())) {
                index = i;
            }
        }
        if (index >= 0) {
            list.add(payWayModels.get(index));
        }
        statusView.showContent();
        // Filled in place because the adapter was given this same Items instance in initPayList.
        payWayItems.clear();
        payWayItems.addAll(list);
        adapter.notifyDataSetChanged();

        // Posted to the view's queue; each branch repeats getLayoutId's choice so the ids it looks
        // up exist in the inflated layout.
        statusView.post(() -> {
            if (hasServerCard()) {
                if (hasRoomLid()) {
                    bindServerCard();
                } else {
                    // Without a room id, only title, intro and final price are shown, and no
                    // countdown starts.
                    IMServerCardModel serverModel = payParams.getServerCardModel();
                    ((TextView) findViewById(R.id.service_title)).setText(serverModel.getName());
                    ((TextView) findViewById(R.id.service_content)).setText(serverModel.getIntro());
                    ServerCardBinder.setGoldText(getActivity(), " {gold}", serverModel.getFinalPrice(), findViewById(R.id.service_count));
                }
            } else if (hasRoomLid()) {
                // Room and reward-coin headers both show the current balance from PriceFormatter
                // beside the price to pay.
                rechargePriceView.setText(getString(R.string.base_money_text, PriceFormatter.getInstance().getBalance(), payParams.getRoomRechargeIngotPrice()));
                rechargeCoinView.setText(payParams.getRoomRechargeIngotDisplayValue());
            } else if (hasRewardCoin()) {
                ImageView rewardGiftIcon = findViewById(R.id.reward_gift_icon);
                TextView rewardGiftName = findViewById(R.id.reward_gift_name);
                IMUserRewardCoinModel rewardCoinModel = payParams.getRewardCoinModel();
                ImageLoader.getInstance().display(getActivity(), rewardCoinModel.getIcon(), rewardGiftIcon, -1);
                rewardGiftName.setText(rewardCoinModel.getDescription());
                rechargeCoinView.setText(getString(R.string.base_coin_text, rewardCoinModel.getCoin()));
                rechargePriceView.setText(getString(R.string.base_money_text, PriceFormatter.getInstance().getBalance(), rewardCoinModel.getPrice()));
            }
        });
    }

    private void bindServerCard() {
        TextView serverTitle = findViewById(R.id.server_title);
        TextView serverText = findViewById(R.id.server_text);
        TextView payDiscount = findViewById(R.id.pay_discount);
        TextView serverPrize = findViewById(R.id.server_prize);
        TagFlowLayout tagLayout = findViewById(R.id.tag_layout);
        TextView serverPriceOrigin = findViewById(R.id.server_price_origin);
        TextView serverPrice = findViewById(R.id.server_price);
        ServerItemProgressView serverProgressView = findViewById(R.id.server_progress_view);
        TextView serverBuyCout = findViewById(R.id.server_buy_cout);
        TextView serverExtra = findViewById(R.id.server_extra);

        IMServerCardModel serverCardModel = payParams.getServerCardModel();

        serverTitle.setText(serverCardModel.getName());
        String intro = serverCardModel.getIntro();
        // Only a non-empty intro is trimmed; null or empty is shown as given.
        serverText.setText(TextUtils.isEmpty(intro) ? intro : intro.trim());

        ServerCardBinder.bindTags(getActivity(), tagLayout, serverCardModel);

        // With a discount, the formatted amount fills the pay_discount string; otherwise a fixed
        // text is shown.
        if (serverCardModel.isDiscount()) {
            payDiscount.setText(getString(R.string.pay_discount, PriceUtil.formatPrice(serverCardModel.getDiscount())));
        } else {
            payDiscount.setText(getString(R.string.pay_discount2));
        }

        ServerCardBinder.bindPrize(getActivity(), serverCardModel, serverPrize);
        ServerCardBinder.bindPrice(getActivity(), serverCardModel, serverPrice, serverPriceOrigin);
        ServerCardBinder.bindProgress(getActivity(), serverCardModel, serverProgressView, serverBuyCout, serverExtra);
        // Only the service card with a room layout runs the countdown, so only that layout needs
        // pay_left_time.
        startCountdown();
    }

    private void startCountdown() {
        TextView countDownTextView = findViewById(R.id.pay_left_time);
        // The limit is 5 × 60 × 1000 = 300000 ms; results are handled on the main thread so the
        // TextView can be updated, and the subscription is tied to this activity's lifecycle.
        RxViews.countdown(0, 1, 5 * 60 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerUtils.main())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(countDown -> {
                    // Reaching zero closes the sheet with a failure result, the same as tapping
                    // close.
                    if (countDown <= 0) {
                        finishWithFail();
                    } else {
                        String time = TimeUtil.formatTime("mm:ss.S", countDown);
                        countDownTextView.setText(time);
                    }
                }, e -> {
                    // On an error the label falls back to the full five minutes and the sheet is
                    // not closed.
                    countDownTextView.setText("5:00.0");
                });
    }

    /**
     * Also used as the status view's retry action.
     */
    private void reload() {
        // The loading state stays until showPayWays calls showContent.
        statusView.showLoading();
        ToastUtils.showMessage(this, R.string.pay_go_to_pay);
        payClient.fetchPayWayList(TAG);
    }

    private void initPayList() {
        adapter = new RAdapter();
        // A fresh adapter and binder are created on each call.
        payWayBinder = new PayWayAdapter(this.getActivity(), new PayWayAdapter.PayWayListener() {
            // Inside a room the recharge is requested by broadcast; otherwise the ingot recharge
            // page is opened by route.
            @Override
            public void onRechargeClick() {
                // 跳转充値页面
                if (hasRoomLid()) {
                    BroadcastHelper.sendBroadcast("action_room_charge");
                } else {
                    BaseLib.navigate(RouterHelper.getInstance().build("/pay/ingot_recharge"));
                }
            }

            @Override
            public void onPayWaySelected(int position, PayWayModel model) {
                PayActivity.this.onPayWaySelected(position, model);
            }

            @Override
            public String getBalance() {
                // The balance shown by the binder is the ingot value carried in payParams, not a
                // fresh value from the server.
                return payParams.getIngot();
            }
        });
        adapter.register(PayWayModel.class, payWayBinder);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        payListView.setLayoutManager(layoutManager);
        payListView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.base_list_small_divider_shape));
        // setItems shares payWayItems, so later in-place changes only need notifyDataSetChanged.
        adapter.setItems(payWayItems);
        payListView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so showPayWays can refresh it.
        reload();
    }

}
