/*
 * Static builders for topic and answer requests. Each returns an RxJava Observable without
 * subscribing, so the caller chooses the threads and starts the request. Most calls go through
 * HttpRequestUtils.request with a Gson TypeToken that names the full generic response type. Topic
 * publish and edit instead build an ordered JSON map and post it as a JSON body through postJson,
 * which sets up the OkGo request directly. The nested FollowApi and ApiTypes classes group the
 * follow-page and answer requests under the same pattern.
 */
package com.lanvovo.dashi.topic.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.inviteteacher.model.InviteTeacherModel;
import com.lanvovo.dashi.topic.model.LikeOrNotModel;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.model.TopicPublishParams;
import com.lanvovo.dashi.topic.publish.model.TopicTagModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.talvavan.lingjidashi.base.lib.http.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestInitializer;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Requests of the ask-a-question pages: tag list, publish, edit, and the teachers a topic can be
 * put to (default list and search).
 */
public class TopicApi {

    /**
     * 话题可邀请的老师列表
     */
    public static final String TOPIC_INVITE_TEACHERS_URL = ApiUrls.gatewayUrl + "/v1/topic/invite/teachers";
    /**
     * 搜索可邀请的老师
     */
    public static final String TOPIC_INVITE_SEARCH_URL = ApiUrls.gatewayUrl + "/v1/topic/invite/search";

