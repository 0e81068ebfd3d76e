/*
 * Drives the live room's bottom bar by giving its look and button wiring to one BottomBarVisitor
 * at a time. The bar is either a row of buttons (a DynamicBar) or a text edit bar. Callers set bar
 * data, action callbacks and a change listener. setCurrentState binds a visitor to both views,
 * hands it those stored values and the room's tarot, backpack and live-sphere settings read
 * through getRoomViewModel, then notifies the listener. Keyboard changes switch between the button
 * bar and the edit bar, copying the draft text between the visitor and the edit bar each way,
 * while hide and show lock and unlock that switching.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListenerDefaults;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.BottomBarVisitor;
import com.lanvovo.dashi.live.room.widget.bottombar.visitor.DefaultBarVisitor;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Owns one BottomBarVisitor at a time and swaps it while keeping the typed draft. It releases the
 * current visitor when the lifecycle owner is destroyed. Every RoomComponentListener method just
 * forwards to RoomComponentListenerDefaults.
 */
public class RoomBottomBarContext implements LifecycleObserver, RoomComponentListener {
    /**
     * Called at the end of each setCurrentState call, including the one made by refreshState, with
     * the visitor that is now current; the constructor's default visitor is bound before any
     * listener can be set, so no listener hears about it.
     */
    public interface BarStateListener {
        void onStateChanged(BottomBarVisitor state);
    }

    private LifecycleOwner lifecycleOwner;
    private DynamicBar bottomBar;
    private RoomBottomEditInputBar editInputBar;
    /**
     * The visitor now drawing the bar; it is non-null once the constructor has run, because the
     * constructor installs a DefaultBarVisitor.
     */
    private BottomBarVisitor currentState;
    private BarStateListener changeListener;
    /**
     * Kept here so every newly bound visitor receives it; it may still be null when a visitor is
     * bound before the setter is called.
     */
    private ClickInputCallback clickInputCallback;
    /**
     * Holds the RoleActionAdapter wrapper, not the caller's object; the caller's own object is
     * used directly only for sending edit bar text.
     */
    private BottomBarActions inputCallback;
    /**
     * True between hide and show; while true, toggleEditMode ignores keyboard changes, so a
     * closing keyboard cannot bring the hidden bar back.
     */
    private boolean isLocked;
    private Context context;

    /**
     * Passed to every visitor through applyBarData; setBarData replaces the reference rather than
     * copying its contents.
     */
    private BottomBarData barData;

