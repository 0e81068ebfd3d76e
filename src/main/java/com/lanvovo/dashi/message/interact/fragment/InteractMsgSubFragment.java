/*
 * Shows one kind of interaction message (the kind named by the "inter_type" argument) as a paged
 * list with pull-to-refresh and load-more. initData creates the MessageClient and registers
 * onListLoaded as its list callback, so it must run before any page request. onBindView wires the
 * views, title, listeners and a two-view adapter, and onLazyLoad asks for the first page. refresh
 * and loadMore set currentPage before each request, and onListLoaded reads it to choose between
 * replacing and appending, then takes both page counters from the server's pager. Tapping an entry
 * marks it read and opens a topic screen chosen by its types.
 */
package com.lanvovo.dashi.message.interact.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.comment.CommentUIHelper;
import com.lanvovo.dashi.message.MessageClient;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.topic.InteractMultiTypeAdapter;
import com.lanvovo.dashi.message.interact.topic.NoticeMsgAdapter;
import com.lanvovo.dashi.message.enums.MessageCategoryEnum;
import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;

public class InteractMsgSubFragment extends BaseLingJiStackFragment {

    private static final String TAG = "InteractMsgSubFragment";
    private MessageClient messageClient;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusView statusView;
    private RAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is told about
     * each change.
     */
    private Items items = new Items();
    private String interactType;
    private TopBar topBar;

    /**
     * Set by the ARouter injector; it may stay null, so every use below checks it first.
     */
    @Autowired(name = "/topics/main")
    TopicService topicService;

    /**
     * Page of the latest request; totalPage starts at 1, so before any successful load a load-more
     * stops at page 2 without a request.
     */
    private int currentPage = 1;
    private int totalPage = currentPage;
    /**
     * Last comment entry that was tapped; routeTopicComment reads its point id.
     */
    private InteractEntryModel entryModel;

    public static InteractMsgSubFragment newInstance(Bundle bundle) {
        InteractMsgSubFragment subFragment = new InteractMsgSubFragment();
        subFragment.setArguments(bundle);
        return subFragment;
    }

