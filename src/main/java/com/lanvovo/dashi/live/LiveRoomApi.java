/*
 * Builds one request for each live-room server endpoint and returns it as an RxJava Observable of
 * the parsed response. Most methods follow the same steps: capture the full generic response type
 * with a Gson TypeToken, pick an ApiUrls endpoint and an HTTP method, fill HttpParams, and pass
 * everything with the caller's request tag to HttpRequestUtils.request. submitLiveUpdate,
 * submitLiveApply, fetchBanner and fetchBirthdayInfo instead build the OkGo request themselves:
 * they tag it, bind it through RequestHelper, and attach their own converter and ObservableBody
 * adapter. The class has no fields and every method is static, so calls share no state. The
 * private helpers updateMemberType and updateMemberGroup back the paired add/remove and join/exit
 * methods.
 */
package com.lanvovo.dashi.live;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyForLiveModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyResult;
import com.lanvovo.dashi.live.applyfor.officpic.OfficalPicModel;
import com.lanvovo.dashi.live.room.bazi.model.BaziDetailModel;
import com.lanvovo.dashi.live.room.model.AddRoomPopularityModel;
import com.lanvovo.dashi.live.room.model.BiddingModeStatusModel;
import com.lanvovo.dashi.live.room.model.ChangeBiddingMode;
import com.lanvovo.dashi.live.room.model.RobSeatModel;
import com.lanvovo.dashi.live.room.model.RoomUserListModel;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.dailyactivity.ad.model.AdModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveInfoResponseModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.JsonConverter;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHelper;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：直播相关请求接口</p>
 * 1. 直播房间列表接口<br>
 * 2. 创建计划接口<br>
 * 3. 获取直播间信息接口<br>
 * 4. 获取布告栏、待审核、等待上麦人员信息接口<br>
 */
