/*
 * Wraps the FM server endpoints as static methods that each return an RxJava Observable of an
 * HttpModel envelope deserialized by Gson. Except for getUnreadCount, each method follows the same
 * steps: capture the full generic response type in a TypeToken, choose GET or POST and a URL
 * constant from ApiTypes, put the endpoint's fields into a fresh HttpParams, and pass everything
 * to HttpRequestUtils.request with the caller's Context and tag. There is no shared mutable state,
 * so the methods can be called in any order. When the request runs, and on which thread, is
 * decided inside HttpRequestUtils, not here. Response shapes vary: single models, HttpListModel
 * pages, bare Lists, or a raw HttpModel where only the envelope is typed.
 */
package com.lanvovo.dashi.fm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.dailyactivity.ad.model.AdModel;
import com.lanvovo.dashi.fm.broadcaststation.model.AlbumModel;
import com.lanvovo.dashi.fm.live.model.AlbumInfoModel;
import com.lanvovo.dashi.fm.live.model.AudioLyricModel;
import com.lanvovo.dashi.fm.live.model.AudioUnlockModel;
import com.lanvovo.dashi.fm.live.model.CommentListItemModel;
import com.lanvovo.dashi.fm.main.fm.model.ClassifiedTabModel;
import com.lanvovo.dashi.fm.main.fm.model.ContentTagModel;
import com.lanvovo.dashi.fm.main.fm.model.UnreadModel;
import com.lanvovo.dashi.fm.reward.Model.RewardModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.fm.model.CommonRecommFmModel;
import com.lanvovo.dashi.service.fm.model.RecommendBsModelWraper;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Holder of static request builders with no instance fields; apart from the ApiTypes URL
 * constants, the only outside value read at call time is the platform from the AppConfig singleton
 * in getAd.
 */
public class FmApi {

    public static final String QUIT_ACTION = "quit";

    public static final String ENTER_ACTION = "enter";

    public static Observable<HttpModel> submitTags(Context context, String tag, String tags){
        // An anonymous TypeToken subclass is how Gson keeps generic type arguments that erasure
        // would drop; this token is the raw HttpModel, so no payload class is bound and only the
        // envelope is typed for the caller.
        final Type type = new TypeToken<HttpModel>(){}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_SUBMIT_TAGS;
        // Headers start empty and no method in this class adds any, so whatever headers the
        // request carries come from HttpRequestUtils or the layers below it.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The whole tags string goes out under the single key tags; joining or splitting several
        // tags is left to the caller, and nothing here checks the format.
        params.put("tags",tags);
        // Context and tag are passed through untouched; this class never reads tag itself.
        return HttpRequestUtils.request(context, tag,method, url, type, params, headers);
    }

    public static Observable<HttpModel> updateStatus(Context context, String tag,
                                                       String id,String statu){
        final Type type = new TypeToken<HttpModel>(){}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_UPDATE_STATUS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id",id);
        // The Java parameter is named statu but the key sent is status; the key string, not the
        // variable name, is what the endpoint receives.
        params.put("status",statu);
        return HttpRequestUtils.request(context, tag,method, url, type, params, headers);
    }

    public static Observable<HttpModel> reportComment(Context context, String tag,
                                                        String audioId, String commentId){
        final Type type = new TypeToken<HttpModel>(){}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_REPORT_COMMENT;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("audio_id", audioId);
        // Both ids are forwarded as given, with no null or empty check before the request is
        // built.
        params.put("comment_id", commentId);
        return HttpRequestUtils.request(context, tag,method, url, type, params, headers);
    }

