/*
 * Runs network requests on topic answers (collect, delete, remove, edit, like, vote, publish,
 * detail with comments, teacher card) and forwards each result to an optional UI callback. Each
 * public method builds a request from TopicApi or CommentApi, applies
 * SchedulerUtils.applySchedulers(), registers the subscription with addDisposable and subscribes a
 * private handler. The handler then calls the matching UI field, but only if that field is
 * non-null, so a callback must be set with its setter before the response arrives. Most request
 * errors go to BaseClient.handleError, while a failed list load passes null to ListUI.
 */
package com.lanvovo.dashi.topic.answer;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.api.TopicApi;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.model.LikeOrNotModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

/**
 * 话题下的解惑回答的请求 Client
 *
 */
public class TopicAnswerClient extends TopicClient {

    /**
     * Receives onCollectSuccess after collectAnswer; while null, collect results reach no UI.
     */
    private CollectUI collectUI;

    /**
     * 删除的 UI
     */
    private DeleteUI deleteUI;

    /**
     * 编辑回答
     */
    private EditAgainUI editAgainUI;

    /**
     * Receives the combined detail and comments list from loadComments, or null when that chain
     * fails.
     */
    private ListUI listUI;

    /**
     * 点赞
     */
    private LikeUI likeUI;

    /**
     * Receives the TopicAllItemModel returned by publishAnswer.
     */
    private PublishAnswerUI publishAnswerUI;
    /**
     * 老师名片
     */
    private TeacherCardUI teacherCardUI;

    /**
     * Notified after voteAnswer; the only caller of tooSimple.
     */
    private TooSimpleUI tooSimpleUI;

    public TopicAnswerClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 处理解答里的 用户信息：
     * 这里的逻辑是如果是老师会请求老师名片信息
     *
     * @param tag        请求标记
     * @param httpModels 回调数据
     */
    private ObservableSource<List<HttpModel<? extends Serializable>>> fetchTeacherCardIfNeeded(final String tag, List<HttpModel<? extends Serializable>> httpModels) throws Exception {
        // Only the exact two-item result of loadComments (detail, comments) can trigger a card
        // fetch. A null list or any other size, such as three items with a card already appended,
        // is emitted unchanged.
        if (httpModels == null || httpModels.size() != 2) {
            return Observable.just(httpModels);
        }

        // Index 0 is the answer detail, since loadComments passes getAnswerDetail before
        // getComments.
        HttpModel topicResponse = httpModels.get(0);

        // A failed detail response carries no user, so the pair is passed on without a card.
        if (!topicResponse.success()) {
            return Observable.just(httpModels);
        }

        // The instanceof test also rejects null data before the cast below.
        if (!(topicResponse.getData() instanceof TopicAnswerDetailModel)) {
            return Observable.just(httpModels);
        }
        TopicAnswerDetailModel topic = (TopicAnswerDetailModel) topicResponse.getData();
        User teacher = topic.getUser();
        // The card is fetched only when the answer's user exists, has a non-empty id and
        // getUserType() is 2. For example, a userType of 1 returns the two items unchanged.
        if (teacher == null || TextUtils.isEmpty(teacher.getId()) || topic.getUserType() != 2) {
            return Observable.just(httpModels);
        }
        // Reuses the caller's tag and sends the answer's tag id and answer id. If this request
        // errors, onErrorResumeNext emits the original pair, so a card failure never fails the
        // list load.
        return TopicApi.ApiTypes.getTeacherCard(getActivity(), tag, teacher.getId(), topic.getTagId(), topic.getId())
                .flatMap(teacherResponse -> {
                    Object data = teacherResponse.getData();
                    // Appends the card at index 2 only when it carries data, so ListUI receives
                    // either two or three items.
                    if (data != null) {
                        httpModels.add(teacherResponse);
                    }
                    return Observable.just(httpModels);
                })
                .onErrorResumeNext((Throwable throwable) -> Observable.just(httpModels));
    }

