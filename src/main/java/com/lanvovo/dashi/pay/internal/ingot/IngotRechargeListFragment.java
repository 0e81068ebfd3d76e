/*
 * Shows a three-column grid with a header row, then banner rows and then pack cells, all kept in
 * one shared Items list. loadData rebuilds that list from the batch of responses PayClient
 * returns. Tapping a pack calls payIngot; the pre-recharge callback records the pending order in
 * pendingPayModel. A result arrives in one of two ways. BillingCallback.onSuccess covers one. For
 * the other, onActivityResult passes it to PayParams.handleResult and then onPayResult, which
 * checks the order id. Success reloads packs and balance a second later, and the pending order is
 * then cleared.
 */
package com.lanvovo.dashi.pay.internal.ingot;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.dailyactivity.adapter.ChargeAdapter;
import com.lanvovo.dashi.dailyactivity.model.AdresourseModel;
import com.lanvovo.dashi.dailyactivity.model.ChargeAdModel;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.PayClient;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRechargeHeadModel;
import com.lanvovo.dashi.pay.internal.ingot.viewbinder.IngotRechargeHeadViewBinder;
import com.lanvovo.dashi.pay.internal.ingot.viewbinder.IngotRechargeViewBinder;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.PrepayModel;
import com.lanvovo.dashi.service.pay.BillingUtil.BillingCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 元宝充值列表：活动横幅 + 元宝充值档位（三列）。
 * Opened by IngotRechargeActivity ("extra_ingot_rechargelist") and from the wallet's recharge
 * entry. A tap on a pack goes through PayClient.payIngot; a paid order is reported through
 * PayParams.handleResult and must carry the pending order's id.
 */
public class IngotRechargeListFragment extends BaseLingJiFragment {
    private static final String TAG = "IngotRechargeListFragment";
    private RAdapter adapter;
    /**
     * The adapter and the span lookup read the same list, so it is changed in place and never
     * replaced.
     */
    private Items items = new Items();
    private PayClient payClient;
    /**
     * Set before checkout and cleared once a result is handled. While it is null, activity results
     * are ignored.
     */
    private PrepayModel pendingPayModel;

    public static IngotRechargeListFragment newInstance() {
        return new IngotRechargeListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_ingot_recharge_list;
    }

    @Override
    public void onBindView(View parentView) {
        TopBar topBar = parentView.findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.pay_ingot_recharge));
        topBar.getLeftView().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        RecyclerView rechargeList = parentView.findViewById(R.id.recharge_list);
        adapter = new RAdapter(items);
        adapter.register(IngotRechargeHeadModel.class, new IngotRechargeHeadViewBinder());
        adapter.register(BannerModel.Banner.class, new ChargeAdapter(getActivity()));
        // payClient is assigned later in this method, but the lambda reads the field only at tap
        // time, after onBindView has finished.
        adapter.register(IngotModel.class, new IngotRechargeViewBinder(model -> payClient.payIngot(TAG, model, new BillingCallback() {
            @Override
            public void onSuccess() {
                // Google Play orders are credited by the server check; reload after a second.
                ToastUtils.showToast(getContext(), R.string.pay_recharge_success);
                reloadLater();
                // Cleared so that a later activity result is not handled as this order again.
                pendingPayModel = null;
            }
        })));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Packs take 1 of 3 spans, so three sit on each row, while the header and banners
                // take all 3 and fill a row.
                return items.get(position) instanceof IngotModel ? 1 : 3;
            }
        });
        rechargeList.setLayoutManager(layoutManager);
        rechargeList.setAdapter(adapter);

        payClient = new PayClient(this);
        // A non-null balance is stored and then broadcast, so other screens that show the ingot
        // count can refresh.
        payClient.setUserCoinCallback(model -> {
            if (model != null) {
                UserLoginStore.setIngot(model.getCoinNum());
                BroadcastHelper.send("action_update_ingot");
            }
        });
        payClient.setPreRechargeCallback(prepayModel -> pendingPayModel = prepayModel);
    }

    @Override
    public void initData() {
        loadData();
    }

    private void reloadLater() {
        // Nothing reloads for a logged-out user.
        if (UserLoginStore.getInstance().isLoggedIn()) {
            // the packs, and the balance the app keeps (the 我的 card, the pay sheet), which the top-up changed
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                loadData();
                // The balance is reloaded alongside the packs because the top-up changed it.
                payClient.loadUserCoin(TAG);
            }, 1000L);
        }
    }

    private void loadData() {
        payClient.loadPayData(TAG, new HttpCallback<List<HttpModel<? extends Serializable>>>() {
            @Override
            public void onSuccess(List<HttpModel<? extends Serializable>> data) {
                // A null or empty batch keeps the current rows instead of clearing the grid.
                if (data == null || data.isEmpty()) {
                    return;
                }
                items.clear();
                // The header is always the first row, so the span lookup gives it full width.
                items.add(new IngotRechargeHeadModel());
                for (HttpModel<? extends Serializable> dataModel : data) {
                    // Failed or empty responses are skipped one by one, so the others still show.
                    if (dataModel == null || !dataModel.success() || dataModel.getData() == null) {
                        continue;
                    }
                    if (dataModel.getData() instanceof AdresourseModel) {
                        ChargeAdModel chargeAdModel = ((AdresourseModel) dataModel.getData()).getCharge();
                        if (chargeAdModel != null && chargeAdModel.getLive() != null) {
                            // Banners come from the ad response's charge live list.
                            items.addAll(chargeAdModel.getLive());
                        }
                    } else if (dataModel.getData() instanceof HttpListModel) {
                        List<?> list = ((HttpListModel) dataModel.getData()).getList();
                        if (list != null) {
                            // List elements are added as they are, so each must be a type
                            // registered on the adapter.
                            items.addAll(list);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only pending orders of type 0 are handled here, and that type is what makes the cast on
        // the next line valid.
        if (pendingPayModel == null || pendingPayModel.getType() != 0) {
            return;
        }
        PayConsultRoomServerModel payInfoModel = (PayConsultRoomServerModel) pendingPayModel;
        PayParams.handleResult(requestCode, resultCode, data, result -> onPayResult(payInfoModel, result));
    }

    private void onPayResult(PayConsultRoomServerModel payInfoModel, PayResultInfo resultInfo) {
        // Nothing is done when either side is missing, and the pending order is then kept.
        if (resultInfo == null || payInfoModel == null) {
            return;
        }
        // 验证订单id一致
        if (!resultInfo.getOrderId().equals(payInfoModel.getThirdOrderId())) {
            // A result for another order returns early and leaves pendingPayModel in place.
            return;
        }
        // For example, a result of 1 shows success and reloads, while 0 or any other value shows
        // the failure toast.
        if (resultInfo.getResult() == 1) {
            ToastUtils.showToast(getContext(), R.string.pay_recharge_success);
            reloadLater();
        } else {
            ToastUtils.showToast(getContext(), R.string.base_pay_fail);
        }
        // Cleared after either outcome, so each order is handled at most once.
        pendingPayModel = null;
    }
}
