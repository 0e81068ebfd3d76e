package com.lanvovo.dashi.live.room.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomTipComponent;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.Observable;

/**
 * The audio live room screen. It binds the room to the host activity's view models and hands its
 * root view to RoomComponentManager, whose components (core, IM, seats, bottom bar, tips, ...) run
 * the room. Back presses, results and hidden changes go to those components. When the viewer picks
 * another live on leaving, that live is opened once this room is gone.
 */
public class AudioLiveRoomFragment extends BaseLingJiFragment implements OnCoinSelectedListener {

    public interface OnExitCompleteListener {
        void onExitComplete();
    }

    private IMRoomInfoModel roomInfo;
    private boolean switchLive;
    private LiveInfoModel switchLiveInfo;
    private OnExitCompleteListener onExitCompleteListener;
    private boolean left;
    private boolean minimized;

    public static AudioLiveRoomFragment newInstance(Bundle bundle) {
        AudioLiveRoomFragment fragment = new AudioLiveRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_fragment;
    }

    @Override
    public void onBindView(View view) {
        roomInfo = readRoomInfo(getArguments());
        if (roomInfo == null) {
            // Nothing identifies the room: there is nothing to enter.
            getHostActivity().finish();
            return;
        }
        RoomManager.getInstance().attach(getHostActivity());
        RoomComponentManager.getInstance().init(this, getHostActivity(), this, view, roomInfo);
        registerBackHandler();
    }

    /**
     * The room info the activity fetched, or, for a live already running, the ids of the launching
     * live; the core component loads the rest when it enters the room.
     */
    private static IMRoomInfoModel readRoomInfo(Bundle args) {
        if (args == null) {
            return null;
        }
        Object room = args.getSerializable("extra_room_info");
        if (room instanceof IMRoomInfoModel) {
            return (IMRoomInfoModel) room;
        }
        Object live = args.getSerializable("extra_live_info");
        if (!(live instanceof LiveInfoModel)) {
            return null;
        }
        LiveInfoModel liveInfo = (LiveInfoModel) live;
        IMRoomInfoModel info = new IMRoomInfoModel();
        info.setId(liveInfo.getId());
        info.setLiveId(liveInfo.getLiveId());
        info.setImGroupId(liveInfo.getImGroupId());
        info.setStatus(liveInfo.getStatus());
        info.setResumeLive(liveInfo.isResumeLive());
        info.setEnableCamera(liveInfo.isEnableCamera());
        info.setVideoLive(liveInfo.isVideoLive());
        return info;
    }

    public IMRoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    /**
     * Back goes to the components first (closing a panel, or the leave-room check); only a press
     * none of them takes goes on to the activity.
     */
    private void registerBackHandler() {
        getHostActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!RoomComponentManager.getInstance().onBackPressed()) {
                    setEnabled(false);
                    getHostActivity().onBackPressed();
                }
            }
        });
    }

    /** A gift picked in the room's gift drawer (its lists are this screen's children) goes to the drawer. */
    @Override
    public void onCoinSelected(IMUserRewardCoinModel selectedCoin) {
        RoomComponentManager.getInstance().getRewardDrawer().onCoinSelected(selectedCoin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RoomComponentManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        RoomComponentManager.getInstance().onHiddenChanged(hidden);
    }

    public void setSwitchLive(boolean switchLive) {
        this.switchLive = switchLive;
    }

    public boolean isSwitchLive() {
        return switchLive;
    }

    public void setSwitchLiveInfo(LiveInfoModel switchLiveInfo) {
        this.switchLiveInfo = switchLiveInfo;
    }

    /**
     * Once the viewer has chosen to switch lives the exit is decided, so the listener runs at once.
     */
    public void setOnExitCompleteListener(OnExitCompleteListener listener) {
        this.onExitCompleteListener = listener;
        if (switchLive && listener != null) {
            listener.onExitComplete();
        }
    }

    /**
     * Leaves the room: the components are released and stop listening to the room's data.
     * Leaving the IM group and the audio room is the components' exit step; this only tears down
     * the screen's side. Safe to call more than once; a room opened since (this screen destroyed
     * after it) keeps its components.
     */
    public void leaveLiveRoom() {
        if (left || RoomComponentManager.getInstance().getFragment() != this) {
            return;
        }
        left = true;
        RoomComponentManager.getInstance().release();
        RoomManager.getInstance().removeComponentDataStoreListener();
    }

    /**
     * Leaving the room screen without leaving the room (another screen or the home screen on top) keeps the live
     * going in the background: the room is minimized, which posts the live notification.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (left || getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        LiveCoreComponent core = RoomComponentManager.getInstance().getLiveCoreComponent();
        IMRoomInfoModel current = core == null ? null : core.getCurrentRoom();
        if (current != null && current.getHostInfo() != null
                && current.getStatus() == LiveStatusEnum.LIVE_ING.getCode()) {
            Observable.wrap(core.minimize()).subscribe(RxViews.emptyConsumer(), RxViews.errorConsumer());
            minimized = true;
        }
    }

    /** Back on the room screen: the live is in front again, so its notification goes. */
    @Override
    public void onStart() {
        super.onStart();
        if (minimized) {
            minimized = false;
            RoomTipComponent tip = RoomComponentManager.getInstance().getRoomTipComponent();
            if (tip != null) {
                tip.cancelLiveNotification();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        leaveLiveRoom();
        if (switchLive && switchLiveInfo != null) {
            LiveApplyManager.goLive(switchLiveInfo);
        }
    }
}