    /**
     * Each handle method passes its response and notifier to the inherited runIfSuccess.
     */
    private void handleCollectResponse(HttpModel response) throws Exception {
        runIfSuccess(response, this::notifyCollected);
    }

    /**
     * Serves removeAnswer; deleteAnswer uses handleDeleteResponse, and both end in
     * deleteUI.onDeleteSuccess.
     */
    private void handleDeleteCallback(HttpModel deleteResponse) throws Exception {
        runIfSuccess(deleteResponse, this::notifyDeleted);
    }

    private void handleDeleteResponse(HttpModel deleteResponse) throws Exception {
        runIfSuccess(deleteResponse, this::notifyDeletedAgain);
    }

    /**
     * The lambda defers reading the like count until runIfSuccess runs it.
     */
    private void handleLikeResponse(HttpModel response) throws Exception {
        runIfSuccess(response, () -> showLikeCount(response));
    }

    private void handleTooSimpleResponse(HttpModel response) throws Exception {
        runIfSuccess(response, this::notifyTooSimple);
    }

    /**
     * Serves publishAnswer and passes the response on so the UI gets its model.
     */
    private void handleTooYoungResponse(HttpModel publishResponse) throws Exception {
        runIfSuccess(publishResponse, () -> notifyTooYoung(publishResponse));
    }

    private void notifyCollected() {
        if (collectUI != null) {
            collectUI.onCollectSuccess();
        }
    }

    private void notifyDeleted() {
        if (deleteUI != null) {
            deleteUI.onDeleteSuccess();
        }
    }

    private void notifyDeletedAgain() {
        if (deleteUI != null) {
            deleteUI.onDeleteSuccess();
        }
    }

    /**
     * Any error from the loadComments chain, including from either of its two requests, reaches
     * ListUI as showList(null).
     */
    private void notifyListError(Throwable e) throws Exception {
        if (listUI != null) {
            listUI.showList(null);
        }
    }

    private void notifyTooSimple() {
        if (tooSimpleUI != null) {
            tooSimpleUI.tooSimple();
        }
    }

    private void notifyTooYoung(HttpModel publishResponse) {
        if (publishAnswerUI != null) {
            // The cast assumes publishAnswer's data is a TopicAllItemModel.
            publishAnswerUI.tooYoung(((TopicAllItemModel) publishResponse.getData()));
        }
    }

    /**
     * 显示返回列表
     *
     * @param httpModels 回调数据列表
     */
    private void showList(List<HttpModel<? extends Serializable>> httpModels) throws Exception {
        if (listUI != null) {
            listUI.showList(httpModels);
        }
    }

    /**
     * 显示老师名片
     */
    private void loadTeacherCard(HttpModel response) throws Exception {
        if (teacherCardUI != null) {
            teacherCardUI.showTeacherCard(response);
        }
    }

    /**
     * 显示点赞数量
     *
     * @param response 回调
     */
    private void showLikeCount(final HttpModel response) {
        if (likeUI != null) {
            // Casts the data to LikeOrNotModel and forwards only getNum(), the count returned by
            // the server.
            likeUI.showLikeCount(((LikeOrNotModel) response.getData()).getNum());
        }
    }

    private void showEditAgain(final String topicAnswerContent, HttpModel httpModel) throws Exception {
        if (editAgainUI != null) {
            // Pairs the server's model with the content text the caller submitted, not text read
            // back from the response.
            editAgainUI.showEditAgain(((TopicAllItemModel) httpModel.getData()), topicAnswerContent);
        }
    }

    /**
     * 收录
     *
     * @param tag           请求标记
     * @param topicAnswerId 回答 Id
     * @param value         是否收录
     */
    public void collectAnswer(final String tag, final String topicAnswerId, final int value) {
        // value is forwarded as the collect flag. On error the throwable is not passed to
        // BaseClient.handleError.
        addDisposable(TopicApi.ApiTypes.collectAnswer(getActivity(), tag, topicAnswerId, value)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe((this::handleCollectResponse), throwable -> BaseClient.handleError()));
    }


