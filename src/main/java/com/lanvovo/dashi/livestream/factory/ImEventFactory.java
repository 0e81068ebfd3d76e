/*
 * Builds ImEventInfo events for IM connection state, messages, conversations and group tips. Each
 * method obtains an instance under this class's name, sets one or two flags plus any payload
 * through chained setters, and returns it. create supplies new ImEventInfo objects, and
 * maxCacheSize gives the base mapper a cap of 10.
 */
package com.lanvovo.dashi.livestream.factory;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.cache.BaseMapper;

public class ImEventFactory extends BaseMapper<ImEventInfo> {
    private ImEventInfo cachedEvent() {
        return obtain(ImEventFactory.class.getName());
    }

    public ImEventInfo wifiNeedAuth() {
        return cachedEvent().setWifiNeedAuth(true);
    }

    public ImEventInfo userSigExpired() {
        return cachedEvent().setUserSigExpired(true);
    }

    public ImEventInfo refresh() {
        return cachedEvent().setRefresh(true);
    }

    public ImEventInfo forceOffline() {
        return cachedEvent().setForceOffline(true);
    }

    public ImEventInfo connected() {
        return cachedEvent().setConnected(true);
    }

    /**
     * Carries the caller's code and message, so consumers can tell why the link dropped.
     */
    public ImEventInfo disconnected(int code, String message) {
        return cachedEvent()
                .setDisconnected(true)
                .setCode(code)
                .setMsg(message);
    }

    /**
     * Marks a message event with success false plus the error code and text. This contrasts with
     * message(), which sets success true on a non-null message.
     */
    public ImEventInfo failed(int code, String message) {
        return cachedEvent()
                .setMsg(true)
                .setSuccess(false)
                .setCode(code)
                .setMsg(message);
    }

    public ImEventInfo groupTips(IMGroupTipsModel model) {
        return cachedEvent()
                .setUpGroupTipsEvent(true)
                .setGroupTipsModel(model);
    }

    public ImEventInfo conversation(IMSessionInfoModel info) {
        return cachedEvent()
                .setRefreshConversation(true)
                .setIMConversation(info);
    }

    /**
     * A null message yields an event flagged empty, without setting success or attaching a
     * message. Consumers must check the empty flag before reading the IM message.
     */
    public ImEventInfo message(IMMessageInfoModel imMessage) {
        if (imMessage == null) {
            return cachedEvent()
                    .setMsg(true)
                    .setEmpty(true);

        }
        return cachedEvent()
                .setMsg(true)
                .setSuccess(true)
                .setIMMessage(imMessage);
    }

    @Override
    public ImEventInfo create() {
        return new ImEventInfo();
    }

    /**
     * Cache size cap of 10 given to the base mapper.
     */
    @Override
    public int maxCacheSize() {
        return 10;
    }
}
