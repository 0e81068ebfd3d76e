/*
 * Builds the network requests of the call feature: call and connection state, voice call
 * instructions, streams and error reports, prices, coupons, call records, teacher lists, banners
 * and evaluations. Each static method takes the same steps. It captures the full generic response
 * type in a Gson TypeToken, picks a URL constant from ApiUrls and an HTTP method, fills
 * HttpParams, and returns whatever Observable HttpRequestUtils.request builds from them. The
 * static methods share no state; each takes its own request tag from the caller. An instance only
 * keeps a tag derived from its Context, which cancel and release use to drop pending OkGo
 * requests.
 */
package com.lanvovo.dashi.call;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.call.chat.model.RemainInfoModel;
import com.lanvovo.dashi.call.model.CallRecordModel;
import com.lanvovo.dashi.call.model.CallStateModel;
import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.CreateConnectModel;
import com.lanvovo.dashi.call.model.EvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.lanvovo.dashi.call.model.LeftTimeTipModel;
import com.lanvovo.dashi.call.model.RandLiveModel;
import com.lanvovo.dashi.call.model.RemainFreeCallModel;
import com.lanvovo.dashi.call.model.StateModel;
import com.lanvovo.dashi.call.model.ZegoStreamModel;
import com.lanvovo.dashi.call.setmeal.inner.model.SetmealPriceModel;
import com.lanvovo.dashi.call.sort.CallTeacherModel;
import com.lanvovo.dashi.livestream.model.TeaServiceModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Instances only hold a tag for cancelling, while every request builder is static and takes its
 * tag as an argument. Requests are therefore dropped by an instance's cancel only when the caller
 * passed the same string as this instance's tag.
 */
public class CallApi {
    /**
     * Requests a page sends are tagged with its class name; cancel drops the ones still pending.
     */
    private final String tag;

    public CallApi(Context context) {
        // The tag is the fully qualified class name of the Context, not a per-object value. Two
        // instances built from contexts of the same class get equal tags, so cancelling through
        // either one drops the requests of both.
        this.tag = context.getClass().getName();
    }