    /**
     * Order matters here: the views must be bound before the edit bar gets the lifecycle owner,
     * and barData must exist before setCurrentState, because setCurrentState ends with
     * applyBarData. The default visitor gets the NORMAL_USER role and null callbacks until the
     * setters run.
     */
    public RoomBottomBarContext(Context context, LifecycleOwner lifecycleOwner, View rootLayout) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        bindViews(rootLayout);
        editInputBar.setLifecycleOwner(this.lifecycleOwner);
        this.lifecycleOwner.getLifecycle().addObserver(this);
        initBarData();
        DefaultBarVisitor visitor = new DefaultBarVisitor();
        visitor.setRole(UserRoleEnum.NORMAL_USER);
        setCurrentState(visitor);
    }

    /**
     * Needs currentState to be set, which holds from the end of the constructor on.
     */
    private void applyBarData() {
        currentState.setBarData(barData);
    }

    /**
     * Starts inactive and unselected until a caller supplies real data.
     */
    private void initBarData() {
        barData = new BottomBarData();
        barData.setActive(false);
        barData.setSelected(false);
    }

    private void bindViews(View rootLayout) {
        bottomBar = (DynamicBar) rootLayout.findViewById(R.id.bottom_bar);
        editInputBar = (RoomBottomEditInputBar) rootLayout.findViewById(R.id.bottom_edit_bar);
    }

    // ! Public

    public void setBarData(BottomBarData barData) {
        // The visitor receives this same object, so refreshBar can pass in an object changed in
        // place and have it shown again.
        this.barData = barData;
        applyBarData();
    }

    /** Switches the bar to another look (the bar context's setCurrentState). */
    public void setBarData(BottomBarVisitor visitor) {
        setCurrentState(visitor);
    }

    /** The bar data changed in place: the current look shows it again. */
    public void refreshBar(BottomBarData barData) {
        setBarData(barData);
    }

    /** The soft keyboard came up (edit mode) or went down. */
    public void onKeyboardChanged(boolean isVisible) {
        // Goes through toggleEditMode, so keyboard changes are ignored while the bar is hidden.
        toggleEditMode(isVisible);
    }

    public void show() {
        // Unlocks edit-mode switching before showing, so later keyboard events take effect again.
        isLocked = false;
        setBarVisible(true);
    }

    public void setBarVisible(boolean visible) {
        // INVISIBLE keeps the bar's layout space, unlike the GONE used while editing; the edit bar
        // and isLocked are left untouched.
        bottomBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The first call binds with the tarot and backpack flags both false. Later calls bind with the
     * flags read from the room info, or both false when it is missing. The new visitor always gets the stored callbacks and bar
     * data, so it can be created before or after they are set.
     */
    public void setCurrentState(BottomBarVisitor visitor) {
        // The first call comes from the constructor, so there is no draft to carry over and no
        // room flags are read.
        if (currentState == null) {
            currentState = visitor;
            currentState.bind(context, lifecycleOwner, bottomBar, editInputBar, false, false);
            currentState.setLiveSphereType(getRoomViewModel().getRoomInformationLiveData().getRoomInfo().getLiveSphereType());
        } else {
            // The draft is read from the outgoing visitor before the swap and written into the new
            // one after bind. A message typed under one role or mode therefore appears again in
            // the next visitor.
            String inputText = currentState.getInputText();
            currentState = visitor;
            RoomInformationModel lv = getRoomViewModel().getRoomInformationLiveData();
            // When there is no room information, the new visitor is bound with both flags false
            // and its live sphere type is not set.
            boolean isTarot = false;
            boolean isShowBackpack = false;
            if (lv != null) {
                IMRoomInfoModel roomInfo = lv.getRoomInfo();
                isTarot = roomInfo.getIsTarot();
                isShowBackpack = roomInfo.getIsShowBackpack();
                currentState.setLiveSphereType(getRoomViewModel().getRoomInformationLiveData().getRoomInfo().getLiveSphereType());
            }
            currentState.bind(context, lifecycleOwner, bottomBar, editInputBar, isTarot, isShowBackpack);
            currentState.setInputText(inputText);
        }
        // Pushed after bind on both branches; a null value passes through when its setter has not
        // run yet.
        currentState.setActionCallback(inputCallback);
        currentState.setClickInputCallback(clickInputCallback);
        // Bar data is handed over last, after bind and the callbacks.
        applyBarData();
        if (changeListener != null) {
            changeListener.onStateChanged(currentState);
        }
    }

    //更新礼物按钮
    public void updateRewardButton() {
        // The master version gets a 30dp by 30dp button and any other version 32dp by 32dp, both
        // with a 5dp right margin. The image is an animated APNG built from the drawable resource,
        // whereas refreshRewardButton sets the same resource as a plain image.
        ImageView rewardButton = bottomBar.findViewById(R.id.live_room_bottom_bar_reward_btn);
        // The cast requires the button's parent to be a RelativeLayout and throws
        // ClassCastException otherwise.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rewardButton.getLayoutParams();
        params.height = DensityUtils.dp2px(context, AppConfig.getInstance().isMasterVersion() ? 30.0F : 32.0F);
        params.width = DensityUtils.dp2px(context, !AppConfig.getInstance().isMasterVersion() ? 32.0F : 30.0F);
        params.setMargins(0, 0, DensityUtils.dp2px(context, 5.0F), 0);
        rewardButton.setLayoutParams(params);
        ResourceStreamLoader provider = new ResourceStreamLoader(context, AppConfig.getInstance().isMasterVersion() ? R.drawable.live_dashi_room_bottom_bar_reward_btn : R.drawable.live_room_bottom_bar_reward_btn);
        APNGDrawable apngDrawable = new APNGDrawable(provider);
        rewardButton.setImageDrawable(apngDrawable);
    }

    public void setChangeListener(BarStateListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setClickInputCallback(ClickInputCallback inputCallback) {
        clickInputCallback = inputCallback;
        if (currentState != null) {
            currentState.setClickInputCallback(inputCallback);
        }
    }

    /**
     * The edit bar callbacks read currentState when they run, so after a visitor swap, sends and
     * draft clears go to the new visitor. Text is sent through the caller's object with the
     * current visitor's role, not through the adapter.
     */
    public void setInputCallback(final BottomBarActions inputCallback) {
        this.inputCallback = new RoleActionAdapter(inputCallback);
        editInputBar.setCallback(new RoomBottomEditInputBar.InputCallback() {
            @Override
            public void onInputSent() {
                // Clears the visitor's stored draft after a send, so the next switch into edit
                // mode starts with an empty field.
                currentState.setInputText("");
            }

            @Override
            public Observable<Boolean> sendMessage(String message) {
                return inputCallback.onSendTextAction(message, currentState.getRole());
            }
        });
        // Updates a visitor only when one exists; otherwise setCurrentState hands the adapter over
        // later.
        if (currentState != null) {
            currentState.setActionCallback(this.inputCallback);
        }
    }

    //刷新礼物按钮
    public void refreshRewardButton() {
        // Uses the same sizes as updateRewardButton but a static image resource, and does nothing
        // when the button is not found.
        ImageView rewardButton = bottomBar.findViewById(R.id.live_room_bottom_bar_reward_btn);
        if (bottomBar != null && rewardButton != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rewardButton.getLayoutParams();
            params.height = DensityUtils.dp2px(context, AppConfig.getInstance().isMasterVersion() ? 30.0F : 32.0F);
            params.width = DensityUtils.dp2px(context, !AppConfig.getInstance().isMasterVersion() ? 32.0F : 30.0F);
            params.setMargins(0, 0, DensityUtils.dp2px(context, 5.0F), 0);
            rewardButton.setLayoutParams(params);
            rewardButton.setImageResource(AppConfig.getInstance().isMasterVersion() ? R.drawable.live_dashi_room_bottom_bar_reward_btn : R.drawable.live_room_bottom_bar_reward_btn);
        }
    }

    public void refreshState() {
        // Rebinds the current visitor to itself. It takes the else branch of setCurrentState,
        // keeps its own draft, rereads the room flags and live sphere type, re-sends callbacks and
        // bar data, and fires the change listener.
        BottomBarVisitor current = getCurrentState();
        if (current != null) {
            setCurrentState(current);
        }
    }


    /**
     * Starting an edit hides the button bar with GONE, shows the edit bar, copies the visitor's
     * draft into it and requests focus. Ending an edit does the reverse and saves the edit bar's
     * text back into the visitor, so it is there for the next edit or visitor swap.
     */
    public void toggleEditMode(boolean isStartEdit) {
        if (isLocked) { //忽略锁定状态下的编辑请求
            return;
        }
        if (currentState == null) {
            return;
        }
        if (isStartEdit) {
            bottomBar.setVisibility(View.GONE);
            editInputBar.setVisibility(View.VISIBLE);
            String visitor = currentState.getInputText();
            editInputBar.setInputText(visitor);
            editInputBar.requestInputFocus();
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            editInputBar.setVisibility(View.GONE);
            String str = editInputBar.getInputText();
            currentState.setInputText(str);
        }
    }

    public void hide() {
        // Locks before hiding, so a keyboard closing afterwards cannot make the bar visible again
        // through toggleEditMode.
        isLocked = true;
        setBarVisible(false);
    }

    public BottomBarVisitor getCurrentState() {
        return currentState;
    }

    public BottomBarActions getInputCallback() {
        return inputCallback;
    }

    public int getBarVisibility() {
        // Reports the button bar's own visibility: VISIBLE, INVISIBLE after hide, or GONE during
        // edit mode.
        return bottomBar.getVisibility();
    }

    public BottomBarData getBarData() {
        return barData;
    }

    // ！ Lifecycle

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy() {
        // Only the visitor that is current at destruction is released here; visitors replaced
        // earlier by setCurrentState are not released by this class.
        if (currentState != null) {
            currentState.release();
        }
    }

    // !实现 RoomComponentListener: each method forwards to RoomComponentListenerDefaults.

    @Override
    public RoomInformationModel getRoomInformation() {
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo() {
        // getRoomInformation goes to the defaults' getRoomInfo, while getRoomInfo and getRoomInfo2
        // both go to getRoomInfo2 and so return the same value.
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo2() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public RoomManager getRoomConfig() {
        return RoomComponentListenerDefaults.getRoomConfig(this);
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
    public void refreshData() {
        RoomComponentListenerDefaults.refreshData(this);
    }

    @Override
    public void setComponentManager(RoomComponentManager manager) {
        RoomComponentListenerDefaults.setComponentManager(this, manager);
    }

    @Override
    public void setLiveStatus(LiveStatusEnum status) {
        RoomComponentListenerDefaults.setLiveStatus(this, status);
    }

    @Override
    public void setRewardCoinList(List list) {
        RoomComponentListenerDefaults.setRewardCoinList(this, list);
    }

    @Override
    public void setOnMic(Boolean onMic) {
        RoomComponentListenerDefaults.setOnMic(this, onMic);
    }

    @Override
    public void setControlMic(IMControlmicModel model) {
        RoomComponentListenerDefaults.setControlMic(this, model);
    }

    @Override
    public void setMicEnabled(Boolean enabled) {
        RoomComponentListenerDefaults.setMicEnabled(this, enabled);
    }

    @Override
    public void setRewardList(IMRewardListModel model) {
        RoomComponentListenerDefaults.setRewardList(this, model);
    }

    @Override
    public void setRoomId(String roomId) {
        RoomComponentListenerDefaults.setRoomId(this, roomId);
    }

    @Override
    public IMSendUserModel getCurrentUser() {
        return RoomComponentListenerDefaults.getCurrentUser(this);
    }

    @Override
    public LiveRoomViewModel getRoomViewModel() {
        // setCurrentState reads the room information through this, so the bar's tarot, backpack
        // and live sphere values come from whatever view model the defaults return.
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
    public void setRoomMode(RoomModeEnum mode) {
        RoomComponentListenerDefaults.setRoomMode(this, mode);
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
    public void setApplyCallCursor(ApplyCallCursorModel model) {
        RoomComponentListenerDefaults.setApplyCallCursor(this, model);
    }

    @Override
    public void setOnlineCount(Integer count) {
        RoomComponentListenerDefaults.setOnlineCount(this, count);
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
    public void setRoomOpen(boolean open) {
        RoomComponentListenerDefaults.setRoomOpen(this, open);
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
    public void setMicCount(Integer count) {
        RoomComponentListenerDefaults.setMicCount(this, count);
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
    public void setRoomRole(LiveRoleType role) {
        RoomComponentListenerDefaults.setRoomRole(this, role);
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
        return RoomComponentListenerDefaults.getUserRole(this);
    }

    /**
     * Wraps the caller's BottomBarActions before visitors see them. Each method forwards with the
     * same arguments, and photo cancel is the one method that can drop a call.
     */
    private class RoleActionAdapter implements BottomBarActions {

        private BottomBarActions targetCallback;

        public RoleActionAdapter(BottomBarActions targetCallback) {
            this.targetCallback = targetCallback;
        }

        @Override
        public void onAlbumAction(UserRoleEnum role) {
            targetCallback.onAlbumAction(role);
        }

        @Override
        public void onMicAction(UserRoleEnum role) {
            targetCallback.onMicAction(role);
        }

        @Override
        public void onUserManageAction(UserRoleEnum role) {
            targetCallback.onUserManageAction(role);
        }

        @Override
        public void onCameraAction(UserRoleEnum role) {
            targetCallback.onCameraAction(role);
        }

        @Override
        public void onMicToggleAction(UserRoleEnum role) {
            targetCallback.onMicToggleAction(role);
        }

        @Override
        public Observable<Boolean> onSeatUpToggleAction(UserRoleEnum role) {
            // The doOnNext consumer does nothing, so the visitor receives the same values the
            // caller's Observable emits.
            return targetCallback.onSeatUpToggleAction(role)
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isToggleSuccess) throws Exception {
                        }
                    });
        }

        @Override
        public void onServiceAction(UserRoleEnum userRole) {
            targetCallback.onServiceAction(userRole);
        }

        @Override
        public void onRecommendAction(UserRoleEnum userRole) {
            targetCallback.onRecommendAction(userRole);
        }

        @Override
        public void onSeatUpListAction(UserRoleEnum lockState) {
            targetCallback.onSeatUpListAction(lockState);
        }

        @Override
        public void onGoodsAction(UserRoleEnum lockState) {
            targetCallback.onGoodsAction(lockState);
        }

        @Override
        public void onRotaryAction() {
            targetCallback.onRotaryAction();
        }

        @Override
        public void onPaidAction(UserRoleEnum userRole) {
            targetCallback.onPaidAction(userRole);
        }

        @Override
        public void onPictureAction() {
            targetCallback.onPictureAction();
        }

        @Override
        public void onAnswerAction(UserRoleEnum userRole) {
            targetCallback.onAnswerAction(userRole);
        }

        @Override
        public void onRefreshAction(UserRoleEnum userRole) {
            targetCallback.onRefreshAction(userRole);
        }

        @Override
        public Observable<Boolean> onSendTextAction(String message, UserRoleEnum userRole) {
            // Visitors sending through the adapter reach the same target that the edit bar calls
            // directly.
            return targetCallback.onSendTextAction(message, userRole);
        }

        @Override
        public void onPhotoAction(UserRoleEnum userRole) {
            targetCallback.onPhotoAction(userRole);
        }

        @Override
        public void onGiftAction(UserRoleEnum userRole) {
            targetCallback.onGiftAction(userRole);
        }

        /**
         * A click that isFastClick counts as fast never reaches the target, so a quick double tap
         * triggers only one cancel.
         */
        @Override
        public void onPhotoCancelAction(UserRoleEnum userRole) {
            // 快速重复点击时忽略
            if (BaseLingJiFragment.isFastClick()) {
                return;
            }
            targetCallback.onPhotoCancelAction(userRole);
        }

        @Override
        public void onNoopAction(UserRoleEnum userRole) {
            targetCallback.onNoopAction(userRole);
        }

        @Override
        public void onNoopAction2(UserRoleEnum userRole) {
            targetCallback.onNoopAction2(userRole);
        }
    }
}
