/*
 * Runs the live room's chat panel: it joins the room's IM group, turns each incoming IM message
 * into a room-state update or a row in the chat list, and sends the room's outgoing IM messages.
 * Incoming traffic flows from ImChatManager listeners into dispatchMessage. Control and state
 * messages are routed to the messageHandler callbacks, which forward them to sibling room
 * components and shared LiveData stores. Displayable models go through addMessage into
 * messageItems, the list behind the multi-type adapter. Outgoing sends go through sendMessage,
 * whose echo re-enters dispatchMessage marked as sent locally. onLifecycleCreate builds imManager
 * and random before the IM methods use them, initView and initData wire the list, and a successful
 * login attaches the IM listeners and touch handlers.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.RoomState;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.recommend.RoomDefaultServerDialogFragment;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ActivityViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.BaseViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.BaziCardViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.CollectCardViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.EnterQuestionViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.EnterTipViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.EnterWarningViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.IMClassViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.IMGoodsViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.IMTextItemBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImFollowCardBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImFollowTeaBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImFreeConnectTipBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImageViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ReservedViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.RewardCardViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.RewardCoinViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.RewardViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ServerCardViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ShareCardPickSuccessViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ShareViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.SystemBroadcastBinder;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.view.api.ChatDialogApi;
import com.lanvovo.dashi.live.room.view.api.ImComponentContract;
import com.lanvovo.dashi.live.room.view.api.ImMessageCallback;
import com.lanvovo.dashi.live.room.view.api.MicComponentApi;
import com.lanvovo.dashi.live.room.view.api.OrderCardApi;
import com.lanvovo.dashi.live.room.view.api.RoomActionApi;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.live.room.view.api.ViewComponentApi;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuMessage;
import com.lanvovo.dashi.live.room.widget.danmu.enter.EnterDanMuModel;
import com.lanvovo.dashi.live.room.widget.danmu.reward.RewardDanMuModel;
import com.lanvovo.dashi.live.anim.NameFormatter;
import com.lanvovo.dashi.livestream.im.ImClient;
import com.lanvovo.dashi.livestream.im.listener.ImMessageListener;
import com.lanvovo.dashi.livestream.im.manager.ImChatManager;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMActivityModel;
import com.lanvovo.dashi.livestream.model.IMAlertMsgEnum;
import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMAnnualModel;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMChannalBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMClassModel;
import com.lanvovo.dashi.livestream.model.IMControlCameraModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMEnterQuestionModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectTipModel;
import com.lanvovo.dashi.livestream.model.IMGoodsModel;
import com.lanvovo.dashi.livestream.model.IMGroupJoinSuccessModel;
import com.lanvovo.dashi.livestream.model.IMHostUnreadMsgModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMMoneyNotEnoughModel;
import com.lanvovo.dashi.livestream.model.IMNewYearCardModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbFrameUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMShareCardPickSuccessCardModel;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMToastMsgModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserPbModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.livestream.model.IMUserUnreadMsgModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.PhotoPicker;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.http.rx.SimpleObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.LiveSwitchConfig;
import com.talvavan.lingjidashi.base.lib.login.OnlineConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.ShareClick.ShareCallback;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import me.drakeet.multitype.Items;

/**
 * Also registered as the room data-store listener, both in onLifecycleCreate and in
 * subscribeImCallbacks, so role, follow-state and current-user changes arrive through the
 * overridden callbacks below.
 */
public class ImComponent extends BaseRoomComponent implements com.lanvovo.dashi.live.room.view.api.RoomMessageApi {

    /**
     * Shows messageItems through messageAdapter. It also receives the shared touch listener and,
     * in active rooms, the top fade decoration.
     */
    private RecyclerView imListView;

    /**
     * Created in onLifecycleCreate. sendRewardCard and sendFollowCard draw an index from 0 to 4
     * with it to pick a matching title/text pair.
     */
    private Random random;

    /**
     * Multi-type adapter whose binders are registered per model class in initData. A model class
     * with no registration there has no view to render it.
     */
    private RAdapter messageAdapter;

    /**
     * Backing list for the adapter. addMessage appends to it, resetMessages clears it, and
     * refreshFreeConsultCard and refreshFollowCards walk it in place.
     */
    private Items messageItems;

    /**
     * Set by the first onUserRoleType call, so the entry warning, recommended questions and follow
     * card are produced once per join. resetMessages clears it again when joinGroup starts.
     */
    private boolean roleNotified;
    /**
     * Fetched by route in onLifecycleCreate. The avatar click listener checks it for null before
     * opening the avatar editor.
     */
    private LoginService loginService;
    /**
     * Holds the IM group id and message listener. It is created in onLifecycleCreate, detached by
     * stopChatListening and leaveGroup, and released in onLifecycleDestroy.
     */
    private ImChatManager imManager;

    /**
     * Found in initView and handed to the view component together with imListView in initData.
     */
    private ViewGroup inputContainer;

    /**
     * Optional area looked up in initView. When it exists, it shares touchListener with the list,
     * so taps on either area trigger onSlideTouch.
     */
    private View slideContentView;
    /**
     * 列表渐变效果绘制的画笔
     */
    private Paint overlayPaint;

    /**
     * Vertical gradient created by addRecyclerDecoration and painted with DST_IN in onDrawOver to
     * fade the top of the list.
     */
    private LinearGradient fadeGradient;

    /**
     * Layer handle written by saveLayer in the decoration's onDraw and consumed by restoreToCount
     * in onDrawOver of the same frame. The two callbacks must stay paired, or the canvas save
     * stack is left unbalanced.
     */
    private int saveLayerId;

    /**
     * Lets the fade decoration scroll the list to position 0 exactly once, on its first onDrawOver
     * pass.
     */
    private boolean initialScrollDone;

    /**
     * A single instance is reused for slideContentView and imListView and only forwards to
     * onSlideTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = (v, event) -> onSlideTouch(v, event);

    /**
     * 推荐问题是否已经添加过
     */
    private boolean recommendSent;