    private void loadPage(int page) {
        messageClient.loadInteractList(TAG, interactType, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void initData() {
        super.initData();
        messageClient = new MessageClient(this);
        messageClient.setListCallback(this::onListLoaded);
        // Needs arguments with this key, as newInstance supplies; without an arguments Bundle this
        // line throws.
        interactType = getArguments().getString("inter_type");
    }

    @Override
    public void onBindView(View root) {
        bindViews(root);
        // A type not listed here leaves the title as the layout sets it.
        if (InteractType.LIKE.getType().equals(interactType)) {
            topBar.setTitle(R.string.message_interact_type_like);
        } else if (InteractType.COMMENT.getType().equals(interactType)) {
            topBar.setTitle(R.string.message_interact_type_comment_or_reply);
        } else if (InteractType.REPLY_TOPIC.getType().equals(interactType)) {
            topBar.setTitle(R.string.message_interact_type_topic_reply);
        } else if (InteractType.INVITE.getType().equals(interactType)) {
            topBar.setTitle(R.string.message_interact_type_topic_invitation);
        }
        // getActivity can be null once the fragment is detached, so finish is only called when it
        // is not.
        topBar.getLeftView().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // A retry always reloads from page 1.
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            refresh();
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RAdapter(items);
        // One model class maps to two row views: the linker picks NoticeMsgAdapter for INVITE
        // entries and InteractMultiTypeAdapter for every other type. Both rows report taps to
        // onEntryClick.
        adapter.register(InteractEntryModel.class)
                .to(new InteractMultiTypeAdapter(this::onEntryClick), new NoticeMsgAdapter(this::onEntryClick))
                .withClassLinker((position, model) -> {
                    if (InteractType.INVITE.getType().equals(model.getInteractType())) {
                        return NoticeMsgAdapter.class;
                    }
                    return InteractMultiTypeAdapter.class;
                });
        recyclerView.setAdapter(adapter);
        // The loading state stays until the first response; the request itself is made in
        // onLazyLoad.
        statusView.showLoading();
    }

    /**
     * Depends on entryModel, which onEntryClick sets just before calling this.
     */
    private void routeTopicComment(String commentId) {
        CommentUIHelper.openReplyList(entryModel.getPointId(), commentId, null);
    }


    private void onEntryClick(int position, final InteractEntryModel model) {
        String interactType = model.getInteractType();
        // Unread entries are marked read once, on the server and locally, and only that row is
        // redrawn; LIKE entries do nothing more after this.
        if (!model.isRead()) {
            messageClient.markMessageRead(TAG, MessageCategoryEnum.INTERACT.getType(), model.getId());
            model.setRead(true);
            adapter.notifyItemChanged(position);
        }
        String globalType = model.getGlobalType();
        String funcType = model.getFuncType();
        if (InteractType.LIKE.getType().equals(interactType)) {
            // 赞
        } else if (InteractType.COMMENT.getType().equals(interactType)) {
            // Stored before routing because routeTopicComment reads the point id from it.
            entryModel = model;
            //评论回复
            if ("topic".equals(globalType)) {
                // A first-level comment opens its replies by otherId; a second-level reply uses
                // otherIdExtend.
                if ("viewpoint_comment".equals(funcType)) {
                    //点击评论
                    routeTopicComment(model.getOtherId());
                } else if ("viewpoint_secondary_comment".equals(funcType)) {
                    //回复二级评论
                    routeTopicComment(model.getOtherIdExtend());
                }
            }
        } else if (InteractType.REPLY_TOPIC.getType().equals(interactType)) {
            // 回复提问 ---- 跳转到答案详情
            if ("topic".equals(globalType)) {
                if ("publish_viewpoint".equals(funcType)) {
                    if (topicService != null) {
                        topicService.routerTopicAnswerDetail(model.getPointId());
                    }
                }
            }
        } else if (InteractType.INVITE.getType().equals(interactType)) {
            //邀请回答 ---- 跳帖子详情
            if ("topic".equals(globalType) && "invite_answer".equals(funcType)) {
                if (topicService != null) {
                    topicService.routerTopicDetail(model.getSubjectId());
                }
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // For LIKE, the unread count for that type is cleared as soon as the list first loads.
        refresh();
        if (InteractType.LIKE.getType().equals(interactType)) {
            messageClient.clearUnread(TAG, InteractType.LIKE.getType());
        }
    }

    private void refresh() {
        // Page 1 makes onListLoaded treat the response as a refresh that replaces the list.
        currentPage = 1;
        loadPage(currentPage);
    }


    private void loadMore() {
        // The page number rises before the check: with currentPage 3 and totalPage 3 it becomes 4,
        // which is greater than 3, so no request is sent.
        currentPage++;
        if (currentPage > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        loadPage(currentPage);
    }

    public void onListLoaded(HttpModel<HttpListModel<InteractEntryModel>> http) {
        boolean isRefresh = (currentPage == 1);
        // A null at any step of the response, or a failed response, counts as an error.
        boolean isHttpError = http == null || !http.success() || http.getData() == null || http.getData().getList() == null;
        // Called on every response, including load-more, so a pull-to-refresh spinner never stays
        // open.
        refreshLayout.finishRefresh();
        if (isHttpError) {
            // A failed refresh shows the error view only when the list is empty; rows already
            // shown stay visible.
            if (isRefresh) {
                if (items.size() <= 0) {
                    statusView.showError();
                }
            } else {
                // Steps the page back so the next load-more asks for the same page again: a failed
                // page 3 leaves currentPage at 2.
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        // An empty page on refresh shows the empty state; on load-more it means there are no
        // further pages.
        if (http.getData().getList().isEmpty()) {
            if (isRefresh) {
                statusView.showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            final HttpListModel<InteractEntryModel> data = http.getData();
            final Pager pager = data.getPager();
            // The server's pager overwrites both counters, so later requests follow the server's
            // numbering.
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();

            if (isRefresh) {
                items.clear();
                items.addAll(data.getList());
                adapter.notifyDataSetChanged();
                statusView.showContent();
            } else {
                final List<InteractEntryModel> innerList = data.getList();
                // The count is taken before appending so the inserted range starts at the old end:
                // with 20 rows and 10 new ones, positions 20 to 29 are inserted.
                int size = adapter.getItemCount();
                items.addAll(innerList);
                adapter.notifyItemRangeInserted(size, innerList.size());
            }

            // Page 2 of 5 leaves load-more enabled; page 5 of 5 ends it.
            if (totalPage > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Looks up ids from base_refresh_layout_with_top_bar; onBindView calls this first because
     * every listener set there uses these fields.
     */
    private void bindViews(View root) {
        topBar = root.findViewById(R.id.top_bar);
        statusView = root.findViewById(R.id.base_state_container);
        refreshLayout = root.findViewById(R.id.base_refresh_layout);
        recyclerView = root.findViewById(R.id.base_refresh_list);
    }
}
