// Stand-in for the Tencent IM SDK (not served): login always succeeds for the given user, the
// conversations live in this process, and each message another user sends is handed to the message
// listeners on the main thread (the user's own messages are not). When a stand-in server stands behind it
// (standin.net.StandInService), the groups the user joined are the server's: what the user sends to a group
// goes to the server, and what others (or the server itself) post to it there is fetched and handed on; what the
// server sends the user alone (C2C) is posted to the user's inbox there, followed from login.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.net.StandInService;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    /** The server's group that holds what it sends one user alone: this prefix and the user's id. */
    private static final String INBOX = "inbox_";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private String loginUser;
    private TIMOfflinePushToken offlinePushToken;
    private TIMOfflinePushSettings offlinePushSettings;
    /** The server's groups this user follows, each with the last message seen there. */
    private final Map<String, Long> groupsSeen = new ConcurrentHashMap<>();
    private Thread groupFetcher;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context;
        this.sdkConfig = config;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        if (identifier == null || identifier.isEmpty()) {
            post(callback, 6017, "invalid identifier");
            return;
        }
        synchronized (this) {
            if (!identifier.equals(loginUser)) {
                conversations.clear();
                groupsSeen.clear();
            }
            loginUser = identifier;
        }
        followGroup(INBOX + identifier);
        post(callback, 0, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (userConfig != null && userConfig.getConnectionListener() != null) {
                    userConfig.getConnectionListener().onConnected();
                }
            }
        });
    }

    public void logout(TIMCallBack callback) {
        synchronized (this) {
            loginUser = null;
            conversations.clear();
        }
        groupsSeen.clear();
        post(callback, 0, null);
    }

    /**
     * @return the logged-in user, or null
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callback) {
        this.offlinePushToken = token;
        post(callback, 0, null);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /**
     * Hands messages to the listeners in the order they were added, until one returns true.
     */
    void deliver(List<TIMMessage> messages) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(new ArrayList<>(messages))) {
                break;
            }
        }
    }

    /**
     * Follows a joined group on the server: messages posted there from now on reach this user (fetched every
     * 150 ms on a thread of its own).
     */
    void followGroup(String groupId) {
        if (!StandInService.available() || groupsSeen.containsKey(groupId)) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("group_id", groupId);
        JsonElement data = StandInService.get("/im/group_messages", query);
        groupsSeen.put(groupId, data == null ? 0L : data.getAsJsonObject().get("last_id").getAsLong());
        synchronized (this) {
            if (groupFetcher == null) {
                groupFetcher = new Thread(this::fetchGroups, "im-group-messages");
                groupFetcher.setDaemon(true);
                groupFetcher.start();
            }
        }
    }

    private void fetchGroups() {
        while (true) {
            for (Map.Entry<String, Long> group : groupsSeen.entrySet()) {
                Map<String, String> query = new HashMap<>();
                query.put("group_id", group.getKey());
                query.put("after", String.valueOf(group.getValue()));
                JsonElement data = StandInService.get("/im/group_messages", query);
                if (data == null) {
                    continue;
                }
                for (JsonElement row : data.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject message = row.getAsJsonObject();
                    groupsSeen.put(group.getKey(), message.get("id").getAsLong());
                    final String sender = message.get("sender").getAsString();
                    if (sender.equals(getLoginUser())) {
                        continue;
                    }
                    final TIMMessage received = new TIMMessage();
                    received.setSender(sender);
                    for (JsonElement e : message.getAsJsonArray("elems")) {
                        JsonObject elem = e.getAsJsonObject();
                        if (elem.has("text") && !elem.has("type")) {
                            TIMTextElem text = new TIMTextElem();
                            text.setText(elem.get("text").getAsString());
                            received.addElement(text);
                        } else {
                            TIMCustomElem custom = new TIMCustomElem();
                            custom.setData(elem.toString().getBytes(StandardCharsets.UTF_8));
                            received.addElement(custom);
                        }
                    }
                    final String groupId = group.getKey();
                    final boolean c2c = groupId.startsWith(INBOX);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getConversation(c2c ? TIMConversationType.C2C : TIMConversationType.Group, c2c ? sender : groupId)
                                    .sendMessage(received, null);
                        }
                    });
                }
            }
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Posts what this user sent to a group to the server's group (text and custom elements); answered hears the
     * server's answer (a refusal with its code and text, e.g. a muted sender).
     */
    void postToGroup(final String groupId, final String sender, TIMMessage message, final TIMCallBack answered) {
        if (!StandInService.available()) {
            post(answered, 0, null);
            return;
        }
        final JsonArray elems = new JsonArray();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                JsonObject text = new JsonObject();
                text.addProperty("text", ((TIMTextElem) elem).getText());
                elems.add(text);
            } else if (elem instanceof TIMCustomElem) {
                try {
                    elems.add(com.google.gson.JsonParser.parseString(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8)));
                } catch (RuntimeException notJson) {
                    // an element the server's group can't hold
                }
            }
        }
        Thread post = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> form = new HashMap<>();
                form.put("group_id", groupId);
                form.put("sender", sender);
                form.put("elems", elems.toString());
                JsonObject answer = StandInService.send("/im/group_send", form);
                int code = answer == null ? 200 : answer.get("code").getAsInt();
                post(answered, code == 200 ? 0 : code, code == 200 ? null : answer.get("msg").getAsString());
            }
        }, "im-group-send");
        post.setDaemon(true);
        post.start();
    }

    void post(final TIMCallBack callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
