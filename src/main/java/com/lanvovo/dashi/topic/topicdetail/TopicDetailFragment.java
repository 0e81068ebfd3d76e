/*
 * Shows one topic and its paged answers in a refreshable list, and keeps the topic's follow row in
 * step with follow broadcasts. refresh() and loadMore() both ask TopicClient for a page by TAG and
 * topicId, and every reply lands in showTopicAnswer, which uses currentPage to tell a first-page
 * rebuild from an appended page. Page 1 rebuilds the header rows (title string, description,
 * optional tags, follow state) followed by answers or a no-answer placeholder. The client is
 * created in onCreate, before onBindView starts the first load; onTopicDeleted broadcasts the
 * deletion and closes the page.
 */
package com.lanvovo.dashi.topic.topicdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicAnswerListModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicDescModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicFollowStateModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicNoAnswerModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTagModel;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicAnswerFollowStateViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicAnswerViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicDescViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicNoAnswerViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicTagViewBinder;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicTitleViewBinder;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 话题详情：标题、描述和图片、标签、关注状态，下面是分页的观点（回答）列表。
 * 数据来自 TopicClient.loadTopicAnswers；第 1 页带话题本身。
 */
public class TopicDetailFragment extends BaseLingJiFragment implements TopicClient.TopicAnswerListUI, TopicClient.TopicDeleteUI {

    /**
     * Passed as the tag of each page request.
     */
    private static final String TAG = "TopicDetailFragment";

    private TopBar topBar;
    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    /**
     * Rows of mixed types; the adapter picks a binder by each item's class, which is why the topic
     * title is stored as a plain String.
     */
    private final Items items = new Items();
    private TopicAnswerViewBinder answerViewBinder;

    private TopicClient topicClient;
    private String topicId;
    /**
     * The follow row currently in items, kept so the receiver can update it in place and find its
     * position.
     */
    private TopicFollowStateModel followStateModel;

    /**
     * Page last requested, starting at 1; loadMore raises it before requesting, and failed replies
     * roll it back.
     */
    private int currentPage = 1;
    /**
     * Last page count from the server's pager, or currentPage when a reply carries no pager.
     */
    private int totalPage = 1;

