/*
 * Produces StreamEventInfo objects for stream start, join, rejoin, leave, pause, resume and
 * quality events. Each public method takes an instance from the inherited ObjectCache get, keyed
 * by this class's name. It sets one flag naming the event kind along with the stream id and any
 * user or quality fields, then returns the object. getCapacity and createEvent are the overridden
 * ObjectCache hooks, returning 10 and a new StreamEventInfo.
 */
package com.lanvovo.dashi.livestream.streamevent;

import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;

import com.lanvovo.dashi.livestream.event.StreamEventInfo;
import com.talvavan.lingjidashi.base.lib.utils.cache.ObjectCache;

public class StreamEventCache extends ObjectCache<StreamEventInfo> {

    private StreamEventInfo cachedEvent() {
        return get(getClass().getName());
    }


    @Override
    public int getCapacity() {
        return 10;
    }

    @Override
    public StreamEventInfo createEvent() {
        return new StreamEventInfo();
    }


    /**
     * Start events are the only ones that carry the extra info model, alongside the stream id,
     * user id and user name.
     */
    public StreamEventInfo startStream(final String streamId, final String userId, final String userName, final StreamExtraInfoModel extraInfoModel) {
        return cachedEvent().setStart(true)
                .setStreamId(streamId)
                .setUserId(userId)
                .setUserName(userName)
                .setExtraInfo(extraInfoModel);
    }

    /**
     * Leave, pause and resume events carry only the stream id.
     */
    public StreamEventInfo leaveStream(final String streamId) {
        return cachedEvent().setStreamId(streamId).setLeave(true);
    }

    public StreamEventInfo joinStream(final String streamId, final String userId, final String userName) {
        return cachedEvent().setJoin(true)
                .setStreamId(streamId)
                .setUserId(userId)
                .setUserName(userName);
    }

    public StreamEventInfo rejoinStream(final String streamId, final String userId, final String userName) {
        return cachedEvent().setRejoin(true)
                .setStreamId(streamId)
                .setUserId(userId)
                .setUserName(userName);
    }

    /**
     * rtt and lostRate are stored exactly as passed, with no checking or scaling, together with
     * the stream and user fields.
     */
    public StreamEventInfo reportQuality(final String streamId, final String userId, final String userName, final int rtt, final int lostRate) {
        return cachedEvent().setStreamId(streamId)
                .setUserId(userId)
                .setUserName(userName)
                .setQualityReport(true)
                .setRtt(rtt)
                .setLostRate(lostRate);
    }

    public StreamEventInfo pauseStream(String streamId) {
        return cachedEvent().setStreamId(streamId).setPause(true);
    }

    public StreamEventInfo resumeStream(String streamId) {
        return cachedEvent().setStreamId(streamId).setResume(true);
    }
}
