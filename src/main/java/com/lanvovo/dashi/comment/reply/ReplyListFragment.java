/*
 * Shows the replies under one comment and lets the user like it, reply to it, close the screen, or
 * jump to its topic answer. initArguments reads the bundle from newInstance and creates the
 * CommentClient with its result callbacks and a CommentUIHelper keyed by the comment id.
 * initContent then binds the list and requests page 1. Results arrive in handleReplyList, which
 * fills the list through the helper and refreshes the bottom bar from the shared comment field.
 * Like and reply events change that comment in place and broadcast the new state.
 */
package com.lanvovo.dashi.comment.reply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.comment.CommentClient;
import com.lanvovo.dashi.comment.CommentEditBottomFragment;
import com.lanvovo.dashi.comment.CommentEditUtil;
import com.lanvovo.dashi.comment.CommentUIHelper;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.enums.CommentLikeStatusEnum;
import com.lanvovo.dashi.comment.model.CommentEditBottomModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyListModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import me.drakeet.multitype.Items;

/**
 * <p> Description  : 回复页;
 */
public class ReplyListFragment extends BaseLingJiFragment implements CommentEditBottomFragment.BottomEvent {

    /**
     * Passed as the tag on every CommentClient request made here.
     */
    private static final String TAG = "ReplyListFragment";

    /**
     * 主题Id
     */
    private String subjectId;
    /**
     * 评论id
     */
    private String commentId;
    /**
     * 是否显示去往文章按钮
     */
    private boolean showGoArticleBtn;
    /**
     * 评论数据;
     */
    private CommentModel comment;
    /**
     * 评论客户端;
     */
    private CommentClient commentClient;
    /**
     * 回复列表;
     */
    private RecyclerView recyclerView;
    /**
     * 状态；
     */
    private StatusView statusView;
    /**
     * The single backing list shared by the adapter and the helper, so changes the helper makes
     * appear in the RecyclerView.
     */
    private Items items = new Items();
    /**
     * TopicService;
     */
    @Autowired(name = "/topics/main")
    TopicService topicService;

    private CommentUIHelper presenter;

