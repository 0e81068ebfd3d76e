/*
 * Shows a live-room recharge sheet: a three-column grid of ingot packages and charge banners, the
 * user's coin balance and a title. loadData fetches the list and the balance through PayClient,
 * whose coin callback feeds updateCoin, and tapping a package starts payIngot. The pre-recharge
 * callback stores the prepay model in pendingPayModel. onActivityResult later passes the returned
 * result to onPayResult, which compares order ids before showing a toast and reloading. payClient
 * is created in onBindView and every reload path uses it, so loadData must not run before
 * onBindView.
 */
package com.lanvovo.dashi.pay.internal.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.dailyactivity.model.AdresourseModel;
import com.lanvovo.dashi.dailyactivity.model.ChargeAdModel;
import com.lanvovo.dashi.dailyactivity.adapter.ChargeAdapter;
import com.lanvovo.dashi.pay.PayTrackUtils;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.PayClient;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.pay.internal.live.viewbinder.RechargeIngotViewBinder;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.PrepayModel;
import com.lanvovo.dashi.service.pay.BillingUtil.BillingCallback;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.user.UserCoinCache;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.Items;

public class RechargeLiveFragment extends BaseLingJiFragment {
    private static final String TAG = "RechargeLiveFragment";
    /**
     * The adapter is built over the same items list that loadData clears and refills, so
     * notifyDataSetChanged is enough to show new data.
     */
    protected RAdapter adapter;
    private String liveId;
    private TextView titleView;
    /**
     * Set by the pre-recharge callback and cleared after a matched payment result or a successful
     * payIngot; onActivityResult does nothing while it is null.
     */
    private PrepayModel pendingPayModel;
    /**
     * Read from the arguments; when true, updateCoin shows the alternate title.
     */
    private boolean normalNoEnough;
    private TextView coinCountView;
    private Items items = new Items();
    private PayClient payClient;

    /**
     * Returns silently when either argument is null. A result whose order id differs from the
     * model's third-party order id is ignored and leaves pendingPayModel set.
     */
    private void onPayResult(final PayConsultRoomServerModel payInfoModel, PayResultInfo resultInfo) {
        if (resultInfo == null) {
            return;
        }

        if (payInfoModel == null) {
            return;
        }
        // 验证订单id一致
        if (resultInfo.getOrderId().equals(payInfoModel.getThirdOrderId())) {
            // 支付结果，1.成功
            if (resultInfo.getResult() == 1) {
                ToastUtils.showToast(getContext(), R.string.pay_recharge_success);
                loadData();
                pendingPayModel = null;
            } else {
                ToastUtils.showToast(getContext(), R.string.base_pay_fail);
                pendingPayModel = null;
            }
        }
    }

