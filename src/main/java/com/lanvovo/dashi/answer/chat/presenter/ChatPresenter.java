package com.lanvovo.dashi.answer.chat.presenter;

import com.lanvovo.dashi.answer.chat.order.OrderManager;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.websocket.callback.ApiTypes;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The consult room as the chat page drives it: the socket connection and its listeners, and the
 * commands the page sends, grouped by what they are for. Every command emits whether its frame
 * went out; what the room answers arrives through the listeners.
 */
public interface ChatPresenter extends OrderManager {

    @Override
    Api getApi();

    ChatApi getChatApi();

    RelaxApi getRelaxApi();

    Repository getRepository();

    ChatService getChatService();

    /**
     * Opens the room's socket (reconnecting by itself until released).
     */
    void connect();

    /**
     * Room messages go to every listener added, in the order added.
     */
    void addChatListener(ApiTypes listener);

    void addConnectionListener(ConnectionListener listener);

    /**
     * Messages of the room.
     */
    interface Api extends OrderManager.OrderApi {
        Observable<Boolean> sendText(String text);

        Observable<Boolean> sendImageMsg(String imageUrl, String thumbUrl, String imageTag, int thumbWidth,
                int thumbHeight);

        Observable<Boolean> sendAutoMsgs(ArrayList<AutoSendMsgModel> models);

        /**
         * Asks for the messages before prevId (0: the newest page).
         */
        Observable<Boolean> loadMsgs(int prevId);

        /**
         * Asks for the room's state (the room info).
         */
        Observable<Boolean> getRoomInfo(String roomId, String fromUid);

        /**
         * Asks whether the other side is in the room.
         */
        Observable<Boolean> requestSession();

        /**
         * Sends the question the user typed as a text message.
         */
        Observable<Boolean> submitIssue(String question);

        Observable<Boolean> sendRelaxReport(String idents, String duration, String score, String num);

        /**
         * Sends a bazi chart request (birth time in ms, gender).
         */
        Observable<Boolean> sendHoroscope(long birthday, int gender);
    }

    /**
     * Events of cards and dialogs in the room.
     */
    interface ChatApi {
        Observable<Boolean> requestAction(String action);

        Observable<Boolean> sendEvent(String event, String msgId);
    }

    interface RelaxApi {
        Observable<Boolean> sendRelaxTool(String type);
    }

    /**
     * Messages already in the room.
     */
    interface Repository {
        Observable<Boolean> trackEvent(String event);

        Observable<Boolean> readMsg(String msgId, String type);

        /**
         * Takes the user's own message back.
         */
        void removeMsg(String msgId);

        void deleteMsg(String msgId);
    }

    /**
     * The room the socket is joined to.
     */
    interface ChatService {
        void setRoomInfo(String roomId, String fromUid);

        /**
         * Joins the room set with setRoomInfo.
         */
        Observable<Boolean> enterRoom();

        /**
         * Asks again for the newest messages of the room.
         */
        Observable<Boolean> fetchMsgs(String fromUid, String roomId);
    }
}