    /**
     * Expected keys are subject_id, comment_id, comment_data (a serialized CommentModel) and the
     * optional boolean showGoArticleBtn.
     */
    public static ReplyListFragment newInstance(Bundle arguments) {
        ReplyListFragment f = new ReplyListFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    public void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        subjectId = bundle.getString("subject_id");
        commentId = bundle.getString("comment_id");
        comment = (CommentModel) bundle.getSerializable("comment_data");
        showGoArticleBtn = bundle.getBoolean("showGoArticleBtn", false);

        // When no comment_id is given, the id of the passed comment is used instead. If neither is
        // present, commentId stays empty and is still used for the helper and the reply request.
        if (TextUtils.isEmpty(commentId)) {
            if (comment != null) {
                commentId = comment.getId();
            }
        }

        commentClient = new CommentClient(getActivity());
        // Reply lists and like results come back through these method references rather than as
        // return values.
        commentClient.setReplyListUI(this::handleReplyList);
        commentClient.setToggleLikeUI(this::toggleLike);
        // Created after the commentId fallback so the helper is keyed by the final id; setupList
        // and onDestroy both depend on it existing.
        presenter = new CommentUIHelper(this,commentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_content_reply_layout;
    }

    @Override
    public void onBindView(View rootView) {
        statusView = rootView.findViewById(R.id.comment_reply_state);
        statusView.setOnRetryClickListener(this::onRetryClick);
        recyclerView = rootView.findViewById(R.id.comment_reply_list);
        rootView.findViewById(R.id.comment_reply_close).setOnClickListener(this::onCloseClick);
        TextView v = rootView.findViewById(R.id.comment_reply_go_viewpoint);
        // The go-to-article button is shown only when the showGoArticleBtn argument is true.
        v.setVisibility(showGoArticleBtn ? View.VISIBLE : View.GONE);
        v.setOnClickListener(this::onGoArticleClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void initContent() {
        // The list is bound before the request starts, so the adapter and helper are ready when
        // handleReplyList runs.
        setupList(recyclerView);
        loadReplies();

    }

    private void setupList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        RAdapter adapter = new RAdapter(items);
        adapter.register(Space.class, new SpaceDividerViewBinder());

        // The helper gets the same items instance the adapter wraps.
        presenter.bindList(recyclerView, adapter, items, true);
        list.setAdapter(adapter);

        // Puts the edit bar into its container and registers this fragment for its BottomEvent
        // callbacks, such as onLikeClick and onReplyPublished.
        presenter.showEditBottom(R.id.comment_reply_bottom_bar_container);
        presenter.setEditBottomListener(this);
    }

    private void loadReplies() {
        statusView.showLoading();
        // Always requests page 1; a retry repeats this same request.
        commentClient.loadReplyList(TAG, commentId, 1);
    }



    /**
     * Runs as the client's like callback and flips the local state. For example, liked with 5
     * likes becomes unliked with 4. The bar is then redrawn and ACTION_COMMENT_LIKE is broadcast
     * with the id and the new liked flag.
     */
    private void toggleLike() {
        if (comment == null) {
            return;
        }
        if (comment.isLiked()) {
            comment.setLiked(false);
            comment.setLikeCount(comment.getLikeCount() - 1);
        } else {
            comment.setLiked(true);
            comment.setLikeCount(comment.getLikeCount() + 1);
        }

        updateBottomBar();

        Intent intent = new Intent();
        intent.putExtra("comment_id", comment.getId());
        intent.putExtra("comment_liked", comment.isLiked());
        BroadcastHelper.sendBroadcast("ACTION_COMMENT_LIKE", intent);
    }

    private void likeComment() {
        if (comment == null) {
            return;
        }
        // The status sent is the opposite of the current state. The local comment only changes
        // later, when toggleLike runs.
        CommentLikeStatusEnum status = comment.isLiked() ? CommentLikeStatusEnum.CANCEL_LIKE : CommentLikeStatusEnum.LIKE;
        commentClient.likeComment(TAG, comment.getId(), "topic",
            "like_viewpoint_comment", status);
    }

    private void updateBottomBar() {
        CommentEditBottomModel model = new CommentEditBottomModel();
        // The bar is always in reply mode. With no comment, only this flag is sent.
        model.setCurrentReply(true);

        if (comment != null) {
            model.setLiked(comment.isLiked());
            model.setLikeCount(comment.getLikeCount());
            model.setCommentCount(comment.getReplyCount());
            model.setTargetId(comment.getTargetId());
            model.setToUserId(comment.getUser().getId());
            model.setId(comment.getArticleId());
        }

        presenter.updateEditBottom(model);
    }

    /**
     * A null response shows the error state. A successful response whose data and list are both
     * non-null shows content. Anything else, including a failed request, shows the empty state.
     */
    private void handleReplyList(HttpModel<CommentReplyListModel> output) {
        if (output == null) {
            statusView.showError();
            return;
        }

        if (output.success() && output.getData() != null &&
            output.getData().getList() != null) {
            statusView.showContent();
            // A comment passed in the arguments takes precedence; the server's comment is used
            // only when none was given.
            if(comment == null){
                comment = output.getData().getComment();
            }
            presenter.showReplies(comment,output);
            updateBottomBar();
            return;
        }

        statusView.showEmpty();
    }

    private void onRetryClick(View v) {
        loadReplies();
    }

    private void onCloseClick(View v) {
        getActivity().finish();
    }

    private void onGoArticleClick(View v) {
        // The click is tracked even when no navigation follows.
        EventTracker.trackModuleClick("message_interact_message_discuss_commend_go",
            "\u6d88\u606f_\u4e92\u52a8\u6d88\u606f_\u8bc4\u8bbatab_\u8bc4\u8bba_\u524d\u5f80\u6587\u7ae0");
        // Navigation happens only for a topic "viewpoint_comment" or an article
        // "article_secondary_comment", and only when topicService was injected. Both cases route
        // with subjectId, and the screen is then finished.
        if (comment != null &&
            ((("topic".equals(comment.getGlobalType()) && "viewpoint_comment".equals(comment.getFuncType()))
            || ("article".equals(comment.getGlobalType()) && "article_secondary_comment".equals(comment.getFuncType()))))
        ) {
            if (topicService != null) {
                topicService.routerTopicAnswerDetail(subjectId);
                getActivity().finish();
            }
        }

    }

    @Override
    public void onLikeClick() {
        likeComment();
    }

    @Override
    public void onCommentPublished(CommentModel comment) {
    }

    /**
     * Only the count and the broadcast are handled here. For example, 3 replies become 4, and
     * ACTION_REPLY_ADDED carries the id, the new count and the reply itself.
     */
    @Override
    public void onReplyPublished(CommentReplyModel reply) {
        if (comment == null) {
            return;
        }
        comment.setReplyCount(comment.getReplyCount()+1);

        Intent intent = new Intent();
        intent.putExtra("comment_id", comment.getId());
        intent.putExtra("reply_count", comment.getReplyCount());
        intent.putExtra("reply_data", reply);
        BroadcastHelper.sendBroadcast("ACTION_REPLY_ADDED", intent);
    }

    @Override
    public void onBottomShow() {

    }

    @Override
    public void onBottomHide() {

    }

    /**
     * Registers this fragment as the edit callback with CommentEditUtil.
     */
    public void bindEditBottom() {
        CommentEditUtil.bindEditCallback(this);
    }
}
