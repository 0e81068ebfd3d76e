/*
 * Shows and hides the free-consult card, the new-user gift badge with its countdown, and the
 * bobbing connect-mic icon in a live room. The constructor registers the component with the room
 * config, so room data arrives through the listener callbacks. setRewardCoinList stores the reward
 * coins and, from the first one or two entries, may publish an apply-call cursor state through the
 * room view model. onApplyCursor takes a cursor state and sends it to the show, hide or countdown
 * paths. bindConsultCard, both select methods and hasFreeConsultCard read the stored coin list, so
 * they only act on coins after setRewardCoinList has run.
 */
package com.lanvovo.dashi.live.room.ui.component.consult;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveLocalStore;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentEvent;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListenerDefaults;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHelper;
import com.lanvovo.dashi.live.room.widget.helper.SeatQueue;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.listener.OnLoginClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.user.UserStatus;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog4;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import oms.mmc.listener.OnSingleClickListener;

public class FreeConsultCardComponent implements RoomComponentListener {
    /**
     * Key in the default MMKV store. While it is true or absent, the next tap on the consult card
     * opens a confirmation dialog instead of selecting a coin directly. That tap writes false, so
     * the dialog path runs once for each store, not once for each room.
     */
    private static final String IS_FIRST_KEY = "IS_FIRST";
    /**
     * The only card id that hasFreeConsultCard looks for in the coin list.
     */
    public static final String FREE_CONSULT_CARD_ID = "66";
    private FragmentActivity activity;
    private RoomComponentHelper componentHelper;
    /**
     * The live gift-countdown subscription. It is kept so that a new countdown or hideConsultCard
     * can dispose the old one first, and two timers never write to the same label.
     */
    private Disposable countdownDisposable;
    private ImageView connectMicImage;
    private ImageView consultCardView;
    private View newUserGiftView;
    /**
     * The last list passed to setRewardCoinList, stored as given. It stays null until the first
     * call, and later calls replace it.
     */
    private List<IMUserRewardCoinModel> rewardCoinList;
    /**
     * Created only by startConnectMicAnimation. It stays null otherwise, which is why
     * hideConnectMic checks it before cancelling.
     */
    private ObjectAnimator translateAnimator;

    /**
     * 是否首次进入中
     */
    private boolean firstEnterHandled;

    /**
     * The fragment layout must contain all three view ids, because later methods use these fields
     * without null checks. Registration runs last, after the fields are set, so callbacks from the
     * room config find the views ready.
     */
    public FreeConsultCardComponent(FragmentActivity activity, View fragmentView, RoomComponentHelper componentHelper) {
        this.activity = activity;
        this.componentHelper = componentHelper;

        connectMicImage = fragmentView.findViewById(R.id.ivConnectMicFiveMinutesFree);
        consultCardView = fragmentView.findViewById(R.id.consult_card);
        newUserGiftView = fragmentView.findViewById(R.id.new_user_gift);

        // 注册房间数据监听
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    private void resetBottomBar() {
        componentHelper.getTipComponent().resetTip();
    }

    /**
     * Animates translationY from 20 pixels above the current offset back to the current offset. It
     * reverses every 800 ms and repeats without end, so the icon bobs until hideConnectMic cancels
     * it. The base offset is read once, when the animator is built.
     */
    private void startConnectMicAnimation() {
        // 免费连麦图标上下浮动
        translateAnimator = ObjectAnimator.ofFloat(connectMicImage,
                "translationY", connectMicImage.getTranslationY() - 20,
                connectMicImage.getTranslationY());
        translateAnimator.setDuration(800);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translateAnimator.setRepeatCount( ValueAnimator.INFINITE);
        translateAnimator.start();
    }


    private void showFreeConsultCard() {
        // 老师不显示卡片
        if (getUserRole() == UserRoleEnum.TEACHER) {
            return;
        }
        componentHelper.getTipComponent().showFreeConsultTip();
        bindConsultCard();
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void bindConsultCard() {
        // The gift view's click handler is set before the empty-list check, so tapping the gift
        // still opens the reward drawer when there are no coins.
        newUserGiftView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                componentHelper.getRewardDrawer().openRewardDialog(getRoomInfo().getUid());
            }
        });

