/*
 * Holds one fans-group room's IM state. init stores the server and IM group ids and adds one
 * listener to the shared TIMManager, and onCleared removes it. History pages, pushed messages and
 * the user's own sent messages all pass through convert. convert drops messages of other
 * conversations and those without content, then sets each message's sender and self flag. The
 * remaining batch goes to one LiveData, and login, history and send errors go to a second. init
 * must run before loadHistory or sendText, because the conversation is opened by the stored IM
 * group id.
 */
package com.lanvovo.dashi.association.chat.room.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.livestream.engine.zego.IMMessageConverter;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMCustomInfoWrapper;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The IM side of a fans-group chat room: history, new messages of this group and sending text,
 * through the IM SDK's group conversation. Messages reach the page as batches, oldest first.
 */
public class RoomIMViewModel extends ViewModel {
    /**
     * Number of messages one loadHistory call requests, with a null start message.
     */
    private static final int HISTORY_COUNT = 20;

    /**
     * Each value is one batch, not the whole chat, so observers append it; an observer that
     * attaches late receives only the last batch.
     */
    private final MutableLiveData<List<IIMBaseModel>> messages = new MutableLiveData<>();
    private final MutableLiveData<String> sendError = new MutableLiveData<>();
    /**
     * Server-side group id, only stored and returned here; no IM call uses it.
     */
    private String groupId;
    /**
     * Both the conversation key and the filter that convert applies to every message.
     */
    private String imGroupId;

    /**
     * Registered on the shared TIMManager, so it is called for messages of every conversation;
     * convert narrows them to this group.
     */
    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            List<IIMBaseModel> list = convert(msgs);
            if (!list.isEmpty()) {
                messages.setValue(list);
            }
            // Other listeners (the live room, the fans-group dialog) see the messages too.
            return false;
        }
    };

    public void init(String groupId, String imGroupId) {
        this.groupId = groupId;
        this.imGroupId = imGroupId;
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    /**
     * Batches of messages to show, each in the order they were sent.
     */
    public LiveData<List<IIMBaseModel>> getMessages() {
        return messages;
    }

    /**
     * The IM error text of a failed send or history load.
     */
    public LiveData<String> getSendError() {
        return sendError;
    }

    public void loadHistory() {
        // Requests up to HISTORY_COUNT messages; a failure reports its text through sendError, as
        // a failed send does.
        getConversation().getMessage(HISTORY_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                sendError.setValue(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // The SDK answers newest first.
                List<TIMMessage> ordered = new ArrayList<>(timMessages);
                // Reversed so the batch is oldest first, e.g. an SDK list [m3, m2, m1] becomes
                // [m1, m2, m3]; reversing a copy leaves the SDK's list as it was.
                Collections.reverse(ordered);
                List<IIMBaseModel> list = convert(ordered);
                if (!list.isEmpty()) {
                    messages.setValue(list);
                }
            }
        });
    }

    /**
     * Sends a text as the current user; the sent message shows once it is sent (the IM service hands a
     * user's own messages to no listener).
     */
    public void sendText(final String text) {
        // Checks the IM session first. On login success the callback sends the text; on failure
        // desc goes to sendError and nothing is sent.
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            // Not signed in to IM yet: sign in as the app's user first.
            TIMManager.getInstance().login(UserLoginStore.getUid(), UserLoginStore.getCloudSign(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    sendError.setValue(desc);
                }

                @Override
                public void onSuccess() {
                    send(text);
                }
            });
            // Returns so the text is sent once, from the login callback.
            return;
        }
        send(text);
    }

    /**
     * Puts the sender's profile into the message as a JSON custom element of type send_user, ahead
     * of the text element. The message itself therefore carries uid, name, avatar and user type.
     */
    private void send(String text) {
        TIMMessage message = new TIMMessage();
        IMCustomInfoWrapper userWrapper = new IMCustomInfoWrapper();
        userWrapper.setType("send_user");
        userWrapper.setData(currentUser());
        TIMCustomElem userElem = new TIMCustomElem();
        userElem.setData(GsonUtils.toJson(userWrapper).getBytes(StandardCharsets.UTF_8));
        message.addElement(userElem);
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);
        getConversation().sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                sendError.setValue(desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The sent message goes through the same convert as pushed ones, so it shows with
                // its sender and self flag set.
                List<IIMBaseModel> list = convert(Collections.singletonList(timMessage));
                if (!list.isEmpty()) {
                    messages.setValue(list);
                }
            }
        });
    }

    private IMSendUserModel currentUser() {
        IMSendUserModel user = new IMSendUserModel();
        user.setUid(UserLoginStore.getUid());
        user.setNickname(UserLoginStore.getName());
        user.setAvatar(UserLoginStore.getAvatar());
        // 2 for a teacher, 1 for any other user.
        user.setUserType(UserLoginStore.isTeacher() ? 2 : 1);
        return user;
    }

    private TIMConversation getConversation() {
        return TIMManager.getInstance().getConversation(TIMConversationType.Group, imGroupId);
    }

    /**
     * Keeps the messages of this group that carry content, each with its sender attached.
     */
    private List<IIMBaseModel> convert(List<TIMMessage> timMessages) {
        List<IIMBaseModel> list = new ArrayList<>();
        for (TIMMessage timMessage : timMessages) {
            // Skips a message that has no conversation, whose conversation is not a group, or
            // whose group is another one.
            if (timMessage.getConversation() == null
                    || timMessage.getConversation().getType() != TIMConversationType.Group
                    || !TextUtils.equals(imGroupId, timMessage.getConversation().getPeer())) {
                continue;
            }
            IMMessageInfoModel info = IMMessageConverter.convertMessage(timMessage);
            // Skips messages the converter turns into nothing or into no content.
            if (info == null || info.getMsgInfo() == null) {
                continue;
            }
            IIMBaseModel msgInfo = info.getMsgInfo();
            if (info.getUserInfo() != null) {
                // Without a user part, any sender already on the content is kept.
                msgInfo.setSendUser(info.getUserInfo());
            }
            // The message is self if the converter says so, or if the sender's uid equals the
            // logged-in uid. For example, a message that comes back with the user's own uid is
            // marked self.
            msgInfo.setSelf(info.getSelf()
                    || (msgInfo.getSendUser() != null && TextUtils.equals(UserLoginStore.getUid(), msgInfo.getSendUser().getUid())));
            list.add(msgInfo);
        }
        return list;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the shared listener so nothing is posted to this view model once its page is
        // gone.
        TIMManager.getInstance().removeMessageListener(messageListener);
    }
}
