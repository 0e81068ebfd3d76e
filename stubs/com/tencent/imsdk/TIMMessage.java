// Stand-in for the Tencent IM SDK (not served): a message, its elements and where it was sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private final String msgId = UUID.randomUUID().toString();
    private TIMMessageOfflinePushSettings offlinePushSettings;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;
    private String sender;
    private boolean self;
    private long timestamp = System.currentTimeMillis() / 1000;
    private boolean read;

    /**
     * @return 0 when added, 1 for a null element
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    /** The sender of a message another user's client sends (sendMessage then sends it as that user). */
    public void setSender(String sender) {
        this.sender = sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Deletes the message from its conversation.
     */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        if (conversation != null) {
            conversation.removeMessage(this);
        }
        return true;
    }

    void onSent(TIMConversation conversation, String sender, boolean self, boolean success) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.read = self;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = success ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail;
    }

    void setRead(boolean read) {
        this.read = read;
    }
}
