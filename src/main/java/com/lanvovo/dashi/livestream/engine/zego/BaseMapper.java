/*
 * Gives one factory per AudioStreamInfo state, each filling only the fields that state uses:
 * quality adds the user and the round-trip figures, started adds the user and the extra info, and
 * the retrying, recovered and disconnected forms carry the stream id alone.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.event.AudioStreamInfo;
import com.lanvovo.dashi.livestream.model.StreamExtraInfoModel;

/**
 * Turns the SDK's publish and play callbacks of {@link AudioRoomEngineImplByZego} into
 * {@link AudioStreamInfo} events.
 */
class BaseMapper {

    /**
     * Its publish flag stays false and its extraInfo null.
     */
    AudioStreamInfo toStreamQualityInfo(String streamId, String userId, String userName, int rtt, int qualityLevel) {
        return new AudioStreamInfo(streamId, AudioStreamInfo.STATE_QUALITY).setUser(userId, userName).setQuality(rtt, qualityLevel);
    }

    AudioStreamInfo toStreamStartedInfo(String streamId, String userId, String userName, StreamExtraInfoModel extraInfo) {
        return new AudioStreamInfo(streamId, AudioStreamInfo.STATE_STARTED).setUser(userId, userName).setExtraInfo(extraInfo);
    }

    AudioStreamInfo toStreamRetryingInfo(String streamId) {
        return new AudioStreamInfo(streamId, AudioStreamInfo.STATE_RETRYING);
    }

    AudioStreamInfo toStreamRecoveredInfo(String streamId) {
        return new AudioStreamInfo(streamId, AudioStreamInfo.STATE_RECOVERED);
    }

    AudioStreamInfo toStreamDisconnectedInfo(String streamId) {
        return new AudioStreamInfo(streamId, AudioStreamInfo.STATE_DISCONNECTED);
    }

    /**
     * Both publish factories add the user and set publish true; that flag alone tells
     * toPublishRecoveredInfo's event apart from toStreamRecoveredInfo's, which shares
     * STATE_RECOVERED.
     */
    AudioStreamInfo toPublishStoppedInfo(String streamId, String userId, String userName) {
        return new AudioStreamInfo(streamId, AudioStreamInfo.STATE_STOPPED).setUser(userId, userName).setPublish(true);
    }

    AudioStreamInfo toPublishRecoveredInfo(String streamId, String userId, String userName) {
        return new AudioStreamInfo(streamId, AudioStreamInfo.STATE_RECOVERED).setUser(userId, userName).setPublish(true);
    }
}