        // With no coins the method returns without touching the card's visibility, so a card
        // hidden earlier stays hidden.
        if (rewardCoinList == null || rewardCoinList.isEmpty()) {
            return;
        }
        // Captured once at bind time. The dialog callback below uses this coin, while the
        // non-first tap branch reads the list again when tapped.
        IMUserRewardCoinModel firstCoin = rewardCoinList.get(0);

        consultCardView.setVisibility(View.VISIBLE);
        consultCardView.setOnClickListener(new OnLoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    boolean showTipDialog = false;
                    // The tap is refused only when the seat component reports paid calls open and
                    // the room is a paid-call room. In that case a toast appears and nothing is
                    // logged or selected.
                    boolean isDisableInviteSeat = componentHelper.getSeatComponent().isPaidCallOpen()
                            && getRoomInfo().isPaidCall();
                    if (isDisableInviteSeat) {
                        ToastUtils.showToast(activity, FreeConsultCardComponent.this.activity.getString(R.string.reward_can_reward_tips));
                        return;
                    }
                    LiveRoomStats.logFloatConsultCardShow(getCurrentUser().getUid(), getRoomInfo().getUid(), getRoomInfo().getLiveId());
                    RewardDrawerPresenter rewardPresenter = (RewardDrawerPresenter) componentHelper.getRewardDrawer();
                    // The first-tap check reads and writes the same MMKV key. The false value is
                    // stored before the dialog shows, so closing the dialog without confirming
                    // still counts as the first tap.
                    if (MMKV.defaultMMKV().getBoolean(IS_FIRST_KEY, true)) {
                        MMKV.defaultMMKV().putBoolean(IS_FIRST_KEY, false);
                        //首次显示弹窗
                        new ConfirmDialog4(FreeConsultCardComponent.this.activity, FreeConsultCardComponent.this.activity, () -> onFreeCardSelected(firstCoin, rewardPresenter), showTipDialog)
                                .setContent(FreeConsultCardComponent.this.activity.getString(R.string.live_room_free_consult_tips))
                                .setConfirmText(firstCoin.isNotPick() ? FreeConsultCardComponent.this.activity.getString(R.string.base_dispatch_pick_and_use) :
                                        FreeConsultCardComponent.this.activity.getString(R.string.base_use_now))
                                .setOnConfirm(text -> onConfirmClicked(text))
                                .setTitle(FreeConsultCardComponent.this.activity.getString(R.string.live_room_free_consult_title))
                                .show();
                    } else {
                        // For verified users, the welfare-dialog flag is set and the apply-seat
                        // view is hidden before the selection, so both happen first.
                        if (UserLoginStore.getInstance().isVerified()) {
                            LiveLocalStore.setShowLiveVoiceSvipWelfareDialog(true);
                            componentHelper.getSeatComponent().hideApplySeatView();
                        }
                        // Reads index 0 of the current list when tapped, not the coin captured at
                        // bind time.
                        rewardPresenter.onRewardModelSelected(rewardCoinList.get(0));
                    }
                }

                // Hides the tip and logs the label text that the dialog passes back.
                private void onConfirmClicked(String text) {
                    componentHelper.getTipComponent().hideTip();
                    LiveRoomStats.logConsultCardWindowShow(text);
                }

