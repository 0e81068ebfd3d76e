/*
 * Builds the pay panel inside a given root view. It shows ingot items in a grid and the WeChat and
 * Alipay buttons, and places a recharge order when a button is tapped. The constructor finds the
 * views, sets up the list adapter and attaches the button handlers. `showPayWays` must be called
 * before any tap, because it supplies the pay way list, pay params and activity those handlers
 * rely on. It then loads the teacher's ingots. A successful order writes the returned third-party
 * order id into the shared pay params and hands control to the activity's confirm step.
 */
package com.lanvovo.dashi.pay.internal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.viewbinder.MinuteIngotViewBinder;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultMapper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 支付界面的UI逻辑Helper: 展示元宝列表和支付方式, 并在选择支付方式后发起下单.
 */
public class PayUiHelper {
    /**
     * Passed as the request tag when fetching ingots.
     */
    private static final String TAG = "TzqsPayUiHelper";

    /**
     * Only used by initViews to look up the child views.
     */
    private View rootView;
    private RecyclerView coinList;
    private TextView priceView;
    private TextView wechatView;
    private TextView alipayView;

    /**
     * activity and payParams stay null until showPayWays assigns them.
     */
    private PayActivity activity;
    private PayParams payParams;
    /**
     * The one ingot whose select flag is true. createOrder refuses to place an order while it is
     * null.
     */
    private IngotModel selectedIngot;
    private RAdapter adapter;

    /**
     * Kept exactly as passed to showPayWays. The click handlers search it and use its indices.
     */
    private List<PayWayModel> payWays;
    /**
     * Backing list of the adapter. Ingots are appended here and the adapter is notified.
     */
    private Items items;

