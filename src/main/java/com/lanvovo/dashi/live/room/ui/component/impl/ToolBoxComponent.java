/*
 * Builds and drives the live room's tool drawer, picking which tools appear from the user's room
 * role and live type and reacting to clicks on them. The drawer view is bound in initView,
 * initData wraps it in a RoomToolBoxContext, and a successful first login installs the click
 * listener. Clicks pass through a chain of delegates: RecommendRewardGateCallback can drop
 * recommend and reward clicks, ToolCallbackRefresher hides the drawer after each handled click,
 * and an anonymous UserRoleListener does the work. Role, mode, camera, mic, countdown and
 * room-info events update the context's data model and re-render it through switchState or
 * refreshState.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.live.LiveApplication;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.BeautifyDialog;
import com.lanvovo.dashi.live.room.ui.dialog.ForbidTypeDialog;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.view.LiveTypeView;
import com.lanvovo.dashi.live.room.view.RoomStreamView;
import com.lanvovo.dashi.live.room.view.listener.ToolBoxListener;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxContext;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.UserRoleListener;
import com.lanvovo.dashi.live.room.widget.toolbox.drawer.ToolBoxDrawerPresenter;
import com.lanvovo.dashi.live.room.widget.toolbox.state.ToolBoxDrawerContractImpl;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoBeautifyFeature;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：房间工具栏连接组件
 */
public class ToolBoxComponent extends BaseRoomComponent implements ToolBoxListener {
    /**
     * Bound from the layout in initView; every show, hide and toggle of the drawer goes through
     * this view.
     */
    private RoomToolBoxDrawer toolBoxDrawer;
    /**
     * Created in initData around the drawer, so it is null until then; it holds the current tool
     * state and the data model that switchState renders.
     */
    private RoomToolBoxContext toolBoxContext;
    /**
     * Created on first need for audience and seated roles, then reused, so later status changes
     * rebind the same panel rather than building a new one.
     */
    private ToolBoxDrawerContractImpl toolBoxPanel;

    /**
     * Created together with beautifyDialog on first use and kept, so each slider change updates
     * one option object before it is sent to the engine.
     */
    private ZegoBeautifyOption beautifyOption;
    private BeautifyDialog beautifyDialog;

    @Override
    public void setDrawerToggleCallback(RoomToolBoxDrawer.ToggleCallback toggleCallback) {
        // The caller's callback is wrapped in DrawerToggleDelegate, which forwards onOpening and
        // onClosed unchanged.
        toolBoxDrawer.setToggleCallback(new DrawerToggleDelegate(toggleCallback));
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginStateModel) {
        if (loginStateModel == null) {
            return;
        }
        // A relogin returns here, so only a fresh successful login runs initToolBox and installs
        // the click listener chain.
        if (loginStateModel.isRelogin()) {
            return;
        }
        if (loginStateModel.isLoginSuccess()) {
            initToolBox();
        }
    }

    @Override
    public void onRoomModeChanged(RoomModeEnum roomModeEnum) {
        LiveRoleType userRoleLiveData = getRoomViewModel().getUserRoleLiveData();
        if (userRoleLiveData == null) {
            return;
        }
        UserRoleEnum ure = userRoleLiveData.getUserRole();
        // Only the teacher gets a new presenter on a mode change; other roles keep their tool
        // state until onRoomStatusChanged rebinds it.
        if (UserRoleEnum.TEACHER == ure) {
            LiveTypeView liveTypeView = getRoomContext().getLiveTypeView();
            toolBoxContext.setToolState(new ToolBoxDrawerPresenter(liveTypeView.getLiveType()));
        }
    }

    @Override
    protected void initData() {
        // Needs toolBoxDrawer already bound by initView, since both the context constructor and
        // resetPosition use it.
        toolBoxContext = new RoomToolBoxContext(getContext(), getLifecycleOwner(), toolBoxDrawer);
        toolBoxDrawer.resetPosition(getActivity());
        registerCloseDrawerReceiver();
    }

    @Override
    public void onUserIdChanged(Long restoreTime) {
        // Null and zero both mean no countdown; for example restoreTime 0 leaves the server
        // recommend countdown off and does not re-render.
        if (restoreTime != null && restoreTime != 0L) {
            ToolBoxDataModel model = toolBoxContext.getToolBoxData();
            model.setServerRecommendRestoreTime(restoreTime);
            model.setServerRecommendCountDown(true);
            toolBoxContext.switchState(model);
        }
    }

