/*
 * Builds AudioRoomStatusInfo events that describe audio-room changes such as streams or users
 * added and removed, mic state, kick-out, disconnect and online count. Each public method starts
 * from an instance returned by the base mapper's obtain, sets one action flag plus its data
 * through chained setters, and returns it. Mic state comes from a JSON extra string that is parsed
 * only when one is given. create and maxCacheSize supply the base mapper with new instances and a
 * cap of 8.
 */
package com.lanvovo.dashi.livestream.factory;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.livestream.event.AudioRoomStatusInfo;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.cache.BaseMapper;

public class AudioRoomEventFactory extends BaseMapper<AudioRoomStatusInfo> {
    /**
     * Returns false without parsing when the input is null, and also when GsonUtils yields a null
     * model. Otherwise it returns the model's isEnableMic value, so a JSON string with enableMic
     * true gives true.
     */
    private boolean parseEnableMic(String jsonString) {
        if (jsonString == null) return false;
        StreamExtraInfoModel info = GsonUtils.fromJson(jsonString,
                new TypeToken<StreamExtraInfoModel>() {
                });

        return info == null ? false : info.isEnableMic();
    }

    /**
     * Every builder starts here, and the obtain key is always this class's name, so all events
     * from this factory share one key.
     */
    private AudioRoomStatusInfo cachedEvent() {
        return obtain(AudioRoomEventFactory.class.getName());
    }

    public AudioRoomStatusInfo addStream(String roomId, String streamId,
                                         String userId, String extra) {
        AudioRoomStatusInfo status = cachedEvent()
                .setAddStream(true)
                .setStreamId(roomId)
                .setUserId(streamId)
                .setUserName(userId);

        // A non-null extra sets updateMic true so enableMic holds the parsed value. A null extra
        // sets updateMic false and leaves enableMic as it was on the obtained instance.
        if (extra != null) {
            status.setUpdateMic(true);
            status.setEnableMic(parseEnableMic(extra));
        } else {
            status.setUpdateMic(false);
        }

        return status;
    }

    public AudioRoomStatusInfo kickOut(String roomId) {
        return cachedEvent()
                .setKickOut(true)
                .setRoomId(roomId);
    }

    public AudioRoomStatusInfo disconnect(String roomId) {
        return cachedEvent()
                .setDisconnect(true)
                .setRoomId(roomId);
    }

    public AudioRoomStatusInfo updateStreamExtra(String roomId, String streamId,
                                                 String userId, String extra) {
        AudioRoomStatusInfo status = cachedEvent();
        // Room and user fields are filled only when extra is given. A null extra returns an event
        // with updateStreamExtraInfo false and no ids set by this call.
        if (extra != null) {
            boolean enableMic = parseEnableMic(extra);
            status.setUpdateStreamExtraInfo(true)
                    .setRoomId(roomId)
                    .setUserId(streamId)
                    .setUserName(userId)
                    .setUpdateMic(true)
                    .setEnableMic(enableMic);
        } else {
            status.setUpdateStreamExtraInfo(false);
        }
        return status;
    }

    /**
     * The extra argument is never read here, so no mic fields are touched.
     */
    public AudioRoomStatusInfo removeStream(String roomId, String streamId,
                                            String userId, String extra) {
        return cachedEvent()
                .setRemoveStream(true)
                .setStreamId(roomId)
                .setUserId(streamId)
                .setUserName(userId);
    }

    public AudioRoomStatusInfo addUser(String userId, String userName,
                                       String extra) {
        AudioRoomStatusInfo status = cachedEvent()
                .setAddUser(true)
                .setUserId(userId)
                .setUserName(userName);

        if (extra != null) {
            status.setUpdateMic(true);
            status.setEnableMic(parseEnableMic(extra));
        } else {
            status.setUpdateMic(false);
        }
        return status;
    }

    public AudioRoomStatusInfo removeUser(String userId, String userName) {
        return cachedEvent()
                .setRemoveUser(true)
                .setUserId(userId)
                .setUserName(userName);
    }

    /**
     * The count is stored as given, with no range check, so zero or a negative value reaches the
     * consumer unchanged.
     */
    public AudioRoomStatusInfo updateOnlineCount(String roomId, int count) {
        return cachedEvent()
                .setRoomId(roomId)
                .setUpdateOnlineCount(true)
                .setOnlineCount(count);
    }


    @Override
    public AudioRoomStatusInfo create() {
        return new AudioRoomStatusInfo();
    }

    /**
     * Cache size cap of 8 given to the base mapper.
     */
    @Override
    public int maxCacheSize() {
        return 8;
    }
}
