/*
 * Builds the network requests for posts (dynamics), topics and comments, each as a static method
 * returning an RxJava Observable that performs the call once subscribed. Two request styles
 * appear: the detail and publish methods build an OkGo PostRequest by hand, run it through
 * RequestInitializer and attach an HttpCallback converter, while the rest hand method, URL,
 * response type and optional params to HttpRequestUtils.request. Each method first captures its
 * generic HttpModel response type with a Gson TypeToken so the body can be parsed into that shape.
 * No state is kept between calls.
 */
package com.lanvovo.dashi.ucenter.dynamic;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.lanvovo.dashi.ucenter.tcenter.model.DynamicLikeModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.http.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestInitializer;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.shuyu.textutillib.model.UserModel;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 动态的相关接口
 */
public class DynamicApi {

	// 动态详情
	public static Observable<HttpModel> getDynamicDetail(Context context, String tag, String dynamicId) {
		// The anonymous TypeToken subclass keeps the generic type at runtime; here it is the raw
		// HttpModel, so the payload has no declared data type.
		Type type = new TypeToken<HttpModel>() {}.getType();
		PostRequest<HttpModel> postRequest = OkGo.post(ApiUrls.URL_DYNAMIC_DETAIL);
		// The tag lets this request be identified in OkGo, for example to cancel every request
		// carrying it.
		postRequest.tag(tag);
		RequestInitializer.initRequest(context, postRequest);

		postRequest.params("id", dynamicId);
		// The converter parses the body into the TypeToken type and ObservableBody emits that
		// parsed body, so subscribers get the HttpModel itself rather than the raw response.
		return postRequest.converter(new HttpCallback<>(type))
				.adapt(new ObservableBody<>());
	}

