/*
 * Builds RxJava Observables for chat actions, sent over a shared WebSocketClient or, for the paid
 * consult room, over HTTP. Each socket method follows the same two-step path: an Observable.create
 * block serializes a WssRequestModel to JSON when subscribed, then flatMap hands that string to
 * wssClient.sendMessage under the caller's linkId. The Boolean result comes entirely from
 * sendMessage; these methods add no retry or mapping. Nothing runs until a caller subscribes, and
 * each subscription builds and sends a new request.
 */
package com.lanvovo.dashi.answer.chat;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.answer.chat.enums.OrderTypeEnum;
import com.lanvovo.dashi.answer.chat.enums.WssCommandTypeEnum;
import com.lanvovo.dashi.answer.chat.model.request.BindPayOrderModel;
import com.lanvovo.dashi.answer.chat.model.request.BindRoomModel;
import com.lanvovo.dashi.answer.chat.model.request.MsgListRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.NoneRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.WssRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.msg.ImageMsgContent;
import com.lanvovo.dashi.answer.chat.model.request.msg.TextMsgContent;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.websocket.WebSocketClient;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.user.UserManager;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * Static-only holder of request builders; it keeps no state of its own, so every call depends only
 * on its arguments and on the current user session.
 */
public class ChatApi {

    /**
     * Private so the class is used only through its static methods.
     */
    private ChatApi() {

    }

