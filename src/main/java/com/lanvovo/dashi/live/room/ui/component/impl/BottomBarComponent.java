/*
 * Builds and drives the live room's bottom button bar. initData creates a RoomBottomBarContext,
 * and setRoomRole then puts one bar state on it: teacher, visitor, normal user, seat-up or
 * forbid-speak. Button presses reach the BottomBarActions built in bindRoomActions through two
 * wrappers, GuardedCallback and then RefreshCycleCallback, which setCallback puts around it.
 * Camera and mic flags are held in the bar's current BottomBarData, and changes are pushed back
 * with refreshBar. Receivers and RxBus subscriptions are bound to the lifecycle owner. Most
 * methods use bottomBarContext without a null check, so initData must run before them.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveApplication;
import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.LiveLocalStore;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.view.ApplySeatView;
import com.lanvovo.dashi.live.room.view.listener.ToolBoxListener;
import com.lanvovo.dashi.live.room.core.view.BottomBarCallback;
import com.lanvovo.dashi.live.room.view.RoomStreamView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.RecommendGoodsBottomDialog;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.widget.InputInterceptContainer;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarActions;
import com.lanvovo.dashi.live.room.widget.bottombar.ClickInputCallback;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomBarContext;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarData;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.BottomBarVisitor;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.ForbidSpeakState;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.SeatUpBarState;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.TeacherBottomBar;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.VisitorBottomBarButtons;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.VisitorBottomBar;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.reward.FansStarGameFragment;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardHelper;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * 房间底部功能按钮区
 */
public class BottomBarComponent extends BaseRoomComponent implements BottomBarCallback {
    /**
     * The unwrapped actions last passed to setCallback. It stays null until bindRoomActions runs
     * after a successful login. onNewcomerTeacherInvite calls it directly, so the GuardedCallback
     * checks are skipped there.
     */
    private BottomBarActions callback;

    /**
     * Created in initData. It holds the current bar state and its BottomBarData, and it receives
     * every bar change this component makes.
     */
    private RoomBottomBarContext bottomBarContext;

    private static final String CLASS_NAME = "com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent";

    /**
     * 用户当前角色
     */
    private UserRoleEnum currentRole;

    /**
     * 用户当前角色类型
     */
    private LiveRoleType roleType;

    /**
     * 自由聊天提示
     */
    private TextView freeChatTipsView;
    /**
     * Built lazily by getTipsHelper, and only once freeChatTipsView has been found in initView.
     */
    private RoomTipsHelper tipsHelper;

    /**
     * 普通用户的底部Bar的状态
     */
    private VisitorBottomBarButtons normalUserState;

    /**
     * 普通用户连麦的BarState
     */
    private SeatUpBarState seatUpState;

    /**
     * 老师的bar状态
     */
    private TeacherBottomBar cameraState;

    /**
     * 键盘的显隐
     */
    private boolean keyboardVisible;

    /**
     * The Integer payload is not read, so every "extra_show_free_chat_tips" event shows the tips.
     * The throws clause lets this method be used directly in the RxJava subscribe lambda.
     */
    private void handleFreeChatTips(Integer aBoolean) throws Exception {
        showFreeChatTips();
    }



    /**
     * 隐藏自由聊天的tips
     */
    void hideFreeChatTips() {
        // Runs 6000 ms after showFreeChatTips through postDelayed. It needs freeChatTipsView,
        // which initView sets.
        freeChatTipsView.setVisibility(View.GONE);
    }

