package com.lanvovo.dashi.livestream.im;

import android.content.Context;

import com.lanvovo.dashi.livestream.transform.ImListener;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.talvavan.lingjidashi.base.lib.utils.BaseService;

import io.reactivex.Wwwwwwwww;

import java.util.ArrayList;

/**
 * Contract for the instant-messaging engine. Apart from init and the two plain getters, every call
 * reports its result through a returned Wwwwwwwww rather than a callback.
 */
public interface ImEngine  extends BaseService {

    void init(Context context, ImListener listener);


    String getUserId();

    boolean isLogin();

    Wwwwwwwww<ImEventInfo> getEventObservable();


    Wwwwwwwww<ArrayList<IMSessionInfoModel>> getSessionList(boolean isLoadHistory);

    Wwwwwwwww<IMResultModel> enterRoom(String roomId);

    /**
     * Same as enterRoom(roomId), but also takes a channel id.
     */
    Wwwwwwwww<IMResultModel> enterRoom(String roomId, String channelId);

    Wwwwwwwww<Boolean> leaveRoom(String roomId);

    Wwwwwwwww<IMResultModel> sendTextMessage(String toUserId, String text, int sessionType, long objectId);

    Wwwwwwwww<IMResultModel> sendMessage(boolean isLocal, String sender, IMMessageInfoModel model);

    Wwwwwwwww<ImEventInfo> sendCustomMessage(boolean isLocal, String toId, IMSendUserModel from, IIMBaseModel tIMBaseModel);

    /**
     * Same as the four-argument overload, but also takes a recipient model.
     */
    Wwwwwwwww<ImEventInfo> sendCustomMessage(boolean isLocal, String toId, IMSendUserModel from, IIMBaseModel tIMBaseModel,IMToUserModel to);

    /**
     * Unlike sendMessage, this returns an ImEventInfo rather than an IMResultModel.
     */
    Wwwwwwwww<ImEventInfo> sendSystemMessage(boolean isLocal, boolean isPersist, boolean isSyncToSender, String sessionId, IMMessageInfoModel message);

    Wwwwwwwww<Boolean> logout();

}
