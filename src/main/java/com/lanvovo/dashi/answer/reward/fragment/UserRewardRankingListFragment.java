/*
 * Shows a single refreshable ranking of users. When the fragment first lazy-loads, it creates an
 * AskTeacherClient, registers itself as the callback and requests the ranking. The results come
 * back through onLoadSuccess or onLoadError, which switch the StatusView between its loading,
 * content, empty and error states and end the pull-to-refresh. Both callbacks read items, so
 * onBindView must already have run initListView before any result arrives. Retry and
 * pull-to-refresh both go back through loadData.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.item.UserRewardRankingViewBinder;
import com.lanvovo.dashi.answer.reward.model.RewardRankingModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;

public class UserRewardRankingListFragment extends BaseLingJiFragment implements AskTeacherClient.Callback {
    /**
     * The class name is passed to loadRanking on every request.
     */
    private static final String TAG = UserRewardRankingListFragment.class.getName();
    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Items items;
    private RAdapter adapter;

    private AskTeacherClient teacherClient;


    @Override
    public void onLazyLoad() {
        // A new client is created here, so each lazy load after this one replaces the previous
        // client and callback.
        teacherClient = new AskTeacherClient(this);
        teacherClient.setCallback(this);
        loadData();
    }

    private void loadData() {
        teacherClient.loadRanking(TAG);
    }
    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    /**
     * For example, a response with a null body or a null list shows the error view when the list
     * is empty. When rows are already shown, it only marks the refresh as failed, and the early
     * return skips the finishRefresh call at the end.
     */
    @Override
    public void onLoadSuccess(HttpModel<RewardRankingModel> modelHttpModel) {
        if (modelHttpModel == null || modelHttpModel.getData() == null || modelHttpModel.getData().getList() == null) {
            if (items.size() == 0) {
                statusView.showError();
            } else {
                refreshLayout.finishRefresh(false);
            }
            return;
        }

        // An empty list keeps the rows already on screen and shows the empty view only when there
        // are none. A non-empty list replaces every row, because paging is off.
        if (modelHttpModel.getData().getList().isEmpty()) {
            if (items.size() == 0) {
                statusView.showEmpty();
            }
        } else {
            List<User> users = modelHttpModel.getData().getList();
            items.clear();
            items.addAll(users);
            adapter.notifyDataSetChanged();
            statusView.showContent();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadError(Throwable error) {
        // Rows that were loaded earlier stay visible after a failure. Only an empty list falls
        // back to the error view.
        if (items.size() == 0) {
            statusView.showError();
        }
        refreshLayout.finishRefresh(false);
        String message = "加载出错:" + error.getMessage();
    }


    @Override
    public void onBindView(View view) {
        initViews(view);
        initListView();
    }

    private void initViews(View view) {
        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);
    }

    private void initListView() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Load-more is turned off, so each load replaces the whole ranking instead of appending a
        // page to it.
        refreshLayout.setEnableLoadMore(false);

        items = new Items();
        adapter = new RAdapter(items);
        // Only User items are registered, which matches what onLoadSuccess puts into items.
        adapter.register(User.class, new UserRewardRankingViewBinder(getActivity()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The loading view is shown until the first callback replaces it with content, empty or
        // error.
        statusView.showLoading();
    }
}