public class LiveRoomApi {
    /**
     * 获取直播信息
     */
    public static Observable<HttpModel<LiveInfoModel>> fetchLiveInfo(Context context, String requestTag, String lid) {
        // The anonymous TypeToken subclass keeps the full generic type HttpModel<LiveInfoModel>,
        // which erasure would otherwise reduce to HttpModel. The Type is passed on so the response
        // can be parsed into the typed model, and every method below repeats this step for its own
        // response type.
        Type type = new TypeToken<HttpModel<LiveInfoModel>>() {
        }.getType();

        String url = ApiUrls.LIVE_INFO;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // The caller's lid is sent under the key live_id, not lid.
        params.put("live_id", lid);

        // The six-argument overload of HttpRequestUtils.request takes the parameter set. The
        // five-argument form used elsewhere sends none.
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 设置推荐解卦师
     */
    public static Observable<HttpModel> setRecommendServer(Context context, String requestTag, String liveId,
                                                           String teacherId) {
        // The raw HttpModel has no type argument, so the response payload is not bound to any
        // model class. Callers of this method get the response object back without a typed
        // payload.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.SET_RECOMMEND_SERVER;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // The live id travels under the plain key id and the teacher under recommend_server_id,
        // the same key that submitLiveUpdate and submitLiveApply use in their JSON bodies.
        params.put("id", liveId);
        params.put("recommend_server_id", teacherId);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取服务卡片信息
     */
    public static Observable<HttpModel<List<IMServerCardModel>>> fetchServerCards(Context context, String requestTag,
                                                                                  String ids, String exitIds) {
        // The response is a plain List of cards, not the paged HttpListModel wrapper that
        // fetchServerCardPage uses.
        Type type = new TypeToken<HttpModel<List<IMServerCardModel>>>() {
        }.getType();

        String url = ApiUrls.SERVER_CARDS;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        // exitIds is sent under the key uid and ids under serve_ids. Both values are passed
        // through as given, so any joining of several ids into one string is left to the caller.
        params.put("uid", exitIds);
        params.put("serve_ids", ids);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取服务卡片信息列表
     */
    public static Observable<HttpModel<HttpListModel<IMServerCardModel>>> fetchServerCardPage(Context context,
                                                                                               String requestTag,
                                                                                               String lastId) {
        // HttpListModel wraps the card list, the same wrapper used by the other paged calls in
        // this class.
        Type type = new TypeToken<HttpModel<HttpListModel<IMServerCardModel>>>() {
        }.getType();

        String url = ApiUrls.SERVER_CARD_PAGE;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        // lastId is sent under the key uid. It is the only parameter, so the page this request
        // fetches depends on that one value.
        params.put("uid", lastId);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取官方配图
     */
    public static Observable<HttpModel<List<OfficalPicModel>>> fetchOfficialPics(Context context, String requestTag) {
        // The response is a full List of official pictures. fetchOfficialPicPage is the paged form
        // with explicit page and size parameters.
        Type type = new TypeToken<HttpModel<List<OfficalPicModel>>>() {
        }.getType();

        String url = ApiUrls.OFFICIAL_PICS;

        HttpMethod method = HttpMethod.GET;

        // No HttpParams are passed, so the GET carries no query parameters of its own.
        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 获取直播类型
     */
    public static Observable<HttpModel<List<LiveTypeModel>>> fetchLiveTypes(Context context, String requestTag) {
        // Same shape as fetchOfficialPics: a GET with no parameters and a List response, here of
        // LiveTypeModel.
        Type type = new TypeToken<HttpModel<List<LiveTypeModel>>>() {
        }.getType();

        String url = ApiUrls.LIVE_TYPES;

        HttpMethod method = HttpMethod.GET;

        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 获取直播信息详细信息
     */
    public static Observable<HttpModel<LiveInfoResponseModel>> fetchLiveInfoResponse(Context context,
                                                                                     String requestTag,
                                                                                     String lid) {
        Type type = new TypeToken<HttpModel<LiveInfoResponseModel>>() {
        }.getType();

        // lid is joined onto the endpoint by string concatenation with no separator, so the
        // constant must end exactly where the id belongs. Java turns a null lid into the text null
        // in the path.
        String url = ApiUrls.LIVE_INFO_RESPONSE + lid;

        // POST is used even though the only data is in the URL path, and the call is made without
        // a parameter set.
        HttpMethod method = HttpMethod.POST;

        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 直播计划提交接口
     */
    public static Observable<HttpModel<ApplyResult>> submitLiveUpdate(Context context, String requestTag,
                                                                       ApplyForLiveModel applyModel) {

        // Unlike the HttpRequestUtils-based calls, this request is built directly so the body can be a
        // JSON document via upJson rather than form parameters.
        PostRequest<HttpModel<ApplyResult>> request = OkGo.post(ApiUrls.LIVE_UPDATE);
        // submitLiveUpdate and submitLiveApply build the same response Type, but each builds its
        // own request.
        Type type = new TypeToken<HttpModel<ApplyResult>>() {
        }.getType();

        // The request tag is set by hand here because this request does not go through
        // HttpRequestUtils, which takes the tag as an argument.
        request.tag(requestTag);
        // Every directly built request in this class goes through RequestHelper.bindRequest with
        // the caller's Context before the converter is attached.
        RequestHelper.bindRequest(context, request);

        // A LinkedHashMap keeps insertion order, so the keys are serialized in the order they are
        // put below.
        Map<String, Object> params = new LinkedHashMap<>();
        // This update body includes the model's id, which submitLiveApply leaves out. That id is
        // what separates editing an existing plan from submitting a new one.
        params.put("id", applyModel.getId());
        params.put("type", applyModel.getType());
        // The getter getAnnounement is used as it stands, and its value goes out under the key
        // announcement.
        params.put("announcement", applyModel.getAnnounement());
        params.put("cover", applyModel.getCover());
        params.put("start_time", applyModel.getStartTime());
        params.put("title", applyModel.getTitle());
        params.put("recommend_server_id", applyModel.getRecommendServerId());
        // Each value is put exactly as the getter returns it, with no emptiness checks. The cover
        // is sent even when empty, unlike in submitLiveApply.
        params.put("recommend_question", applyModel.getRecommendQuestion());

        // upJson replaces form parameters with a JSON request body, so these keys arrive as one
        // JSON document and not as form fields.
        request.upJson(GsonUtils.toJson(params));

        // JsonConverter parses the body with the captured Type, and ObservableBody makes the
        // Observable emit that parsed HttpModel, not the whole OkGo response.
        return request.converter(new JsonConverter<HttpModel<ApplyResult>>(type))
                .adapt(new ObservableBody<HttpModel<ApplyResult>>());
    }

    /**
     * 直播申请接口
     */
    public static Observable<HttpModel<ApplyResult>> submitLiveApply(Context context, String requestTag,
                                                                      ApplyForLiveModel applyModel) {

        // A new application is posted to LIVE_APPLY with the same JSON-body approach as
        // submitLiveUpdate.
        PostRequest<HttpModel<ApplyResult>> request = OkGo.post(ApiUrls.LIVE_APPLY);
        Type type = new TypeToken<HttpModel<ApplyResult>>() {
        }.getType();

        request.tag(requestTag);
        RequestHelper.bindRequest(context, request);

        Map<String, Object> params = new LinkedHashMap<>();
        // There is no id key in this body, and there is an extra live_conclusion key that the
        // update body lacks.
        params.put("type", applyModel.getType());
        params.put("announcement", applyModel.getAnnounement());
        params.put("live_conclusion", applyModel.getLiveConclusion());

        String cover = applyModel.getCover();
        // TextUtils.isEmpty is true for both null and "", so the cover key is left out entirely in
        // those cases. For example, a model with cover "" produces a body with no cover key, while
        // "a.jpg" is sent as given.
        if (!TextUtils.isEmpty(cover)) {
            params.put("cover", cover);
        }
        params.put("start_time", applyModel.getStartTime());
        params.put("title", applyModel.getTitle());
        params.put("recommend_server_id", applyModel.getRecommendServerId());
        params.put("recommend_question", applyModel.getRecommendQuestion());

        // The LinkedHashMap is serialized with GsonUtils and sent as the JSON body.
        request.upJson(GsonUtils.toJson(params));

        // As in submitLiveUpdate, the Observable emits the HttpModel<ApplyResult> parsed from the
        // JSON response.
        return request.converter(new JsonConverter<HttpModel<ApplyResult>>(type))
                .adapt(new ObservableBody<HttpModel<ApplyResult>>());
    }

    /**
     * 修改用户类型（移除）
     */
    public static Observable<HttpModel> removeMemberType(Context context, String requestTag, String lid,
                                                         String liveId, String uid) {
        // Delegates with add set to false, which makes updateMemberType send type=remove.
        return updateMemberType(context, requestTag, lid, liveId, uid, false);
    }

    /**
     * 修改用户类型（添加）
     */
    public static Observable<HttpModel> addMemberType(Context context, String requestTag, String lid,
                                                      String liveId, String uid) {
        // Delegates with add set to true, which makes updateMemberType send type=add. Apart from
        // that flag, the request is the same as the one removeMemberType sends.
        return updateMemberType(context, requestTag, lid, liveId, uid, true);
    }

    /**
     * 获取房间信息
     */
    public static Observable<HttpModel<IMRoomInfoModel>> fetchRoomInfo(Context context, String requestTag, String id) {
        Type type = new TypeToken<HttpModel<IMRoomInfoModel>>() {
        }.getType();

        // The room id is appended to the URL path and not sent as a parameter. A null id would add
        // the text null.
        String url = ApiUrls.ROOM_INFO + id;

        HttpMethod method = HttpMethod.GET;

        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 获取直播间激活状态
     */
    public static Observable<HttpModel<LiveInfoModel>> fetchLiveStatus(Context context, String requestTag) {
        // The response is parsed into the same LiveInfoModel that fetchLiveInfo returns.
        Type type = new TypeToken<HttpModel<LiveInfoModel>>() {
        }.getType();

        String url = ApiUrls.LIVE_STATUS;

        HttpMethod method = HttpMethod.POST;

        // A POST with no parameters. The request carries only the endpoint and what
        // HttpRequestUtils adds.
        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 获取打赏信息列表
     */
    public static Observable<HttpModel<IMRewardListModel>> fetchRewardList(Context context, String requestTag, String lid,
                                                                            String type) {
        // The Type variable is named mapType because the String parameter already uses the name
        // type.
        Type mapType = new TypeToken<HttpModel<IMRewardListModel>>() {
        }.getType();

        String url = ApiUrls.REWARD_LIST;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        // The String parameter type is sent as the query value type. It is separate from the Gson
        // Type mapType above.
        params.put("type", type);

        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }

    /**
     * 获取申请上麦包装相关信息
     */
    public static Observable<HttpModel<IMApplySeatWrapperModel>> fetchApplySeatWrapper(Context context,
                                                                                       String requestTag,
                                                                                       String lid,
                                                                                       String id, String uid) {
        // The wrapper model comes back for one room, one live session and one user, all identified
        // by the three strings below.
        Type type = new TypeToken<HttpModel<IMApplySeatWrapperModel>>() {
        }.getType();

        String url = ApiUrls.APPLY_SEAT_WRAPPER;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // lid, live_id and uid are all required here and sent as given. The argument named id
        // becomes live_id.
        params.put("lid", lid);
        params.put("live_id", id);
        params.put("uid", uid);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取上麦用户信息
     */
    public static Observable<HttpModel<SeatUpUserProfileModel>> fetchSeatUpUserProfile(Context context, String requestTag,
                                                                                        String uid) {
        Type type = new TypeToken<HttpModel<SeatUpUserProfileModel>>() {
        }.getType();

        // The user's uid forms the end of the URL path, the same path-style addressing used by
        // fetchRoomInfo and fetchLiveInfoResponse.
        String url = ApiUrls.SEAT_UP_USER_PROFILE + uid;

        HttpMethod method = HttpMethod.GET;

        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 获取直播关键词
     */
    public static Observable<HttpModel<HttpListModel<String>>> fetchLiveKeywords(Context context, String requestTag,
                                                                                  String lid) {

        // The payload is a paged HttpListModel of plain Strings, parsed from the captured type.
        Type type = new TypeToken<HttpModel<HttpListModel<String>>>() {
        }.getType();

        // Keywords are fetched per room, using only the lid query parameter.
        String url = ApiUrls.LIVE_KEYWORDS;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 搜索房间
     */
    public static Observable<HttpModel<IMRoomInfoModel>> searchRoom(Context context, String requestTag,
                                                                     String keywords,
                                                                     String num) {
        Type type = new TypeToken<HttpModel<IMRoomInfoModel>>() {
        }.getType();

        String url = ApiUrls.ROOM_SEARCH;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        // keywords are sent under the key id and num under jump, and each is added only when
        // non-empty. With both empty, the GET carries no parameters.
        if (!TextUtils.isEmpty(keywords)) {
            params.put("id", keywords);
        }
        if (!TextUtils.isEmpty(num)) {
            // jump is a String here and not an int, so any numeric parsing happens on the server.
            params.put("jump", num);
        }
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 审核申请
     */
    public static Observable<HttpModel> reviewApply(Context context, String requestTag,
                                                    String lid,
                                                    String liveId,
                                                    String applyId) {
        // A plain review with no reason. reviewApplyWithCause is the form that also sends a cause,
        // cause type and role.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.APPLY_REVIEW;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        // applyId identifies which pending application is being reviewed, in the scope of lid and
        // live_id.
        params.put("apply_id", applyId);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 布告栏获取对应tag的用户接口，tag同时作为请求标记
     */
    public static Observable<HttpModel<List<User>>> fetchUsersByTag(Context context,
                                                                     String uid, String tag) {
        // This method takes no separate requestTag. The tag argument is used both as the request
        // tag and as the tag query value.
        Type type = new TypeToken<HttpModel<List<User>>>() {
        }.getType();

        String url = ApiUrls.USERS_BY_TAG;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        // An empty HttpHeaders is passed so the call can use the overload that takes headers. No
        // extra headers are set.
        HttpHeaders headers = new HttpHeaders();

        params.put("uid", uid);
        // The user count is fixed at 4 per call. Callers cannot change it.
        params.put("limit", 4);
        params.put("tag", tag);

        // tag is passed in the request-tag position, so requests for different tags can be told
        // apart by that tag.
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    /**
     * 获取Banner
     */
    public static Observable<HttpModel<BannerModel>> fetchBanner(Context context,
                                                                  String requestTag) {
        // This request is built directly as an OkGo GET with no parameters, instead of through
        // HttpRequestUtils.
        GetRequest<HttpModel<BannerModel>> request = OkGo.get(ApiUrls.BANNER);
        Type mapType = new TypeToken<HttpModel<BannerModel>>() {
        }.getType();
        request.tag(requestTag);

        // Like the other direct builds, it is bound with the Context before the JSON converter and
        // Observable adapter are attached.
        RequestHelper.bindRequest(context, request);

        // The Observable emits the HttpModel<BannerModel> that JsonConverter parses with mapType.
        return request.converter(new JsonConverter<HttpModel<BannerModel>>(mapType))
                .adapt(new ObservableBody<HttpModel<BannerModel>>());
    }

    /**
     * 提交上麦申请
     */
    public static Observable<HttpModel<ApplySeatModel>> submitSeatApplication(Context context, String requestTag,
                                                                               ApplySeatModel model) {

        // The response is parsed into the same ApplySeatModel type that the caller passes in.
        Type mapType = new TypeToken<HttpModel<ApplySeatModel>>() {
        }.getType();

        String url = ApiUrls.SEAT_APPLY;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", model.getLid());
        params.put("live_id", model.getLiveId());
        // lid, live_id and issue are always sent. The fields below are optional and depend on the
        // model's contents.
        params.put("issue", model.getIssue());

        // sex is sent only when non-empty. null and "" both leave it out.
        if (!TextUtils.isEmpty(model.getSex())) {
            params.put("sex", model.getSex());
        }
        // A birth time above zero counts as given, and only then are both is_calendar and
        // birth_time sent. For example, getBirthTime() of 0 sends neither key, so the calendar
        // flag is never sent without a birth time.
        if (model.getBirthTime() > 0) {
            params.put("is_calendar", model.getCalendar());
            params.put("birth_time", model.getBirthTime());
        }

        // images is a single String, added only when non-empty.
        if (!TextUtils.isEmpty(model.getImages())) {
            params.put("images", model.getImages());
        }

        // The boolean fast flag is sent as 1 for true and 0 for false, and this key is always
        // present.
        params.put("is_fast", model.getFast() ? 1 : 0);
        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }


    /**
     * 撤销上麦申请
     */
    public static Observable<HttpModel> cancelSeatApplication(Context context, String requestTag,
                                                               ApplySeatModel model) {
        // Cancelling uses the same ApplySeatModel as submitting. The model's id is the application
        // to withdraw.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.SEAT_APPLY_CANCEL;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", model.getLid());
        // model.getId() is sent as apply_id. The live_id and issue keys from submitSeatApplication
        // are not sent here.
        params.put("apply_id", model.getId());
        if (!TextUtils.isEmpty(model.getSex())) {
            params.put("sex", model.getSex());
        }
        // The same birth-time gate as in submitSeatApplication applies: is_calendar and birth_time
        // go out together only when the birth time is above zero.
        if (model.getBirthTime() > 0) {
            params.put("is_calendar", model.getCalendar());
            params.put("birth_time", model.getBirthTime());
        }
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 下播
     */
    public static Observable<HttpModel<IMOverLiveModel>> overLive(Context context, String requestTag,
                                                                   String id,
                                                                   String liveId) {
        // Ending the live session uses GET, unlike exitLive and closeLive, which POST.
        Type type = new TypeToken<HttpModel<IMOverLiveModel>>() {
        }.getType();

        String url = ApiUrls.LIVE_OVER;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        // The argument named id is sent as lid, and liveId as live_id.
        params.put("lid", id);
        params.put("live_id", liveId);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 踢人
     */
    public static Observable<HttpModel> kickUser(Context context, String requestTag,
                                                  String lid,
                                                  String liveId,
                                                  String user) {
        // The result has no typed payload, so callers can only look at the HttpModel itself.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.ROOM_KICK_USER;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        // The user argument identifies the person to remove and is sent under uid.
        params.put("uid", user);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 删除直播记录
     */
    public static Observable<HttpModel<Object>> deleteLiveRecord(Context context, String requestTag,
                                                                  String liveId) {
        // HttpModel<Object> leaves the payload untyped. Gson parses an Object target into its
        // generic maps, lists and primitives.
        Type type = new TypeToken<HttpModel<Object>>() {
        }.getType();

        String url = ApiUrls.LIVE_RECORD_DELETE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // The liveId argument goes out under the key id, as it does in setRecommendServer.
        params.put("id", liveId);

        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取用户在直播间的状态
     */
    public static Observable<HttpModel<RoomUserStatusModel>> fetchUserStatus(Context context, String requestTag,
                                                                              String lid,
                                                                              String uid) {
        // The user's state in the room comes back as a RoomUserStatusModel.
        Type type = new TypeToken<HttpModel<RoomUserStatusModel>>() {
        }.getType();

        String url = ApiUrls.USER_STATUS;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("uid", uid);
        // Both lid and uid are always sent. There are no optional parameters.
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取官方配图列表
     */
    public static Observable<HttpModel<HttpListModel<OfficalPicModel>>> fetchOfficialPicPage(Context context,
                                                                                               String uid, String pid,
                                                                                               String requestTag) {
        // The argument order differs from the other methods: requestTag comes last, after uid and
        // pid.
        Type type = new TypeToken<HttpModel<HttpListModel<OfficalPicModel>>>() {
        }.getType();

        String url = ApiUrls.OFFICIAL_PIC_PAGE;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("uid", uid);
        // pid is sent as the page value and passed through unchanged as a String.
        params.put("page", pid);
        // The page size is fixed at 20, the same size fetchLivePage uses.
        params.put("size", 20);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取八字信息，返回原始字符串
     */
    public static Observable<String> fetchBirthdayInfo(Context context,
                                                        String requestTag,
                                                        long birthday,
                                                        int gender) {
        // This call returns the raw response text and does not parse it into a model.
        String url = ApiUrls.BIRTHDAY_INFO;

        HttpParams params = new HttpParams();
        // birthday is a long and gender an int, the same keys and types that fetchBaziDetail
        // sends.
        params.put("birthday", birthday);
        params.put("gender", gender);

        // The explicit <String> type witness fixes the request's result type, because there is no
        // converter argument to infer it from.
        GetRequest<String> request = OkGo.<String>get(url);
        request.tag(requestTag);
        // For an OkGo GET, params attached this way are encoded into the query string.
        request.params(params);
        RequestHelper.bindRequest(context, request);

        // StringConvert passes the body through as text, so the Observable emits the unparsed
        // response String and callers must parse it themselves.
        return request.converter(new StringConvert()).adapt(new ObservableBody<String>());
    }

    /**
     * 获取直播间房间用户列表
     */
    public static Observable<HttpModel<RoomUserListModel>> fetchRoomUsers(Context context, String requestTag, String lid,
                                                                           String id, String searchUser) {
        // The room's user list comes back as a RoomUserListModel.
        Type type = new TypeToken<HttpModel<RoomUserListModel>>() {
        }.getType();

        String url = ApiUrls.ROOM_USERS;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", id);
        // search_name is added only for a non-empty search, so an empty or null searchUser lists
        // users without filtering by name.
        if (!TextUtils.isEmpty(searchUser)) {
            params.put("search_name", searchUser);
        }
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取八字详情
     */
    public static Observable<HttpModel<BaziDetailModel>> fetchBaziDetail(Context context, String requestTag,
                                                                          long timestamp, int gender,
                                                                          String tag) {
        // This method sends the same birthday and gender keys as fetchBirthdayInfo, but parses the
        // response into a BaziDetailModel.
        Type type = new TypeToken<HttpModel<BaziDetailModel>>() {
        }.getType();

        String url = ApiUrls.BAZI_DETAIL;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("birthday", timestamp);
        params.put("gender", gender);
        // The tag argument is sent under the key moudule, spelled as it stands, and not under tag.
        params.put("moudule", tag);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取麦位列表信息
     */
    public static Observable<HttpModel<IMSeatListModel>> fetchSeatList(Context context, String requestTag,
                                                                        String lid,
                                                                        String id,
                                                                        int limit) {
        // The seat list comes back as an IMSeatListModel for the given room and live session.
        Type type = new TypeToken<HttpModel<IMSeatListModel>>() {
        }.getType();

        String url = ApiUrls.SEAT_LIST;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", id);
        // limit is passed through unchecked, so any bound on it comes from the caller.
        params.put("limit", limit);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取直播间列表
     */
    public static Observable<HttpModel<HttpListModel<LiveInfoModel>>> fetchLivePage(Context context,
                                                                                     String requestTag,
                                                                                     int page) {
        // The room list comes back as a paged HttpListModel of LiveInfoModel.
        Type mapType = new TypeToken<HttpModel<HttpListModel<LiveInfoModel>>>() {
        }.getType();

        String url = ApiUrls.LIVE_PAGE;

        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();

        // page is an int here, while fetchOfficialPicPage takes its page as a String.
        params.put("page", page);
        // The page size is fixed at 20.
        params.put("size", 20);

        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }

    /**
     * 退出直播间，updateCover 为 false 时附带 action=out_live
     */
    public static Observable<HttpModel> exitLive(Context context, String requestTag,
                                                  String lid,
                                                  String liveId,
                                                  String applyId, boolean updateCover) {
        // Leaving the room posts lid, live_id and apply_id, plus an optional action key.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.LIVE_EXIT;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        params.put("apply_id", applyId);
        // The action key is sent only when updateCover is false. With updateCover true, the
        // request carries just the three ids and no action key at all.
        if (!updateCover) {
            params.put("action", "out_live");
        }
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 修改用户类型，add 为 true 时添加，否则移除
     */
    private static Observable<HttpModel> updateMemberType(Context context, String requestTag, String id,
                                                           String liveId,
                                                           String uid, boolean add) {
        // Shared by addMemberType and removeMemberType, which differ only in the add flag.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.ROOM_USER_TYPE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // The id parameter is sent as lid.
        params.put("lid", id);
        params.put("live_id", liveId);
        params.put("uid", uid);
        // The flag becomes the string add or remove. There is no third value.
        params.put("type", add ? "add" : "remove");
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 会员组操作，type 传 1
     */
    public static Observable<HttpModel> exitLiveWithMember(Context context, String requestTag,
                                                            String lid,
                                                            String liveId,
                                                            String im_group_id,
                                                            String apply_id) {
        // Passes exit as true, so updateMemberGroup sends type 1. apply_id lands in the helper's
        // uid parameter and is sent under the key uid.
        return updateMemberGroup(context, requestTag, lid, liveId, im_group_id, apply_id, true);
    }

    /**
     * 会员组操作，type 传 0
     */
    public static Observable<HttpModel> joinMemberGroup(Context context, String requestTag,
                                                         String lid,
                                                         String liveId,
                                                         String im_group_id,
                                                         String apply_id) {
        // Passes exit as false, so updateMemberGroup sends type 0. Otherwise the request matches
        // exitLiveWithMember's.
        return updateMemberGroup(context, requestTag, lid, liveId, im_group_id, apply_id, false);
    }

    /**
     * 关闭直播间
     */
    public static Observable<HttpModel> closeLive(Context context, String requestTag,
                                                   String liveId) {
        // Closing the room needs only the live session id and returns an untyped HttpModel.
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.LIVE_CLOSE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // liveId is sent under live_id, not under the key id that deleteLiveRecord uses.
        params.put("live_id", liveId);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 修改房间竞价模式
     */
    public static Observable<HttpModel<ChangeBiddingMode>> changeBiddingMode(Context context,
                                                                              String requestTag,
                                                                              String lid,
                                                                              int mode) {
        // The new bidding mode is posted and the server's result is parsed into a
        // ChangeBiddingMode model.
        Type type = new TypeToken<HttpModel<ChangeBiddingMode>>() {
        }.getType();

        String url = ApiUrls.BIDDING_MODE_CHANGE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        // mode is sent as an int here, while fetchBiddingStatus takes its mode as a String.
        params.put("mode", mode);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 竞价模式状态
     */
    public static Observable<HttpModel<BiddingModeStatusModel>> fetchBiddingStatus(Context context,
                                                                                    String requestTag,
                                                                                    String lid,
                                                                                    String mode) {
        // Despite its read-style name, this call is a POST.
        Type type = new TypeToken<HttpModel<BiddingModeStatusModel>>() {
        }.getType();

        String url = ApiUrls.BIDDING_STATUS;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        // The mode argument is sent under the key status, not mode.
        params.put("status", mode);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 获取自定义广告
     */
    public static Observable<HttpModel<AdModel>> fetchAds(Context context, String requestTag) {
        // A GET with no parameters, parsed into an AdModel.
        Type type = new TypeToken<HttpModel<AdModel>>() {
        }.getType();

        String url = ApiUrls.ADS;

        HttpMethod method = HttpMethod.GET;

        return HttpRequestUtils.request(context, requestTag, method, url, type);
    }

    /**
     * 获取用户打赏金币列表
     */
    public static Observable<HttpModel<HttpListModel<IMUserRewardCoinModel>>> fetchRewardCoins(Context context,
                                                                                                String requestTag) {
        // The coin list is paged as an HttpListModel of IMUserRewardCoinModel.
        Type mapType = new TypeToken<HttpModel<HttpListModel<IMUserRewardCoinModel>>>() {
        }.getType();

        String url = ApiUrls.REWARD_COINS;

        HttpMethod method = HttpMethod.GET;

        // An empty parameter set is passed, so the request carries only what HttpRequestUtils adds
        // itself.
        HttpParams params = new HttpParams();

        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }

    /**
     * 加入竞价
     */
    public static Observable<HttpModel<RobSeatModel>> robSeat(Context context,
                                                               String requestTag,
                                                               String lid,
                                                               int amount) {
        // Joining the bidding returns a RobSeatModel describing the result.
        Type type = new TypeToken<HttpModel<RobSeatModel>>() {
        }.getType();

        String url = ApiUrls.ROB_SEAT;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        // amount is sent as coin_num, an int, and passed through without range checks.
        params.put("coin_num", amount);
        return HttpRequestUtils.request(context, requestTag, method, url, type, params);
    }

    /**
     * 修改会员组，exit 为 true 时 type 传 1，否则传 0
     */
    private static Observable<HttpModel> updateMemberGroup(Context context, String requestTag,
                                                            String lid,
                                                            String liveId,
                                                            String group,
                                                            String uid, boolean exit) {
        // Backs exitLiveWithMember and joinMemberGroup, which differ only in the exit flag.
        Type mapType = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.ROOM_GROUP_MEMBER;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        // The IM group id is sent alongside the room ids, so the server can tell which chat group
        // the change applies to.
        params.put("im_group_id", group);
        params.put("uid", uid);
        // The flag becomes the string 1 for exit and 0 otherwise. updateMemberType uses words
        // instead of digits for its type.
        params.put("type", exit ? "1" : "0");
        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }

    /**
     * 审核用户申请，附带理由
     */
    public static Observable<HttpModel> reviewApplyWithCause(Context context, String requestTag,
                                                              String lid,
                                                              String liveId,
                                                              String applyId,
                                                              Integer causeType,
                                                              String cause,
                                                              String role) {
        // Extends reviewApply with a reason and a role, posted to a separate endpoint.
        Type mapType = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.APPLY_REVIEW_WITH_CAUSE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        params.put("apply_id", applyId);
        // causeType is a nullable Integer. A null leaves cause_type out, and any other value is
        // unboxed with intValue, so intValue never runs on null.
        if (causeType != null) {
            params.put("cause_type", causeType.intValue());
        }
        // cause and role are always put, with no emptiness check, unlike cause_type.
        params.put("cause", cause);
        params.put("role", role);

        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }

    /**
     * 将用户移动到指定麦位
     */
    public static Observable<HttpModel> moveToSeat(Context context, String requestTag,
                                                    String lid,
                                                    String liveId,
                                                    int pos,
                                                    String uid) {
        // Moves a user to a seat index within the room.
        Type mapType = new TypeToken<HttpModel>() {
        }.getType();

        String url = ApiUrls.SEAT_MOVE;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        // pos is sent as position, an int, with no bounds check.
        params.put("position", pos);
        params.put("uid", uid);

        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }

    /**
     * 直播间付费
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> payConsultRoom(Context context, String requestTag,
                                                                                   String lid,
                                                                                   String liveId,
                                                                                   String teacherUid,
                                                                                   String amount,
                                                                                   String coinRewardId,
                                                                                   String gift_id) {
        // The payment response is parsed into a PayConsultRoomServerModel.
        Type mapType = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        String url = ApiUrls.PAY_CONSULT_ROOM;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        params.put("teacher_uid", teacherUid);
        // amount is a String and passed through as given.
        params.put("amount", amount);
        // coin_reward_id and gift_id are each optional and added only when non-empty, so either,
        // both or neither can accompany the payment.
        if (!TextUtils.isEmpty(coinRewardId)) {
            params.put("coin_reward_id", coinRewardId);
        }
        if (!TextUtils.isEmpty(gift_id)) {
            params.put("gift_id", gift_id);
        }
        // tag is always the source value of this one OrderSourceEnum constant. The caller cannot
        // override it.
        params.put("tag", OrderSourceEnum.LJDS_ZBDS.getSource());
        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }

    /**
     * 增加房间人气值
     */
    public static Observable<HttpModel<AddRoomPopularityModel>> addRoomPopularity(Context context, String requestTag,
                                                                                   String lid,
                                                                                   String liveId,
                                                                                   int popularty) {
        // The popularity increase comes back as an AddRoomPopularityModel.
        Type mapType = new TypeToken<HttpModel<AddRoomPopularityModel>>() {
        }.getType();

        String url = ApiUrls.ROOM_POPULARITY;

        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("live_id", liveId);
        // The parameter popularty, spelled as it stands, is sent under the key popularity as an
        // int.
        params.put("popularity", popularty);

        return HttpRequestUtils.request(context, requestTag, method, url, mapType, params);
    }
}
