/*
 * Sends comment-related network requests and routes each response to whichever UI callback has
 * been registered for it. Every public request method gets an observable from CommentApi, moves it
 * to the IO-to-main scheduler and registers the subscription with addDisposable. The private
 * handlers then run on the result. Callbacks are held one per kind in fields filled by the
 * setters, which also pass each one to addUiTask, so a response whose callback was never set
 * notifies no one. List loads report failures by handing null to their callback, while like, reply
 * and comment requests report failures through showNetError.
 */
package com.lanvovo.dashi.comment;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.comment.enums.CommentLikeStatusEnum;
import com.lanvovo.dashi.comment.enums.CommentReplyTypeEnum;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyListModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * <p>描述：评论客户端</p>
 */
public class CommentClient extends BaseClient {

    /**
     * Each of the five callback fields holds at most one listener, and calling the matching setter
     * again replaces it.
     */
    private AddCommentUI addCommentUI;

    private AddReplyUI addReplyUI;

    private CommentListUI commentListUI;

    private ReplyListUI replyListUI;

    private ToggleLikeUI toggleLikeUI;

    public CommentClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    private void onLikeSuccess(HttpModel data) throws Exception {
        // Hands notifyLikeToggled to runIfSuccess as the action, so the like listener is called
        // without any of the response payload.
        runIfSuccess(data, this::notifyLikeToggled);
    }

