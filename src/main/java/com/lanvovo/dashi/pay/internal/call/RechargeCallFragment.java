/*
 * Screen for buying call time: it loads pay ways through PayClient and filters them, then fetches
 * the minute packages for the target user and preselects the first. Choosing a pay way creates a
 * recharge order, and PayStarter hands that order to startPay, which asks PayClient to confirm
 * payment. Results come back through PayClient callbacks or, for H5 and wap ways, from an order
 * check in onResume. selectedMinute, selectedPayWay and payParams carry state between these steps;
 * success closes the host with RESULT_OK, while tapping the dim area closes it with
 * RESULT_CANCELED.
 */
package com.lanvovo.dashi.pay.internal.call;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.pay.PayTrackUtils;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.PayApi;
import com.lanvovo.dashi.pay.internal.PayClient;
import com.lanvovo.dashi.pay.internal.PayWayModel;
import com.lanvovo.dashi.pay.internal.call.viewbinder.PayWayViewBinder;
import com.lanvovo.dashi.pay.internal.call.viewbinder.RechargeViewBinder;
import com.lanvovo.dashi.service.ServiceHub.WechatHelper;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpTransformer;
import com.talvavan.lingjidashi.base.lib.http.rx.SimpleHttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;
import oms.mmc.view.SafeClickListener;

public class RechargeCallFragment extends BaseLingJiFragment {
    /**
     * The class name, passed as the page tag to the PayClient and PayApi calls.
     */
    private String pageTag = this.getClass().getName();
    /**
     * Backing list of minuteAdapter; setMinuteOptions refills this same instance, so the adapter
     * sees the new packages.
     */
    private List<VocFixListModel.ListModel> minuteOptions;
    /**
     * Replaced by a new list in loadPayWays and handed to payWayAdapter again, so the adapter does
     * not keep this first instance.
     */
    private List<PayWayModel> payWays;
    /**
     * Target user id taken from the arguments and sent when fetching the minute packages.
     */
    private String toUid;

    private PayClient payClient;

    private RecyclerView payWayRecycler;
    private RecyclerView kindRecycler;
    private RAdapter payWayAdapter;
    private RAdapter minuteAdapter;

    private TextView needPayView;

    private View dimView;
    /**
     * 最后一次点击的支付方式
     */
    private PayWayModel selectedPayWay;
    /**
     * 最后一次点击的时间开聊选项
     */
    private VocFixListModel.ListModel selectedMinute;

    /**
     * Set to startPay in initPayClient; requestPayOrder calls it once the server has created the
     * order.
     */
    private PayStarter payStarter;

    // 调起支付时使用的参数，返回页面后用于查询订单结果
    private PayParams payParams;
    // 是否等待支付结果返回
    private boolean awaitingPayReturn;

    public static RechargeCallFragment newInstance(Bundle bundle) {
        RechargeCallFragment fragment = new RechargeCallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_call_recharge;
    }

    @Override
    public void initData() {
        // The key must match the extra in the intent whose extras RechargeCallActivity forwards as
        // this fragment's arguments.
        toUid = getArguments().getString("extra_im_call_to_uid");
    }

