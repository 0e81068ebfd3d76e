/*
 * Shows the user's coin balance and a refreshable list of recharge packages, and starts a payment
 * when a package is tapped. onBindView creates a PayClient and sets its three callbacks. Coin info
 * updates the balance texts and CoinCache. The package list rebuilds the adapter items with a
 * header row first. An order callback stores the order in pendingOrder. loadData requests coin
 * info and the pay-way list, and runs again on incoming IM messages and after a successful
 * payment. onActivityResult checks the returned payment result against pendingOrder.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.livestream.observer.ImMessageObserver;
import com.lanvovo.dashi.pay.gm.PayStatHelper;
import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.gm.internal.PayClient;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRechargeHeadModel;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.pay.gm.internal.ingot.viewbinder.IngotRechargeHeadViewBinder;
import com.lanvovo.dashi.pay.gm.internal.ingot.viewbinder.IngotViewBinder;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.PayOrderModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.config.CoinCache;
import com.talvavan.lingjidashi.base.lib.config.RouterUrls;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 功能描述:充值灵币
 */
public class IngotRechargeFragment extends BaseRvFragment {
    private static final String TAG = IngotRechargeFragment.class.getName();
    private TextView ingotText;
    private TextView canUseText;
    private TextView givenText;

    /**
     * Set in onBindView. loadData and the package click handler both use it, so they rely on
     * onBindView having run first.
     */
    private PayClient payClient;

    /**
     * Order waiting for a payment result. The order callback sets it; a matched result or the
     * callback passed to pay clears it.
     */
    private PayOrderModel pendingOrder;

    public static ISupportFragment newInstance() {
        return new IngotRechargeFragment();
    }

    /**
     * Highlights part of the recharge hint and makes both info texts open web URLs through the
     * home service. The service is looked up once, so if it is null, both clicks do nothing.
     */
    private void initRechargeInfo(View root) {
        TextView rechargeInfo = root.findViewById(R.id.recharge_info);
        TextView ingotInfo = root.findViewById(R.id.ingot_info);
        String rechargeText = getString(R.string.pay_ingot_recharge_info);
        String hightLightText = getString(R.string.pay_ingot_recharge_info_user);
        TextSpanUtils.highlight(getActivity(), rechargeInfo, rechargeText, hightLightText, R.color.base_color_accent);

        HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
        rechargeInfo.setOnClickListener(new OnClickCallback() {
            @Override
            public void handleClick(View v) {
                if (homeService != null) {
                    PayStatHelper.logWalletGuide(getActivity());
                    homeService.routerUrl(RouterUrls.getInstance().getRechargeInfoUrl());
                }
            }
        });

        ingotInfo.setOnClickListener(new OnClickCallback() {
            @Override
            public void handleClick(View v) {
                if (homeService != null) {
                    PayStatHelper.logWalletProtocol(getActivity());
                    homeService.routerUrl(RouterUrls.getInstance().getIngotInfoUrl());
                }
            }
        });
    }

    /**
     * Null coin info is ignored and the previous values stay on screen. Otherwise the total coin
     * count is cached and shown as usable, while the base and given amounts are shown as returned.
     */
    private void updateCoinInfo(UserCoinModel coinModel) {
        if (coinModel == null) {
            return;
        }
        CoinCache.setCoinNum(coinModel.getCoinNum());
        ingotText.setText(coinModel.getCoinBase());
        givenText.setText(coinModel.getCoinGiving());
        canUseText.setText(String.valueOf(coinModel.getCoinNum()));
    }

