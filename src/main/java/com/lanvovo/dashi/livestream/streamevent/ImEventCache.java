/*
 * Produces ImEventInfo objects that describe IM events such as connection changes, received
 * messages, errors and group tips. Each public method takes an instance from the inherited
 * ObjectCache get, always keyed by this class's name. It then sets the flag that marks the event
 * kind, plus that event's payload, through chained setters and returns the object. getCapacity and
 * createEvent are the overridden ObjectCache hooks, giving a capacity of 10 and new ImEventInfo
 * objects.
 */
package com.lanvovo.dashi.livestream.streamevent;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.talvavan.lingjidashi.base.lib.utils.cache.ObjectCache;

public class ImEventCache extends ObjectCache<ImEventInfo> {

    private ImEventInfo cachedEvent() {
        return get(getClass().getName());
    }


    @Override
    public int getCapacity() {
        return 10;
    }

    @Override
    public ImEventInfo createEvent() {
        return new ImEventInfo();
    }


    public ImEventInfo wifiNeedAuth() {
        return cachedEvent().setWifiNeedAuth(true);
    }

    public ImEventInfo userSigExpired() {
        return cachedEvent().setUserSigExpired(true);
    }

    public ImEventInfo groupTips(final IMGroupTipsModel model) {
        return cachedEvent().setUpGroupTipsEvent(true).setGroupTipsModel(model);
    }

    public ImEventInfo refreshConversation(final IMSessionInfoModel conversations) {
        return cachedEvent().setRefreshConversation(true).setIMConversation(conversations);
    }

    public ImEventInfo refresh() {
        return cachedEvent().setRefresh(true);
    }

    public ImEventInfo messageReceived(final IMMessageInfoModel message) {
        // A null message gives an empty message event with no success flag; otherwise the event is
        // marked successful and carries the message.
        final boolean result = message == null;
        if (result) {
            return cachedEvent().setMsg(true).setEmpty(true);
        } else {
            return cachedEvent().setMsg(true)
                    .setSuccess(true)
                    .setIMMessage(message);
        }
    }

    public ImEventInfo error(final int code, final String desc) {
        // setMsg is called twice with different argument types: true marks a message event and
        // desc sets the description, next to a false success flag and the code.
        return cachedEvent().setMsg(true).setSuccess(false).setCode(code).setMsg(desc);
    }

    public ImEventInfo forceOffline() {
        return cachedEvent().setForceOffline(true);
    }

    public ImEventInfo disconnected(final int code, final String msg) {
        return cachedEvent().setDisconnected(true).setCode(code).setMsg(msg);
    }

    public ImEventInfo connected() {
        return cachedEvent().setConnected(true);
    }
}
