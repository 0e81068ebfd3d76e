/*
 * Builds one AudioRoomStatusInfo per SDK room callback through its chained setters, setting a
 * single flag that tells the receiver which change the event reports. The three stream variants
 * share streamInfo, which also parses the stream's extra-info JSON and adds the mic state when it
 * is present.
 */
package com.lanvovo.dashi.livestream.transform;

import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;

/**
 * Turns the SDK's room callbacks into {@link AudioRoomStatusInfo} events, one flag per change.
 */
public class RoomStatusMapper {

    /**
     * The SDK's total count is passed as is, and setUpdateOnlineCount marks it as the field to
     * read.
     */
    public AudioRoomStatusInfo toOnlineCountInfo(String roomId, int totalCount) {
        return new AudioRoomStatusInfo().setRoomId(roomId).setOnlineCount(totalCount).setUpdateOnlineCount(true);
    }

    public AudioRoomStatusInfo toRoomDisconnectedInfo(String roomId) {
        return new AudioRoomStatusInfo().setRoomId(roomId).setDisconnect(true);
    }

    public AudioRoomStatusInfo toRoomKickedOutInfo(String roomId) {
        return new AudioRoomStatusInfo().setRoomId(roomId).setKickOut(true);
    }

    /** A user who came into the room (the SDK's update flag 1). */
    public AudioRoomStatusInfo toUserUpdatedInfo(String userId, String userName, String roomId) {
        return new AudioRoomStatusInfo().setRoomId(roomId).setUserId(userId).setUserName(userName).setAddUser(true);
    }

    /** A user who left the room (any other update flag). */
    public AudioRoomStatusInfo toUserInfo(String userId, String userName) {
        // Unlike the join event, no room id is set here, so the receiver gets only the user.
        return new AudioRoomStatusInfo().setUserId(userId).setUserName(userName).setRemoveUser(true);
    }

    public AudioRoomStatusInfo toStreamAddedInfo(String streamId, String userId, String userName, String extraInfo) {
        return streamInfo(streamId, userId, userName, extraInfo).setAddStream(true);
    }

    public AudioRoomStatusInfo toStreamDeletedInfo(String streamId, String userId, String userName, String extraInfo) {
        return streamInfo(streamId, userId, userName, extraInfo).setRemoveStream(true);
    }

    public AudioRoomStatusInfo toStreamExtraInfo(String roomId, String userId, String userName, String extraInfo) {
        // An extra-info update names no stream, so streamInfo gets a null stream id and the room
        // id is set instead.
        return streamInfo(null, userId, userName, extraInfo).setRoomId(roomId).setUpdateStreamExtraInfo(true);
    }

    /** The stream's extra info carries its mic state (see StreamExtraInfoModel). */
    private AudioRoomStatusInfo streamInfo(String streamId, String userId, String userName, String extraInfo) {
        AudioRoomStatusInfo info = new AudioRoomStatusInfo().setStreamId(streamId).setUserId(userId).setUserName(userName);
        // Null or empty extra info skips Gson altogether. For example, {"enable_mic":false} yields
        // updateMic true with enableMic false, while a null result leaves updateMic unset, so the
        // receiver keeps the current mic state.
        StreamExtraInfoModel model = extraInfo == null || extraInfo.isEmpty() ? null
                : GsonUtils.fromJson(extraInfo, StreamExtraInfoModel.class);
        if (model != null) {
            info.setUpdateMic(true).setEnableMic(model.isEnableMic());
        }
        return info;
    }
}
