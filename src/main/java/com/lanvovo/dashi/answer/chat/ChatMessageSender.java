/*
 * Builds chat-room requests and sends them, mostly over a websocket. Every websocket method
 * follows one pattern: Observable.create serializes a WssRequestModel that pairs a WssCommandType
 * code with the room id, user id and a payload for that command, and flatMap hands the JSON to
 * RxWebSocket.send for the given url, whose Boolean becomes the caller's stream. Because the work
 * sits inside create, nothing is built or sent until the caller subscribes, and each subscription
 * serializes and sends again. payConsultRoom is the one HTTP method: it posts a form through
 * HttpRequestUtils and returns the parsed server model.
 */
package com.lanvovo.dashi.answer.chat;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.websocket.RxWebSocket;
import com.lanvovo.dashi.answer.chat.model.request.BindPayOrderModel;
import com.lanvovo.dashi.answer.chat.model.request.BindRoomModel;
import com.lanvovo.dashi.websocket.model.request.DeleteMsgModel;
import com.lanvovo.dashi.answer.chat.model.request.MsgListRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.NoneRequestModel;
import com.lanvovo.dashi.answer.chat.model.request.WssRequestModel;
import com.lanvovo.dashi.websocket.model.request.msg.EightTrayContent;
import com.lanvovo.dashi.answer.chat.model.request.msg.ImageMsgContent;
import com.lanvovo.dashi.websocket.model.request.msg.KeywordGuideClickContent;
import com.lanvovo.dashi.answer.chat.model.request.msg.TextMsgContent;
import com.lanvovo.dashi.websocket.model.request.msg.WarmReportMsgContent;
import com.lanvovo.dashi.websocket.model.request.msg.WarmToolsMsgContent;
import com.lanvovo.dashi.websocket.type.WssCommandType;
import com.talvavan.lingjidashi.base.lib.config.UrlConfig;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * 聊天室消息发送工具
 */
public class ChatMessageSender {
    /**
     * Private constructor: the class holds only static methods and cannot be instantiated from
     * outside.
     */
    private ChatMessageSender() {
    }

