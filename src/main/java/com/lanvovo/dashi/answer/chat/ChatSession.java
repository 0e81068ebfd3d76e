/*
 * Runs one consult room's websocket traffic through ChatState, a single object that every API
 * getter the room pages use hands back. A page adds chat and connection listeners and then calls
 * connect(). The client is built on first use and its event stream is observed on the main thread.
 * Each text frame is parsed and routed by dispatch to every chat listener, while open, reconnect
 * and close events go to the connection listeners, and connection progress goes to chat listeners
 * that are ChatTipListeners. Outgoing calls wrap their payload with the current roomId and fromUid
 * and return the socket's send result, and release() ends it all, called by the lifecycle owner on
 * destroy when one is given.
 */
package com.lanvovo.dashi.answer.chat;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.answer.WebSocketCommand;
import com.lanvovo.dashi.answer.chat.model.RoomCloseModel;
import com.lanvovo.dashi.answer.chat.model.request.BindPayOrderModel;
import com.lanvovo.dashi.answer.chat.model.request.BindRoomModel;
import com.lanvovo.dashi.answer.chat.model.request.MsgListRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.NoneRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.WssRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.msg.ImageMsgContent;
import com.lanvovo.dashi.answer.chat.model.request.msg.TextMsgContent;
import com.lanvovo.dashi.answer.chat.model.response.ErrorMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.PayServerOrderMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.PhraseListModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendGoodsMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendServerMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RewardMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.SendImgMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.answer.chat.model.response.SendTextMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.chat.model.response.UnreadNumModel;
import com.lanvovo.dashi.answer.chat.model.response.WarningMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;
import com.lanvovo.dashi.answer.chat.presenter.ChatPresenter;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.websocket.RxWebSocket;
import com.lanvovo.dashi.websocket.WebSocketClientBuilder;
import com.lanvovo.dashi.websocket.WebSocketInfo;
import com.lanvovo.dashi.websocket.callback.ApiTypes;
import com.lanvovo.dashi.websocket.callback.ChatTipListener;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.model.request.DeleteMsgModel;
import com.lanvovo.dashi.websocket.model.request.ReadMsgModel;
import com.lanvovo.dashi.websocket.model.response.AutomaticResponseModel;
import com.lanvovo.dashi.websocket.model.response.BaZiCardModel;
import com.lanvovo.dashi.websocket.model.response.ConsultantEndModel;
import com.lanvovo.dashi.websocket.model.response.ContentToCardMsgModel;
import com.lanvovo.dashi.websocket.model.response.CouponMsgModel;
import com.lanvovo.dashi.websocket.model.response.DelayTimeMsgModel;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.GuideTipModel;
import com.lanvovo.dashi.websocket.model.response.KeywordPopupModel;
import com.lanvovo.dashi.websocket.model.response.RecommendActivityMsgModel;
import com.lanvovo.dashi.websocket.model.response.RemindFreeCallTimeModel;
import com.lanvovo.dashi.websocket.model.response.ReportCardModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessResultModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessToolsModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmReportModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmToolsModel;
import com.lanvovo.dashi.websocket.model.response.ServiceReportModel;
import com.lanvovo.dashi.websocket.model.response.SetmealCallEndModel;
import com.lanvovo.dashi.websocket.model.response.SystemServiceModel;
import com.lanvovo.dashi.websocket.model.response.TarotCalculateMsgModel;
import com.lanvovo.dashi.websocket.model.response.TarotCardModel;
import com.lanvovo.dashi.websocket.model.response.TeainCallingModel;
import com.lanvovo.dashi.websocket.model.response.ToolCardModel;
import com.lanvovo.dashi.websocket.model.response.UpdateOverTimeModel;
import com.lanvovo.dashi.websocket.model.response.UserUsableCouponInfoModel;
import com.lanvovo.dashi.websocket.model.response.WarnTipModel;
import com.lanvovo.dashi.websocket.model.response.msg.FreeConsultTip;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ShareCardMsg;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.lanvovo.dashi.answer.ChatRoomConfig;
import com.lanvovo.dashi.websocket.type.WssCommandType;
import com.lzy.okgo.OkGo;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.user.UserManager;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One consult room over its websocket. ChatState holds the connection (reconnecting every
 * ChatRoomConfig.RETRY_INTERVAL_SECONDS until the page goes away), sends the page's commands as
 * {type, room_id, from_uid, data} frames and hands every frame the room sends to the chat
 * listeners by its command type (and, for messages, by msg_type).
 */
public class ChatSession {

    /**
     * Never instantiated: ChatSession only groups the nested types, and ChatState, being a static
     * nested class, is created on its own.
     */
    private ChatSession() {
    }

    /**
     * What the voice player needs of the room: marking a voice message as listened to.
     */
    public interface ChatListener {
        /**
         * ChatState answers with itself, so marking a voice message read goes out on the same room
         * socket as every other command.
         */
        VoiceReadApi getVoiceReadApi();
    }