    /**
     * Maps each decoded IM model to an action on a sibling component or a LiveData share.
     * dispatchMessage calls it, and so do the card click handlers onFollowCardClick,
     * onServerCardClick and onRewardCardClick.
     */
    private ImMessageCallback messageHandler = new ImMessageCallback() {

        @Override
        public void onPbTimeUpdate(IMPbTimeUpdateModel model) {
            // 分享到 liveData
            getRoomConfig().getUserDataStore().sharePbTimeLiveData(model);
        }

        @Override
        public void onPbStateUpdate(IMPbStateUpdateModel model) {
            // 分享到 liveData
            getRoomConfig().getUserDataStore().sharePbStateLiveData(model);
        }

        @Override
        public void onUserPb(IMUserPbModel model) {
            // Only the number is pushed to the user data store, not the model itself.
            int pbNumber = model.getPbNumber();
            // 分享到 liveData
            getRoomConfig().getUserDataStore().shareUserPbNumModelLiveData(pbNumber);
        }

        @Override
        public void onUnreadCount(int count) {
            // The room context and its view component may each be null, and in that case the
            // unread badge update is silently skipped.
            RoomComponent component = getRoomContext();
            if (component != null) {
                ViewComponentApi viewComponent = component.getViewComponent();
                if (viewComponent != null) {
                    viewComponent.setUnreadCount(count);
                }
            }
        }

        @Override
        public void onMoneyNotEnough(IMMoneyNotEnoughModel imMoneyNotEnoughModel) {
            // Reads the host nickname for the report before showing the balance prompt. It expects
            // room info with host info and a non-null action component.
            String teacherName = getRoomInfo2().getHostInfo().getNickname();

            com.lanvovo.dashi.live.LiveEventReporter.reportMoneyNotEnough(teacherName);
            getRoomContext().getActionComponent().showMoneyNotEnough(imMoneyNotEnoughModel.getContent());
        }

        @Override
        public void onControlCamera(IMControlCameraModel imControlCameraModel) {
            // Without a logged-in uid there is nothing to compare the command's target against, so
            // the command is ignored.
            if (getCurrentUser() == null || TextUtils.isEmpty(getCurrentUser().getUid())) {
                return;
            }
            MicComponentApi micComponent = getRoomContext().getMicComponent();
            if (micComponent == null) {
                return;
            }
            // Only the addressed user reacts. The camera is only switched off here: toggleCamera
            // runs only while the camera is on, whatever the command's event says.
            String uid = imControlCameraModel.getUid();
            if (!getCurrentUser().getUid().equals(uid)) {
                return;
            }
            if (micComponent.isCameraOn()) {
                micComponent.toggleCamera();
            }
        }

        @Override
        public void onToastMsg(IMToastMsgModel alertMsgModel) {
            ToastUtils.toast(getContext(), alertMsgModel.getMsg());
        }

        @Override
        public void onControlMic(IMControlmicModel model) {
            // Same guard as the camera command: an anonymous viewer cannot be the target.
            if (getCurrentUser() == null || TextUtils.isEmpty(getCurrentUser().getUid())) {
                return;
            }
            final MicComponentApi roomMainView = getRoomContext().getMicComponent();
            if (roomMainView == null) {
                return;
            }
            String uid = model.getUid();
            if (!getCurrentUser().getUid().equals(uid)) {
                return;
            }

            // 麦克风按钮状态
            boolean micOn = roomMainView.isMicOn();
            final String temp = "被主播操作-开关麦，当前麦克风状态：" + (micOn ? "开" : "关");
            // 用户操作
            boolean closeMic = model.closeMic();
            // 要求的状态与当前状态不一致时才切换
            boolean change = closeMic == micOn;
            // Example: closeMic true while the mic is on gives true == true, so the mic is toggled
            // off. closeMic false while the mic is off gives false == false, so it is toggled on.
            // Any other pair already matches the request and nothing is done.
            if (change) {
                // 切换麦克风按钮
                roomMainView.toggleMic()
                        .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                boolean currentOn = roomMainView.isMicOn();
                                final String result = "切换麦克风：" + (aBoolean ? "成功" : "失败，当前为" + (currentOn ? "开" : "关"));
                            }
                        });
            }
        }

        @Override
        public void onInviteSit(IMInviteSitModel model) {
            // getInviteUserId was filled by dispatchMessage from the first id in the envelope's
            // target list. The invitation is reported before the dialog is shown.
            com.lanvovo.dashi.live.LiveEventReporter.reportInviteSeat(getContext(), model.getInviteUserId(), getRoomInfo2().getId());
            // 显示上麦Dialog
            RoomActionApi actionComponent = getRoomContext().getActionComponent();
            if (isComponentAvailable(actionComponent)) {
                actionComponent.showInviteSeatDialog(model, null);
            }
        }

        @Override
        public void onOutSit(IMOutSitModel model) {
            // 下麦
            getRoomContext().getViewComponent().tooSimple(true);
            // The out-seat model is stored on the room info before the action component is told,
            // so later readers of the room info can find it.
            com.lanvovo.dashi.live.LiveEventReporter.reportOutSeat(getContext(), model.getUid(), getRoomInfo2().getId());
            final RoomActionApi actionComponent = getRoomContext().getActionComponent();
            getRoomInfo2().setOutSitModel(model);
            if (isComponentAvailable(actionComponent)) {
                actionComponent.onOutSeat(model);
            }
        }

        @Override
        public void onSeatList(IMSeatListModel model) {
            // setSeatList returns the model to share, and that return value replaces the local
            // reference before it is pushed to LiveData.
            RoomInformationModel roomInformation = getRoomInformation();
            roomInformation = roomInformation.setSeatList(model);
            // 分享到 liveData
            getRoomViewModel().shareRoomInformation(roomInformation);
        }

        @Override
        public void onBaziAnimation(final IMBaziAnimationModel model) {
            if (UserRoleEnum.TEACHER == getUserRole()) {
            }
        }

        @Override
        public void onEnterTip(final IMEnterTipModel model) {
            // 显示进入直播间提示
            String nickname = NameFormatter.getVisitorName(getContext(), model.getNickname());
            // The sender was attached by dispatchMessage before this call. Its level, avatar,
            // secret flag, entry SVGA url and SVIP flag feed the entry banner, and the nickname is
            // formatted for visitors first.
            IMSendUserModel sendUser = model.getSendUser();
            int level = sendUser.getLevel();
            String levelImage = sendUser.getLevelImage();
            EnterDanMuModel danmu = new EnterDanMuModel(nickname,
                    model.isUserIsFirstConsume(), sendUser.getAvatar(), level, levelImage, sendUser.isSecret());
            danmu.setEnterSvgaUrl(sendUser.getEnterSvgaUrl());
            danmu.setSVip(sendUser.isSVip());
            final DanMuMessage<EnterDanMuModel> danmuWrapper = new DanMuMessage<>(danmu);
            // The wrapped entry banner is passed to the anim component's onServerCardMessage, and
            // only when that component exists.
            AnimComponent component = getRoomContext().getAnimComponent();
            if (isComponentAvailable(component)) {
                component.onServerCardMessage(danmuWrapper);
            }
        }

        @Override
        public void onKickOut(IMKickOutModel model) {
            // 被踢下麦
            RoomActionApi actionComponent = getRoomContext().getActionComponent();
            // Only an existing action component is notified. The model's fields are not used.
            if (isComponentAvailable(actionComponent)) {
                actionComponent.onKickOut();
            }
        }

        @Override
        public void onPauseLive(IMPauseLiveModel model) {
            // 暂停直播
            ToastUtils.show(getActivity(), "暂停直播");
        }

        @Override
        public void onShowReward(StatisticsourceModel model) {
            // Routes to sendStatistics, which opens the reward panel tagged with the given
            // statistics source.
            ImComponent.this.sendStatistics(model);
        }

        @Override
        public void onAlertMsg(IMAlertMsgModel alertMsgModel) {
            // 显示系统通知
            com.talvavan.lingjidashi.base.lib.utils.DeviceFeedbackUtils.vibrate(20L);
            // The alert is shown after a 20 ms vibration. The alert's source string then picks
            // which extra event, if any, is reported. The enum's value is on the left of equals,
            // so a null source matches neither branch.
            RoomActionApi actionComponent = getRoomContext().getActionComponent();
            if (isComponentAvailable(actionComponent)) {
                actionComponent.showAlert(alertMsgModel.getMsg());
            }
            String source = alertMsgModel.getSource();
            if (IMAlertMsgEnum.APPLY_CALL_BUSY.getSource().equals(source)) {
                // 申请连线占线
                com.lanvovo.dashi.live.LiveEventReporter.reportApplyCallBusy();
            } else if (IMAlertMsgEnum.GUIDE_REWARD.getSource().equals(source)) {
                // 引导打赏
                com.lanvovo.dashi.live.LiveEventReporter.reportGuideReward();
            }
        }

        @Override
        public void onUserCoin(IMUserCoinModel model) {
            // 收到IM，更新余额
            final String coinNum = model.getCoinNum();
            // The balance is persisted and then shared. The extra "action_update_ingot" broadcast
            // is sent only when the room is a paid-call room.
            UserLoginStore.saveCoinNum(coinNum);
            // 分享到 liveData
            getRoomConfig().getUserDataStore().shareUserCoinModelLiveData(coinNum);

            if (getRoomInfo2().isPaidCall()) {
                BroadcastHelper.send("action_update_ingot");
            }
        }

        @Override
        public void onOverLive(IMOverLiveModel model) {
            // 直播结束
            RoomInformationModel roomInformation = getRoomInformation();
            // The room is marked closed on the cached room info and the CLOSED state is shared
            // before the end page opens.
            if (roomInformation == null) {
                return;
            }
            IMRoomInfoModel roomInfo = roomInformation.getRoomInfo();
            roomInfo.setStatus(LiveStatusEnum.CLOSED.getCode());
            // 分享到 liveData
            getRoomViewModel().shareRoomStateLiveData(LiveStatusEnum.CLOSED);
            // The view model's follow state is preferred. When it has never been set, the host
            // info's isFollow flag stands in for it.
            Boolean followHostState = getRoomViewModel().getFollowHostState();
            if (followHostState == null) {
                followHostState = roomInformation.getRoomInfo().getHostInfo().isFollow();
            }
            RoomActionApi actionComponent = getRoomContext().getActionComponent();
            // The action component is told the live has ended, and then the end page is opened.
            // Once navigation arrives, the page stack finishes with code 1001.
            if (isComponentAvailable(actionComponent)) {
                actionComponent.onLiveOver();
            }

            com.lanvovo.dashi.live.LiveApplyManager.openOver(roomInfo,
                    model, followHostState, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            com.lanvovo.dashi.livestream.page.LivePageStack.getInstance().finishWithCode(1001);
                        }
                    });
        }

        @Override
        public void onRestoreLive(IMRestoreLiveModel model) {
            // 恢复直播
            ToastUtils.show(getActivity(), "恢复直播");
        }

        @Override
        public void onRewardList(IMRewardListModel model) {
            // 显示贡献榜
            // 分享到 liveData
            getRoomViewModel().shareContributeList(model);
        }

        @Override
        public void onServerCard(IMServerCardModel model) {
            // 显示课程卡片
            OrderCardApi orderCardComponent = getRoomContext().getOrderCardComponent();
            // Opens the order flow for the card with the fixed order source, only when the order
            // card component exists.
            if (isComponentAvailable(orderCardComponent)) {
                orderCardComponent.showServerCardOrder(model, OrderSourceEnum.LJDS_ZBFWKPXD);
            }
        }

        @Override
        public void onFollowHost() {
            // 关注主播
            final RoomActionApi actionComponent = getRoomContext().getActionComponent();
            if (isComponentAvailable(actionComponent)) {
                // The follow result is switched from IO to the main thread before the toast, and
                // it is disposed with the lifecycle. A false result shows nothing.
                actionComponent.followHost()
                        .compose(com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils.ioToMain())
                        .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    ToastUtils.showRes(getContext(), R.string.live_room_follow_success);
                                }
                            }
                        });
            }
        }

        @Override
        public void onServiceReservation(IMServiceReservationModel model) {
            // Reservations are shown only when the anim component exists and the online switch
            // "enable_live_service" is on; the switch defaults to true.
            if (isComponentAvailable(getRoomContext().getAnimComponent()) && OnlineConfig.getInstance().getBoolean("enable_live_service", true)) {
                handleServiceReservation(model);
            }
        }

        @Override
        public void onUserRewardCoin(final IMUserRewardCoinModel model) {
            // The reward animation needs the anim component, which showRewardDanmu uses without
            // further checks.
            if (isComponentAvailable(getRoomContext().getAnimComponent())) {
                showRewardDanmu(model);
            }
        }

        @Override
        public void onRoomInfo(IMRoomInfoModel model) {
            String data = "" + GsonUtils.toJson(model.getVoc());
            RoomInformationModel roomInfoModel = getRoomInformation();
            // Like the seat list, setRoomInfo returns the model that is then shared.
            roomInfoModel = roomInfoModel.setRoomInfo(model);
            // 分享到 liveData
            getRoomViewModel().shareRoomInformation(roomInfoModel);
        }

        @Override
        public void onGroupJoinSuccess(IMGroupJoinSuccessModel model) {
            // The message's group id is compared with the group info's id, not its IM group id. On
            // a match, the membership flag is set, shared and refreshed in the host component.
            GroupInfo groupInfo = getRoomInfo2().getGroupInfo();
            if (groupInfo == null || !model.getGroupId().equals(groupInfo.getId())) {
                return;
            }
            groupInfo.setIsJoin(1);
            getRoomConfig().getUserDataStore().shareGroupLiveData();
            getRoomContext().getHostComponent().refreshGroupState();
        }

        @Override
        public void onQuitTip(IMSendUserModel sendUser, String peer) {
            // Only the current user's own quit counts, and only for the IM group of this room's
            // group info. Membership is then cleared and shared.
            if (!sendUser.getUid().equals(UserLoginStore.getUid())) {
                return;
            }
            GroupInfo groupInfo = getRoomInfo2().getGroupInfo();
            if (groupInfo == null || !peer.equals(groupInfo.getImGroupId())) {
                return;
            }
            groupInfo.setIsJoin(0);
            getRoomConfig().getUserDataStore().shareGroupLiveData();
        }

        @Override
        public void onPbFrameUpdate(IMPbFrameUpdateModel model) {
            // The new bubble and frame images are copied onto the current-user object itself, and
            // that object is re-shared. A current user must exist.
            IMSendUserModel currentUser = getCurrentUser();
            currentUser.setBubblesImageiOS(model.getBubblesImageiOS());
            currentUser.setBubblesImageAndroid(model.getBubblesImageAndroid());
            currentUser.setFrameImage(model.getFrameImage());
            currentUser.setBubblesDecoratived(model.getBubblesDecoratived());
            // 分享到 liveData
            getRoomViewModel().shareCurrentUser(currentUser);
        }

        @Override
        public void onRoomPopularity(IMRoomPopularityModel model) {
            // 分享到 liveData
            getRoomViewModel().sharePopularityCount(model);
            // Popularity goes to LiveData and is also cached on the room info together with the
            // online count.
            getRoomInfo2().setPopularity(model.getPopularity());
            getRoomInfo2().setOnlineNum(model.getOnlineNum());
        }

        @Override
        public void onUserBuyServer(IMUserBuyServerModel model) {

        }

        @Override
        public void onFreeConnect(IMFreeConnectModel imFreeConnectModel) {
            // Forwards the free-connect model unchanged when the action component exists.
            RoomActionApi actionComponent = getRoomContext().getActionComponent();
            if (isComponentAvailable(actionComponent)) {
                actionComponent.onFreeConnect(imFreeConnectModel);
            }
        }

        @Override
        public void onShopCart(IMShopCartModel model) {
            AnimComponent component = getRoomContext().getAnimComponent();
            if (isComponentAvailable(component)) {
                component.onShopCartUpdate(model);
            }
        }

        @Override
        public void onPaidConnect(IMPaidConnectModel imPaidConnectModel) {
            // A user who is not on a seat gets the model with an empty nickname. The call state is
            // refreshed after the action component has handled it.
            if (!getRoomContext().getApplyForSeatComponent().isOnSeat()) {
                imPaidConnectModel.setNickname("");
            }
            getRoomContext().getActionComponent().onPaidConnect(imPaidConnectModel);
            getRoomContext().getActionComponent().refreshCallState();
        }

        @Override
        public void onChannelBroadcast(IMChannalBroadcastModel model) {
            //接收频道广播消息
        }

        @Override
        public void onUserReward(IMUserRewardModel model) {
        }
    };

    @Override
    public void onIMLoginState(LoginStateModel loginStateModel) {
        // IM login state changes are treated exactly like user login changes.
        onUserLogin(loginStateModel);
    }

    @Override
    public void onUserLogin(LoginStateModel loginStateModel) {
        if (null == loginStateModel) {
            return;
        }
        // A repeated-login state ends here, so no IM listeners or touch handlers are attached.
        if (loginStateModel.isRelogin()) {
            // 账号被重复登录
            return;
        }
        // Each successful login re-attaches the IM listeners and touch handlers. Both replace the
        // previous ones rather than adding to them.
        if (loginStateModel.isLoginSuccess()) {
            subscribeImCallbacks();
            bindTouchListeners();
        }
    }

    /**
     * Copies the view model's follow flag onto a follow card. Other model types, and a follow
     * state that was never set, leave the model unchanged.
     */
    private void syncFollowState(IIMBaseModel model) {
        if (model instanceof IMFollowCardModel) {
            if (getRoomViewModel().getFollowHostState() == null) {
                return;
            }
            // The Boolean is unboxed only after the null check above.
            final boolean booleanValue = getRoomViewModel().getFollowHostState();
            ((IMFollowCardModel) model).setFollow(booleanValue);
        }
    }

    /**
     * Reports the click when room information exists, then opens the bazi analysis. Host cards use
     * BA_ZI with request code 891, which onActivityResult matches to send the result image. Other
     * cards use BA_ZI_USER and expect no result.
     */
    private void onBaziCardClick(int position, IMBaziCardModel item) {
        RoomInformationModel roomInfoModel = getRoomInformation();
        if (roomInfoModel != null) {
            IMRoomInfoModel roomInfo = roomInfoModel.getRoomInfo();
            IMSendUserModel hostInfo = roomInfo.getHostInfo();
            com.lanvovo.dashi.live.LiveEventReporter.reportBaziCardClick(getContext(), roomInfo.getLiveId(),
                    hostInfo.getUid(), roomInfo.getId());
        }
        // 点击之后打开八字分析
        if (item.isHost()) {
            com.lanvovo.dashi.live.LiveApplyManager.openBazi(getActivity(), item.getGender(),
                    item.getBirthday(), AnalyzeTypeEnum.BA_ZI, 891);
        } else {
            com.lanvovo.dashi.live.LiveApplyManager.openBazi(getActivity(), item.getGender(),
                    item.getBirthday(), AnalyzeTypeEnum.BA_ZI_USER);
        }
    }

    /**
     * Stops when checkLoginOrRedirect returns true. After that it refuses cards already marked
     * followed and self-follows, reports the click when host info exists, and follows through
     * messageHandler.onFollowHost.
     */
    private void onFollowCardClick(int position, IMFollowCardModel item) {
        // 点击关注主播
        if (checkLoginOrRedirect()) {
            return;
        }
        final String uid = getCurrentUser().getUid();
        IMRoomInfoModel roomInfo = getRoomInfo2();
        IMSendUserModel hostInfo = roomInfo.getHostInfo();
        if (item.isFollow()) {
            ToastUtils.showRes(getActivity(), R.string.live_room_im_follow_already);
            return;
        }
        if (hostInfo != null) {
            String hostId = hostInfo.getUid();
            if (uid.equals(hostId)) {
                ToastUtils.showRes(getActivity(), R.string.live_room_im_follow_self);
                return;
            }
            com.lanvovo.dashi.live.LiveEventReporter.reportFollowCardClick(getContext(), roomInfo.getLiveId(), hostId);
        }
        messageHandler.onFollowHost();
    }

    /**
     * Needs both room information and a current user; otherwise nothing is attached, and a later
     * successful login calls this again.
     */
    private void subscribeImCallbacks() {
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null) {
            return;
        }
        IMSendUserModel currentUser = getCurrentUser();
        if (currentUser == null) {
            return;
        }
        IMRoomInfoModel currentRoomInfo = roomInformationModel.getRoomInfo();
        // The group id is set before the listeners so that messages are matched to this room's IM
        // group.
        imManager.setGroupId(currentRoomInfo.getImGroupId());
        imManager.setMessageListener(new ImMessageListener() {
            @Override
            public void onForceOffline() {
                // 被强制下线
                RoomActionApi actionComponent = getRoomContext().getActionComponent();
                if (isComponentAvailable(actionComponent)) {
                    actionComponent.showForceOffline();
                }
            }

            @Override
            public void onNewMessages(List<IMMessageInfoModel> messageList) {
                // Live traffic is dispatched with fromSend false, so each message goes through the
                // addressing check in dispatchMessage.
                for (IMMessageInfoModel message : messageList) {
                    dispatchMessage(message, false);
                }
            }
        });

        // Loads the last 10 messages once. History is filtered more strictly than live traffic:
        // only the seven types below, and only when addressed to this user and group, reach the
        // list, and history never triggers state updates or handler actions.
        imManager.loadRecentMessages(10, new ImMessageListener() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> messageList) {
                // 检查消息归属，只有发给当前用户的该房间消息才显示到界面上
                for (IMMessageInfoModel message : messageList) {
                    IIMBaseModel msgInfo = message.getMsgInfo();
                    if (msgInfo == null) {
                        continue;
                    }
                    IMSendUserModel userInfo = message.getUserInfo();
                    if (userInfo == null) {
                        continue;
                    }
                    // The envelope's sender is attached to the model before isSelf compares it
                    // with the current user.
                    msgInfo.setSendUser(userInfo);
                    boolean isSelf = currentUser.getUid().equals(msgInfo.getSendUser().getUid());
                    msgInfo.setSelf(isSelf);
                    // isHost records whether the current user is the host, not whether the sender
                    // is.
                    boolean isHost = currentRoomInfo.getHostInfo().getUid().equals(currentUser.getUid());
                    msgInfo.setHost(isHost);
                    boolean isTextMsg = msgInfo instanceof IMTextModel
                            || msgInfo instanceof IMImageModel
                            || msgInfo instanceof IMRewardCardModel
                            || msgInfo instanceof IMServerCardModel
                            || msgInfo instanceof IMFollowCardModel
                            || msgInfo instanceof IMUserRewardCoinModel
                            || msgInfo instanceof IMShareModel;
                    if (isTextMsg) {
                        if (isMessageForMe(message)) {
                            addMessage(msgInfo, false);
                        }
                    }
                }
            }
        });

        // Registers for data-store callbacks again, after the listeners are in place.
        getRoomConfig().setLiveRoomDataStoreListener(getClass(), this);
    }

    @Override
    public void onRewardReceived(IMUserRewardModel userRewardModel) {

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListeners() {
        // 绑定触摸事件
        // 区域：slideContentView  imList
        if (null != slideContentView) {
            slideContentView.setOnTouchListener(touchListener);
        }
        // imListView is used without a null check, so initView must have run first.
        imListView.setOnTouchListener(touchListener);
    }

    @Override
    public void sendImage(String imageUrl) {
        sendImageMessage(imageUrl);
    }

    /**
     * Builds an on/off mic command carrying the uid and targets that one uid through toUser. Only
     * that user's onControlMic acts on it. A missing room info yields an error observable instead
     * of a send.
     */
    @Override
    public ObservableSource<Boolean> setMicEnabled(boolean enable, String uid) {
        // 发送im 命令 on/off
        IMSendUserModel user = getCurrentUser();
        IMRoomInfoModel info = getRoomInfo2();
        if (info == null) {
            return Observable.error(new NullPointerException("liveInfo为null"));
        }

        IMControlmicModel controlmicModel = new IMControlmicModel();
        controlmicModel.setUid(uid);
        controlmicModel.setEvent(enable ? "on" : "off");

        IMToUserModel toUser = new IMToUserModel();
        List<String> uids = Collections.singletonList(uid);
        toUser.setList(uids);

        return sendMessage(info.getImGroupId(), user, controlmicModel, toUser);
    }

    @Override
    protected void initData() {
        // One avatar handler is shared by most binders. It picks between the host card, the user's
        // own avatar editor and another user's card.
        BaseViewBinder.OnAvatarClickListener trueListener = new BaseViewBinder.OnAvatarClickListener() {
            @Override
            public void onClick(IIMBaseModel iimBaseModel) {
                // 显示个人简介页
                IMSendUserModel sendUser = iimBaseModel.getSendUser();
                if (sendUser == null) {
                    return;
                }
                IMSendUserModel currentUser = getCurrentUser();
                // A secret user's profile is hidden from everyone except admins, the host and the
                // user themself; other viewers get a toast.
                if (!currentUser.isAdminRole() && !currentUser.isHostRole() && !currentUser.getUid().equals(sendUser.getUid()) && sendUser.isSecret()) {
                    ToastUtils.show(getActivity(), getActivity().getString(R.string.live_room_can_not_view_info));
                    return;
                }
                String uid = sendUser.getUid();
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                IMSendUserModel model = sendUser;
                // Senders whose role is "host" open the host card. The logged-in user's own avatar
                // opens the avatar editor. Any other uid is reported and opens that user's card.
                if ("host".equals(model.getRole())) {
                    if (getRoomContext().getHostComponent() != null) {
                        getRoomContext().getHostComponent().showHostCard();
                    }
                } else {
                    if (getCurrentUser().getUid().equals(uid) && UserLoginStore.isLogin()) {
                        if (loginService != null) {
                            loginService.routerUserAvatarModify(getActivity(), true, false, false);
                        }
                    } else {
                        com.lanvovo.dashi.live.LiveEventReporter.reportUserAvatarClick(getContext(), getRoomInfo2().getId(), uid);
                        getRoomContext().getActionComponent().showUserCard(uid, false)
                                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                                .subscribe(RxViews.emptyObserver());
                    }
                }
            }

            @Override
            public boolean isShowSvip() {
                // SVIP styling is enabled only when the current user's role is "host"; without a
                // current user it stays off.
                if (getCurrentUser() != null) {
                    return getCurrentUser().getRole().equals("host");
                }
                return false;
            }
        };

        // The items are bound to the adapter before the adapter is attached, so the first layout
        // already sees the backing list.
        messageItems = new Items();
        messageAdapter = new RAdapter();

        messageAdapter.register(IMTextModel.class, new IMTextItemBinder(getActivity(), trueListener));
        messageAdapter.register(IMImageModel.class, new ImageViewBinder(getActivity(), trueListener));
        messageAdapter.register(IMEnterWarningModel.class, new EnterWarningViewBinder());
        // The question binder forwards question clicks to onQuestionClick, which may send the
        // title to chat.
        messageAdapter.register(IMEnterQuestionModel.class, new EnterQuestionViewBinder(getActivity(), trueListener, this::onQuestionClick));
        messageAdapter.register(IMFreeConnectTipModel.class, new ImFreeConnectTipBinder(getActivity(), trueListener));
        messageAdapter.register(IMFollowUserModel.class, new ImFollowTeaBinder());
        messageAdapter.register(IMShareModel.class, new ShareViewBinder(getActivity(), trueListener, new ShareCallback() {
            @Override
            public void onShare() {
                getRoomContext().getActionComponent().shareRoom();
            }
        }));
        messageAdapter.register(IMUserRewardModel.class, new RewardViewBinder(getActivity()));
        messageAdapter.register(IMUserRewardCoinModel.class, new RewardCoinViewBinder(getActivity()));
        // Card binders receive click lambdas that route to the login-checked handlers in this
        // class.
        messageAdapter.register(IMRewardCardModel.class, new RewardCardViewBinder(getActivity(), trueListener, (position, item) -> onRewardCardClick(position, item)));
        messageAdapter.register(IMFollowCardModel.class, new ImFollowCardBinder(getActivity(), trueListener, (position, item) -> onFollowCardClick(position, item)));
        messageAdapter.register(IMServerCardModel.class, new ServerCardViewBinder(getActivity(), trueListener, (position, item) -> onServerCardClick(position, item)));
        messageAdapter.register(IMSystemBroadcastModel.class, new SystemBroadcastBinder());
        messageAdapter.register(IMBaziCardModel.class, new BaziCardViewBinder(getActivity(), trueListener, (position, item) -> onBaziCardClick(position, item)));
        messageAdapter.register(IMEnterTipModel.class, new EnterTipViewBinder(getActivity()));
        messageAdapter.register(IMServiceReservationModel.class, new ReservedViewBinder(getActivity()));

        // 课程卡片 商品卡片 集星卡 活动卡片
        messageAdapter.register(IMClassModel.class, new IMClassViewBinder(getActivity(), trueListener));
        messageAdapter.register(IMGoodsModel.class, new IMGoodsViewBinder(getActivity(), trueListener));
        // Collect-card clicks go through onCollectCardClick, which opens the card in the activity
        // component.
        messageAdapter.register(IMNewYearCardModel.class, new CollectCardViewBinder(getActivity(), trueListener, this::onCollectCardClick));
        messageAdapter.register(IMActivityModel.class, new ActivityViewBinder(getActivity(), trueListener));
        //分享卡成功
        messageAdapter.register(IMShareCardPickSuccessCardModel.class, new ShareCardPickSuccessViewBinder());

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        // A linear vertical layout is required because scrollToBottom casts the layout manager to
        // LinearLayoutManager.
        imListView.setLayoutManager(lm);
        messageAdapter.setItems(messageItems);
        imListView.setAdapter(messageAdapter);

        ViewComponentApi viewComponent = getRoomContext().getViewComponent();
        if (viewComponent != null) {
            // Passes the input container and the list to the view component, only when that
            // component exists.
            viewComponent.bindInputContainer(inputContainer, imListView);
        }

        // Registered last, tied to the lifecycle owner, so avatar changes refresh the shared user
        // data.
        registerAvatarReceiver();
    }

    @Override
    protected void initView(View rootView) {
        inputContainer = rootView.findViewById(R.id.input_container);
        // Both views must exist in the root layout; later code uses imListView without null
        // checks.
        imListView = rootView.findViewById(R.id.im_list);
        slideContentView = rootView.findViewById(R.id.slide_content);
        // The top fade is added only while the room is active, and in that case scrollToBottom
        // stacks from the end.
        if (isRoomActive()) {
            addRecyclerDecoration();
        }
        // When free consult is on, the question card is refreshed after a 3000 ms delay, once the
        // view component can answer hasFreeConsultCard.
        if (getRoomContext().getViewComponent() != null
                && LiveSwitchConfig.getInstance().isFreeConsultOpen()) {
            // 延迟刷新卡片
            imListView.postDelayed(this::refreshFreeConsultCard, 3000L);
        }
    }

    /**
     * 刷新免费咨询卡片
     */
    private void refreshFreeConsultCard() {
        // Only the first question card is updated before the loop breaks, with a single
        // notifyDataSetChanged. If the list holds no question card, nothing is refreshed.
        for (Object item : messageItems) {
            if (!(item instanceof IMEnterQuestionModel)) {
                continue;
            }
            IMEnterQuestionModel model = (IMEnterQuestionModel) item;
            final RoomComponent context = getRoomContext();
            if (context != null && getRoomContext().getViewComponent() != null) {
                final boolean freeConsult = getRoomContext().getViewComponent().hasFreeConsultCard();
                model.setHasFreeConsultCard(freeConsult);
            }
            messageAdapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void pickImage(final boolean isByCamera) {
        // 相册 || 照相机
        final PhotoPicker takePhoto = new PhotoPicker();
        // The flag is wrapped so that the camera or the picker runs inside the stream. The picker
        // allows up to 9 photos, the camera yields one.
        Observable.just(isByCamera)
                .flatMap(new Function<Boolean, ObservableSource<PhotoPicker.Result>>() {
                    @Override
                    public ObservableSource<PhotoPicker.Result> apply(Boolean isByCamera) throws Exception {
                        BaseLingJiActivity activity = getActivity();

                        if (isByCamera) {

                            return takePhoto.takePhoto(activity);
                        } else {
                            return takePhoto.pickPhotos(activity, 9);
                        }
                    }
                })
                .filter(new Predicate<PhotoPicker.Result>() {
                    @Override
                    public boolean test(PhotoPicker.Result event) throws Exception {
                        // Cancelled picks and results with no paths are dropped, so the subscriber
                        // always sees at least one path.
                        return !event.isCancel() && event.getPaths() != null && event.getPaths().size() > 0;
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<PhotoPicker.Result>() {
                    @Override
                    public void accept(PhotoPicker.Result event) throws Exception {
                        // The queue is replaced, not appended to, so a new pick discards paths
                        // left from an earlier pick.
                        pendingImagePaths = event.getPaths();
                        sendPendingImages();
                    }
                });
    }

    /**
     * 当前等待发送的图片列表
     */
    private List<String> pendingImagePaths = new ArrayList<>();

    /**
     * Sends queued images one at a time: only the head is sent, and after its callback it is
     * removed and the method calls itself for the next. Example: with three paths, path 0 is sent
     * and removed leaving two, then path 1, then path 2, until the queue is empty.
     */
    private void sendPendingImages() {
        if (getRoomInformation() == null) {
            return;
        }
        if (pendingImagePaths.size() == 0) {
            return;
        }
        try {
            final IMImageModel imageModel = new IMImageModel(pendingImagePaths.get(0));

            IMRoomInfoModel roomInfo = getRoomInfo2();
            IMSendUserModel sendUser = getCurrentUser();
            sendMessageToGroup(roomInfo.getImGroupId(), sendUser, imageModel)
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            pendingImagePaths.remove(0);
                            if (pendingImagePaths.size() > 0) {
                                sendPendingImages();
                            }
                        }
                    });
        } catch (Exception exception) {
            // Only errors thrown while building the model or subscribing are caught here, and they
            // are just logged.
            Log.e("IMImageModel", exception.getMessage());
        }
    }

    /**
     * Decides for each IM envelope whether it drives state, appears in the list, or both. fromSend
     * is true only for the local echo from sendMessage.
     */
    private void dispatchMessage(IMMessageInfoModel message, boolean fromSend) {
        // 判断消息类型，分别做处理
        if ("up_voc_instruct".equals(message.getMsgType())) {
            if (getRoomContext().getActionComponent() != null) {
                getRoomContext().getActionComponent().handleUpVocInstruct();
            }
            return;
        }
        final IIMBaseModel msgInfo = message.getMsgInfo();
        if (msgInfo == null) {
            return;
        }
        final IMSendUserModel userInfo = message.getUserInfo();
        if (userInfo == null) {
            return;
        }
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null) {
            return;
        }
        IMSendUserModel hostInfo = getRoomInfo2().getHostInfo();
        IMSendUserModel currentUser = getCurrentUser();
        // Without a current user or host info the message is dropped entirely, including from the
        // list.
        if (currentUser != null && hostInfo != null) {
            msgInfo.setSendUser(userInfo);
            msgInfo.setSelf(currentUser.getUid().equals(msgInfo.getSendUser().getUid()));
            msgInfo.setHost(hostInfo.getUid().equals(currentUser.getUid()));

            // True for the local echo, or when isMessageForMe accepts the envelope. Example: an
            // envelope from another IM group, or one whose target list names other uids only,
            // gives false.
            final boolean helpTextOnly = fromSend || isMessageForMe(message);

            // When false, only the account-level updates below run, and the return means such
            // envelopes never reach the list or the room handlers.
            if (!helpTextOnly) {
                if (msgInfo instanceof IMUserCoinModel) {
                    IMUserCoinModel imUserCoinModel = (IMUserCoinModel) msgInfo;
                    messageHandler.onUserCoin(imUserCoinModel);
                } else if (msgInfo instanceof IMUserPbModel) {
                    IMUserPbModel imUserPbModel = (IMUserPbModel) msgInfo;
                    messageHandler.onUserPb(imUserPbModel);
                } else if (msgInfo instanceof IMPbFrameUpdateModel) {
                    IMPbFrameUpdateModel imPbFrameUpdateModel = (IMPbFrameUpdateModel) msgInfo;
                    messageHandler.onPbFrameUpdate(imPbFrameUpdateModel);
                } else if (msgInfo instanceof IMHostUnreadMsgModel) {
                    IMHostUnreadMsgModel imPbFrameUpdateModel = (IMHostUnreadMsgModel) msgInfo;
                    messageHandler.onUnreadCount(imPbFrameUpdateModel.getNum());
                } else if (msgInfo instanceof IMUserUnreadMsgModel) {
                    IMUserUnreadMsgModel imUserUnreadMsgModel = (IMUserUnreadMsgModel) msgInfo;
                    messageHandler.onUnreadCount(imUserUnreadMsgModel.getNum());
                } else if (msgInfo instanceof IMGroupJoinSuccessModel) {
                    IMGroupJoinSuccessModel imGroupJoinSuccessModel = (IMGroupJoinSuccessModel) msgInfo;
                    messageHandler.onGroupJoinSuccess(imGroupJoinSuccessModel);
                } else if (msgInfo instanceof IMQuitTipModel) {
                    IMQuitTipModel imQuitTipModel = (IMQuitTipModel) msgInfo;
                    // The peer comes from the envelope's session info, which must be present for a
                    // quit tip.
                    messageHandler.onQuitTip(imQuitTipModel.getSendUser(), message.getSessionInfo().getPeer());
                }
                return;
            } else {
                // Entry tips arrive empty from sendMessage's callers. The nickname and
                // first-consume flag are copied from the envelope's sender before the banner is
                // built.
                if (msgInfo instanceof IMEnterTipModel) {
                    IMEnterTipModel imEnterTipModel = (IMEnterTipModel) msgInfo;
                    imEnterTipModel.setNickname(message.getUserInfo().getNickname());
                    imEnterTipModel.setUserIsFirstConsume(message.getUserInfo().isUserIsFirstConsume());
                    messageHandler.onEnterTip(imEnterTipModel);
                } else if (msgInfo instanceof IMRoomInfoModel) {
                    // 设置直播间状态
                    IMRoomInfoModel roomInfoModel = (IMRoomInfoModel) msgInfo;
                    messageHandler.onRoomInfo(roomInfoModel);
                } else if (msgInfo instanceof IMRoomPopularityModel) {
                    // 设置人气
                    IMRoomPopularityModel imRoomPopularityModel = (IMRoomPopularityModel) msgInfo;
                    messageHandler.onRoomPopularity(imRoomPopularityModel);
                } else if (msgInfo instanceof IMUserRewardModel) {
                } else if (msgInfo instanceof IMUserRewardCoinModel) {
                    IMUserRewardCoinModel imUserRewardCoinModel = (IMUserRewardCoinModel) msgInfo;
                    messageHandler.onUserRewardCoin(imUserRewardCoinModel);
                } else if (msgInfo instanceof IMUserBuyServerModel) {
                    IMUserBuyServerModel imUserBuyServerModel = (IMUserBuyServerModel) msgInfo;
                    messageHandler.onUserBuyServer(imUserBuyServerModel);
                } else if (msgInfo instanceof IMBaziAnimationModel) {
                    IMBaziAnimationModel imBaziAnimationModel = (IMBaziAnimationModel) msgInfo;
                    messageHandler.onBaziAnimation(imBaziAnimationModel);
                } else if (msgInfo instanceof IMSeatListModel) {
                    IMSeatListModel imSeatListModel = (IMSeatListModel) msgInfo;
                    messageHandler.onSeatList(imSeatListModel);
                } else if (msgInfo instanceof IMInviteSitModel) {
                    IMInviteSitModel imInviteSitModel = (IMInviteSitModel) msgInfo;
                    // 获取消息中被邀请的用户ID
                    IMToUserModel toUserInfo = message.getToUserInfo();
                    if (toUserInfo != null) {
                        List<String> list = toUserInfo.getList();
                        if (list != null && !list.isEmpty()) {
                            String invitedUserUid = message.getToUserInfo().getList().get(0);
                            imInviteSitModel.setInviteUserId(invitedUserUid);
                        }
                    }
                    messageHandler.onInviteSit(imInviteSitModel);
                } else if (msgInfo instanceof IMFreeConnectModel) {
                    IMFreeConnectModel imFreeConnectModel = (IMFreeConnectModel) msgInfo;
                    messageHandler.onFreeConnect(imFreeConnectModel);
                } else if (msgInfo instanceof IMOutSitModel) {
                    IMOutSitModel imOutSitModel = (IMOutSitModel) msgInfo;
                    messageHandler.onOutSit(imOutSitModel);
                } else if (msgInfo instanceof IMKickOutModel) {
                    IMKickOutModel imKickOutModel = (IMKickOutModel) msgInfo;
                    messageHandler.onKickOut(imKickOutModel);
                } else if (msgInfo instanceof IMPauseLiveModel) {
                    IMPauseLiveModel imPauseLiveModel = (IMPauseLiveModel) msgInfo;
                    messageHandler.onPauseLive(imPauseLiveModel);
                } else if (msgInfo instanceof IMRestoreLiveModel) {
                    IMRestoreLiveModel imRestoreLiveModel = (IMRestoreLiveModel) msgInfo;
                    messageHandler.onRestoreLive(imRestoreLiveModel);
                } else if (msgInfo instanceof IMOverLiveModel) {
                    IMOverLiveModel imOverLiveModel = (IMOverLiveModel) msgInfo;
                    messageHandler.onOverLive(imOverLiveModel);
                } else if (msgInfo instanceof IMControlmicModel) {
                    IMControlmicModel model = (IMControlmicModel) msgInfo;
                    messageHandler.onControlMic(model);
                } else if (msgInfo instanceof IMControlCameraModel) {
                    IMControlCameraModel model = (IMControlCameraModel) msgInfo;
                    messageHandler.onControlCamera(model);
                } else if (msgInfo instanceof IMAlertMsgModel) {
                    IMAlertMsgModel model = (IMAlertMsgModel) msgInfo;
                    messageHandler.onAlertMsg(model);
                } else if (msgInfo instanceof IMToastMsgModel) {
                    IMToastMsgModel model = (IMToastMsgModel) msgInfo;
                    messageHandler.onToastMsg(model);
                } else if (msgInfo instanceof IMShopCartModel) {
                    IMShopCartModel model = (IMShopCartModel) msgInfo;
                    messageHandler.onShopCart(model);
                } else if (msgInfo instanceof IMRewardListModel) {
                    IMRewardListModel model = (IMRewardListModel) msgInfo;
                    messageHandler.onRewardList(model);
                } else if (msgInfo instanceof IMServiceReservationModel) {
                    IMServiceReservationModel model = (IMServiceReservationModel) msgInfo;
                    messageHandler.onServiceReservation(model);
                } else if (msgInfo instanceof IMPbStateUpdateModel) {
                    IMPbStateUpdateModel model = (IMPbStateUpdateModel) msgInfo;
                    messageHandler.onPbStateUpdate(model);
                } else if (msgInfo instanceof IMPbTimeUpdateModel) {
                    IMPbTimeUpdateModel model = (IMPbTimeUpdateModel) msgInfo;
                    messageHandler.onPbTimeUpdate(model);
                } else if (msgInfo instanceof IMMoneyNotEnoughModel) {
                    // Balance prompts must name the logged-in uid in a non-empty target list;
                    // otherwise the method returns before the list check.
                    IMToUserModel toUserInfo = message.getToUserInfo();
                    if (toUserInfo == null
                            || toUserInfo.getList() == null
                            || toUserInfo.getList().isEmpty()) {
                        return;
                    }
                    if (!toUserInfo.getList().contains(UserLoginStore.getUid())) {
                        return;
                    }
                    IMMoneyNotEnoughModel model = (IMMoneyNotEnoughModel) msgInfo;
                    messageHandler.onMoneyNotEnough(model);
                } else if (msgInfo instanceof IMPaidConnectModel) {
                    // Paid-connect results use the same target rule as balance prompts.
                    IMToUserModel toUserInfo = message.getToUserInfo();
                    if (toUserInfo == null
                            || toUserInfo.getList() == null
                            || toUserInfo.getList().isEmpty()) {
                        return;
                    }
                    if (!toUserInfo.getList().contains(UserLoginStore.getUid())) {
                        return;
                    }
                    IMPaidConnectModel model = (IMPaidConnectModel) msgInfo;
                    messageHandler.onPaidConnect(model);
                } else if (msgInfo instanceof IMChannalBroadcastModel) {
                    IMChannalBroadcastModel model = (IMChannalBroadcastModel) msgInfo;
                    messageHandler.onChannelBroadcast(model);
                } else if (msgInfo instanceof IMAnnualModel) {
                    IMAnnualModel model = (IMAnnualModel) msgInfo;
                    // Annual models are handed to the activity component, which must exist.
                    getRoomContext().getActivityComponent().showAnnual(model);
                }
            }

            // 需要显示到列表中的消息类型
            boolean textMsg = msgInfo instanceof IMTextModel
                    || msgInfo instanceof IMImageModel
                    || msgInfo instanceof IMEnterWarningModel
                    || msgInfo instanceof IMFollowUserModel
                    || msgInfo instanceof IMRewardCardModel
                    || msgInfo instanceof IMFollowCardModel
                    || msgInfo instanceof IMServerCardModel
                    || msgInfo instanceof IMBaziCardModel
                    || msgInfo instanceof IMSystemBroadcastModel
                    || msgInfo instanceof IMUserRewardCoinModel
                    || msgInfo instanceof IMShareModel
                    || msgInfo instanceof IMServiceReservationModel
                    || msgInfo instanceof IMClassModel
                    || msgInfo instanceof IMGoodsModel
                    || msgInfo instanceof IMEnterTipModel
                    || msgInfo instanceof IMNewYearCardModel
                    || msgInfo instanceof IMShareCardPickSuccessCardModel
                    || msgInfo instanceof IMActivityModel;
            // A goods card also sets the goods red dot and resets the bottom bar, besides being
            // shown.
            if (msgInfo instanceof IMGoodsModel) {
                // 收到商品消息时处理红点
                RoomState.getInstance()
                        .setGoodsRedDot(true);
                getRoomContext().getBottomBarComponent().resetBottomBar();
            }
            if (textMsg) {
                addMessage(msgInfo, false);
            }
        }
    }

    /**
     * The receiver is registered through BroadcastRegistry with the lifecycle owner and reacts
     * only to "avatar_change".
     */
    private void registerAvatarReceiver() {
        new BroadcastRegistry(getLifecycleOwner())
                .register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        getRoomViewModel().shareAvatarChange();
                    }
                }, "avatar_change");
    }

    /**
     * Accepts an envelope unless its session belongs to another IM group, or its target list is
     * non-empty and lacks the current uid. Example: a target list naming A and B is rejected for
     * user C, while a missing or empty list is accepted for everyone in the group.
     */
    private boolean isMessageForMe(IMMessageInfoModel message) {
        IMSessionInfoModel sessionInfo = message.getSessionInfo();
        IMRoomInfoModel roomInfo = getRoomInfo2();
        if (sessionInfo != null) {
            if (!roomInfo.getImGroupId().equals(sessionInfo.getPeer())) {
                return false;
            }
        }

        IMToUserModel toUserInfo = message.getToUserInfo();
        String uid = getCurrentUser().getUid();

        if (toUserInfo != null) {
            List<String> list = toUserInfo.getList();
            if (list != null && !list.isEmpty()) {
                for (String s : list) {
                    if (s.equals(uid)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Reservations without a sender are ignored. Otherwise the reservation list goes to the anim
     * component.
     */
    private void handleServiceReservation(final IMServiceReservationModel model) {
        if (model.getSendUser() != null) {
            final List<IMServiceReservationModel.ReservationModel> reList = model.getList();
            getRoomContext().getAnimComponent().onServiceReservations(reList);
        }
    }

    /**
     * Called at the start of joinGroup. It does not notify the adapter; the next addMessage or
     * refresh does.
     */
    private void resetMessages() {
        messageItems.clear();
        roleNotified = false;
        recommendSent = false;
    }

    /**
     * Copies the reward's sender and gift details into a danmu model and hands the same wrapper to
     * both reward displays of the anim component.
     */
    private void showRewardDanmu(IMUserRewardCoinModel imUserRewardCoinModel) {
        IMSendUserModel sendUser = imUserRewardCoinModel.getSendUser();
        if (sendUser == null) {
            return;
        }
        String uid = sendUser.getUid();
        String avatarUrl = sendUser.getAvatar();
        String userName = sendUser.getNickname();
        RewardDanMuModel danMuModel = new RewardDanMuModel();
        danMuModel.setUid(uid);
        danMuModel.setAvatarUrl(avatarUrl);
        danMuModel.setUserName(userName);
        String id = imUserRewardCoinModel.getId();
        // An empty id falls back to the gift id for the reward item.
        danMuModel.setRewardItemId(TextUtils.isEmpty(id) ? imUserRewardCoinModel.getGiftId() : id);
        danMuModel.setCoin(imUserRewardCoinModel.getCoin());
        danMuModel.setIcon(imUserRewardCoinModel.getIcon());
        danMuModel.setCount(imUserRewardCoinModel.getCount());
        danMuModel.setDuration(imUserRewardCoinModel.getDuration());
        danMuModel.setCoinDesc(imUserRewardCoinModel.getCoinDesc());
        danMuModel.setDescription(imUserRewardCoinModel.getDescription());
        danMuModel.setAnimationType(String.valueOf(imUserRewardCoinModel.getAnimationType()));
        danMuModel.setAnimationResourceUrl(imUserRewardCoinModel.getAnimationResourceUrl());
        String teacherName = getRoomInfo2().getHostInfo().getNickname();
        // The host nickname gets the teacher suffix resource appended. This needs room info with
        // host info.
        danMuModel.setTeacherName(teacherName + getString7(R.string.base_teacher));
        danMuModel.setAlertType(imUserRewardCoinModel.getAlertType());
        danMuModel.setMedia(imUserRewardCoinModel.getMedia());
        DanMuMessage<RewardDanMuModel> danmuModelDanMuWrapper = new DanMuMessage<>(
                danMuModel);
        getRoomContext().getAnimComponent().onRewardMessage(danmuModelDanMuWrapper);
        getRoomContext().getAnimComponent().onRewardDanMu(danmuModelDanMuWrapper);
    }

    /**
     * Requires login, and a card from the host itself shows a toast instead. Otherwise the reward
     * panel opens with this card's statistics source, and the click is reported when host info
     * exists.
     */
    private void onRewardCardClick(int position, IMRewardCardModel item) {
        // 点击打赏主播
        if (checkLoginOrRedirect()) {
            return;
        }

        if (item.isHost()) {
            ToastUtils.showRes(getActivity(), R.string.live_room_im_reward_no_need);
            return;
        }

        messageHandler.onShowReward(new StatisticsourceModel("V140_live_room_reward_card_reward_succ", "直播间-推荐打赏卡片-打赏成功"));
        RoomInformationModel roomInfoModel = getRoomInformation();
        if (roomInfoModel != null) {
            IMRoomInfoModel roomInfo = roomInfoModel.getRoomInfo();
            IMSendUserModel hostInfo = roomInfo.getHostInfo();
            if (hostInfo != null) {
                com.lanvovo.dashi.live.LiveEventReporter.reportRewardCardClick(getContext(), roomInfo.getLiveId(),
                        hostInfo.getUid(), roomInfo.getId());
            }
        }
    }

    /**
     * Appends a model and refreshes. myMsg true marks locally built entries, which skip the
     * follow-state sync.
     */
    private void addMessage(IIMBaseModel msgInfo, boolean myMsg) {
        if (!myMsg) {
            syncFollowState(msgInfo);
        }
        // Returns before the list is touched, so follow cards never show, whether received or
        // built locally.
        if (msgInfo instanceof IMFollowCardModel) {
            // 关注卡片不显示
            return;
        }
        messageItems.add(msgInfo);
        messageAdapter.notifyDataSetChanged();
        // scrollToBottom decides whether the list follows the new item or stays where the user
        // scrolled.
        scrollToBottom();
    }

    /**
     * Requires login. The host clicking their own question card does nothing.
     */
    @Override
    public void onQuestionClick(int position, IMShopCartModel.QuestionModel item) {
        // 点击问题
        if (checkLoginOrRedirect()) {
            return;
        }

        final String uid = getCurrentUser().getUid();
        IMRoomInfoModel roomInfo = getRoomInfo2();
        IMSendUserModel hostInfo = roomInfo.getHostInfo();
        if (uid.equals(hostInfo.getUid())) {
            // 如果是老师本人，则不再进入聊天对话框
            return;
        }

        // 显示聊天对话框
        final ChatDialogApi view = getRoomContext().getChatComponent();

        if (view != null) {
            ViewComponent viewComponent = getRoomContext().getViewComponent();
            // With a free-consult card available and the switch on, the free consult is shown
            // instead of sending the question. Otherwise the title is sent to chat and the click
            // reported, as long as the chat component exists.
            if (viewComponent != null && viewComponent.hasFreeConsultCard() && LiveSwitchConfig.getInstance().isFreeConsultOpen()) {
                viewComponent.getInteractionHelper().showFreeConsult();
            } else {
                view.sendQuestion(item.getTitle());
                com.lanvovo.dashi.live.LiveEventReporter.reportQuestionClick(getContext(), roomInfo.getId(), item.getTitle());
            }
        }
    }

    /**
     * Broadcasts a typed text to the room group. The echo comes back through dispatchMessage, and
     * the system-broadcast type is displayable.
     */
    @Override
    public void sendSystemBroadcast(String type, String content) {
        IMSendUserModel sendUser = getCurrentUser();
        IMRoomInfoModel liveInfo = getRoomInfo2();
        if (liveInfo == null) {
            return;
        }
        IMSystemBroadcastModel imSystemBroadcastModel = new IMSystemBroadcastModel();
        imSystemBroadcastModel.setType(type);
        imSystemBroadcastModel.setMsg(content);
        sendMessageToGroup(liveInfo.getImGroupId(), sendUser, imSystemBroadcastModel)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(RxViews.emptyObserver());
    }

    /**
     * Passes the sender, content and optional target to imManager. Its echo listener dispatches
     * with fromSend true, so the sender's own messages skip the addressing check.
     */
    @Override
    public Observable<Boolean> sendMessage(String imGroupId, IMSendUserModel currentUser, IIMBaseModel content, IMToUserModel toUser) {
        return imManager.sendMessage(
                currentUser,
                content,
                toUser,
                new ImMessageListener() {
                    @Override
                    public void onNewMessages(List<IMMessageInfoModel> messageList) {
                        for (IMMessageInfoModel message : messageList) {
                            dispatchMessage(message, true);
                        }
                    }
                }
        );
    }

    @Override
    public Observable<Boolean> sendMessageToGroup(String conversationId, IMSendUserModel sendUser, IIMBaseModel msg) {
        // A null target addresses the whole group.
        return sendMessage(conversationId, sendUser, msg, null);
    }

    @Override
    public void sendRewardCard() {
        if (getRoomInformation() == null) {
            return;
        }
        IMRoomInfoModel liveInfo = getRoomInfo2();
        IMSendUserModel sendUser = getCurrentUser();

        IMRewardCardModel imRewardCardModel = new IMRewardCardModel();
        // The index ranges from 0 to 4 and picks the same position in the title and text arrays,
        // so both arrays need at least five entries.
        int index = random.nextInt(5);
        imRewardCardModel.setTitle(getStringArrayItem(R.array.live_room_reward_title, index));
        imRewardCardModel.setMsg(getStringArrayItem(R.array.live_room_reward_text, index));
        sendMessageToGroup(liveInfo.getImGroupId(), sendUser, imRewardCardModel)
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only a successful send resets the reward restore time. Errors are
                        // swallowed by the empty consumer.
                        if (aBoolean) {
                            getRoomConfig().getRewardDataStore().shareRewardRestoreTime();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Broadcasts a server card picked on the recommend page and ignores the result. Errors go to
     * the shared error consumer.
     */
    private void sendServerCard(IMServerCardModel serverCardModel) {
        if (getRoomInformation() == null) {
            return;
        }
        IMRoomInfoModel roomInfo = getRoomInfo2();
        IMSendUserModel sendUser = getCurrentUser();
        sendMessageToGroup(roomInfo.getImGroupId(), sendUser, serverCardModel)
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * Requires login, then opens the order flow through onServerCard and reports the click with
     * the card id.
     */
    private void onServerCardClick(int position, final IMServerCardModel serviceCardModel) {
        // 点击了课程卡片
        if (checkLoginOrRedirect()) {
            return;
        }

        messageHandler.onServerCard(serviceCardModel);
        RoomInformationModel roomInfoModel = getRoomInformation();
        if (roomInfoModel != null) {
            IMRoomInfoModel roomInfo = roomInfoModel.getRoomInfo();
            IMSendUserModel hostInfo = roomInfo.getHostInfo();
            if (hostInfo != null) {
                com.lanvovo.dashi.live.LiveEventReporter.reportServerCardClick(getContext(), roomInfo.getLiveId(),
                        hostInfo.getUid(), roomInfo.getId(), serviceCardModel.getId());
            }
        }
    }

    @Override
    public void sendRecommendQuestions() {
        // Runs at most once per join thanks to recommendSent, and only with a view model and a
        // current user.
        if (getRoomViewModel() == null || recommendSent) {
            return;
        }

        if (getCurrentUser() == null)
            return;

        IMRoomInfoModel roomInfo = getRoomInfo2();
        IMSendUserModel sendUser = roomInfo.getHostInfo();
        // The role is set on the room's own host info object, which is also used as the sender
        // elsewhere.
        sendUser.setRole("host");
        List<IMShopCartModel.QuestionModel> questionModelList = roomInfo.getRecommendQuestion();
        if (questionModelList != null && questionModelList.size() > 0) {
            IIMBaseModel msg = new IMEnterQuestionModel(questionModelList);
            msg.setSendUser(sendUser);
            msg.setSelf(false);
            msg.setHost(true);
            // Added locally only, never sent over IM. recommendSent is set only when questions
            // existed.
            addMessage(msg, true);
            recommendSent = true;
        }
    }

    /** The room's role for this user, shared by the view model: the chat's entry notice and questions. */
    @Override
    public void setRoomRole(LiveRoleType role) {
        // Delegates to onUserRoleType, so its once-per-join guard applies here too.
        onUserRoleType(role);
    }

    @Override
    public void onUserRoleType(LiveRoleType roleType) {
        if (roleNotified) {
            return;
        }
        roleNotified = true;
        // Builds the per-join intro in this order: the system-tip warning from the host, the
        // recommended questions, then a follow card.
        IMRoomInfoModel roomInfo = getRoomInformation().getRoomInfo();
        IMSendUserModel sendUser = getCurrentUser();
        boolean isTeacher = roleType.getUserRole() == UserRoleEnum.TEACHER;
        IMSendUserModel hostInfo = roomInfo.getHostInfo();
        hostInfo.setRole("host");
        IIMBaseModel warningModel = new IMEnterWarningModel(roomInfo.getSystemTip());
        new IMToUserModel().setList(Collections.singletonList(sendUser.getUid()));
        warningModel.setSendUser(hostInfo);
        warningModel.setSelf(false);
        warningModel.setHost(false);
        addMessage(warningModel, true);
        sendRecommendQuestions();
        // The follow card is built only for non-teachers who do not follow the host yet and when
        // the follow-card switch is not disabled.
        if (!roomInfo.getHostInfo().isFollow() && !isTeacher
                && !LiveSwitchConfig.getInstance().isFollowCardDisabled()) {
            IMFollowCardModel followCardModel = new IMFollowCardModel();
            followCardModel.setTitle(getContext().getString(R.string.live_room_im_follow_title));
            followCardModel.setMsg(getContext().getString(R.string.live_room_im_follow_msg));
            followCardModel.setFollow(false);
            followCardModel.setSendUser(hostInfo);
            followCardModel.setSelf(false);
            followCardModel.setHost(false);
            addMessage(followCardModel, true);
        }
        // Non-teachers announce their entry by sending an empty enter tip to the group. Receivers
        // fill in the nickname from the envelope in dispatchMessage.
        if (!isTeacher) {
            IMEnterTipModel enterTipModel = new IMEnterTipModel();
            sendMessageToGroup(roomInfo.getImGroupId(), sendUser, enterTipModel)
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(RxViews.emptyObserver());
        }
    }

    @Override
    public void refreshMessages() {
        // Full refresh with no change to messageItems.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCurrentUserChanged(IMSendUserModel currentUser) {
        // Redraws the rows so binders pick up the changed current user.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendFreeConnectTip() {
        // Teachers never get the tip. Viewers get it only when the view model reports an
        // apply-call gift, shown locally as if from the host.
        if (getUserRole() == UserRoleEnum.TEACHER) {
            return;
        }

        final String nickname = getCurrentUser().getNickname();
        if (getRoomViewModel().isHasApplyCallGift()) {
            IMRoomInfoModel roomInfo = getRoomInfo2();
            IMSendUserModel sendUser = roomInfo.getHostInfo();
            sendUser.setRole("host");
            IIMBaseModel msg = new IMFreeConnectTipModel(nickname);
            msg.setSendUser(sendUser);
            msg.setSelf(false);
            msg.setHost(true);
            addMessage(msg, true);
        }
    }

    @Override
    public void openServerDialog(FragmentActivity activity, boolean isFirstConsume) {
        // Fills the dialog arguments from room info and opens the route fragment by name. Room
        // info with host info must exist.
        com.lanvovo.dashi.live.LiveEventReporter.reportServerDialogShow(getActivity());
        IMRoomInfoModel liveInfo = getRoomInfo2();
        final Bundle bundle = new Bundle();
        bundle.putString("extra_id", liveInfo.getHostInfo().getUid());
        bundle.putString("extra_live_id", liveInfo.getLiveId());
        bundle.putString("extra_l_id", liveInfo.getId());
        bundle.putString("extra_server_id", liveInfo.getRecommendServerId());
        // The recommended question list is attached only when this is not a first consumption.
        if (!isFirstConsume) {
            List<IMShopCartModel.QuestionModel> recommendQuestion = liveInfo.getRecommendQuestion();
            bundle.putSerializable("extra_server_question_list", (Serializable) recommendQuestion);
        }
        // The route result is cast directly to the dialog type. payServerCard later looks it up by
        // this same tag.
        RoomDefaultServerDialogFragment fragment = (RoomDefaultServerDialogFragment) RouterHelper.getFragment("/live/room_server_dialog", bundle);
        fragment.show(activity.getSupportFragmentManager(), RoomDefaultServerDialogFragment.class.getName());
    }

    @Override
    public void openRecommendPage() {
        if (getRoomInformation() == null) {
            return;
        }
        IMRoomInfoModel liveInfo = getRoomInfo2();
        // Request code 567 is the one onActivityResult matches to send the returned cards.
        com.lanvovo.dashi.live.LiveApplyManager.openRoomServer(getActivity(), liveInfo.getId(),
                liveInfo.getHostInfo().getUid(), liveInfo.getRecommendServerId(), 567);
    }

    @Override
    public void sendFollowUser() {
        IMSendUserModel sendUser = getCurrentUser();
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null || roomInformationModel.getRoomInfo() == null || sendUser == null) {
            return;
        }
        String userNickName = sendUser.getNickname();
        IMSendUserModel hostInfo = roomInformationModel.getRoomInfo().getHostInfo();
        if (hostInfo == null) {
            return;
        }
        String hostNickName = hostInfo.getNickname();
        String jobTitle = hostInfo.getJobTitle();
        String msg;
        // A null job title selects the two-argument template, and any other value selects the
        // three-argument one.
        if (jobTitle == null) {
            msg = getContext().getString(R.string.live_room_im_follow_host2, userNickName, hostNickName);
        } else {
            msg = getContext().getString(R.string.live_room_im_follow_host3, userNickName, hostNickName, jobTitle);
        }
        // After broadcasting the follow, the follow cards are re-synced and the list is scrolled
        // to the bottom.
        sendSystemBroadcast("follow_user", msg);
        refreshFollowCards(true);
    }

    /**
     * Re-syncs each follow card in the list with the view model's state and refreshes. An empty
     * list skips both the refresh and the scroll.
     */
    public void refreshFollowCards(boolean scrollBottom) {
        if (messageItems.size() > 0) {
            for (int i = 0; i < messageItems.size(); i++) {
                Object item = messageItems.get(i);
                if (item instanceof IMFollowCardModel) {
                    syncFollowState((IMFollowCardModel) item);
                }
            }
            messageAdapter.notifyDataSetChanged();
            if (scrollBottom) {
                scrollToBottom();
            }
        }
    }

    @Override
    public void onHostFollowState(boolean isFollow) {
        // Both follow-state callbacks end in refreshFollowCards without scrolling.
        onSpeakStateChanged(isFollow);
    }

    @Override
    public void onSpeakStateChanged(Boolean isFollow) {
        refreshFollowCards(false);
    }

    @Override
    public ObservableSource<Boolean> setCameraEnabled(boolean enable, String uid) {
        // Builds an on/off camera command carrying the uid and sends it to the group.
        // onControlCamera on each receiver acts only when the uid matches its own user.
        IMSendUserModel user = getCurrentUser();
        IMRoomInfoModel info = getRoomInfo2();
        if (info == null) {
            return Observable.error(new NullPointerException("liveInfo为null"));
        }

        IMControlCameraModel controlCameraModel = new IMControlCameraModel();
        controlCameraModel.setUid(uid);
        controlCameraModel.setEvent(enable ? "on" : "off");

        IMToUserModel toUser = new IMToUserModel();
        List<String> uids = Collections.singletonList(uid);
        toUser.setList(uids);

        return sendMessage(info.getImGroupId(), user, controlCameraModel, null);
    }

    @Override
    public void sendStatistics(StatisticsourceModel model) {
        // Opens the reward panel with the statistics source, only when the action component
        // exists.
        final RoomActionApi actionComponent = getRoomContext().getActionComponent();
        if (isComponentAvailable(actionComponent)) {
            actionComponent.showRewardPanel(model, false, null);
        }
    }


    @Override
    public void sendShareCard(int popularCount) {
        RoomInformationModel roomInfoModel = getRoomInformation();
        IMSendUserModel sendUser = getCurrentUser();
        IMShareModel model = new IMShareModel();
        // The popularity count is sent both as the hot text and as the popular count string. The
        // subscription is not bound to the lifecycle.
        model.setButton(getString7(R.string.live_room_share_me));
        model.setHot(String.valueOf(popularCount));
        model.setPopularCount(String.valueOf(popularCount));
        sendMessageToGroup(roomInfoModel.getRoomInfo().getImGroupId(), sendUser, model).subscribe();
    }

    @Override
    public void sendBaziCard(IMBaziCardModel model) {
        RoomInformationModel roomInfoModel = getRoomInformation();
        IMSendUserModel sendUser = getCurrentUser();
        // Sends the given card as is to the room group. Room information must exist.
        sendMessageToGroup(roomInfoModel.getRoomInfo().getImGroupId(), sendUser, model).subscribe();
    }

    @Override
    public void sendBaziAnimation() {
        // 八字动画
        IMSendUserModel sendUser = getCurrentUser();
        IMRoomInfoModel liveInfo = getRoomInfo2();
        if (liveInfo == null) {
            return;
        }
        // Broadcasts an empty bazi animation model to the group.
        IMBaziAnimationModel baziAnimationModel = new IMBaziAnimationModel();
        sendMessageToGroup(liveInfo.getImGroupId(), sendUser, baziAnimationModel)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(RxViews.emptyObserver());
    }

    @Override
    public void stopChatListening() {
        if (imManager != null) {
            // Only the listener is detached. The group membership is kept.
            imManager.removeListener();
        }
    }

    @Override
    public Observable<IMResultModel> joinGroup(final IMSendUserModel userInfo, final String groupId) {
        // Messages and once-per-join flags are cleared before login, so each join starts with an
        // empty list.
        resetMessages();
        return Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<IMResultModel>>() {
                    @Override
                    public ObservableSource<IMResultModel> apply(Boolean init) throws Exception {
                        oms.mmc.util.LogUtils.d("joinConversation", "  " + userInfo.getUid());
                        return ImClient.login(userInfo.getUid(), userInfo.getSign());
                    }
                })
                .flatMap(new Function<IMResultModel, ObservableSource<IMResultModel>>() {
                    @Override
                    public ObservableSource<IMResultModel> apply(IMResultModel imResultModel) throws Exception {
                        // The group is joined only after a successful login. A failed login result
                        // is passed through unchanged instead of joining.
                        if (imResultModel.isSuccess()) {
                            oms.mmc.util.LogUtils.d("joinConversation", "  " + groupId);
                            imManager.setGroupId(groupId);
                            return ImClient.joinGroup(groupId);
                        }
                        oms.mmc.util.LogUtils.d("joinConversation", "  " + imResultModel);
                        return Observable.just(imResultModel);
                    }
                });
    }

    @Override
    public void leaveGroup(String imGroupId) {
        // Leaves the IM group first, then detaches the listener so no further messages are
        // dispatched.
        ImClient.quitGroup(imGroupId);
        if (imManager != null) {
            // 注销监听
            imManager.removeListener();
        }
    }

    @Override
    public void sendFollowCard() {
        if (getRoomInformation() == null) {
            return;
        }
        IMRoomInfoModel liveInfo = getRoomInfo2();
        IMSendUserModel sendUser = getCurrentUser();
        IMFollowCardModel imFollowCardModel = new IMFollowCardModel();
        // Same 0-to-4 pairing as sendRewardCard, with the follow arrays.
        int index = random.nextInt(5);
        imFollowCardModel.setTitle(getStringArrayItem(R.array.live_room_follow_title, index));
        imFollowCardModel.setMsg(getStringArrayItem(R.array.live_room_follow_text, index));
        sendMessageToGroup(liveInfo.getImGroupId(), sendUser, imFollowCardModel)
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(RxViews.emptyObserver());
    }

    @Override
    public void sendQuitTip() {
        if (getRoomInformation() == null) {
            return;
        }
        IMRoomInfoModel liveInfo = getRoomInfo2();
        IMSendUserModel sendUser = getCurrentUser();
        IMQuitTipModel msgInfo = new IMQuitTipModel();
        // Receivers clear their membership flag in onQuitTip when this sender is themselves.
        sendMessageToGroup(liveInfo.getImGroupId(), sendUser, msgInfo)
                .compose(com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(RxViews.emptyObserver());
    }

    @Override
    public void sendApplySeatTip() {
        IMSendUserModel sendUser = getCurrentUser();
        // The tip is skipped without a nickname, since the template needs it.
        if (sendUser == null || TextUtils.isEmpty(sendUser.getNickname())) {
            return;
        }
        Context context = getContext();
        String bitmap = context.getString(R.string.live_apply_seat_tip_msg, sendUser.getNickname());
        sendSystemBroadcast("apply_seat", bitmap);
    }

    @Override
    public String getTag() {
        // Also used as the request tag for the reward report and verify calls.
        return getClass().getSimpleName();
    }

    @Override
    public void payServerCard(final String tradeId, final IMServerCardModel modelFromDialog) {
        // Any open server dialog is dismissed first. It is looked up by the tag used in
        // openServerDialog.
        if (getActivity().findFragment(RoomDefaultServerDialogFragment.class.getName()) != null) {
            ((RoomDefaultServerDialogFragment) getActivity().findFragment(RoomDefaultServerDialogFragment.class.getName())).dismiss();
        }
        final IMSendUserModel sendUser = getCurrentUser();
        if (sendUser == null) {
            return;
        }
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null) {
            return;
        }
        final IMRoomInfoModel liveInfo = getRoomInfo2();
        // Carries the buyer, host, server, price and order id to the group. It is sent only when a
        // current user and room information exist.
        IMUserBuyServerModel msgInfo = new IMUserBuyServerModel();
        msgInfo.setUid(sendUser.getUid());
        msgInfo.setTeacherUid(liveInfo.getHostInfo().getUid());
        msgInfo.setServerId(modelFromDialog.getId());
        msgInfo.setServerName(modelFromDialog.getName());
        msgInfo.setPrice(modelFromDialog.getPrice());
        msgInfo.setOrderId(tradeId);
        sendMessageToGroup(liveInfo.getImGroupId(), sendUser, msgInfo)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(RxViews.emptyObserver());
    }

    /**
     * 移动到底部
     */
    public void scrollToBottom() {
        // Without an adapter there is nothing to scroll to.
        RecyclerView.Adapter adapter = imListView.getAdapter();
        if (adapter == null) {
            return;
        }
        // 获取数据项数量
        int itemCount = adapter.getItemCount();
        // The list follows new items only when it is near the bottom. Example: 10 items with the
        // last visible at 5 means 5 < 7, so the user has scrolled up and stays put. With 3 or
        // fewer items it always scrolls.
        if (itemCount > 3) {
            RecyclerView.LayoutManager layoutManager = imListView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (lastVisibleItemPosition < itemCount - 3) {
                    return;
                }
            }
        }
        // Active rooms stack from the end and align to the last item. Other rooms use a plain
        // scrollToPosition.
        if (isRoomActive()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) imListView.getLayoutManager();
            layoutManager.setStackFromEnd(true);
            layoutManager.scrollToPositionWithOffset(itemCount - 1, Integer.MIN_VALUE);
        } else {
            imListView.scrollToPosition(itemCount - 1);
        }
    }

    @Override
    public void sendRewardCoin(String orderId, IMUserRewardCoinModel imUserRewardCoinModel) {
        IMSendUserModel sendUser = getCurrentUser();

        IMRoomInfoModel liveInfo = getRoomInfo2();
        if (liveInfo == null) {
            return;
        }
        // The apply-call cursor is hidden for every reward and shared after any apply-call
        // changes.
        ApplyCallCursorModel applyCallCursorModel = getRoomViewModel().getApplyCallCursorModel();
        applyCallCursorModel.setCursorState("hide");
        boolean isApplyCall = imUserRewardCoinModel.isApplyCall();
        // An apply-call reward marks the user as first-consumed, clears the gift flag and reports
        // the call reward.
        if (isApplyCall) {
            getCurrentUser().setUserIsFirstConsume(true);
            applyCallCursorModel.setHasApplyCallGift(false);
            getRoomViewModel().callRewardReport(getTag(), getRoomInfo2().getId())
                    .compose(com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel>() {
                        @Override
                        public void accept(HttpModel httpModel) throws Exception {
                        }
                    }, RxViews.errorConsumer());
        }
        getRoomViewModel().shareApplyCallCursorState(applyCallCursorModel);

        // With an order id, the reward's JSON is sent for server verification instead of an IM
        // send. Without one, it is broadcast directly to the group.
        if (!TextUtils.isEmpty(orderId)) {
            imUserRewardCoinModel.setOrderId(orderId);
            String payDetails = new com.google.gson.Gson().toJson(imUserRewardCoinModel);
            getRoomViewModel().callRewardVerify(getTag(), orderId, payDetails)
                    .compose(com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(httpModel -> {
                            }, RxViews.errorConsumer());
        } else {
            sendMessageToGroup(liveInfo.getImGroupId(), sendUser, imUserRewardCoinModel)
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(RxViews.emptyObserver());
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets the first chance to consume the result.
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        if (requestCode == 567
                && resultCode == Activity.RESULT_OK
                && data != null) {
            List<IMServerCardModel> serverCardList = (List<IMServerCardModel>) data.getSerializableExtra("extra_server_card_info_list");
            IMClassModel recommendCourse = (IMClassModel) data.getSerializableExtra("extra_recommend_course");
            IMGoodsModel recommendGoods = (IMGoodsModel) data.getSerializableExtra("extra_recommend_goods");
            IMActivityModel recommendActivity = (IMActivityModel) data.getSerializableExtra("extra_recommend_activity");

            if (serverCardList != null && !serverCardList.isEmpty()) {
                // Only the first returned server card is sent.
                sendServerCard(serverCardList.get(0));
            }
            if (recommendCourse != null) {
                sendMessageToGroup(getRoomInfo2().getImGroupId(), getCurrentUser(), recommendCourse)
                        .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                ToastUtils.show(getContext(), getString7(R.string.base_send_success));
                                // getRoomConfig is called here only for its side effects, if any;
                                // its value is not used.
                                getRoomConfig();
                            }
                        }, RxViews.errorConsumer());
            }
            if (recommendActivity != null) {
                sendMessageToGroup(getRoomInfo2().getImGroupId(), getCurrentUser(), recommendActivity)
                        .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                ToastUtils.show(getContext(), getString7(R.string.base_send_success));
                            }
                        }, RxViews.errorConsumer());
            }
            if (recommendGoods != null) {
                LiveApplyApi.recommendGoods(getActivity(), "TAG", recommendGoods.getId(), recommendGoods.getIsRec())
                        .compose(com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils.ioToMain())
                        .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                        .subscribe(new SimpleObserver<HttpModel>() {
                            @Override
                            public void onNext(HttpModel httpModel) {
                                if (BaseClient.isSuccess(httpModel)) {
                                    // isRec equal to 1 shows the cancel toast, and any other value
                                    // shows the success toast. Both require a successful response.
                                    if (recommendGoods.getIsRec() == 1) {
                                        ToastUtils.show(getActivity(), getString7(R.string.live_room_recommend_shop_cancel_toast));
                                    } else {
                                        ToastUtils.show(getActivity(), getString7(R.string.live_room_recommend_shop_success_toast));
                                    }
                                }
                            }
                        });
            }
            return true;
        } else if (requestCode == 891 && resultCode == Activity.RESULT_OK && data != null) {
            // The bazi result image path from request 891 is sent as an image message.
            final String path = data.getStringExtra("extra_ba_zi_analyze_result_path");
            sendImageMessage(path);
            return true;
        } else if (requestCode == 345 && resultCode == Activity.RESULT_OK && data != null) {
            final String path = data.getStringExtra("extra_tarot_path");
            sendImageMessage(path);
            return true;
        }
        // false lets other handlers process the result.
        return false;
    }

    /**
     * Sends one image without queueing. Build errors are only logged.
     */
    private void sendImageMessage(String path) {
        // 图片消息发布
        if (getRoomInformation() == null) {
            return;
        }
        try {
            final IMImageModel imageModel = new IMImageModel(path);
            IMRoomInfoModel roomInfo = getRoomInfo2();
            IMSendUserModel sendUser = getCurrentUser();
            sendMessageToGroup(roomInfo.getImGroupId(), sendUser, imageModel)
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(RxViews.emptyObserver());
        } catch (Exception exception) {
            Log.e("IMImageModel", exception.getMessage());
        }
    }

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        // These objects must exist before login triggers subscribeImCallbacks or any send.
        random = new Random();
        imManager = new ImChatManager();
        getRoomConfig().setLiveRoomDataStoreListener(getClass(), this);
        this.loginService = (LoginService) RouterHelper.getService("/logins/main");
    }

    @Override
    protected void onLifecycleDestroy() {
        super.onLifecycleDestroy();
        if (imManager != null) {
            // Releases the IM manager after the base class teardown.
            imManager.release();
        }
    }

    /**
     * 为列表顶部添加渐隐效果
     */
    public void addRecyclerDecoration() {
        // Adds a top fade only if the list exists.
        if (imListView == null) {
            return;
        }

        overlayPaint = new Paint();
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // The gradient runs from y=0 to y=100, from fully transparent (0) to opaque white (-1 is
        // 0xFFFFFFFF). With CLAMP, rows below 100 keep full alpha.
        fadeGradient = new LinearGradient(0.0F, 0.0F, 0.0F, 100.0F, new int[]{0, -1}, null, Shader.TileMode.CLAMP);

        imListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

                // Offscreen layer saved before the children draw, so they land in it and the mask
                // can be applied afterwards.
                saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), overlayPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void onDrawOver(@androidx.annotation.NonNull Canvas canvas, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                super.onDrawOver(canvas, parent, state);

                // DST_IN keeps the drawn rows only as far as the gradient's alpha, so rows near
                // the top fade out.
                overlayPaint.setXfermode(xfermode);
                overlayPaint.setShader(fadeGradient);
                // The mask rect is 140 px tall, and its lower 40 px are opaque because of CLAMP,
                // which leaves those rows unchanged.
                canvas.drawRect(0, 0, parent.getRight(), (140), overlayPaint);

                overlayPaint.setXfermode(null);
                // The xfermode is cleared and the layer merged back in the same frame.
                canvas.restoreToCount(saveLayerId);

                // Runs once, on the first overlay pass, and scrolls to the first item.
                if (!initialScrollDone) {
                    initialScrollDone = true;
                    imListView.scrollToPosition(0);
                }
            }
        });
    }


    /**
     * 列表触摸抬起时上报，并通知动画组件和主组件
     */
    private boolean onSlideTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Action 1 is MotionEvent.ACTION_UP, so only finger-up events report, play a heart at the
        // raw screen point and notify the action component.
        if (1 == action) {
            RoomInformationModel roomInfoModel = getRoomInformation();
            if (roomInfoModel != null) {
                IMRoomInfoModel roomInfo = roomInfoModel.getRoomInfo();
                IMSendUserModel hostInfo = roomInfo.getHostInfo();
                if (hostInfo != null) {

                    com.lanvovo.dashi.live.LiveEventReporter.reportListTouch(getContext(), roomInfo.getLiveId(),
                            hostInfo.getUid(), roomInfo.getId());
                }
            }
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            RoomComponent component = getRoomContext();
            if (component != null) {
                AnimComponent animComponent = component.getAnimComponent();
                if (animComponent != null) {
                    animComponent.playHeartAt(x, y);
                }
                RoomActionApi actionComponent = component.getActionComponent();
                if (actionComponent != null) {
                    actionComponent.onListTouched(1);
                }
            }
        }
        // Returning false leaves the event unconsumed, so list scrolling still works.
        return false;
    }

    private Unit showCollectCard(String batch, String url) {
        // Opens the collect card through the activity component, which must exist.
        getRoomContext().getActivityComponent().openCollectCard(batch, url);
        return null;
    }

    public static boolean isComponentAvailable(com.lanvovo.dashi.live.room.ui.component.base.RoomComponent component) {
        // Availability means only a non-null reference here.
        return component != null;
    }

    public Unit onCollectCardClick(String batch, String url) {
        // Kotlin-style callback for the collect-card binder; it delegates to showCollectCard.
        showCollectCard(batch, url);
        return null;
    }
}
