/*
 * Builds and drives the live room's top bar: a close button shown only to logged-in users, a
 * notice button, an earpiece/speaker toggle, and a centre info area that shows the host, follow
 * state, popularity and mic state. `initView` must run before `initData`, because `initData` adds
 * its buttons to the `topBar` found there and then creates `infoView`. Room events from the
 * data-store listener (room info, popularity, mic control, follow state) are pushed into
 * `infoView`. Before `infoView` exists, the methods that guard on it do nothing. After a
 * successful login, a click callback is installed that handles following, the host card, and
 * fan-group joins. `earpieceMode` is shared by the toggle button and `release`, which puts the
 * system audio back to speaker mode.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.view.ViewGroup;

import com.lanvovo.dashi.association_enter.AssociationRouter;
import com.lanvovo.dashi.association_enter.FansGroupFragment;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.core.component.LoadingController;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.TeacherInfoDialog;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.widget.infoview.RoomInfoAreaModel;
import com.lanvovo.dashi.live.room.widget.infoview.RoomInfoAreaView;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.drawer.RewardCallBack;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * 房间顶部栏模块
 */
public class TopBarComponent extends BaseRoomComponent implements RoomComponentListener, com.lanvovo.dashi.live.room.view.TopBarView {

    /**
     * Passed to `fetchUser` as the request tag when the host profile is loaded.
     */
    private static final String TAG = TopBarComponent.class.getName();

    /**
     * Created at the end of `initData`; it stays null until then, which is why the update methods
     * check it first.
     */
    private RoomInfoAreaView infoView;
    /**
     * Looked up in `initView`; `initData` and `release` both dereference it, so `initView` has to
     * come first.
     */
    private TopBar topBar;
    /**
     * Cached host profile, filled only by a successful `fetchUser` in `refreshUserInfo`; it is
     * reused when its id still matches the host uid, saving a second request.
     */
    private User user;
    /**
     * Filled by `refreshHostInfo` from the room's host info; the fan-group reward callback passes
     * it to `onShowToast` when no reward model is given.
     */
    private String hostUid = "";
    /**
     * True while audio is routed to the earpiece; flipped by the toggle button and reset to false
     * by `release`.
     */
    private boolean earpieceMode = false;

    /**
     * 同步麦克风的状态
     *
     * @param isReconnect true:重连中
     */
    private void syncMicState(boolean isDisconnect, boolean isReconnect) {
        // Mic state is pushed to the controller only while the room is active.
        if (!isRoomActive()) {
            return;
        }
        // A disconnect or reconnect always reports the mic as off; otherwise the controller's
        // current state is re-posted. For example, (false, true) posts false, and (false, false)
        // posts `isMicOn()`. The state is posted together with the room info's uid.
        boolean micOn = isDisconnect || isReconnect ? false : getRoomContext().getMicController().isMicOn();
        getRoomContext().getMicController().updateMicState(micOn, getRoomInfo2().getUid());
    }

    /**
     * 显示老师卡片信息
     */
    private void showHostCard() {
        // A new dialog is built on every call, filled from the cached `user`, which the caller
        // sets before calling.
        final TeacherInfoDialog teacherInfoDialog = new TeacherInfoDialog(getContext(), getLifecycleOwner());
        final String tuid = user.getId();
        boolean isFollow = false;
        // A non-null follow state wins and user.isFollow() is the fallback.
        Boolean micOn = getRoomViewModel().getFollowHostState();
        isFollow = micOn != null ? micOn : user.isFollow();
        // The operate buttons are hidden only when the current user's uid equals the host's id;
        // having no current user or an empty uid counts as not being the host.
        boolean notSelfTeacher = getCurrentUser() == null ||
                TextUtils.isEmpty(getCurrentUser().getUid()) ||
                !getCurrentUser().getUid().equals(tuid);
        TeacherInfoDialog.TeacherInfo info = new TeacherInfoDialog.TeacherInfo();
        info.setTeacherUid(user.getId())
                .setLid(getRoomInfo2().getId())
                .setSex(user.getSex())
                .setAuthentication(true)
                .setAvatarUrl(user.getAvatar())
                .setName(user.getNickname())
                .setFollowCount(String.valueOf(user.getCareCount()))
                .setFansCount(String.valueOf(user.getFansCount()))
                .setLiveCount(String.valueOf(user.getLiveCount()))
                .setSolveQuestionCount(String.valueOf(user.getAnswerCount()))
                .setDesc(user.getJobTitle())
                .setCanEditRoomInfo(false)
                .setAcademic(user.getAcademic())
                .setShowOperate(notSelfTeacher)
                .setFollow(isFollow);
        // Each click record the dialog emits goes to `onHostCardAction`, and the subscription is
        // disposed with the lifecycle owner.
        teacherInfoDialog.setTeacherInfo(info)
                .loadOperateRecords()
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(clickRecord -> onHostCardAction(teacherInfoDialog, clickRecord));

    }

