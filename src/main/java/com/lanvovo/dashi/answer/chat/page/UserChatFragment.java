/*
 * Fragment that hosts a chat room page and relays its events to an outside listener. onInit reads
 * the room id, sender id, living flag and auto-send message list from the arguments. It then
 * builds an anonymous ConsultChatFragment subclass whose overrides forward pushes to the
 * ChatListener, and enters the room. Later calls for the layout id, view binding, data init and
 * activity results are delegated to that page, which exists only once onInit has run.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.chat.ChatSession;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.websocket.model.response.RemindFreeCallTimeModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.chat.model.response.UnreadNumModel;
import com.lanvovo.dashi.websocket.model.response.UpdateOverTimeModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

import java.util.ArrayList;

public class UserChatFragment extends BaseLingJiFragment {

    /**
     * Created in onInit and null before that, which is why some accessors below check it.
     */
    private ChatRoomPage presenter;
    /**
     * May be null or replaced at any time; each forwarding override checks it, so events that
     * arrive with no listener set are dropped after the base handling.
     */
    private ChatListener listener;

    public static UserChatFragment newInstance(Bundle bundle) {
        UserChatFragment fragment = new UserChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // presenter is created in onInit. Calling this earlier throws NullPointerException.
        return presenter.getLayoutId();
    }

    @Override
    public void onInit() {
        super.onInit();

        Bundle bundle = getArguments();
        // newInstance must have been given a bundle, because these reads dereference the arguments
        // without a check.
        String roomId = bundle.getString("extra_room_id");
        String fromId = bundle.getString("extra_from_uid");
        boolean isFromLiving = bundle.getBoolean("extra_from_living");
        @SuppressWarnings("unchecked")
        ArrayList<AutoSendMsgModel> autoMsgIdList = (ArrayList<AutoSendMsgModel>) bundle.getSerializable("extra_consult_room_auto_send_msg_list");
        // The page is built without a top bar. Every override below calls the base handler before
        // notifying the listener, except onOverTimeUpdate.
        presenter = new ConsultChatFragment(false,isFromLiving, autoMsgIdList) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (listener != null) {
                    listener.onRoomError();
                }
            }

            @Override
            public void onServiceInfo(WssResponseModel<SendMsghighServiceInfoModel> data) {
                super.onServiceInfo(data);
                // Null payloads are not forwarded for service info, free-call reminders and
                // overtime, while online and unread updates pass the data through even when it is
                // null.
                if(listener != null && data.getData() != null){
                    listener.onHighServiceInfoUpdated(data.getData());
                }
            }

            @Override
            public void onRoomInfo(WssResponseModel<RoomInfoModel> data) {
                super.onRoomInfo(data);
                if (listener != null) {
                    // The listener gets the raw push together with controller and user state read
                    // after the base handler has run.
                    listener.onRoomInfoUpdated(getChatController(), data, getChatUser(), getMyUser(), getToUser2());
                }
            }

            @Override
            public void onRemindFreeCallTime(WssResponseModel<RemindFreeCallTimeModel> data) {
                super.onRemindFreeCallTime(data);
                if(listener != null && data.getData() != null){
                    listener.onFreeCallTimeRemind(data.getData().getTime());
                }
            }

            @Override
            public void onToUserOnline(WssResponseModel<ToUserOnlineModel> data) {
                super.onToUserOnline(data);
                if(listener != null){
                    listener.onToUserOnlineUpdated(data.getData());
                }
            }

            @Override
            public void onUnreadNum(WssResponseModel<UnreadNumModel> data) {
                super.onUnreadNum(data);
                if(listener != null){
                    listener.onUnreadNumUpdated(data.getData());
                }
            }

            @Override
            public void onOverTimeUpdate(WssResponseModel<UpdateOverTimeModel> data) {
                // super is not called here, so the base page does no overtime handling and only
                // the listener sees the new countdown.
                if (listener != null && data.getData() != null) {
                    listener.onOverTimeUpdated(data.getData().getNewComerOverTime());
                }
            }

            @Override
            public void onChatFinished() {
                super.onChatFinished();
                if (listener != null) {
                    listener.onChatFinished();
                }
            }

            @Override
            public void onChatReset() {
                super.onChatReset();
                if (listener != null) {
                    listener.onChatReset();
                }
            }
        };

        // Room entry happens only after the page and all its overrides have been built.
        presenter.enterRoom(getHostActivity(), roomId, fromId);
    }

    @Override
    public void initData() {
        // The fragment's data-init step is mapped onto the page's onResume.
        presenter.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guarded because a result may be delivered before onInit has created the page.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        presenter.bindView(view);
    }

    public void onPageHidden() {
        if (null != presenter) {
            // Null check allows this to be called before onInit has run.
            presenter.onRestore();
        }
    }

    /**
     * 获得底部控制View
     *
     * @return ChatBottomView 控制view
     */
    public ChatBottomView getBottomView() {
        // Casts to AbstractChatPage to reach getInputView; there is no null check, so onInit must
        // have run first.
        return ((AbstractChatPage) presenter).getInputView();
    }

    /**
     * 获得消息列表的view
     *
     * @return RecyclerView 列表
     */
    public RecyclerView getMessageList() {
        // Returns null both when the page has not been created and when it has no list yet.
        if (null != presenter && null != presenter.getRecyclerView()) {
            return presenter.getRecyclerView();
        }
        return null;
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host implements; each one is fired from the matching page override built in
     * onInit.
     */
    public interface ChatListener {
        void onRoomInfoUpdated(ChatSession.ChatState session,
                               WssResponseModel<RoomInfoModel> data, RoomUserModel chatUser, RoomUserModel myUser, RoomUserModel toUser);

        void onUnreadNumUpdated(UnreadNumModel data);

        void onHighServiceInfoUpdated(SendMsghighServiceInfoModel data);

        void onToUserOnlineUpdated(ToUserOnlineModel data);

        /**
         * Receives the newcomer overtime value taken from the overtime push.
         */
        void onOverTimeUpdated(long newComerCountdown);

        void onRoomError();

        void onChatFinished();

        void onChatReset();

        /**
         * Receives the time value from the free-call reminder push.
         */
        void onFreeCallTimeRemind(int time);
    }
}
