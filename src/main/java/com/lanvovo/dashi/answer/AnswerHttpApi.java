/*
 * Builds the HTTP requests behind the answer and consultation screens, one static method per
 * endpoint, and returns each as an RxJava Observable that emits the server reply parsed into an
 * HttpModel of a fixed data type. Most methods follow the same steps: capture the reply type with
 * a Gson TypeToken, take a URL from AppConfig, fill HttpParams, and hand everything to
 * HttpRequestUtils. Two methods instead serialize a LinkedHashMap to a JSON body and drive an OkGo
 * PostRequest themselves. A few URLs are private constants built from ApiUrls.gatewayUrl, and one
 * URL choice depends on FeatureConfig. The methods keep no state of their own between calls, so
 * they can be called in any order.
 */
package com.lanvovo.dashi.answer;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.answer.askquestion.model.BaziLabel;
import com.lanvovo.dashi.answer.askquestion.model.QuesListModel;
import com.lanvovo.dashi.answer.calldetail.EvaluateModel;
import com.lanvovo.dashi.answer.category.model.PreSales;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherAttributeModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.answer.category.model.ServiceStatisticsModel;
import com.lanvovo.dashi.answer.chat.model.RetainModel;
import com.lanvovo.dashi.answer.chatsetting.model.RecordModel;
import com.lanvovo.dashi.answer.complain.model.CommitComplainModel;
import com.lanvovo.dashi.answer.complain.model.ComplaintDetailModel;
import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.lanvovo.dashi.answer.fastask.model.AssessInfoModel;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestDetailModel;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestEvaluateModel;
import com.lanvovo.dashi.answer.fortunetelling.model.RecommendFastTestServerModel;
import com.lanvovo.dashi.answer.jointeacher.model.JoinModel;
import com.lanvovo.dashi.answer.jointeacher.model.JoinQuesItem;
import com.lanvovo.dashi.answer.main.baidu.model.IndexToolsModel;
import com.lanvovo.dashi.answer.main.model.ServerBannerModel;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerRecentBuyModel;
import com.lanvovo.dashi.answer.main.model.ServerTeaListModel;
import com.lanvovo.dashi.answer.main.model.ServerTopListAllModel;
import com.lanvovo.dashi.answer.main.model.ServerUserFeedModel;
import com.lanvovo.dashi.answer.order.model.CallInfoModel;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.lanvovo.dashi.answer.order.model.ConsultantInfoModel;
import com.lanvovo.dashi.answer.order.model.ListenerInfoModel;
import com.lanvovo.dashi.answer.order.model.NormalQuickInfoModel;
import com.lanvovo.dashi.answer.order.model.ShopInfo;
import com.lanvovo.dashi.answer.mine.model.PressQuestionModel;
import com.lanvovo.dashi.answer.quesdetail.item.RecommendTeacherModel;
import com.lanvovo.dashi.answer.quesdetail.model.QuesInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.RecommFmModel;
import com.lanvovo.dashi.answer.quesdetail.model.RecommLiveModel;
import com.lanvovo.dashi.answer.refund.RefundTypeEnum;
import com.lanvovo.dashi.answer.refund.model.RefundCountModel;
import com.lanvovo.dashi.answer.report.ReportResultModel;
import com.lanvovo.dashi.answer.report.TagModel;
import com.lanvovo.dashi.answer.reportlist.ReportModel;
import com.lanvovo.dashi.answer.reward.model.RewardModel;
import com.lanvovo.dashi.answer.reward.model.RewardAmountModel;
import com.lanvovo.dashi.answer.reward.model.RewardRankingModel;
import com.lanvovo.dashi.consultservice.model.FreeChatLimitModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.answer.model.NewPathModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.answer.model.FastTestServerModel;
import com.lanvovo.dashi.service.pay.NormalQuestionServerModel;
import com.lanvovo.dashi.websocket.model.ConsultRoomStatusModel;
import com.lanvovo.dashi.answer.chat.model.CreateConsultingRoomModel;
import com.talvavan.lingjidashi.base.lib.config.FeatureConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallbackHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpResponseConverter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.model.PlatformRecommendTeacherModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every method is a static builder for one endpoint: it picks a URL and method, fills params, and
 * returns the resulting Observable. The private constructor keeps the class from being
 * instantiated.
 */
public class AnswerHttpApi {
    private AnswerHttpApi() {

    }

