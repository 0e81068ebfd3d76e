/*
 * Lists one kind of the user's collected items in a pull-to-refresh list that can load more pages,
 * paging through TopicClient. initArguments creates the client and reads the list type from
 * ext_data, onBindView finds the views, and initData builds the adapter and starts the first load.
 * Each request goes out through loadData with the current page. onListLoaded receives each
 * response, updates page and totalPage and chooses between the error, empty and content states.
 * page is advanced before a load-more request and stepped back when that request fails.
 */
package com.lanvovo.dashi.topic.collect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.topiclist.SortTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;

public class CollectFragment extends BaseVpLazyFragment {

    private static final String TAG = "CollectFragment";

    private RecyclerView recyclerView;

    @Autowired(name = "/topics/main")
    TopicService topicService;

    private RAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    private StatusView statusView;

    /**
     * List type sent with each request; arguments override the default of 3, and type 2 also gets
     * row dividers.
     */
    private int collectType = 3;

    private TopicClient topicClient;

    private Items items = new Items();

    /**
     * page is the 1-based page last requested; totalPage starts at 1, so a load-more before any
     * response stops at once (page becomes 2, which is more than 1).
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Time of the last first-page load that returned rows; the starting 0 lets the first pull
     * always reload.
     */
    private long lastRefreshTime = 0;

    @Override
    public void initArguments() {
        super.initArguments();
        topicClient = new TopicClient(getHostActivity());
        topicClient.setCollectListUI(this::onListLoaded);
        Bundle bundle = getArguments();
        if (bundle != null) {
            collectType = bundle.getInt("ext_data", 3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    private void onListLoaded(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        // Read before the pager can change page, so the page that was requested decides whether
        // the rows replace the list or extend it.
        boolean isFirstPage = page == 1;

        boolean isError = model == null || !model.success() || model.getData() == null || model.getData().getList() == null;

        refreshLayout.finishRefresh();
        if (isError) {
            // A failed first page shows the error view only when nothing is listed yet, so a
            // failed refresh keeps the old rows. A failed later page undoes the increment from
            // onLoadMore, so the next load-more asks for the same page again.
            if (isFirstPage) {
                if (items.size() <= 0) {
                    statusView.showError();
                }
            } else {
                page--;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            // An empty first page shows the empty view; an empty later page means the end was
            // reached.
            if (model.getData().getList().isEmpty()) {
                if (isFirstPage) {
                    statusView.showEmpty();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                HttpListModel<TopicAllItemModel> listModel = model.getData();
                Pager pager = listModel.getPager();
                // Without a pager the current page is taken as the last one; otherwise the
                // server's numbers replace the local ones. Example: page 2 is requested and the
                // pager reports page 2 of 5, so loading more stays enabled.
                if (pager == null) {
                    totalPage = page;
                } else {
                    page = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                }
                if (isFirstPage) {
                    items.clear();
                    items.addAll(listModel.getList());
                    adapter.notifyDataSetChanged();
                    statusView.showContent();
                    lastRefreshTime = System.currentTimeMillis();
                } else {
                    final List<TopicAllItemModel> rows = listModel.getList();
                    // The insert starts at the count before appending: 20 existing rows plus 10
                    // new ones notify positions 20 to 29.
                    int start = adapter.getItemCount();
                    items.addAll(rows);
                    adapter.notifyItemRangeInserted(start, rows.size());
                }
                if (totalPage > page) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void initData() {
        statusView.showLoading();
        adapter = new RAdapter();
        // Each row goes to one of three binders by its global and function type: topic rows of
        // type publish_viewpoint and article rows of type publish_article use the answer-user
        // binder, topic rows of type publish_topic use the publish binder, and every other row
        // uses the default binder.
        adapter.register(TopicAllItemModel.class)
                .to(
                        new TopicAnswerUserBinder(getHostActivity()),
                        new PublishTopicItemViewBinder(getHostActivity(), SortTypeEnum.HOT, this::openTopicDetail),
                        new DefaultTopicItemViewBinder())
                .withClassLinker((position, item) -> {
                    if ("topic".equals(item.getGlobalType())) {
                        if ("publish_viewpoint".equals(item.getFuncType())) {
                            return TopicAnswerUserBinder.class;
                        }
                        if ("publish_topic".equals(item.getFuncType())) {
                            return PublishTopicItemViewBinder.class;
                        }
                    } else if ("article".equals(item.getGlobalType())) {
                        if ("publish_article".equals(item.getFuncType())) {
                            return TopicAnswerUserBinder.class;
                        }
                    }
                    return DefaultTopicItemViewBinder.class;
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        if (collectType == 2) {
            DividerItemDecoration divider = new DividerItemDecoration(getHostActivity(),
                    1, R.drawable.base_list_divider_shape);
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        refresh();
    }

    private void openTopicDetail(int position, TopicAllItemModel item) {
        // Opens the detail only when injection supplied topicService; otherwise the click does
        // nothing.
        if (topicService != null) {
            topicService.routerTopicDetail(item.getTopicId());
        }
    }

    @Override
    public void onBindView(View view) {
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recyclerView = view.findViewById(R.id.base_refresh_list);
        statusView = view.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(retryListener);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Reload only if the last successful refresh is older than 5 seconds
        if (System.currentTimeMillis() - lastRefreshTime > 5000) {
            refresh();
        } else {
            // Inside the 5 second window no request is sent and the indicator closes after 1200
            // ms, so a pull 3 s after a load just stops spinning.
            this.refreshLayout.finishRefresh(1200);
        }
    }

    private void refresh() {
        page = 1;
        loadData();
    }

    private void loadData() {
        // Responses arrive in onListLoaded through the callback set in initArguments.
        String tag = "collectType = " + collectType;
        topicClient.loadCollectList(TAG, collectType, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the check: with totalPage 3 and page 3 it becomes 4, the no-more
        // state is shown, and page stays 4 until a refresh resets it to 1.
        page++;
        if (page > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        loadData();
    }

    /**
     * Shows the loading view again and reloads from page 1.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            statusView.showLoading();
            refresh();
        }
    };
}
