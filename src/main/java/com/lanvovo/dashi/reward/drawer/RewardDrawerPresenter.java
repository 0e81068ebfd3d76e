/*
 * Runs the live-room gift drawer. It joins an IngotDrawerGroup pager, which has a gift tab and an
 * optional backpack tab, with a RewardDrawer2 button panel and a RewardDrawer that does the
 * sending and payment. Opening goes through reportRewardClick to showRewardTabs, which stores the
 * source, host, lid and applyId in fields that the panel callbacks read later. The selected coin
 * model and rewardCount are shared state: onCoinSelected sets the model, the count dialog or input
 * activity sets the count, and both send buttons use the two together. The constructor needs an
 * attached activity; without one it leaves the views and collaborators null.
 */
package com.lanvovo.dashi.reward.drawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.FansStarGameFragment;
import com.lanvovo.dashi.reward.InputRewardNumActivity;
import com.lanvovo.dashi.reward.InputRewardNumScene;
import com.lanvovo.dashi.reward.R;
import com.lanvovo.dashi.reward.RewardNumsDialog;
import com.lanvovo.dashi.reward.RewardStatistics;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.lanvovo.dashi.reward.model.BackPackModel;
import com.lanvovo.dashi.reward.model.BackPackNumModel;
import com.lanvovo.dashi.reward.model.RewardLiveModel;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.user.UserAccount;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements three callback interfaces: RewardDrawer receives this instance and calls back into
 * it, and the list fragments report coin selection through OnCoinSelectedListener.
 */
public class RewardDrawerPresenter implements RewardCallBack, RewardDrawer.RewardCallBack, OnCoinSelectedListener {

    /**
     * Created lazily on the first showRewardTabs and null until then, which is why
     * refreshGiftPanel, updateCoinNum and onCountChanged check it.
     */
    protected RewardDrawer2 giftPanel;
    private RewardDrawer rewardPresenter;
    private RewardLiveModel liveModel;
    private IngotDrawerGroup ingotDrawer;
    /**
     * Overwritten on each opening of a closed drawer. The panel callbacks read them through
     * RewardDrawerPresenter.this at click time, so they see the latest values rather than those of
     * the first opening.
     */
    private String hostId, lid, applyId;
    private Fragment fragment;
    private PayService payService;
    /**
     * The coin or backpack item currently chosen in a tab. It stays null until onCoinSelected
     * runs, and both send paths show a toast instead of sending in that case.
     */
    private IMUserRewardCoinModel rewardCoinModel;
    private RewardNumsDialog rewardNumsDialog;
    private TextView rewardNumText;
    /**
     * Matched in onActivityResult. The input activity is started from the host activity, so the
     * result only reaches this presenter if that activity forwards its onActivityResult here.
     */
    private static int requestCodeRewardNum = 456;
    private View view;
    private ConfigOption configOption;
    private StatisticsourceModel source;
    private InputCallBack actionCallback;
    /**
     * Kept at 1 or more by setRewardCount; it is the quantity used for backpack sends.
     */
    private int rewardCount=1;

    public RewardDrawerPresenter(View view, ConfigOption configOption, Fragment fragment) {
        // not attached to an activity
        if (fragment.getActivity() == null) {
            return;
        }
        this.fragment = fragment;
        // RewardDrawer gets this presenter as its callback, so its results come back through
        // methods such as updateCoinNum and reportRewardClick.
        rewardPresenter = new RewardDrawer(getActivity(), fragment, this);
        payService = (PayService) ServiceRouter.getService("/pays/main");
        ingotDrawer = (IngotDrawerGroup) view.findViewById(R.id.reward_ingot_drawer);
        ingotDrawer.reset(getActivity());
        liveModel = ViewModelProviders.of(getActivity()).get(RewardLiveModel.class);
        rewardNumText = (TextView) view.findViewById(R.id.reward_num);
        // Must run after rewardNumText is found, because setRewardCount writes the count into that
        // label.
        setRewardCount("1");
        this.configOption = configOption;
        this.view=view;
    }