    /**
     * Posts room_id as a form param. The reply is typed HttpModel<Object>, so Gson leaves its data
     * as generic maps, lists, strings or numbers rather than a model class.
     */
    public static Observable<HttpModel<Object>> postRoomId(Context context, String tag, String roomId) {
        // The anonymous TypeToken subclass keeps the full generic type, HttpModel<Object>, at
        // runtime. Java erases it from a plain class literal, and the converter needs it to know
        // what to parse the body into.
        Type type = new TypeToken<HttpModel<Object>>() {
        }.getType();
        String url = AppConfig.POST_ROOM_ID;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("room_id", roomId);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Saves the birth data (name, gender, birthday, hour, calendar kind, place, timestamp) tied to
     * question ask_id. paramsModel must not be null, because every line dereferences it.
     */
    public static Observable<HttpModel> saveUserBazi(Context context, String tag, AddUserBaziParamsModel paramsModel) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.SAVE_USER_BAZI;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        // These fields are put whatever the getters return. Only gender, is_calendar and label_id
        // below depend on a check, so a form with no sex chosen still sends name, birthday and
        // place.
        params.put("ask_id", paramsModel.getAskId());
        params.put("user_name", paramsModel.getName());
        // gender is sent only when a sex enum was set, and then as that enum's code. With a null
        // enum the key is missing from the request rather than sent empty.
        if (paramsModel.getSexEnum() != null) {
            params.put("gender", paramsModel.getSexEnum().getCode());
        }
        params.put("birthday", paramsModel.getBirthday());
        params.put("hours", paramsModel.getHours());
        // is_calendar follows the same rule as gender: it is present only when a calendar type
        // enum exists, and its value is the enum's code.
        if (paramsModel.getCalendarTypeEnum() != null) {
            params.put("is_calendar", paramsModel.getCalendarTypeEnum().getCode());
        }
        params.put("province", paramsModel.getProvince());
        params.put("city", paramsModel.getCity());
        params.put("bir_timestamp", paramsModel.getBirTimestamp());
        // label_id is skipped for null and for "" alike, because TextUtils.isEmpty is true for
        // both.
        if (!TextUtils.isEmpty(paramsModel.getLabelId())) {
            params.put("label_id", paramsModel.getLabelId());
        }

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Attaches a chosen tag and a free-text description to a consult room.
     */
    public static Observable<HttpModel> submitRoomTag(Context context, String tag, String room_id, String tag_id, String description) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.SUBMIT_ROOM_TAG;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        // The server key "tag" carries tag_id. It is unrelated to the method's own tag argument,
        // which is the request tag passed to HttpRequestUtils.
        params.put("tag", tag_id);
        params.put("description", description);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Pins or unpins a consult room in the list.
     */
    public static Observable<HttpModel> setRoomTop(Context context, String tag, String room_id, boolean is_top) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.SET_ROOM_TOP;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        // The boolean is sent as the text "1" or "0", so setRoomTop(ctx, t, "r9", true) posts
        // room_id=r9 and is_top=1.
        params.put("is_top", is_top ? "1" : "0");
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Makes a question public or private. The enum parameter is named type, so the TypeToken
     * result is held in clazz instead. type must not be null, since its code is read.
     */
    public static Observable<HttpModel> setQuestionPublic(Context context, String tag, String questionId, QuestionPublicStatusEnum type){
        Type clazz = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.SET_QUESTION_PUBLIC;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();

        // The headers object is built empty, and nothing in this method adds to it before it
        // reaches requestWithHeaders.
        HttpHeaders headers = new HttpHeaders();
        params.put("ask_id",questionId);
        params.put("is_public",type.getCode());
        return HttpRequestUtils.requestWithHeaders(context,tag,method,url,clazz,params,headers);
    }

    /**
     * Fetches service statistics for one high-level category id, sent as high_cate_id on a GET.
     */
    public static Observable<HttpModel<ServiceStatisticsModel>> getServiceStatistics(Context context, String tag, String highCateId) {
        Type type = new TypeToken<HttpModel<ServiceStatisticsModel>>() {
        }.getType();
        String url = AppConfig.SERVICE_STATISTICS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("high_cate_id", highCateId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches the attribute filters for the service-area teacher list. The GET has an empty params
     * object, so it carries no query values.
     */
    public static Observable<HttpModel<ServiceAreaTeacherAttributeModel>> getServiceAreaAttributes(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ServiceAreaTeacherAttributeModel>>() {
        }.getType();
        String url = AppConfig.SERVICE_AREA_ATTRIBUTES;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }

    /**
     * Pages through the teachers of one category and area, filtered by attr, sex and way, with
     * optional sort and order.
     */
    public static Observable<HttpModel<HttpListModel<ServiceAreaTeacherModel>>> getServiceAreaTeachers(Context context,
                                                                                                       String tag,
                                                                                                       String highCateId,
                                                                                                       String highAreaId,
                                                                                                       int page,
                                                                                                       int size,
                                                                                                       String attr,
                                                                                                       int sex,
                                                                                                       int way,
                                                                                                       SortEnum sortEnum,
                                                                                                       OrderEnum orderEnum) {
        Type type = new TypeToken<HttpModel<HttpListModel<ServiceAreaTeacherModel>>>() {
        }.getType();
        String url = AppConfig.SERVICE_AREA_TEACHERS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("high_cate_id", highCateId);
        params.put("high_area_id", highAreaId);
        params.put("page", page);
        params.put("size", size);


        // sort is left out for a null enum and for SYNTHESIZE alike, so the server's default order
        // applies in both cases. For any other SortEnum the enum's code is sent.
        if (sortEnum != null) {
            if (sortEnum != SortEnum.SYNTHESIZE) {
                params.put("sort", sortEnum.getCode());
            }
        }

        // order is independent of sort: it is sent whenever orderEnum is non-null, even when sort
        // was left out for SYNTHESIZE.
        if (orderEnum != null) {
            params.put("order", orderEnum.getCode());
        }

        // attr, sex and way are always put, unlike sort and order. An int such as sex = 0 is
        // therefore still sent as 0 rather than omitted.
        params.put("attr", attr);
        params.put("sex", sex);
        params.put("way", way);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Lists the service areas under one category id.
     */
    public static Observable<HttpModel<List<ServiceAreaModel>>> getServiceAreaList(Context context, String tag, String highCateId) {
        Type type = new TypeToken<HttpModel<List<ServiceAreaModel>>>() {
        }.getType();
        String url = AppConfig.SERVICE_AREA_LIST;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("high_cate_id", highCateId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Pages through IM service cards. The page size is fixed at 20 here, so the caller picks only
     * the page.
     */
    public static Observable<HttpModel<HttpListModel<IMServerCardModel>>> getImServerCards(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<IMServerCardModel>>>() {
        }.getType();
        String url = AppConfig.IM_SERVER_CARDS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Submits a report against a teacher, with a tag name, optional text and optional picture
     * URLs, as one JSON POST body rather than form params.
     */
    public static Observable<HttpModel<ReportResultModel>> submitTeacherReport(Context context, String tag, final String tuid, final String tagName, final String text, final ArrayList<String> pics) {
        PostRequest<HttpModel<ReportResultModel>> request = OkGo.post(AppConfig.SUBMIT_TEACHER_REPORT);
        Type type = new TypeToken<HttpModel<ReportResultModel>>() {
        }.getType();

        request.tag(tag);
        // Headers are added here because this path does not go through HttpRequestUtils, which the
        // other methods use to send their requests.
        HttpCallbackHelper.addHeaders(context, request);

        // A LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are
        // put here.
        LinkedHashMap<String, Object> postMap = new LinkedHashMap<>();
        postMap.put("teacher_id", tuid);
        postMap.put("tag_name", tagName);
        // feedback_info is dropped for null or "" text, so a report with only a tag sends just
        // teacher_id and tag_name.
        if (!TextUtils.isEmpty(text)) {
            postMap.put("feedback_info", text);
        }
        // attachment is added only for a non-empty list. Gson writes a List as a JSON array, so
        // two URLs become a two-element array under attachment.
        if (pics != null && pics.size() > 0) {
            postMap.put("attachment", pics);
        }
        String postContent = GsonUtils.toJson(postMap);
        // upJson makes the map's JSON text the request body, sent as JSON rather than as form
        // fields.
        request.upJson(postContent);
        // The raw cast is needed because adapt returns the adapter's own generic result rather
        // than Observable<HttpModel<ReportResultModel>>. The converter built from the captured type
        // turns the response body into that model before subscribers see it.
        return (Observable) request.converter(new HttpResponseConverter<HttpModel<ReportResultModel>>(type))
                .adapt(new ObservableBody());
    }

    /**
     * Closes question ask_id with a POST.
     */
    public static Observable<HttpModel> closeQuestion(Context context, String tag, String askId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.CLOSE_QUESTION;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("ask_id", askId);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Sends a follow-up question to a teacher on an existing question, with optional image URLs.
     */
    public static Observable<HttpModel<PressQuestionModel>> pressQuestion(Context context, String tag, String teacherId, String questionId, String questionContent, List<String> imgUrls) {
        Type type = new TypeToken<HttpModel<PressQuestionModel>>() {
        }.getType();
        String url = AppConfig.PRESS_QUESTION;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        // The teacher id goes under the key uid, and the question id under ask_id.
        params.put("uid", teacherId);

        params.put("ask_id", questionId);

        params.put("question", questionContent);

        // image_ids is sent only when at least one URL exists. The list is joined into one value
        // by ListStringUtils.joinWithComma rather than repeated as separate params.
        if (imgUrls != null && imgUrls.size() > 0) {
            params.put("image_ids", ListStringUtils.joinWithComma(imgUrls));
        }

        // The headers passed here are the empty object made above.
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }

    /**
     * Creates a paid consult room from a question form by posting a JSON body built from
     * serverModel. It has the same shape as submitTeacherReport: the map becomes JSON, and an OkGo
     * request carries it with added headers and a converter.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> createConsultRoomFromQuestion(Context context, String tag, NormalQuestionServerModel serverModel) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        LinkedHashMap<String, Object> postMap = new LinkedHashMap<>();
        postMap.put("teacher_uid", serverModel.getTeacherUid());
        // is_public is stored as the boolean returned by the model, so Gson writes it as JSON true
        // or false rather than "1" or "0".
        postMap.put("is_public", serverModel.isPublic());
        postMap.put("ask", serverModel.getAsk());
        // images is put as the model returns it. Gson then writes whatever the getter's type
        // serializes to, such as an array for a list.
        postMap.put("images", serverModel.getImages());
        // mess_id and privilege_id are omitted when null or empty. Every other field is written
        // even when its getter returns null, and it is then serialized however GsonUtils treats
        // nulls.
        if (!TextUtils.isEmpty(serverModel.getMessId())) {
            postMap.put("mess_id", serverModel.getMessId());
        }
        postMap.put("user_name", serverModel.getUserName());
        postMap.put("gender", serverModel.getGender());
        postMap.put("birthday", serverModel.getBirthday());
        postMap.put("hours", serverModel.getHours());
        postMap.put("bir_timestamp", serverModel.getBirTimeStamp());
        postMap.put("is_calendar", serverModel.getIsCalendar());
        postMap.put("province", serverModel.getProvince());
        postMap.put("city", serverModel.getCity());
        postMap.put("tag", serverModel.getTag());
        if (!TextUtils.isEmpty(serverModel.getVipId())) {
            postMap.put("privilege_id", serverModel.getVipId());
        }
        // confirm is always the string "1" in every room-creation call in this class.
        postMap.put("confirm", "1");

        String postContent = GsonUtils.toJson(postMap);

        // The request is built after the JSON text, but only the order of calls on the request
        // matters: tag, then headers, then body, then converter and adapt.
        PostRequest<HttpModel<PayConsultRoomServerModel>> request = OkGo.post(AppConfig.CREATE_ROOM_FROM_QUESTION);
        request.tag(tag);
        // The headers are added by HttpCallbackHelper because this path bypasses HttpRequestUtils,
        // which the form-based methods rely on for them.
        HttpCallbackHelper.addHeaders(context, request);
        request.upJson(postContent);
        return (Observable) request.converter(new HttpResponseConverter<HttpModel<PayConsultRoomServerModel>>(type))
                .adapt(new ObservableBody());

    }

    /**
     * Creates a paid consult room from a fast test. Unlike the question variant, this sends form
     * params through HttpRequestUtils, not a JSON body.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> createConsultRoomFromFastTest(Context context, String tag, FastTestServerModel serverModel) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        String url = AppConfig.CREATE_ROOM_FROM_FAST_TEST;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();

        // The fast test's id goes under the key id. mess_id below is sent only when non-empty, and
        // every birth field is always put.
        params.put("id", serverModel.getId());
        if (!TextUtils.isEmpty(serverModel.getMessId())) {
            params.put("mess_id", serverModel.getMessId());
        }
        params.put("user_name", serverModel.getUserName());
        params.put("gender", serverModel.getGender());
        params.put("birthday", serverModel.getBirthday());
        params.put("hours", serverModel.getHours());
        params.put("bir_timestamp", serverModel.getBirTimeStamp());
        params.put("is_calendar", serverModel.getIsCalendar());
        params.put("province", serverModel.getProvince());
        params.put("city", serverModel.getCity());
        params.put("confirm", "1");

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }


    /**
     * Creates a consult room for a teacher and service, optionally with a tag and a privilege id,
     * and says whether a service VIP is opened in the same call.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> createConsultRoomWithVip(Context context,String tag,String teacherUid,
                                                                                       String serviceId, String tagName, String vipId,
                                                                                       boolean isOpenServiceVip) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        String url = AppConfig.CREATE_CONSULT_ROOM;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();

        params.put("teacher_uid", teacherUid);

        params.put("service_id", serviceId);

        // tag and privilege_id are each omitted for null or "". A call with only teacher and
        // service sends teacher_uid, service_id, confirm and open_svip.
        if (!TextUtils.isEmpty(tagName)) {
            params.put("tag", tagName);
        }

        if (!TextUtils.isEmpty(vipId)) {
            params.put("privilege_id", vipId);
        }

        params.put("confirm", "1");
        // open_svip gets the boolean itself, unlike is_top elsewhere, so its text form is whatever
        // HttpParams makes of a boolean.
        params.put("open_svip",isOpenServiceVip);

        return HttpRequestUtils.request(context,tag,method,url,type,params);
    }

    /**
     * Same endpoint and params as createConsultRoomWithVip, but without open_svip, for callers
     * that make no VIP choice.
     */
    public static Observable<HttpModel<PayConsultRoomServerModel>> createConsultRoomPlain(Context context, String tag, String teacherUid,
                                                                                       String serviceId, String tagName, String vipId) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        String url = AppConfig.CREATE_CONSULT_ROOM;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();

        params.put("teacher_uid", teacherUid);

        params.put("service_id", serviceId);

        if (!TextUtils.isEmpty(tagName)) {
            params.put("tag", tagName);
        }

        if (!TextUtils.isEmpty(vipId)) {
            params.put("privilege_id", vipId);
        }

        params.put("confirm", "1");


        return HttpRequestUtils.request(context,tag,method,url,type,params);
    }

    /**
     * Fetches pre-sales info with a GET that has no params.
     */
    public static Observable<HttpModel<PreSales>> getPreSales(Context context, String tag){
        Type type = new TypeToken<HttpModel<PreSales>>() {
        }.getType();
        String url = AppConfig.PRE_SALES;
        return HttpRequestUtils.request(context,tag,HttpMethod.GET,url,type,new HttpParams());
    }

    /**
     * Withdraws complaint complainId, sent under the key id.
     */
    public static Observable<HttpModel> withdrawComplaint(Context context, String tag, String complainId){
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.WITHDRAW_COMPLAINT;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id",complainId);
        return HttpRequestUtils.request(context,tag,method,url,type,params);
    }
    /**
     * Fetches the user's avatar frame images.
     */
    public static Observable<HttpModel<UserFrameImageModel>> getUserFrameImages(Context context, String tag) {
        Type type = new TypeToken<HttpModel<UserFrameImageModel>>() {
        }.getType();
        String url = AppConfig.USER_FRAME_IMAGES;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }
    /**
     * Pages through the user feed with a fixed size of 20. The call goes through
     * requestWithHeaders with an empty header set.
     */
    public static Observable<HttpModel<HttpListModel<ServerUserFeedModel>>> getUserFeeds(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<ServerUserFeedModel>>>() {
        }.getType();
        String url = AppConfig.USER_FEEDS;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Fetches the birth-data label list through requestWithoutParams, so no HttpParams object is
     * passed at all.
     */
    public static Observable<HttpModel<List<BaziLabel>>> getBaziLabels(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<BaziLabel>>>() {
        }.getType();
        String url = AppConfig.BAZI_LABELS;

        return HttpRequestUtils.requestWithoutParams(context, tag, HttpMethod.GET, url, type);
    }

    /**
     * Reads the saved birth data for question ask_id. It pairs with saveUserBazi, which writes the
     * same ask_id.
     */
    public static Observable<HttpModel<UserBaziInfoModel>> getUserBaziInfo(Context context, String tag, String askId) {
        Type type = new TypeToken<HttpModel<UserBaziInfoModel>>() {
        }.getType();
        String url = AppConfig.USER_BAZI_INFO;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();

        params.put("ask_id", askId);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches the home tool entries as an ArrayList, with empty params and headers.
     */
    public static Observable<HttpModel<ArrayList<IndexToolsModel>>> getIndexTools(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ArrayList<IndexToolsModel>>>() {
        }.getType();
        String url = AppConfig.INDEX_TOOLS;

        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, new HttpParams(), new HttpHeaders());
    }

    /**
     * Fetches the top lists, either all of them or a chosen type, with an optional sort.
     */
    public static Observable<HttpModel<ServerTopListAllModel>> getTopListAll(Context context, String tag, boolean is_all, int size, String listType, String listSort) {
        Type type = new TypeToken<HttpModel<ServerTopListAllModel>>() {
        }.getType();
        String url = AppConfig.TOP_LIST_ALL;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();

        // is_all is sent as 1 or 0, and size as given. getTopListAll(ctx, t, true, 3, "", null)
        // sends is_all=1, size=3 and v=2, with no type or sort.
        params.put("is_all", is_all ? 1 : 0);
        params.put("size", size);

        if (!TextUtils.isEmpty(listType)) {
            params.put("type", listType);
        }

        if (!TextUtils.isEmpty(listSort)) {
            params.put("sort", listSort);
        }

        // v is always 2 and cannot be set by the caller.
        params.put("v", 2);

        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Fetches the server categories with size fixed at 10.
     */
    public static Observable<HttpModel<ServerCategoryModel>> getServerCategory(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ServerCategoryModel>>() {
        }.getType();
        String url = AppConfig.SERVER_CATEGORY;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("size", 10);

        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Pages through the teacher list. Only page is sent, so the page size is left to the server.
     */
    public static Observable<HttpModel<ServerTeaListModel>> getTeaList(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<ServerTeaListModel>>() {
        }.getType();
        String url = AppConfig.TEA_LIST;
        HttpParams params = new HttpParams();
        params.put("page", page);
        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, params, new HttpHeaders());
    }

    /**
     * Asks for a teacher recommended by the platform in relation to teacher_uid.
     */
    public static Observable<HttpModel<PlatformRecommendTeacherModel>> getPlatformRecommendTeacher(Context context, String tag, String uid) {
        Type type = new TypeToken<HttpModel<PlatformRecommendTeacherModel>>() {
        }.getType();
        String url = AppConfig.PLATFORM_RECOMMEND_TEACHER;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("teacher_uid", uid);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches a user's profile by uid and parses it into User.
     */
    public static Observable<HttpModel<User>> getUserInfo(Context context, String tag, String uid) {
        Type type = new TypeToken<HttpModel<User>>() {
        }.getType();

        HttpMethod method = HttpMethod.GET;
        String url = AppConfig.USER_INFO;

        HttpHeaders headers = new HttpHeaders();

        HttpParams params = new HttpParams();

        params.put("uid", uid);

        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }

    /**
     * Pages through shop entries, 20 per page.
     */
    public static Observable<HttpModel<HttpListModel<ShopInfo>>> getShopInfos(Context context, String tag, int page){
        Type type = new TypeToken<HttpModel<HttpListModel<ShopInfo>>>() {
        }.getType();
        String url = AppConfig.SHOP_INFOS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("page",page);
        params.put("size", 20);
        return HttpRequestUtils.request(context,tag,method,url,type,params);
    }

    /**
     * Pages through a category's teachers using the same sort and order rules as
     * getServiceAreaTeachers: sort is dropped for null or SYNTHESIZE, and order is sent whenever
     * it is non-null.
     */
    public static Observable<HttpModel<ServerCategoryTeacherListModel>> getCategoryTeachers(Context context, String tag, int page, int size, String highCateId, SortEnum sortEnum, OrderEnum orderEnum) {
        Type type = new TypeToken<HttpModel<ServerCategoryTeacherListModel>>() {
        }.getType();
        String url = AppConfig.CATEGORY_TEACHERS;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("high_cate_id", highCateId);
        params.put("page", page);
        params.put("size", size);

        if (sortEnum != null) {
            if (sortEnum != SortEnum.SYNTHESIZE) {
                params.put("sort", sortEnum.getCode());
            }
        }

        if (orderEnum != null) {
            params.put("order", orderEnum.getCode());
        }

        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Fetches the server banner model with empty params and headers.
     */
    public static Observable<HttpModel<ServerBannerModel>> getServerBanners(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ServerBannerModel>>() {
        }.getType();
        String url = AppConfig.SERVER_BANNERS;

        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, new HttpParams(),new HttpHeaders());
    }

    /**
     * Fetches retain info with a GET that has no params.
     */
    public static Observable<HttpModel<RetainModel>> getRetainInfo(Context context, String tag) {
        Type type = new TypeToken<HttpModel<RetainModel>>() {
        }.getType();
        String url = AppConfig.RETAIN_INFO;

        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }

    /**
     * Fetches report tags. The params object stays empty, and the reply is a list of TagModel.
     */
    public static Observable<HttpModel<List<TagModel>>> getTags(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<TagModel>>>() {
        }.getType();
        String url = AppConfig.TAGS;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Pages through reports about user id, sent as to_user_id, 20 per page.
     */
    public static Observable<HttpModel<HttpListModel<ReportModel>>> getReports(Context context, String tag, String id, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<ReportModel>>>() {
        }.getType();
        String url = AppConfig.REPORTS;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();

        params.put("to_user_id", id);
        params.put("page", page);
        params.put("size", 20);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Pages through recommended fast tests, 20 per page.
     */
    public static Observable<HttpModel<RecommendFastTestServerModel>> getRecommendFastTests(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<RecommendFastTestServerModel>>() {
        }.getType();
        String url = AppConfig.RECOMMEND_FAST_TESTS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();

        params.put("page", page);
        params.put("size", 20);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * The return type is raw HttpModel, while the TypeToken asks for
     * HttpModel<ServerRecentBuyModel>. The data is parsed into that model, but callers see it
     * untyped and must cast to read it.
     */
    public static Observable<HttpModel> getRecentBuys(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel<ServerRecentBuyModel>>() {
        }.getType();
        String url = AppConfig.RECENT_BUYS;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();

        // high_cate_id is sent only for a non-empty id. For null or "" the GET carries no params.
        if (!TextUtils.isEmpty(id)) {
            params.put("high_cate_id", id);
        }

        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }
    /**
     * Fetches the recent-buy list from a separate URL and parses it into the same
     * ServerRecentBuyModel as getRecentBuys.
     */
    public static Observable<HttpModel<ServerRecentBuyModel>> getRecentBuyList(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ServerRecentBuyModel>>() {
        }.getType();
        String url = AppConfig.RECENT_BUY_LIST;
        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, new HttpParams(), new HttpHeaders());
    }

    /**
     * Fetches a teacher's question list of one type. qtype is sent as text under type.
     */
    public static Observable<HttpModel<QuesListModel>> getQuesList(Context context, String tag, String tuid, String qtype) {
        Type type = new TypeToken<HttpModel<QuesListModel>>() {
        }.getType();
        String url = AppConfig.QUES_LIST;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", tuid);
        params.put("type", qtype);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches teachers to recommend under a question, excluding nothing but passing the question's
     * teacher as uid. limit is fixed at 4, so at most four are asked for.
     */
    public static Observable<HttpModel<List<RecommendTeacherModel>>> getRecommendTeachers(Context context, String tag, String questionTeacherId, String askId) {
        Type type = new TypeToken<HttpModel<List<RecommendTeacherModel>>>() {
        }.getType();
        String url = AppConfig.RECOMMEND_TEACHERS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("uid", questionTeacherId);
        params.put("limit", 4);
        params.put("ask_id", askId);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }

    /**
     * Fetches recommended live streams as a list model with no params.
     */
    public static Observable<HttpModel<HttpListModel<RecommLiveModel>>> getRecommLives(Context context, String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<RecommLiveModel>>>() {
        }.getType();
        String url = AppConfig.RECOMM_LIVES;
        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.GET, url, type, new HttpParams(), new HttpHeaders());
    }

    /**
     * Fetches the live stream recommended for one teacher.
     */
    public static Observable<HttpModel<RecommLiveModel>> getRecommLive(Context context, String tag, String uid) {
        Type type = new TypeToken<HttpModel<RecommLiveModel>>() {
        }.getType();
        String url = AppConfig.RECOMM_LIVE;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", uid);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Fetches recommended audio items with size fixed at 5.
     */
    public static Observable<HttpModel<List<RecommFmModel>>> getRecommFms(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<RecommFmModel>>>() {
        }.getType();
        String url = AppConfig.RECOMM_FMS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("size", 5);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Fetches one question's detail by ask_id.
     */
    public static Observable<HttpModel<QuesInfoModel>> getQuesInfo(Context context, String tag, String questionId) {
        Type type = new TypeToken<HttpModel<QuesInfoModel>>() {
        }.getType();
        String url = AppConfig.QUES_INFO;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("ask_id", questionId);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }
    /**
     * Fetches banners for an ad slot. source must not be null, since its type is read into the key
     * class.
     */
    public static Observable<HttpModel<List<BannerModel.Banner>>> getBannersBySource(Context context, String tag, AdSourceEnum source){
        Type type = new TypeToken<HttpModel<List<BannerModel.Banner>>>() {
        }.getType();
        String url = AppConfig.BANNERS_V3;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("class", source.getType());
        return HttpRequestUtils.requestWithHeaders(context,tag,method,url,type,params,new HttpHeaders());
    }
    /**
     * Fetches banners that depend on a question's answer status, passed as an int under
     * answer_status.
     */
    public static Observable<HttpModel<List<BannerModel.Banner>>> getBannersByAnswerStatus(Context context, String tag, int answerStatus) {
        Type type = new TypeToken<HttpModel<List<BannerModel.Banner>>>() {
        }.getType();
        String url = AppConfig.BANNERS_BY_ANSWER_STATUS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("answer_status", answerStatus);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }

    /**
     * Pages through quick-order entries of one ask_type, 20 per page, optionally limited by
     * evaluation.
     */
    public static Observable<HttpModel<HttpListModel<NormalQuickInfoModel>>> getNormalQuickInfos(Context context, String tag, int page, int qtype, boolean ifEvaluate) {
        Type type = new TypeToken<HttpModel<HttpListModel<NormalQuickInfoModel>>>() {
        }.getType();
        String url = AppConfig.NORMAL_QUICK_INFOS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("ask_type", qtype);
        // evaluate=0 is added only when ifEvaluate is true. With false the key is absent, not sent
        // as 1.
        if (ifEvaluate) {
            params.put("evaluate", 0);
        }
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Asks for a recommended teacher for a given source, optionally excluding one teacher.
     */
    public static Observable<HttpModel<PlatformRecommendTeacherModel>> getPlatformRecommendTeacherBySource(Context context, String tag, String source, String teacherId) {
        Type type = new TypeToken<HttpModel<PlatformRecommendTeacherModel>>() {
        }.getType();
        String url = AppConfig.PLATFORM_RECOMMEND_TEACHER_BY_SOURCE;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("source", source);
        // ignore_teacher is sent only for a non-empty teacherId, so a null id asks without
        // exclusion.
        if (!TextUtils.isEmpty(teacherId)) {
            params.put("ignore_teacher", teacherId);
        }
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Reports how many messages have been sent in room valueId, and reads back the free-chat limit
     * state. It is a POST even though its name starts with get.
     */
    public static Observable<HttpModel<FreeChatLimitModel>> getFreeChatLimit(Context context, String tag, String valueId, int msgNums) {

        Type type = new TypeToken<HttpModel<FreeChatLimitModel>>() {
        }.getType();

        String url = AppConfig.FREE_CHAT_LIMIT;

        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("room_id", valueId);
        params.put("msg_num", msgNums);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches a path model with is_chat_room always set to "1".
     */
    public static Observable<HttpModel<NewPathModel>> getNewPath(Context context, String tag) {
        Type type = new TypeToken<HttpModel<NewPathModel>>() {
        }.getType();
        String url = AppConfig.NEW_PATH;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("is_chat_room", "1");
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Pages through category items, 20 per page, from one of two list URLs.
     */
    public static Observable<HttpModel<HttpListModel<ServerCategoryTeacherListModel.CategoryItem>>> getCategoryItems(Context context, String tag, boolean famous, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<ServerCategoryTeacherListModel.CategoryItem>>>() {
        }.getType();
        String url;
        // famous picks the URL only; the params are the same for both lists.
        if (famous) {
            url = AppConfig.FAMOUS_CATEGORY_ITEMS;
        } else {
            url = AppConfig.YOUNG_CATEGORY_ITEMS;
        }
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts to POST_EMPTY_REQUEST with empty params and headers, so the request body carries no
     * fields.
     */
    public static Observable<HttpModel> postEmptyRequest(Context context, String tag) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_EMPTY_REQUEST;

        return HttpRequestUtils.requestWithHeaders(context, tag, HttpMethod.POST, url, type, new HttpParams(), new HttpHeaders());
    }

    /**
     * Fetches one banner of the given type, sent under type. The TypeToken local keeps the name
     * type, so the int parameter is named types.
     */
    public static Observable<HttpModel<BannerModel.Banner>> getBannerByType(Context context, String tag, int types) {
        Type type = new TypeToken<HttpModel<BannerModel.Banner>>() {
        }.getType();
        String url = AppConfig.BANNER_BY_TYPE;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("type", types);

        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }
    /**
     * Pages through listener entries, 20 per page.
     */
    public static Observable<HttpModel<HttpListModel<ListenerInfoModel>>> getListeners(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<ListenerInfoModel>>>() {
        }.getType();
        String url = AppConfig.LISTENERS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }

    /**
     * Fetches the question items of a join application by apply_id.
     */
    public static Observable<HttpModel<HttpListModel<JoinQuesItem>>> getJoinQuesItems(Context context, String tag, String applyId) {
        Type type = new TypeToken<HttpModel<HttpListModel<JoinQuesItem>>>() {
        }.getType();
        String url = AppConfig.JOIN_QUES_ITEMS;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("apply_id", applyId);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches the join model with no params.
     */
    public static Observable<HttpModel<JoinModel>> getJoinModel(Context context, String tag) {
        Type type = new TypeToken<HttpModel<JoinModel>>() {
        }.getType();
        String url = AppConfig.JOIN_MODEL;
        return HttpRequestUtils.requestWithoutParams(context, tag, HttpMethod.GET, url, type);
    }
    /**
     * Pages through home recommendations with caller-chosen size and page.
     */
    public static Observable<HttpModel<HttpListModel<HomeRecommModel>>> getHomeRecomms(Context context, String tag, int size, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<HomeRecommModel>>>() {
        }.getType();
        String url = AppConfig.HOME_RECOMMS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("size", size);
        params.put("page", page);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Pages through home recommendations, choosing the endpoint from a feature flag.
     */
    public static Observable<HttpModel<HttpListModel<HomeRecommModel>>> getHomeRecommsByFlag(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<HomeRecommModel>>>() {
        }.getType();
        // The flag is read on every call, so a change in FeatureConfig takes effect on the next
        // page request. When the flag is on, this uses the same URL as getHomeRecomms.
        String url = FeatureConfig.getInstance().isNewHomeRecomm() ? AppConfig.HOME_RECOMMS : AppConfig.HOME_RECOMMS_LEGACY;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Only page and v=2 are sent. size is left to the server here, unlike getHomeRecomms.
        params.put("v", 2);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Pages through the reviews of one fast test, 20 per page. The test id is an int sent under
     * id.
     */
    public static Observable<HttpModel<HttpListModel<FastTestEvaluateModel>>> getFastTestEvaluates(Context context, String tag, int fastTestId, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<FastTestEvaluateModel>>>() {
        }.getType();
        String url = AppConfig.FAST_TEST_EVALUATES;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("id", fastTestId);
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches one fast test's detail by its int id.
     */
    public static Observable<HttpModel<FastTestDetailModel>> getFastTestDetail(Context context, String tag, int fastTestId) {
        Type type = new TypeToken<HttpModel<FastTestDetailModel>>() {
        }.getType();
        String url = AppConfig.FAST_TEST_DETAIL;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("id", fastTestId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches refund counts with no params.
     */
    public static Observable<HttpModel<RefundCountModel>> getRefundCount(Context context, String tag) {
        Type type = new TypeToken<HttpModel<RefundCountModel>>() {
        }.getType();
        String url = AppConfig.REFUND_COUNT;
        return HttpRequestUtils.requestWithoutParams(context, tag, HttpMethod.GET, url, type);
    }

    /**
     * Fetches an evaluation. Here the id is part of the URL path rather than a param.
     */
    public static Observable<HttpModel<EvaluateModel>> getEvaluate(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel<EvaluateModel>>() {
        }.getType();
        // String concatenation appends id directly, so id "42" gives EVALUATE followed by 42, and
        // a null id gives the text "null". Any separator must already end EVALUATE.
        String url = AppConfig.EVALUATE + id;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }

    /**
     * Fetches banners for the recommend slot from BANNERS_V3, the URL getBannersBySource also
     * uses, with class taken from AdSourceEnum.RECOMMEND.
     */
    public static Observable<HttpModel<ArrayList<BannerModel.Banner>>> getRecommendBanners(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ArrayList<BannerModel.Banner>>>() {
        }.getType();
        String url = AppConfig.BANNERS_V3;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("class", AdSourceEnum.RECOMMEND.getType());
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Fetches the consultant info for a room.
     */
    public static Observable<HttpModel<ConsultantInfoModel>> getConsultantInfo(Context context, String tag, String roomId) {
        Type type = new TypeToken<HttpModel<ConsultantInfoModel>>() {
        }.getType();
        String url = AppConfig.CONSULTANT_INFO;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches a consult room's current status by room_id.
     */
    public static Observable<HttpModel<ConsultRoomStatusModel>> getConsultRoomStatus(Context context, String tag, String roomId) {
        Type type = new TypeToken<HttpModel<ConsultRoomStatusModel>>() {
        }.getType();
        String url = AppConfig.CONSULT_ROOM_STATUS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Reads one complaint by id with a GET. commitComplain posts to the same COMPLAINT URL, so the
     * HTTP method decides which action happens.
     */
    public static Observable<HttpModel<ComplaintDetailModel>> getComplaintDetail(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel<ComplaintDetailModel>>() {
        }.getType();
        String url = AppConfig.COMPLAINT;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Fetches the reward list with no params.
     */
    public static Observable<HttpModel<HttpListModel<RewardModel>>> getRewards(Context context, String tag) {
        Type type = new TypeToken<HttpModel<HttpListModel<RewardModel>>>() {
        }.getType();
        String url = AppConfig.REWARDS;
        return HttpRequestUtils.requestWithoutParams(context, tag, HttpMethod.GET, url, type);
    }
    /**
     * Pages through records for user id, sent as to_uid, 20 per page.
     */
    public static Observable<HttpModel<HttpListModel<RecordModel>>> getRecords(Context context, String tag, String id, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<RecordModel>>>() {
        }.getType();
        String url = AppConfig.RECORDS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("to_uid", id);
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Pages through chat orders, 20 per page.
     */
    public static Observable<HttpModel<HttpListModel<ChatInfoModel>>> getChatInfos(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<ChatInfoModel>>>() {
        }.getType();
        String url = AppConfig.CHAT_INFOS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Pages through call orders, 20 per page, with v always "2".
     */
    public static Observable<HttpModel<HttpListModel<CallInfoModel>>> getCallInfos(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<CallInfoModel>>>() {
        }.getType();
        String url = AppConfig.CALL_INFOS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("page", page);
        params.put("v", "2");
        params.put("size", 20);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }

    /**
     * Fetches BANNERS_V3 with class fixed at 27 rather than taken from AdSourceEnum as in the
     * other two BANNERS_V3 callers.
     */
    public static Observable<HttpModel<ArrayList<BannerModel.Banner>>> getBannersV3(Context context, String tag) {
        Type type = new TypeToken<HttpModel<ArrayList<BannerModel.Banner>>>() {
        }.getType();
        String url = AppConfig.BANNERS_V3;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("class", 27);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Fetches assess info with an empty params object.
     */
    public static Observable<HttpModel<AssessInfoModel>> getAssessInfo(Context context, String tag) {
        Type type = new TypeToken<HttpModel<AssessInfoModel>>() {
        }.getType();
        String url = AppConfig.ASSESS_INFO;
        HttpParams params = new HttpParams();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params);
    }

    /**
     * Pages through category teachers from its own URL, 20 per page, with no category, sort or
     * order.
     */
    public static Observable<HttpModel<ServerCategoryTeacherListModel>> getCategoryTeachersByPage(Context context, String tag, int page) {
        Type type = new TypeToken<HttpModel<ServerCategoryTeacherListModel>>() {
        }.getType();
        String url = AppConfig.CATEGORY_TEACHERS_BY_PAGE;
        HttpMethod method = HttpMethod.GET;

        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts free-text feedback under content.
     */
    public static Observable<HttpModel> submitFeedback(Context context, String tag, String content) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.SUBMIT_FEEDBACK;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("content", content);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Requests a refund of order id with a reason, on one of two URLs.
     */
    public static Observable<HttpModel> submitRefund(Context context, String tag, int refundType, String id, String reason) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        // Only a refundType equal to the CONSULT code goes to REFUND_CONSULT. Any other int,
        // including unknown ones, goes to REFUND_OTHER.
        String url = refundType == RefundTypeEnum.CONSULT.getCode() ? AppConfig.REFUND_CONSULT : AppConfig.REFUND_OTHER;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();

        params.put("id", id);
        params.put("reason", reason);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }
    /**
     * Close-order and cancel-order calls: paths on the gateway the other answer calls use.
     */
    private static final String CLOSE_ORDER = ApiUrls.gatewayUrl + "/v1/close_order";
    /**
     * Like CLOSE_ORDER, this is built once when the class initializes, so it keeps the gatewayUrl
     * value seen at that moment.
     */
    private static final String CANCEL_CONSULT_ORDER = ApiUrls.gatewayUrl + "/v1/cancel_consult_order";

    /**
     * Closes the consult order orderId of room consultId (sent by the user fromUid).
     */
    public static Observable<HttpModel> postCloseOrder(Context context, String fromUid, String orderId, String consultId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("from_uid", fromUid);
        params.put("order_id", orderId);
        params.put("consult_id", consultId);
        // The request tag is the fixed string "AnswerHttpApi" rather than one from the caller,
        // since this method takes no tag.
        return HttpRequestUtils.request(context, "AnswerHttpApi", HttpMethod.POST, CLOSE_ORDER, type, params);
    }

    /**
     * Cancels the unpaid consult order orderId; source tells where it was cancelled from.
     */
    public static Observable<HttpModel> cancelConsultOrder(Context context, String tag, String source, String orderId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        // Unlike postCloseOrder, no room or user id is sent: just the order and where the cancel
        // came from.
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        params.put("source", source);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, CANCEL_CONSULT_ORDER, type, params);
    }

    /**
     * Posts order id under the key id.
     */
    public static Observable<HttpModel> postOrderId(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_ORDER_ID;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();
        params.put("id", id);

        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts room_id alone to POST_ROOM_ID_ONLY. It has the same shape as postRoomIdOnlyAlt and
     * postRoomIdVersion; only the URL differs.
     */
    public static Observable<HttpModel> postRoomIdOnly(Context context, String tag, String roomId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_ROOM_ID_ONLY;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts room_id alone to POST_ROOM_ID_ONLY_ALT.
     */
    public static Observable<HttpModel> postRoomIdOnlyAlt(Context context, String tag, String roomId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_ROOM_ID_ONLY_ALT;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts id alone, with an empty header set, to POST_ID_ONLY.
     */
    public static Observable<HttpModel> postIdOnly(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();

        String url = AppConfig.POST_ID_ONLY;
        HttpMethod method = HttpMethod.POST;

        HttpParams params = new HttpParams();

        HttpHeaders headers = new HttpHeaders();
        params.put("id", id);

        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, headers);
    }

    /**
     * Creates a consulting room for a given source, optionally for one teacher and service.
     */
    public static Observable<HttpModel<CreateConsultingRoomModel>> createConsultingRoomFromSource(Context context, String tag, String source, String tuid, String serviceCate) {
        Type type = new TypeToken<HttpModel<CreateConsultingRoomModel>>() {
        }.getType();
        String url = AppConfig.CREATE_CONSULTING_ROOM_FROM_SOURCE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("source", source);
        // teacher_id and service_id are each sent only when non-empty. A call with only a source
        // sends just source.
        if (!TextUtils.isEmpty(tuid)) {
            params.put("teacher_id", tuid);
        }
        if (!TextUtils.isEmpty(serviceCate)) {
            params.put("service_id", serviceCate);
        }
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }
    /**
     * Creates a consulting room with user_id. It uses the same URL as
     * createConsultingRoomForAnswer.
     */
    public static Observable<HttpModel<CreateConsultingRoomModel>> createConsultingRoomForUser(Context context, String tag, String userId) {
        Type type = new TypeToken<HttpModel<CreateConsultingRoomModel>>() {
        }.getType();
        String url = AppConfig.CREATE_CONSULTING_ROOM_FOR_USER;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("user_id", userId);
        return HttpRequestUtils.requestWithHeaders(context, tag, method, url, type, params, new HttpHeaders());
    }

    /**
     * Same URL as createConsultingRoomForUser, but the id goes under answer_uid instead of
     * user_id, so the key alone tells the server which side the id is.
     */
    public static Observable<HttpModel<CreateConsultingRoomModel>> createConsultingRoomForAnswer(Context context, String tag, String user_id) {
        Type type = new TypeToken<HttpModel<CreateConsultingRoomModel>>() {
        }.getType();
        String url = AppConfig.CREATE_CONSULTING_ROOM_FOR_USER;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("answer_uid", user_id);
        return HttpRequestUtils.requestWithHeaders(context, tag,method,url,type,params,new HttpHeaders());
    }

    /**
     * Posts a tarot image for an order, with its thumbnail size.
     */
    public static Observable<HttpModel<Object>> postTarotImage(Context context, String tag, String orderId, String tarotId, String image, int thumbWidth, int thumbHeight) {
        Type type = new TypeToken<HttpModel<Object>>() {
        }.getType();
        String url = AppConfig.TAROT_IMAGE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        params.put("tarot_id", tarotId);
        // thumbWidth and thumbHeight are sent under image_width and image_height, next to the
        // image string itself.
        params.put("image_width", thumbWidth);
        params.put("image_height", thumbHeight);
        params.put("image", image);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }
    /**
     * Posts room_id alone to POST_ROOM_ID_VERSION.
     */
    public static Observable<HttpModel> postRoomIdVersion(Context context, String tag, String roomId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_ROOM_ID_VERSION;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Files a complaint on question ask_id with a reason and description, by a POST to the
     * COMPLAINT URL that getComplaintDetail reads with GET.
     */
    public static Observable<HttpModel<CommitComplainModel>> commitComplain(Context context, String tag, String askId, String reason, String describe) {
        Type type = new TypeToken<HttpModel<CommitComplainModel>>() {
        }.getType();
        String url = AppConfig.COMPLAINT;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("ask_id", askId);
        params.put("reason", reason);
        params.put("description", describe);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts order_id to an order URL whose last path segment is source.
     */
    public static Observable<HttpModel> postOrderWithSource(Context context, String tag, String source, String orderId) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        // File.separator is "/" on Android, so source "pay" gives ORDER_BASE followed by /pay.
        // source is used as it is, without encoding.
        String url = AppConfig.ORDER_BASE.concat(File.separator).concat(source);
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts complaint id under id to POST_COMPLAIN_ID.
     */
    public static Observable<HttpModel> postComplainId(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_COMPLAIN_ID;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Posts a teacher id under teacher_uid.
     */
    public static Observable<HttpModel> postTeacherId(Context context, String tag, String teacher_id) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_TEACHER_ID;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacher_id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Uploads the voice answers of a join exam, together with the application and exam ids.
     */
    public static Observable<HttpModel> postVoiceFiles(Context context, String tag, String applyId, String examId, List<File> voiceBodies) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.VOICE_FILES;
        HttpParams params = new HttpParams();
        params.put("apply_id", applyId);
        params.put("exam_id", examId);
        // Each File in the list is added under the same key voice[], so the server receives them
        // as one array field.
        params.putFileParams("voice[]", voiceBodies);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type, params);
    }
    /**
     * Posts complaint id under id to POST_COMPLAIN_ID_N, which has the same shape as
     * postComplainId.
     */
    public static Observable<HttpModel> postComplainIdN(Context context, String tag,
                                                        String id) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        String url = AppConfig.POST_COMPLAIN_ID_N;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Built once at class initialization from ApiUrls.gatewayUrl, like the other gateway
     * constants.
     */
    private static final String REPORT_MSG = ApiUrls.gatewayUrl + "/v1/report_msg";

    /**
     * Reports one message of a consult room (its sender, the room, the message, an optional
     * reason); the server answers with a message to show.
     */
    public static Observable<HttpModel<ReportResultModel>> reportMsg(Context context, String tag, String toUid,
            String roomId, String msgId, String reason) {
        Type type = new TypeToken<HttpModel<ReportResultModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("to_uid", toUid);
        params.put("room_id", roomId);
        params.put("msg_id", msgId);
        // reason is left out for null or "", so a report can be sent with just user, room and
        // message.
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, REPORT_MSG, type, params);
    }

    /**
     * These three reward URLs are fixed at class initialization, like CLOSE_ORDER.
     */
    private static final String REWARD_RANKING_USER = ApiUrls.gatewayUrl + "/v1/reward_ranking_user";
    private static final String REWARD_RANKING_TEACHER = ApiUrls.gatewayUrl + "/v1/reward_ranking_teacher";
    private static final String USER_REWARD_MONEY = ApiUrls.gatewayUrl + "/v1/user_reward_money";

    /**
     * The users who rewarded the most (悬赏排行榜, user side).
     */
    public static Observable<HttpModel<RewardRankingModel>> getUserRewardRanking(Context context, String tag) {
        Type type = new TypeToken<HttpModel<RewardRankingModel>>() {
        }.getType();
        // The GET has no params. The reply is a RewardRankingModel, the same type
        // getTeacherRewardRanking returns.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, REWARD_RANKING_USER, type, new HttpParams());
    }

    /**
     * The answering experts who were rewarded the most, this week ("week") or in all ("").
     */
    public static Observable<HttpModel<RewardRankingModel>> getTeacherRewardRanking(Context context, String tag, String rankingType) {
        Type type = new TypeToken<HttpModel<RewardRankingModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // rankingType goes under type as given, so an empty string is still sent as a key with no
        // text.
        params.put("type", rankingType);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, REWARD_RANKING_TEACHER, type, params);
    }

    /**
     * What the user has put up as reward on a question so far.
     */
    public static Observable<HttpModel<RewardAmountModel>> getUserRewardMoney(Context context, String tag, String questionId) {
        Type type = new TypeToken<HttpModel<RewardAmountModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        // The question id goes under ask_id, the key the other question calls here also use.
        params.put("ask_id", questionId);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, USER_REWARD_MONEY, type, params);
    }
}
