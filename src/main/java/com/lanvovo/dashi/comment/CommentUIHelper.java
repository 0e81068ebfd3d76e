/*
 * Keeps a RecyclerView of comments, or of one comment's replies, in step with paged network
 * results, locally published posts and broadcasts from other screens. bindList registers the row
 * binders and load-more hooks and must run before showComments or showReplies builds the first
 * page; later pages arrive through CommentClient callbacks and are inserted just above the
 * trailing footer row. Tap handlers store the tapped position and model in shared fields, which
 * the like-result callback and both broadcast receivers then read to refresh that single row. A
 * bottom edit fragment reports its events here, and each event is also passed on to an optional
 * outside listener.
 */
package com.lanvovo.dashi.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.comment.adapter.CommentBinder;
import com.lanvovo.dashi.comment.adapter.CommentStatusBinder;
import com.lanvovo.dashi.comment.adapter.CommentTitleBinder;
import com.lanvovo.dashi.comment.adapter.ReplyBinder;
import com.lanvovo.dashi.comment.enums.CommentLikeStatusEnum;
import com.lanvovo.dashi.comment.model.CommentEditBottomModel;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyListModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.comment.model.CommentStatusModel;
import com.lanvovo.dashi.comment.model.CommentTitleModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.config.ConfigManager;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreHelper;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatus;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.config.UrlConstants;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/* ------------ 管理评论和回复列表，以及添加评论或回复的 ui ------------ */
public class CommentUIHelper implements CommentEditBottomFragment.BottomEvent {
    private static final String TAG = "CommentUIHelper";
    /**
     * Connects the client's comment-list and reply-list callbacks to this helper and registers
     * both receivers straight away, so unregisterReceivers must be called later to stop them. The
     * like-result callback is set later in bindList, because it depends on the list mode.
     */
    public CommentUIHelper(BaseLingJiFragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
        client = new CommentClient(fragment);
        client.setCommentListUI(this::onCommentPage);
        client.setReplyListUI(this::onReplyListLoaded);
        BroadcastHelper.registerReceiver(likeReceiver, "ACTION_COMMENT_LIKE");
        BroadcastHelper.registerReceiver(replyReceiver, "ACTION_REPLY_ADDED");
    }

    private RecyclerView recyclerView;
    private RAdapter adapter;
    /**
     * The adapter's backing list, shared by reference; every change made here is followed by the
     * matching adapter notify call.
     */
    private Items items;
    /**
     * The load-status row, kept as the last element while the list has content, which is why
     * several methods treat items.size() - 1 as its position. Status 2 is loading, 3 is failed and
     * 4 is no more.
     */
    private LoadStatus footer;
    private CommentClient client;
    private BaseLingJiFragment fragment;

    // 被点击的评论或回复在列表中的位置，小于0表示没有选中
    private int selectedPosition = -100;
    /**
     * The comment last tapped for like or reply; toggleCommentLike and both receivers read it
     * together with selectedPosition.
     */
    private CommentModel currentComment;
    private CommentReplyModel lastReply;
    /**
     * Index of the first content row, just below the section title. New comments and replies are
     * inserted here so they appear first, and contentStart - 1 is the title row.
     */
    private int contentStart;
    /**
     * currentPage is advanced before a page request and moved back if that request fails.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private int totalCount = 0;
    private String targetId;
    /**
     * Chooses between reply-list mode and comment-list mode; set in bindList.
     */
    private boolean isReply = false;

    /**
     * Once set, like, reply and editor-open taps are ignored; report taps and reply taps still
     * run.
     */
    private boolean released = false;

    public void release() {
        released = true;
    }

