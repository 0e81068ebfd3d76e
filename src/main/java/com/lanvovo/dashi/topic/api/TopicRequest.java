/*
 * Static request builders used by TopicClient for topic lists, a topic's answers, follow, report,
 * invitation, recommended teachers and the collect list. Each one fills HttpParams and calls
 * HttpRequestUtils.request, returning the Observable for the caller to subscribe. deleteTopic is
 * the exception: it subscribes itself, moves the result to the main thread with
 * SchedulerUtils.ioToMain, and reports to an HttpCallback instead of returning anything. Paged
 * calls share the fixed PAGE_SIZE.
 */
package com.lanvovo.dashi.topic.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicAnswerListModel;
import com.lanvovo.dashi.topic.topiclist.SortTypeEnum;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import io.reactivex.Observable;

/**
 * Topic requests used by TopicClient: topic list, answers of a topic, follow, delete, report,
 * invitations, recommended teachers and the collect list.
 */
public class TopicRequest {

    /**
     * Size sent with every paged request here; the page number comes from the caller.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 话题列表（最热 / 最新）
     */
    public static Observable<HttpModel<HttpListModel<TopicAllItemModel>>> getTopicList(Context context, String tag, SortTypeEnum sortType, int page) {
        HttpParams params = new HttpParams();
        // The enum's code is sent as the sort value, so a null sortType throws before any request
        // is built.
        params.put("sort", sortType.getCode());
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.homeTopicUrl,
                new TypeToken<HttpModel<HttpListModel<TopicAllItemModel>>>() {}.getType(), params);
    }

    /**
     * 话题详情和它的观点列表
     */
    public static Observable<HttpModel<TopicAnswerListModel>> getTopicAnswerList(Context context, String tag, String topicId, int page) {
        // One call returns the topic detail and a page of its answers together in
        // TopicAnswerListModel.
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.topicViewListUrl,
                new TypeToken<HttpModel<TopicAnswerListModel>>() {}.getType(), params);
    }

    /**
     * 关注 / 取消关注话题（服务端切换状态）
     */
    public static Observable<HttpModel> followTopic(Context context, String tag, String topicId) {
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.topicFollowUrl, HttpModel.class, params);
    }

    /**
     * 删除话题；结果交给回调，网络失败时调 onError
     */
    public static void deleteTopic(Context context, String tag, String topicId, HttpCallback<HttpModel> callback) {
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        // ioToMain applies the shared scheduler setup, so both handlers run on the main thread and
        // can touch views.
        HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.topicDeleteUrl, HttpModel.class, params)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    // With a null callback the delete is still sent; only the result is dropped.
                    if (callback != null) {
                        // onResult receives the model whether or not the server reports success,
                        // so the callback has to check the outcome itself.
                        callback.onResult(model);
                    }
                }, throwable -> {
                    if (callback != null) {
                        // Only network or parse failures reach here, and the callback receives no
                        // throwable.
                        callback.onError();
                    }
                });
    }

    /**
     * 举报话题
     */
    public static Observable<HttpModel> report(Context context, String tag, String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.commonReportTopicUrl, HttpModel.class, params);
    }

    /**
     * 邀请老师回答话题
     */
    public static Observable<HttpModel> inviteReply(Context context, String tag, String toUid, String topicId) {
        HttpParams params = new HttpParams();
        params.put("to_uid", toUid);
        params.put("topic_id", topicId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ApiUrls.topicInviteUrl, HttpModel.class, params);
    }

    /**
     * 推荐老师；tagIds 为逗号分隔的标签 id，可为空
     */
    public static Observable<HttpModel<List<User>>> getRecommendTeachers(Context context, String tag, String tagIds) {
        HttpParams params = new HttpParams();
        // tag_ids is passed through as the caller's string, comma list included.
        params.put("tag_ids", tagIds);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userRecommendTeacherUrl,
                new TypeToken<HttpModel<List<User>>>() {}.getType(), params);
    }

    /**
     * 我的收藏（type 1 收藏的观点/文章，2 关注的话题）
     */
    public static Observable<HttpModel<HttpListModel<TopicAllItemModel>>> getCollectList(Context context, String tag, int type, int page) {
        HttpParams params = new HttpParams();
        // The type value picks which collection the server lists, and it is sent with the usual
        // page and size.
        params.put("type", type);
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userCollectionUrl,
                new TypeToken<HttpModel<HttpListModel<TopicAllItemModel>>>() {}.getType(), params);
    }
}