    /**
     * Calls a different endpoint from removeAnswer, but both notify the same DeleteUI.
     */
    public void deleteAnswer(String tag, String topicAnswerId) {
        addDisposable(TopicApi.ApiTypes.deleteAnswer(getActivity(), tag, topicAnswerId)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe((this::handleDeleteResponse), throwable -> BaseClient.handleError()));

    }

    public void removeAnswer(String tag, String topicAnswerId) {
        addDisposable(TopicApi.ApiTypes.removeAnswer(getActivity(), tag, topicAnswerId)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe((this::handleDeleteCallback), throwable -> BaseClient.handleError()));
    }

    /**
     * The lambda captures topicAnswerContent so showEditAgain can hand it to the UI with the
     * response.
     */
    public void editAnswer(String tag, String topicAnswerId, String topicAnswerContent) {
        addDisposable(TopicApi.ApiTypes.editAnswer(getActivity(), tag, topicAnswerId, topicAnswerContent)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe((response -> showEditAgain(topicAnswerContent, response)), throwable -> BaseClient.handleError()));
    }

    /**
     * 获取列表需要分两步请求
     * 1. 回答详情
     * 2. 评论列表
     * 3. 如果是老师回答加载老师名片
     * <p>
     * 请求失败时回调 NULL
     *
     * @param tag           请求标记
     * @param topicAnswerId 回答 Id
     * @param size          size
     * @CallBack {@link #showList(List)}
     */
    public void loadComments(String tag, String topicAnswerId, int size) {
        // loadComments is the only method here that calls addTag.
        addTag(tag);
        // concat subscribes to the detail request, then to the comments request, and toList waits
        // for both. This produces [detail, comments] in that order, which fetchTeacherCardIfNeeded
        // relies on. The list then goes through the optional card step before it reaches the UI.
        addDisposable(
                Observable.concat(TopicApi.ApiTypes.getAnswerDetail(getActivity(), tag, topicAnswerId),
                        CommentApi.getComments(getActivity(), tag, topicAnswerId, "topic", "viewpoint_comment", 1))
                        .toList()
                        .toObservable()
                        .flatMap(httpModels -> fetchTeacherCardIfNeeded(tag, httpModels))
                        .compose(SchedulerUtils.applySchedulers())
                        .subscribe(this::showList, this::notifyListError)
        );
    }

    /**
     * 点赞
     */
    public void likeAnswer(final String tag, final String topicAnswerId, final int value) {
        // The UI receives the count from the response, not a count computed locally from value.
        addDisposable(TopicApi.ApiTypes.likeAnswer(getActivity(), tag, topicAnswerId, value)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe((this::handleLikeResponse), throwable -> BaseClient.handleError()));
    }

    /**
     * 加载老师名片
     *
     * @param uid       用户 Id
     * @param tagId     tag ID
     * @param articleId article
     * @CallBack {@link #loadTeacherCard(HttpModel)}
     */
    public void loadTeacherCardInfo(String uid, final String tagId, final String articleId) {
        // Standalone card fetch whose raw response goes straight to TeacherCardUI, separate from
        // the card appended inside loadComments. The request tag is the literal "tag", not a
        // caller-supplied one.
        addDisposable(
                TopicApi.ApiTypes.getTeacherCard(getActivity(), "tag", uid, tagId, articleId)
                        .compose(SchedulerUtils.applySchedulers())
                        .subscribe((this::loadTeacherCard), throwable -> BaseClient.handleError()));
    }

    /**
     * A successful response is routed through handleTooYoungResponse to PublishAnswerUI.tooYoung.
     */
    public void publishAnswer(String tag, String topicId, String content, String cover) {
        addDisposable(
                TopicApi.ApiTypes.publishAnswer(getActivity(), tag, topicId, content, cover)
                        .compose(SchedulerUtils.applySchedulers())
                        .subscribe((this::handleTooYoungResponse), throwable -> BaseClient.handleError()));
    }