    @Override
    protected void initView(View view) {
        toolBoxDrawer = view.findViewById(R.id.tool_box_drawer);
    }

    /** The room's role for this user, shared by the view model, sets the tools offered. */
    @Override
    public void setRoomRole(LiveRoleType role) {
        onRoomStatusChanged(role);
    }

    @Override
    public void onRoomStatusChanged(LiveRoleType roleType) {
        // 用户角色
        UserRoleEnum ure = roleType.getUserRole();
        // Without a role or a live type view there is nothing to bind, so the tool state stays as
        // it was.
        if (ure == null || getRoomContext() == null || getRoomContext().getLiveTypeView() == null) {
            return;
        }
        LiveTypeView liveTypeView = getRoomContext().getLiveTypeView();
        // Roles not listed below leave the tool state unchanged.
        switch (ure) {
            case TEACHER:
                toolBoxContext.setToolState(new ToolBoxDrawerPresenter(liveTypeView.getLiveType()));
                break;
            case NORMAL_USER:
            case SEAT_QUEUE_USER:
            case SEAT_QUEUE_FIRST_USER:
                if (toolBoxPanel == null) {
                    toolBoxPanel = new ToolBoxDrawerContractImpl();
                }
                // Whether the current user is still waiting for a seat is passed into the panel
                // before it is bound.
                if (isUserApplying()) {
                    toolBoxPanel.setCallback(true);
                } else {
                    toolBoxPanel.setCallback(false);
                }
                toolBoxPanel.bind(roleType, liveTypeView.getLiveType());
                toolBoxContext.setToolState(toolBoxPanel);
                break;
            case SEAT_UP_USER:
                // A seat-up user gets tools only while the apply-for-seat component reports being
                // on a seat; setCallback is not called here, so the flag from the last audience
                // bind stays.
                if (!getRoomContext().getApplyForSeatComponent().isOnSeat()) {
                    break;
                }
                if (toolBoxPanel == null) {
                    toolBoxPanel = new ToolBoxDrawerContractImpl();
                }
                toolBoxPanel.bind(roleType, liveTypeView.getLiveType());
                toolBoxContext.setToolState(toolBoxPanel);
        }
    }

    @Override
    public void setClickToolCallback(UserRoleListener clickToolCallback) {
        // A click reaches RecommendRewardGateCallback first, then ToolCallbackRefresher, then the
        // given listener, so a click the gate drops neither runs nor hides the drawer.
        toolBoxContext.setClickToolCallback(new RecommendRewardGateCallback(new ToolCallbackRefresher(clickToolCallback)));
    }

    @Override
    public void onCameraTypeChanged(String cameraType) {
        // Without a data model there is nothing to update; otherwise the new camera type is stored
        // and the whole tool data is re-rendered.
        if (toolBoxContext.getDataModel() != null) {
            toolBoxContext.getDataModel().setCameraType(cameraType);
            toolBoxContext.switchState(toolBoxContext.getToolBoxData());
        }
    }

    @Override
    public void onMicTypeChanged(String micType) {
        // Same as the camera path but for the mic data model; a null mic model makes the call a
        // no-op.
        if (toolBoxContext.getMicDataModel() != null) {
            toolBoxContext.getMicDataModel().setMicType(micType);
            toolBoxContext.switchState(toolBoxContext.getToolBoxData());
        }
    }

    @Override
    public void onTimeUpdate(Long restoreTime) {
        // Same guard as onUserIdChanged, but it sets the reward countdown fields instead of the
        // server recommend ones.
        if (restoreTime != null && restoreTime != 0L) {
            ToolBoxDataModel model = toolBoxContext.getToolBoxData();
            model.setRewardRestoreTime(restoreTime);
            model.setRewardCountDown(true);
            toolBoxContext.switchState(model);
        }
    }

    /** The room view model hands room information to components here (the forbid tool reads its forbid_type). */
    @Override
    public void setRoomInfo(RoomInformationModel model) {
        onRoomInfoUpdate(model);
    }

    @Override
    public void onRoomInfoUpdate(RoomInformationModel roomInfo) {
        // The context refresh runs first, then the camera state is re-read from the stream view
        // and pushed through onCameraTypeChanged.
        refreshToolBoxContext();
        refreshCameraState();
    }