    /**
     * initViews must run first, because bindClickListeners attaches listeners to the views it
     * finds.
     */
    public PayUiHelper(View rootView) {
        this.rootView = rootView;
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        wechatView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // With exactly two pay ways, either WeChat variant (app or h5) is accepted.
                // Otherwise "wechat_app" is looked up first, then "wechat_h5".
                if (payWays.size() == 2) {
                    // Example: with [alipay_app, wechat_h5] the loop picks wechat_h5 and reports
                    // index 1.
                    for (PayWayModel payWay : payWays) {
                        if ("wechat_app".equals(payWay.getMark()) || "wechat_h5".equals(payWay.getMark())) {
                            activity.onPayWaySelected(payWays.indexOf(payWay), payWay);
                            break;
                        }
                    }
                } else {
                    // Example: with [wechat_app, wechat_h5, alipay_app] the app variant wins and
                    // index 0 is reported.
                    PayWayModel wechatWay = findPayWay("wechat_app");
                    if (wechatWay == null) {
                        wechatWay = findPayWay("wechat_h5");
                    }
                    activity.onPayWaySelected(payWays.indexOf(wechatWay), wechatWay);
                }

                // The pay way is reported before ordering, so the activity already holds it when
                // clickPayConfirm runs after the order reply.
                createOrder();
            }
        });
        alipayView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Same rule as the WeChat button: with two pay ways, either the app or the wap
                // variant; otherwise "alipay_app" first, then "alipay_wap".
                if (payWays.size() == 2) {
                    for (PayWayModel payWay : payWays) {
                        if ("alipay_app".equals(payWay.getMark()) || "alipay_wap".equals(payWay.getMark())) {
                            activity.onPayWaySelected(payWays.indexOf(payWay), payWay);
                            break;
                        }
                    }
                } else {
                    PayWayModel alipayWay = findPayWay("alipay_app");
                    if (alipayWay == null) {
                        alipayWay = findPayWay("alipay_wap");
                    }
                    // The chosen Alipay way and its position in payWays go to the activity, just
                    // as for WeChat.
                    activity.onPayWaySelected(payWays.indexOf(alipayWay), alipayWay);
                }
                createOrder();

            }
        });
    }

    /**
     * Declared to throw because it is the success consumer of the RxJava subscription in
     * fetchIngots. An unsuccessful response, null data or an empty list leaves the grid and the
     * selection untouched.
     */
    private void onIngotsLoaded(HttpModel<HttpListModel<IngotModel>> model) throws Exception {
        if (model.success() && model.getData() != null) {
            HttpListModel<IngotModel> httpListModel = model.getData();
            if (httpListModel.getList() != null && !httpListModel.getList().isEmpty()) {
                // 默认选中第二项, 只有一项时选中第一项
                selectedIngot = httpListModel.getList().get(Math.min(1, httpListModel.getList().size() - 1));
                selectedIngot.setSelect(true);
                // The activity's minute text and this panel's price text both follow the selected
                // ingot.
                activity.serverPriceOriginView.setText(selectedIngot.getMinute());
                priceView.setText(formatPrice(selectedIngot.getPrice()));
                items.addAll(httpListModel.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called by the item binder on a tap. Clearing the old flag first keeps a single selected
     * item, and the full refresh redraws both the old and the new item.
     */
    private void selectIngot(IngotModel model) {
        if (selectedIngot != null) {
            selectedIngot.setSelect(false);
        }

        activity.serverPriceOriginView.setText(model.getMinute());

        model.setSelect(true);
        selectedIngot = model;
        adapter.notifyDataSetChanged();
        priceView.setText(formatPrice(model.getPrice()));
    }

    /**
     * Example: "30" becomes "￥30".
     */
    private SpanStringBuilder formatPrice(String price) {
        SpanStringBuilder spanStringBuilder = new SpanStringBuilder();
        spanStringBuilder.append("￥").append(price);
        return spanStringBuilder;
    }

    /**
     * Returns the first pay way whose mark equals key exactly, or null when none matches.
     */
    private PayWayModel findPayWay(String key) {
        for (PayWayModel model : payWays) {
            if (model.getMark().equals(key)) {
                return model;
            }
        }
        return null;
    }

    private void createOrder() {

        // Without a selected ingot the user is asked to choose one and no request is sent.
        if (selectedIngot == null) {
            ToastUtils.show(activity, activity.getString(R.string.pay_choose_coin));
            return;
        }

        // Sends the selected ingot's id and coin. The response is mapped by HttpResultMapper,
        // delivered on the main thread and disposed with the activity's lifecycle.
        PayApi.submitPaidRecharge(activity, getClass().getName(), selectedIngot.getId(), "1", selectedIngot.getCoin())
                .map(new HttpResultMapper<PayConsultRoomServerModel>())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(new HttpObserver<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void onNext(HttpModel<PayConsultRoomServerModel> model) {
                        // The order id must be in payParams before clickPayConfirm, which runs
                        // next.
                        payParams.setOrderId(model.getData().getThirdOrderId());
                        activity.clickPayConfirm();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then a toast is shown.
                        super.onError(e);
                        ToastUtils.show(activity, "pay error");
                    }
                });
    }

    private void fetchIngots() {
        // Fetches the ingots for the teacher id in payParams. Any error is shown as a toast.
        PayClient.fetchTeacherIngots(activity, TAG, payParams.getTeacherId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(model -> onIngotsLoaded(model), throwable -> ToastUtils.show(activity, "pay error"));
    }

    private void initViews() {
        coinList = rootView.findViewById(R.id.rv_coin);

        priceView = rootView.findViewById(R.id.price);
        wechatView = rootView.findViewById(R.id.tv_wechat);
        alipayView = rootView.findViewById(R.id.tv_alipay);

        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(IngotModel.class, new MinuteIngotViewBinder(model -> selectIngot(model)));
        // Four columns, scrolling vertically.
        coinList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        coinList.setAdapter(adapter);
    }

    /**
     * Entry point that wires the panel to its data. Each mark variant shows the matching button.
     * Buttons are only ever made visible here, so a button whose marks are absent keeps its layout
     * visibility.
     */
    public void showPayWays(List<PayWayModel> payWays,
                            PayParams payParams,
                            PayActivity activity) {
        this.payWays = payWays;
        this.payParams = payParams;
        this.activity = activity;
        for (PayWayModel model : payWays) {
            if ("wechat_app".equals(model.getMark())) {
                wechatView.setVisibility(View.VISIBLE);
            } else if ("wechat_h5".equals(model.getMark())) {
                wechatView.setVisibility(View.VISIBLE);
            } else if ("alipay_app".equals(model.getMark())) {
                alipayView.setVisibility(View.VISIBLE);
            } else if ("alipay_wap".equals(model.getMark())) {
                alipayView.setVisibility(View.VISIBLE);
            }
        }
        // Runs last because onIngotsLoaded writes to the activity's views, so activity must
        // already be set.
        fetchIngots();
    }
}
