/*
 * Base list screen for a reward ranking of users that leaves only the ranking type to subclasses.
 * onBindView finds the status, refresh and list views and sets up an empty list. initData then
 * creates the client, registers this fragment as its callback and sends the first request. Every
 * load, whether initial, retry or pull-to-refresh, asks again for the whole ranking of
 * getRankingType, and onDataLoaded or onLoadFailed then replaces the list or shows a status page.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.enums.RewardRankingTypeEnum;
import com.lanvovo.dashi.answer.reward.item.TeacherRewardRankingViewBinder;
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

/**
 * <pre>
 *     desc   : 回答专家悬赏排行榜
 * </pre>
 */
public abstract class BaseTeacherRewardRankingListFragment extends BaseLingJiFragment implements AskTeacherClient.RankingCallback {
    private static final String TAG = BaseTeacherRewardRankingListFragment.class.getName();
    private AskTeacherClient client;
    private StatusView statusView;
    private RAdapter adapter;
    private Items items;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Called on every load, including retries and pull-to-refresh.
     */
    protected abstract RewardRankingTypeEnum getRankingType();

    @Override
    public void initData() {
        client = new AskTeacherClient(this);
        // Results arrive through onDataLoaded and onLoadFailed on this fragment, which read items,
        // adapter and the views set up in onBindView, so those must exist before a response comes
        // back.
        client.setCallback(this);

        loadData();
    }

    private void loadData() {
        requestRanking(getRankingType());
    }

    private void initList() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches the status view back to loading before reissuing the same
                // request.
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
        // Only pull-to-refresh is enabled, and each response replaces the whole list, so there is
        // no paging.
        refreshLayout.setEnableLoadMore(false);

        items = new Items();
        adapter = new RAdapter(items);
        // Rows are User objects, drawn by the teacher ranking binder.
        adapter.register(User.class, new TeacherRewardRankingViewBinder(getActivity(), this));

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        statusView.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void onBindView(View view) {
        initViews(view);

        initList();
    }

    private void initViews(View view) {
        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);
    }

    private void requestRanking(RewardRankingTypeEnum rankingType) {
        client.requestRanking(TAG, rankingType);
    }

    @Override
    public void onDataLoaded(HttpModel<RewardRankingModel> model) {
        // A null response, null data or null list counts as an error; if rows are already shown
        // they stay, and only the refresh is marked failed.
        boolean isError = model == null || model.getData() == null || model.getData().getList() == null;
        if (isError) {
            if (items.size() == 0) {
                statusView.showError();
            } else {
                refreshLayout.finishRefresh(false);
            }
            return;
        }

        // An empty list shows the empty page only when nothing was shown before; otherwise the
        // earlier rows stay on screen.
        if (model.getData().getList().isEmpty()) {
            if (items.size() == 0) {
                statusView.showEmpty();
            }
        } else {
            List<User> list = model.getData().getList();
            // Clearing before adding replaces the ranking instead of appending: a refresh
            // returning 10 users leaves exactly 10 rows.
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();

            statusView.showContent();
        }

        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadFailed(Throwable e) {
        // A failure keeps any rows already shown and falls back to the error page only when the
        // list is empty.
        if (items.size() == 0) {
            statusView.showError();
        }
        refreshLayout.finishRefresh(false);

        String errorMsg = "加载出错:" + e.getMessage();
    }
}
