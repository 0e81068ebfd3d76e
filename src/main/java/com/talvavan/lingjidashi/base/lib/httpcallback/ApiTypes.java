/*
 * Gathers the gateway URLs and the login headers that every request carries. The prepare overload
 * that takes params and headers reads the token and uid from UserLoginStore on each call and puts
 * each non-empty one into the headers. The Request overload builds fresh headers the same way and
 * hands them to the OkGo request. The singleton's getters pass through to AppConfig, and
 * requestStreamInfo builds one GET through HttpRequestUtils.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * 公共请求参数：每个请求都带上登录态（请求头 token、uid，取自 UserLoginStore）。
 * HttpRequestUtils 经 prepare(context, params, headers, url, method) 使用；直接拼 OkGo 请求的
 * 地方用 prepare(context, request)。
 */
public class ApiTypes {
    /**
     * prepare writes the stored token and uid under these exact keys, so changing a name changes
     * the header that every request sends.
     */
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_UID = "uid";

    // 接口地址（网关 gatewayUrl + /v1/<名称>；名称中的 V2 对应 /v2/）
    private static final String gatewayUrl = ApiUrls.gatewayUrl;
    /**
     * Copied from ApiUrls as is, unlike the other URLs here, which are built from gatewayUrl;
     * URL_PAY_CONSULT_ROOM below is a separate constant built from the gateway.
     */
    public static final String PAY_CONSULT_ROOM = ApiUrls.PAY_CONSULT_ROOM;
    /**
     * These are all fixed when the class loads, so a later change to ApiUrls.gatewayUrl does not
     * reach them; requestStreamInfo is the only method here that uses one of them.
     */
    public static final String STREAM_INFO = gatewayUrl + "/v1/stream_info";
    public static final String APPEAL_MESSAGE_URL = gatewayUrl + "/v1/appeal_message";
    public static final String ASK_EVALUATE_URL = gatewayUrl + "/v1/ask_evaluate";
    public static final String BACK_PACK = gatewayUrl + "/v1/back_pack";
    public static final String COMMENT_LIST_URL = gatewayUrl + "/v1/comment_list";
    public static final String COMMENT_REPLY_LIST_URL = gatewayUrl + "/v1/comment_reply_list";
    public static final String COMMENT_STATUS_URL = gatewayUrl + "/v1/comment_status";
    public static final String FANS_GROUP_DISMISS = gatewayUrl + "/v1/fans_group_dismiss";
    public static final String FANS_GROUP_JOIN = gatewayUrl + "/v1/fans_group_join";
    public static final String FANS_GROUP_KNOW_URL = gatewayUrl + "/v1/fans_group_know";
    public static final String FANS_GROUP_LIST = gatewayUrl + "/v1/fans_group_list";
    public static final String FANS_GROUP_MEMBERS = gatewayUrl + "/v1/fans_group_members";
    public static final String FANS_GROUP_REPORT = gatewayUrl + "/v1/fans_group_report";
    public static final String FANS_GROUP_RIGHT = gatewayUrl + "/v1/fans_group_right";
    public static final String FANS_GROUP_TASK = gatewayUrl + "/v1/fans_group_task";
    public static final String FREE_CHAT_ROOMS_URL = gatewayUrl + "/v1/free_chat_rooms";
    public static final String JOIN_FREE_CHAT_ROOM_URL = gatewayUrl + "/v1/join_free_chat_room";
    public static final String MESSAGE_COUNT_URL = gatewayUrl + "/v1/message_count";
    public static final String MESSAGE_LIST_URL = gatewayUrl + "/v1/message_list";
    public static final String MESSAGE_READ_URL = gatewayUrl + "/v1/message_read";
    public static final String MESSAGE_STATUS_URL = gatewayUrl + "/v1/message_status";
    public static final String PB_NUM = gatewayUrl + "/v1/pb_num";
    public static final String PUBLISH_COMMENT_URL = gatewayUrl + "/v1/publish_comment";
    public static final String REPLY_URL = gatewayUrl + "/v1/reply";
    public static final String REWARD_COIN_LIST = gatewayUrl + "/v1/reward_coin_list";
    /**
     * The only /v2 address in this list; REWARD_COIN_LIST above keeps the /v1 path, and each
     * constant names one version.
     */
    public static final String REWARD_COIN_LIST_V2 = gatewayUrl + "/v2/reward_coin_list";
    public static final String REWARD_TEACHER = gatewayUrl + "/v1/reward_teacher";
    public static final String ROOM_EVALUATE_URL = gatewayUrl + "/v1/room_evaluate";
    public static final String SEND_GIFT = gatewayUrl + "/v1/send_gift";
    public static final String STAR_RECORDS = gatewayUrl + "/v1/star_records";
    public static final String STAR_REFRESH = gatewayUrl + "/v1/star_refresh";
    public static final String SYSTEM_MESSAGES_URL = gatewayUrl + "/v1/system_messages";
    public static final String TEACHER_EVALUATE_TAG_URL = gatewayUrl + "/v1/teacher_evaluate_tag";
    public static final String TEACHER_EVALUATE_URL = gatewayUrl + "/v1/teacher_evaluate";
    /**
     * Holds the same string as URL_UNREAD_COUNT below, so both names lead to one address.
     */
    public static final String UNREAD_COUNT_URL = gatewayUrl + "/v1/unread_count";
    public static final String URL_AD = gatewayUrl + "/v1/ad";
    public static final String URL_ALBUM_COMMENTS = gatewayUrl + "/v1/album_comments";
    public static final String URL_ALBUM_INFO = gatewayUrl + "/v1/album_info";
    public static final String URL_ALBUM_LIST = gatewayUrl + "/v1/album_list";
    public static final String URL_AUDIO_COMMENTS = gatewayUrl + "/v1/audio_comments";
    public static final String URL_AUDIO_DETAIL = gatewayUrl + "/v1/audio_detail";
    public static final String URL_AUDIO_HISTORY = gatewayUrl + "/v1/audio_history";
    public static final String URL_AUDIO_LIST = gatewayUrl + "/v1/audio_list";
    public static final String URL_AUDIO_LYRIC = gatewayUrl + "/v1/audio_lyric";
    public static final String URL_BANNERS = gatewayUrl + "/v1/banners";
    public static final String URL_CLASSIFIED_TABS = gatewayUrl + "/v1/classified_tabs";
    public static final String URL_COLLECT_AUDIO = gatewayUrl + "/v1/collect_audio";
    public static final String URL_COMMON_CLASSES = gatewayUrl + "/v1/common_classes";
    public static final String URL_COMMON_RECOMM_FMS = gatewayUrl + "/v1/common_recomm_fms";
    public static final String URL_CONTENT_TAGS_BY_TYPE = gatewayUrl + "/v1/content_tags_by_type";
    public static final String URL_FM_DEBUG_RESET = gatewayUrl + "/v1/fm_debug_reset";
    /**
     * Built from gatewayUrl, whereas PAY_CONSULT_ROOM above is taken from ApiUrls; the two are
     * separate constants.
     */
    public static final String URL_PAY_CONSULT_ROOM = gatewayUrl + "/v1/pay_consult_room";
    public static final String URL_RECOMMEND_BS_LIST = gatewayUrl + "/v1/recommend_bs_list";
    public static final String URL_RECOMMEND_FM_LIST = gatewayUrl + "/v1/recommend_fm_list";
    public static final String URL_RECOMMEND_TAGS = gatewayUrl + "/v1/recommend_tags";
    public static final String URL_RECORD_BROWSE = gatewayUrl + "/v1/record_browse";
    public static final String URL_REPORT_COMMENT = gatewayUrl + "/v1/report_comment";
    public static final String URL_REPORT_PLAY_DURATION = gatewayUrl + "/v1/report_play_duration";
    public static final String URL_REWARD = gatewayUrl + "/v1/reward";
    public static final String URL_SUBMIT_POPUP_CONTENT = gatewayUrl + "/v1/submit_popup_content";
    public static final String URL_SUBMIT_TAGS = gatewayUrl + "/v1/submit_tags";
    public static final String URL_SUBSCRIBE_ALBUM = gatewayUrl + "/v1/subscribe_album";
    public static final String URL_UNLOCK_AUDIO = gatewayUrl + "/v1/unlock_audio";
    public static final String URL_UNREAD_COUNT = gatewayUrl + "/v1/unread_count";
    public static final String URL_UPDATE_ALBUM_TYPE = gatewayUrl + "/v1/update_album_type";
    public static final String URL_UPDATE_AUDIO_STATUS = gatewayUrl + "/v1/update_audio_status";
    public static final String URL_UPDATE_STATUS = gatewayUrl + "/v1/update_status";
    public static final String URL_USER = gatewayUrl + "/v1/user";
    public static final String URL_USER_FM_STATUS = gatewayUrl + "/v1/user_fm_status";