    /**
     * 发送文字类型消息
     *
     * @param linkId         linkId
     * @param roomId         roomId
     * @param fromUid        fromUid
     * @param content        String
     * @return Observable
     */
    public static Observable<Boolean> sendTextMessage(
            final WebSocketClient wssClient,
            final String linkId,
            final String roomId,
            final String fromUid,
            final String content) {
        // Serialization is deferred to subscription time, so any exception thrown while building
        // or serializing the request is routed by RxJava to onError instead of being thrown to the
        // caller of sendTextMessage.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Text and image messages share the SEND_MSG command; only the content object,
                // text here versus an image URL in sendImageMessage, distinguishes them in the
                // JSON.
                TextMsgContent message = new TextMsgContent(content);

                // Every socket request has the same envelope of command code, roomId, fromUid and
                // a command-specific payload, differing only in the command and payload passed
                // here.
                String wssRequest = GsonUtils.toJson(
                        new WssRequestModel(
                                WssCommandTypeEnum.SEND_MSG.getCode(),
                                roomId,
                                fromUid,
                                message));

                // Exactly one JSON string is emitted per subscription, so flatMap performs one
                // sendMessage call each time.
                emitter.onNext(wssRequest);
            }
        }).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String requestJson) throws Exception {
                // linkId selects the connection inside WebSocketClient and is not part of the
                // JSON; the emitted Boolean is whatever sendMessage reports.
                return wssClient.sendMessage(
                        linkId,
                        requestJson);
            }
        });
    }

    /**
     * 绑定聊天室
     *
     * @return Observable
     */
    public static Observable<Boolean> bindRoom(
            final WebSocketClient wssClient,
            final String linkId,
            final String roomId,
            final String fromUid) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // The token is read from UserManager at subscription time, not when bindRoom is
                // called, so a delayed subscription sends whatever token the session holds at that
                // moment. If getUserInfo returns null, the NullPointerException surfaces through
                // onError.
                String wssRequest = GsonUtils.toJson(
                        new WssRequestModel(
                                WssCommandTypeEnum.BIND_ROOM.getCode(),
                                roomId,
                                fromUid,
                                new BindRoomModel(UserManager.getUserInfo().getToken())));

                emitter.onNext(wssRequest);

            }
        }).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String requestJson) throws Exception {
                return wssClient.sendMessage(
                        linkId,
                        requestJson);
            }
        });
    }

    /**
     * 获取未读消息数量
     *
     * @return Observable
     */
    public static Observable<Boolean> getUnreadMsgNum(
            final WebSocketClient wssClient,
            final String linkId,
            final String roomId,
            final String fromUid) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // The unread-count request carries an empty NoneRequestModel payload; room and
                // user come only from the envelope fields.
                String wssRequest = GsonUtils.toJson(
                        new WssRequestModel(
                                WssCommandTypeEnum.MSG_UNREAD_NUM.getCode(),
                                roomId,
                                fromUid,
                                new NoneRequestModel()));

                emitter.onNext(wssRequest);

            }
        }).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String requestJson) throws Exception {
                return wssClient.sendMessage(
                        linkId,
                        requestJson);
            }
        });
    }

    /**
     * 发送图片类型消息
     *
     * @return Observable
     */
    public static Observable<Boolean> sendImageMessage(
            final WebSocketClient wssClient,
            final String linkId,
            final String roomId,
            final String fromUid,
            final String imageUrl) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // imageUrl is wrapped as given; the image must already be reachable at that URL,
                // since only the string is sent.
                ImageMsgContent message = new ImageMsgContent(imageUrl);

                String wssRequest = GsonUtils.toJson(
                        new WssRequestModel(
                                WssCommandTypeEnum.SEND_MSG.getCode(),
                                roomId,
                                fromUid,
                                message));

                emitter.onNext(wssRequest);
            }
        }).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String requestJson) throws Exception {
                return wssClient.sendMessage(
                        linkId,
                        requestJson);
            }
        });
    }

    /**
     * 获取消息列表
     *
     * @return Observable
     */
    public static Observable<Boolean> getMsgList(
            final WebSocketClient wssClient,
            final String linkId,
            final String roomId,
            final String fromUid,
            final int page) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // page is passed unchanged into MsgListRequestModel, with no range check here, so
                // the server's paging rules decide what, for example, 0 or a negative value
                // returns.
                String wssRequest = GsonUtils.toJson(
                        new WssRequestModel(
                                WssCommandTypeEnum.MSG_LIST.getCode(),
                                roomId,
                                fromUid,
                                new MsgListRequestModel(page)));

                emitter.onNext(wssRequest);

            }
        }).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String requestJson) throws Exception {
                return wssClient.sendMessage(
                        linkId,
                        requestJson);
            }
        });
    }

    /**
     * 绑定订单信息
     *
     * @param linkId       linkId
     * @param roomId       roomId
     * @param fromUid      fromUid
     * @param orderId      orderId
     * @param orderTypeEnum orderTypeEnum
     * @return Observable
     */
    public static Observable<Boolean> bindPayOrder(
            final WebSocketClient wssClient,
            final String linkId,
            final String roomId,
            final String fromUid,
            final String orderId,
            final OrderTypeEnum orderTypeEnum) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // The enum is reduced to its code for the payload; a null orderTypeEnum throws a
                // NullPointerException inside subscribe, which arrives as onError rather than at
                // the call site.
                String wssRequest = GsonUtils.toJson(
                        new WssRequestModel(
                                WssCommandTypeEnum.ORDER.getCode(),
                                roomId,
                                fromUid,
                                new BindPayOrderModel(
                                        orderId,
                                        orderTypeEnum.getCode())));

                emitter.onNext(wssRequest);
            }
        }).flatMap(new Function<String, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(String requestJson) throws Exception {
                return wssClient.sendMessage(
                        linkId,
                        requestJson);
            }
        });
    }

    /**
     * 发启付费聊天
     *
     * @param context       Context
     * @param requestTag    String
     * @param tUid          String
     * @param chatGodAmount price
     * @return Observable<HttpModel < PayConsultRoomServerModel>>
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> getPayConsultRoom(
            Context context,
            String requestTag,
            String tUid,
            String chatGodAmount) {
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpModel<PayConsultRoomServerModel>, which erasure would otherwise lose, so the
        // response can be parsed into that nested type.
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();

        String apiUrl = ApiUrls.PAY_CONSULT_ROOM_URL;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // The empty boolean array fills the varargs of HttpParams.put, so each value is added with
        // the library's default flags.
        params.put("teacher_uid", tUid, new boolean[0]);
        params.put("amount", chatGodAmount, new boolean[0]);
        // The tag is fixed to the LJDS_FWDS order source, so every room created through this
        // method reports that same source regardless of the caller.
        params.put("tag", OrderSourceEnum.LJDS_FWDS.getSource(), new boolean[0]);
        // Unlike the socket methods, this goes through HttpRequestUtils as a POST; requestTag is
        // passed along with the request.
        return HttpRequestUtils.request(
                context,
                requestTag,
                method,
                apiUrl,
                type,
                params);
    }
}