    private void onHostCardAction(final TeacherInfoDialog teacherInfoDialog, TeacherInfoDialog.ClickRecord actionModel)
            throws Exception {
        // The dialog closes for every record, cancel included, before the action is dispatched.
        teacherInfoDialog.dismiss();
        String value = actionModel.getTeacherUid();
        if (actionModel.isCancel()) {
            // 取消操作 不需要处理
        } else if (actionModel.isClickFollow()) {

            // The follow request is made on the io scheduler and its Boolean result is handled on
            // the main thread.
            getRoomContext().getRoomPresenter().request()
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean id) throws Exception {
                            // The dialog's follow state changes only on a true result and a
                            // non-null follow state; otherwise only the toast is shown.
                            if (id) {
                                ToastUtils.showToast(getContext(), R.string.live_room_follow_success2);
                                getRoomViewModel().setHostFollowState(true);
                                Boolean micOn = getRoomViewModel().getFollowHostState();
                                if (micOn != null) {
                                    teacherInfoDialog.updateFollowState(micOn);
                                }
                            }
                        }
                    }, RxViews.errorConsumer());
        } else if (actionModel.isClickPrivateChat()) {
            // Private chat and the header's `onUnfollow` callback both go through `openAction`
            // with a user id.
            getRoomContext().getRoomPresenter().openAction(value);
        } else if (actionModel.isClickJumpHome()) {
            // Opens the host's user centre by the teacher uid from the click record.
            getRoomContext().getRoomPresenter().goUCenter(value);
        }
    }

    /**
     * Changes only the header's follow button; the shared follow state in the room view model is
     * not touched here.
     */
    private void setFollowState(boolean isFollowed) {
        infoView.updateFollow(isFollowed);
    }

    /**
     * 更新房间头信息
     */
    public void refreshHostInfo() {
        IMRoomInfoModel roomInfo = getRoomInfo2();
        // The header's follow flag: a null follow state counts as not followed.
        boolean isMicOn = getRoomViewModel().getFollowHostState() != null ? getRoomViewModel().getFollowHostState() : false;
        // Returns before any view or shared state is touched when either the room info or the
        // current user is missing. `isMicOn` is computed above but only used after this check.
        if (roomInfo == null || getCurrentUser() == null) {
            return;
        }
        IMSendUserModel hostInfo = roomInfo.getHostInfo();
        hostUid = hostInfo.getUid();
        int popularity = roomInfo.getPopularity();
        // The existing popularity model is reused (or a new one is made), its popularity and
        // online count are overwritten from the room info, and it is shared through the view
        // model.
        IMRoomPopularityModel roomPopularity = getPopularity2();
        if (roomPopularity == null) {
            roomPopularity = new IMRoomPopularityModel();
        }
        roomPopularity.setPopularity(popularity);
        roomPopularity.setOnlineNum(roomInfo.getOnlineNum());
        getRoomViewModel().sharePopularityCount(roomPopularity);
        // The header model takes the teacher flag, a role check that is true only for the literal
        // "host", the follow flag computed above and the group info. Popularity is passed as a
        // string, so 1200 becomes "1200".
        RoomInfoAreaModel model = new RoomInfoAreaModel(
                getCurrentUser().teacher(),
                hostUid,
                roomInfo.getId(),
                roomInfo.getLiveId(),
                hostInfo.getAvatar(),
                hostInfo.getNickname(),
                String.valueOf(popularity),
                roomInfo.getOnlineNum(),
                roomInfo.getStatus(),
                isMicOn,
                "host".equals(getCurrentUser().getRole()),
                roomInfo.getGroupInfo());
        infoView.bindData(getActivity(), model);
    }

    @Override
    protected void onLifecycleDestroy() {
        // The base class's destroy handling runs before the audio and timer cleanup.
        super.onLifecycleDestroy();
        // Leaving the room gives the system audio settings back.
        release();
    }

    @Override
    public void release() {
        // The info view's timer is cancelled whenever the view exists.
        if (infoView != null) {
            infoView.cancelTimer();
        }
        // Audio is restored only if the earpiece was on: normal mode with the speakerphone on, the
        // flag reset and the speaker icon shown, so the next tap starts again from speaker mode.
        if (earpieceMode) {
            AudioManager manager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            manager.setMode(AudioManager.MODE_NORMAL);
            manager.setSpeakerphoneOn(true);
            earpieceMode = false;
            // The button is looked up by the id it was added with, and the icon is set only when
            // it is found.
            ImageButton earpieceButton = topBar.findViewById(R.id.live_room_mic_play_mode);
            if (earpieceButton != null) {
                earpieceButton.setImageResource(R.drawable.live_room_info_yangshengqi);
            }
        }
    }

    @Override
    protected void initData() {
        // The close button is added only for logged-in users.
        if (AppConfig.getInstance().isLogin()) {
            final ImageButton closeBtn = topBar.addImageButton(
                    AppConfig.getInstance().isDashiStyle() ? R.drawable.live_dashi_room_close_room : R.drawable.live_room_close_room,
                    R.id.live_room_close_room);
            // Each click becomes the `ensureLogin` observable, and the activity finishes only when
            // it emits true.
            RxViews.clicksWithActivity(closeBtn, getActivity())
                    .flatMap(new Function<Activity, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Activity activity) throws Exception {
                            return getRoomContext().getRoomPresenter().ensureLogin();
                        }
                    })
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isLogin) throws Exception {
                            if (isLogin) {
                                getActivity().finish();
                            }
                        }
                    });
            // 小屏模式下调整关闭按钮的尺寸和边距
            if (getRoomConfig().isSmallScreen()) {
                // The close button's params are cast to margin params. Small screens get a 32×32
                // dp button with a 15 dp right margin and a 10 dp left margin, converted to pixels
                // for the device density.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBar.findViewById(R.id.live_room_close_room).getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(getContext(), 32);
                layoutParams.height = DensityUtils.dp2px(getContext(), 32);
                layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 15);
                layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 10);
            }
        }
        // 添加公告按钮
        ImageButton addRightIcon = topBar.addImageButton(
                AppConfig.getInstance().isDashiStyle() ? R.drawable.live_dashi_room_info_share_icon : R.drawable.live_room_info_share_icon,
                R.id.live_room_notice);
        // Each tap opens the room notice through the presenter.
        RxViews.clicks(addRightIcon)
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getRoomContext().getRoomPresenter().showNotice();
                    }
                }, RxViews.errorHandler());

        // 添加听筒/扬声器切换按钮
        final ImageButton earpieceButton = topBar.addImageButton(R.drawable.live_room_info_yangshengqi, R.id.live_room_mic_play_mode);
        // `layoutParams1` and `getLayoutParams()` are the same object, so size and margin end up
        // on one params instance: 30×30 dp with a 10 dp right margin.
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) earpieceButton.getLayoutParams();
        earpieceButton.getLayoutParams().width = DensityUtils.dp2px(getActivity(), 30);
        earpieceButton.getLayoutParams().height = DensityUtils.dp2px(getActivity(), 30);
        layoutParams1.rightMargin = DensityUtils.dp2px(getContext(), 10);
        RxViews.clicks(earpieceButton)
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The branch reads the state before the flip. Off switches to
                        // communication mode with the speaker off and the earpiece icon; on
                        // switches back to normal mode with the speaker on. The flag is flipped
                        // only after the audio change.
                        AudioManager manager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        if (!earpieceMode) {
                            // 听筒模式
                            earpieceButton.setImageResource(R.drawable.live_room_info_tingtong);
                            manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            manager.setSpeakerphoneOn(false);
                        } else {
                            earpieceButton.setImageResource(R.drawable.live_room_info_yangshengqi);
                            manager.setMode(AudioManager.MODE_NORMAL);
                            manager.setSpeakerphoneOn(true);
                        }
                        earpieceMode = !earpieceMode;
                    }
                }, RxViews.errorHandler());

        // The info view is created after the buttons and placed in the bar's centre. From here on,
        // `setCallback`, the popularity updates and the mic updates take effect.
        infoView = new RoomInfoAreaView(getContext(), getLifecycleOwner());
        topBar.addCenterView(infoView, R.id.live_room_area_info);

        // Right after setup, the mic is posted as off, since (true, true) forces false.
        syncMicState(true, true);
    }

    @Override
    protected void initView(View rootView) {
        // Called before `initData`; every later use of `topBar` relies on this lookup.
        topBar = rootView.findViewById(R.id.top_bar);
    }

    @Override
    public void onHidden() {
        // Stops the info view's animation while the component is hidden; `onStart` starts it
        // again.
        if (infoView != null) {
            infoView.hideLottieAnim();
        }
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginStateModel) {
        // A null model and a re-login event are both ignored; only a fresh successful login goes
        // on.
        if (loginStateModel == null) {
            return;
        }
        if (loginStateModel.isRelogin()) {
            return;
        }
        if (loginStateModel.isLoginSuccess()) {
            // The bar is shown if it was hidden, and then the header's click handlers are
            // installed.
            if (topBar.getVisibility() != View.VISIBLE) {
                topBar.setVisibility(View.VISIBLE);
            }
            // The callback reaches the header only if `infoView` already exists, because
            // `setCallback` does nothing while it is null.
            setCallback(new RoomInfoAreaView.ClickCallback() {
                @Override
                public void onAvatarClick() {
                    refreshUserInfo();
                }

                @Override
                public void onFollowChanged(boolean follow) {
                    // A tracking event with the action "顶部关注" is sent before the follow request.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action", "顶部关注");
                    EventTracker.trackEventWithMap("liveroom_follow", "直播间_关注", map);
                    getRoomContext().getRoomPresenter().request()
                            .compose(SchedulerUtils.ioToMain())
                            .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean id) throws Exception {
                                    // On a true result, the host info is marked as followed. A
                                    // false result does nothing, and an error goes to the shared
                                    // error consumer.
                                    if (id) {
                                        // the host info is marked as followed and the room's follow state shared
                                        // (the follow button and the follow cards take it from there)
                                        getRoomInfo2().getHostInfo().setFollow(true);
                                        getRoomViewModel().setHostFollowState(true);
                                        ToastUtils.showToast(getContext(), R.string.live_room_follow_success2);
                                    }
                                }
                            }, RxViews.errorConsumer());
                }

                @Override
                public void onNameClick() {
                    refreshUserInfo();
                }

                @Override
                public void onUnfollow(String tuid) {
                    // Unfollowing opens the same presenter action as private chat, using the given
                    // user id.
                    getRoomContext().getRoomPresenter().openAction(tuid);
                }

                @Override
                public void onJoinGroupClick(final GroupInfo groupInfo, String tuid, String lid) {
                    // Members are sent to the fan-group chat room through the associations
                    // service, if it is registered. Non-members get a join fragment.
                    if (groupInfo.getIsJoin()) {
                        AssociationService service = (AssociationService) ServiceRouter.getService("/associations/main");
                        if (service != null) {
                            service.routerFansGroupChatRoom(groupInfo.getId(), groupInfo.getImGroupId());
                        }
                    } else {
                        // The join click is logged with the room id before the join fragment is
                        // built.
                        LiveRoomStats.logFanGroupJoinClick(getRoomInfo2().getId());
                        final FansGroupFragment fansGroupFragment = new FansGroupFragment();
                        fansGroupFragment.init(new FansGroupFragment.ActionCallback() {
                            @Override
                            public void onClose() {
                                // Closing the fragment dismisses it and then opens the room
                                // notice.
                                fansGroupFragment.dismiss();
                                getRoomContext().getRoomPresenter().showNotice();
                            }

                            @Override
                            public void onAction(ActionModel actionModel) {
                                HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                                if (service != null) {
                                    // Actions from the fragment are handed to the home service as
                                    // an action plus its content string, and only when that
                                    // service is registered.
                                    service.msgHandle(actionModel.getAction(), actionModel.getActionContent().toString());
                                }
                            }

                            @Override
                            public void onReward(IMUserRewardCoinModel imUserRewardCoinModel) {
                                // The fragment is dismissed first. A non-null reward model is
                                // reported with the bottom-bar reward stat source; a null one
                                // shows the reward toast for `hostUid`.
                                fansGroupFragment.dismiss();
                                RewardCallBack rewardCallBack = getRoomContext().getRewardCallBack();
                                if (imUserRewardCoinModel != null) {
                                    rewardCallBack.reportReward(new StatisticsourceModel("V140_live_room_bottom_bar_reward_succ", "直播间-底部打赏按钮-打赏成功"), imUserRewardCoinModel);
                                } else {
                                    rewardCallBack.onShowToast(hostUid);
                                }
                            }
                        }, groupInfo, tuid, lid, AssociationRouter.SOURCE_LIVE_ROOM);
                        // Shown in the room fragment's child fragment manager.
                        fansGroupFragment.show(getFragment().getChildFragmentManager());
                    }
                }
            });
        }
    }

    @Override
    public void onHostFollowState(boolean isFollow) {
        // Forwards to `onSpeakStateChanged`; the boolean is boxed, so its null check always passes
        // here.
        onSpeakStateChanged(isFollow);
    }

    @Override
    public void onSpeakStateChanged(Boolean isFollow) {
        // Null means the follow state is unknown, and the header is left as it is.
        if (isFollow != null) {
            setFollowState(isFollow);
        }
    }

    @Override
    public void setControlMic(IMControlmicModel imControlmicModel) {
        // Null events are dropped. Events about users other than the host are dropped too, as are
        // events when the host uid is empty.
        if (imControlmicModel == null) {
            return;
        }
        // 只处理主播本人的连麦事件
        IMSendUserModel hostInfo = getRoomInfo2().getHostInfo();
        if (hostInfo != null) {
            String uid = hostInfo.getUid();
            if (!TextUtils.isEmpty(uid) && uid.equals(imControlmicModel.getUid())) {
                // The event string picks the flags: "on" gives (true, false, false), "off_line"
                // gives (false, true, false), and the reconnect literal gives (false, false,
                // true). Any other event gives all false.
                boolean isDisconnect = "off_line".equals(imControlmicModel.getEvent());
                boolean isReconnect = imControlmicModel.getEvent().equals("reconntect");
                onMicStateChanged(
                        "on".equals(imControlmicModel.getEvent()),
                        isDisconnect,
                        isReconnect);
            }
        }
    }

    @Override
    public void refreshUserInfo() {
        // The host uid is read from the room info on every call, so a host change is picked up.
        String uid = getRoomInfo2().getHostInfo().getUid();
        // The cached profile is used only when it belongs to the current host. Otherwise a loading
        // indicator is shown and the profile is fetched.
        if (user != null && uid.equals(user.getId())) {
            showHostCard();
        } else {
            final LoadingController loadingController = getRoomContext().getLoadingController();
            loadingController.show();
            // The loading indicator is hidden on error and on completion.
            getUserViewModel().fetchUser(TAG, uid)
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingController.hide();
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            loadingController.hide();
                        }
                    })
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel<User>>() {
                        @Override
                        public void accept(HttpModel<User> userModel) throws Exception {
                            // The profile is cached and the card shown only for a successful
                            // response; other responses leave `user` as it was.
                            if (BaseClient.checkSuccess(userModel)) {
                                user = userModel.getData();
                                showHostCard();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error shows the shared network-error message; the loading
                            // indicator was already hidden in `doOnError`.
                            BaseClient.showNetError();
                        }
                    });
        }
    }

    @Override
    public void setCallback(RoomInfoAreaView.ClickCallback clickCallback) {
        // Does nothing before `initData` has created the info view.
        if (infoView != null) {
            infoView.setCallback(clickCallback);
        }
    }

    @Override
    public void onMicStateChanged(boolean isMicOn, boolean isClosed, boolean isReconnect) {
        if (infoView != null) {
            // The header is updated first, and the state is then pushed to the mic controller.
            // This only happens once the info view exists.
            infoView.updateMicState(isMicOn, isClosed, isReconnect);
            // 麦克风的状态同步到房间管理中
            syncMicState(isClosed, isReconnect);
        }
    }

    @Override
    public void setPopularity(IMRoomPopularityModel imRoomPopularityModel) {
        if (infoView != null) {
            // A popularity update is passed straight to the header while the info view exists.
            infoView.onPopularityUpdate(imRoomPopularityModel);
        }
    }

    @Override
    public void setRoomInfo(RoomInformationModel roomInfoModel) {
        // The model passed in is not read; the header is rebuilt from the room info held by the
        // component.
        refreshHostInfo();
    }

    @Override
    public void onRoomStart() {
        // When the room starts, the header is rebuilt the same way as on a room-info update.
        refreshHostInfo();
    }

    @Override
    public void onStart() {
        if (infoView != null) {
            // Restarts the info view's animation that `onHidden` stopped.
            infoView.showLottieAnim();
        }
    }

    @Override
    public String getTag() {
        // The tag is the runtime simple class name, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        // After the base create step, this component is registered as the room's data-store
        // listener, keyed by its class, so room events reach it.
        getRoomConfig().setLiveRoomDataStoreListener(getClass(), this);
    }
}