    public void cancel() {
        // cancelTag works on OkGo's shared client, so it drops every pending request carrying this
        // tag string, including ones sent through other objects that used the same tag.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * Pending requests are cancelled either way; destroy only tells a final release from the one
     * done once the call connects.
     */
    public void release(boolean destroy) {
        cancel();
    }

    public static Observable<HttpModel<CallStateModel>> getCallState(Context context, String tag, String id) {
        // The anonymous TypeToken subclass keeps the full generic type HttpModel<CallStateModel>
        // at runtime; a plain class literal would lose the type argument to erasure, and the
        // response data could not be mapped to the model.
        Type type = new TypeToken<HttpModel<CallStateModel>>() {}.getType();
        String url = ApiUrls.CALL_STATE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<IMUserVocCallInstructModel>> getVocCallInstruct(Context context, String tag, String toUid, boolean vocPkg,
                                                                                             boolean force, boolean fromTeacher) {
        Type type = new TypeToken<HttpModel<IMUserVocCallInstructModel>>() {}.getType();
        String url = ApiUrls.VOC_CALL_INSTRUCT;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("to_uid", toUid);
        // Each optional flag is only put when it is true, so the server sees a missing key rather
        // than a false value. For example, vocPkg true with force and fromTeacher false sends just
        // to_uid and is_voc_package=1.
        if (force) {
            params.put("force", "call");
        }
        if (fromTeacher) {
            params.put("from_teacher", 1);
        }
        if (vocPkg) {
            params.put("is_voc_package", 1);
        }
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<CallStateModel>> getVocCallState(Context context, String tag, String vocRoomid) {
        Type type = new TypeToken<HttpModel<CallStateModel>>() {}.getType();
        String url = ApiUrls.VOC_CALL_STATE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * The caller's streamType goes out under the key "type", next to the call id sent as "id".
     */
    public static Observable<HttpModel<ZegoStreamModel>> requestZegoStream(Context context, String tag, String id, String streamType) {
        Type type = new TypeToken<HttpModel<ZegoStreamModel>>() {}.getType();
        String url = ApiUrls.ZEGO_STREAM;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("type", streamType);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> getCallStatus(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel<StateModel>>() {}.getType();
        String url = ApiUrls.CALL_STATUS;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * errorCode may be null. In that case the error_code key is left out entirely; otherwise the
     * Integer is unboxed before it is put. The "type" field is always the fixed value "voc", and
     * content is put whatever its value.
     */
    public static Observable<HttpModel<Object>> reportVocError(Context context, String tag, String vocId,
                                                                    Integer errorCode, String errorContent) {
        Type type = new TypeToken<HttpModel<Object>>() {}.getType();
        String url = ApiUrls.REPORT_ERROR;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", vocId);
        params.put("type", "voc");
        if (errorCode != null) {
            params.put("error_code", errorCode.intValue());
        }
        params.put("content", errorContent);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * Unlike the neighbouring state lookups, this request is sent with GET while still passing
     * voc_roomid as a parameter.
     */
    public static Observable<HttpModel<LeftTimeTipModel>> getLeftTimeTip(Context context, String tag, String vocRoomid) {
        Type type = new TypeToken<HttpModel<LeftTimeTipModel>>() {}.getType();
        String url = ApiUrls.LEFT_TIME_TIP;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * createConnect and getConnectState both send only the id; the first returns a
     * CreateConnectModel, while the second returns a StateModel for the same id.
     */
    public static Observable<HttpModel<CreateConnectModel>> createConnect(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel<CreateConnectModel>>() {}.getType();
        String url = ApiUrls.CREATE_CONNECT;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> getConnectState(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel<StateModel>>() {}.getType();
        String url = ApiUrls.CONNECT_STATE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel> getTeacherStatus(final Context context, String tag, String teacherUid) {
        // The response is parsed as an HttpModel whose data is itself an HttpModel. The returned
        // Observable is raw, so callers read that nested data without a generic type.
        Type type = new TypeToken<HttpModel<HttpModel>>() {}.getType();
        String url = ApiUrls.TEACHER_STATUS;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type, params);
    }

    public static Observable<HttpModel<HttpListModel<TeaServiceModel>>> getTeaServiceList(final Context context, String tag, String uid) {
        Type type = new TypeToken<HttpModel<HttpListModel<TeaServiceModel>>>() {}.getType();
        String url = ApiUrls.TEA_SERVICE_LIST;
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params);
    }

    public static Observable<HttpModel<TeacherServerPriceModel>> getTeacherServicePrice(final Context context,
                                                                                             String tag, String serviceId, String teacherUid) {
        Type type = new TypeToken<HttpModel<TeacherServerPriceModel>>() {}.getType();
        String url = ApiUrls.TEACHER_SERVICE_PRICE;
        HttpParams params = new HttpParams();
        params.put("service_id", serviceId);
        // The teacher is sent under the key "teacher_id" here, whereas the other teacher lookups
        // in this class use "teacher_uid".
        params.put("teacher_id", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params);
    }

    public static Observable<HttpModel<SVIPInfoModel>> getSvipInfo(Context context, String tag) {
        Type type = new TypeToken<HttpModel<SVIPInfoModel>>() {}.getType();
        String url = ApiUrls.SVIP_INFO;
        // No parameters are needed, so an empty HttpParams is passed. getRemainFreeCall below uses
        // the request overload that takes no params at all.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }

    public static Observable<HttpModel<SetmealPriceModel>> getSetmealPrice(Context context, String tag,
                                                                                 String tuid, int minute) {
        Type type = new TypeToken<HttpModel<SetmealPriceModel>>() {}.getType();
        String url = ApiUrls.SETMEAL_PRICE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", tuid);
        params.put("minute", minute);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<RemainInfoModel>> getRemainInfo(Context context, String tag, String tuid) {
        Type type = new TypeToken<HttpModel<RemainInfoModel>>() {}.getType();
        String url = ApiUrls.REMAIN_INFO;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", tuid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    /**
     * The newcomer coupon the free room offers, received by the user (type "0").
     */
    public static Observable<HttpModel> receiveNewcomerCoupon(Context context, String tag, String type) {
        // The raw HttpModel token gives the parser no data type, so callers of this method get the
        // envelope with untyped data.
        Type token = new TypeToken<HttpModel>() {}.getType();
        HttpParams params = new HttpParams();
        params.put("type", type);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.RECEIVE_NEWCOMER_COUPON, token, params);
    }

    public static Observable<HttpModel<RandLiveModel>> getRandLive(Context context, String tag) {
        Type type = new TypeToken<HttpModel<RandLiveModel>>() {}.getType();
        String url = ApiUrls.RAND_LIVE;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, new HttpParams());
    }

    public static Observable<HttpModel<RemainFreeCallModel>> getRemainFreeCall(Context context, String tag) {
        Type type = new TypeToken<HttpModel<RemainFreeCallModel>>() {}.getType();
        String url = ApiUrls.REMAIN_FREE_CALL;
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type);
    }

    public static Observable<HttpModel> usePrivilege(Context context, String tag, String id) {
        Type type = new TypeToken<HttpModel>() {}.getType();
        String url = ApiUrls.USE_PRIVILEGE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // The caller's id is sent under the key "privilege_id".
        params.put("privilege_id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<PayConsultRoomServerModel>> payConsultRoom(
            final Context context, String tag, String tuid, int minute, String amount, String otag) {
        Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {}.getType();
        String url = ApiUrls.PAY_CONSULT_ROOM;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("teacher_uid", tuid);
        params.put("minute", minute);
        params.put("amount", amount);
        params.put("tag", otag);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<HttpListModel<CallRecordModel>>> getCallRecordList(Context context, String tag, int currentPage) {
        Type type = new TypeToken<HttpModel<HttpListModel<CallRecordModel>>>() {}.getType();
        String url = ApiUrls.CALL_RECORD_LIST;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // The page size is fixed at 20 and only the page number comes from the caller. For
        // example, currentPage 3 asks for the third block of up to 20 records, with the starting
        // page number defined by the server.
        params.put("page", currentPage);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<HttpListModel<CallTeacherModel>>> getCallTeacherList(Context context, String tag, boolean isRand) {
        Type type = new TypeToken<HttpModel<HttpListModel<CallTeacherModel>>>() {}.getType();
        String url = ApiUrls.CALL_TEACHER_LIST;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("size", 4);
        // The list size is fixed at 4, and the boolean is mapped to a number: isRand true sends
        // is_rand=1, and false sends is_rand=0.
        params.put("is_rand", isRand ? 1 : 0);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<HttpListModel<CallTeacherModel>>> getSortedCallTeachers(Context context, String tag, int currentPage, String order, String sort) {
        Type type = new TypeToken<HttpModel<HttpListModel<CallTeacherModel>>>() {}.getType();
        String url = ApiUrls.SORTED_CALL_TEACHERS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // page, order and sort are passed through unchanged, so valid order and sort strings are
        // whatever the server accepts. No page size is sent, unlike getCallRecordList.
        params.put("page", currentPage);
        params.put("order", order);
        params.put("sort", sort);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<List<BannerModel.Banner>>> getCallEndBanners(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<BannerModel.Banner>>>() {}.getType();
        String url = ApiUrls.BANNERS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // Both banner methods call the same BANNERS URL and differ only in the "class" value,
        // which comes from the matching AdSourceEnum constant's getType.
        params.put("class", AdSourceEnum.CALL_END.getType());
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<List<BannerModel.Banner>>> getChatAdBanners(Context context, String tag) {
        Type type = new TypeToken<HttpModel<List<BannerModel.Banner>>>() {}.getType();
        String url = ApiUrls.BANNERS;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("class", AdSourceEnum.CHAT_AD.getType());
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<EvaluateTagsModel>> getEvaluateTags(Context context, String tag, String vocRoomid) {
        Type type = new TypeToken<HttpModel<EvaluateTagsModel>>() {}.getType();
        String url = ApiUrls.EVALUATE_TAGS;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // getEvaluateTags sends the room under the key "voc_roomid", but getEvaluate below sends
        // the same kind of value under "id".
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<EvaluateModel>> getEvaluate(Context context, String tag, String vocRoomid) {
        Type type = new TypeToken<HttpModel<EvaluateModel>>() {}.getType();
        String url = ApiUrls.EVALUATE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", vocRoomid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<Object>> deleteCallRecord(Context context, String tag, String callRecordId) {
        Type type = new TypeToken<HttpModel<Object>>() {}.getType();
        String url = ApiUrls.DELETE_CALL_RECORD;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", callRecordId);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> commitVocEvaluate(
            Context context, String tag, CommitEvaluateModel evaluateModel) {
        Type type = new TypeToken<HttpModel<StateModel>>() {}.getType();
        String url = ApiUrls.COMMIT_VOC_EVALUATE;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // evaluateModel must not be null, because its getters are called directly. Its room value
        // goes out as "voc_roomid", together with score and content.
        params.put("voc_roomid", evaluateModel.getVocRoomid());
        params.put("score", evaluateModel.getScore());
        params.put("content", evaluateModel.getContent());
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> commitEvaluateById(
            Context context, String tag, CommitEvaluateModel evaluateModel) {
        Type type = new TypeToken<HttpModel<StateModel>>() {}.getType();
        String url = ApiUrls.COMMIT_EVALUATE_BY_ID;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // The fields match commitVocEvaluate, but here the value from getVocRoomid is sent as "id"
        // to a different URL, so pick the method whose key the target endpoint expects.
        params.put("id", evaluateModel.getVocRoomid());
        params.put("score", evaluateModel.getScore());
        params.put("content", evaluateModel.getContent());
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> endVocCall(
            Context context, String tag, String vocRoomid) {
        Type type = new TypeToken<HttpModel<StateModel>>() {}.getType();
        String url = ApiUrls.END_VOC_CALL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // Ending a call needs only the voice room id. The StateModel in the response carries the
        // resulting state back to the caller.
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, tag, method, url, type, params);
    }
}
