/*
 * Builds GET requests for teacher and user endpoints and hands each back as an RxJava Observable
 * that emits the parsed response body. The first three methods build an OkGo request by hand: tag
 * it, run the shared preparation step, add parameters, attach a JsonConverter for a Gson type, and
 * adapt it with ObservableBody. The remaining methods put their parameters into HttpParams and
 * pass method, URL, target type and parameters to HttpRequestUtils.request. getTeacherRank returns
 * the CommentApi call unchanged. The class keeps no mutable state, and each URL constant is fixed
 * once the class is initialised from ApiUrls.gatewayUrl.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.model.TeaServiceModel;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.JsonConverter;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class UcenterApi {

    /**
     * 老师资历（从业经历、合作项目、预测案例）
     */
    public static final String TEACHER_SENIORITY_URL = ApiUrls.gatewayUrl + "/v1/teacher/seniority";
    /**
     * 老师的咨询服务卡片
     */
    public static final String SERVICE_LIST_URL = ApiUrls.gatewayUrl + "/v1/high/service/lists";
    /**
     * 老师的全部咨询服务，按分组
     */
    public static final String TEACHER_SERVICES_URL = ApiUrls.gatewayUrl + "/v1/teacher/services";
    /**
     * 老师的定制服务卡片
     */
    public static final String TEACHER_CARD_URL = ApiUrls.gatewayUrl + "/v1/teacher/custom_services";
    /**
     * 老师的粉丝动态（最近关注的用户）
     */
    public static final String TEACHER_FANS_URL = ApiUrls.gatewayUrl + "/v1/teacher/fans_track";
    /**
     * 推荐的直播间
     */
    public static final String TEACHER_COMMEND_URL = ApiUrls.gatewayUrl + "/v1/teacher/recommend_room";


    /**
     * 获取 用户服务权限
     * @param context
     * @param tag
     * @return
     */
    public static Observable<HttpModel<TeaServiceModel>> getTeaService(Context context,
                                                                       String tag,
                                                                       String uid) {
        // This endpoint comes from ApiUrls.teaServiceUrl, not from the gateway constants above, so
        // changing gatewayUrl does not move it.
        Request<HttpModel<TeaServiceModel>, ? extends Request> request = OkGo.<HttpModel<TeaServiceModel>>get(ApiUrls.teaServiceUrl);
        // The anonymous TypeToken subclass keeps the full generic type. A plain class literal
        // would lose the TeaServiceModel inside HttpModel to erasure, and the converter could not
        // build the nested object.
        Type type = new TypeToken<HttpModel<TeaServiceModel>>() {}.getType();

        // OkGo groups requests by tag, so a caller can cancel every request sent under the same
        // tag in one call.
        request.tag(tag);
        // The base library's shared request setup runs before the endpoint parameters are added.
        // Any parameter it sets under the same name could therefore be replaced by the lines
        // below.
        com.talvavan.lingjidashi.base.lib.httpcallback.HttpRequestHelper.prepareRequest(context, request);

        //用户id
        if(!TextUtils.isEmpty(uid)){
            request.params("uid", uid);
        }

        // converter returns the request as a wildcard type, so it is cast to GetRequest to reach
        // adapt. ObservableBody makes the Observable emit only the converted HttpModel, not the
        // whole Response. The raw Observable cast makes that fit the declared return type.
        return (Observable) ((GetRequest) request.converter(new JsonConverter<HttpModel<TeaServiceModel>>(type))).adapt(new com.lzy.okrx2.adapter.ObservableBody<HttpModel<TeaServiceModel>>());
    }


    /**
     * 获取 用户当前所有的【测算话题】
     * @param context
     * @param tag
     * @param uid
     * @param page
     * @return
     */
    public static Observable<HttpModel<HttpListModel<TopicAllItemModel>>> getTopicList(Context context,
                                                                                      String tag,
                                                                                      String uid,
                                                                                      int page) {
        // Same construction as getTeaService, but the converter target is a paged list wrapper
        // around TopicAllItemModel.
        Request<HttpModel<HttpListModel<TopicAllItemModel>>, ? extends Request> request = OkGo.<HttpModel<HttpListModel<TopicAllItemModel>>>get(ApiUrls.topicListUrl);
        Type type = new TypeToken<HttpModel<HttpListModel<TopicAllItemModel>>>() {}.getType();

        request.tag(tag);
        com.talvavan.lingjidashi.base.lib.httpcallback.HttpRequestHelper.prepareRequest(context, request);

        //用户id
        if(!TextUtils.isEmpty(uid)){
            // uid is optional here too. It is added only when non-null and non-empty.
            request.params("uid", uid);
        }
        //页码
        request.params("page", page);
        //页大小
        request.params("size", 20);

        return (Observable) ((GetRequest) request.converter(new JsonConverter<HttpModel<HttpListModel<TopicAllItemModel>>>(type))).adapt(new com.lzy.okrx2.adapter.ObservableBody<HttpModel<HttpListModel<TopicAllItemModel>>>());
    }



    /**
     * 获取 老师服务价格
     * @param context
     * @param tag
     * @param serviceId
     * @param teacherId
     * @return
     */
    public static Observable<HttpModel<TeacherServerPriceModel>> getTeacherServerPrice(Context context,
                                                                                      String tag,
                                                                                      String serviceId,
                                                                                      String teacherId) {
        // Fetches a price for one service of one teacher, built the same hand-made way as the two
        // methods above.
        Request<HttpModel<TeacherServerPriceModel>, ? extends Request> request = OkGo.<HttpModel<TeacherServerPriceModel>>get(ApiUrls.teacherPriceUrl);
        Type type = new TypeToken<HttpModel<TeacherServerPriceModel>>() {}.getType();

        request.tag(tag);
        com.talvavan.lingjidashi.base.lib.httpcallback.HttpRequestHelper.prepareRequest(context, request);

        //服务id
        request.params("service_id", serviceId);
        //老师id
        request.params("teacher_id", teacherId);

        return (Observable) ((GetRequest) request.converter(new JsonConverter<HttpModel<TeacherServerPriceModel>>(type))).adapt(new com.lzy.okrx2.adapter.ObservableBody<HttpModel<TeacherServerPriceModel>>());
    }



    /**
     * 获取 老师资历
     */
    public static Observable<HttpModel<TeacherSeniorityModel>> getTeacherSeniority(Context context,
                                                                                 String tag,
                                                                                 String teacherUid) {
        // From here on, parameters are gathered in HttpParams and the request is assembled by
        // HttpRequestUtils.request, not by hand.
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        // The TypeToken is passed as the target type, which is how the shared helper knows to
        // return HttpModel<TeacherSeniorityModel> for this URL.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEACHER_SENIORITY_URL,
                new TypeToken<HttpModel<TeacherSeniorityModel>>() {}.getType(), params);
    }

    /**
     * 获取 老师的服务卡片；serviceId 为进入时要选中的服务，可为空
     */
    public static Observable<HttpModel<com.lanvovo.dashi.livestream.model.TeaServiceModel>> getServiceList(Context context,
                                                                                                          String tag,
                                                                                                          String teacherUid,
                                                                                                          String serviceId) {
        // The target TeaServiceModel here is the livestream one, not the ucenter model used by
        // getTeaService. The import only covers the ucenter class, so this one is written out in
        // full.
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        // service_id is only sent when the caller has a service to preselect. A null or empty
        // serviceId leaves the request with teacher_uid alone.
        if (!TextUtils.isEmpty(serviceId)) {
            params.put("service_id", serviceId);
        }
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, SERVICE_LIST_URL,
                new TypeToken<HttpModel<com.lanvovo.dashi.livestream.model.TeaServiceModel>>() {}.getType(), params);
    }

    /**
     * 当前用户的 SVIP 信息（老师主页的通话、服务卡片按它显示）
     */
    public static Observable<HttpModel<com.lanvovo.dashi.service.ucenter.SVIPInfoModel>> getTeacherProfile(Context context,
                                                                                                          String tag,
                                                                                                          String teacherUid) {
        // The method's name speaks of a profile, but the request goes to ApiUrls.SVIP_INFO with
        // teacher_uid and decodes to SVIPInfoModel.
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.SVIP_INFO,
                new TypeToken<HttpModel<com.lanvovo.dashi.service.ucenter.SVIPInfoModel>>() {}.getType(), params);
    }

    /**
     * 老师的好评标签，按次数排
     */
    public static Observable<HttpModel<HttpListModel<com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel>>> getTeacherRank(Context context,
                                                                                                                                     String tag,
                                                                                                                                     String teacherUid) {
        // No request is built here. The CommentApi Observable is returned as is, so the same tag
        // applies and the element type must stay in step with CommentApi.getTeacherEvaluateTags.
        return com.lanvovo.dashi.comment.CommentApi.getTeacherEvaluateTags(context, tag, teacherUid);
    }

    /**
     * 老师的咨询服务分组；serviceId 为进入时要选中的服务，可为空
     */
    public static Observable<HttpModel<HttpListModel<com.lanvovo.dashi.livestream.model.TeaServiceModel>>> getTeacherServices(Context context,
                                                                                                                             String tag,
                                                                                                                             String teacherUid,
                                                                                                                             String serviceId) {
        // Same parameter rules as getServiceList, but this endpoint answers with a paged
        // HttpListModel of services rather than a single model.
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        if (!TextUtils.isEmpty(serviceId)) {
            params.put("service_id", serviceId);
        }
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEACHER_SERVICES_URL,
                new TypeToken<HttpModel<HttpListModel<com.lanvovo.dashi.livestream.model.TeaServiceModel>>>() {}.getType(), params);
    }

    /**
     * 老师的粉丝动态
     */
    public static Observable<HttpModel<java.util.List<com.lanvovo.dashi.ucenter.service.model.TeacherFansTrackModel>>> getTeacherFans(Context context,
                                                                                                                                     String tag,
                                                                                                                                     String teacherUid) {
        // The data is decoded as a bare java.util.List, not HttpListModel, so the server must send
        // the fans as a plain array with no paging fields.
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEACHER_FANS_URL,
                new TypeToken<HttpModel<java.util.List<com.lanvovo.dashi.ucenter.service.model.TeacherFansTrackModel>>>() {}.getType(), params);
    }

    /**
     * 推荐的直播间
     */
    public static Observable<HttpModel<com.lanvovo.dashi.livestream.model.IMRoomInfoModel>> getTeacherCommend(Context context, String tag) {
        // This endpoint takes no parameters, so an empty HttpParams is passed to keep the shared
        // helper's signature.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEACHER_COMMEND_URL,
                new TypeToken<HttpModel<com.lanvovo.dashi.livestream.model.IMRoomInfoModel>>() {}.getType(), new HttpParams());
    }

    /**
     * 老师的定制服务卡片
     */
    public static Observable<HttpModel<HttpListModel<com.lanvovo.dashi.livestream.model.IMServerCardModel>>> getTeacherCard(Context context,
                                                                                                                           String tag,
                                                                                                                           String teacherUid) {
        // Unlike getTeacherFans, the cards come wrapped in HttpListModel.
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEACHER_CARD_URL,
                new TypeToken<HttpModel<HttpListModel<com.lanvovo.dashi.livestream.model.IMServerCardModel>>>() {}.getType(), params);
    }

    /**
     * 老师的打赏榜（直播间 lid 的，type 为时段 day/week/month）
     */
    public static Observable<HttpModel<com.lanvovo.dashi.livestream.model.IMRewardListModel>> getRewardList(Context context,
                                                                                                            String tag,
                                                                                                            String lid,
                                                                                                            String type,
                                                                                                            String teacherUid) {
        // lid selects the live room. type is passed through without checks, so only the
        // day/week/month values from the Javadoc should be given.
        HttpParams params = new HttpParams();
        params.put("lid", lid);
        params.put("type", type);
        // The teacher id goes under the key "uid" here, not "teacher_uid" as in the other teacher
        // endpoints.
        params.put("uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.REWARD_LIST,
                new TypeToken<HttpModel<com.lanvovo.dashi.livestream.model.IMRewardListModel>>() {}.getType(), params);
    }
}
