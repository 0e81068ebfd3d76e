/*
 * Declares audio control for the room as a Component. State queries return booleans synchronously,
 * while start, stop, mute and toggle actions return reactive Boolean streams. initAudio yields a
 * ZegoSdkModel for a given user and order key.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.ResultCallback;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

public interface RoomAudioView extends Component {
    boolean isAudioEnabled();

    /**
     * enableAudio returns a ObservableSource, unlike the Observable of the other audio actions.
     */
    ObservableSource<Boolean> enableAudio();

    Observable<Boolean> muteAudio();

    IMSendUserModel getAudioUser();

    Observable<Boolean> toggleAudio();

    boolean isAudioOn();

    boolean isAudioMuted();

    Observable<Boolean> startAudio();

    Observable<Boolean> stopAudio();

    void setAudioEnabled(boolean isAudioChangeEnable);

    Observable<ZegoSdkModel> initAudio(IMSendUserModel currentUser, String orderKey);

    /**
     * This is the one call here that reports through a ResultCallback of String instead of a
     * reactive type.
     */
    void reportAudio(String requestKey, String textCardMsgId, ResultCallback<String> callback);

    void pauseAudioModule();

    void resumeAudioModule();
}
