/*
 * Shows one paged, pull-to-refresh topic list, sorted hot or new according to the boolean argument
 * read in initData. onCreate creates a TopicClient whose loadTopicList results come back through
 * showTopicList. That method fills the items list behind the RAdapter and drives the StatusView
 * and SmartRefreshLayout states. reload, onLoadMore and showTopicList all read and change
 * currentPage and totalPage, so each response is read against the current value of currentPage.
 * Two broadcast receivers, registered in onCreate and unregistered in onDestroy, prepend newly
 * published topics to the new list and drop a deleted topic that was last opened from this list.
 */
package com.lanvovo.dashi.topic.topiclist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class HotNewFragment extends BaseLingJiFragment implements TopicClient.TopicListUI, OnRefreshListener, OnLoadMoreListener {

    /**
     * 请求标记
     */
    private static final String TAG = "TopicFragment";

    private StatusView statusView;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    /**
     * Handed to the adapter in initViews; the receivers and showTopicList change it directly and
     * then send the matching notify call.
     */
    private Items items = new Items();

    /**
     * Set once in initData; until then it is null, and publishReceiver treats null like HOT and
     * ignores the broadcast.
     */
    private SortTypeEnum sortType;

    /**
     * 话题相关
     */
    private TopicClient topicClient;
    /**
     * Filled by HotNewFragment$$ARouter$$Autowired.inject from the "/topics/main" route; it may
     * stay null, which is why routeToDetail checks it.
     */
    @Autowired(name = "/topics/main")
    TopicService topicService;
    /**
     * 分页信息
     */
    private int currentPage = 1;
    /**
     * Last page reported by the server pager; starting at 1 means a load more before any response
     * stops at once, since page 2 exceeds it.
     */
    private int totalPage = 1;

    /**
     * Time of the last successful first-page load, which onRefresh uses to skip pulls within 5
     * seconds; 0 lets the first pull through.
     */
    private long lastRefreshTime = 0L;

    private BroadcastReceiver publishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the new-sorted list takes published topics, inserted at the top; the hot list
            // and a fragment whose initData has not yet run ignore them.
            if (sortType == null || sortType == SortTypeEnum.HOT) {
                return;
            }
            // Any exception while reading the extras or building the row is caught and ignored.
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    TopicDetailModel detailModel = (TopicDetailModel) bundle.getSerializable("extra_topic_detail");

                    if (detailModel == null) {
                        return;
                    }
                    // Leaves any empty or error state, since the list is about to hold at least
                    // one row.
                    statusView.showContent();
                    // Copies the published detail into the list model so the binder renders it
                    // like a server row; of the images only their URLs are kept, as covers.
                    TopicAllItemModel itemModel = new TopicAllItemModel();
                    itemModel.setTopicId(detailModel.getId());
                    itemModel.setGlobalType("topic");
                    itemModel.setFuncType("publish_topic");
                    itemModel.setTitle(detailModel.getTitle());
                    if (detailModel.getImages() != null && !detailModel.getImages().isEmpty()) {
                        ArrayList<String> cover = new ArrayList<>();
                        for (Images image : detailModel.getImages()) {
                            cover.add(image.getImageUrl());
                        }
                        itemModel.setCover(cover);
                    }
                    itemModel.setDescription(detailModel.getDescription());
                    itemModel.setFollowCount(detailModel.getFollowCount());
                    itemModel.setAnswerCount(detailModel.getAnswerCount());
                    itemModel.setFollow(detailModel.isFollow());
                    itemModel.setCreateTime(detailModel.getCreateTime());
                    itemModel.setUser(detailModel.getUser());
                    // Prepends the row, notifies a single insert at 0 and scrolls up so the new
                    // topic is visible.
                    items.add(0, itemModel);
                    adapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
                // 忽略异常
            }

        }
    };

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String topicId = intent.getStringExtra("extra_topic_id");
            if (TextUtils.isEmpty(topicId)) {
                return;
            }
            // A deletion applies only when it matches the topic last opened through routeToDetail;
            // before any open, selectedPosition keeps its negative sentinel and the check fails.
            // The row is found by id, not by selectedPosition, because prepends can shift rows,
            // and only the first match is removed.
            if (selectedPosition >= 0 && selectedItem != null && topicId.equals(selectedItem.getTopicId())) {
                for (int i = 0; i < items.size(); i++) {
                    Object obj = items.get(i);
                    if (obj instanceof TopicAllItemModel && topicId.equals(((TopicAllItemModel) obj).getTopicId())) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    };

    /**
     * 当前选中的item
     */
    private TopicAllItemModel selectedItem;

    /**
     * Negative sentinel meaning no row has been opened yet; deleteReceiver requires a value of 0
     * or more.
     */
    private int selectedPosition = -10000;

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            statusView.showLoading();
            reload();
        }
    };

    /**
     * Receives row clicks from the binder together with the position read at click time.
     */
    private TopicListItemViewBinder.OnItemClickListener itemClickListener = (position, item) -> {
        routeToDetail(position, item);
    };

    /**
     * Opens the detail screen when the service is present and remembers the row either way, so
     * deleteReceiver can remove it later.
     */
    private void routeToDetail(int position, TopicAllItemModel item) {
        if (topicService != null) {
            topicService.routerTopicDetail(item.getTopicId());
        }
        selectedItem = item;
        selectedPosition = position;
    }

    /**
     * isHot is stored under "ext_data"; initData falls back to hot when the argument is missing.
     */
    public static HotNewFragment newInstance(boolean isHot) {
        HotNewFragment fragment = new HotNewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ext_data", isHot);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restarting at page 1 makes showTopicList treat the response as a first page and replace all
     * items.
     */
    private void reload() {
        currentPage = 1;
        requestPage();
    }

    private void requestPage() {
        topicClient.loadTopicList(TAG, sortType, currentPage);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Throttles pulls: after a successful load at t=10000 ms, a pull at t=13000 ms gives 3000,
        // which is not over 5000, so no request is sent and the spinner closes after 1200 ms.
        if (System.currentTimeMillis() - lastRefreshTime > 5000L) {
            reload();
        } else {
            this.refreshLayout.finishRefresh(1200);
        }
    }

    /**
     * Must run before initViews, which hands sortType to the binder.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        boolean isHot = true;
        if (bundle != null) {
            isHot = bundle.getBoolean("ext_data", true);
        }
        sortType = isHot ? SortTypeEnum.HOT : SortTypeEnum.NEW;

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    /**
     * Needs the views set in onBindView and the sortType set in initData; ends by requesting the
     * first page.
     */
    @Override
    public void initViews() {
        statusView.showLoading();
        adapter = new RAdapter();
        adapter.register(TopicAllItemModel.class, new TopicListItemViewBinder(getHostActivity(), sortType, itemClickListener));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getHostActivity(), 1, R.drawable.base_list_divider_shape);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        reload();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the check; past totalPage no request is made, and a failed
        // request is undone later by showTopicList.
        currentPage++;
        if (currentPage > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        requestPage();
    }


    @Override
    public void showTopicList(HttpModel<HttpListModel<TopicAllItemModel>> list) {
        // Read before the pager can overwrite currentPage, so it reflects the page that was
        // requested.
        boolean isFirstPage = currentPage == 1;
        boolean error = false;
        // A null response, a non-success result and a missing data or list all count as the same
        // error.
        if (list == null || !list.success()) {
            error = true;
        } else {
            if (list.getData() == null || list.getData().getList() == null) {
                error = true;
            }
        }
        // Closes the refresh spinner on every response, including load-more ones.
        refreshLayout.finishRefresh();
        if (error) {
            // A failed first page shows the error view only when no rows are on screen, so a
            // failed refresh keeps the old rows.
            if (isFirstPage) {
                if (items.size() <= 0) {
                    statusView.showError();
                }
            } else {
                // Rolls back the increment from onLoadMore so the next load more asks for the same
                // page again.
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            if (list.getData().getList().isEmpty()) {
                if (isFirstPage) {
                    statusView.showEmpty();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                HttpListModel<TopicAllItemModel> data = list.getData();
                Pager pager = data.getPager();
                // Without a pager the current page is taken as the last one, so loading stops
                // below.
                if (pager == null) {
                    totalPage = currentPage;
                } else {
                    // The server's numbers replace the local ones; for example, page 2 of 5 leads
                    // to finishLoadMore(true) below.
                    currentPage = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                }

                if (isFirstPage) {
                    // Replaces rather than appends, so a refresh does not duplicate rows.
                    items.clear();
                    items.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    statusView.showContent();
                    lastRefreshTime = System.currentTimeMillis();
                } else {
                    List<TopicAllItemModel> loadItems = data.getList();
                    items.addAll(loadItems);
                    // 新数据插入的起始位置
                    int start = adapter.getItemCount() - loadItems.size();
                    // For example, an item count of 30 after appending 10 rows gives start 20, the
                    // index of the first new row.
                    adapter.notifyItemRangeInserted(start, loadItems.size());
                }
                // finishLoadMore(true) keeps loading enabled; otherwise the footer switches to its
                // no-more-data state.
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onBindView(View view) {
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.base_refresh_list);
        statusView = view.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(retryListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results of loadTopicList are delivered back to this fragment through setTopicListUI.
        topicClient = new TopicClient(getHostActivity());
        topicClient.setTopicListUI(this);
        // 注册广播
        BroadcastHelper.registerReceiver(publishReceiver, "action_topic_publish_success");
        BroadcastHelper.registerReceiver(deleteReceiver, "action_topic_delete_success");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the two registrations in onCreate.
        BroadcastHelper.unregisterReceiver(publishReceiver);
        BroadcastHelper.unregisterReceiver(deleteReceiver);
    }

}