    public static Observable<HttpModel<PayConsultRoomServerModel>> payForConsultRoom(Context context, String tag, String teacherUid,
                                                                                       String audioId, String amount) {
        // The token captures HttpModel<PayConsultRoomServerModel> as one type, so Gson can build
        // the nested payload object; HttpModel.class alone would lose the type argument and leave
        // the payload untyped.
        final Type type = new TypeToken<HttpModel<PayConsultRoomServerModel>>() {
        }.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_PAY_CONSULT_ROOM;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        params.put("audio_id", audioId);
        // amount travels as the caller's string unchanged, with no parsing, rounding or currency
        // formatting here, so callers must pass it already in the form the endpoint expects.
        params.put("amount", amount);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<ContentTagModel>>> getContentTagsByType(Context context, String tag,
                                                                                       String type){
        // The local is named theType because the String parameter already holds the name type, and
        // Java rejects a second local variable with the same name in one method.
        final Type theType = new TypeToken<HttpModel<HttpListModel<ContentTagModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_CONTENT_TAGS_BY_TYPE;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("type", type);
        return HttpRequestUtils.request(context, tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<RewardModel>> getReward(Context context, String tag, String audio_id){

        final Type type = new TypeToken<HttpModel<RewardModel>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_REWARD;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // This endpoint takes the key audio_id, as payForConsultRoom and reportComment do, while
        // getAudioDetail and unlockAudio send an audio id under plain id; keys differ per
        // endpoint, so copy them from the method being changed.
        params.put("audio_id", audio_id);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }




    public static Observable<HttpModel<HttpListModel<RecommendBsModelWraper.RecommendBsModel>>> getRecommendBsList(Context context, String tag,
                                                                                                                Integer page, Integer size){
        // The nested inner class RecommendBsModelWraper.RecommendBsModel is the element type, so
        // each list entry deserializes into that inner model and not into the wrapper class.
        final Type theType = new TypeToken<HttpModel<HttpListModel<RecommendBsModelWraper.RecommendBsModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_RECOMMEND_BS_LIST;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // page and size are boxed Integer here, unlike the int paging parameters of the other
        // methods, and they are handed to HttpParams as they are.
        params.put("page", page);
        params.put("size", size);
        return HttpRequestUtils.request(context, tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<CommonClassModel>>> getCommonClasses(Context context, String tag,
                                                                                            int page, String uid){
        final Type theType = new TypeToken<HttpModel<HttpListModel<CommonClassModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_COMMON_CLASSES;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Only page and uid are sent, with no size, so the page length is whatever the endpoint
        // chooses.
        params.put("page", page);
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<AdModel>> getAd(Context context, String tag){

        final Type type = new TypeToken<HttpModel<AdModel>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_AD;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The platform is read from the AppConfig singleton on every call, so a change to that
        // configuration affects the next getAd request without any change here.
        params.put("platform", AppConfig.getInstance().getPlatform());
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel<UnreadModel>> getUnreadCount(Context context, String tag){
        final Type type = new TypeToken<HttpModel<UnreadModel>>(){}.getType();
        String url = ApiTypes.URL_UNREAD_COUNT;
        // requestNoParams is used instead of request, so no HttpParams or HttpHeaders objects are
        // built for this endpoint at all.
        return HttpRequestUtils.requestNoParams(context, tag,HttpMethod.GET, url, type);
    }

    public static Observable<HttpModel<User>> getUser(Context context, String tag, String uid){
        final Type type = new TypeToken<HttpModel<User>>() {
        }.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_USER;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The uid is sent as given; passing null or an empty string is not guarded here.
        params.put("uid",uid);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<CommonClassModel>>> getRecommendFmList(Context context, String tag,
                                                                                           int page, String show, int size){
        // Same response type as getCommonClasses, so callers can reuse one list-handling path for
        // both.
        final Type theType = new TypeToken<HttpModel<HttpListModel<CommonClassModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_RECOMMEND_FM_LIST;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("size", size);
        params.put("page", page);
        params.put("show", show);
        // flag is fixed to rec_index on every call; callers control only size, page and show.
        params.put("flag", "rec_index");
        return HttpRequestUtils.request(context,tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<ContentTagModel>>> getRecommendTags(Context context, String tag){
        final Type theType = new TypeToken<HttpModel<HttpListModel<ContentTagModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_RECOMMEND_TAGS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // An empty HttpParams is still passed so the same request overload as the parameterised
        // methods is used; getUnreadCount handles the same no-argument case through
        // requestNoParams instead.
        return HttpRequestUtils.request(context,tag,method, url, theType, params, headers);
    }


    public static Observable<HttpModel<HttpListModel<AudioListItemModel>>> getAudioList(Context context, String tag,
                                                                                       String id, String order, int page, int size){
        // Paged audio list: the response wraps AudioListItemModel entries in HttpListModel, the
        // same element type that getAudioHistory returns and the single-item type of
        // getAudioDetail.
        final Type theType = new TypeToken<HttpModel<HttpListModel<AudioListItemModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_AUDIO_LIST;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        // order is a free-form string passed straight through; no allowed values are checked here.
        params.put("order", order);
        params.put("page", page);
        params.put("size", size);
        return HttpRequestUtils.request(context,tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<ClassifiedTabModel>>> getClassifiedTabs(Context context, String tag){
        final Type theType = new TypeToken<HttpModel<HttpListModel<ClassifiedTabModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_CLASSIFIED_TABS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Like getRecommendTags, this sends no parameters but still goes through the full request
        // overload.
        return HttpRequestUtils.request(context, tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<List<CommonRecommFmModel>>> getCommonRecommFms(Context context, String tag,
                                                                                              String type){
        // This token expects the payload to be a bare JSON array turned into a List, not an
        // HttpListModel wrapper, so a paged object response would not fit this type.
        final Type theType = new TypeToken<HttpModel<List<CommonRecommFmModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_COMMON_RECOMM_FMS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("type", type);
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    public static Observable<HttpModel<List<BannerModel.Banner>>> getBanners(Context context, String tag){
        final Type theType = new TypeToken<HttpModel<List<BannerModel.Banner>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_BANNERS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The class value 23 is hard-coded, so every caller gets the same banner request and there
        // is no argument for choosing another.
        params.put("class", 23);
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    public static Observable<HttpModel<AudioLyricModel>> getAudioLyric(Context context, String tag, String id){
        // The lyric payload is deserialized into a single AudioLyricModel for the given audio id.
        final Type theType = new TypeToken<HttpModel<AudioLyricModel>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_AUDIO_LYRIC;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    public static Observable<HttpModel<AudioListItemModel>> getAudioDetail(Context context, String tag, String audioId){
        final Type theType = new TypeToken<HttpModel<AudioListItemModel>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_AUDIO_DETAIL;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The audio id goes out under the key id, not audio_id.
        params.put("id", audioId);
        return HttpRequestUtils.request(context, tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<AudioListItemModel>>> getAudioHistory(Context context, String tag, int page){
        final Type theType = new TypeToken<HttpModel<HttpListModel<AudioListItemModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_AUDIO_HISTORY;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // Only page is sent: neither a size nor a user id is passed, so the page length and whose
        // history is returned are settled outside this method.
        params.put("page", page);
        return HttpRequestUtils.request(context,tag,method, url, theType, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<CommentListItemModel>>> getAudioComments(Context context, String tag, String id, String page){

        final Type theType = new TypeToken<HttpModel<HttpListModel<CommentListItemModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_AUDIO_COMMENTS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        // page is a String in both comment methods, unlike the int pages elsewhere, so callers
        // must convert it before calling.
        params.put("page", page);
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    /**
     * Uses the same URL and response type as getAlbumInfo; the only difference is the extra sort
     * parameter.
     */
    public static Observable<HttpModel<AlbumInfoModel>> getAlbumInfoBySort(Context context, String tag, String type, String id, String sort){
        final Type theType = new TypeToken<HttpModel<AlbumInfoModel>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_ALBUM_INFO;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("id", id);
        params.put("sort", sort);
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    public static Observable<HttpModel<AlbumInfoModel>> getAlbumInfo(Context context, String tag, String type, String id){
        final Type theType = new TypeToken<HttpModel<AlbumInfoModel>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_ALBUM_INFO;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("id", id);
        // Without sort the ordering is whatever the endpoint uses by default.
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    /**
     * Parameters come as (size, page), the reverse of getRecommendBsList's (page, size); both are
     * numbers, so swapped arguments compile without error and request the wrong page.
     */
    public static Observable<HttpModel<HttpListModel<AlbumModel>>> getAlbumList(Context context, String tag, int size, int page){
        final Type theType = new TypeToken<HttpModel<HttpListModel<AlbumModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_ALBUM_LIST;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", size);
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    public static Observable<HttpModel<HttpListModel<CommentListItemModel>>> getAlbumComments(Context context, String tag, String id, String page){

        // Same list shape as getAudioComments but a different URL constant, so one adapter can
        // show comments for both audios and albums.
        final Type theType = new TypeToken<HttpModel<HttpListModel<CommentListItemModel>>>(){}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_ALBUM_COMMENTS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("page", page);
        return HttpRequestUtils.request(context, tag, method, url, theType, params, headers);
    }

    public static Observable<HttpModel<Object>> recordBrowse(Context context, String tag){
        // HttpModel<Object> lets Gson fill the payload with generic maps or lists instead of a
        // model class.
        final Type type = new TypeToken<HttpModel<Object>>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_RECORD_BROWSE;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // ident is fixed to browse and the method takes no content id, so each call records only
        // the browse event itself.
        params.put("ident", "browse");
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel<AudioUnlockModel>> unlockAudio(Context context, String tag, String id){
        // Unlike the other POST methods, this one has a typed payload: the result of the unlock is
        // deserialized into AudioUnlockModel.
        final Type type = new TypeToken<HttpModel<AudioUnlockModel>>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_UNLOCK_AUDIO;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel> reportPlayDuration(Context context, String tag, String audioId,
                                                            String albumId, String playDuration, String albumType){
        final Type type = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_REPORT_PLAY_DURATION;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // The audio id is sent as id alongside album_id; all four values are strings, so the unit
        // and format of playDuration are chosen by the caller.
        params.put("id", audioId);
        params.put("album_id", albumId);
        params.put("play_duration", playDuration);
        params.put("album_type", albumType);
        return HttpRequestUtils.request(context,tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel> updateAudioStatus(Context context, String tag, String id, String status){
        // Same parameter shape as updateStatus but a different URL constant; choose between them
        // by endpoint, not by their matching keys.
        final Type type = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_UPDATE_AUDIO_STATUS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("status", status);
        return HttpRequestUtils.request(context,tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel> collectAudio(Context context, String tag, String audioId,
                                                     String albumId, String albumType){
        final Type type = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_COLLECT_AUDIO;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        // collectAudio and subscribeAlbum send the same three keys, id, album_id and album_type,
        // to different URLs; only the URL constant tells the two actions apart.
        params.put("id", audioId);
        params.put("album_id", albumId);
        params.put("album_type", albumType);
        return HttpRequestUtils.request(context,tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel> getUserFmStatus(Context context, String tag, String uid, String type){
        // A GET with a raw HttpModel token, so the status has to be read from the envelope fields
        // and not from a typed model.
        final Type theType = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.GET;
        String url = ApiTypes.URL_USER_FM_STATUS;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("type", type);
        return HttpRequestUtils.request(context,tag, method, url, theType, params, headers);
    }

    public static Observable<HttpModel> subscribeAlbum(Context context, String tag, String id,
                                                       String albumId, String albumType){
        final Type type = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_SUBSCRIBE_ALBUM;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("album_id", albumId);
        params.put("album_type", albumType);
        return HttpRequestUtils.request(context,tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel> submitPopupContent(Context context, String tag, String id,
                                                           String content, String popupTime){
        final Type type = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_SUBMIT_POPUP_CONTENT;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("content", content);
        // popupTime is forwarded as a string with no conversion, so its format is the caller's
        // responsibility.
        params.put("popup_time", popupTime);
        return HttpRequestUtils.request(context,tag, method, url, type, params, headers);
    }

    public static Observable<HttpModel> updateAlbumType(Context context, String tag, String id,
                                                        String type, String fmType){
        final Type theType = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_UPDATE_ALBUM_TYPE;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("type", type);
        // The fmType argument is sent under album_type, while the argument named type is sent as
        // type; the Java names do not match the keys.
        params.put("album_type", fmType);
        return HttpRequestUtils.request(context,tag, method, url, theType, params, headers);
    }

    /**
     * Debug-only reset of the unlock state of a user; action is "reset_unlock" or
     * "reset_user_unlock_all".
     */
    public static Observable<HttpModel> debugReset(Context context, String tag, String uid, String action){
        // Nothing here restricts action to the two values named above; whatever string is passed
        // is sent unchanged.
        final Type type = new TypeToken<HttpModel>() {}.getType();
        HttpMethod method = HttpMethod.POST;
        String url = ApiTypes.URL_FM_DEBUG_RESET;
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("action", action);
        return HttpRequestUtils.request(context,tag, method, url, type, params, headers);
    }
}
