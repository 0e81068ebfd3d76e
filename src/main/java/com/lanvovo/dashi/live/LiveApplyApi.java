/*
 * Builds one request Observable per room action through HttpRequestUtils.request, each method
 * following the same steps: capture the full generic response type with a Gson TypeToken, pick a
 * url, pick GET or POST, and fill the parameters. Nothing is sent here; the caller subscribes,
 * chooses threads and handles errors, and context and requestTag are passed through unchanged.
 * Most urls are gateway paths joined to ApiUrls.gatewayUrl; some come straight from ApiUrls.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.live.applyfor.model.TitleModel;
import com.lanvovo.dashi.live.room.model.ReceivePbModel;
import com.lanvovo.dashi.live.room.model.ShareCardModel;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>描述：直播间的其余请求接口（LiveRoomApi 之外的）</p>
 * 福袋、连麦、塔罗、打赏榜、SVIP 信息、开播默认标题、分享卡片等。
 */
public class LiveApplyApi {
    /**
     * Each path is joined to ApiUrls.gatewayUrl once, when the class initialises, so the base url
     * read then serves every later call.
     */
    private static final String PB_RECEIVE = ApiUrls.gatewayUrl + "/v1/live/pb/receive"; //领取福袋
    private static final String PB_STATE = ApiUrls.gatewayUrl + "/v1/live/pb/state"; //福袋状态
    private static final String RECOMMEND_SERVERS = ApiUrls.gatewayUrl + "/v1/live/recommend/servers"; //主播推荐服务
    private static final String SEAT_UP_ADD_TIME = ApiUrls.gatewayUrl + "/v1/live/room/sitting/addtime"; //上座加时
    private static final String CALL_APPLY = ApiUrls.gatewayUrl + "/v1/live/call/apply"; //申请连麦
    private static final String CALL_EVALUATE = ApiUrls.gatewayUrl + "/v1/live/call/evaluate"; //连麦评价
    private static final String CALL_REWARD_REPORT = ApiUrls.gatewayUrl + "/v1/live/call/reward/report"; //连麦打赏上报
    private static final String CALL_REWARD_VERIFY = ApiUrls.gatewayUrl + "/v1/live/call/reward/verify"; //连麦打赏校验
    private static final String CALL_AGREE = ApiUrls.gatewayUrl + "/v1/live/call/agree"; //同意连麦
    private static final String CALL_REFUSE = ApiUrls.gatewayUrl + "/v1/live/call/refuse"; //拒绝连麦
    private static final String CALL_INVITE = ApiUrls.gatewayUrl + "/v1/live/call/invite"; //邀请连麦
    private static final String TAROT_DRAW = ApiUrls.gatewayUrl + "/v1/live/tarot/draw"; //抽塔罗牌
    private static final String TAROT_RESULT = ApiUrls.gatewayUrl + "/v1/live/tarot/result"; //塔罗结果
    private static final String RECOMMEND_GOODS = ApiUrls.gatewayUrl + "/v1/live/recommend/goods"; //推荐商品
    private static final String RECOMMEND_GOODS_SET = ApiUrls.gatewayUrl + "/v1/live/recommend/goods/set"; //主播推荐商品
    private static final String USER_FRAME_IMAGE = ApiUrls.gatewayUrl + "/v1/user/frame/image"; //头像框
    private static final String DEFAULT_TITLE = ApiUrls.gatewayUrl + "/v1/live/default/title"; //开播默认标题
    private static final String SHARE_CARD = ApiUrls.gatewayUrl + "/v1/live/share/card"; //分享卡片
    private static final String LIVE_ERROR_REPORT = ApiUrls.gatewayUrl + "/v1/live/error/report"; //直播错误上报

