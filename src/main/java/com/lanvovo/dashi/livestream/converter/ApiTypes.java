/*
 * Converts a live-service info model into an IM room model, copying only the id, live id and IM
 * group id.
 */
package com.lanvovo.dashi.livestream.converter;

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;

public class ApiTypes {
    public static IMRoomInfoModel toImRoomInfo(LiveInfoModel liveInfoModel) {
        // Null input yields null rather than an empty model, so callers must check the result.
        if (liveInfoModel == null) {
            return null;
        }
        IMRoomInfoModel imRoomInfoModel = new IMRoomInfoModel();
        imRoomInfoModel.setId(liveInfoModel.getId());
        imRoomInfoModel.setLiveId(liveInfoModel.getLiveId());
        imRoomInfoModel.setImGroupId(liveInfoModel.getImGroupId());
        return imRoomInfoModel;
    }
}
