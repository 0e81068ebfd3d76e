package com.lanvovo.dashi.live.room;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live room in progress: holds its view models (scoped to the room activity), the flags of the
 * room (video, camera, public call duration, recommended goods) and the components that listen to
 * the room's shared data. Components register by class, so each class has one listener.
 */
public class RoomManager {

    private static final class Holder {
        private static final RoomManager INSTANCE = new RoomManager();
    }

    public static RoomManager getInstance() {
        return Holder.INSTANCE;
    }

    private LiveRoomViewModels viewModels;
    private final Map<Class<?>, ILiveRoomLiveData> dataStoreListeners = new LinkedHashMap<>();

    private boolean videoLive;
    private boolean enableCamera;
    private boolean cameraOpened;
    private boolean needToggleCamera;
    private boolean beautyEnabled;
    private boolean hasRecommendGoods;
    private int pubCallDuration;

    private final RoomState roomState = new RoomState(this);

    private RoomManager() {
    }

    public RoomState getRoomState() {
        return roomState;
    }

    /**
     * Host and manager checks on the open room.
     */
    public RoomState getUserManager() {
        return roomState;
    }

    /**
     * Binds the room to the view models of owner (the room activity). The room manager's own
     * listener moves over to the new view models; the components of a room before (one still open
     * behind this one) stay that room's and hear nothing of this one.
     */
    public synchronized void attach(LifecycleOwner owner) {
        dropComponentListeners();
        if (viewModels != null) {
            for (Class<?> key : dataStoreListeners.keySet()) {
                viewModels.getLiveRoomViewModel().removeListener(key);
                viewModels.getRoomUserViewModel().removeListener(key);
            }
        }
        viewModels = new LiveRoomViewModels(owner);
        for (Map.Entry<Class<?>, ILiveRoomLiveData> entry : dataStoreListeners.entrySet()) {
            addToViewModels(entry.getKey(), entry.getValue());
        }
    }

    private synchronized LiveRoomViewModels viewModels() {
        if (viewModels == null) {
            // Scoped to the activity on top, which is the room activity while a room is open.
            viewModels = new LiveRoomViewModels();
        }
        return viewModels;
    }

    /**
     * The open room's view models.
     */
    public LiveRoomViewModels getViewModels() {
        return viewModels();
    }

    public LiveRoomViewModel getRoomViewModel() {
        return viewModels().getLiveRoomViewModel();
    }

    public LiveRoomViewModel getLiveRoomViewModel() {
        return getRoomViewModel();
    }

    public LiveRoomViewModel getDataStore() {
        return getRoomViewModel();
    }

    public LiveRoomViewModel getViewModel() {
        return getRoomViewModel();
    }

    public LiveRoomViewModel getRoomUserService() {
        return getRoomViewModel();
    }

    public LiveRoomViewModel getUserDataStore() {
        return getRoomViewModel();
    }

    public LiveRoomViewModel getRoomInfoStore() {
        return getRoomViewModel();
    }

    public LiveRoomViewModel getRoomData() {
        return getRoomViewModel();
    }

    public RoomUserViewModel getRoomUserViewModel() {
        return viewModels().getRoomUserViewModel();
    }

    public RoomUserViewModel getRewardDataStore() {
        return getRoomUserViewModel();
    }

    public RoomUserViewModel getRecommendChecker() {
        return getRoomUserViewModel();
    }

    public UserViewModel getUserViewModel() {
        return viewModels().getUserViewModel();
    }

    /** The signed-in user's data (profile requests), under the name the role component uses. */
    public UserViewModel getUserService() {
        return getUserViewModel();
    }

    /**
     * Registers listener for the room's shared data under its class; a second registration of the
     * same class replaces the first.
     */
    public synchronized void setLiveRoomDataStoreListener(Class<?> key, ILiveRoomLiveData listener) {
        if (key == null || listener == null) {
            return;
        }
        dataStoreListeners.put(key, listener);
        addToViewModels(key, listener);
    }

