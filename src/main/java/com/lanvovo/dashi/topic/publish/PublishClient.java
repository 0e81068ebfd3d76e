/*
 * Runs three network requests for topic publishing screens: loading tags, publishing a new topic
 * and editing an existing one. Each request records its tag with addTag and its subscription with
 * addDisposable, both from the base client. Results go to whichever of three UI callbacks has been
 * set, and each callback is null-checked, so a request can finish with none registered. The
 * publish and edit requests show loading when subscribed and hide it on error and on finish. Only
 * the publish request is also tied to the Activity lifecycle through AutoDispose.
 */
package com.lanvovo.dashi.topic.publish;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.api.TopicApi;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.model.TopicPublishParams;
import com.lanvovo.dashi.topic.publish.model.TopicTagModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class PublishClient extends TopicClient {

    private TopicTagUI topicTagUI;

    private TopicEditUI topicEditUI;

    private PublishUI publishUI;


    public PublishClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void setTagUI(TopicTagUI topicTagUI) {
        this.topicTagUI = topicTagUI;
        // The tag and edit UIs are also registered with addUiTask, but setPublishUI only stores
        // its callback.
        addUiTask(topicTagUI);
    }

    public void setEditUI(TopicEditUI topicEditUI) {
        this.topicEditUI = topicEditUI;
        addUiTask(topicEditUI);
    }

    public void setPublishUI(PublishUI publishUI) {
        this.publishUI = publishUI;
    }

    public void loadTags(String tag) {
        addTag(tag);
        // ioToMain is applied before subscribe, so both result handlers run after the scheduler
        // switch it sets up.
        addDisposable(TopicApi.requestTopicTags(getActivity(), tag)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(this::onTagsLoaded, this::onTagsFailed));
    }

    public void publishTopic(String tag, TopicPublishParams publishParams) {
        addTag(tag);
        // On error hideLoading runs twice, first from onCreateError and then from doFinally, so it
        // must handle being called again. The .as binding disposes the request with the Activity's
        // lifecycle, and the request is also added through addDisposable.
        addDisposable(TopicApi.publishTopic(getActivity(), tag, publishParams)
                .doOnSubscribe(this::onPublishSubscribe)
                .doFinally(this::hideLoading)
                .doOnError(this::onCreateError)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(this::onPublishLoaded, this::onPublishFailed));
    }

    public void editTopic(String tag, String topicId, String title, String description, List<Images> images) {
        addTag(tag);
        // A failed edit shows the shared network error and does not notify the edit UI. A response
        // goes through handleTopicResult.
        addDisposable(TopicApi.editTopic(getActivity(), tag, topicId, title, description, images)
                .doOnSubscribe(this::onEditSubscribe)
                .doFinally(this::hideLoading)
                .doOnError(this::hideLoadingOnError)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(this::handleTopicResult, throwable -> {
                    BaseClient.showNetError();
                }));
    }


    /**
     * The response is forwarded without a success check, so PublishUI has to check it itself.
     */
    private void onPublishLoaded(HttpModel result) throws Exception {
        if (publishUI != null) {
            publishUI.onPublished(result);
        }
    }

    private void onCreateError(Throwable throwable) throws Exception {
        hideLoading();
    }


    /**
     * A failed publish is reported as a null model, so onPublished must accept null.
     */
    private void onPublishFailed(Throwable throwable) throws Exception {
        if (publishUI != null) {
            publishUI.onPublished(null);
        }
    }

    private void onPublishSubscribe(Disposable disposable) throws Exception {
        showLoading();
    }

    private void handleTopicResult(final HttpModel result) throws Exception {
        // The dispatch is handed to the base class's runIfSuccess instead of being run directly.
        runIfSuccess(result, () -> dispatchTopicDetail(result));
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        hideLoading();
    }

    private void onEditSubscribe(Disposable disposable) throws Exception {
        showLoading();
    }



    private void dispatchTopicDetail(final HttpModel result) {
        if (topicEditUI != null) {
            // Casts the payload to TopicDetailModel without checking its type, so the edit
            // response's data must have that type or a ClassCastException is thrown.
            topicEditUI.onDetailLoaded((TopicDetailModel) result.getData());
        }
    }


    private void onTagsFailed(Throwable throwable) throws Exception {
        if (topicTagUI != null) {
            // A failed tag load is reported as a null model, so TopicTagUI must handle null.
            topicTagUI.onTagsLoaded(null);
        }
    }

    private void onTagsLoaded(HttpModel model) throws Exception {
        if (topicTagUI != null) {
            topicTagUI.onTagsLoaded(model);
        }
    }


    /**
     * Each callback interface extends BaseClient.UiTask, so an implementation can also be passed
     * to addUiTask.
     */
    public interface TopicTagUI extends BaseClient.UiTask {

        void onTagsLoaded(HttpModel<List<TopicTagModel>> model);
    }

    public interface TopicEditUI extends BaseClient.UiTask {

        void onDetailLoaded(TopicDetailModel topicDetailModel);
    }

    public interface PublishUI extends BaseClient.UiTask {

        void onPublished(HttpModel<TopicDetailModel> model);
    }
}