                // Returns null as the Unit result that the Kotlin-typed dialog callback expects.
                // The analytics label is chosen by the same isNotPick test as the confirm text, so
                // the logged text matches the button.
                private Unit onFreeCardSelected(IMUserRewardCoinModel firstCoin, RewardDrawerPresenter rewardPresenter) {
                    LiveRoomStats.logConsultCardWindowShow(activity.getString(firstCoin.isNotPick() ? R.string.base_dispatch_pick_and_use :
                            R.string.base_use_now));
                    // This selects the first coin captured when the card was bound, even if the
                    // list was replaced while the dialog was open.
                    rewardPresenter.onRewardModelSelected(firstCoin);
                    // Only a coin that is not yet picked goes through the home service picking
                    // step. The service is looked up by route and skipped if the lookup returns
                    // null. The verified-user seat handling runs only on this branch.
                    if (firstCoin.isNotPick()) {
                        HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                        if (service != null) {
                            service.pickConsultCard(activity, "");
                        }
                        if (UserLoginStore.getInstance().isVerified()) {
                            LiveLocalStore.setShowLiveVoiceSvipWelfareDialog(true);
                            componentHelper.getSeatComponent().hideApplySeatView();
                        }
                    }
                    return null;
                }
            });
    }

    /**
     * 设置申请连麦指引
     *
     * @param hasApplyGift 是否有礼物
     * @param state        指引显示的状态
     */
    private void updateApplyCallCursor(boolean hasApplyGift, String state) {
        // Changes the view model's own cursor model in place and then shares it, so any other
        // holder of that object also sees the new flag and state.
        ApplyCallCursorModel cursorModel = getRoomViewModel().getApplyCallCursorModel();
        cursorModel.setHasApplyCallGift(hasApplyGift);
        cursorModel.setCursorState(state);
        getRoomViewModel().shareApplyCallCursorState(cursorModel);
    }

    private void updateMargin(int dp) {
        // The cast needs the gift view's parent to be a RelativeLayout. The dp value is turned
        // into pixels for the current screen density. The same LayoutParams instance is then set
        // on connectMicImage too, so both views hold one params object.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) newUserGiftView.getLayoutParams();
        lp.setMarginEnd(DensityUtils.dp2px(newUserGiftView.getContext(), dp));
        newUserGiftView.setLayoutParams(lp);
        connectMicImage.setLayoutParams(lp);
    }

    /**
     * Both arguments are in seconds, because they are compared with the current epoch second.
     * Example: sittingAt 1000, freeTotalTime 300, now 1100 gives 200 seconds left. If the result
     * is zero or less, no timer starts and the gift view is left as it is, but the card binding
     * and drawer dismissal still run.
     */
    private void startCountdown(long sittingAt, long freeTotalTime) {
        bindConsultCard();
        resetBottomBar();
        TextView timeView = newUserGiftView.findViewById(R.id.time_counter);
        long nowSecond = System.currentTimeMillis() / 1000;
        long endTime = sittingAt + freeTotalTime;
        long countTime = endTime - nowSecond;
        // The seconds left are narrowed to int for the countdown call.
        int second = (int) countTime;

        // 单位秒
        if (second > 0) {
            // Any earlier timer is disposed before it is replaced.
            cancelCountdown();
            // The subscription is bound to the activity's lifecycle through AutoDispose. Ticks are
            // handled on the main thread because they change views, and errors are ignored.
            countdownDisposable = RxViews.countdown(0L, 1L, second, TimeUnit.SECONDS)
                    .observeOn(SchedulerUtils.mainThread())
                    .as(AutoDisposeUtils.bindTo(this.activity))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer counterTime) throws Exception {
                            // A tick of zero or less ends the countdown: the gift view is hidden
                            // and the subscription is disposed.
                            if (counterTime <= 0) {
                                newUserGiftView.setVisibility(View.GONE);
                                cancelCountdown();
                                return;
                            }
                            // 单位毫秒
                            String time = TimeFormatUtils.format("mm:ss", counterTime * 1000);
                            if (timeView != null) {
                                timeView.setText(activity.getString(R.string.live_room_gift_time_count, time));
                            }
                        }
                    }, RxViews.ignoreError());
        }

        //显示时，关闭礼物抽屉
        componentHelper.getRewardDrawer().dismissReward();
    }

    /**
     * Resets the tip, hides the gift view and the card, and stops any timer. The connect-mic icon
     * is not touched here.
     */
    private void hideConsultCard() {
        resetBottomBar();
        hideViews();
        cancelCountdown();
    }

    private void hideViews() {
        newUserGiftView.setVisibility(View.GONE);
        consultCardView.setVisibility(View.GONE);

    }
    /**
     * Safe to call again after disposal. The disposed reference is kept rather than cleared.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    //处理申请连麦
    private void handleApplyCall(IMUserRewardCoinModel coinModel) {
        // The expiry time is in seconds and is scaled to milliseconds for the comparison. Example:
        // expiry 1700 is 1,700,000 ms, so a current time of 1,700,500 ms counts as expired. A time
        // exactly at the expiry still counts as valid.
        long expireTime = coinModel.getGivingExpiredAt();
        long nowMillis = System.currentTimeMillis();
        boolean isExpire = nowMillis > expireTime * 1000;
        if (isExpire) {
            updateApplyCallCursor(false, "hide");
        } else {
            updateApplyCallCursor(true, "default");
            // 只在第一次时通知
            if (!firstEnterHandled) {
                // The flag is never cleared in this class, so connectIm runs at most once for each
                // component instance, on the first coin that is not expired.
                firstEnterHandled = true;
                componentHelper.getConnectComponent().connectIm();
            }
        }
    }

    /**
     * The reward drawer must be a RewardDrawerPresenter, and the list must be non-null and
     * non-empty, or the cast or get(0) throws.
     */
    public void selectFirstCoin() {
        RewardDrawerPresenter rewardPresenter = (RewardDrawerPresenter) componentHelper.getRewardDrawer();
        rewardPresenter.onRewardModelSelected(rewardCoinList.get(0));
    }

    /**
     * 选择第一个
     */
    public void selectFirstCoinAgain() {
        // Does the same as selectFirstCoin and has the same preconditions.
        RewardDrawerPresenter rewardPresenter = (RewardDrawerPresenter) componentHelper.getRewardDrawer();
        rewardPresenter.onRewardModelSelected(rewardCoinList.get(0));
    }

    @Override
    public void refreshData() {
        // Hides only the card view. The gift view and any running countdown keep going.
        consultCardView.setVisibility(View.GONE);
    }

    /**
     * 隐藏连麦免费动画
     */
    public void hideConnectMic() {
        // Stops the bobbing before hiding, so the animator does not keep running on a gone view.
        if (translateAnimator!= null && translateAnimator.isRunning()) {
            translateAnimator.cancel();
        }
        if (connectMicImage != null) {
            if (connectMicImage.getVisibility() == View.VISIBLE) {
                connectMicImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setRewardCoinList(List<IMUserRewardCoinModel> coinModels) {
        // The list is stored before any checks, so an empty list also replaces the old one.
        this.rewardCoinList = coinModels;

        // The one-time reward drawer opening uses a separate first-run flag. It runs before the
        // empty check, so it happens even when no coins arrive.
        if (KeyValueStore.isFirst()) {
            KeyValueStore.markFirst(false);
            componentHelper.getRewardDrawer().openRewardDialog(getRoomInfo().getUid());
        }

        boolean isEmpty = ListStringUtils.isListEmpty(coinModels);
        if (isEmpty) {
            hideConsultCard();
            return;
        }

        // Only the first two coins are checked for an apply-call coin, and the first one wins if
        // both are apply-call coins.
        IMUserRewardCoinModel firstCoinModel = coinModels.get(0);
        IMUserRewardCoinModel secondCoinModel = coinModels.size() > 1 ? coinModels.get(1) : null;

        // 申请连麦
        if (firstCoinModel.isApplyCall()) {
            handleApplyCall(firstCoinModel);
        } else if (secondCoinModel != null && secondCoinModel.isApplyCall()) {
            handleApplyCall(secondCoinModel);
        } else {
            SeatQueue seatQueue = componentHelper.getSeatQueue();
            boolean isVerified = UserStatus.isUserVerified();
            // Without an apply-call coin, the cursor is hidden unless the seat queue's first
            // sitter has non-zero free time. In that case nothing is published and the previous
            // cursor state stays. Example: freeTotalTime 0 hides the cursor, and freeTotalTime 300
            // leaves it unchanged.
            if (seatQueue.hasSeatQueueType(isVerified)) {
                long freeTotalTime = seatQueue.peekFirst().getSitUser().getFreeTotalTime();
                if (freeTotalTime == 0) {
                    updateApplyCallCursor(false, "hide");
                }
            } else {
                updateApplyCallCursor(false, "hide");
            }
        }
    }

    @Override
    public void onApplyCursor(ApplyCallCursorModel applyCallCursorModel) {
        // The state must be non-null, because equals is called on it directly.
        String state = applyCallCursorModel.getCursorState();
        // "countdown" is checked before the gift flag, so a countdown starts even when no
        // apply-call gift is reported.
        if (state.equals("countdown")) {
            long sittingAt = applyCallCursorModel.getSittingAt();
            long freeTotalTime = applyCallCursorModel.getFreeTotalTime();
            startCountdown(sittingAt, freeTotalTime);
            return;
        }
        boolean hasFreeGift = applyCallCursorModel.isHasApplyCallGift();
        // With a gift, only "hide" and "default" do anything, and other states are ignored.
        // Without a gift, the card is always hidden.
        if (hasFreeGift) {
            boolean needHide = state.equals("hide");
            boolean needShow = state.equals("default");
            if (needHide) {
                hideConsultCard();
            } else if (needShow) {
                showFreeConsultCard();
            }
        } else {
            hideConsultCard();
        }
    }

    @Override
    public void setRoomRole(LiveRoleType roleType) {
        IMRoomInfoModel roomInfoModel = getRoomInfo();
        roomInfoModel.getGroupInfo();
        UserRoleEnum userRoleEnum = roleType.getUserRole();
        // Users on a seat get a wider end margin: 180 dp in landscape and 135 dp otherwise.
        // Everyone else gets 93 dp. All three values are applied to the gift view and the
        // connect-mic icon through updateMargin.
        if (userRoleEnum == UserRoleEnum.SEAT_UP_USER) {
            boolean isLandscapeMode = RoomManager.getInstance().isLandscapeMode();
            // 横转动态 margin 值
            updateMargin(isLandscapeMode ? 180 : 135);
        } else {
            // 还原 margin 值
            updateMargin(93);
        }
    }

    /**
     *
     * @return 是否有免费咨询卡
     */
    public boolean hasFreeConsultCard() {
        // A linear search that returns false for a null or empty list. Each coin's id must be
        // non-null, because equals is called on it.
        if (rewardCoinList != null) {
            for (IMUserRewardCoinModel model : rewardCoinList) {
                String cardId = model.getId();
                if (cardId.equals(FREE_CONSULT_CARD_ID)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RoomManager getRoomConfig() {
        return RoomComponentListenerDefaults.getRoomConfig(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo() {
        // Supplies the anchor uid for the reward drawer and the uid and live id for the analytics
        // logs, and is checked for the paid-call flag on tap.
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }

    @Override
    public void onLoginStateChanged(LoginStateModel model) {
        RoomComponentListenerDefaults.onLoginStateChanged(this, model);
    }

    @Override
    public void onComponentEvent(RoomComponentEvent event) {
        RoomComponentListenerDefaults.onComponentEvent(this, event);
    }

    @Override
    public void setLiveStatus(LiveStatusEnum lse) {
        RoomComponentListenerDefaults.setLiveStatus(this, lse);
    }

    @Override
    public void setOnMic(Boolean value) {
        RoomComponentListenerDefaults.setOnMic(this, value);
    }

    @Override
    public void setControlMic(IMControlmicModel model) {
        RoomComponentListenerDefaults.setControlMic(this, model);
    }

    @Override
    public void setMicEnabled(Boolean value) {
        RoomComponentListenerDefaults.setMicEnabled(this, value);
    }

    @Override
    public void setRewardList(IMRewardListModel model) {
        RoomComponentListenerDefaults.setRewardList(this, model);
    }

    @Override
    public void setRoomId(String text) {
        RoomComponentListenerDefaults.setRoomId(this, text);
    }

    @Override
    public IMSendUserModel getCurrentUser() {
        // Supplies the uid that is logged when the consult card is tapped.
        return RoomComponentListenerDefaults.getCurrentUser(this);
    }

    @Override
    public LiveRoomViewModel getRoomViewModel() {
        // Supplies the view model whose cursor model updateApplyCallCursor changes and shares.
        return RoomComponentListenerDefaults.getRoomViewModel(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomComponentListenerDefaults.getRoomUserViewModel(this);
    }

    @Override
    public LiveRoleType getRoomRole() {
        return RoomComponentListenerDefaults.getRoomRole(this);
    }

    @Override
    public IMRoomPopularityModel getPopularity2() {
        return RoomComponentListenerDefaults.getPopularity2(this);
    }

    @Override
    public Boolean isOnMic() {
        return RoomComponentListenerDefaults.isOnMic(this);
    }

    @Override
    public void setRoomMode(RoomModeEnum rme) {
        RoomComponentListenerDefaults.setRoomMode(this, rme);
    }

    @Override
    public void setStartTime(Long time) {
        RoomComponentListenerDefaults.setStartTime(this, time);
    }

    @Override
    public void setLoginState(LoginStateModel model) {
        RoomComponentListenerDefaults.setLoginState(this, model);
    }

    @Override
    public void setOnlineCount(Integer integer) {
        RoomComponentListenerDefaults.setOnlineCount(this, integer);
    }

    @Override
    public void setServerTime(Long time) {
        RoomComponentListenerDefaults.setServerTime(this, time);
    }

    @Override
    public void setOverLive(IMOverLiveModel model) {
        RoomComponentListenerDefaults.setOverLive(this, model);
    }

    @Override
    public void setRoomOpen(boolean foreground) {
        RoomComponentListenerDefaults.setRoomOpen(this, foreground);
    }

    @Override
    public void setPopularity(IMRoomPopularityModel model) {
        RoomComponentListenerDefaults.setPopularity(this, model);
    }

    @Override
    public void setPbTimeUpdate(IMPbTimeUpdateModel model) {
        RoomComponentListenerDefaults.setPbTimeUpdate(this, model);
    }

    @Override
    public void setMicCount(Integer integer) {
        RoomComponentListenerDefaults.setMicCount(this, integer);
    }

    @Override
    public void setPbStateUpdate(IMPbStateUpdateModel model) {
        RoomComponentListenerDefaults.setPbStateUpdate(this, model);
    }

    @Override
    public void setRoomInfo(RoomInformationModel model) {
        RoomComponentListenerDefaults.setRoomInfo(this, model);
    }

    @Override
    public void notifyDataChanged() {
        RoomComponentListenerDefaults.notifyDataChanged(this);
    }

    @Override
    public void clearData() {
        RoomComponentListenerDefaults.clearData(this);
    }

    @Override
    public void setCurrentUser(IMSendUserModel model) {
        RoomComponentListenerDefaults.setCurrentUser(this, model);
    }

    @Override
    public boolean isRoomOpen() {
        return RoomComponentListenerDefaults.isRoomOpen(this);
    }

    @Override
    public UserViewModel getUserViewModel() {
        return RoomComponentListenerDefaults.getUserViewModel(this);
    }

    @Override
    public UserRoleEnum getUserRole() {
        // Read by showFreeConsultCard to keep teachers from seeing the card.
        return RoomComponentListenerDefaults.getUserRole(this);
    }

    @Override
    public RoomInformationModel getRoomInformation() {
        return RoomComponentListenerDefaults.getRoomInformation(this);
    }

}