    private void onAddReplySuccess(final HttpModel httpModel) {
        if (null != addReplyUI) {
            CommentReplyModel replyModel = (CommentReplyModel) httpModel.getData();
            if (null != replyModel) {
                // The creation time is set locally in seconds rather than taken from the response:
                // 1,234,567 ms becomes 1234 because integer division drops the remainder.
                replyModel.setCreateTime(System.currentTimeMillis() / 1000);
                String content = replyModel.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Each literal backslash followed by n in the text becomes a real line break,
                    // so content sent with escaped newlines shows on separate lines.
                    replyModel.setContent(content.replace("\\n", "\n"));
                }
            }
            // This runs even when the response carried no reply model, so the listener must accept
            // null.
            addReplyUI.onReplyAdded(replyModel);
        }
    }

    private void notifyLikeToggled() {
        if (toggleLikeUI != null) {
            toggleLikeUI.onLikeToggled();
        }
    }

    private void onAddCommentSuccess(final HttpModel model) {
        if (addCommentUI != null) {
            // The response data is cast to CommentModel, so a payload of another type throws
            // ClassCastException here.
            addCommentUI.onCommentAdded((CommentModel) model.getData());
        }
    }

    private void onReplyListError(Throwable throwable) throws Exception {
        if (replyListUI != null) {
            // A failed reply-list request reaches the listener as null data.
            replyListUI.onReplyListLoaded(null);
        }
    }

    private void onReplyListSuccess(HttpModel data) throws Exception {
        // If checkSuccess throws, RxJava passes the exception from this success consumer to the
        // subscription's error consumer, so onReplyListError runs and the listener gets null
        // instead of the data.
        BaseClient.checkSuccess(data);
        if (replyListUI != null) {
            replyListUI.onReplyListLoaded(data);
        }
    }

    private void onCommentListError(Throwable throwable) throws Exception {
        if (commentListUI != null) {
            commentListUI.onCommentListLoaded(null);
        }
    }

    private void onCommentListSuccess(HttpModel data) throws Exception {
        if (commentListUI != null) {
            // Unlike the reply list, this response goes to the listener without a checkSuccess
            // call.
            commentListUI.onCommentListLoaded(data);
        }
    }

    private void handleAddReply(HttpModel httpModel) throws Exception {
        // The lambda captures httpModel so that the success path can read its data once
        // runIfSuccess invokes it.
        runIfSuccess(httpModel, () -> onAddReplySuccess(httpModel));
    }

    private void handleAddComment(HttpModel model) throws Exception {
        runIfSuccess(model, () -> onAddCommentSuccess(model));
    }

    public void likeComment(String tag, String targetId, String gtype, String ftype,
                            CommentLikeStatusEnum likeStatusEnum) {
        // The like state is sent as the enum's code, and a request error only triggers
        // showNetError, leaving toggleLikeUI uncalled.
        addDisposable(CommentApi.setCommentStatus(getActivity(), tag, targetId, gtype, ftype, likeStatusEnum.getCode())
                .compose(SchedulerUtils.getIoToMainScheduler())
                .subscribe(data -> onLikeSuccess(data),
                        throwable -> showNetError()));
    }

    public void loadReplyList(String tag, String commentId, int page) {
        // The page number is forwarded unchanged to CommentApi.
        addDisposable(CommentApi.getCommentReplies(getActivity(), tag, commentId, page)
                .compose(SchedulerUtils.getIoToMainScheduler())
                .subscribe(data -> onReplyListSuccess(data),
                        throwable -> onReplyListError(throwable)));
    }

    public void loadCommentList(String tag, String targetId, String gtype, String ftype, int page) {
        addDisposable(CommentApi.getComments(getActivity(), tag, targetId, gtype, ftype, page)
                .compose(SchedulerUtils.getIoToMainScheduler())
                .subscribe(
                        data -> onCommentListSuccess(data),
                        throwable -> onCommentListError(throwable)));
    }

    public void setToggleLikeUI(ToggleLikeUI toggleLikeUI) {
        this.toggleLikeUI = toggleLikeUI;
        addUiTask(toggleLikeUI);
    }

    public void setReplyListUI(ReplyListUI replyListUI) {
        this.replyListUI = replyListUI;
        addUiTask(replyListUI);
    }

    public void setCommentListUI(CommentListUI commentListUI) {
        this.commentListUI = commentListUI;
        addUiTask(commentListUI);
    }

    public void setAddReplyUI(AddReplyUI addReplyUI) {
        this.addReplyUI = addReplyUI;
        addUiTask(addReplyUI);
    }

    public void setAddCommentUI(AddCommentUI addCommentUI) {
        this.addCommentUI = addCommentUI;
        addUiTask(addCommentUI);
    }

    public void addReply(String tag, String commentId, String gtype, String ftype,
                         CommentReplyTypeEnum replyTypeEnum, String replyId, String toUid, String content, String id) {
        // The reply type is sent as replyTypeEnum.getCode(), and the other strings are forwarded
        // unchanged in this order.
        addDisposable(CommentApi.replyComment(getActivity(), tag, commentId, gtype, ftype, replyTypeEnum.getCode(), replyId, toUid, content, id)
                .compose(SchedulerUtils.getIoToMainScheduler())
                .subscribe(httpModel -> handleAddReply(httpModel),
                        throwable -> showNetError()));
    }

    public void addComment(String tag, String targetId, String gtype, String ftype, String content) {
        // On success handleAddComment passes the response to runIfSuccess with onAddCommentSuccess
        // as the action; errors only show the network-error message.
        addDisposable(CommentApi.publishComment(getActivity(), tag, targetId, gtype, ftype, content)
                .compose(SchedulerUtils.getIoToMainScheduler())
                .subscribe(model -> handleAddComment(model),
                        throwable -> showNetError()));
    }


    /**
     * 关注状态改变
     */
    public interface ToggleLikeUI extends BaseClient.UiTask {

        /**
         * 关注状态改变
         */
        void onLikeToggled();
    }

    /**
     * 加载评论回复列表
     */
    public interface ReplyListUI extends BaseClient.UiTask {

        /**
         * 加载评论回复列表
         *
         * @param data 返回的数据
         */
        void onReplyListLoaded(HttpModel<CommentReplyListModel> data);
    }

    /**
     * 加载评论列表
     */
    public interface CommentListUI extends BaseClient.UiTask {

        /**
         * 加载评论列表
         *
         * @param data 返回的数据
         */
        void onCommentListLoaded(HttpModel<CommentListModel> data);
    }

    /**
     * 新增回复
     */
    public interface AddReplyUI extends BaseClient.UiTask {

        /**
         * 新增回复
         *
         * @param replyModel 回复的内容
         */
        void onReplyAdded(CommentReplyModel replyModel);
    }

    /**
     * 新增评论
     */
    public interface AddCommentUI extends BaseClient.UiTask {

        /**
         * 新增评论
         *
         * @param commentModel 评论的内容
         */
        void onCommentAdded(CommentModel commentModel);
    }
}
