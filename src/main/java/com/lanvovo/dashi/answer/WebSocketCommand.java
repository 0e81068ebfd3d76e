package com.lanvovo.dashi.answer;

import com.lanvovo.dashi.answer.chat.model.request.HeartBeatMsgRequestModel;
import com.lanvovo.dashi.websocket.HeartBeatProvider;
import com.lanvovo.dashi.websocket.type.WssCommandType;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;

/**
 * The consult room socket's heart beat: a ping frame carrying the time in seconds.
 */
public class WebSocketCommand implements HeartBeatProvider {

    @Override
    public String buildHeartBeat(long timestamp) {
        return GsonUtils.toJson(new HeartBeatMsgRequestModel(
                WssCommandType.HEART_BEAT.getCode(), String.valueOf(timestamp / 1000L)));
    }
}