    private final BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts for other topics, and any that arrive before page 1 has built the
            // follow row.
            if (intent == null || followStateModel == null
                    || !TextUtils.equals(topicId, intent.getStringExtra("extra_topic_id"))) {
                return;
            }
            // With no follow extra, the default is the opposite of the current state, so a bare
            // broadcast toggles it.
            boolean follow = intent.getBooleanExtra("extra_topic_is_follow", !followStateModel.getFollow());
            // Counting only on a real change stops a repeated broadcast from counting twice: count
            // 5 unfollowed plus follow true gives 6, and a second follow true changes nothing.
            if (follow != followStateModel.getFollow()) {
                followStateModel.setFollow(follow);
                // Clamped at 0, so an unfollow at count 0 stays 0.
                followStateModel.setFollowCount(Math.max(0, followStateModel.getFollowCount() + (follow ? 1 : -1)));
                // indexOf locates the follow row in the list; -1 means it is not there and the row
                // update is skipped.
                int index = items.indexOf(followStateModel);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        }
    };

    public static TopicDetailFragment newInstance(String topicId) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        // The topic id travels as a fragment argument, which the framework restores on recreation;
        // onCreate reads it back under the same key.
        bundle.putString("extra_topic_id", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_detail_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getString("extra_topic_id");
        }
        // The client and its two UI callbacks are set up here, before onBindView triggers the
        // first load.
        topicClient = new TopicClient(this);
        topicClient.setTopicAnswerListUI(this);
        topicClient.setTopicDeleteUI(this);
        // Registered for the fragment's whole life and undone in onDestroy.
        BroadcastHelper.registerReceiver(followReceiver, "action_topic_follow_success");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(followReceiver);
    }

    @Override
    public void onBindView(View view) {
        topBar = view.findViewById(R.id.top_bar);
        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);

        topBar.setTitle(R.string.topic_detail_title);
        topBar.getBackView().setOnClickListener(v -> finishPage());
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            refresh();
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());

        adapter = new RAdapter(items);
        answerViewBinder = new TopicAnswerViewBinder();
        // String.class is bound to the title binder, so any String placed in items renders as a
        // topic title.
        adapter.register(String.class, new TopicTitleViewBinder());
        adapter.register(TopicDescModel.class, new TopicDescViewBinder(getActivity()));
        adapter.register(TopicTagModel.class, new TopicTagViewBinder());
        adapter.register(TopicFollowStateModel.class, new TopicAnswerFollowStateViewBinder(topicClient));
        // The placeholder's callback reloads from page 1.
        adapter.register(TopicNoAnswerModel.class, new TopicNoAnswerViewBinder(() -> refresh()));
        adapter.register(TopicAllItemModel.class, answerViewBinder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // First load; the status view stays on loading until showTopicAnswer shows content or an
        // error.
        statusView.showLoading();
        refresh();
    }

    private void refresh() {
        // Back to page 1 so the reply is handled as a rebuild; totalPage is left as is until the
        // reply updates it.
        currentPage = 1;
        topicClient.loadTopicAnswers(TAG, topicId, currentPage);
    }

    private void loadMore() {
        // Raised before the check: with currentPage 3 and totalPage 3 it becomes 4, no request is
        // sent and the footer shows no more data.
        currentPage++;
        if (currentPage > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        topicClient.loadTopicAnswers(TAG, topicId, currentPage);
    }

    @Override
    public void showTopicAnswer(HttpModel<TopicAnswerListModel> model) {
        // 这两个错误码直接展示服务端返回的提示（话题已删除 / 已关闭）
        if (model != null && (model.getCode() == 1207 || model.getCode() == 1208)) {
            // Stops the refresh and, for a later page, the load-more spinner, rolling the page
            // back so a retry asks for the same page; the server's message then goes to the status
            // view.
            refreshLayout.finishRefresh();
            if (currentPage > 1) {
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
            statusView.showErrorMsg(model.getMsg());
            return;
        }
        // Captured before the pager below can overwrite currentPage.
        final boolean isRefresh = currentPage == 1;
        refreshLayout.finishRefresh();
        // A failed first page shows the error state only when nothing is on screen, so a failed
        // pull-to-refresh keeps the old rows; a failed later page rolls currentPage back so the
        // next load-more retries it.
        if (model == null || !model.success() || model.getData() == null) {
            if (isRefresh) {
                if (items.isEmpty()) {
                    statusView.showError();
                }
            } else {
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        TopicAnswerListModel data = model.getData();
        List<TopicAllItemModel> answers = data.getList();
        Pager pager = data.getPager();
        // Without a pager this page is taken as the last, which ends load-more below.
        if (pager == null) {
            totalPage = currentPage;
        } else {
            // The server's page numbers replace the local counter.
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        }
        if (isRefresh) {
            items.clear();
            TopicDetailModel topic = data.getTopic();
            if (topic != null) {
                // The answer binder is given the topic title before any answer rows are bound.
                answerViewBinder.setTitle(topic.getTitle());
                // A null title becomes an empty string, because the row's type, String, is what
                // selects the title binder.
                items.add(topic.getTitle() == null ? "" : topic.getTitle());
                items.add(new TopicDescModel(topic.getDescription(), topic.getImages()));
                // The tag row is left out when there are no tags.
                if (topic.getTags() != null && !topic.getTags().isEmpty()) {
                    items.add(new TopicTagModel(topic.getTags()));
                }
                // Each rebuild creates a new follow model, and the receiver then tracks this one.
                followStateModel = new TopicFollowStateModel(topic);
                items.add(followStateModel);
            }
            // An empty first page gets a placeholder row in place of answers.
            if (answers == null || answers.isEmpty()) {
                items.add(new TopicNoAnswerModel());
            } else {
                items.addAll(answers);
            }
            adapter.notifyDataSetChanged();
            statusView.showContent();
        } else if (answers != null && !answers.isEmpty()) {
            int start = items.size();
            items.addAll(answers);
            adapter.notifyItemRangeInserted(start, answers.size());
        }
        // Load-more stays open only while pages remain: page 2 of 5 keeps it, page 5 of 5 shows no
        // more data.
        if (totalPage > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onTopicDeleted() {
        // The deleted topic id is sent under extra_topic_id before the page closes.
        Intent intent = new Intent();
        intent.putExtra("extra_topic_id", topicId);
        BroadcastHelper.send("action_topic_delete_success", intent);
        finishPage();
    }
}