    /**
     * A service bought in the room's service list (opened by the service button) comes back as the
     * "action_pay_service" broadcast with its card; the card's order goes to the room's pay helper.
     */
    private void registerPayServiceReceiver() {
        // The registration is bound to the lifecycle owner. A null intent, or an extra that is not
        // an IMServerCardModel, is ignored, and no order is placed. Each order is placed with the
        // source LJDS_ZBFWTCXD.
        new BroadcastRegistry(getLifecycleOwner()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Object card = intent == null ? null : intent.getSerializableExtra("extra_server_card_info");
                if (card instanceof com.lanvovo.dashi.livestream.model.IMServerCardModel) {
                    getRoomContext().getOrderHelper().placeOrder((com.lanvovo.dashi.livestream.model.IMServerCardModel) card,
                            com.lanvovo.dashi.service.answer.OrderSourceEnum.LJDS_ZBFWTCXD);
                }
            }}, "action_pay_service");
    }

    /**
     * The receiver listens on an action string that is the same as its extra key. A missing intent
     * or an empty emotion string is dropped, so sendEmotion only ever gets a non-empty value.
     */
    private void registerEmotionReceiver() {
        new BroadcastRegistry(getLifecycleOwner()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || TextUtils.isEmpty(intent.getStringExtra("extra_live_emotion_result"))) {
                    return;
                }
                getRoomContext().getRoomMessageHelper().sendEmotion(intent.getStringExtra("extra_live_emotion_result"));
            }}, "extra_live_emotion_result");
    }

    private void setEndPixel(int endPixel) {
        // Passes the value through unchanged to the room's tips helper.
        getRoomContext().getTipsHelper().setEndPixel(endPixel);
    }

    /**
     * 显示普通用户的底部bar
     */
    private void showNormalUserBar() {
        // One VisitorBottomBarButtons is created and then reused. addButtons is called on every
        // show so that the buttons follow the currentRole that setRoomRole has just stored.
        if (normalUserState == null) {
            normalUserState = new VisitorBottomBarButtons();
        }
        //设置不同身份显示不同的内容
        normalUserState.addButtons(currentRole);
        bottomBarContext.setBarData(normalUserState);
    }

    /**
     * 显示用户的连麦bar
     */
    private void showSeatUpBar() {
        // While the room is not active, an existing seat-up state is kept, and one is created only
        // if it is missing. While the room is active, a fresh SeatUpBarState is always built from
        // the current roleType. For example, with the room active and the role type changed, the
        // old state is replaced rather than reused.
        if (!isRoomActive()) {
            if (seatUpState == null) {
                seatUpState = new SeatUpBarState(roleType);
            }
        } else  {
            seatUpState = new SeatUpBarState(roleType);
        }
        bottomBarContext.setBarData(seatUpState);
    }

    private void showTeacherBar() {
        // A new teacher state is built on every call and kept in cameraState, so that onSpeakEnd
        // and onHasGoodsChanged act on the bar that is currently shown.
        cameraState = new TeacherBottomBar();
        bottomBarContext.setBarData(cameraState);
    }

    private void showVisitorBar() {
        // The visitor state is not stored in a field. A tap on its blocked input shows the visitor
        // tips instead of opening input.
        bottomBarContext.setBarData(new VisitorBottomBar(new InputInterceptContainer.OnForbidInputClickListener() {
            @Override
            public void onForbidInputClick() {
                getRoomContext().getActionHelper().showVisitorTips();
            }
        }));
    }

    /**
     * Builds the concrete actions and installs them through setCallback, which wraps them again.
     * Each successful login calls this, so a new wrapped chain replaces the previous one on the
     * bar context.
     */
    private void bindRoomActions() {
        setCallback(new BottomBarActions() {

            @Override
            public void onGoodsAction(UserRoleEnum ure) {
                RouterHelper.trackEvent("liveroom_goodswindow_entry_click", "直播间_商品橱窗_入口点击");
                // Opens the goods dialog for the current room id, without a shadowed background.
                new XPopup.Builder(getActivity())
                        .hasShadowBg(Boolean.FALSE)
                        .asCustom(new RecommendGoodsBottomDialog(getActivity(), getRoomInfo2().getId()))
                        .show();
            }

            @Override
            public void onRotaryAction() {
                RouterHelper.trackWindowShow("tingzhi_live_rotarytable_window", "转盘弹窗");
                // The game fragment gets the room id and the room's uid, and it is shown on the
                // activity's support fragment manager with no tag.
                FansStarGameFragment fragment = FansStarGameFragment.newInstance(getRoomInfo2().getId(), getRoomInfo2().getUid());
                fragment.show(getActivity().getSupportFragmentManager(), null);
            }

            @Override
            public void onPictureAction() {
                RouterHelper.trackEvent("liveroom_topuping_picture", "直播_连麦中_图片");

                XPopup.Builder builder = new XPopup.Builder(getContext());
                // Offers three rows. The index of the chosen row goes to handleSeatAction, where 0
                // takes a photo, 1 opens the album, and 2 (cancel) falls through to the default
                // branch and does nothing.
                builder.asBottomList("", new String[]{
                        getString(R.string.picture_photograph),
                        getString(R.string.ysf_picker_image_choose_from_photo_album),
                        getString(R.string.base_cancel)},

                        (position, text) -> handleSeatAction(position, text)
                ).show();
            }

            @Override
            public void onAlbumAction(UserRoleEnum ure) {
                RouterHelper.trackEvent("liveroom_topuping_picture_album", "直播_连麦中_图片_从相册中选择");
                // false is passed on the album path, and true on the camera path in onPhotoAction.
                getRoomContext().getRoomMessageHelper().choosePicture(false);
            }

            @Override
            public void onPhotoAction(UserRoleEnum roleEnum) {
                RouterHelper.trackEvent("liveroom_topuping_picture_photo", "直播_连麦中_图片_拍照");
                getRoomContext().getRoomMessageHelper().choosePicture(true);
            }

            @Override
            public void onPhotoCancelAction(UserRoleEnum roleEnum) {
                LiveApplication.dismissPhotoDialog();
            }

            // Does nothing at this level. GuardedCallback shows the seat-up tips for SEAT_UP_USER
            // before it forwards here.
            @Override
            public void onNoopAction(UserRoleEnum ure) {
            }

            // Does nothing at this level. RefreshCycleCallback forwards here first and then adds
            // its own tips refresh and counting.
            @Override
            public void onNoopAction2(UserRoleEnum ure) {
            }

            /**
             * 送礼物
             * @param ure 角色
             */
            private Unit handleRoleSwitch(UserRoleEnum ure) {
                // Calls this inner handler directly rather than the wrapped chain, so the visitor
                // and teacher checks in GuardedCallback do not run.
                this.onGiftAction(ure);
                return null;
            }

            /**
             * 图片选项点击事件
             *
             * @param position 位置 {0:拍照 1:从相册中选择}
             */
            private void handleSeatAction(int position, String text) {
                // The role passed on is always SEAT_UP_USER, whatever bar opened the list. Any
                // position other than 0 or 1 does nothing.
                switch (position) {
                    case 0: {
                        this.onPhotoAction(UserRoleEnum.SEAT_UP_USER);
                        break;
                    }
                    case 1: {
                        this.onAlbumAction(UserRoleEnum.SEAT_UP_USER);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onMicAction(UserRoleEnum ure) {
                // For the current user in an active room, the camera button is first set to match
                // the stream's camera. The statistics call differs by role: NORMAL_USER and
                // SEAT_UP_USER each log their own event, and other roles log none. The room info
                // and host info are used without null checks.
                if (isCurrentUser() && isRoomActive()) {
                    setCameraEnable(getRoomContext().getStreamView().isCameraOn());
                }
                KeyboardUtils.hideSoftInput(getHostActivity());
                IMRoomInfoModel roomInfo2 = getRoomInfo2();
                IMSendUserModel hostInfo = roomInfo2.getHostInfo();
                if (ure == UserRoleEnum.NORMAL_USER) {
                    LiveRoomStats.logNotSeatToolsClick(getContext(), roomInfo2.getLiveId(), hostInfo.getUid(), roomInfo2.getId());
                } else if (ure == UserRoleEnum.SEAT_UP_USER) {
                    LiveRoomStats.logSeatUpToolsClick(getContext(), roomInfo2.getLiveId(), hostInfo.getUid(), roomInfo2.getId());
                }
                // After the keyboard is hidden and the click is logged, the tool box opens.
                getRoomContext().sometimesNaive().onToolsClick();
            }

            @Override
            public void onRecommendAction(UserRoleEnum ure) {
                IMRoomInfoModel roomInfo2 = getRoomInfo2();
                IMSendUserModel hostInfo = roomInfo2.getHostInfo();
                LiveRoomStats.logRecommendServerClick(getContext(), roomInfo2.getLiveId(), hostInfo.getUid(), roomInfo2.getId());
                getRoomContext().getRoomMessageHelper().showRecommendDialog();
                //接入埋点
                RouterHelper.trackWindowShow("tingzhi_live_service_recommended_window", "服务推荐弹窗");
            }

            @Override
            public Observable<Boolean> onSeatUpToggleAction(UserRoleEnum ure) {
                RoomStreamView streamView = getRoomContext().getStreamView();
                // Only successful toggles pass the filter, so a false result emits nothing
                // downstream. On success the mic state is reported as "on" or "off" from
                // isPlaying. The seat list's mic status is then updated, but only when the current
                // user's uid holds a seat on the mic.
                return streamView.toggleMic().filter(Boolean::booleanValue).doOnNext(isToggleSuccess -> {
                    String uid = getCurrentUser().getUid();
                    SeatListView seatListView = getRoomContext().getSeatListView();
                    ToolBoxListener toolBox = getRoomContext().sometimesNaive();
                    if (getRoomContext().getStreamView().isPlaying()) {
                        toolBox.reportMicState("on");
                    } else {
                        toolBox.reportMicState("off");
                    }
                    // 连麦区上麦成员才会有麦克风状态
                    if (seatListView.isUidOnMic(uid)) {
                        if (streamView.isPlaying()) {
                            seatListView.setSeatUpMicStatus(SeatUpMicStatusEnum.PLAYING);
                        } else {
                            seatListView.setSeatUpMicStatus(SeatUpMicStatusEnum.CLOSE_MIC);
                        }
                    }
                });
            }

            @Override
            public void onServiceAction(UserRoleEnum ure) {
                // Does nothing when there is no room info or the room has no id.
                if (getRoomInfo2() != null && getRoomInfo2().getId() != null) {
                    LiveApplication.openServiceDialog(getActivity(), getRoomInfo2().getId(), getRoomInfo2().getLiveId());
                }

            }

            @Override
            public void onPaidAction(UserRoleEnum ure) {
                // A seat-up user with question info opens the analysis straight away, using the
                // applicant's sex and birthday time from the question. Without question info it
                // falls back to requesting the info. Every other role logs a click and then
                // requests the info.
                if (UserRoleEnum.SEAT_UP_USER == ure) {
                    RoomQuestionModel currentQuestion = getRoomContext().getCurrentQuestionComponent().getCurrentQuestion();
                    if (currentQuestion != null && currentQuestion.getQuestionInfo() != null) {
                        IMOutSitModel quiestionInfo = currentQuestion.getQuestionInfo();

                        int sex = quiestionInfo.getApplySex();
                        long birthdayTime = quiestionInfo.getBirthdayTime();

                        LiveApplyManager.openBazi(getActivity(), sex, birthdayTime, AnalyzeTypeEnum.BA_ZI_USER, 891);
                    } else {
                        getRoomContext().getActionHelper().requestBaziInfo();
                    }
                } else {
                    IMRoomInfoModel roomInfo2 = getRoomInfo2();
                    IMSendUserModel hostInfo = roomInfo2.getHostInfo();
                    LiveRoomStats.logBaziPicClick(getContext(), roomInfo2.getLiveId(), hostInfo.getUid(), roomInfo2.getId());
                    getRoomContext().getActionHelper().requestBaziInfo();
                }
            }

            @Override
            public Observable<Boolean> onSendTextAction(String text, UserRoleEnum ure) {
                // The early returns emit just(FALSE) rather than completing empty. The input-box
                // tracking runs before the emptiness check, so an empty send is still tracked, and
                // then a toast is shown.
                if (getRoomContext().getRoomMessageHelper() == null) {
                    return Observable.just(Boolean.FALSE);
                }
                RouterHelper.trackWindowShow("tingzhi_live_input_box_window", "输入框弹窗");
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(getContext(), getActivity().getString(R.string.live_room_send_msg_is_empty));
                    return Observable.just(Boolean.FALSE);
                }

                IMSendUserModel sender = getCurrentUser();
                IMTextModel imTextModel = new IMTextModel(text);
                IMRoomInfoModel roomInfo2 = getRoomInfo2();
                // The message goes to the room's IM group with the current user as sender. The
                // returned observable is whatever the message helper gives back for that send.
                return getRoomContext().getRoomMessageHelper().sendTextMessage(roomInfo2.getImGroupId(), sender, imTextModel);
            }

            @Override
            public void onGiftAction(UserRoleEnum ure) {
                // Does nothing while the room context or its message helper is missing.
                if (getRoomContext() == null || getRoomContext().getRoomMessageHelper() == null) {
                    return;
                }
                // For a paid call, the first gift press for this room's uid only shows a confirm
                // dialog, and it clears the stored flag. Confirming calls this handler again, and
                // because the flag is now false it takes the else branch. For example, flag true
                // and paid call: dialog shown, then flag false. On confirm the gift panel opens.
                if (LiveLocalStore.isFlagForLive(getRoomInfo2().getUid()) && getRoomInfo2().isPaidCall()) {
                    final BottomBarActions actions = this;
                    ConfirmDialog confirmDialog6 = new ConfirmDialog(getActivity(), getActivity());
                    confirmDialog6.setContent(getString(R.string.live_room_reward_gift_to_consult));
                    confirmDialog6.setOnConfirmListener(() -> actions.onGiftAction(ure));
                    confirmDialog6.show();
                    LiveLocalStore.setFlagForLive(getRoomInfo2().getUid(), false);
                } else {
                    RouterHelper.trackEvent("liveroom_gift", "直播间_礼物");
                    getRoomViewModel().shareHasCheeseGift(false);
                    IMRoomInfoModel roomInfo2 = getRoomInfo2();
                    IMSendUserModel hostInfo = roomInfo2.getHostInfo();
                    // A teacher gets the teacher gift panel and the reward-click statistic. Every
                    // other role gets the normal panel, with a statistics source model that is
                    // reported on a successful reward, and the gift window tracking.
                    if (UserRoleEnum.TEACHER == ure) {
                        LiveRoomStats.logRewardClick(getContext(), roomInfo2.getLiveId(), hostInfo.getUid(), roomInfo2.getId());
                        getRoomContext().getRoomMessageHelper().showTeacherGiftPanel();
                    } else {
                        LiveRoomStats.logRewardCardClick(getContext(), roomInfo2.getLiveId(), hostInfo.getUid(), roomInfo2.getId());
                        getRoomContext().getRoomMessageHelper().showGiftPanel(new StatisticsourceModel("V140_live_room_bottom_bar_reward_succ", "直播间-底部打赏按钮-打赏成功"));
                        //接入埋点
                        RouterHelper.trackWindowShow("tingzhi_live_gift_window", "礼物弹窗");
                    }
                }
            }

            @Override
            public void onUserManageAction(UserRoleEnum ure) {
                IMRoomInfoModel roomInfo2 = getRoomInfo2();
                // Opens the room user list in ROOM_USER mode. It is skipped when no room info is
                // loaded.
                if (roomInfo2 != null) {
                    LiveApplyManager.openRoomUser(getActivity(), roomInfo2, UserManagerTypeEnum.ROOM_USER);
                }
            }

            @Override
            public void onCameraAction(UserRoleEnum ure) {
                RoomStreamView streamView = getRoomContext().getStreamView();
                // The camera state is read before toggling: from isCameraOn for the current user,
                // and from the fallback otherwise. The bar flag is then set to the opposite of
                // that reading. For example, off, then toggled, then setCameraEnable(true). The
                // open or close event is tracked only when the user is not the current user.
                boolean isCameraOn = false;
                if (isCurrentUser()) {
                    isCameraOn = streamView.isCameraOn();
                } else {
                    isCameraOn = streamView.isCameraOnFallback();
                }
                streamView.toggleCamera();
                setCameraEnable(!isCameraOn);
                if (!isCurrentUser()){
                    if (!isCameraOn) {
                        RouterHelper.trackEvent("liveroom_limewheat_open_camera", "直播间_连麦_开启摄像头");
                    } else {
                        RouterHelper.trackEvent("liveroom_limewheat_close_camera", "直播间_连麦_关闭摄像头");
                    }
                }
            }

            @Override
            public void onMicToggleAction(UserRoleEnum ure) {
                // Passes true when the bar is visible and false otherwise.
                bottomBarContext.toggleEditMode(bottomBarContext.getBarVisibility() == View.VISIBLE);

            }

            @Override
            public void onSeatUpListAction(UserRoleEnum ure) {
                IMRoomInfoModel roomInfo2 = getRoomInfo2();
                // Same as onUserManageAction, but it opens the list in SEAT_UP_USER mode.
                if (roomInfo2 != null) {
                    LiveApplyManager.openRoomUser(getActivity(), roomInfo2, UserManagerTypeEnum.SEAT_UP_USER);
                }
            }

            @Override
            public void onAnswerAction(UserRoleEnum ure) {
                // A teacher gets the teacher answer view. Other roles look up the answer service
                // by route. When it and the room information are both present, the free consulting
                // room is created for the room's uid after the pop statistic is logged.
                if (ure == UserRoleEnum.TEACHER) {
                    getRoomContext().getActionHelper().showTeacherAnswer();
                } else {
                    AnswerService answerService = (AnswerService) ServiceRouter.navigate("/answers/main");
                    if (answerService != null && getRoomInformation() != null) {
                        String uid = getRoomInfo2().getUid();
                        //添加埋点
                        LiveRoomStats.logCardPopFree(getContext(), uid);
                        answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), uid, true);
                    }
                }
            }

            @Override
            public void onRefreshAction(UserRoleEnum ure) {
                LiveApplication.refreshRoom();
            }

            // Routes through handleRoleSwitch to this inner gift handler, so the GuardedCallback
            // checks are skipped.
            public Unit handlePictureChoice(UserRoleEnum ure) {
                this.handleRoleSwitch(ure);
                return null;
            }

        });
    }

    private void sendCameraState(){
        RoomStreamView streamView = getRoomContext().getStreamView();

        String status;
        // The reported value is the opposite of the camera reading: a camera that reads on gives
        // "off", and one that reads off gives "on". The current user is read from isCameraOn and
        // others from the fallback, as in onCameraAction.
        status = (isCurrentUser() ? streamView.isCameraOn() : streamView.isCameraOnFallback()) ? "off" : "on";
        getRoomContext().sometimesNaive().reportCameraState(status);
    }

    @Override
    protected void initData() {
        // Must be created first, because the listeners and callbacks set below are stored on this
        // context.
        bottomBarContext = new RoomBottomBarContext(getContext(), getLifecycleOwner(), getRootView());


        // A null state, or a room without a tips helper, is ignored. The teacher bar gets
        // onTeacherBarShown, and every other state gets onNormalBarShown.
        bottomBarContext.setChangeListener(new RoomBottomBarContext.BarStateListener() {
            @Override
            public void onStateChanged(BottomBarVisitor currentState) {
                if (currentState == null) {
                    return;
                }

                if (getRoomContext() == null || getRoomContext().getTipsHelper() == null) {
                    return;
                }

                if (currentState instanceof TeacherBottomBar) {
                    getRoomContext().getTipsHelper().onTeacherBarShown();
                } else {
                    getRoomContext().getTipsHelper().onNormalBarShown();
                }
            }
        });

        // Taken from the room context and used without a null check.
        KeyboardHelper keyboardHelper = getRoomContext().getKeyboardHelper();
        keyboardHelper.addKeyboardListener(new KeyboardHelper.KeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(boolean isVisible, int keyboardHeight, int previousDecorHeight) {
                super.onKeyboardChange(isVisible, keyboardHeight, previousDecorHeight);
                // Repeated "visible" events while the keyboard is already marked visible are
                // skipped, such as height changes. For example, true then true gives one forward,
                // and a later false is forwarded. keyboardVisible is updated even when the room
                // activity is not on top, but the bar only hears the change when
                // AudioLiveRoomActivity is the top activity.
                if (!(isVisible && keyboardVisible)) {
                    keyboardVisible = isVisible;

                    if (ActivityStackManager.getInstance().getTopActivity() instanceof AudioLiveRoomActivity) {
                        bottomBarContext.onKeyboardChanged(isVisible);
                    }
                }
            }
        });

        // Logs input statistics only when host info is present. When comment guidance is enabled
        // and has not been shown yet, a dialog comes first. Its confirm enters edit mode and
        // stores the shown flag, so the flag is stored only on confirm. In all other cases edit
        // mode starts at once.
        bottomBarContext.setClickInputCallback(new ClickInputCallback() {
            @Override
            public void onClick(View view) {
                RouterHelper.trackEvent("liveroom_talk", "直播间_对话框");
                RoomInformationModel roomInformation = getRoomInformation();
                if (roomInformation != null) {
                    IMRoomInfoModel roomInfo = roomInformation.getRoomInfo();
                    IMSendUserModel hostInfo = roomInfo.getHostInfo();
                    if (hostInfo != null) {
                        LiveRoomStats.logInputClick(getContext(), roomInfo.getLiveId(), hostInfo.getUid(), roomInfo.getId());
                    }
                }
                if (AppConfig.getInstance().isGmCommentEnabled()) {
                    if (!LiveLocalStore.isGmCommentDialog()) {
                        ConfirmDialog confirmDialog2 = new ConfirmDialog(getActivity(), getLifecycleOwner());
                        confirmDialog2.setTitle(getActivity().getResources().getString(R.string.live_gm_comment_title));
                        confirmDialog2.setContent(getActivity().getResources().getString(R.string.live_gm_comment_content));
                        confirmDialog2.setCancelText(getActivity().getResources().getString(R.string.live_gm_comment_no));
                        confirmDialog2.setConfirmText(getActivity().getResources().getString(R.string.live_gm_comment_yes));
                        confirmDialog2.setGravity(Gravity.START);
                        confirmDialog2.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // keyboardHelper is the room keyboard watch captured at the start of
                                // initData.
                                if (keyboardHelper != null) {
                                    bottomBarContext.toggleEditMode(true);
                                }
                                LiveLocalStore.setGmCommentDialog(true);
                            }
                        });
                        confirmDialog2.show();
                    } else {
                        if (keyboardHelper != null) {
                            bottomBarContext.toggleEditMode(true);
                        }
                    }
                } else {
                    if (keyboardHelper != null) {
                        bottomBarContext.toggleEditMode(true);
                    }
                }
            }
        });


        // Registered after the bar context exists, and bound to the lifecycle owner, as the
        // receivers' own registry shows.
        registerEmotionReceiver();
        registerPayServiceReceiver();
    }

    @Override
    protected void initView(View rootView) {
        // getTipsHelper and the show and hide methods need this view. Both RxBus subscriptions
        // below are auto-disposed with the lifecycle. A reward-teacher event goes through the bar
        // context's input callback with the current state's role, so it passes the same guards as
        // the gift button.
        freeChatTipsView = rootView.findViewById(R.id.free_chat_tips);

        //显示免费聊天tips
        RxBus.getInstance()
                .toObservable("extra_show_free_chat_tips", Integer.class)
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(aBoolean -> this.handleFreeChatTips(aBoolean));

        //贡献榜去打赏：同礼物按钮，打开礼物面板
        RxBus.getInstance()
                .toObservable("action_reward_teacher", Integer.class)
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(i -> bottomBarContext.getInputCallback().onGiftAction(bottomBarContext.getCurrentState().getRole()));
    }

    public void resetBottomBar() {
        // Does nothing before initData has created the bar context.
        if (bottomBarContext != null) {
            bottomBarContext.refreshState();
        }
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginStateModel) {
        // Null and relogin events are ignored. Only a successful login shows a hidden bar and
        // rebuilds the action chain, and a failed login changes nothing here.
        if (loginStateModel == null) {
            return;
        }
        if (loginStateModel.isRelogin()) {
            return;
        }
        if (loginStateModel.isLoginSuccess()) {
            if (bottomBarContext.getBarVisibility() != View.VISIBLE) {
                bottomBarContext.show();
            }
            bindRoomActions();
        }
    }

    @Override
    public void updateRewardButton() {
        // Forwards to the bar context, which owns the reward button.
        bottomBarContext.updateRewardButton();
    }

    @Override
    public void setControlMic(IMControlmicModel imControlmicModel) {
        // Applies only when the event's uid matches the current user's non-empty uid. The event
        // "on" enables the mic, and any other event value disables it. For example, event "off"
        // for the same uid gives updateMicState(false).
        if (imControlmicModel == null) {
            return;
        }

        IMSendUserModel currentUserLiveData = getRoomViewModel().getCurrentUserLiveData();
        if (currentUserLiveData == null || TextUtils.isEmpty(currentUserLiveData.getUid())) {
            return;
        }
        String uid = imControlmicModel.getUid();
        if (!currentUserLiveData.getUid().equals(uid)) {
            return;
        }

        updateMicState("on".equals(imControlmicModel.getEvent()));
    }

    public void showForbidSpeakBar() {
        // A new state is built on each call from the current roleType, and it replaces whatever
        // bar is shown.
        ForbidSpeakState forbidSpeakState = new ForbidSpeakState(roleType);
        bottomBarContext.setBarData(forbidSpeakState);
    }

    @Override
    public void onNewcomerExit() {
        // Hides the whole bar through the bar context.
        bottomBarContext.hide();
    }

    @Override
    public void onNewcomerTeacherInvite() {
        // Uses the raw callback without the guard wrappers, and it subscribes with no handlers. It
        // requires setCallback to have run, because callback is null before that.
        callback.onSeatUpToggleAction(UserRoleEnum.TEACHER).subscribe();
    }

    @Override
    public void onSpeakEnd() {
        // Only bar states that were already created are rebuilt here. Only the state that is on
        // the bar is put back on it.
        if (normalUserState != null) {
            // Identity is checked before the field is replaced, because after the replacement the
            // context still holds the old object. A state that is not on the bar is rebuilt but
            // not shown.
            boolean onBar = bottomBarContext.getCurrentState() == normalUserState;
            normalUserState = new VisitorBottomBarButtons();
            //设置不同身份显示不同的内容
            normalUserState.addButtons(currentRole);
            if (onBar) {
                bottomBarContext.setBarData(normalUserState);
            }
        }
        if (seatUpState != null) {
            boolean onBar = bottomBarContext.getCurrentState() == seatUpState;
            seatUpState = new SeatUpBarState(roleType);
            if (onBar) {
                bottomBarContext.setBarData(seatUpState);
            }
        }
        if (cameraState != null) {
            // The teacher state is not rebuilt. It is only told that its data changed.
            cameraState.onDataChanged();
        }
    }

    @Override
    public void onHasGoodsChanged(boolean hasGoods) {
        // Only the false case acts, by hiding each state that exists. The true case does nothing
        // here.
        if (!hasGoods) {
            if (normalUserState != null) {
                normalUserState.hide();
            }
            if (seatUpState != null) {
                seatUpState.hide();
            }
            if (cameraState != null) {
                cameraState.hide();
            }
        }
    }

    @Override
    public void setRoomInfo(RoomInformationModel roomInfo) {
        // The passed model is not read. Any room info update only refreshes the current bar state.
        resetBottomBar();
    }

    @Override
    public void setRoomRole(LiveRoleType roleType) {
        // roleType is stored even when it has no user role, so later seat-up and forbid-speak
        // states use it. The bar is refreshed before the role comparison, so a repeat of the same
        // role only refreshes the bar. For example, NORMAL_USER twice shows the normal bar once.
        this.roleType = roleType;
        UserRoleEnum ure = roleType.getUserRole();
        if (ure == null) {
            return;
        }
        resetBottomBar();
        if (currentRole == ure) {
            return;
        }
        currentRole = ure;
        // Only a change of user role switches the bar. The default branch leaves the current bar
        // in place for any other value.
        switch (ure) {
            case TEACHER: {
                showTeacherBar();
                break;
            }
            case NORMAL_USER: {
                showNormalUserBar();
                break;
            }
            case SEAT_UP_USER: {
                showSeatUpBar();
                break;
            }
            case VISITOR: {
                showVisitorBar();
                break;
            }
            case FORBID_SPEAK: {
                showForbidSpeakBar();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setCallback(BottomBarActions callback) {
        // The chain runs in this order: GuardedCallback checks first, RefreshCycleCallback adds
        // its onNoopAction2 work, and the real callback does the action.
        this.callback = callback;
        bottomBarContext.setInputCallback(new GuardedCallback(new RefreshCycleCallback(callback)));
    }

    @Override
    public void setCameraEnable(boolean isEnable) {
        // Changes the current bar data in place and pushes it back. It assumes a bar state has
        // already been set, because getBarData is used without a null check.
        BottomBarData visitorBottomBarState = bottomBarContext.getBarData();
        visitorBottomBarState.setCamera(isEnable);
        bottomBarContext.refreshBar(visitorBottomBarState);
    }

    @Override
    public void refreshCamera() {
        // Toggles first and then reports the camera state read after the toggle.
        getRoomContext().getStreamView().toggleCamera();
        sendCameraState();
    }

    @Override
    public String getTag() {
        // Uses the runtime class's simple name, so a subclass gets its own tag.
        return getClass().getSimpleName();
    }

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        // Registers this component as the data store listener under its class key, so room data
        // callbacks reach it.
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    /**
     * The free-chat tips as the room reaches them (getRoomContext().getTipsHelper()).
     */
    public RoomTipsHelper getTipsHelper() {
        // Returns null until initView has found freeChatTipsView. After that the same helper is
        // returned every time.
        if (tipsHelper == null && freeChatTipsView != null) {
            tipsHelper = new RoomTipsHelper(this, freeChatTipsView);
        }
        return tipsHelper;
    }

    @Override
    public void showFreeChatTips() {
        //老师身份不显示
        if (!getCurrentUser().isHostRole()) {
            // Only non-host users see the tips, for 6000 ms. Each call posts another delayed hide,
            // so an earlier timer can hide tips that a later call has just shown.
            freeChatTipsView.setVisibility(View.VISIBLE);
            freeChatTipsView.postDelayed(() -> BottomBarComponent.this.hideFreeChatTips(), 6000L);
        }
    }

    @Override
    public void updateMicState(boolean isEnable) {
        // Uses the same read, set and refresh pattern as setCameraEnable, and it also needs a bar
        // state to be set.
        BottomBarData visitorBottomBarState = bottomBarContext.getBarData();
        visitorBottomBarState.setMic(isEnable);
        bottomBarContext.refreshBar(visitorBottomBarState);
    }

    /**
     * The outermost wrapper. Its overrides either stop an action with a tip or call super to pass
     * it down the chain.
     */
    private class GuardedCallback extends ForwardingCallback {
        GuardedCallback(BottomBarActions realCallback) {
            super(realCallback);
        }

        @Override
        public void onNoopAction(UserRoleEnum ure) {
            // A null role, or a missing action helper, drops the action. SEAT_UP_USER gets the
            // seat-up tips and is not forwarded.
            if (ure == null || getRoomContext().getActionHelper() == null) {
                return;
            }
            if (UserRoleEnum.SEAT_UP_USER == ure) {
                getRoomContext().getActionHelper().showSeatUpTips();
                return;
            }
            super.onNoopAction(ure);
        }

        @Override
        public void onRecommendAction(UserRoleEnum ure) {

            // Forwards only when the room user view model allows a service recommendation.
            // Otherwise the press does nothing.
            if (getRoomUserViewModel().checkCanSendServerRecommend()) {
                super.onRecommendAction(ure);
            }
        }

        @Override
        public Observable<Boolean> onSendTextAction(String text, UserRoleEnum ure) {
            // Frozen users and the forbid-speak bar get a tip and an empty observable. That
            // observable completes without a value, unlike the just(FALSE) returned by the inner
            // handler.
            if (isFrozen()) {
                getRoomContext().getActionHelper().showFrozenTips();
                return Observable.empty();
            }
            if (bottomBarContext.getCurrentState() instanceof ForbidSpeakState) {
                getRoomContext().getActionHelper().showForbidSpeakTips();
                return Observable.empty();
            }
            return super.onSendTextAction(text, ure);
        }

        @Override
        public void onGiftAction(UserRoleEnum roleEnum) {
            // Visitors get the visitor tips. Teachers pass only when rewards are allowed. Every
            // other role is forwarded unchanged.
            if (UserRoleEnum.VISITOR == roleEnum) {
                getRoomContext().getActionHelper().showVisitorTips();
            } else if (UserRoleEnum.TEACHER == roleEnum) {
                if (getRoomUserViewModel().checkCanSendReward()) {
                    super.onGiftAction(roleEnum);
                }
            } else {
                super.onGiftAction(roleEnum);
            }
        }

    }

    /**
     * The middle wrapper. It changes only onNoopAction2 and forwards every other action as is.
     */
    private class RefreshCycleCallback extends ForwardingCallback {
        /**
         * 点击次数，在0到7之间循环
         */
        private int cycleCount;

        RefreshCycleCallback(BottomBarActions realCallback) {
            super(realCallback);
        }

        @Override
        public void onNoopAction2(UserRoleEnum ure) {
            // Forwards first, then refreshes the tips and adds 1 to the action helper's count.
            // cycleCount wraps after 7, so it goes 0, 1 … 7, then 0, which gives eight presses per
            // cycle.
            super.onNoopAction2(ure);
            getRoomContext().getTipsHelper().refreshTips();
            getRoomContext().getActionHelper().addCount(1);

            if (7 == cycleCount) {
                cycleCount = 0;
            } else {
                cycleCount++;
            }

        }
    }

    /**
     * Passes every action to realCallback unchanged, including the return values of the observable
     * actions. Subclasses override only the actions they guard or extend.
     */
    private class ForwardingCallback implements BottomBarActions {

        /**
         * Set once in the constructor. It is the next link in the chain that setCallback builds.
         */
        private BottomBarActions realCallback;

        ForwardingCallback(BottomBarActions realCallback) {
            this.realCallback = realCallback;
        }

        @Override
        public void onAlbumAction(UserRoleEnum ure) {
            realCallback.onAlbumAction(ure);
        }

        @Override
        public void onMicAction(UserRoleEnum ure) {
            realCallback.onMicAction(ure);
        }

        @Override
        public void onUserManageAction(UserRoleEnum ure) {
            realCallback.onUserManageAction(ure);
        }

        @Override
        public void onCameraAction(UserRoleEnum ure) {
            realCallback.onCameraAction(ure);
        }

        @Override
        public void onMicToggleAction(UserRoleEnum ure) {
            realCallback.onMicToggleAction(ure);
        }

        @Override
        public Observable<Boolean> onSeatUpToggleAction(UserRoleEnum ure) {
            return realCallback.onSeatUpToggleAction(ure);
        }

        @Override
        public void onServiceAction(UserRoleEnum ure) {
            realCallback.onServiceAction(ure);
        }

        @Override
        public void onRecommendAction(UserRoleEnum ure) {
            realCallback.onRecommendAction(ure);
        }

        @Override
        public void onSeatUpListAction(UserRoleEnum ure) {
            realCallback.onSeatUpListAction(ure);
        }

        @Override
        public void onGoodsAction(UserRoleEnum ure) {
            realCallback.onGoodsAction(ure);
        }

        @Override
        public void onRotaryAction() {
            realCallback.onRotaryAction();
        }

        @Override
        public void onPictureAction() {
            realCallback.onPictureAction();
        }

        @Override
        public void onPaidAction(UserRoleEnum ure) {
            realCallback.onPaidAction(ure);
        }

        @Override
        public Observable<Boolean> onSendTextAction(String text, UserRoleEnum ure) {
            return realCallback.onSendTextAction(text, ure);
        }

        @Override
        public void onAnswerAction(UserRoleEnum ure) {
            realCallback.onAnswerAction(ure);
        }

        @Override
        public void onRefreshAction(UserRoleEnum ure) {
            realCallback.onRefreshAction(ure);
        }

        @Override
        public void onPhotoAction(UserRoleEnum roleEnum) {
            realCallback.onPhotoAction(roleEnum);
        }

        @Override
        public void onGiftAction(UserRoleEnum roleEnum) {
            realCallback.onGiftAction(roleEnum);
        }

        @Override
        public void onPhotoCancelAction(UserRoleEnum roleEnum) {
            realCallback.onPhotoCancelAction(roleEnum);
        }

        @Override
        public void onNoopAction(UserRoleEnum roleEnum) {
            realCallback.onNoopAction(roleEnum);
        }

        @Override
        public void onNoopAction2(UserRoleEnum roleEnum) {
            realCallback.onNoopAction2(roleEnum);
        }
    }

}