    /**
     * Shown when a backpack send cannot go ahead because no backpack item is selected or the
     * chosen count exceeds the item's stock.
     */
    private void showPackageGiftDialog() {
        final ConfirmDialog2 dialog = new ConfirmDialog2(getActivity(), fragment);
        // ConfirmDialog2 has two buttons: the right one goes round the fans game, the left one buys more;
        // a touch outside cancels.
        dialog.setContent(getActivity(), R.string.reward_package_gift_little)
                .setRightText(getActivity(), R.string.reward_package_gift_go_round)
                .setLeftText(getActivity(), R.string.reward_package_round)
                .setContentGravity(Gravity.START);
        // Bound to the activity lifecycle, so the subscription is disposed together with the
        // activity.
        dialog.actionObservable()
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new BaseObserver<ConfirmDialog2.ActionModel>() {
                    @Override
                    public void onNext(ConfirmDialog2.ActionModel actionModel) {
                        dialog.dismiss();
                        if (actionModel.isRightClick()) {
                            RewardStatistics.reportPackageGo(lid);
                            // Opens the fans game for the lid and host stored by the most recent
                            // showRewardTabs.
                            FansStarGameFragment.newInstance(lid,hostId).show(fragment.getFragmentManager(),null);
                        } else if (actionModel.isLeftClick()) {
                            // The left button only reports the event; nothing else happens on this
                            // path.
                            RewardStatistics.reportPackageRecharge(lid);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Returns at once while the drawer is open, so a second open request cannot replace the source
     * or ids the open panel is using.
     */
    private void showRewardTabs(StatisticsourceModel source, String hostId, String lid, String applyId, int selectPage) {
        if (ingotDrawer.isOpened()) {
            return;
        }
        this.source=source;
        this.hostId = hostId;
        this.lid = lid;
        this.applyId = applyId;
        if (ingotDrawer.getVisibility() == View.GONE) {
            ingotDrawer.setVisibility(View.VISIBLE);
        }
        // The pager and panel are built only once. Later openings reuse them, so the tab bundles
        // keep the lid and host from the first build.
        if (giftPanel == null) {
            final ArrayList<TabItemWithDotModel> list = buildTabs(configOption);
            ingotDrawer.setUpPager(fragment.getChildFragmentManager(), list, new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Position 1 is the backpack tab, which exists only when the config does not
                    // ask for a single gift tab.
                    if (position == 1) {
                        RewardStatistics.reportBackpackTab(RewardDrawerPresenter.this.lid);
                        EventTracker.trackWindowShow("tingzhi_live_backpack_window", "背包弹窗");
                    }
                }
            });
            giftPanel = new RewardDrawer2(getActivity(), fragment, view, false, new RewardDrawer2.ActionCallBack() {
                @Override
                public void onRewardClick() {
                    // 统计
                    HashMap<String, String> params = new HashMap<>();
                    params.put("event_id", KeyValueStore.getEventId());
                    params.put("t_uid", KeyValueStore.getUid());
                    EventTracker.trackEventWithParams("liveroom_gift_give", "直播间_礼物_赠送", params);
                    // When this flag is set, a click only shows a toast and nothing is sent.
                    if (KeyValueStore.isTipsEnabled()) {
                        ToastUtils.showToast(ContextHolder.getInstance().getContext(), ContextHolder.getInstance().getContext().getString(R.string.reward_can_reward_tips));
                        return;
                    }
                    RewardStatistics.reportGiftSend();
                    if (rewardCoinModel == null) {
                        ToastUtils.showToast(getActivity(), R.string.reward_choose_price2);
                        return;
                    }
                    // Host and applyId are stamped onto the model at click time from the last
                    // opening.
                    rewardCoinModel.setUid(RewardDrawerPresenter.this.hostId);
                    rewardCoinModel.setApplyId(RewardDrawerPresenter.this.applyId);
                    // Apply-call models go to onRewardModelSelected, which is empty in this class
                    // and can be overridden. All other models take the reportReward path.
                    if (rewardCoinModel.isApplyCall()) {
                        onRewardModelSelected(rewardCoinModel);
                    } else {
                        reportReward(RewardDrawerPresenter.this.source,rewardCoinModel);
                    }
                    // Called right after the send is started, whichever path ran, with the
                    // selected model's id; it does not wait for the outcome.
                    if (null!=actionCallback) {
                        actionCallback.onActionDone(rewardCoinModel.getId());
                    }
                }

                @Override
                public void onPackGiftClick() {
                    // On the gift tab (item 0) the panel's button behaves exactly like the reward
                    // button.
                    if (ingotDrawer.getViewPager().getCurrentItem() == 0) {
                        onRewardClick();
                    } else {
                        if (rewardCoinModel == null || TextUtils.isEmpty(rewardCoinModel.getGiftId())) {
                            showPackageGiftDialog();
                        } else {
                            // Example: with stock 3, a count of 5 shows the dialog while a count
                            // of 3 consumes three items.
                            if (rewardCount > rewardCoinModel.getNumber() || rewardCount == 0) {
                                showPackageGiftDialog();
                            } else {
                                rewardCoinModel.setUid(RewardDrawerPresenter.this.hostId);
                                RewardStatistics.reportPackageSend(RewardDrawerPresenter.this.lid, rewardCoinModel.getGiftId(), rewardCoinModel.getDescription(), String.valueOf(rewardCount),rewardCoinModel.getCoin());
                                // Inside the anonymous callback, getClass().getName() gives the
                                // anonymous class's name, not the presenter's.
                                rewardPresenter.consumeBackpackGift(getActivity(), getClass().getName(), rewardCoinModel, rewardCount);
                            }
                        }
                    }
                }

                @Override
                public void onIngotRechargeClick() {
                    EventTracker.trackEvent("liveroom_gift_recharge", "直播间_礼物_充值");
                    rechargeCoin(false, null);
                }

                @Override
                public void onRewardNumClick() {
                    showRewardNumsDialog();
                }
            });
        }
        // The balance is reread from UserLoginStore each time the drawer opens.
        giftPanel.updateCoinNum(UserLoginStore.getIngot());
        ingotDrawer.show();
        ingotDrawer.getViewPager().setCurrentItem(selectPage);
        // This local variable hides the fragment field. onVisible is called directly on every
        // opening, so the page refreshes even when setCurrentItem leaves the page unchanged.
        Fragment fragment = ingotDrawer.getFragment(selectPage);
        if (fragment instanceof BaseRewardListFragment) {
            ((BaseRewardListFragment) fragment).onVisible();
        }
    }

    /**
     * Does nothing when the router returned no pay service.
     */
    private void rechargeCoin(boolean noEnough, String lid) {
        if (payService != null) {
            payService.rechargeCoinLive(noEnough, lid);
        }
    }

    /**
     * Needs the backpack data already loaded in the activity-scoped RewardLiveModel, and otherwise
     * only shows a loading toast.
     */
    private void showRewardNumsDialog() {
        BackPackModel backPackModel = liveModel.getBackPack().getValue();
        if (backPackModel == null) {
            ToastUtils.showToast(getActivity(), R.string.base_tip_loading);
            return;
        }
        // The dialog's count options come from the backpack data present at its first creation.
        // Later calls show the same dialog again if it is hidden.
        if (rewardNumsDialog == null) {
            List<BackPackNumModel> list = backPackModel.getLike();
            rewardNumsDialog = new RewardNumsDialog(getActivity(), getActivity(), R.style.TransparentDialog);
            rewardNumsDialog.setItems(list, model -> onRewardNumSelected(model));
        } else if (!rewardNumsDialog.isShowing()) {
            rewardNumsDialog.show();
        }
    }

    private void showInputRewardNumActivity() {
        Intent intent = new Intent(getActivity(), InputRewardNumActivity.class);
        getActivity().startActivityForResult(intent, requestCodeRewardNum);
    }

    /**
     * Null or empty input is ignored. Otherwise the value is clamped to at least 1: "0" or "-3"
     * become 1, and "12" stays 12. Text that is not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void setRewardCount(String num) {
        if (!TextUtils.isEmpty(num)) {
            int temp = rewardCount = Math.max(Integer.parseInt(num), 1);
            if(rewardCoinModel!=null) {
                rewardCoinModel.setRewardCount(temp);
            }
            rewardNumText.setText(String.valueOf(temp));
        }
    }

    /**
     * The gift tab is always added. The backpack tab is added unless the config asks for a single
     * tab, and it also receives the host id.
     */
    private ArrayList<TabItemWithDotModel> buildTabs(ConfigOption configOption) {

        boolean needPb = configOption.isNeedPb();
        boolean needFreeConntect = configOption.isNeedFreeConntect();
        boolean giftSingleTab = configOption.isGiftSingleTab();
        final ArrayList<TabItemWithDotModel> list = new ArrayList<>();
        Bundle rewardBundle = new Bundle();
        rewardBundle.putBoolean(RewardListFragment.NEED_PB, needPb);
        rewardBundle.putString("extra_live_charge_lid", lid);
        rewardBundle.putBoolean(RewardListFragment.NEED_FREE_CONNECT, needFreeConntect);
        TabItemWithDotModel rewardTabItem = new TabItemWithDotModel(getActivity().getString(R.string.reward_gift), RewardListFragment.class.getName(), rewardBundle);
        list.add(rewardTabItem);
        if (!giftSingleTab) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_live_charge_lid", lid);
            bundle.putString("extra_live_charge_t_uid", hostId);
            TabItemWithDotModel tabItem = new TabItemWithDotModel(getActivity().getString(R.string.reward_package), BackPackListFragment.class.getName(), bundle);
            list.add(tabItem);
        }
        return list;
    }

    public void refreshGiftPanel() {
        if (giftPanel != null) {
            giftPanel.updateCoinNum(UserLoginStore.getIngot());
        }
    }

    /**
     * Has no effect when the constructor returned early, because rewardPresenter is then null.
     */
    public void setLiveInfo(String hostId, String lid, String liveId) {
        if (rewardPresenter != null) {
            rewardPresenter.setHostId(hostId).setLid(lid).setLiveId(liveId);
        }
    }

    public void setActionCallback(InputCallBack actionCallBack) {
        this.actionCallback = actionCallBack;
    }

    /**
     * Sends straight through RewardDrawer, with no balance check at this level.
     */
    public void startReward(StatisticsourceModel source,IMUserRewardCoinModel coinModel) {
        rewardPresenter.sendReward(source,coinModel);
    }

    @Override
    public void onShowToast(String message) {
        ToastUtils.showToast(fragment.getActivity(), message);
    }

    /**
     * Opens the gift drawer for the host set by setLiveInfo.
     */
    @Override
    public void showRewardDialog() {
        if (rewardPresenter == null) {
            return;
        }
        // Opens on the gift page (0) with no statistics source and no applyId.
        reportRewardClick(null, rewardPresenter.getHostId(), null, 0);
    }

    @Override
    public boolean isRewardEnabled() {
        return KeyValueStore.isRewardEnabled();
    }

    /**
     * Teachers get a toast and cannot pay. Otherwise needRecharge chooses between paying for the
     * gift and opening the recharge flow with its not-enough flag set.
     */
    protected void doReward(IMUserRewardCoinModel mCurrentRewardModel) {
        if (rewardPresenter == null) {
            return;
        }
        if (UserLoginStore.isTeacher()) {
            ToastUtils.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.reward_teacher_can_not_no_nough));
            return;

        }