    /**
     * Page size for every paged request in this class; the caller supplies the page number
     * unchanged.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 标签列表
     */
    public static Observable<HttpModel<List<TopicTagModel>>> requestTopicTags(Context context, String tag) {
        // Sends an empty parameter set, so the tag list takes no query arguments.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.topicTagListUrl,
                new TypeToken<HttpModel<List<TopicTagModel>>>() {}.getType(), new HttpParams());
    }

    /**
     * 发布话题：title, description, anonymous, images, tags
     */
    public static Observable<HttpModel<TopicDetailModel>> publishTopic(Context context, String tag, TopicPublishParams params) {
        // LinkedHashMap keeps insertion order, so the JSON body lists title, description and
        // anonymous first and the optional keys after them.
        LinkedHashMap<String, Object> json = new LinkedHashMap<>();
        json.put("title", params.getTitle());
        json.put("description", params.getDescription());
        json.put("anonymous", params.getAnonymous());
        // Images and tags are left out of the body when isListEmpty reports them empty, rather
        // than being sent as an empty array.
        if (!ListStringUtils.isListEmpty(params.getImages())) {
            json.put("images", params.getImages());
        }
        if (!ListStringUtils.isListEmpty(params.getTags())) {
            json.put("tags", params.getTags());
        }
        return postJson(context, tag, ApiUrls.topicAddUrl, json);
    }

    /**
     * 编辑话题：标题不可改，照原样带上
     */
    public static Observable<HttpModel<TopicDetailModel>> editTopic(Context context, String tag, String topicId, String title,
                                                                    String description, List<Images> images) {
        LinkedHashMap<String, Object> json = new LinkedHashMap<>();
        // The id selects the topic to change, and title is sent as the caller passes it.
        json.put("id", topicId);
        json.put("title", title);
        json.put("description", description);
        // As in publishTopic, an empty image list omits the key instead of sending an empty array.
        if (!ListStringUtils.isListEmpty(images)) {
            json.put("images", images);
        }
        return postJson(context, tag, ApiUrls.topicEditUrl, json);
    }

    /**
     * 默认的可邀请老师列表
     */
    public static Observable<HttpModel<HttpListModel<InviteTeacherModel>>> getInviteTeacherList(Context context, String tag, int page, String topicId) {
        // Each paged request sends the caller's page with the fixed PAGE_SIZE, for example page 2
        // with size 20.
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TOPIC_INVITE_TEACHERS_URL,
                new TypeToken<HttpModel<HttpListModel<InviteTeacherModel>>>() {}.getType(), params);
    }

    /**
     * 按关键字搜索可邀请的老师
     */
    public static Observable<HttpModel<HttpListModel<InviteTeacherModel>>> searchInviteTeacher(Context context, String tag, int page,
                                                                                             String keyword, String topicId) {
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        // The search differs from the default list only by the keyword parameter and its URL.
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TOPIC_INVITE_SEARCH_URL,
                new TypeToken<HttpModel<HttpListModel<InviteTeacherModel>>>() {}.getType(), params);
    }

    /**
     * Serves only publishTopic and editTopic, which both expect HttpModel<TopicDetailModel>, so
     * the response type is fixed here. The request is tagged and passed to RequestInitializer for
     * its shared setup before the body is attached. The converter then parses the reply with the
     * TypeToken type, and ObservableBody makes the Observable emit that parsed body.
     */
    private static Observable<HttpModel<TopicDetailModel>> postJson(Context context, String tag, String url, LinkedHashMap<String, Object> json) {
        PostRequest<HttpModel<TopicDetailModel>> request = OkGo.post(url);
        Type type = new TypeToken<HttpModel<TopicDetailModel>>() {}.getType();
        // The OkGo tag lets the request be cancelled together with other requests carrying the
        // same tag.
        request.tag(tag);
        RequestInitializer.initRequest(context, request);
        // The map is turned into a JSON string and sent as the request body, not as form
        // parameters.
        request.upJson(GsonUtils.toJson(json));
        return request.converter(new HttpCallback<HttpModel<TopicDetailModel>>(type))
                .adapt(new ObservableBody<>());
    }

    /**
     * 关注页的请求：推荐老师和已关注老师发布的话题、回答。
     */
    public static class FollowApi {

        /**
         * 推荐关注的老师，count 为要的个数
         */
        public static Observable<HttpModel<List<User>>> getFollowUsers(Context context, String tag, int count) {
            // The count is sent as size, so the server is asked for that many teachers in one
            // response with no paging.
            HttpParams params = new HttpParams();
            params.put("size", count);
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.userRecommendTeacherUrl,
                    new TypeToken<HttpModel<List<User>>>() {}.getType(), params);
        }

        /**
         * 已关注老师的话题、回答，分页
         */
        public static Observable<HttpModel<HttpListModel<TopicAllItemModel>>> getFollowTopics(Context context, String tag, int page) {
            HttpParams params = new HttpParams();
            params.put("page", page);
            params.put("size", PAGE_SIZE);
            // Reuses ApiUrls.homeCollectUrl with the class page size.
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.homeCollectUrl,
                    new TypeToken<HttpModel<HttpListModel<TopicAllItemModel>>>() {}.getType(), params);
        }
    }

    /**
     * 回答（观点）与文章的请求：详情、点赞、踩、收藏、删除、发布、编辑，以及作者的老师名片。
     * value 为 1 表示执行（点赞 / 踩 / 收藏），0 表示取消。
     */
    public static class ApiTypes {

        /**
         * 删除文章
         */
        public static final String REMOVE_ANSWER_URL = ApiUrls.gatewayUrl + "/v1/remove_answer";
        /**
         * 踩（觉得回答太简单）
         */
        public static final String VOTE_ANSWER_URL = ApiUrls.gatewayUrl + "/v1/vote_answer";

        /**
         * A GET whose only parameter is the answer id.
         */
        public static Observable<HttpModel<TopicAnswerDetailModel>> getAnswerDetail(Context context, String tag, String answerId) {
            HttpParams params = new HttpParams();
            params.put("id", answerId);
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.topicViewUrl,
                    new TypeToken<HttpModel<TopicAnswerDetailModel>>() {}.getType(), params);
        }

        public static Observable<HttpModel<LikeOrNotModel>> likeAnswer(Context context, String tag, String answerId, int value) {
            // Only the like call parses a typed LikeOrNotModel payload; vote and collect use the
            // raw HttpModel class and leave its data untyped.
            return post(context, tag, ApiUrls.topicViewLikeUrl, idValue(answerId, value),
                    new TypeToken<HttpModel<LikeOrNotModel>>() {}.getType());
        }

        public static Observable<HttpModel> voteAnswer(Context context, String tag, String answerId, int value) {
            return post(context, tag, VOTE_ANSWER_URL, idValue(answerId, value), HttpModel.class);
        }

        public static Observable<HttpModel> collectAnswer(Context context, String tag, String answerId, int value) {
            return post(context, tag, ApiUrls.topicViewCollectUrl, idValue(answerId, value), HttpModel.class);
        }

        /**
         * Uses the same id-only parameters as removeAnswer but posts to ApiUrls.topicViewDeleteUrl
         * instead of REMOVE_ANSWER_URL.
         */
        public static Observable<HttpModel> deleteAnswer(Context context, String tag, String answerId) {
            HttpParams params = new HttpParams();
            params.put("id", answerId);
            return post(context, tag, ApiUrls.topicViewDeleteUrl, params, HttpModel.class);
        }

        public static Observable<HttpModel> removeAnswer(Context context, String tag, String answerId) {
            HttpParams params = new HttpParams();
            params.put("id", answerId);
            return post(context, tag, REMOVE_ANSWER_URL, params, HttpModel.class);
        }

        /**
         * 发布回答，cover 为正文里的第一张图（可为空）
         */
        public static Observable<HttpModel<TopicAllItemModel>> publishAnswer(Context context, String tag, String topicId,
                                                                            String content, String cover) {
            HttpParams params = new HttpParams();
            params.put("topic_id", topicId);
            params.put("content", content);
            // All three values are posted as form parameters; the text content is not wrapped in
            // JSON.
            params.put("cover", cover);
            return post(context, tag, ApiUrls.topicViewAddUrl, params,
                    new TypeToken<HttpModel<TopicAllItemModel>>() {}.getType());
        }

        public static Observable<HttpModel<TopicAllItemModel>> editAnswer(Context context, String tag, String answerId, String content) {
            HttpParams params = new HttpParams();
            params.put("id", answerId);
            // Only id and content are sent, so editing cannot change the topic or the cover.
            params.put("content", content);
            return post(context, tag, ApiUrls.topicViewEditUrl, params,
                    new TypeToken<HttpModel<TopicAllItemModel>>() {}.getType());
        }

        /**
         * 老师名片：老师 uid、回答的标签 id 和回答 id
         */
        public static Observable<HttpModel<TopicTeacherCardModel>> getTeacherCard(Context context, String tag, String teacherUid,
                                                                                 String tagId, String articleId) {
            // The three ids go out as separate query parameters under the server's snake_case
            // names.
            HttpParams params = new HttpParams();
            params.put("teacher_uid", teacherUid);
            params.put("tag_id", tagId);
            params.put("article_id", articleId);
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, ApiUrls.URL_TEACHER_CARD,
                    new TypeToken<HttpModel<TopicTeacherCardModel>>() {}.getType(), params);
        }

        /**
         * Builds the id/value pair shared by like, vote and collect. For example, idValue("a1", 1)
         * gives id=a1 and value=1.
         */
        private static HttpParams idValue(String answerId, int value) {
            HttpParams params = new HttpParams();
            params.put("id", answerId);
            params.put("value", value);
            return params;
        }

        /**
         * Used when the response type is generic, such as HttpModel<LikeOrNotModel>, which only a
         * TypeToken Type can express.
         */
        private static <T> Observable<T> post(Context context, String tag, String url, HttpParams params, Type type) {
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type, params);
        }

        /**
         * Class also implements Type, so both overloads accept HttpModel.class; Java picks this
         * one because Class<T> is the more specific parameter.
         */
        private static <T> Observable<T> post(Context context, String tag, String url, HttpParams params, Class<T> clazz) {
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, clazz, params);
        }
    }
}