    /**
     * Forwards every listener method unchanged to realCallback, so subclasses override only the
     * methods they gate or extend.
     */
    private class ToolCallbackDelegate implements UserRoleListener {

        private UserRoleListener realCallback;

        public ToolCallbackDelegate(UserRoleListener realCallback) {
            this.realCallback = realCallback;
        }

        @Override
        public void onRoleSelected(UserRoleEnum roleEnum) {
            realCallback.onRoleSelected(roleEnum);
        }

        @Override
        public void onRoleNamed(UserRoleEnum roleEnum, String forbidType) {
            realCallback.onRoleNamed(roleEnum, forbidType);
        }

        @Override
        public void onRoleKicked(UserRoleEnum roleEnum) {
            realCallback.onRoleKicked(roleEnum);
        }

        @Override
        public void onRoleSilenced(UserRoleEnum roleEnum) {
            realCallback.onRoleSilenced(roleEnum);
        }

        @Override
        public void onRoleBanned(UserRoleEnum roleEnum) {
            realCallback.onRoleBanned(roleEnum);
        }

        @Override
        public void onRoleGranted(UserRoleEnum roleEnum) {
            realCallback.onRoleGranted(roleEnum);
        }

        @Override
        public void onRoleRevoked(UserRoleEnum roleEnum) {
            realCallback.onRoleRevoked(roleEnum);
        }

        @Override
        public void onRoleEntered(UserRoleEnum roleEnum) {
            realCallback.onRoleEntered(roleEnum);
        }

        @Override
        public void onRoleLeft(UserRoleEnum roleEnum) {
            realCallback.onRoleLeft(roleEnum);
        }

        @Override
        public void onRoleInvited(UserRoleEnum roleEnum) {
            realCallback.onRoleInvited(roleEnum);
        }

        @Override
        public void onRoleRequested(UserRoleEnum roleEnum) {
            realCallback.onRoleRequested(roleEnum);
        }

        @Override
        public void onRoleApproved(UserRoleEnum roleEnum) {
            realCallback.onRoleApproved(roleEnum);
        }

        @Override
        public void onRoleRejected(UserRoleEnum roleEnum) {
            realCallback.onRoleRejected(roleEnum);
        }

        @Override
        public void onRoleUpdated(UserRoleEnum roleEnum) {
            realCallback.onRoleUpdated(roleEnum);
        }

        @Override
        public void onRoleReset(UserRoleEnum roleEnum) {
            realCallback.onRoleReset(roleEnum);
        }
    }

    @Override
    public String getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean onBackPressed() {
        // The base component gets first claim on the back press; only if it declines does an open
        // drawer consume it.
        if (super.onBackPressed()) {
            return true;
        }
        // An open drawer is closed and the back press is consumed; a closed or unbound drawer lets
        // it pass on.
        if (toolBoxDrawer != null && toolBoxDrawer.isOpened()) {
            toolBoxDrawer.hide();
            return true;
        }
        return false;
    }

    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        // Registers this component with the room config, keyed by its class, as a room data store
        // listener.
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    @Override
    public void onToggleDrawer() {
        // Flips the drawer: an open drawer is hidden, a closed one shown.
        if (toolBoxDrawer.isOpened()) {
            toolBoxDrawer.hide();
        } else {
            toolBoxDrawer.show();
        }
    }

    private void setForbidType(String forbidType) {
        // Room information comes from the RoomManager singleton's view model rather than this
        // component's own getter.
        RoomInformationModel roomInfoLiveData = RoomManager.getInstance()
                .getViewModel().getRoomInformationLiveData();
        if (roomInfoLiveData != null) {
            IMRoomInfoModel roomInfo = roomInfoLiveData.getRoomInfo();
            if (roomInfo != null) {
                // Sends the room id and chosen forbid type; with no room information or no room
                // info model the request is skipped.
                getRoomViewModel().liveSetForbidType(getTag(), getLifecycleOwner(), roomInfo.getId(), forbidType);
            }
        }
    }

