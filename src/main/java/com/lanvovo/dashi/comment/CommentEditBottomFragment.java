/*
 * Bottom bar for an article's comments, with an info row (comment prompt plus comment, like and
 * share icons) and an input row that replaces it while the soft keyboard is open. onBindView must
 * run before bindModel, which writes to the input and icons. initData must run before showInput,
 * hideInput or sending, since it creates the input manager and the CommentClient. Clicks are
 * ignored until bindModel supplies a model. Publishing trims the text and sends it as a reply
 * through CommentClient. On success the fragment marks the item as the user's own, forwards it to
 * the BottomEvent host, raises the model's comment count and rebinds.
 */
package com.lanvovo.dashi.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovo.dashi.comment.enums.CommentReplyTypeEnum;
import com.lanvovo.dashi.comment.model.CommentEditBottomModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SoftKeyBoardListener;

public class CommentEditBottomFragment extends BaseLingJiFragment implements View.OnClickListener,
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Passed as the tag argument of every request this fragment makes.
     */
    private static final String TAG = "CommentEditBottomFragment";

    private LinearLayout bottomInputLayout;

    private EditText commentInput;

    private TextView commentPubView;

    private CommentEditBottomModel model;

    private ImageView shareView;

    private ImageView likeView;

    private ImageView commentView;

    private BottomEvent bottomEvent;

    private LinearLayout bottomInfoLayout;

    /**
     * Survives rebinding: bindModel only overwrites it when the new model has a non-empty id, so a
     * model without an id keeps the previous one.
     */
    private String targetId;

    private InputMethodManager inputMethodManager;

    private CommentClient commentClient;

    private TextView commentTextView;


    private void onCommentPublished(CommentModel commentModel) {
        // The item is flagged before forwarding so the host receives it already marked as the
        // user's own.
        commentModel.setMinePublish(true);
        if (null != bottomEvent) {
            bottomEvent.onCommentPublished(commentModel);
        }
        int commentCount = model.getCommentCount();
        // The rebind that follows also clears the input box; a count of 5 becomes 6.
        model.setCommentCount(commentCount + 1);
        bindModel(model);
    }

    private void onReplyPublished(CommentReplyModel replyModel) {
        // Tracking happens before the null check, so a successful response without a reply model
        // is still recorded.
        CommentStatistics.trackDiscussPublished(targetId, UserLoginStore.getUid() + "");
        if (null == replyModel) return;
        replyModel.setMinePublish(true);
        if (null != bottomEvent) {
            bottomEvent.onReplyPublished(replyModel);
        }
        int commentCount = model.getCommentCount();
        model.setCommentCount(commentCount + 1);
        bindModel(model);
    }

    private void sendComment(String content) {
        // Returns early when isFastClick reports a rapid repeat, so a double tap does not send two
        // requests.
        if (BaseLingJiFragment.isFastClick()) return;
        hideInput();
        // Both branches send a REPLY_COMMENT with the model's target id as replyId. They differ
        // only in the commentId argument, which is the target id in reply mode and "0" otherwise.
        // The last argument is the kept targetId field.
        if (model.isCurrentReply()) {
            commentClient.addReply(TAG, model.getTargetId(), "topic", "viewpoint_secondary_comment",
                    CommentReplyTypeEnum.REPLY_COMMENT, model.getTargetId(), model.getToUserId(), content, targetId);
        } else {
            commentClient.addReply(TAG, "0", "topic",
                    "viewpoint_secondary_comment", CommentReplyTypeEnum.REPLY_COMMENT, model.getTargetId(), model.getToUserId(), content, targetId);
        }
    }

    private void updateLikeIcon(boolean collect) {
        // Picks the collected drawable when isCollect is true and the uncollected one otherwise.
        int likeRes = collect ? R.drawable.comment_list_topic_collected : R.drawable.comment_list_topic_collect;
        likeView.setImageResource(likeRes);
    }

    private void onShareClick() {
        if (null != bottomEvent) {
            bottomEvent.onShareClick();
        }
    }

    private void onCommentClick() {
        if (null != bottomEvent) {
            bottomEvent.onCommentClick();
        }
    }

    private void onLikeClick() {
        if (BaseLingJiFragment.isFastClick()) return;
        if (null != bottomEvent) {
            bottomEvent.onLikeClick();
        }
    }

    private void bindViews(View view) {
        bottomInputLayout = view.findViewById(R.id.comment_bottom_input);
        commentInput = view.findViewById(R.id.comment_comment_input);
        commentPubView = view.findViewById(R.id.comment_comment_pub);
        commentPubView.setOnClickListener(this);
        bottomInfoLayout = view.findViewById(R.id.comment_bottom_info);
        commentTextView = view.findViewById(R.id.comment_comment_text);
        commentTextView.setOnClickListener(this);
        likeView = view.findViewById(R.id.comment_comment_like);
        likeView.setOnClickListener(this);
        commentView = view.findViewById(R.id.comment_comment_comment);
        commentView.setOnClickListener(this);
        shareView = view.findViewById(R.id.comment_comment_share);
        shareView.setOnClickListener(this);
    }

    private void onTextClick() {
        if (BaseLingJiFragment.isFastClick()) return;
        if (null != bottomEvent) {
            bottomEvent.onTextClick();
        }
    }

    public static CommentEditBottomFragment newInstance() {
        return new CommentEditBottomFragment();
    }

    public void setBottomEvent(BottomEvent bottomEvent) {
        this.bottomEvent = bottomEvent;
    }

    public void showInput() {
        if (BaseLingJiFragment.isFastClick()) return;
        // Focus is requested before showSoftInput so the keyboard attaches to commentInput.
        commentInput.requestFocus();
        inputMethodManager.showSoftInput(commentInput, 0);
    }

    public void bindModel(CommentEditBottomModel model) {
        // The input is cleared on every bind, including the rebinds after a publish.
        commentInput.setText("");
        this.model = model;
        if (!TextUtils.isEmpty(model.getId())) {
            targetId = model.getId();
        }
        // In reply mode only the comment prompt and comment icon stay visible; share and like are
        // hidden.
        if (this.model.isCurrentReply()) {
            shareView.setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.VISIBLE);
        }
        updateLikeIcon(this.model.isCollect());
        this.model.getCommentCount();
        this.model.getLikeCount();
    }

    @Override
    public void onKeyboardShown(int keyboardHeightInPx) {
        LinearLayout layout = bottomInfoLayout;
        // The null checks cover keyboard callbacks that arrive before onBindView has found the
        // views.
        if (layout != null && null != bottomInputLayout) {
            layout.setVisibility(View.GONE);
            bottomInputLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registers this fragment for keyboard show and hide callbacks on the host activity.
        new SoftKeyBoardListener(getHostActivity()).setOnSoftKeyBoardChangeListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The client is built with the host activity as its LifecycleOwner, and the two lambdas
        // route its add results to the publish handlers.
        commentClient = new CommentClient(getHostActivity());
        commentClient.setAddCommentUI(model -> CommentEditBottomFragment.this.onCommentPublished(model));
        commentClient.setAddReplyUI(model -> CommentEditBottomFragment.this.onReplyPublished(model));
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_bottom_bar_view;
    }

    @Override
    public void onKeyboardHidden(int height) {
        if (commentInput != null && null != bottomInfoLayout && null != bottomInputLayout) {
            commentInput.clearFocus();
            bottomInfoLayout.setVisibility(View.VISIBLE);
            bottomInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindView(View contentView) {
        bindViews(contentView);
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until bindModel has supplied a model.
        if (null == model) return;
        if (v == commentTextView) {
            EventTracker.trackModuleClick("article_detail_discuss_input", "文章_详情页_评论框");
            showInput();
        } else if (v == commentView) {
            EventTracker.trackModuleClick("article_detail_discuss", "文章_详情页_评论");
            onCommentClick();
        } else if (v == commentPubView) {
            // The content is trimmed, so input made only of spaces counts as empty and shows the
            // empty-content toast instead of sending.
            String content = commentInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(getHostActivity(), R.string.comment_content_empty_tip);
                return;
            }
            sendComment(content);
        } else if (v == likeView) {
            onLikeClick();
        } else if (v == shareView) {
            onShareClick();
        }
    }

    public void hideInput() {
        // Focus is cleared before the keyboard is closed for the window holding commentInput.
        commentInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    @Override
    public void initListener() {

    }

    /**
     * Host callbacks. onLikeClick and the two publish callbacks have no default and must be
     * implemented, while the rest do nothing by default. In this fragment the publish callbacks
     * fire after successful requests, and the click callbacks fire from the icons.
     */
    public interface BottomEvent {

        default void onCommentClick() {
        }

        default void onShareClick() {
        }

        void onLikeClick();

        default void onTextClick() {
        }

        void onReplyPublished(CommentReplyModel model);

        void onCommentPublished(CommentModel model);

        // passed on by CommentUIHelper to the screen that holds it
        default void onBottomShow() {
        }

        default void onBottomHide() {
        }

        default void onInputCancel() {
        }
    }
}
