package com.lanvovo.dashi.message;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.message.enums.MessageCategoryEnum;
import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.lanvovo.dashi.message.interact.model.InteractMainModel;
import com.lanvovo.dashi.message.main.model.FreeChatRoomModel;
import com.lanvovo.dashi.message.main.model.SystemMsgListModel;
import com.lanvovo.dashi.message.notice.enums.NoticeType;
import com.lanvovo.dashi.message.service.model.NoticeMessageModel;
import com.lanvovo.dashi.message.service.model.ServerMessageModel;
import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.message.UnreadMessageModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * <p>Description  : 消息 Api
 *
 */

public class MessageApi {

    /**
     * Holds only static request builders, so it has no instances.
     */
    private MessageApi() {

    }

    /**
     * 标记消息
     *
     * @param type 消息类型
     */
    public static Observable<HttpModel> postMessageStatus(Context context,
                                                           String token, String type) {
        // The anonymous TypeToken subclass keeps the generic type for deserialization. Raw
        // HttpModel means no typed data is expected.
        final Type jsonType = new TypeToken<HttpModel>() {
        }.getType();
        final String url = ApiTypes.MESSAGE_STATUS_URL;
        final HttpMethod method = HttpMethod.POST;
        final HttpParams params = new HttpParams();

        final HttpHeaders headers = new HttpHeaders();
        params.put("type", type);

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /**
     * 标记消息数量
     *
     * @param type 消息类型
     */
    public static Observable<HttpModel> postMessageCount(Context context,
                                                          String token, String type) {
        final Type jsonType = new TypeToken<HttpModel>() {
        }.getType();
        final String url = ApiTypes.MESSAGE_COUNT_URL;
        final HttpMethod method = HttpMethod.POST;
        final HttpParams params = new HttpParams();

        final HttpHeaders headers = new HttpHeaders();
        params.put("type", type);

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /**
     * 消息单个已读
     *
     * @param context 上下文
     * @param token 标记
     * @param type 消息类型
     * @param idMessage 消息id
     */
    public static Observable<HttpModel> postMessageRead(Context context,
                                                         String token,
                                                         String type,
                                                         String idMessage) {
        final Type jsonType = new TypeToken<HttpModel>() {
        }.getType();
        // message_id picks the single message that is marked as read.
        final String url = ApiTypes.MESSAGE_READ_URL;
        final HttpMethod method = HttpMethod.POST;
        final HttpParams params = new HttpParams();

        final HttpHeaders headers = new HttpHeaders();
        params.put("type", type);
        params.put("message_id", idMessage);

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /***
     * 获取消息未读数量
     * @param context 上下文
     * @param token 标记
     * @return 数量
     */
    public static Observable<HttpModel<UnreadMessageModel>> getUnreadCount(Context context, String token) {
        final Type jsonType = new TypeToken<HttpModel<UnreadMessageModel>>() {
        }.getType();
        final String url = ApiTypes.UNREAD_COUNT_URL;
        final HttpParams params = new HttpParams();
        final HttpHeaders headers = new HttpHeaders();
        return HttpRequestUtils.request(context, token, HttpMethod.GET, url, jsonType, params, headers);
    }

    /***
     * 获取系统消息
     * @param context 上下文
     * @param token 标记
     * @return 消息列表
     */
    public static Observable<HttpModel<SystemMsgListModel>> getSystemMessages(Context context, String token) {
        final Type jsonType = new TypeToken<HttpModel<SystemMsgListModel>>() {
        }.getType();
        final String url = ApiTypes.SYSTEM_MESSAGES_URL;
        // Sends no params and no headers.
        return HttpRequestUtils.request(context, token, HttpMethod.GET, url, jsonType);
    }

    /**
     * 获取服务消息
     *
     * @param context      上下文
     * @param token        标识
     * @param page        分页
     */
    public static Observable<HttpModel<HttpListModel<ServerMessageModel>>> getServerMessages(Context context, String token, int page) {
        final Type jsonType = new TypeToken<HttpModel<HttpListModel<ServerMessageModel>>>() {
        }.getType();

        // Server, notice and interact lists share this URL. Only the "type" and "interact_type"
        // params set by fillListParams tell them apart.
        final String url = ApiTypes.MESSAGE_LIST_URL;

        final HttpParams params = new HttpParams();
        final HttpHeaders headers = new HttpHeaders();
        final HttpMethod method = HttpMethod.GET;

        // A null interType means no interact_type param is sent.
        fillListParams(params, page, MessageCategoryEnum.SERVER, null);

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /**
     * 获取通知消息
     *
     * @param context      上下文
     * @param token        标识
     * @param page        分页
     */
    public static Observable<HttpModel<HttpListModel<NoticeMessageModel>>> getNoticeMessages(Context context, String token, int page) {
        final Type jsonType = new TypeToken<HttpModel<HttpListModel<NoticeMessageModel>>>() {
        }.getType();

        final String url = ApiTypes.MESSAGE_LIST_URL;
        final HttpMethod method = HttpMethod.GET;

        final HttpParams params = new HttpParams();
        // "notice_type" is not a key that fillListParams writes, so calling it afterwards does not
        // overwrite this value.
        params.put(MessageConstants.MessageKeys.NOTICE_TYPE, "all_notice");

        final HttpHeaders headers = new HttpHeaders();
        fillListParams(params, page, MessageCategoryEnum.NOTICE, null);

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /**
     * 获取某一类通知消息（系统通知或优惠券）
     *
     * @param noticeType 通知类型，作为 notice_type 发送
     */
    public static Observable<HttpModel<HttpListModel<com.lanvovo.dashi.message.notice.model.NoticeMessageModel>>> getNoticeList(Context context,
                                                                                                                            String token,
                                                                                                                            NoticeType noticeType,
                                                                                                                            int page) {
        final Type jsonType = new TypeToken<HttpModel<HttpListModel<com.lanvovo.dashi.message.notice.model.NoticeMessageModel>>>() {
        }.getType();
        final String url = ApiTypes.MESSAGE_LIST_URL;
        final HttpParams params = new HttpParams();
        if (noticeType != null) {
            params.put(MessageConstants.MessageKeys.NOTICE_TYPE, noticeType.getCode());
        }
        fillListParams(params, page, MessageCategoryEnum.NOTICE, null);
        return HttpRequestUtils.request(context, token, HttpMethod.GET, url, jsonType, params, new HttpHeaders());
    }

    /**
     * 获取互动消息
     *
     * @param context      上下文
     * @param token        标识
     * @param interType   互动类型
     * @param page        分页
     */
    public static Observable<HttpModel<HttpListModel<InteractEntryModel>>> getInteractMessages(Context context,
                                                                                                String token,
                                                                                                String interType,
                                                                                                int page) {
        final Type jsonType = new TypeToken<HttpModel<HttpListModel<InteractEntryModel>>>() {
        }.getType();

        final String url = ApiTypes.MESSAGE_LIST_URL;

        final HttpMethod method = HttpMethod.GET;
        final HttpParams params = new HttpParams();

        final HttpHeaders headers = new HttpHeaders();
        // With a null or empty interType, the request carries no interact_type filter.
        fillListParams(params, page, MessageCategoryEnum.INTERACT, interType);

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /**
     * 合并互动消息主页与用户话题互动消息的结果
     *
     * @param context  上下文
     * @param token    标识
     * @param page 页码
     */
    public static Observable<ArrayList<HttpModel<? extends Serializable>>> getMessageList(Context context, String token, int page) {
        // Combines the interact main page (always page 1, type ALL) with the requested page of
        // USER_TOPIC messages. The BiConsumer appends each response to the new list returned by
        // the Callable.
        return Observable.concat(getInteractMain(context, token),
                getInteractMessages(context, token, InteractType.USER_TOPIC.getType(), page))
                .collect(new Callable<ArrayList<HttpModel<? extends Serializable>>>() {
                                                                                     @Override
                                                                                     public ArrayList<HttpModel<? extends Serializable>> call() throws Exception {
                                                                                         return new ArrayList<>();
                                                                                     }
                                                                                 },
                        new BiConsumer<ArrayList<HttpModel<? extends Serializable>>, HttpModel<? extends Serializable>>() {
                            @Override
                            public void accept(ArrayList<HttpModel<? extends Serializable>> models, HttpModel<? extends Serializable> httpModel) throws Exception {
                                models.add(httpModel);
                            }
                        }).toObservable();
    }

    /**
     * Fills the shared list query. Example: getInteractMain sends type=INTERACT's type, page=1,
     * size=20, v=2 and interact_type=ALL's type.
     */
    private static void fillListParams(HttpParams params, int page, MessageCategoryEnum category, String interType) {
        params.put("type", category.getType());
        params.put("page", page);
        // Fixed page size, the same 20 that getFreeChatRooms sends.
        params.put("size", 20);
        // Every request that uses fillListParams also sends v=2.
        params.put("v",2);
        // interact_type is omitted for null or empty values, never sent blank.
        if (!TextUtils.isEmpty(interType)) {
            params.put("interact_type", interType);
        }
    }

    /**
     * 获取互动消息主页
     *
     * @param context      上下文
     * @param token        标识
     */
    public static Observable<HttpModel<InteractMainModel>> getInteractMain(Context context, String token) {
        final Type jsonType = new TypeToken<HttpModel<InteractMainModel>>() {
        }.getType();

        final String url = ApiTypes.MESSAGE_LIST_URL;
        final HttpMethod method = HttpMethod.GET;
        final HttpParams params = new HttpParams();
        final HttpHeaders headers = new HttpHeaders();
        // Always page 1 with type ALL, whatever page getMessageList is given.
        fillListParams(params, 1, MessageCategoryEnum.INTERACT, InteractType.ALL.getType());

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /**
     * 获取免费聊天室列表
     *
     * @param context 上下文
     * @param token   标识
     * @param page 分页
     */
    public static Observable<HttpModel<HttpListModel<FreeChatRoomModel>>> getFreeChatRooms(Context context,
                                                                                             String token,
                                                                                             int page) {
        final Type jsonType = new TypeToken<HttpModel<HttpListModel<FreeChatRoomModel>>>() {
        }.getType();

        final String url = ApiTypes.FREE_CHAT_ROOMS_URL;
        final HttpMethod method = HttpMethod.GET;
        final HttpParams params = new HttpParams();
        final HttpHeaders headers = new HttpHeaders();
        // This endpoint gets only page and size, with no type or v params.
        params.put("page", page);
        params.put("size", 20);

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }

    /**
     * 申诉
     */
    public static Observable<HttpModel> appealMessage(Context context,
                                                       String token,
                                                       boolean isAppeal,
                                                       String idMessage) {
        final Type jsonType = new TypeToken<HttpModel>() {
        }.getType();

        final String url = ApiTypes.APPEAL_MESSAGE_URL;
        final HttpMethod method = HttpMethod.POST;
        final HttpParams params = new HttpParams();
        params.put("message_id", idMessage);
        // The boolean goes over the wire as the string "1" or "0".
        params.put("is_appeal", isAppeal ? "1" : "0");

        final HttpHeaders headers = new HttpHeaders();
        // The appeal also carries the interact list params: page 1, size 20, v=2 and interact_type
        // ALL.
        fillListParams(params, 1, MessageCategoryEnum.INTERACT, InteractType.ALL.getType());

        return HttpRequestUtils.request(context, token, method, url, jsonType, params, headers);
    }
    /**
     * 加入免费聊天室
     *
     * @param context      上下文
     * @param token        标识
     * @param roomId 房间ID
     */
    public static Observable<HttpModel> joinFreeChatRoom(Context context, String token, String roomId) {
        final Type jsonType = new TypeToken<HttpModel>() {
        }.getType();

        final String url = ApiTypes.JOIN_FREE_CHAT_ROOM_URL;
        final HttpMethod method = HttpMethod.POST;
        final HttpParams params = new HttpParams();
        params.put("room_id", roomId);

        // Builds no HttpHeaders for this request.
        return HttpRequestUtils.request(context, token, method, url, jsonType, params);
    }

}
