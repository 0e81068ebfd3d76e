/*
 * Shows one user's profile page: a list whose first row is the user passed in the arguments,
 * followed by that user's published topics fetched page by page, plus a follow button and a top
 * bar. initData reads the user and wires UCenterClient so that every topic response comes back
 * through onTopicsLoaded, and initViews builds the list and starts the first load. A single page
 * counter decides whether a response replaces the rows below the user (first page) or is appended
 * (later pages). Pull-to-refresh, load-more, the retry buttons and the follow toggle all feed into
 * this same path.
 */
package com.lanvovo.dashi.ucenter.nor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.login.LoginUserHub;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterClient;
import com.lanvovo.dashi.ucenter.item.StatusViewBinder;
import com.lanvovo.dashi.ucenter.item.UserInfoViewBinder;
import com.lanvovo.dashi.ucenter.item.UserTopicAnswerViewBinder;
import com.lanvovo.dashi.ucenter.item.UserTopicViewBinder;
import com.lanvovo.dashi.ucenter.model.ServiceLevel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;

/**
 * Desc: 用户个人主页
 */

public class UCenterUserFragment extends BaseLingJiFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "UCenterUserFragment";
    private TextView followButton;

    public static UCenterUserFragment newInstance(Bundle args) {
        UCenterUserFragment fragment = new UCenterUserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private TopBar topBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;
    private Items items = new Items();
    private User user;
    private UCenterClient client;
    /**
     * Pages are 1-based, and onTopicsLoaded treats a response as a first-page result whenever
     * currentPage equals this value.
     */
    private static final int FIRST_PAGE = 1;
    private int currentPage = FIRST_PAGE;
    /**
     * Starts equal to the first page, so before any pager arrives a load-more ends with no more
     * data.
     */
    private int totalPage = currentPage;
    private RAdapter adapter;
    /**
     * One shared status row, always placed at index 1 right after the user row, whose level is
     * switched in place instead of adding new rows.
     */
    private ServiceLevel loadStateItem = new ServiceLevel();
    /**
     * Set only after a successful non-empty first page, so while it is 0 the first pull-to-refresh
     * always passes the 10-second check in onRefresh.
     */
    private long lastLoadTime = 0;
    private MineService mineService;

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_user_fragment;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args != null) {
            user = (User) args.getSerializable("key_user");
        }
        client = new UCenterClient(this);
        // Each response from the client, first page or later, comes back through onTopicsLoaded.
        client.setCallback(this::onTopicsLoaded);
        mineService = (MineService) RouterHelper.getService("/mines/main");
    }

    /**
     * Branches on currentPage, so callers must set currentPage before loadTopics runs;
     * loadFirstPage resets it to 1 for this reason.
     */
    public void onTopicsLoaded(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        if (currentPage == FIRST_PAGE) {
            handleFirstPage(model);
        } else {
            handleNextPage(model);
        }

    }

    private void loadFirstPage(boolean showLoading) {
        // When logged out no request is sent; the refresh is just closed and the list redraws with
        // whatever rows it already holds.
        if (!AppConfig.getInstance().isLogin()) {
            statusView.showContent();
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        } else {
            if (showLoading) {
                statusView.showLoading();
            }
            currentPage = FIRST_PAGE;
            loadTopics();
        }

    }

    @Override
    public void onBindView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = rootView.findViewById(R.id.base_refresh_list);
        statusView = rootView.findViewById(R.id.base_state_container);
        topBar = rootView.findViewById(R.id.top_bar);
        // The full-page retry reloads with the loading view shown, unlike pull-to-refresh and the
        // status-row retry, which pass false.
        statusView.setOnRetryClickListener(view -> loadFirstPage(true));
        followButton = rootView.findViewById(R.id.follow);
    }

    @Override
    public void initViews() {
        // The page has nothing to show without the "key_user" argument, and later steps call user
        // methods, so the activity is closed before any view setup.
        if (user == null) {
            getActivity().finish();
            return;
        }
        topBar.getLeftButton().setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        bindTopBar(user);
        adapter = new RAdapter();
        // The status-row retry sets level 1 and redraws index 1 in place, then reloads page 1
        // without the full-page loading view.
        adapter.register(ServiceLevel.class, new StatusViewBinder(() -> {
            loadStateItem.setLevel(1);
            adapter.notifyItemChanged(1);
            loadFirstPage(false);
        }));
        adapter.register(User.class, new UserInfoViewBinder(getActivity()));
        // Each topic row picks its binder by function type: "publish_topic" maps to index 0
        // (UserTopicViewBinder), "publish_viewpoint" to index 1 (UserTopicAnswerViewBinder), and
        // any other value falls back to 0.
        adapter.register(TopicAllItemModel.class)
                .to(new UserTopicViewBinder(getActivity())
                        , new UserTopicAnswerViewBinder(getActivity())
                ).withLinker((Linker<TopicAllItemModel>) (index, model) -> {
                    if ("publish_topic".equals(model.getFuncType())) {
                        return 0;
                    } else if ("publish_viewpoint".equals(model.getFuncType())){
                        return 1;
                    }
                    return 0;
                });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        //监听用户更新消息
        LoginUserHub.observe(this, user -> {
            int position = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof User) {
                    position = i;
                }
            }
            if (position != -1) {
                items.remove(position);
                adapter.notifyItemRemoved(position);
                items.add(position, user);
                adapter.notifyItemInserted(position);
            }
        });
        // The user row must be at index 0 before the first load, because handleFirstPage reads the
        // last item and keeps index 0 when it clears the rows.
        items.add(user);
        loadFirstPage(true);
        // The button is visible only while the user is not followed.
        if (user.isFollow()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        followButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
    }

    private void loadTopics() {
        client.submitTeaService(getActivity(), TAG, user.getId(), currentPage);
    }


    private void toggleFollow() {
        if (mineService != null) {
            // The same follow request is sent whatever the current state; the success branch then
            // reads user.isFollow() to decide whether this was a follow or an unfollow.
            mineService.requestFollowInObservable(getActivity(), TAG, Collections.singletonList(user.getId()))
                    .compose(SchedulerUtils.ioMain())
                    .compose(RxLifecycle.bindLifecycle(getLifecycleProvider()))
                    .subscribe(model -> {
                        if (BaseClient.isSuccess(model)) {
                            Intent intent = new Intent();
                            intent.putExtra("extra_user_id", user.getId());
                            // Was following: broadcast false, show the cancel toast and show the
                            // button again; otherwise record the follow, broadcast true and hide
                            // the button.
                            if (user.isFollow()) {
                                intent.putExtra("extra_user_is_follow", false);
                                ToastUtils.show(getActivity(), R.string.ucenter_user_cancel_follow_tip_success);
                                followButton.setVisibility(View.VISIBLE);
                            } else {
                                intent.putExtra("extra_user_is_follow", true);
                                LoginStatistics.recordFollow(UserFollowSourceEnum.UCENTER, user.getId());
                                ToastUtils.show(getActivity(), R.string.ucenter_user_follow_tip_success);
                                followButton.setVisibility(View.GONE);
                            }
                            BroadcastHelper.sendBroadcast("action_modify_follow_user_state", intent);
                            // The flag is flipped only after the broadcast and UI updates, because
                            // both branches above read the old value.
                            user.setFollow(!user.isFollow());
                        }
                    }, RxViews.errorConsumer());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the check, so with totalPage 3 a load-more from page 3 moves
        // to 4 and stops with no more data instead of sending a request.
        currentPage++;
        if (currentPage > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loadTopics();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        long loadIntervalTime = System.currentTimeMillis() - lastLoadTime;
        // Throttles reloads: with the last load at t and a pull at t+4000 ms, 4000 is not above
        // 10000, so no request is sent and the indicator just closes after 1200 ms.
        if (loadIntervalTime > 10 * 1000) {
            loadFirstPage(false);
        } else {
            this.refreshLayout.finishRefresh(1200);
        }
    }


    private void handleFirstPage(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        statusView.showContent();
        refreshLayout.finishRefresh();
        // The last row tells whether the status row already exists: a User means only the user row
        // is there, a ServiceLevel means the status row sits at index 1.
        Object lastData = items.get(items.size() - 1);
        // A missing body or list sets the status row to level 2 (shown as a failed refresh),
        // adding it if absent or redrawing index 1 if present.
        if (model == null || model.getData() == null || model.getData().getList() == null) {
            //显示页面为刷新失败
            if (lastData instanceof User) {
                //最后一个是用户信息时添加状态条目
                loadStateItem.setLevel(2);
                items.add(loadStateItem);
                adapter.notifyDataSetChanged();
            } else if (lastData instanceof ServiceLevel) {
                loadStateItem.setLevel(2);
                adapter.notifyItemChanged(1);
            }
            return;
        }
        // An empty first page puts the status row at level 3 in the same way.
        if (model.getData().getList().isEmpty()) {
            if (lastData instanceof User) {
                loadStateItem.setLevel(3);
                items.add(loadStateItem);
                adapter.notifyDataSetChanged();
            } else if (lastData instanceof ServiceLevel) {
                loadStateItem.setLevel(3);
                adapter.notifyItemChanged(1);
            }
            return;
        }
        HttpListModel<TopicAllItemModel> listModel = model.getData();
        Pager pager = listModel.getPager();
        // With no pager, the current page is taken as the last one; for example, a pager reporting
        // page 2 of 5 leaves load-more open.
        if (pager == null) {
            totalPage = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        }
        // Everything after index 0 (status row or older topics) is dropped so that the user row
        // stays first.
        if (items.size() > 1) {
            items.subList(1, items.size()).clear();
        }
        items.addAll(listModel.getList());
        adapter.notifyDataSetChanged();
        if (totalPage > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        lastLoadTime = System.currentTimeMillis();
    }

    private void handleNextPage(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        // The page is stepped back on failure so that the next load-more asks for the same page
        // again.
        if (model == null || model.getData() == null || model.getData().getList() == null) {
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        if (model.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        HttpListModel<TopicAllItemModel> listModel = model.getData();
        Pager pager = listModel.getPager();
        if (pager == null) {
            totalPage = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        }
        List<TopicAllItemModel> list = listModel.getList();
        // The adapter's count before appending marks where the new rows begin, so only that range
        // is announced as inserted.
        int positionStart = adapter.getItemCount();
        items.addAll(list);
        adapter.notifyItemRangeInserted(positionStart, list.size());
        // For example, after page 5 of 5 the list is closed with no more data, while page 4 of 5
        // allows another load.
        if (totalPage > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void bindTopBar(User user) {
        String title = getString(R.string.ucenter_main_title, user.getNickname());
        topBar.setTitle(title);
        // The edit button is added only when the profile being shown is the logged-in user's own.
        if (user.isMine()) {
            topBar.addRightImage(R.drawable.base_topview_more, R.id.ucenter_topbar_item_right_edit)
                    .setOnClickListener(view -> RouterHelper.navigate(AppConfig.getInstance().route("/login/user/information/edit")));
        }
    }


}
