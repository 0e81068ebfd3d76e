/*
 * Declares the stream core's operations on top of LiveCoreView: joining the audio room as a given
 * user, starting and stopping publishing, toggling the mic, sending audio and the camera, playing
 * streams and watching volume. Login, publishing and the mic and send-audio toggles return RxJava
 * streams that callers subscribe to, while the is... queries answer at once as booleans.
 */
package com.lanvovo.dashi.live.room.api.component;

import com.lanvovo.dashi.live.room.contract.view.LiveCoreView;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Core of the live room: login to the audio room, publishing, mic and camera.
 */
public interface LiveCoreApi extends LiveCoreView {
    Observable<ZegoSdkModel> loginZego(IMSendUserModel user, String roomId);
    void startSelfPreview();
    Observable<Boolean> toggleSendAudio();
    boolean isOtherCameraEnabled();
    void updateCamera(boolean cameraEnabled, String userId);
    void onUserRoleChanged(LiveRoleType type);
    void switchRoom(IMRoomInfoModel roomInfoModel, ViewClickUtil.Scope.CallBack<IMRoomInfoModel> listener, boolean isRelogin);
    void loginCurrentRoom(boolean isReLogin);
    void stopVolumeMonitor();
    void playStream(boolean isHostView, String streamId);
    void startVolumeMonitor();
    void refreshCamera();
    /**
     * minimize returns an ObservableSource rather than an Observable, so it can be handed straight
     * to an RxJava flatMap or concat.
     */
    ObservableSource<Boolean> minimize();
    boolean isSelfCameraEnabled();
    Observable<Boolean> toggleMic();
    void toggleCamera();
    /**
     * startPublish and stopPublish are the asynchronous pair, and isPublishing reads the current
     * state synchronously.
     */
    Observable<Boolean> startPublish();
    Observable<Boolean> stopPublish();
    boolean isPublishing();
    void switchCamera();
    void pauseAudioModule();
    void resumeAudioModule();
    boolean isSendAudioEnabled();
    boolean isMicEnabled();
    void resumeCamera();
    boolean isVideoRoom();
    void onLiveStatusChanged(LiveStatusEnum liveStatusEnum);
}