    public static RechargeLiveFragment newInstance(Bundle extras) {
        RechargeLiveFragment fragment = new RechargeLiveFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private void updateCoin(UserCoinModel userCoinModel) {
        if (userCoinModel == null) {
            return;
        }
        UserCoinCache.setIngot(userCoinModel.getCoinNum());

        coinCountView.setText(userCoinModel.getCoinNum());

        // Every balance update also resets the title, choosing the variant from normalNoEnough.
        if (normalNoEnough) {
            titleView.setText(R.string.pay_live_recharge_title2);
        } else {
            titleView.setText(R.string.pay_live_recharge_title);
        }
    }

    private void savePrepayModel(PrepayModel prepayModel) {
        pendingPayModel = prepayModel;
    }

    private void loadData() {
        // cancelTag(TAG) is called before the new requests, which are issued under the same TAG.
        payClient.cancelTag(TAG);
        payClient.loadPayData(TAG, new HttpCallback<List<HttpModel<? extends Serializable>>>() {
            @Override
            public void onSuccess(List<HttpModel<? extends Serializable>> data) {
                // A null or empty response returns before items.clear(), so the list on screen
                // keeps its previous contents.
                if (data == null || data.isEmpty()) {
                    return;
                }
                items.clear();
                for (int i = 0; i < data.size(); i++) {
                    HttpModel<? extends Serializable> dataModel = data.get(i);
                    // Entries that failed or carry no data are skipped one by one rather than
                    // aborting the rebuild.
                    if (dataModel == null || !dataModel.success() || dataModel.getData() == null) {
                        continue;
                    }

                    // Items keep the order of the response. For example, an ad entry with 2 live
                    // banners followed by a list entry of 6 packages yields 8 items, banners
                    // first. Data of any other type adds nothing.
                    if (dataModel.getData() instanceof AdresourseModel) {
                        ChargeAdModel chargeAdModel = ((AdresourseModel) dataModel.getData()).getCharge();
                        if (chargeAdModel == null) {
                            continue;
                        }
                        List<BannerModel.Banner> live = chargeAdModel.getLive();
                        if (live == null || live.size() <= 0) {
                            continue;
                        }
                        items.addAll(live);
                    } else if (dataModel.getData() instanceof HttpListModel) {
                        // This is a raw cast: the list elements are added untyped and are drawn by
                        // whichever binder onBindView registered for their class.
                        List<?> list = ((HttpListModel) dataModel.getData()).getList();
                        if (list == null || list.size() <= 0) {
                            continue;
                        }
                        items.addAll(list);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });

        // The balance and the title come with the user's coins (updateCoin).
        payClient.loadUserCoin(TAG);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle extra = getArguments();
        if (extra != null) {
            // Missing keys yield false and null; with a null or empty liveId, the package click
            // skips tracking.
            normalNoEnough = extra.getBoolean("extra_live_charge_nomal_noenough");
            liveId = extra.getString("extra_live_charge_lid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_live_recharge;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pendingPayModel == null) {
            return;
        }
        // Only type 0 models are handled, cast to PayConsultRoomServerModel. The lambda captures
        // that local, so the result is checked against the model pending when the activity result
        // arrived.
        if (pendingPayModel.getType() == 0) {
            PayConsultRoomServerModel payInfoModel = (PayConsultRoomServerModel) pendingPayModel;
            PayParams.handleResult(requestCode, resultCode, data, result -> onPayResult(payInfoModel, result));
        }
    }

    @Override
    public void onBindView(View parentView) {
        titleView = parentView.findViewById(R.id.recharge_title);
        coinCountView = parentView.findViewById(R.id.money_count);
        RecyclerView rechargeList = parentView.findViewById(R.id.recharge_list);
        // The close button and the view with id top both finish the host activity.
        parentView.findViewById(R.id.close).setOnClickListener(new LoginClickListener() {
            @Override
            public void onValidClick(View v) {
                getActivity().finish();
            }
        });
        parentView.findViewById(R.id.top).setOnClickListener(new LoginClickListener() {
            @Override
            public void onValidClick(View v) {
                getActivity().finish();
            }
        });

        // Tapping the title reloads the packages and the balance.
        titleView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onValidClick(View v) {
                loadData();
            }
        });

        adapter = new RAdapter(items);
        adapter.register(BannerModel.Banner.class, new ChargeAdapter(getActivity()));
        adapter.register(IngotModel.class, new RechargeIngotViewBinder(new ItemClickListener<IngotModel>() {
            @Override
            public void onItemClick(IngotModel model) {
                if (!TextUtils.isEmpty(liveId)) {
                    PayTrackUtils.trackLiveRoomRechargeItemClick(getContext(), liveId, model.getCoin());
                    PayTrackUtils.trackLiveRoomRechargeNowClick(getContext(), liveId, model.getCoin());
                }
                // pendingPayModel is cleared on every payIngot success, whether or not a reload is
                // scheduled.
                payClient.payIngot(TAG, model, new BillingCallback() {
                    @Override
                    public void onSuccess() {
                        // 已登录时延迟 1 秒后重新加载数据
                        if (UserLoginStore.getInstance().isLoggedIn()) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 1000L);
                        }
                        pendingPayModel = null;
                    }
                });
            }
        }));
        // Three columns; banners and packages share the grid.
        rechargeList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rechargeList.setAdapter(adapter);

        payClient = new PayClient(this);
        // The coin callback updates the balance and title after loadUserCoin; the pre-recharge
        // callback supplies the model that onActivityResult needs.
        payClient.setUserCoinCallback(userCoinModel -> updateCoin(userCoinModel));
        payClient.setPreRechargeCallback(prepayModel -> savePrepayModel(prepayModel));
    }


}