    // 评论点赞切换
    private void toggleCommentLike() {
        // Runs after the server reports the like call succeeded. For example, liked with a count
        // of 5 becomes unliked with 4. Only the row at selectedPosition is redrawn.
        if (selectedPosition >= 0 && currentComment != null) {
            if (currentComment.isLiked()) {
                currentComment.setLiked(false);
                currentComment.setLikeCount(currentComment.getLikeCount() - 1);
            } else {
                currentComment.setLiked(true);
                currentComment.setLikeCount(currentComment.getLikeCount() + 1);
            }
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    // 回复点赞
    private void markReplyLiked() {
        // Only ever sets liked, matching likeReply, which never sends a cancel request.
        if (selectedPosition >= 0 && lastReply != null) {
            lastReply.setLiked(true);
            lastReply.setLikeCount(lastReply.getLikeCount() + 1);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    public static void handleLoadMore(CommentUIHelper helper) {
        helper.loadNextPage();
    }

    private void loadNextPage() {
        // Example: with currentPage 2 and totalPage 2 it becomes 3, the footer shows no more and
        // nothing is requested. currentPage stays advanced, so each further call raises it again.
        currentPage++;
        // Assumes the footer is the last row.
        int statusPosition = items.size() - 1;
        if (currentPage > totalPage) {
            footer.setStatus(4); // 没有更多
            adapter.notifyItemChanged(statusPosition);
        } else {
            footer.setStatus(2); // 加载中
            adapter.notifyItemChanged(statusPosition);
            if (isReply) {
                client.loadReplyList(TAG, targetId, currentPage);
            } else {
                client.loadCommentList(TAG, targetId, "topic", "viewpoint_comment", currentPage);
            }
        }
    }

    // 举报
    private void reportComment(String id) {
        // The report page address comes from remote config, with a built-in default, and the
        // comment id is appended as a query. If the home service is not found, nothing happens.
        String baseUrl = ConfigManager.getInstance().getString(
                "report_url", UrlConstants.REPORT_URL);
        String url = baseUrl + "?from=comment&commentId=" + id;
        HomeService homeService = (HomeService) ServiceRouter.findService("/homes/main");
        if (homeService != null) {
            homeService.routerUrl(url);
        }
    }

    /**
     * On any failure, meaning a null model, an unsuccessful result or missing data or list, the
     * page counter steps back so the next try requests the same page, and the footer shows failed.
     * An empty page marks no more. Otherwise the server pager replaces the local counters and the
     * comments go just above the footer. For example, with 10 rows and the footer at 9, five new
     * comments fill 9 to 13 and the footer moves to 14.
     */
    private void onCommentPage(HttpModel<CommentListModel> model) {
        if (model == null || !model.success() || model.getData() == null || model.getData().getList() == null) {
            currentPage--;
            footer.setStatus(3); // 加载失败
            adapter.notifyItemChanged(items.size() - 1);
            return;
        }
        if (model.getData().getList().isEmpty()) {
            footer.setStatus(4);
            adapter.notifyItemChanged(items.size() - 1);
        } else {
            Pager page = model.getData().getPager();
            currentPage = page.getCurrentPage();
            totalPage = page.getTotalPage();
            List<CommentModel> list = model.getData().getList();
            int start = items.size() - 1;
            items.addAll(start, list);
            adapter.notifyItemRangeInserted(start, list.size());
        }
    }

    private void onReplyListLoaded(HttpModel<CommentReplyListModel> model) {

    }

    private void likeComment(int position, CommentModel comment) {
        this.selectedPosition = position;
        this.currentComment = comment;
        // Sends a cancel when the comment is already liked, otherwise a like. The local state
        // changes only in toggleCommentLike, after the result arrives.
        CommentLikeStatusEnum status = comment.isLiked() ? CommentLikeStatusEnum.CANCEL_LIKE : CommentLikeStatusEnum.LIKE;
        client.likeComment(TAG, comment.getId(), "topic", "like_viewpoint_comment", status);
    }

    /**
     * Records the tapped row so the receivers can update it later, stamps the comment with this
     * screen's target id and opens the reply screen for it.
     */
    private void replyToComment(int position, @NonNull CommentModel comment) {
        this.selectedPosition = position;
        this.currentComment = comment;
        currentComment.setArticleId(targetId);
        openReplyListFor(currentComment);
    }

    private void selectReply(int position, @NonNull CommentReplyModel reply) {
        // Only records the selection; no request is sent.
        this.selectedPosition = position;
        this.lastReply = reply;
    }

    private void likeReply(int position, @NonNull CommentReplyModel reply) {
        // Already-liked replies are ignored, so a reply cannot be unliked from here.
        if (reply.isLiked()) return;
        this.selectedPosition = position;
        this.lastReply = reply;
        client.likeComment(TAG, reply.getId(), "topic", "like_viewpoint_secondary_comment", CommentLikeStatusEnum.LIKE);
    }

    /**
     * Opens the reply-list screen, sliding up from the bottom, with the subject id, the parent
     * comment id, the optional comment and a flag to show the go-to-article button.
     */
    public static void openReplyList(String storyId, String parentId, @Nullable CommentModel comment) {
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", storyId);
        bundle.putString("comment_id", parentId); // 回复的话，根据 parentId 找到相应的评论
        bundle.putSerializable("comment_data", comment);
        bundle.putBoolean("showGoArticleBtn", true);
        ServiceRouter.navigate("/comment/reply_list", R.anim.base_slide_bottom_up, R.anim.base_slide_bottom_down, bundle);
    }

    public static void openReplyListFor(@NonNull CommentModel comment) {
        Bundle bundle = new Bundle();
        // Copies the comment's own id into its target id before it is serialized into the bundle.
        comment.setTargetId(comment.getId());
        bundle.putSerializable("comment_data", comment);
        ServiceRouter.navigate("/comment/reply_list", R.anim.base_slide_bottom_up, R.anim.base_slide_bottom_down, bundle);
    }

    // 监听点赞
    private BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null || isReply) return;

            if (selectedPosition < 0 || currentComment == null) return;

            String commentId = bundle.getString("comment_id");
            boolean liked = bundle.getBoolean("comment_liked");

            if (!currentComment.getId().equals(commentId)) return;
            if (liked == currentComment.isLiked()) return;

            currentComment.setLiked(liked);
            if (liked) {
                currentComment.setLikeCount(currentComment.getLikeCount() + 1);
            } else {
                currentComment.setLikeCount(currentComment.getLikeCount() - 1);
            }
            adapter.notifyItemChanged(selectedPosition);
        }
    };

    // 监听回复
    private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null || isReply) return;