    /**
     * 撤回消息
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param msgId       消息id
     * @return 订阅链接
     */
    public static Observable<Boolean> sendWithdrawMsg(RxWebSocket rxWebSocket, String url,
                                                      String rid, String uid, String msgId) {
        // Serialization runs inside create, so it happens at subscribe time, and an exception
        // thrown while building the JSON reaches the subscriber's onError through RxJava instead
        // of being thrown from this method.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The payload is a DeleteMsgModel, the same model deleteMsg uses; only the command
            // code, WITHDRAW_MSG here and DELETE_MSG there, tells the server which action to take.
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.WITHDRAW_MSG.getCode(),
                    rid, uid, new DeleteMsgModel(msgId))));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            // flatMap replaces the emitted JSON with the send result, so subscribers see the
            // Boolean from RxWebSocket.send, not the message text.
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * 撤回全部消息: the withdraw command with no message id, so it names every message of uid in the room.
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @return 订阅链接
     */
    public static Observable<Boolean> sendWithdrawAllMsg(RxWebSocket rxWebSocket, String url,
                                                         String rid, String uid) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Same command code as sendWithdrawMsg; the only difference is the empty
            // NoneRequestModel payload in place of a DeleteMsgModel.
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.WITHDRAW_MSG.getCode(),
                    rid, uid, new NoneRequestModel())));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * 暖场小道具
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param touchUid    接收消息的用户id
     * @return 订阅链接
     */
    public static Observable<Boolean> sendWarmToolsMsg(RxWebSocket rxWebSocket, String url,
                                                       String rid, String uid, String touchUid) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // touchUid is the only value the payload carries; the sender is identified separately
            // by uid in the envelope.
            final WarmToolsMsgContent content = new WarmToolsMsgContent(touchUid);
            // Sent with the ordinary SEND_MSG code, so it differs from a text message by its
            // content model rather than by the command code.
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.SEND_MSG.getCode(),
                    rid, uid, content)));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * 暖场报告
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id，同时作为报告内容的第二项
     * @return 订阅链接
     */
    public static Observable<Boolean> sendWarmReportMsg(RxWebSocket rxWebSocket, String url,
                                                        String rid, String uid,
                                                        String disasterId, String disasterName,
                                                        String disasterTitle, String disasterDesc) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // All five arguments are Strings, so the order is not checked by the compiler: id
            // first, then uid, then name, title and description; swapping two would put values in
            // the wrong fields without any error.
            final WarmReportMsgContent content = new WarmReportMsgContent(disasterId,
                    uid, disasterName, disasterTitle, disasterDesc);
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.SEND_MSG.getCode(),
                    rid, uid, content)));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * 文本消息
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param text        文本内容
     * @return 订阅链接
     */
    public static Observable<Boolean> sendTextMsg(RxWebSocket rxWebSocket, String url,
                                                  String rid, String uid, String text) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The text is wrapped as given; this method does no trimming or empty check of its
            // own.
            final TextMsgContent content = new TextMsgContent(text);
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.SEND_MSG.getCode(),
                    rid, uid, content)));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * Reports a click on a keyword guide popup; unlike the message senders it uses the
     * KEYWORD_POPUP_CLICK command, with a payload built from source, button and msgId.
     */
    public static Observable<Boolean> sendKeywordGuideClick(RxWebSocket rxWebSocket, String url,
                                                            String rid, String uid, String source,
                                                            String button, String msgId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            final KeywordGuideClickContent content = new KeywordGuideClickContent(source, button, msgId);
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.KEYWORD_POPUP_CLICK.getCode(),
                    rid, uid, content)));
        }).flatMap(msgJson -> rxWebSocket.send(url, msgJson));
    }

    /**
     * 图片消息
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param image       图片地址
     * @param thumb       缩略图
     * @param format      图片格式
     * @param width       宽
     * @param height      高
     * @return 订阅链接
     */
    public static Observable<Boolean> sendImageMsg(RxWebSocket rxWebSocket, String url,
                                                   String rid, String uid, String image,
                                                   String thumb,
                                                   String format, int width, int height) {

        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // image and thumb are passed straight through; width and height travel as ints next to
            // the format string.
            final ImageMsgContent content = new ImageMsgContent(image, thumb, format, width, height);
            // The model is kept in a variable, unlike in the other methods, because setMsgType
            // must be called on it before it is serialized.
            final WssRequestModel model = new WssRequestModel<>(
                    WssCommandType.SEND_MSG.getCode(), rid, uid, content);
            // format is written twice: into the image content and into the envelope's message
            // type. No other method here sets the message type.
            model.setMsgType(format);
            String msgJson = GsonUtils.toJson(model);
            String logText = "sendImgMsg msgJson = " + msgJson;
            emitter.onNext(msgJson);
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * 发送八字报告
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param entryType   报告类型
     * @param time        时间
     * @param sex         性别
     * @return 订阅链接
     */
    public static Observable<Boolean> sendEightTrayMsg(RxWebSocket rxWebSocket, String url,
                                                       String rid, String uid, int entryType,
                                                       long time, int sex) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // entryType, time and sex are passed unvalidated; any range checks are left to
            // EightTrayContent or the receiver.
            final EightTrayContent content = new EightTrayContent(entryType, time, sex);
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.SEND_MSG.getCode(),
                    rid, uid, content)));
        }).flatMap(msgJson -> rxWebSocket.send(url, msgJson));
    }

    /**
     * 未支付提问支付
     *
     * @param context context
     * @param tag     tag
     * @param teacher teacher
     * @param source  来源
     * @return response
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> payConsultRoom(Context context,
                                                                                  String tag,
                                                                                  String teacher,
                                                                                  String price,
                                                                                  String source) {
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpModel<PayConsultRoomServerModel>, which erasure would otherwise lose, so the
        // response can be parsed into that model.
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();

        String url = UrlConfig.PAY_CONSULT_ROOM_URL;
        HttpMethod method = HttpMethod.POST;

        // Form fields use server names: teacher becomes teacher_uid, price becomes amount, and
        // source, not the tag argument, fills the tag field.
        HttpParams httpParams = new HttpParams();
        httpParams.put("teacher_uid", teacher);
        httpParams.put("amount", price);
        httpParams.put("tag", source);
        // confirm is always the fixed string "1", whatever the caller passes.
        httpParams.put("confirm", "1");
        // The tag argument goes to HttpRequestUtils as its own parameter, separate from the tag
        // form field above; the request is a POST to PAY_CONSULT_ROOM_URL.
        return HttpRequestUtils.request(context, tag, method, url, type, httpParams);
    }

    /**
     * 消息未读数量
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @return 订阅链接
     */
    public static Observable<Boolean> fetchUnreadNum(RxWebSocket rxWebSocket, String url,
                                                     String rid, String uid) {
        // Requests the unread count with an empty payload; the returned Boolean is the send
        // result, not the count.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                WssCommandType.MSG_UNREAD_NUM.getCode(),
                rid, uid, new NoneRequestModel())))).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> rxWebSocket.send(url, msgJson));
    }

    /**
     * 消息列表
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param msgId       消息id
     * @return 订阅链接
     */
    public static Observable<Boolean> fetchMsgList(RxWebSocket rxWebSocket, String url,
                                                   String rid, String uid, int msgId) {
        // msgId is an int here, unlike the String ids of the withdraw and delete methods, and is
        // the only value in MsgListRequestModel.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                WssCommandType.MSG_LIST.getCode(),
                rid, uid, new MsgListRequestModel(msgId))))).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> rxWebSocket.send(url, msgJson));
    }

    /**
     * 删除消息
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param msgId       消息id
     * @return 订阅链接
     */
    public static Observable<Boolean> deleteMsg(RxWebSocket rxWebSocket, String url,
                                                String rid, String uid, String msgId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Same payload shape as sendWithdrawMsg; the DELETE_MSG code is what selects deletion.
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.DELETE_MSG.getCode(),
                    rid, uid, new DeleteMsgModel(msgId))));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * 绑定支付订单
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param rid         房间id
     * @param uid         用户id
     * @param orderId     订单id
     * @param type        订单类型
     * @return 订阅链接
     */
    public static Observable<Boolean> bindPayOrder(RxWebSocket rxWebSocket, String url,
                                                   String rid, String uid, String orderId,
                                                   BindOrderTypeEnum type) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Only the enum's code goes into the payload. Because type.getCode() runs inside
            // create, a null type surfaces as a NullPointerException on onError at subscribe time,
            // not when bindPayOrder is called.
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.ORDER.getCode(),
                    rid, uid, new BindPayOrderModel(orderId, type.getCode()))));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }

    /**
     * 绑定房间记录
     *
     * @param rxWebSocket RxWebSocket
     * @param url         域名
     * @param roomId      房间id
     * @param uid         用户id
     * @return 订阅链接
     */
    public static Observable<Boolean> bindRoom(RxWebSocket rxWebSocket, String url,
                                               String roomId, String uid) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The BindRoomModel value comes from AppConfig's getRoomId, not from the roomId
            // argument, which only fills the envelope's room field. Integer.parseInt throws
            // NumberFormatException on a null or non-numeric string, and since this runs inside
            // create, that failure reaches the subscriber as onError.
            int type = Integer.parseInt(AppConfig.getInstance().getRoomId());
            emitter.onNext(GsonUtils.toJson(new WssRequestModel<>(
                    WssCommandType.BIND_ROOM.getCode(),
                    roomId, uid, new BindRoomModel(type))));
        }).flatMap((Function<String, ObservableSource<Boolean>>) msgJson -> {
            return rxWebSocket.send(url, msgJson);
        });
    }


}