    @Override
    protected void loadData() {
        payClient.fetchUserCoin(TAG);
        payClient.fetchPayWayList(TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_ingot_recharge_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results that arrive without a pending order are ignored.
        if (pendingOrder == null) {
            return;
        }
        // Only type 0 orders are handled here, cast to PayConsultRoomServerModel. Orders of any
        // other type leave pendingOrder set.
        if (pendingOrder.getType() == 0) {
            final PayConsultRoomServerModel orderModel = (PayConsultRoomServerModel) pendingOrder;
            PayParams.handleResult(requestCode, resultCode, data, info -> {
                if (info == null || orderModel == null) {
                    return;
                }
                // A result for a different third-party order id is dropped and the pending order
                // is kept, so a later matching result can still settle it.
                if (!info.getOrderId().equals(orderModel.getThirdOrderId())) {
                    return;
                }
                // A result of 1 counts as success and reloads the data. Any other value shows a
                // failure toast. Both paths clear pendingOrder.
                if (info.getResult() == 1) {
                    loadData();
                    pendingOrder = null;
                } else {
                    ToastUtils.showToast(getContext(), R.string.base_pay_fail);
                    pendingOrder = null;
                }
            });
        }

    }

    @Override
    public void onBindView(View inflatedView) {
        super.onBindView(inflatedView);
        // The list is reloaded as a whole by pull-to-refresh, and paging is turned off.
        refresher.setRefreshEnabled(true);
        refresher.setLoadMoreEnabled(false);
        StatusBarUtils.applyStatusBarPadding(getActivity(), inflatedView.findViewById(R.id.fake_status_bar));

        TopBar topBar = findView(R.id.top_bar);
        topBar.getLeftView().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        topBar.setTitle(getString(R.string.pay_ingot_recharge));
        ingotText = inflatedView.findViewById(R.id.pay_ingot_value);
        TextView givenRecord = inflatedView.findViewById(R.id.given_record);
        canUseText = inflatedView.findViewById(R.id.pay_can_use_value);
        givenText = inflatedView.findViewById(R.id.pay_given_value);
        givenRecord.setOnClickListener(new OnClickCallback() {
            @Override
            public void handleClick(View v) {
                Bundle extra = new Bundle();
                // The GIVING constant goes in as ext_data. IngotRecordFragment reads it back and
                // uses its ordinal as the starting tab.
                extra.putSerializable("ext_data", CoinRecordEnum.GIVING);
                RouterHelper.navigate(RouterUrls.getInstance().getUrl("/pay/ingot_record"), extra);
            }
        });

        // The callbacks must be set here, before any load, because PayClient hands back coin info,
        // packages and orders only through them.
        payClient = new PayClient(this);
        payClient.setUserCoinCallback(coinModel -> updateCoinInfo(coinModel));
        payClient.setIngotListCallback(ingotModelHttpListModel -> handleIngotList(ingotModelHttpListModel));
        payClient.setOrderCallback(payOrderModel -> setPendingOrder(payOrderModel));
        // 注册im消息观察者
        new ImMessageObserver(getLifecycleOwner(), s -> {
            // Any IM message reloads the balance and pay-way list. The observer is bound to this
            // fragment's lifecycle owner.
            loadData();
        });

        initRechargeInfo(inflatedView);
    }

    @Override
    protected void setupAdapter(RAdapter adapter) {
        // Binds the empty header model that handleIngotList puts at index 0.
        adapter.register(IngotRechargeHeadModel.class, new IngotRechargeHeadViewBinder());
        adapter.register(IngotModel.class, new IngotViewBinder(model -> {
            // A package tap logs its coin amount and starts payment. The third argument clears
            // pendingOrder when PayClient invokes it.
            PayStatHelper.logRechargeItem(getActivity(), model.getCoin());
            payClient.pay(TAG, model, () -> IngotRechargeFragment.this.pendingOrder = null);
        }));
    }

    private void setPendingOrder(PayOrderModel payOrderModel) {
        IngotRechargeFragment.this.pendingOrder = payOrderModel;
    }

    /**
     * Stops the refresh indicator first, in every case. A null response shows the error state and
     * an empty list shows the empty state, but only when no items are displayed yet, so a failed
     * refresh keeps the old list visible.
     */
    private void handleIngotList(HttpListModel<IngotModel> ingotModelHttpListModel) {
        refresher.finishRefresh();
        if (ingotModelHttpListModel == null) {
            if (items.size() <= 0) {
                statusView.showError();
            }
            return;
        }
        if (ingotModelHttpListModel.getList() == null || ingotModelHttpListModel.getList().isEmpty()) {
            if (items.size() <= 0) {
                statusView.showEmpty();
            }
            return;
        }
        List<IngotModel> ingotModels = ingotModelHttpListModel.getList();
        // Every package is stamped with the current pay type before it is displayed.
        String payType = RouterUrls.getInstance().getPayType();
        for (IngotModel ingotModel : ingotModels) {
            ingotModel.setPayType(payType);
        }
        // The items are replaced rather than appended, so a refresh never duplicates packages. For
        // example, 4 packages give 5 items: the header, then the 4 packages.
        items.clear();
        items.add(new IngotRechargeHeadModel());
        items.addAll(ingotModels);
        adapter.notifyDataSetChanged();
        statusView.showContent();
    }

}
