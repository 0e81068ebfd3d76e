/*
 * Builds StreamEvent objects for room and stream changes: room changed, closed or updated, stream
 * extra updates, users joining or leaving, and online counts. Each builder chains setters onto an
 * instance obtained under this class's name, setting one action flag plus its ids or payload.
 * create and maxCacheSize give the base mapper new instances and a cap of 10.
 */
package com.lanvovo.dashi.livestream.factory;

import com.lanvovo.dashi.livestream.event.StreamEvent;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.cache.BaseMapper;

/**
 * 流事件的工厂
 */
public class StreamEventFactory extends BaseMapper<StreamEvent> {
    @Override
    public StreamEvent create() {
        return new StreamEvent();
    }

    private StreamEvent cachedEvent() {
        return obtain(StreamEventFactory.class.getName());
    }

    public StreamEvent roomChanged(String roomId) {
        return cachedEvent()
                .setRoomId(roomId)
                .setRoomChanged(true);
    }

    /**
     * The StreamExtraInfoModel arrives already parsed from the caller and is stored as is, with no
     * null check, unlike the audio factory, which parses the JSON itself.
     */
    public StreamEvent streamExtra(String roomId, String streamId, String extra, StreamExtraInfoModel info) {
        return cachedEvent()
                .setExtraUpdated(true)
                .setRoomId(roomId)
                .setUserId(streamId)
                .setUserName(extra)
                .setExtraInfo(info);
    }

    /**
     * Sets the userChanged flag with the full room, user id and name. userLeft below sets a
     * different flag from stream-level arguments.
     */
    public StreamEvent userChanged(String roomId, String userId, String userName) {
        return cachedEvent()
                .setUserChanged(true)
                .setRoomId(roomId)
                .setUserId(userId)
                .setUserName(userName);
    }

    public StreamEvent userLeft(String roomId, String streamId, String extra) {
        return cachedEvent()
                .setUserLeft(true)
                .setRoomId(roomId)
                .setUserId(streamId)
                .setUserName(extra);
    }

    public StreamEvent roomClosed(String roomId) {
        return cachedEvent()
                .setRoomId(roomId)
                .setRoomClosed(true);
    }

    public StreamEvent roomUpdated(String roomId) {
        return cachedEvent()
                .setRoomId(roomId)
                .setRoomUpdated(true);
    }

    /**
     * online and maxOnline are copied unchanged, and nothing checks that online stays at or below
     * maxOnline.
     */
    public StreamEvent onlineCount(String roomId, String streamId, String extra, int online, int maxOnline) {
        return cachedEvent()
                .setRoomId(roomId)
                .setUserId(streamId)
                .setUserName(extra)
                .setOnlineUpdated(true)
                .setOnlineCount(online)
                .setMaxOnline(maxOnline);
    }


    /**
     * Cache size cap of 10 given to the base mapper.
     */
    @Override
    public int maxCacheSize() {
        return 10;
    }
}
