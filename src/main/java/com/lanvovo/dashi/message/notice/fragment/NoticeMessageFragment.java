/*
 * Shows a paged, pull-to-refresh list of notice or coupon messages; the serialized notice_type
 * argument picks which one. onInit creates a MessageClient and routes its results to
 * handleListResult. onBindView wires the views, the refresh and load-more listeners and the
 * adapter, and onLazyLoad requests page 1. Every request goes through requestPage, and
 * handleListResult reconciles the shared page and totalPage counters with each response while
 * updating items, the status view and the refresh footer. Tapping an unread item marks it read
 * locally and reports it through the client.
 */
package com.lanvovo.dashi.message.notice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.message.MessageClient;
import com.lanvovo.dashi.message.MessageClickTracker;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.notice.adapter.NoticeItemBinder;
import com.lanvovo.dashi.message.enums.MessageCategoryEnum;
import com.lanvovo.dashi.message.notice.enums.NoticeType;
import com.lanvovo.dashi.message.notice.model.NoticeMessageModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * <p>Description : 通知消息列表</p>
 */
public class NoticeMessageFragment extends BaseLingJiFragment {
    private static final String TAG = "NoticeMessageFragment";

    private NoticeType noticeType;
    private TopBar topBar;
    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;


    private MessageClient mMessageClient;


    private RAdapter adapter;
    private Items items = new Items();

    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * Starts equal to page (1), so a load-more before any paged response ends at once with no more
     * data.
     */
    private int totalPage = page;

    public static NoticeMessageFragment newInstance(Bundle args) {
        NoticeMessageFragment fragment = new NoticeMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestPage(int page) {
        mMessageClient.requestNotice(TAG, noticeType, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    private void initViews(View view) {
        View containerView = view.findViewById(R.id.base_container);
        containerView.setBackgroundColor(getResources().getColor(R.color.base_list_divider));
        topBar = view.findViewById(R.id.top_bar);
        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);
    }

    private void loadFirstPage() {
        page = 1;
        requestPage(page);
    }

    /**
     * Advances page before checking it. With totalPage 3 and page 3, the counter becomes 4 and no
     * request is sent. If a next-page request fails, handleListResult steps page back.
     */
    private void loadNextPage() {
        page++;
        if (page > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        requestPage(page);
    }

    @Override
    public void onInit() {
        super.onInit();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null without arguments, and then the title and click reporting take the
            // non-coupon branch.
            noticeType = (NoticeType) bundle.getSerializable("notice_type");
        }

        mMessageClient = new MessageClient(this);
        // Has to run before onLazyLoad, because requestPage uses mMessageClient and the list
        // results come back through handleListResult.
        mMessageClient.setResultCallback(this::handleListResult);
    }

    @Override
    public void onBindView(View bundle) {
        initViews(bundle);

        //topbar
        if (NoticeType.COUPON == noticeType) {
            topBar.setTitle(R.string.message_category_coupon);
        } else {
            topBar.setTitle(R.string.message_category_notice);
        }

        topBar.getBackView().setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // The loading view stays until the first response arrives. Retry shows it again and
        // reloads page 1.
        statusView.showLoading();
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            loadFirstPage();
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadFirstPage();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RAdapter(items);
        adapter.register(NoticeMessageModel.class, new NoticeItemBinder(noticeType, this::onItemClick));
        recyclerView.setAdapter(adapter);
    }




    @Override
    public void onLazyLoad() {
        loadFirstPage();
    }



    private void onItemClick(int position, NoticeMessageModel item) {
        // 上报消息点击
        if (NoticeType.COUPON == noticeType) {
            MessageClickTracker.trackCouponMessageClick(getActivity());
        } else {
            MessageClickTracker.trackNoticeMessageClick(getActivity());
        }
        // Clicks are reported for read items too. Only unread items send the read request and
        // refresh their row.
        if (item.isRead()) {
            // 已读消息不发送已读上报 / 刷新界面
            return;
        }

        // The local read flag is set right after the request is sent, without waiting for its
        // result, and then only that row is rebound.
        mMessageClient.markMessageRead(TAG, MessageCategoryEnum.NOTICE.getType(), item.getId());

        item.setRead(true);
        adapter.notifyItemChanged(position);
    }

    public void handleListResult(HttpModel<HttpListModel<NoticeMessageModel>> response) {
        // Whether this is a refresh is judged from the page counter, so page 1 covers both the
        // first load and a pull-to-refresh.
        boolean isRefresh = page == 1;
        // A null response, an unsuccessful status, or missing data or list all count as failure.
        boolean isFailed = response == null || !response.success() || response.getData() == null || response.getData().getList() == null;
        refreshLayout.finishRefresh();
        if (isFailed) {
            // A failed refresh shows the error view only when nothing is listed yet, so existing
            // rows stay visible.
            if (isRefresh) {
                if (items.size() <= 0) {
                    statusView.showError();
                }
            } else {
                // Undoes the increment from loadNextPage so the next load-more asks for the same
                // page again.
                page--;
                refreshLayout.finishLoadMore(false);
            }
        } else if (response.getData().getList().isEmpty()) {
            if (isRefresh) {
                statusView.showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            HttpListModel<NoticeMessageModel> data = response.getData();
            Pager pager = data.getPager();
            // With a usable pager, the server's current and total pages replace the local
            // counters. For example, currentPage 2 with totalPage 5 leaves load-more enabled.
            if (pager != null && pager.getTotalPage() > 0) {
                page = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            } else {
                // 容错处理，如果分页信息没有，那么设置总页数等于当前页数
                totalPage = page;
            }
            if (isRefresh) {
                items.clear();
                items.addAll(data.getList());
                adapter.notifyDataSetChanged();
                statusView.showContent();
            } else {
                List<NoticeMessageModel> list = data.getList();
                // The adapter count taken before adding is the insert position. With 20 rows and
                // 10 new ones, rows 20 to 29 are announced.
                int start = adapter.getItemCount();
                items.addAll(list);
                adapter.notifyItemRangeInserted(start, list.size());
            }

            // Load-more stays open only while pages remain, so page 3 of 3 closes it.
            if (totalPage > page) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
