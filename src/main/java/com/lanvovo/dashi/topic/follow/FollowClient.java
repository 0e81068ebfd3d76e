/*
 * Loads follow-related lists and sends follow requests for a lifecycle owner. Each load registers
 * its view tag and runs an API observable switched from io to main. The subscription is kept
 * through addDisposable, and the result goes to the matching registered view. On error that view
 * receives null instead. followUsers goes through MineService, and when runIfSuccess accepts the
 * response it notifies the per-call callback, or else the registered one. Results arriving before
 * the matching setter has been called are dropped.
 */
package com.lanvovo.dashi.topic.follow;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

public class FollowClient extends BaseClient {
    /**
     * Each receiver stays null until its setter runs; every delivery checks for null.
     */
    private FollowUserView userFollowView;

    private FollowTopicView topicFollowView;

    private FollowCallback followCallback;

    public interface FollowUserView extends BaseClient.UiTask {
        void onUserListResult(HttpModel<List<User>> httpModel);
    }

    public interface FollowTopicView extends BaseClient.UiTask {
        void onTopicListResult(HttpModel<HttpListModel<TopicAllItemModel>> httpModel);
    }

    public interface FollowCallback extends BaseClient.UiTask {
        void onSuccess();
    }


    private MineService mineService;

    public FollowClient(LifecycleOwner owner) {
        super(owner);
        mineService = (MineService) ServiceRouter.getService("/mines/main");
    }

    /**
     * The throwable is discarded; a null result is the only failure signal, so the user view must
     * treat null as an error.
     */
    private void onUserListError(Throwable throwable) throws Exception {
        if (userFollowView != null) {
            userFollowView.onUserListResult(null);
        }
    }

    private void onUserListLoaded(HttpModel<List<User>> userList) throws Exception {
        if (userFollowView != null) {
            userFollowView.onUserListResult(userList);
        }
    }


    /**
     * As with the user list, the topic view gets null on error and must handle it.
     */
    private void onTopicListError(Throwable throwable) throws Exception {
        if (topicFollowView != null) {
            topicFollowView.onTopicListResult(null);
        }
    }

    private void onTopicListLoaded(HttpModel<HttpListModel<TopicAllItemModel>> httpModel) throws Exception {
        if (topicFollowView != null) {
            topicFollowView.onTopicListResult(httpModel);
        }
    }

    /**
     * The follow callback fires only when runIfSuccess runs the lambda for this model. Otherwise
     * nothing is notified.
     */
    private void handleFollowResult(final FollowCallback callback, HttpModel<?> model) {
        runIfSuccess(model, () -> {
            notifyFollowDone(callback);
        });
    }

    /**
     * A per-call callback takes precedence over the registered one. For example, followUsers(tag,
     * ids, null) after setFollowCallback(c) calls c.onSuccess(). If both are null, nothing
     * happens.
     */
    private void notifyFollowDone(final FollowCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        } else if (followCallback != null) {
            followCallback.onSuccess();
        }
    }

    /**
     * Despite the name, this fetches followed users with the given count and delivers them to the
     * user view, not the topic view.
     */
    public void loadFollowTopicsByCount(String viewTag, int count) {
        addTag(viewTag);
        addDisposable(com.lanvovo.dashi.topic.api.TopicApi.FollowApi.getFollowUsers(
                getActivity(),
                viewTag,
                count
        ).compose(SchedulerUtils.ioToMain())
                .subscribe(httpModel -> onUserListLoaded(httpModel), e -> onUserListError(e)));
    }

    /**
     * Fetches followed topics for the given page and delivers the wrapped list to the topic view.
     */
    public void loadFollowTopicsByPage(String viewTag, int page) {
        addTag(viewTag);
        addDisposable(com.lanvovo.dashi.topic.api.TopicApi.FollowApi.getFollowTopics(
                getActivity(),
                viewTag,
                page
        ).compose(SchedulerUtils.ioToMain())
                .subscribe(httpModel -> onTopicListLoaded(httpModel), e -> onTopicListError(e)));
    }

    /**
     * 关注用户
     *
     * @param viewTag  tag
     * @param userIds  用户id列表
     * @param callback 回调
     */
    public void followUsers(String viewTag, List<String> userIds, FollowCallback callback) {
        // If the route lookup found no MineService, the call is silently skipped and no callback
        // fires.
        if (mineService != null) {
            addTag(viewTag);
            mineService.reqFollow(getActivity(),
                    viewTag, userIds, true,
                    new com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback<HttpModel<List<com.lanvovo.dashi.service.mine.FollowTeaRrequestModel>>>() {
                        @Override
                        public void onResult(HttpModel<List<com.lanvovo.dashi.service.mine.FollowTeaRrequestModel>> httpModel) {
                            handleFollowResult(callback, httpModel);
                        }
                    });
        }
    }

    /**
     * Besides storing the receiver, each setter also registers it with the base client through
     * addUiTask.
     */
    public void setUserFollowView(FollowUserView userFollowUI) {
        userFollowView = userFollowUI;
        addUiTask(userFollowView);
    }

    public void setTopicFollowView(FollowTopicView topicFollowView) {
        this.topicFollowView = topicFollowView;
        addUiTask(topicFollowView);
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
        addUiTask(followCallback);
    }

}