            if (selectedPosition < 0 || currentComment == null) return;

            String commentId = bundle.getString("comment_id");
            int replyCount = bundle.getInt("reply_count");
            CommentReplyModel reply = (CommentReplyModel) bundle.getSerializable("reply_data");
            if (!currentComment.getId().equals(commentId)) return;

            currentComment.setReplyCount(replyCount);
            currentComment.getReply().getPager().setTotalCount(replyCount);

            List<CommentReplyModel> replies = currentComment.getReplyList();
            // Creates the preview list when the comment had no replies yet.
            if (replies == null) {
                replies = new ArrayList<>();
                currentComment.getReply().setList(replies);
            }
            if (replies.size() < 3) {
                replies.add(reply);
            }
            adapter.notifyItemChanged(selectedPosition);
        }
    };

    // 评论区
    private CommentBinder.CommentClickListener commentClickListener = new CommentBinder.CommentClickListener() {
        @Override
        public void onLike(int position, CommentModel m) {
            if (released) return;
            if (BaseLingJiFragment.isFastClick()) return;
            likeComment(position, m);
        }
        
        @Override
        public void onReply(int position, CommentModel m) {
            if (released) return;
            replyToComment(position, m);
        }
 
        @Override
        public void report(String id) {
            reportComment(id);
        }
    };

    private ReplyBinder.ReplyClickListener replyClickListener = new ReplyBinder.ReplyClickListener() {
        
        @Override
        public void onSelect(int position, CommentReplyModel m) {
            selectReply(position, m);
        }

        @Override
        public void onLike(int position, CommentReplyModel m) {
            likeReply(position, m);
        }

        @Override
        public void report(String id) {
            reportComment(id);
        }
    };

    /* ------------ 下面是底部编辑栏的 ui 交互 ------------ */
    private CommentEditBottomFragment editBottomFragment;
    /**
     * Optional outside listener that receives every bottom-bar event this class forwards.
     */
    private CommentEditBottomFragment.BottomEvent editBottomListener;

    private void showEditor() {
        if (released) return;
        editBottomFragment.showInput();
    }

    @Override
    public void onCommentClick() {
        // contentStart - 1 is the "all" title row. For example, if the list began empty and holds
        // a hot title, two hot comments and the "all" title at 3, contentStart is 4 and the scroll
        // target is 3.
        if (recyclerView != null) {   // 滚动到评论列表标题处
            recyclerView.smoothScrollToPosition(contentStart - 1);
        }
    }
    
    @Override
    public void onLikeClick() {
        if (editBottomListener != null) {
            editBottomListener.onLikeClick();
        }
    }

    @Override
    public void onTextClick() {
        showEditor();
    }

    @Override
    public void onBottomShow() {
        if (editBottomListener != null) {
            editBottomListener.onBottomShow();
        }
    }

    @Override
    public void onBottomHide() {
        if (editBottomListener != null) {
            editBottomListener.onBottomHide();
        }
    }

    @Override
    public void onInputCancel() {
        if (editBottomListener != null) {
            editBottomListener.onInputCancel();
        }
    }

    public void updateEditBottom(@Nullable CommentEditBottomModel model) {
        editBottomFragment.bindModel(model);
    }

    public void setEditBottomListener(CommentEditBottomFragment.BottomEvent listener) {
        this.editBottomListener = listener;
    }

    /* ------------ 下面是列表的 ui 交互 ------------ */
    public void bindList(RecyclerView recyclerView, RAdapter adapter, Items items, boolean isReply) {
        this.isReply = isReply;
        footer = new LoadStatus();
        // 底部加载状态条目，点击时加载下一页
        LoadMoreHelper loadMoreBinder = new LoadMoreHelper(() -> loadNextPage());
        // 滚动到底部时加载更多
        OnLoadMoreListener omListener = new OnLoadMoreListener(new CommentLoadMoreListener(this));
        recyclerView.addOnScrollListener(omListener);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        adapter.register(CommentTitleModel.class, new CommentTitleBinder());
        adapter.register(CommentStatusModel.class, new CommentStatusBinder(() -> showEditor()));
        adapter.register(CommentModel.class, new CommentBinder(getHostActivity(), isReply, isReply ? null : commentClickListener));
        adapter.register(CommentReplyModel.class, new ReplyBinder(getHostActivity(), replyClickListener));
        adapter.register(LoadStatus.class, loadMoreBinder);
        // The like-result callback matches the mode: replies can only become liked, while comments
        // toggle.
        if (isReply) {
            client.setToggleLikeUI(() -> markReplyLiked());
        } else {
            client.setToggleLikeUI(() -> toggleCommentLike());
        }
    }

    // 添加回复时候用
    @Override
    public void onReplyPublished(final CommentReplyModel model) {

        if (editBottomListener != null) {
            editBottomListener.onReplyPublished(model);
        }
        // 对评论添加回复
        int index = items.size() - 1;
        // If the last row is the empty-state row, it is swapped for the reply plus the footer. For
        // example, with [comment, title, empty], the row at 2 is removed, contentStart becomes 2,
        // and the reply and footer fill 2 and 3. Otherwise the newest reply is inserted at
        // contentStart.
        Object item = items.get(index);
        if (item instanceof CommentStatusModel) { // 第一次添加回复（没有回复）
            items.remove(index); // 删除提示没有内容的条目
            adapter.notifyItemRemoved(index);
            contentStart = items.size(); // 记住提示没有内容的位置，后面开始是回复的内容
            items.add(model);
            footer.setStatus(4);
            items.add(footer);
            adapter.notifyItemRangeInserted(index, 2); // 从空状态变为有内容
        } else {
            items.add(contentStart, model);
            adapter.notifyItemInserted(contentStart);
        }
    }

    // 添加评论时候调用
    @Override
    public void onCommentPublished(final CommentModel model) {
        if (editBottomListener != null) {
            editBottomListener.onCommentPublished(model);
        }
        // 对帖子添加评论
        int index = items.size() - 1;
        // Example for the first comment on an empty list holding only the empty-state row: it is
        // removed from 0, totalCount becomes 1, and the title, comment and footer fill 0 to 2 with
        // contentStart 1. Otherwise the count goes up, the title text at contentStart - 1 is
        // rewritten and the comment is inserted at contentStart.
        Object item = items.get(index);
        if (item instanceof CommentStatusModel) { // 第一次添加评论（没有评论）
            items.remove(index); // 删除提示没有评论的条目
            adapter.notifyItemRemoved(index);
            totalCount++;
            items.add(CommentTitleModel.genNorTitle(getHostActivity(), totalCount));
            contentStart = items.size();
            items.add(model);
            footer.setStatus(4);
            items.add(footer);
            adapter.notifyItemRangeInserted(index, 3);
        } else {
            totalCount++;
            index = contentStart - 1;
            Object title = items.get(index);
            if (title instanceof CommentTitleModel) {
                ((CommentTitleModel)title).setNorTitle(getHostActivity(), totalCount);
            }
            items.add(contentStart, model);
            adapter.notifyItemChanged(contentStart - 1);
            adapter.notifyItemInserted(contentStart);
        }
    }

    // 显示评论的回复列表
    public void showReplies(@Nullable CommentModel comment, HttpModel<CommentReplyListModel> response) {
        // Rebuilds the whole list: the parent comment first when given, then the title, then
        // either the replies and footer or a single empty-state row. Without a footer, that row
        // stays last, which is how the publish methods detect it.
        if (response.getData().getList().isEmpty()) {
            items.clear();
            if (comment != null) {
                items.add(comment);
            }
            items.add(new CommentTitleModel(getHostActivity().getString(R.string.comment_all_comment)));
            contentStart = items.size();
            items.add(CommentStatusModel.genNoneData());
            adapter.notifyDataSetChanged();
        } else {
            Pager page = response.getData().getPager();
            currentPage = page.getCurrentPage();
            totalPage = page.getTotalPage();
            List<CommentReplyModel> replies = response.getData().getList();
            items.clear();
            if (comment != null) {
                items.add(comment);
            }
            items.add(new CommentTitleModel(getHostActivity().getString(R.string.comment_all_comment)));
            contentStart = items.size();
            items.addAll(replies);
            // The footer shows loading while more pages exist, otherwise no more.
            if (totalPage > currentPage) {
                footer.setStatus(2);
            } else {
                footer.setStatus(4);
            }
            items.add(footer);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to whatever items already holds rather than clearing it. totalCount comes from the
     * pager and feeds the title here and the increments in onCommentPublished.
     */
    public void showComments(@NonNull CommentListModel model) {
        Pager page = model.getPager();
        currentPage = page.getCurrentPage();
        totalPage = page.getTotalPage();
        totalCount = page.getTotalCount();

        List<CommentModel> hot = model.getHot();
        boolean hasHot = hot != null && !hot.isEmpty();
        // With no comments, only the empty-state row is added and contentStart points past it;
        // onCommentPublished later replaces that row.
        if (page.getTotalCount() <= 0 && !hasHot) { // 没有评论
            items.add(CommentStatusModel.genNoneData());
            contentStart = items.size();
        } else { // 有评论
            // The hot section appears only when hot comments exist, and its title shows how many
            // there are.
            if (hasHot) {
                // 热门评论标题
                items.add(CommentTitleModel.genHotTitle(getHostActivity(), hot.size()));
                // 热门评论列表
                items.addAll(hot);
            }
            // 全部评论标题
            items.add(CommentTitleModel.genHot2Title(getHostActivity(), totalCount));
            // 评论将从标题的下面开始添加
            contentStart = items.size();
            // 全部评论列表
            if (model.getList() != null) {
                items.addAll(model.getList());
            }
            // 还有下一页时显示加载中
            if (totalPage > currentPage) {
                footer.setStatus(2);
            } else {
                footer.setStatus(4);
            }
            items.add(footer);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Undoes the two registrations made in the constructor.
     */
    public void unregisterReceivers() {
        BroadcastHelper.unregisterReceiver(likeReceiver);
        BroadcastHelper.unregisterReceiver(replyReceiver);
    }

    public void showEditBottom(int container) {
        // Creates a new edit fragment on each call and makes this helper its event receiver.
        editBottomFragment = CommentEditBottomFragment.newInstance();
        editBottomFragment.setBottomEvent(this);
        fragment.showFragment(container, editBottomFragment);
    }

    public void hideContainer(int containerId) {
        // Does nothing when the fragment has no view yet.
        View rootView = fragment.getView();
        if (rootView != null) {
            View container = rootView.findViewById(containerId);
            container.setVisibility(View.GONE);
        }
    }

    public FragmentActivity getHostActivity() {
        // The host activity supplies the binders' context and the title strings.
        return fragment.getFragmentActivity();
    }

}