    /**
     * 领取福袋
     */
    public static Observable<HttpModel<ReceivePbModel>> claimPb(Context context, String requestTag, String lid) {
        // The anonymous TypeToken subclass keeps the nested generic type at run time, so the body
        // is parsed as HttpModel wrapping ReceivePbModel rather than an untyped map.
        Type type = new TypeToken<HttpModel<ReceivePbModel>>() {
        }.getType();

        String url = PB_RECEIVE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取福袋状态
     */
    public static Observable<HttpModel<IMPbStateUpdateModel>> loadPbState(Context context, String requestTag, String lid) {
        Type type = new TypeToken<HttpModel<IMPbStateUpdateModel>>() {
        }.getType();

        String url = PB_STATE;

        // Same lid parameter as claimPb but read with GET; the data is parsed into
        // IMPbStateUpdateModel.
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("lid", lid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取打赏榜单
     */
    public static Observable<HttpModel<IMRewardListModel>> getRewardRankingList(Context context, String requestTag, String lid, String type, String uid) {
        // Named responseType because the String parameter already takes the name type; that string
        // is only sent as a request value, never used for parsing.
        Type responseType = new TypeToken<HttpModel<IMRewardListModel>>() {
        }.getType();

        // Unlike the gateway constants, this url and the SVIP one below come straight from
        // ApiUrls.
        String url = ApiUrls.liveRewardListUrl;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("type", type);
        params.put("uid", uid);

        return HttpRequestUtils.request(context, requestTag, method, url, responseType, params);
    }

    /**
     * 获取SVIP权益信息
     */
    public static Observable<HttpModel<SVIPInfoModel>> loadSvipInfo(Context context, String requestTag) {
        Type type = new TypeToken<HttpModel<SVIPInfoModel>>() {
        }.getType();

        String url = ApiUrls.SVIP_INFO;

        HttpMethod method = HttpMethod.GET;

        // No HttpParams are built, so the overload without parameters is called.
        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 获取主播推荐的服务列表
     */
    public static Observable<HttpModel<List<IMServerCardModel>>> fetchServerCards(Context context, String requestTag) {
        // The data is a JSON array, hence List in the token; unlike fetchRecommendedServers no
        // teacher uid is sent.
        Type type = new TypeToken<HttpModel<List<IMServerCardModel>>>() {
        }.getType();

        String url = RECOMMEND_SERVERS;

        HttpMethod method = HttpMethod.GET;

        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 主播的服务（按分组），uid 为老师 id；与 LiveRoomApi.fetchServerCardPage 同一接口，列表项是服务分组
     */
    public static Observable<HttpModel<HttpListModel<com.lanvovo.dashi.livestream.model.TeaServiceModel>>> fetchRecommendedServers(
            Context context, String requestTag, String uid) {
        // The data is a paged HttpListModel of service groups; only uid is sent, with no page or
        // size value.
        Type type = new TypeToken<HttpModel<HttpListModel<com.lanvovo.dashi.livestream.model.TeaServiceModel>>>() {
        }.getType();

        String url = ApiUrls.SERVER_CARD_PAGE;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 为上座用户加时
     */
    public static Observable<HttpModel> addSeatUpTime(Context context, String requestTag, String applyId, int seconds) {
        // The raw HttpModel token gives no typed data; callers read only the envelope of the
        // answer.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = SEAT_UP_ADD_TIME;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("apply_id", applyId);
        // The seconds argument goes out under the key time as an int, e.g. 300 to add five
        // minutes.
        params.put("time", seconds);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 直播间音视频错误上报
     */
    public static Observable<HttpModel> reportLiveError(Context context, String requestTag, String lid, Integer code, String content) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = LIVE_ERROR_REPORT;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        // String.valueOf on a null Integer yields the text "null" instead of throwing, so a
        // missing code is still sent.
        params.put("code", String.valueOf(code));
        params.put("content", content);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 设置直播间禁言类型
     */
    public static Observable<HttpModel> setForbidType(Context context, String requestTag, String lid, String forbidType) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        // Reuses the room info update url but sends only lid and forbid_type, so no other room
        // field is included.
        String url = ApiUrls.liveUpdateRoomInfoUrl;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("forbid_type", forbidType);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 申请付费连麦
     */
    public static Observable<HttpModel> applyCall(Context context, String requestTag, String lid) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = CALL_APPLY;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // Each call request posts lid; the host-side agree, refuse and invite requests below add
        // the other user's uid.
        params.put("lid", lid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 连麦评价
     */
    public static Observable<HttpModel> callEvaluate(Context context, String requestTag, String lid, String applyId, String score, String content) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = CALL_EVALUATE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("apply_id", applyId);
        // score and content are strings sent as given; no range or length is checked here.
        params.put("score", score);
        params.put("content", content);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 上报连麦打赏
     */
    public static Observable<HttpModel> callRewardReport(Context context, String requestTag, String lid) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = CALL_REWARD_REPORT;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 校验连麦打赏订单
     */
    public static Observable<HttpModel> callRewardVerify(Context context, String requestTag, String orderId, String attach) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = CALL_REWARD_VERIFY;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // Only order_id and attach identify the payment; unlike the other call requests no lid is
        // sent.
        params.put("order_id", orderId);
        params.put("attach", attach);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 老师同意连麦申请
     */
    public static Observable<HttpModel> applyCallTeaAgree(Context context, String requestTag, String lid, String uid) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = CALL_AGREE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        // Agree, refuse and invite post the same lid and uid pair and differ only in url.
        params.put("uid", uid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 老师拒绝连麦申请
     */
    public static Observable<HttpModel> applyCallTeaRefuse(Context context, String requestTag, String lid, String uid) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = CALL_REFUSE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("uid", uid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 老师邀请用户连麦
     */
    public static Observable<HttpModel> inviteUserCall(Context context, String requestTag, String lid, String uid) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = CALL_INVITE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("uid", uid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 抽取塔罗牌
     */
    public static Observable<HttpModel<HttpListModel<TarotModel>>> drawTarot(Context context, String requestTag) {
        Type type = new TypeToken<HttpModel<HttpListModel<TarotModel>>>() {
        }.getType();

        String url = TAROT_DRAW;

        HttpMethod method = HttpMethod.GET;

        // GET with no parameters; the data is an HttpListModel of TarotModel cards.
        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 上报塔罗牌结果
     */
    public static Observable<HttpModel> reportTarotResult(Context context, String requestTag, String applyId, String resultId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = TAROT_RESULT;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("apply_id", applyId);
        // Ties the result to the seat application by apply_id, not by room.
        params.put("result_id", resultId);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 查询直播间推荐商品
     */
    public static Observable<HttpModel<HttpListModel<Object>>> checkRecommendGoods(Context context, String requestTag, String liveId) {
        Type type = new TypeToken<HttpModel<HttpListModel<Object>>>() {
        }.getType();

        String url = RECOMMEND_GOODS;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        // This request names the room by live_id, not lid; items are parsed as plain Object, so
        // Gson yields maps and lists rather than typed goods.
        params.put("live_id", liveId);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * The host recommends a goods item in the room, or takes the recommendation back: isRec is
     * the item's current state (1 recommended), which the server flips.
     */
    public static Observable<HttpModel> recommendGoods(Context context, String requestTag, String goodsId, int isRec) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = RECOMMEND_GOODS_SET;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        // isRec goes out unchanged; passing 1 for an item recommended now takes the recommendation
        // back.
        params.put("is_rec", isRec);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取用户头像框
     */
    public static Observable<HttpModel<UserFrameImageModel>> getUserFrameImage(Context context, String requestTag, String uid) {
        Type type = new TypeToken<HttpModel<UserFrameImageModel>>() {
        }.getType();

        String url = USER_FRAME_IMAGE;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        // Looked up by uid alone, with no room parameter.
        params.put("uid", uid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取开播申请默认标题、公告与连麦价格
     */
    public static Observable<HttpModel<TitleModel>> getDefaultTitle(Context context, String requestTag) {
        // This TitleModel is the apply-for package's type, not the feed's TitleModel of the same
        // name.
        Type type = new TypeToken<HttpModel<TitleModel>>() {
        }.getType();

        String url = DEFAULT_TITLE;

        HttpMethod method = HttpMethod.GET;

        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 抽取直播间分享卡片
     */
    public static Observable<HttpModel<ShareCardModel>> getShareCard(Context context, String requestTag, String batch, String lid, String type) {
        // Named responseType again because type is a parameter; batch, lid and type all go out as
        // values of the GET.
        Type responseType = new TypeToken<HttpModel<ShareCardModel>>() {
        }.getType();

        String url = SHARE_CARD;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("batch", batch);
        params.put("lid", lid);
        params.put("type", type);

        return HttpRequestUtils.request(context, requestTag, method, url, responseType, params);
    }
}
