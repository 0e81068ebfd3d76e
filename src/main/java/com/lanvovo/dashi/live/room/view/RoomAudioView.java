package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.ZegoSdkModel;
import com.talvavan.lingjidashi.base.lib.common.callback.ResultCallback;

import io.reactivex.Wwww;
import io.reactivex.Wwwwwwwww;

public interface RoomAudioView extends Component {
    boolean isAudioEnabled();

    /**
     * enableAudio returns a Wwww, unlike the Wwwwwwwww of the other audio actions.
     */
    Wwww<Boolean> enableAudio();

    Wwwwwwwww<Boolean> muteAudio();

    IMSendUserModel getAudioUser();

    Wwwwwwwww<Boolean> toggleAudio();

    boolean isAudioOn();

    boolean isAudioMuted();

    Wwwwwwwww<Boolean> startAudio();

    Wwwwwwwww<Boolean> stopAudio();

    /**
     * Write side of isAudioEnabled.
     */
    void setAudioEnabled(boolean isAudioChangeEnable);

    Wwwwwwwww<ZegoSdkModel> initAudio(IMSendUserModel currentUser, String orderKey);

    /**
     * The result comes through ResultCallback<String> rather than a return value.
     */
    void reportAudio(String requestKey, String textCardMsgId, ResultCallback<String> callback);

    void pauseAudioModule();

    void resumeAudioModule();
}