    /**
     * Created when the class loads; getInstance always returns this one object, which holds no
     * state of its own.
     */
    private static final ApiTypes INSTANCE = new ApiTypes();

    public static ApiTypes getInstance() {
        return INSTANCE;
    }

    /**
     * Each getter asks AppConfig at call time, so it follows whatever AppConfig holds at that
     * moment instead of a value cached here.
     */
    public String getAppId() {
        return AppConfig.getInstance().getAppId();
    }

    public boolean isDashiApp() {
        return AppConfig.getInstance().isDashiApp();
    }

    public boolean isLoggedIn() {
        return AppConfig.getInstance().isLoggedIn();
    }

    /**
     * Answers from AppConfig.isHideOnline; only the method name differs.
     */
    public boolean isOnlineHidden() {
        return AppConfig.getInstance().isHideOnline();
    }

    /**
     * 直播间推流信息（data 为推流 id 等）
     */
    public static Observable<HttpModel> requestStreamInfo(Context context, String tag, String roomId, String type) {
        // A new parameter set is made on each call and carries only room_id and type.
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", roomId);
        httpParams.put("type", type);
        // the answer's data is the stream (its id), which the live room reads as a ZegoStreamModel
        java.lang.reflect.Type stream = new com.google.gson.reflect.TypeToken<HttpModel<com.lanvovo.dashi.call.model.ZegoStreamModel>>() {
        }.getType();
        // The Observable comes straight from HttpRequestUtils; this method applies no result check
        // of its own, and HttpTransformer is one way to add one.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, STREAM_INFO, stream, httpParams, new HttpHeaders());
    }

    /**
     * Only httpHeaders is touched: context, httpParams, url and httpMethod are never read, which
     * is why the Request overload and HttpHelper pass null for some of them. httpHeaders is
     * dereferenced only when a token or uid is present.
     */
    public static void prepare(Context context, HttpParams httpParams, HttpHeaders httpHeaders, String url, HttpMethod httpMethod) {
        String token = UserLoginStore.getToken();
        // TextUtils.isEmpty covers both null and "", so a logged-out user gets no token header at
        // all rather than an empty one; the uid below follows the same rule.
        if (!TextUtils.isEmpty(token)) {
            httpHeaders.put(HEADER_TOKEN, token);
        }
        String uid = UserLoginStore.getUid();
        if (!TextUtils.isEmpty(uid)) {
            httpHeaders.put(HEADER_UID, uid);
        }
    }

    public static void prepare(Context context, Request<?, ?> request) {
        // Starts from fresh headers, so this call adds only the login values; params is null
        // because prepare never reads it.
        HttpHeaders httpHeaders = new HttpHeaders();
        prepare(context, null, httpHeaders, request.getUrl(), request.getMethod());
        // With neither a token nor a uid stored, the set handed to the request is empty.
        request.headers(httpHeaders);
    }
}