    private void addToViewModels(Class<?> key, ILiveRoomLiveData listener) {
        LiveRoomViewModels models = viewModels();
        models.getLiveRoomViewModel().addListener(key, listener);
        models.getRoomUserViewModel().addListener(key, listener);
    }

    /**
     * Removes every component listener when the room is left, so a closed room's components get no
     * more updates, and forgets the room's view models and flags. The room manager, which registers
     * once, stays registered for the next room.
     */
    public synchronized void removeComponentDataStoreListener() {
        if (viewModels != null) {
            for (Class<?> key : dataStoreListeners.keySet()) {
                viewModels.getLiveRoomViewModel().removeListener(key);
                viewModels.getRoomUserViewModel().removeListener(key);
            }
        }
        dropComponentListeners();
        viewModels = null;
        videoLive = false;
        enableCamera = false;
        cameraOpened = false;
        needToggleCamera = false;
        hasRecommendGoods = false;
        pubCallDuration = 0;
    }

    private void dropComponentListeners() {
        dataStoreListeners.values().removeIf(listener -> !(listener instanceof RoomComponentManager));
    }

    /**
     * True while a room is open: its view models exist and hold the room information.
     */
    public boolean isActive() {
        LiveRoomViewModels models = viewModels;
        return models != null && models.getLiveRoomViewModel().getRoomInformationLiveData() != null;
    }

    private IMRoomInfoModel getRoomInfo() {
        if (viewModels == null) {
            return null;
        }
        RoomInformationModel information = viewModels.getLiveRoomViewModel().getRoomInformationLiveData();
        return information == null ? null : information.getRoomInfo();
    }

    public void setVideoLive(boolean videoLive) {
        this.videoLive = videoLive;
    }

    public boolean isVideoLive() {
        return videoLive;
    }

    public boolean isVideoRoom() {
        return videoLive;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public boolean isCameraEnabled() {
        return enableCamera;
    }

    /**
     * The camera can be used only in a video room that allows it.
     */
    public boolean isCameraAvailable() {
        return videoLive && enableCamera;
    }

    public void setCameraOpened(boolean cameraOpened) {
        this.cameraOpened = cameraOpened;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    /** Set while the host has the beauty panel open. */
    public void setBeautyEnabled(boolean beautyEnabled) {
        this.beautyEnabled = beautyEnabled;
    }

    public boolean isNeedToggleCamera() {
        return needToggleCamera;
    }

    public void setNeedToggleCamera(boolean needToggleCamera) {
        this.needToggleCamera = needToggleCamera;
    }

    /**
     * A video room whose questions are answered on camera.
     */
    public boolean isQuestionVideo() {
        return isCameraAvailable();
    }

    public boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isLandscapeMode() {
        return isLandscape();
    }

    /**
     * A small screen is one less than 360dp wide; the room's bars use smaller buttons there.
     */
    public boolean isSmallScreen() {
        return Resources.getSystem().getConfiguration().screenWidthDp < 360;
    }

    public boolean isTeacher() {
        if (viewModels == null) {
            return false;
        }
        LiveRoleType role = viewModels.getLiveRoomViewModel().getUserRoleLiveData();
        return role != null && role.getUserRole() == UserRoleEnum.TEACHER;
    }

    public boolean isLiveOpen() {
        IMRoomInfoModel roomInfo = getRoomInfo();
        return roomInfo != null && roomInfo.getStatus() == LiveStatusEnum.LIVE_ING.getCode();
    }

    public void setPubCallDuration(int pubCallDuration) {
        this.pubCallDuration = pubCallDuration;
    }

    public int getPubCallDuration() {
        return pubCallDuration;
    }

    /**
     * Without a public call duration there is no connect time to count, so it is hidden.
     */
    public boolean shouldHideConnectTime() {
        return pubCallDuration <= 0;
    }

    public void setHasRecommendGoods(boolean hasRecommendGoods) {
        this.hasRecommendGoods = hasRecommendGoods;
    }

    public boolean isHasRecommendGoods() {
        return hasRecommendGoods;
    }
}
