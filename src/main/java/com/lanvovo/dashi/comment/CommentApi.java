/*
 * Static helpers for the comment and evaluation endpoints. Each method builds a Gson response
 * type, picks an ApiTypes URL and an HTTP method, and fills HttpParams from its arguments. It then
 * hands everything to HttpRequestUtils.request and returns the resulting Observable. The methods
 * share no state and can be called in any order. The caller's tag is passed through unchanged, and
 * the response is parsed into the HttpModel wrapper named in each return type.
 */
package com.lanvovo.dashi.comment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyListModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.comment.model.EvaluateQuestionModel;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * <p>Description  : 评论网络请求.</p>
 * 工具类
 */
public class CommentApi {
    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private CommentApi() {

    }

    /**
     * 标记
     *
     * @param context  context
     * @param tag      tag
     * @param targetId targetId
     * @return Observable
     */
    public static Observable<HttpModel<Integer>> setCommentStatus(Context context, String tag,
                                                                  String targetId, String globalType, String funcType, int status) {
        // The anonymous TypeToken subclass keeps the full generic type HttpModel<Integer>. A plain
        // class literal would lose the type argument to erasure, and Gson could not fill the
        // payload.
        Type type = new TypeToken<HttpModel<Integer>>() {
        }.getType();
        String url = ApiTypes.COMMENT_STATUS_URL;
        HttpMethod httpMethod = HttpMethod.POST;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // The same targetId is sent twice, under target_id here and under id below, so the request
        // carries both keys with one value.
        params.put("target_id", targetId);
        params.put("global_type", globalType);
        params.put("func_type", funcType);
        // The raw status goes out as status, while value gets a mapped copy computed on the next
        // line.
        params.put("status", status);
        params.put("id", targetId);
        // value is 0 when status is 2 and otherwise equals status. For example, status 1 sends
        // value 1, and status 2 sends status 2 with value 0.
        params.put("value", status == 2 ? 0 : status);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params, headers);
    }


    /**
     * <p>Description  : 获取评论回复列表.</p>
     *
     * @param tag       tag
     * @param commentId commentId
     * @return Observable
     */
    public static Observable<HttpModel<CommentReplyListModel>> getCommentReplies(Context context, String tag, String commentId, int page) {
        Type type = new TypeToken<HttpModel<CommentReplyListModel>>() {
        }.getType();
        String url = ApiTypes.COMMENT_REPLY_LIST_URL;
        HttpMethod httpMethod = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // The reply list is looked up by the comment id alone; no target or type fields are sent
        // here.
        params.put("id", commentId);
        params.put("page", page);
        // The page size is fixed at 20, so only the caller's page number moves through the list.
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params, headers);
    }


    /**
     * <p>Description  : 获取评论列表.</p>
     *
     * @param context  context
     * @param tag      tag
     * @param targetId targetId
     * @param page     page  分页页数
     * @return Observable
     */
    public static Observable<HttpModel<CommentListModel>> getComments(Context context, String tag, String targetId,String globalType,
                                                                      String funcType,int page) {
        Type type = new TypeToken<HttpModel<CommentListModel>>() {
        }.getType();
        String url = ApiTypes.COMMENT_LIST_URL;
        HttpMethod httpMethod = HttpMethod.GET;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // The list is keyed by targetId sent as id, with the same fixed size of 20 as the reply
        // list.
        params.put("id", targetId);
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params, headers);
    }


    /**
     * <p>Description  : 回复评论.</p>
     *
     * @param context  context
     * @param tag      tag
     * @param targetId targetId  评论Id
     * @param content  content
     * @param id       id
     * @return Observable
     */
    public static Observable<HttpModel<CommentReplyModel>> replyComment(Context context, String tag,
                                                                        String targetId, String globalType, String funcType,
                                                                        int replyType, String replyId, String toUid,
                                                                        String content, String id) {
        Type type = new TypeToken<HttpModel<CommentReplyModel>>() {
        }.getType();
        String url = ApiTypes.REPLY_URL;
        HttpMethod httpMethod = HttpMethod.POST;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // target_id names the comment or reply being answered, as its inline note says. The same
        // value is repeated as comment_id further down.
        params.put("target_id", targetId);  //评论或者回复的id
        params.put("global_type", globalType);
        params.put("func_type", funcType);
        // replyType, replyId and toUid are forwarded as given, with no checks or defaults applied
        // here.
        params.put("reply_type", replyType);
        params.put("reply_id", replyId);
        params.put("to_uid", toUid);
        // Real line breaks are turned into the two characters backslash and n before sending. For
        // example, "a" newline "b" is sent as a\nb written out literally. content must not be
        // null, since String.replace on a null reference throws NullPointerException.
        params.put("content", content.replace("\n","\\n"));
        params.put("id", id);
        // comment_id repeats targetId, so target_id and comment_id always carry the same value in
        // a reply.
        params.put("comment_id", targetId);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params, headers);
    }


    /**
     * <p>Description  : 发布评论.</p>
     *
     * @param context  context
     * @param tag      tag
     * @param targetId targetId
     * @param content  content
     * @return Observable
     */
    public static Observable<HttpModel<CommentModel>> publishComment(Context context, String tag,
                                                                     String targetId, String globalType, String funcType,
                                                                     String content) {
        Type type = new TypeToken<HttpModel<CommentModel>>() {
        }.getType();
        String url = ApiTypes.PUBLISH_COMMENT_URL;
        HttpMethod httpMethod = HttpMethod.POST;
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.put("target_id", targetId);
        params.put("global_type", globalType);
        params.put("func_type", funcType);
        // Unlike replyComment, the content is sent as given, with no rewriting of line breaks.
        params.put("content", content);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params, headers);
    }

    /**
     * Fetches a teacher's evaluation tags as an HttpListModel inside the HttpModel wrapper. It
     * uses the request overload without HttpHeaders, as do the three evaluation methods below.
     */
    public static Observable<HttpModel<HttpListModel<TeacherEvaluateTagModel>>> getTeacherEvaluateTags(Context context,
                                                                                                       String tag,
                                                                                                       String teacherUid) {
        Type type = new TypeToken<HttpModel<HttpListModel<TeacherEvaluateTagModel>>>() {
        }.getType();
        String url = ApiTypes.TEACHER_EVALUATE_TAG_URL;
        HttpMethod httpMethod = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("uid", teacherUid);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params);
    }

    /**
     * Returns one page of a teacher's evaluations, optionally narrowed to a single tag.
     */
    public static Observable<HttpModel<TeacherEvaluateModel>> getTeacherEvaluates(Context context,
                                                                                  String tag,
                                                                                  String teacherUid,
                                                                                  String evaluateTagId,
                                                                                  int page,
                                                                                  int pageSize) {
        Type type = new TypeToken<HttpModel<TeacherEvaluateModel>>() {
        }.getType();
        String url = ApiTypes.TEACHER_EVALUATE_URL;
        HttpMethod httpMethod = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("uid", teacherUid);
        // A null or empty evaluateTagId leaves tag_id out of the request entirely, rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(evaluateTagId)) {
            params.put("tag_id", evaluateTagId);
        }
        params.put("page", page);
        // The page size comes from the caller here, unlike the fixed 20 used by the comment list
        // methods.
        params.put("size", pageSize);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params);
    }

    /**
     * Posts a rank and text for an ask, identified by ask_id.
     */
    public static Observable<HttpModel<EvaluateQuestionModel>> submitEvaluateQuestion(Context context,
                                                                                      String tag,
                                                                                      String askId,
                                                                                      int rank,
                                                                                      String content) {
        Type type = new TypeToken<HttpModel<EvaluateQuestionModel>>() {
        }.getType();
        String url = ApiTypes.ASK_EVALUATE_URL;
        HttpMethod httpMethod = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("ask_id", askId);
        params.put("rank", rank);
        params.put("content", content);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params);
    }

    /**
     * Matches submitEvaluateQuestion in shape and response type, but posts to the room URL and
     * sends the id as room_id.
     */
    public static Observable<HttpModel<EvaluateQuestionModel>> submitRoomEvaluate(Context context,
                                                                                   String tag,
                                                                                   String roomId,
                                                                                   int rank,
                                                                                   String content) {
        Type type = new TypeToken<HttpModel<EvaluateQuestionModel>>() {
        }.getType();
        String url = ApiTypes.ROOM_EVALUATE_URL;
        HttpMethod httpMethod = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        params.put("rank", rank);
        params.put("content", content);
        return HttpRequestUtils.request(context, tag, httpMethod, url, type, params);
    }
}
