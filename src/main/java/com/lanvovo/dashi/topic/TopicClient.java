/*
 * Acts as the client layer for topic screens: public methods start network requests through
 * TopicRequest, or local history reads and writes through HistoryViewModel, and send each result
 * to one of several optional UI listener interfaces. A setter stores each listener in its own
 * field and also registers it with BaseClient through addUiTask. Callbacks null-check that field,
 * so a result that arrives with no listener set is dropped. Subscriptions are kept with
 * addDisposable, and SchedulerUtils.toMain or explicit io and main-thread schedulers decide where
 * the work and the callbacks run. Many list loads pass a null model to their listener when they
 * fail.
 */
package com.lanvovo.dashi.topic;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.lanvovo.dashi.service.collect.HistoryViewModel;
import com.lanvovo.dashi.service.collect.HistoryViewModelFactory;
import com.lanvovo.dashi.service.collect.persistence.HistoryModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.api.TopicRequest;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicAnswerListModel;
import com.lanvovo.dashi.topic.topiclist.SortTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.config.OnlineConfig;
import com.talvavan.lingjidashi.base.lib.config.UrlConstants;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiResponse;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.ErrorConsumer;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class TopicClient extends BaseClient {

    /**
     * Each listener field stays null until its setter runs; every callback checks for null before
     * use.
     */
    private TopicFollowUI followUI;

    private TopicSubscribeUI subscribeUI;

    private TopicDeleteUI topicDeleteUI;

    private TopicAnswerListUI topicAnswerListUI;

    private TopicListUI topicListUI;

    private HistoryListUI historyListUI;

    private InviteReplyUI inviteReplyUI;

    private CollectListUI collectListUI;

    private RecommendTeacherListUI recommendTeacherListUI;
    /**
     * Built once in the constructor and used by the history methods; recordReplyHistory skips all
     * work if it is null.
     */
    private HistoryViewModel historyViewModel;

    /**
     * Looked up by route path; followTeacher does nothing, not even addTag, when this lookup
     * returned null.
     */
    private MineService mineService;

    public TopicClient(LifecycleOwner owner) {
        super(owner);
        // The ViewModel is obtained through ViewModelUtils with the owner and
        // HistoryViewModelFactory rather than created directly.
        historyViewModel = ViewModelUtils.of(owner, HistoryViewModelFactory.newInstance()).get(HistoryViewModel.class);
        mineService = (MineService) ServiceRouter.getService("/mines/main");
    }

    /**
     * Uses a callback-style request, not an Rx stream, so nothing is passed to addDisposable here.
     */
    public void deleteTopic(String tag, String topicId) {
        addTag(tag);
        TopicRequest.deleteTopic(getContext(), tag, topicId, new HttpCallback<HttpModel>() {
            @Override
            public void onSuccess(HttpModel data) {
                // The response and the local onFailed helper go to runIfSuccess; that helper,
                // despite its name, is what tells the delete UI the topic was removed.
                runIfSuccess(data, () -> onFailed());
            }

            private void onFailed() {
                if (topicDeleteUI != null) {
                    topicDeleteUI.onTopicDeleted();
                }
            }

            @Override
            public void onError() {
                // A network error only shows the shared error message; the delete UI gets no call
                // in that case.
                BaseClient.showNetError();
            }
        });
    }

    public void loadTopicAnswers(String tag, String topicId, int page) {
        addTag(tag);
        // Success and failure both end in showTopicAnswer, with a null model on failure, so the
        // screen can stop any loading state either way.
        addDisposable(TopicRequest.getTopicAnswerList(getContext(), tag, topicId, page)
                .compose(SchedulerUtils.toMain())
                .subscribe(model -> onTopicAnswerListSuccess(model),
                        throwable -> onTopicAnswerListError(throwable)));
    }

    public void followTopic(String tag, String topicId, ApiResponse<Boolean> callBack) {
        addTag(tag);
        // The loading indicator shown here is hidden on both paths: by handleCallbackResult on a
        // result and by onErrorDismiss on an error.
        showLoading();
        addDisposable(TopicRequest.followTopic(getContext(), tag, topicId)
                .compose(SchedulerUtils.toMain())
                .subscribe(model -> handleCallbackResult(callBack, model), e -> onErrorDismiss(e)));
    }

    private void onTopicAnswerListSuccess(HttpModel data) throws Exception {
        // runIfSuccess gets no action here, and the next lines pass the model to the UI whatever
        // its outcome, unless runIfSuccess throws.
        runIfSuccess(data, null);
        if (topicAnswerListUI != null) {
            topicAnswerListUI.showTopicAnswer(data);
        }
    }

    private void onTopicAnswerListError(Throwable throwable) throws Exception {
        BaseClient.showNetError();
        if (topicAnswerListUI != null) {
            topicAnswerListUI.showTopicAnswer(null);
        }
    }

    public void loadTopicList(String tag, SortTypeEnum sortTypeEnum, int page) {
        addTag(tag);
        // Unlike loadTopicAnswers, a failure here shows no network error; the list UI just gets
        // null.
        addDisposable(TopicRequest.getTopicList(getContext(), tag, sortTypeEnum, page)
                .compose(SchedulerUtils.toMain())
                .subscribe(model -> onTopicListSuccess(model),
                        throwable -> onTopicListError(throwable)));
    }

    public void followTeacher(final String tag, final String id) {
        if (mineService != null) {
            addTag(tag);
            // Follows a single teacher by wrapping the id in a one-element list; the true argument
            // is passed as given to reqFollow.
            mineService.reqFollow(getActivity(),
                    tag,
                    Collections.singletonList(id),
                    true,
                    new ApiResponse<HttpModel<List<FollowTeaRrequestModel>>>() {
                        @Override
                        public void onSuccess(HttpModel<List<FollowTeaRrequestModel>> data) {
                            // An unsuccessful response ends here silently, so followUI is only
                            // told when checkSuccess accepts the data.
                            if (!BaseClient.checkSuccess(data)) {
                                return;
                            }
                            if (followUI != null) {
                                followUI.onFollowChanged();
                            }
                        }
                    });
        }
    }


    private void onTopicListSuccess(HttpModel data) throws Exception {
        if (topicListUI != null) {
            topicListUI.showTopicList(data);
        }
    }

    private void onTopicListError(Throwable throwable) throws Exception {
        if (topicListUI != null) {
            topicListUI.showTopicList(null);
        }
    }

    public interface TopicListUI extends BaseClient.UiTask {
        void showTopicList(HttpModel<HttpListModel<TopicAllItemModel>> model);
    }

    public interface TopicFollowUI extends BaseClient.UiTask {
        void onFollowChanged();
    }

    public interface TopicSubscribeUI extends BaseClient.UiTask {
        void onSubscribeChanged();
    }

    public void openReportPage(String tag, String topicId, String articleId) {
        // The base URL comes from online config key "report_url", falling back to
        // UrlConstants.REPORT_URL; for articleId 42 the result is that base followed by
        // "?from=article&articleId=42".
        String report_webUrl = OnlineConfig.getInstance().getString("report_url", UrlConstants.REPORT_URL);
        String reportUrl = report_webUrl + "?from=article&articleId=" + articleId;
        ((HomeService) ServiceRouter.getService("/homes/main")).routerUrl(reportUrl);
    }


    public interface TopicDeleteUI extends BaseClient.UiTask {
        void onTopicDeleted();
    }

    public interface InviteReplyUI extends BaseClient.UiTask {
        void onInviteReply(HttpModel httpModel);
    }

    public interface TopicAnswerListUI extends BaseClient.UiTask {
        void showTopicAnswer(HttpModel<TopicAnswerListModel> model);
    }

    public interface RecommendTeacherListUI extends BaseClient.UiTask {
        void showRecommendTeachers(HttpModel<List<User>> model);
    }

    public void reportReply(String tag, String id) {
        // On success the response goes through handleDeleteResult, which tracks the report and
        // shows a toast; a failure only shows the network error.
        addDisposable(TopicRequest.report(getContext(), tag, id)
                .compose(SchedulerUtils.toMain())
                .subscribe(model -> handleDeleteResult(id, model), throwable -> BaseClient.showNetError()));
    }

    public void inviteReply(String tag, String toUid, String topicId) {
        addDisposable(TopicRequest.inviteReply(getContext(), tag, toUid, topicId)
                .compose(SchedulerUtils.toMain())
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(final HttpModel data) throws Exception {
                        // The listener is told only through runIfSuccess, so inviteReplyUI gets
                        // the data only if that helper runs the action.
                        runIfSuccess(data, new Runnable() {
                            @Override
                            public void run() {
                                if (inviteReplyUI != null) {
                                    inviteReplyUI.onInviteReply(data);
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network failure the listener gets null, which it must treat as a
                        // failed invite.
                        if (inviteReplyUI != null) {
                            inviteReplyUI.onInviteReply(null);
                        }
                    }
                }));
    }

    public void loadTopicDetail(String tag, TopicDetailModel topicDetail) {
        StringBuilder sb = new StringBuilder();
        // The query string is whatever ListStringUtils.joinWithComma builds from the topic's tags;
        // topicDetail and its tags must be usable here, as both are dereferenced.
        sb.append(ListStringUtils.joinWithComma(topicDetail.getTags()));
        addDisposable(TopicRequest.getRecommendTeachers(getContext(), tag, sb.toString())
                .compose(SchedulerUtils.toMain())
                .subscribe(model -> handleRecommendTeacher(model), ErrorConsumer.create()));
    }

    private void handleDeleteResult(final String id, HttpModel httpModel)
            throws Exception {
        // Despite the name, this is the success path of reportReply: it runs onReportSuccess with
        // the reported id.
        runIfSuccess(httpModel, () -> onReportSuccess(id));
    }

    private void handleRecommendTeacher(HttpModel model) throws Exception {
        runIfSuccess(model, () -> onRecommendTeacherSuccess(model));
    }

    private void onRecommendTeacherSuccess(final HttpModel data) {
        if (recommendTeacherListUI != null) {
            recommendTeacherListUI.showRecommendTeachers(data);
        }
    }

    private void handleCallbackResult(final ApiResponse callBack, HttpModel model) throws
            Exception {
        hideLoading();
        // hideLoading runs before the success check, so the indicator from followTopic is cleared
        // even when the response is rejected.
        runIfSuccess(model, () -> notifySubscribeResult(callBack));
    }

    // The callback takes precedence; the subscribe UI is only notified without one.
    private void notifySubscribeResult(final ApiResponse callBack) {
        if (callBack != null) {
            callBack.onResult(Boolean.TRUE);
        } else if (subscribeUI != null) {
            subscribeUI.onSubscribeChanged();
        }
    }

    private void onErrorDismiss(Throwable e) throws Exception {
        hideLoading();
        BaseClient.showNetError();
    }

    private void onReportSuccess(final String id) {
        TopicTracker.reportTopic(id);
        // Shows a fixed confirmation toast after the report event is recorded with TopicTracker.
        ToastUtils.show(getContext(), "举报成功");
    }

    // 历史记录 start //
    public interface HistoryListUI extends BaseClient.UiTask {
        void showHistoryList(List<HistoryModel> list);
    }

    public void loadHistory() {
        // Reads every stored history record on the io scheduler and delivers the list on the main
        // thread; a failure sends the listener null.
        addDisposable(historyViewModel.getAllHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onHistoryListSuccess(list), e -> onHistoryListError(e)));
    }

    private void onHistoryListSuccess(List list) throws Exception {
        if (historyListUI != null) {
            historyListUI.showHistoryList(list);
        }
    }

    private void onHistoryListError(Throwable throwable) throws Exception {
        if (historyListUI != null) {
            historyListUI.showHistoryList(null);
        }
    }

    public void setHistoryListUI(HistoryListUI historyiListUI) {
        // Every setter follows this pattern: keep the reference that callbacks use, then register
        // the same object with BaseClient through addUiTask.
        this.historyListUI = historyiListUI;
        addUiTask(historyiListUI);
    }

    // 收藏文章 start //
    public interface CollectListUI extends BaseClient.UiTask {
        void showCollectList(HttpModel<HttpListModel<TopicAllItemModel>> model);
    }

    public void loadCollectList(String tag, int type, int page) {
        // Unlike most loads here, this adds no tag; type and page go straight to the request, and
        // a failure gives the listener null.
        addDisposable(TopicRequest.getCollectList(getContext(), tag, type, page)
                .compose(SchedulerUtils.toMain())
                .subscribe(model -> onCollectListSuccess(model),
                        throwable -> onCollectListError(throwable)));
    }

    private void onCollectListSuccess(HttpModel data) throws Exception {
        if (collectListUI != null) {
            collectListUI.showCollectList(data);
        }
    }

    private void onCollectListError(Throwable throwable) throws Exception {
        if (collectListUI != null) {
            collectListUI.showCollectList(null);
        }
    }

    public void setFollowUI(TopicFollowUI userFollowUI) {
        this.followUI = userFollowUI;
        addUiTask(userFollowUI);
    }

    public void setTopicListUI(TopicListUI topicList) {
        this.topicListUI = topicList;
        addUiTask(topicList);
    }

    public void setSubscribeUI(TopicSubscribeUI topicFollowUI) {
        this.subscribeUI = topicFollowUI;
        addUiTask(topicFollowUI);
    }

    public void setTopicDeleteUI(TopicDeleteUI topicDeleteUI) {
        this.topicDeleteUI = topicDeleteUI;
        addUiTask(topicDeleteUI);
    }

    public void setTopicAnswerListUI(TopicAnswerListUI topicAnswerListUI) {
        this.topicAnswerListUI= topicAnswerListUI;
        addUiTask(topicAnswerListUI);
    }

    public void setRecommendTeacherListUI(RecommendTeacherListUI recommendTeacherListUI) {
        this.recommendTeacherListUI = recommendTeacherListUI;
        addUiTask(recommendTeacherListUI);
    }

    public void setInviteReplyUI(InviteReplyUI inviteReplyTopicUI) {
        this.inviteReplyUI = inviteReplyTopicUI;
        addUiTask(inviteReplyTopicUI);
    }

    public void setCollectListUI(CollectListUI collectListUI) {
        this.collectListUI = collectListUI;
        addUiTask(collectListUI);
    }


    /**
     * model must have a non-null topic and reply, as both are dereferenced while building the
     * record.
     */
    public void recordReplyHistory(TopicAnswerDetailModel model) {
        if (historyViewModel == null) return;
        TopicDetailModel topic = model.getTopic();
        TopicAllItemModel reply = model.getReply();
        final HistoryModel history = new HistoryModel();
        history.setTargetId(reply.getId());
        history.setTitle(topic.getTitle());
        history.setContent(reply.getDescription());
        // Cover and user data are stored as JSON strings produced by GsonUtils, so the history
        // record holds plain text fields.
        history.setCovers(GsonUtils.toJson(reply.getCover()));
        history.setUserInfo(GsonUtils.toJson(reply.getUser()));
        history.setGlobalType(reply.getGlobalType());
        history.setFuncType(reply.getFuncType());
        // An existing record with the same target id, global type and func type is looked up
        // first, so that opening a reply again replaces its old entry.
        addDisposable(historyViewModel.queryHistory(history.getTargetId(), history.getGlobalType(), history.getFuncType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model1 -> deleteHistoryThenAdd(history, model1),
                        e -> retryAddHistory(history, e)));
    }

    /**
     * If the lookup fails, the new record is still written, so a reply with no earlier entry is
     * recorded this way.
     */
    private void retryAddHistory(final HistoryModel history, Throwable throwable) throws Exception {
        addHistory(history);
    }

    private void deleteHistoryThenAdd(final HistoryModel history, HistoryModel model) throws Exception {
        // The old entry is removed by its own database id before the new record is added, keeping
        // one entry per reply.
        deleteHistory(model.getId());
        addHistory(history);
    }

    private void addHistory(HistoryModel historyModel) {
        // Both completion and error handlers are empty, so a failed insert leaves no trace and the
        // caller is never told.
        addDisposable(historyViewModel.addHistories(historyModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> {
                })
        );

    }


    private void deleteHistory(long id) {
        // Like addHistory, this runs on io and ignores both completion and failure.
        addDisposable(historyViewModel.removeHistory(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> {
                }));
    }
}