	public static Observable<HttpModel<TopicTeacherCardModel>> getTeacherCard(Context context, String tag, String teacherUid, String tagId) {
		Type type = new TypeToken<HttpModel<TopicTeacherCardModel>>() {}.getType();
		String url = ApiUrls.URL_TEACHER_CARD;
		HttpParams params = new HttpParams();
		params.put("teacher_uid", teacherUid);
		params.put("tag_id", tagId);
		return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params
		);
	}

	// 动态分享到群组
	public static Observable<Object> shareToGroup(Context context, String dynamicId, String groupId) {
		Type type = new TypeToken<HttpModel>() {}.getType();
		String url = ApiUrls.URL_SHARE_TO_GROUP;
		HttpParams params = new HttpParams();
		params.put("id", dynamicId);
		params.put("group_id", groupId);
		// A fixed tag is used instead of a caller-supplied one, so every share request carries the
		// tag "dynamicShareToGroup".
		return HttpRequestUtils.request(context, "dynamicShareToGroup", HttpMethod.POST, url, type, params
		);
	}

	public static Observable<HttpModel<TopicAllItemModel>> getReplyPublish(final Context context, String tag, String content, String parentId,
																	String sourceId, List<UserModel> atUids) {
		PostRequest<HttpModel<TopicAllItemModel>> postRequest = OkGo.post(ApiUrls.URL_PUBLISH_REPLY);
		Type type = new TypeToken<HttpModel<TopicAllItemModel>>() {}.getType();
		postRequest.tag(tag);
		RequestInitializer.initRequest(context, postRequest);
		// A LinkedHashMap keeps insertion order, so the JSON body lists keys as content, at_uids,
		// parent_id, source_id.
		LinkedHashMap<String, Object> jsonParams = new LinkedHashMap<>();
		jsonParams.put("content", content);
		// When ListStringUtils reports the mention list empty, the at_uids key is left out of the
		// body instead of being sent empty.
		if (!ListStringUtils.isListEmpty(atUids)) {
			jsonParams.put("at_uids", atUids);
		}
		jsonParams.put("parent_id", parentId);
		jsonParams.put("source_id", sourceId);
		// Unlike the form-param requests, this sends the map serialized by GsonUtils as a JSON
		// body.
		postRequest.upJson(GsonUtils.toJson(jsonParams));
		return postRequest.converter(new HttpCallback<HttpModel<TopicAllItemModel>>(type))
				.adapt(new ObservableBody<>())
				;
	}

	public static Observable<HttpModel<TopicAllItemModel>> getDynamicPublish(final Context context, String tag, String content, List<Images> images,
																	  List<UserModel> atUids) {
		PostRequest<HttpModel<TopicAllItemModel>> postRequest = OkGo.post(ApiUrls.URL_PUBLISH_DYNAMIC);
		Type type = new TypeToken<HttpModel<TopicAllItemModel>>() {}.getType();
		postRequest.tag(tag);
		RequestInitializer.initRequest(context, postRequest);
		LinkedHashMap<String, Object> jsonParams = new LinkedHashMap<>();
		jsonParams.put("content", content);
		if (!ListStringUtils.isListEmpty(atUids)) {
			jsonParams.put("at_uids", atUids);
		}
		// images is added only when non-null with at least one item; a text-only post with an
		// empty list sends just content plus any at_uids.
		if (images != null && images.size() != 0) {
			jsonParams.put("images", images);
		}
		postRequest.upJson(GsonUtils.toJson(jsonParams));
		return postRequest.converter(new HttpCallback<HttpModel<TopicAllItemModel>>(type))
				.adapt(new ObservableBody<>())
				;
	}


	public static Observable<HttpModel<DynamicLikeModel>> likeDynamic(final Context context, String tag, String topicId) {
		Type type = new TypeToken<HttpModel<DynamicLikeModel>>() {}.getType();
		// The post id is substituted into the URL path template rather than sent as a param; a
		// null id makes String.replace throw NullPointerException.
		String url = ApiUrls.URL_LIKE_DYNAMIC.replace("{id}", topicId);
		return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type
		);
	}

	public static Observable<HttpModel<TopicAllItemModel>> getTopicDetail(final Context context, String tag, String topicId) {
		Type type = new TypeToken<HttpModel<TopicAllItemModel>>() {}.getType();
		String url = ApiUrls.URL_TOPIC_DETAIL.replace("{id}", topicId);
		return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type
		);
	}

	public static Observable<HttpModel<CommentListModel>> getCommentList(final Context context, String tag, String sourceId, int page) {
		Type type = new TypeToken<HttpModel<CommentListModel>>() {}.getType();
		String url = ApiUrls.URL_COMMENT_LIST.replace("{id}", sourceId);
		HttpParams params = new HttpParams();
		params.put("page", page);
		// Page size is fixed at 20; only the page number comes from the caller.
		params.put("size", 20);
		return HttpRequestUtils.request(context, tag, HttpMethod.GET, url, type, params
		);
	}

	public static Observable<HttpModel> deleteComment(final Context context, String tag, String sourceId, String commentId) {
		Type type = new TypeToken<HttpModel>() {}.getType();
		// Two placeholders are filled in order, {id} with the source id and then {cid} with the
		// comment id.
		String url = ApiUrls.URL_DELETE_COMMENT.replace("{id}", sourceId).replace("{cid}", commentId);
		return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type);
	}


	public static Observable<HttpModel<CommentModel>> replyComment(final Context context, String tag, String commentId, String content) {
		Type type = new TypeToken<HttpModel<CommentModel>>() {}.getType();
		String url = ApiUrls.URL_COMMENT_LIST.replace("{id}", commentId);
		HttpParams params = new HttpParams();
		// content goes as a param of a POST to the URL built from commentId.
		params.put("content", content);
		return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type, params
		);
	}

	// 删除动态
	public static Observable<HttpModel> deleteDynamic(final Context context, String tag, String dynamicId) {
		Type type = new TypeToken<HttpModel>() {}.getType();
		// Like the comment delete, this POST carries no params; the id appears only in the path.
		String url = ApiUrls.URL_DELETE_DYNAMIC.replace("{id}", dynamicId);
		return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, type);
	}
}
