/*
 * Drives a live room's reward drawer and its coin recharge dialog. bindViews finds the drawer
 * views and builds a paged grid of reward items, then bindRewardClicks wires the send and balance
 * buttons and loads the list. The selected item is shared between the grid callback and the send
 * button. Sending compares the stored coin balance with the item's price, then either forwards the
 * item to the room view model or opens recharge. Recharge loads pay channels, creates an order
 * through PayClient and keeps it pending until onActivityResult matches its order id.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.room.RoomComponentState;
import com.lanvovo.dashi.live.room.listener.action.RoomActivityCallback;
import com.lanvovo.dashi.live.room.bidding.addprice.BiddingRechargeDialog;
import com.lanvovo.dashi.live.room.listener.component.BiddingComponent;
import com.lanvovo.dashi.live.room.listener.component.RoomStateComponent;
import com.lanvovo.dashi.live.room.listener.component.RoomViewModelHolder;
import com.lanvovo.dashi.live.room.ui.component.base.ComponentManager;
import com.lanvovo.dashi.live.room.item.RoomRewardTeacherViewBinder;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomIngotDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.newuseractivity.ad.DotLinearLayout;
import com.lanvovo.dashi.pay.gm.internal.GmPayApi;
import com.lanvovo.dashi.pay.gm.internal.PayClient;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.lanvovo.dashi.service.answer.model.PayCallbackModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.view.rvindicator.ToolBoxRecyclerView;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.listener.NoDoubleClickListener;
import com.lanvovo.dashi.pay.gm.internal.OrderCallback;
import com.talvavan.lingjidashi.base.lib.manager.CoinPrefs;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.ResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.widget.SafeClickListener;

public class RoomRewardHelper implements RoomActivityCallback {
    /**
     * Tag passed to LiveRoomApi.fetchRewardList and PayClient.createOrder; getPayChannels is given
     * getClassName() instead, which is the runtime class name and a different string.
     */
    private static final String CLASS_NAME = "com.lanvovo.dashi.live.room.ui.helper.impl.Wwwwwwwwwwwwwwwwwwwwwwwww";
    private LifecycleOwner lifecycleOwner;
    private Activity activity;
    private RoomIngotDrawer ingotDrawer;

    private RoomViewModelHolder viewModelHolder;
    private RoomComponentState drawerHolder;

    private ToolBoxRecyclerView toolBoxList;
    private DotLinearLayout dotLayout;
    private TextView drawerTitle;

    /**
     * The RxBus subscription is bound to the lifecycle owner, so it stops with it. It can fire
     * before bindViews, but removeFreeGifts returns early while no reward list has loaded.
     */
    public RoomRewardHelper(RoomViewModelHolder viewModelHolder, Activity activity, LifecycleOwner lifecycleOwner, RoomComponentState liveRoomModel) {
        this.viewModelHolder = viewModelHolder;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.drawerHolder = liveRoomModel;
        // payClient is declared further down and is created once here, so every recharge dialog
        // shares it.
        this.payClient = new PayClient(lifecycleOwner);
        RxBus instance = RxBus.getDefault();
        // 移除免费礼物
        instance.toObservable("action_remove_free_gift", String.class)
                .as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(it -> removeFreeGifts(),
                        RxViews.defaultErrorAction());
    }

    /**
     * Backing list of the grid adapter; a successful fetch appends to it rather than replacing it.
     */
    private Items toolBoxItems;
    /**
     * The list object from the last fetch response; removeFreeGifts edits it in place.
     */
    private List<IMUserRewardCoinModel> rewardItems;
    /**
     * At most one item is selected: set to a default on load and replaced by a grid tap, with the
     * old item's select flag cleared first.
     */
    private IMUserRewardCoinModel selectedReward;
    private RAdapter toolBoxAdapter;
    private TextView errorText;
    private TextView rewardText;
    private TextView reward;

    /**
     * Rows and columns of one grid page, so 6 items per page; also the divisor for the page-dot
     * count.
     */
    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 3;

    /**
     * pendingUid and pendingApplyId are stored by onUpdate and copied onto the selected item just
     * before it is forwarded.
     */
    private String pendingUid;
    private String pendingApplyId;
    /**
     * Set by the PayClient order listener and cleared by the order completion callback or by a
     * matched result in onActivityResult; null means no payment is awaited.
     */
    private PayCallbackModel pendingPay;
    private BiddingRechargeDialog ingotDialog;
    private StatisticsourceModel statisticsModel;

    private PayClient payClient;

    /**
     * Consumes back only while the drawer is showing, closing it; the null check allows calls
     * before bindViews.
     */
    @Override
    public boolean onBackPressed() {
        RoomToolBoxDrawer drawer = ingotDrawer;
        if (drawer != null && drawer.isShowing()) {
            ingotDrawer.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 移除免费礼物
     */
    private void removeFreeGifts() {
        if (ListStringUtils.isEmpty(rewardItems)) {
            return;
        }
        int size = rewardItems.size();
        // Walks from the end so removing an index does not shift items not yet visited; a forward
        // loop over two adjacent free items would skip the second.
        for (int index = size - 1; index >= 0; --index) {
            if (rewardItems.get(index).getIsFree()) {
                rewardItems.remove(index);
            }
        }
        // Hands the trimmed list to the adapter and redraws every row, since several positions may
        // have changed.
        toolBoxAdapter.setItems(rewardItems);
        toolBoxAdapter.notifyDataSetChanged();
    }


    /**
     * 关闭所有的dialog/drawer
     */
    private void dismissDialogs() {
        // Run after a successful payment to close every overlay: the room state component, the
        // recharge dialog and the bidding panels. The manager may hold none of them, hence the
        // null checks.
        ComponentManager manager = ComponentManager.getInstance();
        RoomStateComponent roomState = manager.getRoomStateComponent();
        if (roomState != null && roomState.isShowing()) {
            roomState.dismiss();
        }
        dismissDialog();
        BiddingComponent bidding = manager.getBiddingComponent();
        if (bidding != null) {
            bidding.hideAll();
        }
    }

    /**
     * Logged-in users: from the send button the drawer is showing, so onHiddenChanged closes it
     * before onShow opens recharge in reward mode. Logged-out users are handed to the view model
     * with the current selection.
     */
    private void showRechargeDialog() {
        if (LoginPrefs.getInstance().isLogin()) {
            onHiddenChanged();
            onShow();
            return;
        }
        RoomViewModelHolder holder = viewModelHolder;
        if (holder != null && holder.getLiveRoomViewModel() != null) {
            viewModelHolder.getLiveRoomViewModel().onRechargeRequested(selectedReward);
        }
    }

    private LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Response is delivered on the main thread and dropped when the lifecycle owner ends.
     */
    private void fetchRewardItems() {
        LiveRoomApi.fetchRewardList(getActivity(), CLASS_NAME)
                .compose(new ResultTransformer())
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpListModel<IMUserRewardCoinModel>>() {
                    @Override
                    public void onNext(HttpListModel<IMUserRewardCoinModel> listModel) {
                        List<IMUserRewardCoinModel> list = listModel.getList();
                        RoomRewardHelper.this.rewardItems = list;
                        // An empty or missing list shows the error text, which bindViews made a
                        // retry button.
                        if (list != null && !list.isEmpty()) {
                            errorText.setText(R.string.base_tip_loading);
                            errorText.setVisibility(View.GONE);
                            // 默认选中第三个，不足三个时选中第一个
                            IMUserRewardCoinModel defaultObject = list.get(0);
                            // Example: 5 items select the third (index 2); 2 items select the
                            // first.
                            if(list.size() >=3){
                                defaultObject = list.get(2);
                            }
                            defaultObject.setSelect(true);
                            selectedReward = defaultObject;
                            toolBoxItems.addAll(rewardItems);
                            // 每页 ROW_COUNT * COLUMN_COUNT 个，一页一个点
                            int count = toolBoxItems.size();
                            // Rounds up: 13 items give 13 / 6 = 2 with remainder 1, so 3 dots; 12
                            // items give exactly 2.
                            int dotNum = count / (ROW_COUNT * COLUMN_COUNT);
                            if (count % (ROW_COUNT * COLUMN_COUNT) != 0) {
                                dotNum += 1;
                            }
                            dotLayout.setDotCount(dotNum);
                            toolBoxAdapter.notifyDataSetChanged();
                        } else {
                            errorText.setText(R.string.base_tip_error);
                            errorText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Shows the same retry text as an empty list.
                        errorText.setText(R.string.base_tip_error);
                        errorText.setVisibility(View.VISIBLE);
                    }
                });
    }

    private RoomComponentState getLiveRoomViewModelHolder() {
        return drawerHolder;
    }

    private Activity getActivity() {
        return activity;
    }

    public String getClassName() {
        return RoomRewardHelper.class.getName();
    }

    /**
     * Needs reward, rewardText and the drawer bound first, so bindViews calls it last.
     */
    protected void bindRewardClicks() {
        reward.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (selectedReward != null) {
                    // Runs for every click with a selection, before any balance check: logs the
                    // send and sets the item's uid to the host's uid, which the branches below
                    // overwrite with pendingUid when they forward it.
                    sendRewardItem(selectedReward);
                }

                // Free items skip the balance check entirely.
                if (selectedReward != null && selectedReward.getIsFree()) {
                    LiveEventTracker.trackFreeItemClick(getActivity());
                    selectedReward.setUid(pendingUid);
                    selectedReward.setApplyId(pendingApplyId);
                    onRewardChanged(statisticsModel, selectedReward);
                } else {
                    // The stored balance is a string parsed with Double.valueOf, so a non-numeric
                    // value throws NumberFormatException. A zero balance opens recharge even with
                    // nothing selected.
                    if (Double.valueOf(CoinPrefs.getCoin()) == 0) {
                        LiveEventTracker.trackRewardInsufficientPopup(getActivity());
                        showRechargeDialog();
                    } else {
                        if (selectedReward != null) {
                            // Example: balance "50" with price "66" opens recharge; balance "100"
                            // forwards the item.
                            if (Double.valueOf(CoinPrefs.getCoin()) < Double.valueOf(selectedReward.getCoin())) {
                                LiveEventTracker.trackRewardInsufficientPopup(getActivity());
                                showRechargeDialog();
                            } else {
                                selectedReward.setUid(pendingUid);
                                selectedReward.setApplyId(pendingApplyId);
                                onRewardChanged(statisticsModel, selectedReward);
                            }
                        } else {
                            // Reached only with a nonzero balance and no selection.
                            ToastUtils.show(getActivity(), R.string.live_room_im_reward_choose_price2);
                        }
                    }
                }
            }
        });
        // Shows the stored balance at once; the observer below replaces it when the view model's
        // reward count changes.
        updateRewardText(CoinPrefs.getCoin());
        rewardText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens recharge through the three-argument overload, so reward mode is false;
                // applyId "-1" is passed through to the dialog unchanged.
                RoomInformationModel mInformationModel = (RoomInformationModel) getLiveRoomViewModelHolder()
                        .getLiveRoomViewModel().getRoomInfo().getValue();
                if (mInformationModel != null) {
                    IMRoomInfoModel mRoomInfo = mInformationModel.getRoomInfo();
                    LiveEventTracker.trackRewardClick(getActivity(), mRoomInfo.getLiveId(), mRoomInfo.getUid(), mRoomInfo.getId());
                    showRewardDialog(true, "-1", mInformationModel.getRoomInfo().getId());
                }
            }
        });
        fetchRewardItems();
        // Observed with the lifecycle owner, so updates stop when it is destroyed.
        getLiveRoomViewModelHolder().getLiveRoomViewModel().getRewardCount().observe(
                getLifecycleOwner(), coin -> {
                    if (rewardText != null) {
                        updateRewardText(coin);
                    }
                });
    }

    /**
     * Same as the balance button's click but with reward mode true; does nothing until the room
     * info LiveData holds a value.
     */
    @Override
    public void onShow() {
        RoomInformationModel mInformationModel = (RoomInformationModel) getLiveRoomViewModelHolder()
                .getLiveRoomViewModel().getRoomInfo().getValue();
        if (mInformationModel != null) {
            IMRoomInfoModel mRoomInfo = mInformationModel.getRoomInfo();
            LiveEventTracker.trackRewardClick(getActivity(), mRoomInfo.getLiveId(), mRoomInfo.getUid(), mRoomInfo.getId());
            showRewardDialog(true, "-1", mInformationModel.getRoomInfo().getId(), true);
        }

    }

    /**
     * Returns silently when room info has not arrived, leaving the item's uid unchanged.
     */
    private void sendRewardItem(IMUserRewardCoinModel reward) {
        RoomInformationModel informationModel = (RoomInformationModel) getLiveRoomViewModelHolder()
                .getLiveRoomViewModel().getRoomInfo().getValue();
        if (informationModel == null) {
            return;
        }
        IMRoomInfoModel mRoomInfo = informationModel.getRoomInfo();
        reward.setUid(mRoomInfo.getHostInfo().getUid());
        LiveEventTracker.trackRewardSend(getActivity(), mRoomInfo.getId(), reward.getCoin());
    }

    /**
     * Renders the balance in the accent colour followed by the value label. A null coin shows as
     * "null" through String.valueOf. The latest recharge dialog, if any, gets the same value.
     */
    private void updateRewardText(String coin) {
        SpanStringBuilder sb = new SpanStringBuilder();
        int color = getActivity().getResources().getColor(R.color.base_color_accent);
        sb.appendWithSpan(String.valueOf(coin), new ForegroundColorSpan(color));
        sb.append(" ");
        sb.append(getActivity().getString(R.string.live_room_im_reward_value));
        rewardText.setText(sb);
        BiddingRechargeDialog dialog = ingotDialog;
        if (dialog != null) {
            dialog.onRewardChanged(coin);
        }
    }

    /**
     * Order matters: the drawer must be found before its children, the binder registered before
     * the adapter is attached, and bindRewardClicks run last because it reads reward and
     * rewardText.
     */
    public void bindViews(View view) {
        errorText = view.findViewById(R.id.error_text);
        // Tapping the error text refetches the reward list.
        errorText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                fetchRewardItems();
            }
        });

        ingotDrawer = view.findViewById(R.id.ingot_drawer);
        ingotDrawer.setActivity(getActivity());
        toolBoxList = ingotDrawer.findViewById(R.id.tool_box_list);
        dotLayout = (DotLinearLayout) ingotDrawer.findViewById(R.id.dot_parent);
        PagerGridLayoutManager pagerLayoutManager = new PagerGridLayoutManager(
                ROW_COUNT, COLUMN_COUNT, PagerGridLayoutManager.HORIZONTAL);
        pagerLayoutManager.setChangeSelectInScrolling(true);
        pagerLayoutManager.setAllowContinuousScroll(false);
        // Each page change highlights the matching dot, so dots and pages stay aligned only while
        // the dot count matches the page count.
        pagerLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex) {
                dotLayout.highlightDot(pageIndex);
            }

            @Override
            public void onPageSizeChanged(int pageIndex) {

            }
        });
        toolBoxList.setLayoutManager(pagerLayoutManager);

        toolBoxItems = new Items();
        toolBoxAdapter = new RAdapter(toolBoxItems);
        toolBoxAdapter.register(IMUserRewardCoinModel.class,
                new RoomRewardTeacherViewBinder(getActivity(), reward -> {
                    if (selectedReward != null) {
                        selectedReward.setSelect(false);
                    }
                    selectedReward = reward;
                    selectedReward.setSelect(true);
                    RoomInformationModel roomInformationModel = (RoomInformationModel) getLiveRoomViewModelHolder()
                            .getLiveRoomViewModel().getRoomInfo().getValue();
                    if (roomInformationModel != null) {
                        IMRoomInfoModel mRoomInfo = roomInformationModel.getRoomInfo();
                        LiveEventTracker.trackRewardSelect(getActivity(), mRoomInfo.getId(), selectedReward.getCoin());
                    }

                    toolBoxAdapter.notifyDataSetChanged();
                }));
        toolBoxList.setAdapter(toolBoxAdapter);
        drawerTitle = ingotDrawer.findViewById(R.id.drawer_title);
        drawerTitle.setText(getString(R.string.live_room_im_reward_choose_price2));
        reward = ingotDrawer.findViewById(R.id.reward);
        rewardText = ingotDrawer.findViewById(R.id.ingot_recharge);

        bindRewardClicks();
    }

    /**
     * Toggles the drawer: closes it if showing, otherwise restores it from GONE, refreshes the
     * balance and shows it. Needs bindViews first, since ingotDrawer is not null-checked.
     */
    @Override
    public void onHiddenChanged() {
        if (ingotDrawer.isShowing()) {
            ingotDrawer.dismiss();
        } else {
            if (ingotDrawer.getVisibility() == View.GONE) {
                ingotDrawer.setVisibility(View.VISIBLE);
            }
            updateRewardText(CoinPrefs.getCoin());
            ingotDrawer.show();
        }

    }

    @Override
    public void dismissDialog() {
        Dialog dialog = ingotDialog;
        if (dialog != null && dialog.isShowing()) {
            ingotDialog.dismiss();
        }
    }

    @Override
    public void showRewardDialog(boolean isPrisePass, String applyId, String roomId) {
        showRewardDialog(isPrisePass, applyId, roomId, false);
    }

    /**
     * Both the request and the dialog use the top activity from ActivityStack, while the
     * no-channel toast uses the stored activity.
     */
    private void showRewardDialog(boolean isPrisePass, String applyId, String roomId, boolean isRewardMode) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();

        GmPayApi.getPayChannels(activity, getClassName())
                .compose(new ResultTransformer())
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpListModel<IngotModel>>() {
                    @Override
                    public void onNext(HttpListModel<IngotModel> listModel) {
                        // A null model, null list or empty list ends with a toast and no dialog.
                        if (listModel == null || listModel.getList() == null || listModel.getList().isEmpty()) {
                            ToastUtils.show(getActivity(), R.string.live_room_bidding_mode_no_recharge);
                            return;
                        }
                        List<IngotModel> payList = listModel.getList();
                        for (IngotModel model : payList) {
                            // Stamps each channel with the pay type stored in LoginPrefs before
                            // the dialog sees them.
                            model.setPayType(LoginPrefs.getInstance().getPayType());
                        }
                        // A new dialog is built per call; the field then refers to the newest one,
                        // which dismissDialog and updateRewardText act on.
                        ingotDialog = new BiddingRechargeDialog(roomId, payList, activity, getLifecycleOwner(), new OrderCallback<IngotModel>() {
                            private void onOrder(IngotModel ingotModel) {
                                if (payClient == null) return;
                                // Registering the listener first records the order as pending, so
                                // a later onActivityResult can match its order id; the createOrder
                                // callback clears it again.
                                payClient.setPayCallback((PayClient.OnOrderListener) payModel -> pendingPay = payModel);
                                payClient.createOrder(CLASS_NAME, ingotModel, () -> pendingPay = null);

                            }

                            @Override
                            public void onSelect(IngotModel ingotModel) {
                                onOrder(ingotModel);
                            }
                        });
                        // Shows with the caller's pass flag, apply id and mode, so reward mode
                        // reaches the dialog only through onShow.
                        ingotDialog.show(isPrisePass, applyId, isRewardMode);
                    }
                });
    }

    /**
     * Forwards the choice only when the holder and its view model exist; otherwise it is dropped.
     */
    public void onRewardChanged(StatisticsourceModel mstatisticsModel, IMUserRewardCoinModel selectedPrice) {
        RoomViewModelHolder holder = viewModelHolder;
        if (holder != null && holder.getLiveRoomViewModel() != null) {
            viewModelHolder.getLiveRoomViewModel().onRewardChanged(mstatisticsModel, selectedPrice);
        }
    }

    private String getString(int resId) {
        return getActivity().getString(resId);
    }

    @Override
    public void onUpdate(StatisticsourceModel mstatisticsModel, String mUid, String mApplyId) {
        statisticsModel = mstatisticsModel;
        pendingUid = mUid;
        pendingApplyId = mApplyId;
        if (ingotDrawer.isShowing()) {
            ingotDrawer.dismiss();
        }
        if (ingotDrawer.getVisibility() == View.GONE) {
            ingotDrawer.setVisibility(View.VISIBLE);
        }
        updateRewardText(CoinPrefs.getCoin());
        ingotDrawer.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a pending payment every result is ignored.
        PayCallbackModel payModel = pendingPay;
        if (payModel == null) {
            return;
        }
        // Only type 0 is handled, and that type is treated as a PayConsultRoomServerModel.
        if (payModel.getType() == 0) {
            final PayConsultRoomServerModel pendingModel = (PayConsultRoomServerModel) pendingPay;

            PayParams.handleResult(requestCode, resultCode, data, payResultInfo -> {
                // A result whose order id differs from the pending third-party order id is ignored
                // and leaves the payment pending. Result 1 closes all overlays; any other value
                // shows a failure toast. Both clear the pending payment.
                if (payResultInfo != null && pendingModel != null && payResultInfo.getOrderId().equals(pendingModel.getThirdOrderId())) {
                    if (payResultInfo.getResult() == 1) {
                        dismissDialogs();
                        pendingPay = null;
                    } else {
                        ToastUtils.show(getActivity(), R.string.base_pay_fail);
                        pendingPay = null;
                    }
                }
            });
        }
    }
}
