package com.lanvovo.dashi.livestream.model;

import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

/**
 * What the steps of entering a live room pass along: the signed-in user, the room and its seats
 * as the server sent them, the IM sender built from them, and the IM login result.
 */
public class LoginFlowModel {
    public User user;
    public HttpModel<IMRoomInfoModel> roomInfo;
    public HttpModel<IMSeatListModel> seatListModel;
    public IMSendUserModel userInfo;
    public IMResultModel imRsult;
}