    /**
     * Each setter stores the callback and also registers it through addUiTask; a later call
     * replaces the stored field.
     */
    public void setCollectUI(CollectUI collectUI) {
        this.collectUI = collectUI;

        addUiTask(collectUI);
    }

    public void setDeleteUI(DeleteUI deleteUI) {
        this.deleteUI = deleteUI;

        addUiTask(deleteUI);
    }

    public void setEditAgainUI(EditAgainUI editAgainUI) {
        this.editAgainUI = editAgainUI;

        addUiTask(editAgainUI);
    }

    public void setListUI(ListUI listUI) {
        this.listUI = listUI;
        addUiTask(listUI);
    }

    public void setLikeUI(LikeUI likeUI) {
        this.likeUI = likeUI;
        addUiTask(likeUI);
    }

    public void setPublishAnswerUI(PublishAnswerUI publishAnswerUI) {
        this.publishAnswerUI = publishAnswerUI;
        addUiTask(publishAnswerUI);
    }

    public void setTeacherCardUI(TeacherCardUI iTopicAnswerTeacherCardUI) {
        this.teacherCardUI = iTopicAnswerTeacherCardUI;
        addUiTask(iTopicAnswerTeacherCardUI);
    }

    public void setTooSimpleUI(TooSimpleUI topicAnswerLikeUI) {
        this.tooSimpleUI = topicAnswerLikeUI;
        addUiTask(topicAnswerLikeUI);
    }

    /**
     * A successful vote only signals TooSimpleUI; no response data is forwarded.
     */
    public void voteAnswer(String tag, String topicAnswerId, int value) {
        addDisposable(
                TopicApi.ApiTypes.voteAnswer(getActivity(), tag, topicAnswerId, value)
                        .compose(SchedulerUtils.applySchedulers())
                        .subscribe(this::handleTooSimpleResponse, throwable -> BaseClient.handleError()));
    }

    /**
     * 推荐内容点击上报：点击的推荐内容，以及所在回答的标签和文章
     */
    public void reportRecommendClick(String content, String tagId, String articleId) {
        // Null arguments become empty strings, so all three keys are always present in the event
        // parameters.
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("content", content == null ? "" : content);
        params.put("tag_id", tagId == null ? "" : tagId);
        params.put("article_id", articleId == null ? "" : articleId);
        // Sends the click event name with its display label and the three parameters.
        com.talvavan.lingjidashi.base.lib.tracking.EventTracker.trackEventWithParams("article_recommend_click", "文章-推荐-点击", params);
    }

    /**
     * Every callback interface extends BaseClient.UiTask so its setter can pass it to addUiTask.
     */
    public interface CollectUI extends BaseClient.UiTask {
        void onCollectSuccess();
    }

    public interface DeleteUI extends BaseClient.UiTask {
        void onDeleteSuccess();
    }

    public interface EditAgainUI extends BaseClient.UiTask {
        void showEditAgain(TopicAllItemModel topicAllItemModel, String topicAnswerContent);
    }

    /**
     * The list holds two items (detail, comments), or three when a teacher card was appended; the
     * response is null when loading failed.
     */
    public interface ListUI extends BaseClient.UiTask {
        void showList(List<HttpModel<? extends Serializable>> response);
    }

    public interface LikeUI extends BaseClient.UiTask {
        void showLikeCount(int likeCount);
    }

    public interface PublishAnswerUI extends BaseClient.UiTask {
        void tooYoung(final TopicAllItemModel oldAllItemModel);
    }

    /**
     * Receives the unwrapped HttpModel from loadTeacherCardInfo, not data taken out of it.
     */
    public interface TeacherCardUI extends BaseClient.UiTask {
        void showTeacherCard(HttpModel<TopicTeacherCardModel> response);
    }

    public interface TooSimpleUI extends BaseClient.UiTask {
        void tooSimple();
    }

}
