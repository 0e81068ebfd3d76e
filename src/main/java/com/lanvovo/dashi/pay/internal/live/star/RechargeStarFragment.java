/*
 * Shows a three-column grid of star gift prices loaded through PayClient, lets the user pick one
 * price and pay it to the target user, and links to coin recharge through PayService. onBindView
 * creates the adapter, the view binder and the PayClient, and initData then requests the prices,
 * so initData depends on onBindView having run first. Before a recharge, PayClient's pre-recharge
 * callback stores a PrepayModel, and onActivityResult uses its order id to match the payment
 * result. Either a close-live-room bus event or a successful payment finishes the page.
 */
package com.lanvovo.dashi.pay.internal.live.star;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.pay.PayTrackUtils;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.PayClient;
import com.lanvovo.dashi.pay.internal.live.star.model.StarGiftPriceModel;
import com.lanvovo.dashi.pay.internal.live.star.viewbinder.RechargeStarViewBinder;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.PrepayModel;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.callback.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.listener.SafeClickListener;

public class RechargeStarFragment extends BaseLingJiFragment {

    private static final String TAG = "RechargeLiveFragment";

    private TextView moneyCountView;
    private TextView rechargeButton;
    private RechargeStarViewBinder viewBinder;
    protected RAdapter adapter;
    private PayClient payClient;
    private PayService payService;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * always sees the same instance.
     */
    private Items giftItems = new Items();
    /**
     * Set by PayClient's pre-recharge callback and cleared after a matching result. While it is
     * null, onActivityResult ignores results.
     */
    private PrepayModel prepayModel;
    private String liveId;
    private String targetUid;

    /**
     * Acts only when the result's order id equals the server's third-party order id. A result of 1
     * counts as success and closes the page; any other value shows a failure toast. Both paths
     * null prepayModel, so a later result is not applied again.
     */
    private void onPayResult(PayConsultRoomServerModel server, PayResultInfo payResultInfo) {
        if (payResultInfo != null && server != null && payResultInfo.getOrderId().equals(server.getThirdOrderId())) {
            if (payResultInfo.getResult() == 1) {
                ToastUtils.showToast(getContext(), R.string.pay_recharge_success);
                prepayModel = null;
                finishPage();
            } else {
                ToastUtils.showToast(getContext(), R.string.base_pay_fail);
                prepayModel = null;
            }
        }
    }

    /**
     * The event payload is ignored, so any close-room event ends this page.
     */
    private void onCloseLiveRoom(String target) throws Exception {
        finishPage();
    }

    public static RechargeStarFragment newInstance(Bundle bundle) {
        RechargeStarFragment fragment = new RechargeStarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the list contents and preselects the first price. For example, with three prices
     * the first is flagged as selected and also stored in the view binder, so the reward button
     * pays for it. The adapter is notified even when the list is empty or null, so stale items
     * disappear.
     */
    private void onGiftPricesLoaded(HttpListModel<StarGiftPriceModel> rechargeLiveStarModel) {
        giftItems.clear();
        final List<StarGiftPriceModel> list = rechargeLiveStarModel.getList();
        if (list != null && list.size() > 0) {
            StarGiftPriceModel model = list.get(0);
            model.setSelect(true);
            viewBinder.setCurrentSelect(model);
            giftItems.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }


    private void setPrepayModel(PrepayModel prepayModel) {
        this.prepayModel = prepayModel;
    }


    @Override
    public void initParams() {
        super.initParams();
        // The subscription is bound to the fragment's lifecycle owner and disposed with it; errors
        // go to the shared error consumer.
        RxBus.getInstance().toObservable("action_close_live_room", String.class)
                .as(AutoDisposeUtils.<String>bindToLifecycle(getLifecycleOwner()))
                .subscribe(s -> onCloseLiveRoom(s), RxViews.errorConsumer());

        // May return null; the recharge click handler checks for that.
        payService = (PayService) ServiceRouter.navigation("/pays/main");
        Bundle params = getArguments();
        if (params != null) {
            liveId = params.getString("extra_live_charge_lid");
            targetUid = params.getString("extra_live_charge_t_uid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_live_recharge_star;
    }


    @Override
    public void initData() {
        // payClient is created in onBindView, so this request relies on onBindView running before
        // initData.
        payClient.getStarGiftPrices(TAG, new HttpCallback<HttpListModel<StarGiftPriceModel>>() {
            @Override
            public void onResult(HttpListModel<StarGiftPriceModel> data) {
                onGiftPricesLoaded(data);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (prepayModel == null) {
            return;
        }
        // Only prepay results of type 0 are handled here
        if (prepayModel.getType() == 0) {
            // A type-0 prepay is treated as a PayConsultRoomServerModel; its third-party order id
            // identifies which result to accept.
            PayConsultRoomServerModel server = (PayConsultRoomServerModel) prepayModel;
            PayParams.handleResult(requestCode, resultCode, data, payResultInfo -> {
                onPayResult(server, payResultInfo);
            });
        }
    }

    @Override
    public void onBindView(View rootView) {
        moneyCountView = rootView.findViewById(R.id.money_count);
        rechargeButton = rootView.findViewById(R.id.recharge);
        // One listener serves both the balance text and the recharge button. It records a tracking
        // event for the live room and opens coin recharge through PayService.
        SafeClickListener clickListener = new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (payService != null) {

                    PayTrackUtils.trackGuardStarGetClick(liveId);
                    payService.rechargeCoinLive(false, liveId);
                }
            }
        };
        moneyCountView.setOnClickListener(clickListener);
        rechargeButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.reward).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Pays with the binder's current selection, which onGiftPricesLoaded preselects.
                // The completion callback does nothing.
                payClient.payForStarGift(TAG, targetUid, viewBinder.getCurrentSelect(), () -> {

                });
            }
        });

        RecyclerView giftRecycler = rootView.findViewById(R.id.recharge_list);
        rootView.findViewById(R.id.top).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                getHostActivity().finish();
            }
        });
        adapter = new RAdapter(giftItems);
        // The binder changes the selection only when it has a non-null listener, so an empty
        // listener is passed here.
        viewBinder = new RechargeStarViewBinder(new ItemClickListener<StarGiftPriceModel>() {
            @Override
            public void onItemClick(StarGiftPriceModel ingotModel) {

            }
        });
        adapter.register(StarGiftPriceModel.class, viewBinder);
        giftRecycler.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        giftRecycler.setAdapter(adapter);

        payClient = new PayClient(this);
        // Stores the prepay model that PayClient reports before a recharge, so onActivityResult
        // can match the result to it.
        payClient.setPreRechargeCallback(rechargeNextModel -> setPrepayModel(rechargeNextModel));

        moneyCountView.setText(UserLoginStore.getIngot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance on every resume so changes made elsewhere show up. The null check
        // covers a resume before onBindView has set the view.
        if (moneyCountView != null) {
            moneyCountView.setText(UserLoginStore.getIngot());
        }
    }
}