    public interface VoiceReadApi {
        /**
         * Arguments are (type, msgId); ChatState forwards them to readMsg in the opposite order
         * (msgId, type), so the READ_MSG frame carries both under msg_id and type.
         */
        Observable<Boolean> markVoiceRead(String type, String msgId);
    }

    /**
     * One object plays every role: each of its getApi, getChatApi, getRelaxApi, getRepository,
     * getChatService and getVoiceReadApi returns this, so whichever interface a page holds, it
     * shares one client, one pair of ids and one set of listener lists with the others.
     */
    public static class ChatState implements ChatPresenter, ChatListener, ChatPresenter.Api, ChatPresenter.ChatApi,
            ChatPresenter.RelaxApi, ChatPresenter.Repository, ChatPresenter.ChatService, VoiceReadApi {

        /**
         * The application context when one exists, so the long-lived client built from it does not
         * keep the page's Activity alive.
         */
        private final Context context;
        /**
         * Fixed for this object's life and used as the client's key for connect, send, heartBeat
         * and isConnected; reconnect() reuses it unchanged.
         */
        private final String url;
        /**
         * Both ids start from the url's query and can later be replaced by setRoomInfo; every
         * frame built by send(type, data) carries their values at the moment of sending, not at
         * construction.
         */
        private String roomId;
        private String fromUid;
        /**
         * Built on the first connect() and kept from then on, also after release(), so reconnect()
         * and any later connect() reuse the same client.
         */
        private RxWebSocket socket;
        /**
         * While this is set and not disposed, connect() does nothing. After the stream ends in an
         * error the Rx subscriber counts as disposed, which lets the next connect() subscribe
         * again.
         */
        private Disposable connection;
        /**
         * Subscribed by the first open and left running across reconnects; only release() disposes
         * it and clears it.
         */
        private Disposable heartBeat;
        /**
         * Copy-on-write lists: each loop walks a snapshot, so a listener added while a frame is
         * being handed out is skipped for that frame instead of breaking the loop. No removal is
         * offered, and adding the same listener twice makes it called twice for each frame.
         */
        private final List<ApiTypes> chatListeners = new CopyOnWriteArrayList<>();
        private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

        /**
         * @param url   the room's socket url (?from_uid&room_id), which also names the room
         * @param owner the connection is released when it is destroyed
         */
        public ChatState(Context context, String url, LifecycleOwner owner) {
            // getApplicationContext() can return null for some contexts; the given context is then
            // kept as it is.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.url = url;
            // Example: a url ending in ?from_uid=12&room_id=34 gives roomId "34" and fromUid "12";
            // a missing parameter leaves that field null, and frames carry null until setRoomInfo
            // fills it.
            Uri uri = Uri.parse(url);
            this.roomId = uri.getQueryParameter("room_id");
            this.fromUid = uri.getQueryParameter("from_uid");
            // With no owner nothing releases the connection on its own; the caller then has to
            // call release() itself.
            if (owner != null) {
                // Only ON_DESTROY is acted on; every other lifecycle event passes through
                // untouched.
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        release();
                    }
                });
            }
        }

        // ------------------------------------ connection ------------------------------------

        @Override
        public void connect() {
            // A live subscription already exists: calling connect() twice must not open a second
            // stream on the same url.
            if (connection != null && !connection.isDisposed()) {
                return;
            }
            // The uid, heartbeat command, five-second timeout and logging client are fixed when
            // the client is built, so they are not read again on later connects.
            if (socket == null) {
                socket = new WebSocketClientBuilder(context)
                        .withUid(AppConfig.getInstance().getUid())
                        .withHeartBeat(new WebSocketCommand())
                        .timeout(5L, TimeUnit.SECONDS)
                        .withLogger(OkGo.getInstance().getOkHttpClient())
                        .build();
            }
            // Only chat listeners that also implement ChatTipListener hear of the attempt, and
            // they hear it before the subscription starts; other chat listeners get no connection
            // callbacks at all.
            for (ApiTypes listener : chatListeners) {
                if (listener instanceof ChatTipListener) {
                    ((ChatTipListener) listener).onConnecting();
                }
            }
            // Subscribes to the client's stream for this url, which retries every
            // ChatRoomConfig.RETRY_INTERVAL_SECONDS; observing on the main thread means dispatch
            // and every listener callback below run on that thread.
            connection = socket.connect(url, ChatRoomConfig.RETRY_INTERVAL_SECONDS, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSocketInfo, this::onSocketError);
        }

        /**
         * Drops the connection and opens it again.
         */
        public void reconnect() {
            // Disposing and clearing first is what lets connect() pass its guard; the heartbeat is
            // left running here, so onOpened will not subscribe a second one.
            if (connection != null) {
                connection.dispose();
                connection = null;
            }
            connect();
        }

        /**
         * Closes the connection; nothing more is sent or received.
         */
        public void release() {
            // Order: heartbeat first, then the connect stream, then all of the client's sockets.
            // The client object itself is kept, so a later connect() reuses it with its built
            // settings.
            if (heartBeat != null) {
                heartBeat.dispose();
                heartBeat = null;
            }
            if (connection != null) {
                connection.dispose();
                connection = null;
            }
            if (socket != null) {
                socket.disconnectAll();
            }
        }

        /**
         * False before the first connect(), since no client exists yet; afterwards the client
         * reports the state of this url.
         */
        public boolean isConnected() {
            return socket != null && socket.isConnected(url);
        }

        /**
         * Checks run in a fixed order: a text payload always wins and is dispatched; otherwise an
         * open event, then a reconnect event; any other event that is not a prepare-reconnect
         * notice counts as a close. A bare prepare-reconnect event reaches no listener.
         */
        private void onSocketInfo(WebSocketInfo info) {
            if (info.getStringMsg() != null) {
                dispatch(info.getStringMsg());
            } else if (info.isConnect()) {
                onOpened();
            } else if (info.isReconnect()) {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onReconnect();
                }
            } else if (!info.isPrepareReconnect()) {
                // Each connection listener gets onClose and then onDisconnected before the next
                // listener is called.
                for (ConnectionListener listener : connectionListeners) {
                    listener.onClose();
                    listener.onDisconnected();
                }
            }
        }

        /**
         * Runs on every open, including the ones after a reconnect; the heartbeat is subscribed
         * only when none is running, so repeated opens share one.
         */
        private void onOpened() {
            if (heartBeat == null || heartBeat.isDisposed()) {
                // The empty error handler keeps a failed heartbeat from being raised through
                // RxJava's global error handler; the send results themselves are ignored.
                heartBeat = socket.heartBeat(url, ChatRoomConfig.RETRY_INTERVAL_SECONDS, TimeUnit.SECONDS, null)
                        .subscribe(sent -> {
                        }, error -> {
                        });
            }
            // Each connection listener is told onOpen and then onConnected in turn, before any tip
            // listener hears of the open.
            for (ConnectionListener listener : connectionListeners) {
                listener.onOpen();
                listener.onConnected();
            }
            for (ApiTypes listener : chatListeners) {
                if (listener instanceof ChatTipListener) {
                    ((ChatTipListener) listener).onAnswerConnected();
                }
            }
        }

        /**
         * The stream ended with an error and its subscription is finished: connection listeners
         * hear onError, tip listeners onConnectFailed, and nothing in this class connects again
         * until connect() or reconnect() is called.
         */
        private void onSocketError(Throwable error) {
            for (ConnectionListener listener : connectionListeners) {
                listener.onError(error);
            }
            for (ApiTypes listener : chatListeners) {
                if (listener instanceof ChatTipListener) {
                    ((ChatTipListener) listener).onConnectFailed(error);
                }
            }
        }

        /**
         * Chat listeners are called in the order they were added, for every frame that dispatch
         * does not drop.
         */
        @Override
        public void addChatListener(ApiTypes listener) {
            chatListeners.add(listener);
        }

        /**
         * Connection listeners only hear open, reconnect, close and error events, never frame
         * contents.
         */
        @Override
        public void addConnectionListener(ConnectionListener listener) {
            connectionListeners.add(listener);
        }

        // ------------------------------------ sending ------------------------------------

        private Observable<Boolean> send(String type, Object data) {
            // Wraps the payload as a {type, room_id, from_uid, data} request with the ids current
            // at this call.
            return send(new WssRequestModel<>(type, roomId, fromUid, data));
        }

        private Observable<Boolean> send(WssRequestModel<?> request) {
            // Before the first connect() there is no client: the call emits false instead of
            // failing, so callers filtering on true simply see nothing sent.
            if (socket == null) {
                return Observable.just(false);
            }
            // GsonUtils serializes the whole request; the client's own Observable then reports
            // whether it went out on this url.
            return socket.send(url, GsonUtils.toJson(request));
        }

        /**
         * Starts the data object of a SEND_MSG command; msg_type is the same field dispatchMsg
         * reads to route incoming messages.
         */
        private static JsonObject content(int msgType) {
            JsonObject data = new JsonObject();
            data.addProperty("msg_type", msgType);
            return data;
        }

        /**
         * Each of these getters returns this same instance, so state set through one interface is
         * seen through all the others.
         */
        @Override
        public Api getApi() {
            return this;
        }

        @Override
        public ChatApi getChatApi() {
            return this;
        }

        @Override
        public RelaxApi getRelaxApi() {
            return this;
        }

        @Override
        public Repository getRepository() {
            return this;
        }

        @Override
        public ChatService getChatService() {
            return this;
        }

        @Override
        public VoiceReadApi getVoiceReadApi() {
            return this;
        }

        @Override
        public Observable<Boolean> sendText(String text) {
            // Plain text goes as a SEND_MSG command whose data is a TextMsgContent; submitIssue
            // and sendAutoMsgs both end up here.
            return send(WssCommandType.SEND_MSG.getCode(), new TextMsgContent(text));
        }

        @Override
        public Observable<Boolean> sendImageMsg(String imageUrl, String thumbUrl, String imageTag, int thumbWidth,
                int thumbHeight) {
            // The third ImageMsgContent argument is always null here, so imageTag reaches the
            // frame only through setMsgType below.
            WssRequestModel<ImageMsgContent> request = new WssRequestModel<>(WssCommandType.SEND_MSG.getCode(),
                    roomId, fromUid, new ImageMsgContent(imageUrl, thumbUrl, null, thumbWidth, thumbHeight));
            // The tag comes back on a warning about this image, so the page can drop its row.
            request.setMsgType(imageTag);
            return send(request);
        }

        @Override
        public Observable<Boolean> sendAutoMsgs(ArrayList<AutoSendMsgModel> models) {
            // Sends the texts one after another: concatMap subscribes to the next send only after
            // the previous one's Observable completes, and filter keeps only true results.
            // Example: three messages whose second send emits false give a stream of true, true;
            // an empty list completes at once with no items.
            return Observable.fromIterable(models)
                    .concatMap(model -> sendText(model.getMsg()))
                    .filter(sent -> sent);
        }

        @Override
        public Observable<Boolean> loadMsgs(int prevId) {
            // prevId goes out unchanged inside MsgListRequestModel; fetchMsgs uses 0. The messages
            // arrive later as a MSG_LIST frame that dispatch hands to onMsgList.
            return send(WssCommandType.MSG_LIST.getCode(), new MsgListRequestModel(prevId));
        }

        @Override
        public Observable<Boolean> getRoomInfo(String roomId, String fromUid) {
            // A null argument falls back to the stored id; ids given here are used for this one
            // frame only and are not stored, unlike setRoomInfo.
            return send(new WssRequestModel<>(WssCommandType.ROOM_INFO.getCode(),
                    roomId != null ? roomId : this.roomId, fromUid != null ? fromUid : this.fromUid,
                    new NoneRequestModel()));
        }

        @Override
        public Observable<Boolean> requestSession() {
            // The reply arrives later as an IS_TO_USER_ONLINE frame and reaches listeners through
            // onToUserOnline.
            return send(WssCommandType.IS_TO_USER_ONLINE.getCode(), new NoneRequestModel());
        }

        @Override
        public Observable<Boolean> submitIssue(String question) {
            // An issue is sent exactly like typed text, as a TEXT-style SEND_MSG.
            return sendText(question);
        }

        @Override
        public Observable<Boolean> sendRelaxReport(String idents, String duration, String score, String num) {
            // All four values go as strings next to the WARM_HEART_REPORT msg_type, in one
            // SEND_MSG command.
            JsonObject data = content(MsgType.WARM_HEART_REPORT.getCode());
            data.addProperty("idents", idents);
            data.addProperty("duration", duration);
            data.addProperty("score", score);
            data.addProperty("num", num);
            return send(WssCommandType.SEND_MSG.getCode(), data);
        }

        @Override
        public Observable<Boolean> sendHoroscope(long birthday, int gender) {
            // The birthday goes under "time" as a number and the gender under "sex", next to the
            // EIGHT_TRAY msg_type.
            JsonObject data = content(MsgType.EIGHT_TRAY.getCode());
            data.addProperty("time", birthday);
            data.addProperty("sex", gender);
            return send(WssCommandType.SEND_MSG.getCode(), data);
        }

        @Override
        public Observable<HttpModel<PayConsultRoomServerModel>> prepareRewardOrder(Context context, String tag,
                String teacherUid, String price, String source) {
            // Unlike the other calls this goes over HTTP through ChatMessageSender, not the
            // socket, and uses the context passed in rather than the stored one.
            return ChatMessageSender.payConsultRoom(context, tag, teacherUid, price, source);
        }

        @Override
        public Observable<Boolean> bindOrder(String orderId, BindOrderTypeEnum type) {
            // A successful ORDER reply is dropped by dispatch; only a failed one reaches
            // listeners, as onErrorMsg.
            return send(WssCommandType.ORDER.getCode(), new BindPayOrderModel(orderId, type.getCode()));
        }

        @Override
        public Observable<Boolean> requestAction(String action) {
            // requestAction, sendEvent and trackEvent all send KEYWORD_POPUP_CLICK and differ only
            // in their data keys: action alone; button with msg_id; event alone.
            JsonObject data = new JsonObject();
            data.addProperty("action", action);
            return send(WssCommandType.KEYWORD_POPUP_CLICK.getCode(), data);
        }

        @Override
        public Observable<Boolean> sendEvent(String event, String msgId) {
            JsonObject data = new JsonObject();
            data.addProperty("button", event);
            data.addProperty("msg_id", msgId);
            return send(WssCommandType.KEYWORD_POPUP_CLICK.getCode(), data);
        }

        @Override
        public Observable<Boolean> sendRelaxTool(String type) {
            // Asks for a relax tool under the WARM_HEART_TOOLS msg_type; tool_type carries the
            // page's choice as given.
            JsonObject data = content(MsgType.WARM_HEART_TOOLS.getCode());
            data.addProperty("tool_type", type);
            return send(WssCommandType.SEND_MSG.getCode(), data);
        }

        @Override
        public Observable<Boolean> trackEvent(String event) {
            JsonObject data = new JsonObject();
            data.addProperty("event", event);
            return send(WssCommandType.KEYWORD_POPUP_CLICK.getCode(), data);
        }

        @Override
        public Observable<Boolean> readMsg(String msgId, String type) {
            // READ_MSG carries msg_id and type exactly as given; a reply comes back through
            // onReadMsg.
            JsonObject data = new JsonObject();
            data.addProperty("msg_id", msgId);
            data.addProperty("type", type);
            return send(WssCommandType.READ_MSG.getCode(), data);
        }

        @Override
        public Observable<Boolean> markVoiceRead(String type, String msgId) {
            // Swaps the argument order to match readMsg's (msgId, type).
            return readMsg(msgId, type);
        }

        @Override
        public void removeMsg(String msgId) {
            // Fire and forget: the send result and any error are dropped. Replies to WITHDRAW_MSG
            // and DELETE_MSG both come back through onDeleteMsg.
            send(WssCommandType.WITHDRAW_MSG.getCode(), new DeleteMsgModel(msgId))
                    .subscribe(sent -> {
                    }, error -> {
                    });
        }

        @Override
        public void deleteMsg(String msgId) {
            // Same as removeMsg but with the DELETE_MSG command.
            send(WssCommandType.DELETE_MSG.getCode(), new DeleteMsgModel(msgId))
                    .subscribe(sent -> {
                    }, error -> {
                    });
        }

        @Override
        public void setRoomInfo(String roomId, String fromUid) {
            // A null argument keeps the current value, so setRoomInfo(null, uid) changes only
            // fromUid and leaves roomId as it was.
            if (roomId != null) {
                this.roomId = roomId;
            }
            if (fromUid != null) {
                this.fromUid = fromUid;
            }
        }

        @Override
        public Observable<Boolean> enterRoom() {
            // BIND_ROOM carries the signed-in user's token; dispatch drops a successful reply and
            // turns a failed one into onErrorMsg.
            return send(WssCommandType.BIND_ROOM.getCode(), new BindRoomModel(UserManager.getUserInfo().getToken()));
        }

        @Override
        public Observable<Boolean> fetchMsgs(String fromUid, String roomId) {
            // Note the argument order (fromUid, roomId), the reverse of getRoomInfo; nulls fall
            // back to the stored ids as there, and prevId is 0.
            return send(new WssRequestModel<>(WssCommandType.MSG_LIST.getCode(),
                    roomId != null ? roomId : this.roomId, fromUid != null ? fromUid : this.fromUid,
                    new MsgListRequestModel(0)));
        }

        // ------------------------------------ receiving ------------------------------------

        private <T> WssResponseModel<T> parse(String json, Type type) {
            // Two tries: the whole frame first; if Gson throws or gives null, the frame is parsed
            // again with its data removed, so listeners still get type and code with null data.
            // Example: a frame whose data is a list where an object is expected fails the first
            // try and arrives with data null.
            try {
                WssResponseModel<T> model = GsonUtils.fromJson(json, type);
                if (model != null) {
                    return model;
                }
            } catch (RuntimeException e) {
                // the data does not have the shape of the type: keep the frame without it
            }
            // dispatch has already parsed this json as a JSON object, so this re-parse reads the
            // same object.
            JsonObject frame = JsonParser.parseString(json).getAsJsonObject();
            frame.remove("data");
            return GsonUtils.fromJson(frame.toString(), type);
        }

        /**
         * A frame with no code, or a null code, counts as success; otherwise the code's text must
         * be "200" or "0". Example: code 200 sent as a number reads as "200" and passes; code 500
         * fails.
         */
        private static boolean isSuccess(JsonObject frame) {
            if (!frame.has("code") || frame.get("code").isJsonNull()) {
                return true;
            }
            String code = frame.get("code").getAsString();
            return "200".equals(code) || "0".equals(code);
        }

        /**
         * Hands one frame to the listeners by its command (and a message by its msg_type).
         */
        void dispatch(String json) {
            // Text that is not JSON, or JSON that is not an object, is dropped without telling any
            // listener.
            JsonObject frame;
            try {
                frame = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            // A missing or null type is read as an empty string instead of throwing, and the frame
            // still goes through every check below.
            String type = frame.has("type") && !frame.get("type").isJsonNull() ? frame.get("type").getAsString() : "";
            // && binds tighter than ||: heartbeats are dropped whatever their code, while
            // BIND_ROOM and ORDER replies are dropped only when successful; a failed one goes on
            // to the error branch.
            if (WssCommandType.HEART_BEAT.getCode().equals(type) || WssCommandType.BIND_ROOM.getCode().equals(type)
                    && isSuccess(frame) || WssCommandType.ORDER.getCode().equals(type) && isSuccess(frame)) {
                return;
            }
            // Any frame with a failing code lands here whatever its type, so a rejected SEND_MSG,
            // for one, reaches onErrorMsg and never dispatchMsg.
            if (WssCommandType.ERROR.getCode().equals(type) || !isSuccess(frame)) {
                WssResponseModel<ErrorMsgModel> model = parse(json, new TypeToken<WssResponseModel<ErrorMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onErrorMsg(model);
                }
                return;
            }
            // Room messages share one command type and are told apart by data.msg_type in
            // dispatchMsg.
            if (WssCommandType.SEND_MSG.getCode().equals(type)) {
                dispatchMsg(json, frame);
                return;
            }
            // Every branch below follows one pattern: parse once into this type's model, then hand
            // that one instance to each listener in order, so a listener that changes the model
            // changes it for the ones after it.
            if (WssCommandType.WARNING.getCode().equals(type)) {
                WssResponseModel<WarningMsgModel> model = parse(json, new TypeToken<WssResponseModel<WarningMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onWarningMsg(model);
                }
            } else if (WssCommandType.ROOM_INFO.getCode().equals(type)) {
                WssResponseModel<RoomInfoModel> model = parse(json, new TypeToken<WssResponseModel<RoomInfoModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRoomInfo(model);
                }
            } else if (WssCommandType.MSG_UNREAD_NUM.getCode().equals(type)) {
                WssResponseModel<UnreadNumModel> model = parse(json, new TypeToken<WssResponseModel<UnreadNumModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onUnreadNum(model);
                }
            } else if (WssCommandType.GUIDE_TIPS.getCode().equals(type)) {
                WssResponseModel<GuideTipModel> model = parse(json, new TypeToken<WssResponseModel<GuideTipModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onGuideTip(model);
                }
            } else if (WssCommandType.USER_REMIND_FREE_CALL_TIME.getCode().equals(type)) {
                WssResponseModel<RemindFreeCallTimeModel> model = parse(json, new TypeToken<WssResponseModel<RemindFreeCallTimeModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRemindFreeCallTime(model);
                }
            } else if (WssCommandType.MSG_LIST.getCode().equals(type)) {
                WssResponseModel<MsgListModel> model = parse(json, new TypeToken<WssResponseModel<MsgListModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onMsgList(model);
                }
            } else if (WssCommandType.TEACHER_PHRASE_LIST.getCode().equals(type)) {
                WssResponseModel<PhraseListModel> model = parse(json, new TypeToken<WssResponseModel<PhraseListModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onPhraseList(model);
                }
            } else if (WssCommandType.DELETE_MSG.getCode().equals(type) || WssCommandType.WITHDRAW_MSG.getCode().equals(type)) {
                WssResponseModel<DeleteMsgModel> model = parse(json, new TypeToken<WssResponseModel<DeleteMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onDeleteMsg(model);
                }
            } else if (WssCommandType.READ_MSG.getCode().equals(type)) {
                WssResponseModel<ReadMsgModel> model = parse(json, new TypeToken<WssResponseModel<ReadMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onReadMsg(model);
                }
            } else if (WssCommandType.IS_TO_USER_ONLINE.getCode().equals(type)) {
                WssResponseModel<ToUserOnlineModel> model = parse(json, new TypeToken<WssResponseModel<ToUserOnlineModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onToUserOnline(model);
                }
            } else if (WssCommandType.VOICE_COMPLETE.getCode().equals(type)) {
                WssResponseModel<SendVoiceMsgModel> model = parse(json, new TypeToken<WssResponseModel<SendVoiceMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendVoiceMsg2(model);
                }
            } else if (WssCommandType.SEND_MSG_LIMIT.getCode().equals(type)) {
                WssResponseModel<SendMsgLimitModel> model = parse(json, new TypeToken<WssResponseModel<SendMsgLimitModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendMsgLimit(model);
                }
            } else if (WssCommandType.GET_RECOMMEND_SERVICE_LIST.getCode().equals(type)) {
                WssResponseModel<List<RecommendServerMsg>> model = parse(json, new TypeToken<WssResponseModel<List<RecommendServerMsg>>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRecommendServerMsgList(model);
                }
            } else if (WssCommandType.CLOSE_ROOM.getCode().equals(type)) {
                WssResponseModel<RoomCloseModel> model = parse(json, new TypeToken<WssResponseModel<RoomCloseModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRoomClose(model);
                }
            } else if (WssCommandType.RE_OPEN_ROOM.getCode().equals(type)) {
                WssResponseModel<SendMsgLimitModel> model = parse(json, new TypeToken<WssResponseModel<SendMsgLimitModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendMsgLimit2(model);
                }
            } else if (WssCommandType.KEYWORD_POPUP.getCode().equals(type)) {
                WssResponseModel<KeywordPopupModel> model = parse(json, new TypeToken<WssResponseModel<KeywordPopupModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onKeywordPopup(model);
                }
            } else if (WssCommandType.HIGH_SERVICE_INFO.getCode().equals(type)) {
                WssResponseModel<SendMsghighServiceInfoModel> model = parse(json, new TypeToken<WssResponseModel<SendMsghighServiceInfoModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendMsghighServiceInfo(model);
                }
            } else if (WssCommandType.USER_USABLE_COUPON.getCode().equals(type)) {
                WssResponseModel<UserUsableCouponInfoModel> model = parse(json, new TypeToken<WssResponseModel<UserUsableCouponInfoModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onUserUsableCouponInfo(model);
                }
            } else if (WssCommandType.BA_ZI_CARD.getCode().equals(type)) {
                WssResponseModel<BaZiCardModel> model = parse(json, new TypeToken<WssResponseModel<BaZiCardModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onBaZiCard(model);
                }
            } else if (WssCommandType.TAROT_CARD.getCode().equals(type)) {
                WssResponseModel<TarotCardModel> model = parse(json, new TypeToken<WssResponseModel<TarotCardModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onTarotCard(model);
                }
            } else if (WssCommandType.UPDATE_OVER_TIME.getCode().equals(type)) {
                WssResponseModel<UpdateOverTimeModel> model = parse(json, new TypeToken<WssResponseModel<UpdateOverTimeModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onUpdateOverTime(model);
                }
            } else if (WssCommandType.GUESS_YOU_WANT_CARD.getCode().equals(type)) {
                WssResponseModel<GuessYouWantCardModel> model = parse(json, new TypeToken<WssResponseModel<GuessYouWantCardModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onGuessYouWantCard(model);
                }
            } else {
                // Any other type is read with its data as a string; data that cannot be read that
                // way is dropped by parse, leaving onStringMsg a frame with null data.
                WssResponseModel<String> model = parse(json, new TypeToken<WssResponseModel<String>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onStringMsg(model);
                }
            }
        }

        /**
         * A message of the room, by its msg_type.
         */
        private void dispatchMsg(String json, JsonObject frame) {
            JsonElement data = frame.get("data");
            // No data, data that is not an object, or no msg_type all give 0, which is then
            // matched against the codes below like any other value.
            int msgType = data != null && data.isJsonObject() && data.getAsJsonObject().has("msg_type")
                    ? data.getAsJsonObject().get("msg_type").getAsInt() : 0;
            // Call results are read and delivered exactly like text messages.
            if (msgType == MsgType.TEXT.getCode() || msgType == MsgType.CALL_RESULT.getCode()) {
                // the text payload's type is named, or Gson leaves it a map (as WssMessageDispatcher notes)
                WssResponseModel<SendTextMsgModel> model = parse(json, new TypeToken<WssResponseModel<SendTextMsgModel<TextMsg>>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendTextMsg(model);
                }
            } else if (msgType == MsgType.IMAGE.getCode()) {
                WssResponseModel<SendImgMsgModel> model = parse(json, new TypeToken<WssResponseModel<SendImgMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendImgMsg(model);
                }
            } else if (msgType == MsgType.VOICE.getCode()) {
                WssResponseModel<SendVoiceMsgModel> model = parse(json, new TypeToken<WssResponseModel<SendVoiceMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendVoiceMsg(model);
                }
            } else if (msgType == MsgType.REWARD.getCode()) {
                WssResponseModel<RewardMsgModel> model = parse(json, new TypeToken<WssResponseModel<RewardMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRewardMsg(model);
                }
            } else if (msgType == MsgType.RECOMMEND_SERVER.getCode()) {
                WssResponseModel<RecommendServerMsgModel> model = parse(json, new TypeToken<WssResponseModel<RecommendServerMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRecommendServerMsg(model);
                }
            } else if (msgType == MsgType.PAY_SERVER.getCode()) {
                WssResponseModel<PayServerOrderMsgModel> model = parse(json, new TypeToken<WssResponseModel<PayServerOrderMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onPayServerOrderMsg(model);
                }
            } else if (msgType == MsgType.DELAY_TIME.getCode()) {
                WssResponseModel<DelayTimeMsgModel> model = parse(json, new TypeToken<WssResponseModel<DelayTimeMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onDelayTimeMsg(model);
                }
            } else if (msgType == MsgType.COUPON.getCode()) {
                WssResponseModel<CouponMsgModel> model = parse(json, new TypeToken<WssResponseModel<CouponMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onCouponMsg(model);
                }
            } else if (msgType == MsgType.RECOMMEND_GOODS.getCode()) {
                WssResponseModel<RecommendGoodsMsgModel> model = parse(json, new TypeToken<WssResponseModel<RecommendGoodsMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRecommendGoodsMsg(model);
                }
            } else if (msgType == MsgType.WARN_TIP.getCode() || msgType == MsgType.PAGE_JUMP_TIP.getCode()) {
                WssResponseModel<WarnTipModel> model = parse(json, new TypeToken<WssResponseModel<WarnTipModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onWarnTip(model);
                }
            } else if (msgType == MsgType.REPORT_CARD.getCode()) {
                WssResponseModel<ReportCardModel> model = parse(json, new TypeToken<WssResponseModel<ReportCardModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onReportCard(model);
                }
            } else if (msgType == MsgType.WARM_HEART_TOOLS.getCode()) {
                WssResponseModel<SendWarmToolsModel> model = parse(json, new TypeToken<WssResponseModel<SendWarmToolsModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendWarmTools(model);
                }
            } else if (msgType == MsgType.WARM_HEART_REPORT.getCode()) {
                WssResponseModel<SendWarmReportModel> model = parse(json, new TypeToken<WssResponseModel<SendWarmReportModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendWarmReport(model);
                }
            } else if (msgType == MsgType.ASSESS_TOOLS.getCode()) {
                WssResponseModel<SendAssessToolsModel> model = parse(json, new TypeToken<WssResponseModel<SendAssessToolsModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendAssessTools(model);
                }
            } else if (msgType == MsgType.ASSESS_RESULT.getCode()) {
                WssResponseModel<SendAssessResultModel> model = parse(json, new TypeToken<WssResponseModel<SendAssessResultModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSendAssessResult(model);
                }
            } else if (msgType == MsgType.CONSULTANT_END.getCode()) {
                WssResponseModel<ConsultantEndModel> model = parse(json, new TypeToken<WssResponseModel<ConsultantEndModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onConsultantEnd(model);
                }
            } else if (msgType == MsgType.SETMEAL_CALL_END.getCode()) {
                WssResponseModel<SetmealCallEndModel> model = parse(json, new TypeToken<WssResponseModel<SetmealCallEndModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSetmealCallEnd(model);
                }
            } else if (msgType == MsgType.IN_CALLING.getCode()) {
                WssResponseModel<TeainCallingModel> model = parse(json, new TypeToken<WssResponseModel<TeainCallingModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onTeainCalling(model);
                }
            } else if (msgType == MsgType.FILL_REPORT.getCode() || msgType == MsgType.SEE_REPORT.getCode()) {
                WssResponseModel<ServiceReportModel> model = parse(json, new TypeToken<WssResponseModel<ServiceReportModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onServiceReport(model);
                }
            } else if (msgType == MsgType.AUTOMATIC_RESPONSE.getCode()) {
                WssResponseModel<AutomaticResponseModel> model = parse(json, new TypeToken<WssResponseModel<AutomaticResponseModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onAutomaticResponse(model);
                }
            } else if (msgType == MsgType.GIFT_TIP.getCode()) {
                WssResponseModel<FreeConsultTip> model = parse(json, new TypeToken<WssResponseModel<FreeConsultTip>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onFreeConsultTip(model);
                }
            } else if (msgType == MsgType.SYSTEM_SERVICE_RECOMMEND.getCode()) {
                WssResponseModel<SystemServiceModel> model = parse(json, new TypeToken<WssResponseModel<SystemServiceModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onSystemService(model);
                }
            } else if (msgType == MsgType.EIGHT_TRAY.getCode()) {
                WssResponseModel<BaZiCardModel> model = parse(json, new TypeToken<WssResponseModel<BaZiCardModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onBaZiCard(model);
                }
            } else if (msgType == MsgType.TAROT_INFO_CARD.getCode()) {
                WssResponseModel<TarotCardModel> model = parse(json, new TypeToken<WssResponseModel<TarotCardModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onTarotCard(model);
                }
            } else if (msgType == MsgType.TOOL_INFO_CARD.getCode()) {
                WssResponseModel<ToolCardModel> model = parse(json, new TypeToken<WssResponseModel<ToolCardModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onToolCard(model);
                }
            } else if (msgType == MsgType.SHARE_CARD.getCode()) {
                WssResponseModel<ShareCardMsg> model = parse(json, new TypeToken<WssResponseModel<ShareCardMsg>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onShareCardMsg(model);
                }
            } else if (msgType == MsgType.RECOMMEND_ACTIVITY.getCode()) {
                WssResponseModel<RecommendActivityMsgModel> model = parse(json, new TypeToken<WssResponseModel<RecommendActivityMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onRecommendActivityMsg(model);
                }
            } else if (msgType == MsgType.TAROT_CALCULATE.getCode()) {
                WssResponseModel<TarotCalculateMsgModel> model = parse(json, new TypeToken<WssResponseModel<TarotCalculateMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onTarotCalculateMsg(model);
                }
            } else if (msgType == MsgType.CONTENT_JUMP_TO_CARD.getCode()) {
                WssResponseModel<ContentToCardMsgModel> model = parse(json, new TypeToken<WssResponseModel<ContentToCardMsgModel>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onContentToCardMsg(model);
                }
            } else {
                // Unmatched msg_types reach onStringMsg the same way unknown commands do in
                // dispatch.
                WssResponseModel<String> model = parse(json, new TypeToken<WssResponseModel<String>>() {
                }.getType());
                for (ApiTypes l : chatListeners) {
                    l.onStringMsg(model);
                }
            }
        }
    }
}