    @Override
    public void onBindView(View rootView) {

        kindRecycler = rootView.findViewById(R.id.call_recharge_kind);
        payWayRecycler = rootView.findViewById(R.id.call_pay_way);

        needPayView = rootView.findViewById(R.id.call_need_pay);

        dimView = rootView.findViewById(R.id.v_dim);
        // Tapping the dimmed backdrop closes the screen and reports RESULT_CANCELED to the caller.
        dimView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().setResult(Activity.RESULT_CANCELED);
                }
                finishActivity();
            }
        });
        minuteOptions = new ArrayList<>();
        minuteAdapter = new RAdapter(minuteOptions);
        minuteAdapter.register(VocFixListModel.ListModel.class, new RechargeViewBinder(this::selectMinute));

        kindRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
        kindRecycler.setAdapter(minuteAdapter);


        payWays = new ArrayList<>();
        payWayAdapter = new RAdapter(payWays);
        payWayAdapter.register(PayWayModel.class, new PayWayViewBinder(this::onPayWaySelected));

        payWayRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        payWayRecycler.setAdapter(payWayAdapter);


        // Runs after both adapters exist, because the pay way callback fills payWayAdapter and
        // then loads the minute packages.
        initPayClient(getLifecycleOwner());
    }

    /**
     * 初始化支付
     */
    private void initPayClient(LifecycleOwner lifecycleOwner) {
        payClient = new PayClient(lifecycleOwner);
        payClient.setPayWayListCallback(this::loadPayWays);
        payClient.setPayResultCallback(this::onPayResult);
        payClient.setPayErrorCallback(new PayClient.PayErrorCallback() {
            @Override
            public void onError(String errMsg) {
                // After a payment error, the server is asked for the order's status using the
                // stored order id and the chosen way's mark, with the error message passed along;
                // this reads the payParams and selectedPayWay set by startPay.
                payClient.queryPayInfo(pageTag, payParams.getOrderId(), selectedPayWay.getMark(), errMsg);
            }
        });
        payClient.setPayInfoCallback(this::onPayResultReceived);
        payStarter = this::startPay;

        // Starts the loading chain: the pay way list arrives in loadPayWays, which then requests
        // the minute packages.
        payClient.getPayWayList(pageTag);
    }


    private void onPayResult(PayResultInfo resultInfo) {
        handlePayResult(resultInfo);
    }

    private void onPayResultReceived(PayResultInfo resultInfo) {
        handlePayResult(resultInfo);
    }

    /**
     * A result of 1 counts as success and closes the screen; any other value shows the failure
     * toast and leaves the screen open so another way can be tried. Clearing payParams afterwards
     * also stops onResume from checking the same order again.
     */
    private void handlePayResult(PayResultInfo result) {
        if (result.getResult() == 1) {
            ToastUtils.showToast(getHostActivity(), R.string.base_pay_success);
            PayTrackUtils.trackCallingRechargeSuccess();
            if (getHostActivity() != null) {
                getHostActivity().setResult(Activity.RESULT_OK);
            }
            finishActivity();
        } else {
            ToastUtils.showToast(getHostActivity(), R.string.base_pay_fail);
        }
        selectedPayWay = null;
        payParams = null;
    }

    private void onPayWaySelected(PayWayModel payWayModel) {
        // Pay way taps are ignored until a package is selected; setMinuteOptions preselects the
        // first one, so this only applies before the packages arrive.
        if (selectedMinute == null) {
            return;
        }
        selectedPayWay = payWayModel;

        // 发射支付点击事件
        if ("wechat_app".equals(payWayModel.getMark())
                || "wechat_h5".equals(selectedPayWay.getMark())) {
            PayTrackUtils.trackNoBalanceWechatRechargeClick();
        } else if ("alipay_app".equals(selectedPayWay.getMark())
                || "alipay_wap".equals(selectedPayWay.getMark())) {
            PayTrackUtils.trackNoBalanceAlipayRechargeClick();
        }

        String callTypeId = selectedMinute.getId();
        // Passes this fragment as the lifecycle owner, so the order request is disposed together
        // with it.
        requestPayOrder(getClass().getName(), callTypeId, this);
    }

    /**
     * 选择分钟选项
     *
     * @param model 分钟
     */
    private void selectMinute(VocFixListModel.ListModel model) {
        // Only the 10, 30 and 60 minute packages have click events; other values skip tracking but
        // are still selected.
        switch (model.getMinute()) {
            case "10":
                PayTrackUtils.trackNoBalance10MinRechargeClick();
                break;
            case "30":
                PayTrackUtils.trackNoBalance30MinRechargeClick();
                break;
            case "60":
                PayTrackUtils.trackNoBalance60MinRechargeClick();
                break;
            default:
                break;
        }

        // Keeps a single package marked as selected by clearing the flag on the previous one
        // first.
        if (selectedMinute != null) {
            selectedMinute.setSelect(false);
        }
        selectedMinute = model;
        model.setSelect(true);

        // Shows the chosen package's price in the need-to-pay text view.
        ServerCardBinder.setGoldPrice(getContext(), model.getPrice(), needPayView);
        // A full refresh redraws both the old and the new selection state.
        minuteAdapter.notifyDataSetChanged();
    }

    public void setMinuteOptions(List<VocFixListModel.ListModel> minuteOptions) {
        this.minuteOptions.clear();
        // Needs a non-empty list; loadPayWays closes the screen on an empty one before this is
        // reached. The following selectMinute call clears and re-sets the flag on this same model,
        // so it ends up selected, and it also records tracking and shows the price.
        VocFixListModel.ListModel model = minuteOptions.get(0);
        model.setSelect(true);
        selectedMinute = model;
        this.minuteOptions.addAll(minuteOptions);
        selectMinute(selectedMinute);
    }

    /**
     * 发起支付
     *
     * @param callTypeId     通话套餐 ID
     */
    public void requestPayOrder(String pageTag, String callTypeId, LifecycleOwner lifecycleOwner) {
        PayApi.submitRecharge(getHostActivity(), pageTag, callTypeId)
                .compose(new HttpTransformer<>())
                .subscribeOn(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(lifecycleOwner))
                .subscribe(new SimpleHttpObserver<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void onNext(HttpModel<PayConsultRoomServerModel> model) {
                        PayConsultRoomServerModel data = model.getData();
                        if (data == null) {
                            ToastUtils.showToast(getContext(), R.string.oms_mmc_network_error);
                            return;
                        }
                        // The third-party order id from the response becomes the order id inside
                        // PayParams.
                        PayParams params = PayParams.genPayParams(data.getThirdOrderId(), 5);
                        // Reads selectedPayWay when the response arrives, so a tap on another way
                        // before then changes which way gets confirmed.
                        payStarter.start(params, selectedPayWay);
                    }
                });
    }

    /**
     * 过滤支付方式，并按微信、支付宝的顺序排列
     *
     * @param payWayList 默认的支付方式列表
     * @return 过滤后的支付方式
     */
    private List<PayWayModel> filterPayWays(List<PayWayModel> payWayList) {
        // 核查是否打包微信的移动端SDK
        boolean includeWxSdk = false;
        boolean wxInstalled;
        try {
            // Looks up the WeChat SDK entry class by reflection; if the class is absent, the
            // exception is caught and includeWxSdk stays false.
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
            includeWxSdk = true;
        } catch (Exception e) {
            // 未接入微信支付SDK，则微信支付方式不可用
        }

        wxInstalled = WechatHelper.isWechatAvailable(getHostActivity());

        // Removes entries from the passed list itself; removing through the iterator avoids a
        // ConcurrentModificationException during the loop.
        ListIterator<PayWayModel> iterator = payWayList.listIterator();
        while (iterator.hasNext()) {
            PayWayModel wayModel = iterator.next();
            // 未接入微信SDK或微信不可用，则移除微信APP支付方式
            if ("wechat_app".equals(wayModel.getMark())) {
                // wechat_app needs both the bundled SDK and an available WeChat app, whereas
                // wechat_h5 only needs the app.
                if (!includeWxSdk || !wxInstalled) {
                    iterator.remove();
                }
            }
            // 微信不可用，则移除H5微信支付方式
            if ("wechat_h5".equals(wayModel.getMark())) {
                if (!wxInstalled) {
                    iterator.remove();
                }
            }
        }

        List<PayWayModel> orderedPayWays = new ArrayList<>();
        int wechatIndex = -1;
        int wechatH5Index = -1;
        int aliPayIndex = -1;
        int aliPayH5Index = -1;
        int index = 0;
        // When a mark appears more than once, the last index wins.
        for (; index < payWayList.size(); index++) {
            PayWayModel wayModel = payWayList.get(index);
            if ("wechat_app".equals(wayModel.getMark())) {
                wechatIndex = index;
            } else if ("wechat_h5".equals(wayModel.getMark())) {
                wechatH5Index = index;
            } else if ("alipay_app".equals(wayModel.getMark())) {
                aliPayIndex = index;
            } else if ("alipay_wap".equals(wayModel.getMark())) {
                aliPayH5Index = index;
            }
        }


        // 添加微信相关支付方式, 优先级 微信-微信H5支付
        if (wechatIndex >= 0) {
            orderedPayWays.add(payWayList.get(wechatIndex));
        } else if (wechatH5Index >= 0) {
            orderedPayWays.add(payWayList.get(wechatH5Index));
        }

        // 添加支付宝相关的支付方式
        if (aliPayIndex >= 0) {
            orderedPayWays.add(payWayList.get(aliPayIndex));
        } else if (aliPayH5Index >= 0) {
            orderedPayWays.add(payWayList.get(aliPayH5Index));
        }
        return orderedPayWays;
    }

    /**
     * 加载支付方式
     *
     * @param payWayHttpModel 支付方式业务对象
     */
    private void loadPayWays(HttpListModel<PayWayModel> payWayHttpModel) {
        // A null model means the pay way request gave nothing usable, so the screen shows a
        // network error and closes.
        if (payWayHttpModel != null) {
            List<PayWayModel> packagePayWays = filterPayWays(payWayHttpModel.getList());
            payWays = packagePayWays;
            payWayAdapter.setItems(payWays);
            payWayAdapter.notifyDataSetChanged();

            // Packages are requested only after the pay ways are shown, so both lists are filled
            // before a purchase can start.
            PayApi.getVocFixList(getHostActivity(), pageTag, toUid)
                    .compose(new HttpTransformer<>())
                    .subscribeOn(SchedulerUtils.io())
                    .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                    .subscribe(new HttpObserver<HttpModel<VocFixListModel>>(getHostActivity(), getLifecycleOwner()) {
                        @Override
                        public void onNext(HttpModel<VocFixListModel> model) {
                            super.onNext(model);
                            VocFixListModel list = model.getData();
                            // With no packages there is nothing to buy, so the screen closes.
                            if (list == null || ListStringUtils.isListEmpty(list.getList())) {
                                ToastUtils.showToast(getHostActivity(), R.string.pay_call_tea_no_payways);
                                finishActivity();
                                return;
                            }
                            List<VocFixListModel.ListModel> fixList = list.getList();

                            setMinuteOptions(fixList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(RechargeCallFragment.this.getContext(), R.string.oms_mmc_network_error);
                            finishActivity();
                        }
                    });
        } else {
            ToastUtils.showToast(getContext(), R.string.oms_mmc_network_error);
            finishActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // payParams is set only by startPay and cleared by handlePayResult, so this check runs
        // only while an order is pending.
        if (payParams == null) {
            return;
        }
        // Only H5 and wap ways set this flag, in startPay; resetting it before the query keeps
        // later resumes from checking the same order again.
        if (awaitingPayReturn) {
            awaitingPayReturn = false;
            // 返回页面后查询支付结果
            payClient.checkPayOrder(pageTag, payParams.getOrderId());
        }
    }

    /**
     * 开始支付
     *
     * @param payParams   调起支付中使用的参数
     * @param selectedWay 需要使用的支付方式
     */
    private void startPay(PayParams payParams, PayWayModel selectedWay) {
        // With a null way the selection is cleared, the flag is left unchanged and nothing is
        // confirmed.
        selectedPayWay = selectedWay;
        if (selectedPayWay != null) {
            if ("wechat_h5".equals(selectedPayWay.getMark())
                    || "alipay_wap".equals(selectedPayWay.getMark())) {
                awaitingPayReturn = true;
            }
        }
        if (selectedWay == null) {
            return;
        }
        this.payParams = payParams;
        // Confirmation sends the way's id, while tracking and error queries use its mark.
        payClient.confirmPayment(pageTag, payParams.getOrderId(), selectedWay.getId());
    }


    /**
     * 选完支付方式，拿到订单的信息后，会调起支付的实际方法
     */
    public interface PayStarter {
        /**
         * 开始支付流程
         *
         * @param orderInfo 调起支付所需要的信息，包含订单 ID
         */
        void start(PayParams orderInfo, PayWayModel payWayModel);
    }
}
