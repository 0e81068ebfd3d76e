/*
 * Shows the followed-topics feed: a RecyclerView whose first row may be a TeacherListModel strip
 * of users, followed by pages of TopicAllItemModel items. initData must run before initViews,
 * because initViews hands the client field to TeacherListAdapter and then calls loadUser, which
 * reads userViewModel. A loaded user with a positive care count starts a count-of-4 request and a
 * paged topic request on FollowClient. Otherwise the teacher list screen opens, and a RESULT_OK
 * return resets everything and reloads the user. currentPage, totalPage and items are shared by
 * the refresh, load-more and result callbacks.
 */
package com.lanvovo.dashi.topic.follow.followlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.ServiceHub;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.follow.FollowClient;
import com.lanvovo.dashi.topic.follow.teacherlist.TeacherListFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;

public class FollowListFragment extends BaseLingJiFragment implements FollowClient.FollowTopicView,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        OnLoadMoreListener,
        TeacherListAdapter.OnChangeListener,
        FollowClient.FollowUserView {

    private static final String TAG = "FollowListFragment";
    /**
     * Request code passed to startForResult and matched again in onFragmentResult.
     */
    private static final int REQUEST_TEACHER_LIST = 12345;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;

    private RAdapter adapter;
    /**
     * A single instance is reused for the header row. While its data is null the row is not in
     * items, so onUserListResult uses that null check to choose between inserting and updating row
     * 0.
     */
    private TeacherListModel teacherListModel = new TeacherListModel();
    /**
     * Backing list shared with the adapter. Index 0 holds teacherListModel when present and every
     * other entry is a topic, so the position arithmetic below offsets by one for it.
     */
    private Items items = new Items();
    /**
     * 1-based page cursor. onTopicListResult treats 1 as a fresh list and anything higher as an
     * append.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private FollowClient client;
    private UserViewModel userViewModel;
    private FollowTopicAnswerViewBinder binder;

    /**
     * Time of the last successful first-page load, which onRefresh uses to throttle pulls. It
     * stays 0 until then, so the first pull always reloads.
     */
    private long lastRefreshTime = 0;

    private User user;

    LoginService loginService;

    public static FollowListFragment newInstance() {
        return new FollowListFragment();
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry forces a fresh user fetch, so the care count check in onUserLoaded runs again.
            statusView.showLoading();
            loadUser(true);
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pulls within 5000 ms of the last successful first page send no request; the spinner is
        // simply closed after 1200 ms.
        if (System.currentTimeMillis() - lastRefreshTime > 5000) {
            loadUser(true);
        } else {
            this.refreshLayout.finishRefresh(1200);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The cursor advances before the check. For example, with totalPage 3 and currentPage 3 it
        // becomes 4, exceeds the total, and load-more is marked finished without a request.
        currentPage += 1;
        if (currentPage > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        requestPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void onBindView(View view) {
        loginService = ServiceHub.getLoginService();
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.base_refresh_list);
        statusView = view.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(retryListener);
    }

    @Override
    public void initViews() {
        statusView.showLoading();
        adapter = new RAdapter();

        // teacher list
        adapter.registerBinder(TeacherListModel.class, new TeacherListAdapter(getHostActivity(), TAG,
                client,
                this));

        // Kept in a field because onUserLoaded later sets its hidden flag from the user's type.
        binder = new FollowTopicAnswerViewBinder(getHostActivity(), this);
        // topic list
        adapter.registerOneToMany(TopicAllItemModel.class).to(binder).withClassLinker((position, item) -> FollowTopicAnswerViewBinder.class);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached. The user result then decides between showing the
        // feed and opening the teacher list.
        loadUser(false);
    }

    private void onUserLoaded() {
        // Recomputed on every user load, so a forced reload after returning from the teacher list
        // can change it.
        binder.setHidden(user.getUserType() == 2);
        if (user.getCareCount() > 0) { // 已经关注了老师
            // The header users and the first topic page are requested separately. Their results
            // may arrive in either order, because the header is always inserted at position 0.
            showFollowList();
        } else {
            // 跳转到推荐老师页面
            startForResult(TeacherListFragment.newInstance(), REQUEST_TEACHER_LIST);
        }
    }

    private void resetToFirstPage() {
        // Resetting to 1 makes onTopicListResult route the response through handleFirstPage, which
        // replaces the topics instead of appending.
        currentPage = 1;
        requestPage();
    }

    private void showFollowList() {
        onChangeClick();
        resetToFirstPage();
    }

    private void requestPage() {
        client.loadFollowTopicsByPage(TAG, currentPage);
    }

    @Override
    public void onUserListResult(HttpModel<List<User>> model) {
        // A failed or empty user response leaves the current header untouched, including leaving
        // it absent.
        if (model != null && model.success() && model.getData() != null && !model.getData().isEmpty()) {
            // The first success inserts the row at position 0, shifting any topics already shown.
            // Later successes swap the data in place and only rebind row 0.
            if (teacherListModel.getData() == null) {
                teacherListModel.setData(model.getData());
                items.add(0, teacherListModel);
                adapter.notifyItemInserted(0);
            } else {
                teacherListModel.setData(model.getData());
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onTopicListResult(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        // A response that arrives while the cursor is 1 rebuilds the list; any higher page is
        // appended.
        if (currentPage == 1) {
            handleFirstPage(model);
        } else {
            handleNextPage(model);
        }
    }

    private void handleFirstPage(HttpModel<HttpListModel<TopicAllItemModel>> topicListModel) {
        refreshLayout.finishRefresh();
        if (topicListModel == null || topicListModel.getData() == null || topicListModel.getData().getList() == null) {
            // With no usable list, the error view appears only when at most the header row is
            // present, so a failed pull-to-refresh keeps the existing topics on screen.
            if (items.size() <= 1) {
                showLoadError(statusView);
            }
            return;
        }

        if (topicListModel.getData().getList().isEmpty()) {
            statusView.showEmpty();
            return;
        }

        HttpListModel<TopicAllItemModel> httpListModel = topicListModel.getData();
        Pager pager = httpListModel.getPager();
        // Without a pager the response is treated as the last page, which makes the check below
        // mark load-more finished.
        if (pager == null) {
            totalPage = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        }
        int size = items.size();
        // When the header is present it stays at position 0 and only the topics are replaced. For
        // example, with 11 items the 10 old topics at 1..10 are removed and the new list is
        // inserted from 1.
        if (teacherListModel.getData() != null) { // 有老师列表数据
            if (items.get(0) instanceof TeacherListModel) { // 是老师列表数据
                items.subList(1, size).clear();
                adapter.notifyItemRangeRemoved(1, size - 1);
                items.addAll(httpListModel.getList());
                adapter.notifyItemRangeInserted(1, httpListModel.getList().size());
            } else {
                // Header data exists but row 0 is not the header, so the whole list is rebuilt.
                items.clear();
                items.addAll(httpListModel.getList());
                adapter.notifyDataSetChanged();
            }
        } else {
            items.clear();
            items.addAll(httpListModel.getList());
            adapter.notifyDataSetChanged();
        }
        if (totalPage > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        statusView.showContent();
        // Only this success path starts the onRefresh throttle window.
        lastRefreshTime = System.currentTimeMillis();
    }

    private void handleNextPage(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        if (model == null || model.getData() == null || model.getData().getList() == null) {
            // Rolls the cursor back so the next load-more retries the same page instead of
            // skipping it.
            currentPage -= 1;
            refreshLayout.finishLoadMore(false);
            return;
        }
        if (model.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        HttpListModel<TopicAllItemModel> httpListModel = model.getData();
        Pager pager = httpListModel.getPager();
        if (pager == null) {
            totalPage = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        }
        List<TopicAllItemModel> list = httpListModel.getList();
        // The adapter count includes the header row, so new topics land directly after the current
        // last item.
        int start = adapter.getItemCount();
        items.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());

        if (totalPage > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        client = new FollowClient(this);
        client.setTopicFollowView(this);
        client.setUserFollowView(this);

        userViewModel = ViewModelProviders.of(getLifecycleActivity(), UserViewModelFactory.getInstance()).get(UserViewModel.class);
    }

    private void loadUser(boolean forceUpdate) {
        // forceUpdate goes straight to UserViewModel.getUser. The stream is composed with
        // SchedulerUtils.ioToMain and bound to the activity lifecycle through AutoDisposeUtils.
        userViewModel.getUser(TAG, forceUpdate).compose(SchedulerUtils.ioToMain()).as(AutoDisposeUtils.bindLifecycle(getLifecycleActivity())).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) throws Exception {
                if (user == null) {
                    showLoadError(statusView);
                } else {
                    FollowListFragment.this.user = user;
                    onUserLoaded();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Closes a pull-to-refresh started by onRefresh, whose spinner would otherwise
                // keep running.
                refreshLayout.finishRefresh();
                showLoadError(statusView);
            }
        });
    }

    @Override
    public void onChangeClick() { // 更换老师/重新推荐老师
        // Called both when the feed is first shown and when the header's change button is tapped.
        // It always asks for a count of 4 under this fragment's tag.
        client.loadFollowTopicsByCount(TAG, 4);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEACHER_LIST && resultCode == Activity.RESULT_OK) {
            // Clearing items and nulling the header data together keeps the rule that null data
            // means no header row, so the next user result inserts it again.
            items.clear();
            teacherListModel.setData(null);
            adapter.notifyDataSetChanged();
            statusView.showLoading();
            refreshLayout.finishRefresh();
            // Forced so the care count is fetched again rather than reused, and onUserLoaded
            // chooses again between the feed and the teacher list.
            loadUser(true);
        }
    }

}