    private void registerCloseDrawerReceiver() {
        // Any broadcast with the "extra_close_drawer" action hides the drawer; the registry is
        // tied to this component's lifecycle owner.
        new BroadcastRegistry(getLifecycleOwner()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toolBoxDrawer.hide();
            }
        }, "extra_close_drawer");
    }

    private void initToolBox() {
        // The drawer is made visible at login, before any tools are bound or clicked.
        if (toolBoxDrawer.getVisibility() != View.VISIBLE) {
            toolBoxDrawer.setVisibility(View.VISIBLE);
        }

        // 点击工具的回调
        setClickToolCallback(new UserRoleListener() {
            // Created on the first forbid click and kept for this listener's lifetime, so the same
            // dialog instance is shown each time.
            private ForbidTypeDialog forbidTypeDialog;

            @Override
            public void onRoleSelected(UserRoleEnum roleEnum) {
                getRoomContext().getRoomStats().refresh();
            }

            @Override
            public void onRoleNamed(UserRoleEnum roleEnum, String forbidType) {
                // Acts as a toggle: when the current forbid type is "off" the dialog lets the user
                // pick one, and any other value is switched back to "off".
                if ("off".equals(forbidType)) {
                    if (forbidTypeDialog == null) {
                        forbidTypeDialog = new ForbidTypeDialog(getContext(), getLifecycleOwner(),
                                new ForbidTypeDialog.ForbidTypeListener() {
                                    @Override
                                    public void onSelected(String forbidType) {
                                        setForbidType(forbidType);
                                    }
                                });
                    }
                    forbidTypeDialog.show();
                } else {
                    setForbidType("off");
                }
            }

            @Override
            public void onRoleKicked(UserRoleEnum roleEnum) {
                getRoomContext().getRoomTracker().openRoleAction();
            }

            @Override
            public void onRoleSilenced(UserRoleEnum roleEnum) {
                RoomStreamView streamView = getRoomContext().getStreamView();
                // The current user is checked for camera and anyone else for mic; if that device
                // is off a tip is shown, otherwise the stream is opened.
                if (isCurrentUser() && !streamView.isCameraOn()) {
                    showOpenCameraTips();
                } else if (!isCurrentUser() && !streamView.isMicOn()) {
                    showOpenCameraTips();
                } else {
                    getRoomContext().getStreamView().openStream();
                }
            }

            @Override
            public void onRoleBanned(UserRoleEnum roleEnum) {
                getRoomContext().getRoomActions().openRoleSettings();
            }

            @Override
            public void onRoleGranted(UserRoleEnum roleEnum) {
                getRoomContext().getRoomStats().showRoleGrant();
            }

            @Override
            public void onRoleRevoked(UserRoleEnum roleEnum) {
                getRoomContext().getRoomTracker().showRoleRevoke();
            }

            @Override
            public void onRoleEntered(UserRoleEnum roleEnum) {
                getRoomContext().getRoomActions().sendServerRecommend();
            }

            @Override
            public void onRoleLeft(UserRoleEnum roleEnum) {
                RoomStreamView streamView = getRoomContext().getStreamView();
                // Same device check as onRoleSilenced; only with the device on does the beauty
                // dialog open.
                if (isCurrentUser() && !streamView.isCameraOn()) {
                    showOpenCameraTips();
                } else if (!isCurrentUser() && !streamView.isMicOn()) {
                    showOpenCameraTips();
                } else {
                    // Dialog and option are built once and seeded from the dialog's current
                    // values.
                    if (beautifyDialog == null) {
                        beautifyDialog = new BeautifyDialog(getContext());
                        beautifyOption = new ZegoBeautifyOption();
                        beautifyOption.polishStep = beautifyDialog.getPolishStep();
                        beautifyOption.sharpenFactor = beautifyDialog.getPolishStep();
                        beautifyOption.whitenFactor = beautifyDialog.getWhitenFactor();
                        beautifyDialog.setBeautifyCallback(new BeautifyDialog.BeautifyCallback() {
                            @Override
                            public void onBeautifyChanged(int type, float value) {
                                // The dialog reports type 0 for polish, 1 for sharpen and 2 for
                                // whiten; any other type changes no field but still re-sends the
                                // option.
                                if (type == 0) {
                                    beautifyOption.polishStep = value;
                                }
                                if (type == 1) {
                                    beautifyOption.sharpenFactor = value;
                                }
                                if (type == 2) {
                                    beautifyOption.whitenFactor = value;
                                }
                                // All features are enabled again before the updated option is
                                // applied, so moving a slider turns beauty back on.
                                ZegoExpressEngine.getEngine().enableBeautify(getBeautifyFeaturesAll());
                                ZegoExpressEngine.getEngine().setBeautifyOption(beautifyOption);
                            }

                            @Override
                            public void onBeautifySwitch(boolean isChecked) {
                                if (!isChecked) {
                                    // Switching off passes the NONE feature value, and switching
                                    // on restores the full mask from getBeautifyFeaturesAll.
                                    ZegoExpressEngine.getEngine().enableBeautify(ZegoBeautifyFeature.NONE.value());
                                } else {
                                    ZegoExpressEngine.getEngine().enableBeautify(getBeautifyFeaturesAll());
                                }
                            }

                            @Override
                            public void onDismiss() {
                                // Only the current user's beauty flag is tracked; it is cleared on
                                // dismiss and set when the dialog is shown below.
                                if (isCurrentUser()) {
                                    getRoomContext().getBeautyStats().setBeautyEnabled(false);
                                }
                            }
                        });
                    }
                    beautifyDialog.show();
                    if (isCurrentUser()) {
                        getRoomContext().getBeautyStats().setBeautyEnabled(true);
                    }
                }
            }

            @Override
            public void onRoleInvited(UserRoleEnum roleEnum) {
                // Hides the drawer before logging the seat invite, so the drawer is hidden twice
                // on this path once the refresher runs.
                refreshDrawer();
                getRoomContext().getRoomTracker().logUpSeatInvite();
            }

            @Override
            public void onRoleRequested(UserRoleEnum roleEnum) {
                LiveApplication.showRoleDetail();
            }

            @Override
            public void onRoleApproved(UserRoleEnum roleEnum) {
                LiveRoomStats.logToolShow("拍照");
                getRoomContext().getRoomActions().takePhoto(true);
            }

            @Override
            public void onRoleRejected(UserRoleEnum roleEnum) {
                // Teachers log the newcomer invite; every other role logs a balance top-up click
                // with no extra data.
                if (UserRoleEnum.TEACHER == roleEnum) {
                    getRoomContext().getRoomActions().logNewcomerUserInviteShow();
                } else {
                    getRoomContext().getRoomActions().logBalanceTopupClick(null);
                }
            }

            @Override
            public void onRoleUpdated(UserRoleEnum roleEnum) {
                LiveRoomStats.logToolShow("情感测评");
                LiveApplication.showEmotionEvaluation();
            }

            @Override
            public void onRoleReset(UserRoleEnum roleEnum) {
                LiveRoomStats.logToolShow("图片");
                getRoomContext().getRoomActions().takePhoto(false);
            }
        });
    }

    /**
     * Checks the room's recommend checker before letting a server recommend or reward click
     * through; when the check fails the click does nothing, not even the drawer hide.
     */
    private class RecommendRewardGateCallback extends ToolCallbackDelegate {
        private final RoomManager roomManager = getRoomConfig();

        public RecommendRewardGateCallback(UserRoleListener realCallback) {
            super(realCallback);
        }

        @Override
        public void onRoleEntered(UserRoleEnum roleEnum) {
            // A failed check drops the click before the refresher or the real listener sees it.
            if (roomManager.getRecommendChecker().checkCanSendServerRecommend()) {
                super.onRoleEntered(roleEnum);
            }
        }

        @Override
        public void onRoleRejected(UserRoleEnum roleEnum) {
            // Reward clicks share the same gate pattern, using the reward check instead of the
            // recommend one.
            if (roomManager.getRecommendChecker().checkCanSendReward()) {
                super.onRoleRejected(roleEnum);
            }
        }
    }

    /**
     * Runs the real handler first and then hides the drawer, so every handled tool click closes
     * it.
     */
    private class ToolCallbackRefresher extends ToolCallbackDelegate {
        public ToolCallbackRefresher(UserRoleListener realCallback) {
            super(realCallback);
        }

        @Override
        public void onRoleSelected(UserRoleEnum roleEnum) {
            super.onRoleSelected(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleNamed(UserRoleEnum roleEnum, String forbidType) {
            super.onRoleNamed(roleEnum, forbidType);
            refreshDrawer();
        }

        @Override
        public void onRoleKicked(UserRoleEnum roleEnum) {
            super.onRoleKicked(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleSilenced(UserRoleEnum roleEnum) {
            super.onRoleSilenced(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleBanned(UserRoleEnum roleEnum) {
            super.onRoleBanned(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleGranted(UserRoleEnum roleEnum) {
            super.onRoleGranted(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleRevoked(UserRoleEnum roleEnum) {
            super.onRoleRevoked(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleEntered(UserRoleEnum roleEnum) {
            super.onRoleEntered(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleLeft(UserRoleEnum roleEnum) {
            super.onRoleLeft(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleInvited(UserRoleEnum roleEnum) {
            super.onRoleInvited(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleRequested(UserRoleEnum roleEnum) {
            super.onRoleRequested(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleApproved(UserRoleEnum roleEnum) {
            super.onRoleApproved(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleRejected(UserRoleEnum roleEnum) {
            super.onRoleRejected(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleUpdated(UserRoleEnum roleEnum) {
            super.onRoleUpdated(roleEnum);
            refreshDrawer();
        }

        @Override
        public void onRoleReset(UserRoleEnum roleEnum) {
            super.onRoleReset(roleEnum);
            refreshDrawer();
        }
    }

    private void showOpenCameraTips() {
        ToastUtils.show(getContext(), getActivity().getString(R.string.live_room_open_camera_tips));
    }

    private void refreshToolBoxContext() {
        if (toolBoxContext != null) {
            toolBoxContext.refreshState();
        }
    }

    /**
     * True only when the current user is in the apply list and not seated; for example apply list
     * [a, b] with b seated gives true for a and false for b, and any missing list or uid gives
     * false.
     */
    private boolean isUserApplying() {
        RoomInformationModel ri = getRoomInformation();
        if (ri == null) {
            return false;
        }
        IMSeatListModel seatListModel = ri.getSeatList();
        if (seatListModel == null) {
            return false;
        }
        List<String> applyUsers = seatListModel.getApplyUser();
        if (applyUsers == null) {
            return false;
        }
        List<IMOutSitModel> sitUserList = seatListModel.getSitUserList();
        if (sitUserList == null) {
            return false;
        }
        // The apply list is copied so removing seated users leaves the model's list intact; remove
        // drops one matching entry per seated user, so a uid listed twice in apply stays once.
        applyUsers = new ArrayList<>(applyUsers);
        for (IMOutSitModel sitModel : sitUserList) {
            String uid = sitModel.getUid();
            if (TextUtils.isEmpty(uid)) {
                continue;
            }
            applyUsers.remove(uid);
        }
        IMSendUserModel userModel = getCurrentUser();
        if (userModel == null) {
            return false;
        }
        String uid = userModel.getUid();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // The current uid is matched against each apply entry left after the seated users are
        // removed.
        for (String id : applyUsers) {
            if (uid.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void refreshCameraState() {
        RoomStreamView streamView = getRoomContext().getStreamView();
        String cameraState;
        // The current user's state comes from the camera and anyone else's from the mic, mapped to
        // "on" or "off" for onCameraTypeChanged.
        if (isCurrentUser()) {
            cameraState = streamView.isCameraOn() ? "on" : "off";
        } else {
            cameraState = streamView.isMicOn() ? "on" : "off";
        }
        onCameraTypeChanged(cameraState);
    }

    /**
     * Refreshing the drawer after a click means hiding it; the tool state itself is not rebuilt
     * here.
     */
    private void refreshDrawer() {
        toolBoxDrawer.hide();
    }

    private int getBeautifyFeaturesAll() {
        // The feature values are OR-ed into one bit mask, so a single enableBeautify call turns on
        // all four features.
        int features = ZegoBeautifyFeature.POLISH.value()
                | ZegoBeautifyFeature.SHARPEN.value()
                | ZegoBeautifyFeature.SKIN_WHITEN.value()
                | ZegoBeautifyFeature.WHITEN.value();
        return features;
    }

    private int getBeautifyFeaturesBasic() {
        int features = ZegoBeautifyFeature.POLISH.value()
                | ZegoBeautifyFeature.SHARPEN.value()
                | ZegoBeautifyFeature.SKIN_WHITEN.value();
        return features;
    }

    /**
     * Forwards the drawer's opening and closed events unchanged to the callback given to
     * setDrawerToggleCallback.
     */
    private class DrawerToggleDelegate implements RoomToolBoxDrawer.ToggleCallback {
        private RoomToolBoxDrawer.ToggleCallback readCallback;

        public DrawerToggleDelegate(RoomToolBoxDrawer.ToggleCallback readCallback) {
            this.readCallback = readCallback;
        }

        @Override
        public void onOpening() {
            readCallback.onOpening();
        }

        @Override
        public void onClosed() {
            readCallback.onClosed();
        }
    }

}
