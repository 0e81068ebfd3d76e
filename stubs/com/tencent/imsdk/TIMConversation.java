// Stand-in for the Tencent IM SDK (not served): a conversation held in this process. A sent message is
// kept in it; as with the real service, the sender's own messages are not handed back to its message
// listeners, while a message that carries another sender (TIMMessage.setSender: one another user's client
// sent) is handed at once to the message listeners of TIMManager. What the user sends to a group also goes to
// the group on the stand-in server, for the other members; it is sent once the server takes it, and the server's
// refusal (a muted sender: its code and text) reaches the sender's callback.
// History is read from what the conversation holds.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Groups have no name of their own here; the group id names them. */
    public String getGroupName() {
        return type == TIMConversationType.Group ? peer : "";
    }

    public synchronized long getUnreadMessageNum() {
        long count = 0;
        for (TIMMessage message : messages) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    public synchronized TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final String login = TIMManager.getInstance().getLoginUser();
        final String sender = msg.getSender() != null ? msg.getSender() : login;
        if (sender == null || sender.isEmpty()) {
            msg.onSent(this, sender, true, false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(6014, "not logged in");
                    }
                }
            });
            return;
        }
        msg.onSent(this, sender, sender.equals(login), true);
        synchronized (this) {
            messages.add(msg);
        }
        if (type == TIMConversationType.Group && msg.isSelf()) {
            // sent once the group's server takes it; its refusal (code and text) goes to the sender's callback
            TIMManager.getInstance().postToGroup(peer, sender, msg, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    msg.onSent(TIMConversation.this, sender, true, false);
                    if (callback != null) {
                        callback.onError(code, desc);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess(msg);
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(msg);
                }
                if (!msg.isSelf()) {
                    TIMManager.getInstance().deliver(Collections.singletonList(msg));
                }
            }
        });
    }

    /**
     * The count messages before lastMsg (or the latest ones when it is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        getMessage(count, lastMsg, callback);
    }

    /**
     * Marks every message up to and including lastReadMsg (all of them when it is null) as read.
     */
    public void setReadMessage(TIMMessage lastReadMsg, final TIMCallBack callback) {
        synchronized (this) {
            int end = lastReadMsg == null ? messages.size() - 1 : messages.indexOf(lastReadMsg);
            if (end < 0) {
                end = messages.size() - 1;
            }
            for (int i = 0; i <= end; i++) {
                messages.get(i).setRead(true);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    synchronized void removeMessage(TIMMessage message) {
        messages.remove(message);
    }
}
