/*
 * Builds one new ImEventInfo for each IM SDK report. Each event raises the flag for its kind and
 * carries only the fields that report needs. The converter keeps no state between calls. Message
 * and error events both raise the msg flag and differ by success. A null message is marked by the
 * empty flag instead.
 */
package com.lanvovo.dashi.livestream.converter;

import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;

/**
 * Turns what the IM SDK reports into ImEventInfo events, a new event for each report.
 */
public class ImEventConverter {

    public ImEventInfo connectedEvent() {
        return new ImEventInfo().setConnected(true);
    }

    public ImEventInfo disconnectedEvent(int code, String desc) {
        // setMsg is overloaded. Here it takes the description string as the event's text, while
        // the message events below use setMsg(true) to raise the msg flag.
        return new ImEventInfo().setDisconnected(true).setCode(code).setMsg(desc);
    }

    public ImEventInfo forceOfflineEvent() {
        return new ImEventInfo().setForceOffline(true);
    }

    public ImEventInfo userSigExpiredEvent() {
        return new ImEventInfo().setUserSigExpired(true);
    }

    public ImEventInfo wifiAuthEvent() {
        return new ImEventInfo().setWifiNeedAuth(true);
    }

    public ImEventInfo groupTipsEvent(IMGroupTipsModel model) {
        return new ImEventInfo().setUpGroupTipsEvent(true).setGroupTipsModel(model);
    }

    public ImEventInfo refreshEvent() {
        return new ImEventInfo().setRefresh(true);
    }

    public ImEventInfo conversationEvent(IMSessionInfoModel conversation) {
        return new ImEventInfo().setRefreshConversation(true).setIMConversation(conversation);
    }

    /**
     * A message event; a null message gives an empty message event.
     */
    public ImEventInfo messageEvent(IMMessageInfoModel message) {
        // For a null message, success is not set and no message is attached, so readers must check
        // the empty flag.
        if (message == null) {
            return new ImEventInfo().setMsg(true).setEmpty(true);
        }
        return new ImEventInfo().setMsg(true).setSuccess(true).setIMMessage(message);
    }

    public ImEventInfo errorEvent(int code, String msg) {
        // An error shares the msg flag with message events. success false, plus the code and text,
        // tell it apart.
        return new ImEventInfo().setMsg(true).setSuccess(false).setCode(code).setMsg(msg);
    }
}
