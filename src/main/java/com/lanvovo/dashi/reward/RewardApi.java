/*
 * Builds the reward-related HTTP requests: paying for a consultation, sending gifts, rewarding a
 * teacher with coins, and fetching star, rank, coin-list and backpack data. Each method captures
 * its full generic response type, picks GET or POST, and fills HttpParams only with the fields
 * that endpoint takes. It then hands everything to HttpRequestUtils, which returns an Observable.
 * The methods share no state and can be called in any order. The tag argument is passed through to
 * HttpRequestUtils and is separate from the "tag" body parameter that some POSTs send.
 */
package com.lanvovo.dashi.reward;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.livestream.model.IMStarRefreshModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.model.BackPackModel;
import com.lanvovo.dashi.reward.model.PbNumModel;
import com.lanvovo.dashi.reward.model.StarRecordModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class RewardApi {


    /**
     * 付费接口
     * <p>
     * lid          string 专业直播间id   为空时使用 LJDS_ZYDS 作为来源
     * live_id      string 直播间id  可为空
     * teacher_uid  老师uid
     * amount       支付金额
     * coin_reward_id 金币打赏的id  可为空
     * gift_id      string 礼物id  可为空
     */


    public static Observable<HttpModel<PayConsultRoomServerModel>> payConsultRoom(Context context, String tag, String lid, String liveId,
                                                                                 String tuid, String amount, String coinRewardId, String giftId) {

        // The anonymous TypeToken subclass keeps the nested generic type, which erasure would
        // otherwise drop, so HttpRequestUtils receives the full
        // HttpModel<PayConsultRoomServerModel> type.
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();

        String url = ApiTypes.PAY_CONSULT_ROOM;

        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty is true for both null and "", so either value leaves lid out, and the
        // order-source tag sent depends only on whether lid is present.
        if (!TextUtils.isEmpty(lid)) {
            params.put("lid", lid);
            params.put("tag", OrderSourceEnum.LJDS_ZBDS.getSource());
        } else {
            params.put("tag", OrderSourceEnum.LJDS_ZYDS.getSource());
        }
        // Optional fields are added only when non-empty, so blank live_id, coin_reward_id or
        // gift_id values never reach the request.
        if (!TextUtils.isEmpty(liveId)) {
            params.put("live_id", liveId);
        }
        // teacher_uid and amount are put without any emptiness check, and amount travels as a
        // string.
        params.put("teacher_uid", tuid);
        params.put("amount", amount);
        if (!TextUtils.isEmpty(coinRewardId)) {
            params.put("coin_reward_id", coinRewardId);
        }

        if (!TextUtils.isEmpty(giftId)) {
            params.put("gift_id", giftId);
        }

        // The method's tag argument goes to HttpRequestUtils, not into the body; the body's "tag"
        // is the order source chosen above.
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }


    /**
     * Unlike payConsultRoom, every field is put without an emptiness check, and the order-source
     * tag is always LJDS_ZBDS.
     */
    public static Observable<HttpModel> sendGift(Context context, String tag, String tuid, String lid, String liveId, String giftId, int number) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.SEND_GIFT;
        // The headers object is created empty, so requestWithHeaders is called with no extra
        // headers.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();

        params.put("teacher_uid", tuid);
        params.put("lid", lid);
        params.put("live_id", liveId);
        params.put("gift_id", giftId);
        // number is an int here, whereas rewardTeacher takes its count as a string.
        params.put("number", number);
        params.put("tag", OrderSourceEnum.LJDS_ZBDS.getSource());
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }


    /**
     * 专业直播间发送打赏接口
     *
     * @param context 上下文
     * @param tag     标记
     * @param lid     直播间lid   专业直播间id
     * @param liveId  非专业直播间id
     * @param tuid    老师的uid
     * @param number  打赏的数量
     * @return Observable<HttpModel>
     */
    public static Observable<HttpModel> rewardTeacher(Context context,
                                                     String tag,
                                                     String lid,
                                                     String liveId,
                                                     String tuid,
                                                     String number,
                                                     String description) {


        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiTypes.REWARD_TEACHER;

        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // Each room id is sent only when non-empty, so a call can carry lid, live_id, both or
        // neither.
        if (!TextUtils.isEmpty(lid)) {
            params.put("lid", lid);
        }
        if (!TextUtils.isEmpty(liveId)) {
            params.put("live_id", liveId);
        }
        params.put("teacher_uid", tuid);
        params.put("number", number);
        // description is put without an emptiness check, and this endpoint gets no order-source
        // tag.
        params.put("description", description);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }


    /**
     * 获取明星刷新
     *
     * @param uid uid
     * @return
     */
    public static Observable<HttpModel<IMStarRefreshModel>> fetchStarRefresh(String uid, Context context, String tag) {
        Type type = new TypeToken<HttpModel<IMStarRefreshModel>>() {
        }.getType();

        String url = ApiTypes.STAR_REFRESH;

        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // uid is the only query parameter and is added without an emptiness check.
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * 获取星爷榜记录
     *
     * @return
     */
    public static Observable<HttpModel<HttpListModel<StarRecordModel>>> fetchStarRecords(Context context, String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<StarRecordModel>>>() {
        }.getType();

        String url = ApiTypes.STAR_RECORDS;


        // requestWithoutParams is used because this GET sends no query parameters.
        return HttpRequestUtils.requestWithoutParams(context, tag, HttpMethod.GET, url, type);
    }

    /**
     * 获取pb榜的数据
     *
     * @param uid uid
     * @return
     */
    public static Observable<HttpModel<PbNumModel>> fetchPbNum(String uid, Context context, String tag) {
        Type type = new TypeToken<HttpModel<PbNumModel>>() {
        }.getType();

        String url = ApiTypes.PB_NUM;

        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }


    /**
     * 获取金币打赏列表
     *
     * @return
     */
    public static Observable<HttpModel<HttpListModel<IMUserRewardCoinModel>>> fetchRewardCoinList(Context context, String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<IMUserRewardCoinModel>>>() {
        }.getType();

        String url = ApiTypes.REWARD_COIN_LIST;
        // An empty HttpParams is passed, so this GET carries no query parameters, unlike
        // fetchRewardCoinListV2, which adds v=2.
        HttpParams params = new HttpParams();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params);
    }

    /**
     * 获取金币打赏列表（v=2）
     *
     * @param context 上下文
     * @param tag     tag
     * @return
     */
    public static Observable<HttpModel<HttpListModel<IMUserRewardCoinModel>>> fetchRewardCoinListV2(Context context, String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<IMUserRewardCoinModel>>>() {
        }.getType();
        String url = ApiTypes.REWARD_COIN_LIST_V2;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // Apart from the endpoint constant, the v=2 query parameter is the only difference from
        // fetchRewardCoinList.
        params.put("v", "2");
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }


    /**
     * 背包里的数据
     */
    public static Observable<HttpModel<BackPackModel>> fetchBackPack(Context context, String tag) {
        Type type = new TypeToken<HttpModel<BackPackModel>>() {
        }.getType();

        String url = ApiTypes.BACK_PACK;


        // Same pattern as fetchStarRecords: a parameterless GET whose response type is
        // HttpModel<BackPackModel>.
        return HttpRequestUtils.requestWithoutParams(context, tag, HttpMethod.GET, url, type);
    }

}