        if (!UserAccount.getInstance().needRecharge()) {
            rewardPresenter.startRewardPay(mCurrentRewardModel);
        } else {
            if (payService != null) {
                payService.rechargeCoinLive(true, rewardPresenter.getLid());
            }
        }
    }

    public IngotDrawerGroup getIngotDrawer() {
        return ingotDrawer;
    }

    public FragmentActivity getActivity(){
        return fragment.getActivity();
    }

    /**
     * Receives apply-call models from the reward button; it does nothing here.
     */
    public void onRewardModelSelected(IMUserRewardCoinModel mCurrentRewardModel){

    }

    @Override
    public void onCoinUpdated(String hostId) {
        // After a contribution-list reward succeeds, the drawer is reopened for that host with
        // this fixed statistics source.
        StatisticsourceModel source = new StatisticsourceModel("V140_live_room_contribution_reward_succ", "直播间-贡献榜-打赏成功");
        reportRewardClick(source,hostId,null,0);
    }

    @Override
    public void onRewardSuccess(String orderId, IMUserRewardCoinModel model) {

    }

    /**
     * Puts the current count onto the newly chosen model, so the model carries it. Statistics and
     * the toast are skipped while lid is empty, for example before the first opening.
     */
    @Override
    public void onCoinSelected(IMUserRewardCoinModel imUserRewardCoinModel) {
        rewardCoinModel = imUserRewardCoinModel;
        setRewardCount(String.valueOf(rewardCount));
        if (!TextUtils.isEmpty(lid)) {
            RewardStatistics.reportCoinReward(getActivity(), lid, rewardCoinModel.getCoin());
            RewardStatistics.showRewardToast(getActivity(), rewardCoinModel.getDescription());
        }
    }

    @Override
    public void reportReward(StatisticsourceModel mSource, IMUserRewardCoinModel mCurrentRewardModel) {
        // The checks run in order: PB-activity gifts, then free gifts, then paid gifts checked
        // against the balance.
        if (mCurrentRewardModel.isPbActivity()) {
            rewardPresenter.sendGiftReward(mSource, mCurrentRewardModel);
            return;
        }
        if (mCurrentRewardModel.getIsFree()) {
            RewardStatistics.reportFreeReward(getActivity());
            startReward(mSource, mCurrentRewardModel);
            return;
        }
        // Example: with balance "50" and coin 30 the gift is sent directly. Balance "20" goes to
        // doReward, and so does balance "0", even for a 0-coin gift. A balance string that is not
        // a number makes parseDouble throw.
        if (Double.parseDouble(UserLoginStore.getIngot()) != 0 && !(Double.parseDouble(UserLoginStore.getIngot()) < Double.parseDouble(String.valueOf(mCurrentRewardModel.getCoin())))) {
            startReward(mSource, mCurrentRewardModel);
        } else {
            RewardStatistics.reportRewardAttempt(getActivity());
            doReward(mCurrentRewardModel);
        }
    }

    @Override
    public void reportRewardClick(StatisticsourceModel source, String hostId, String applyId, int selectPage) {
        if (rewardPresenter == null) {
            return;
        }
        // The lid comes from RewardDrawer, set through setLiveInfo, not from this presenter's
        // field.
        showRewardTabs(source, hostId, rewardPresenter.getLid(), applyId, selectPage);
    }

    @Override
    public void dismissReward() {
            ingotDrawer.hide();
    }

    @Override
    public void updateCoinNum(String coinNum) {
        if (giftPanel != null) {
            giftPanel.updateCoinNum(coinNum);
        }
    }

    @Override
    public void onCountChanged(int totalCount) {
        if (giftPanel != null) {
            giftPanel.setPbCount(totalCount);
        }
    }

    @Override
    public void refreshRewardList() {
        // Page 0 is always the gift tab built by buildTabs.
        Fragment rewardFragment = ingotDrawer.getFragment(0);
        if (rewardFragment instanceof RewardListFragment) {
            ((RewardListFragment) rewardFragment).resetSelectedId();
        }
    }


    @Override
    public long getLastRewardTime() {
        // Always returns 0.
        return 0;
    }

    /**
     * 处理外部的返回事件
     * @return true 表示处理了，false 表示未处理
     */
    @Override
    public boolean onBackPressed() {
        // 隐藏底部打赏面板
        if (null != ingotDrawer && ingotDrawer.isOpened()) {
            ingotDrawer.hide();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result goes to RewardDrawer first, then the presenter handles its own count
        // request code.
        if (rewardPresenter != null) {
            rewardPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCodeRewardNum && resultCode == Activity.RESULT_OK) {
            // A count that arrives while no item is selected is dropped, and a toast is shown.
            if (rewardCoinModel == null) {
                ToastUtils.showToast(getActivity(), R.string.reward_choose_price2);
                return;
            }
            if (data != null) {
                setRewardCount(data.getStringExtra(InputRewardNumScene.EXTRA_REWARD_NUM));
            }
        }
    }

    /**
     * The last entry opens the free-input screen; any other entry applies its number and closes
     * the dialog.
     */
    private void onRewardNumSelected(BackPackNumModel backPackNumModel) {
        if (backPackNumModel.isLast()) {
            rewardNumsDialog.dismiss();
            showInputRewardNumActivity();
        } else {
            setRewardCount(String.valueOf(backPackNumModel.getNumber()));
            rewardNumsDialog.dismiss();
        }
    }
}
