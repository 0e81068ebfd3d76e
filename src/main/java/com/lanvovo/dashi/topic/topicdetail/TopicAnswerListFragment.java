/*
 * Shows a paged list of answers for one topic, with pull-to-refresh, automatic load-more and a
 * status view for loading, empty and error states. initData reads the topic id from the arguments
 * and registers this fragment as the TopicClient's answer-list UI. onBindView builds the views,
 * adapter and binder. refresh and loadMore set currentPage and call loadPage, and each response
 * comes back through showTopicAnswer. That method uses currentPage to choose between replacing and
 * appending items, and to close the refresh layout's loading state.
 */
package com.lanvovo.dashi.topic.topicdetail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicAnswerListModel;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicAnswerViewBinder;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Description: 话题回答列表界面
 */

public class TopicAnswerListFragment extends BaseLingJiFragment implements TopicClient.TopicAnswerListUI {

    /**
     * Passed to loadTopicAnswers as the request tag.
     */
    private static final String TAG = "TopicAnswerListFragment";

    private TopBar topBar;
    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    /**
     * 数据列表
     */
    private Items items = new Items();
    /**
     * Created in onBindView, and showTopicAnswer sets the topic title on it during a refresh, so
     * responses must not arrive before onBindView has run.
     */
    private TopicAnswerViewBinder answerViewBinder;
    /**
     * 话题ID
     */
    String topicId;
    /**
     * 当前页数
     */
    private int currentPage = 1;

    /**
     * 总页数
     */
    private int totalPage = currentPage;


    /**
     * Assigned by the route injector, not by this class.
     */
    @Autowired(name = "/topics/main")
    TopicService topicService;

    /**
     * Created in initData, and loadPage calls it, so no page can load before initData.
     */
    private TopicClient topicClient;

    /**
     * 刷新数据
     */
    private void refresh() {
        // Pages start at 1. showTopicAnswer treats currentPage 1 as a refresh.
        currentPage = 1;
        loadPage(currentPage);
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // Advanced before the check. A failed load-more response steps it back in
        // showTopicAnswer.
        currentPage++;
        // 已超过总页数，不再请求
        if (currentPage > totalPage) {
            // Stops auto load-more without a request; before any response totalPage is 1, so an
            // early load-more ends here.
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        loadPage(currentPage);
    }

    /**
     * 加载页面数据
     *
     * @param page 页数
     */
    private void loadPage(int page) {
        // The result arrives in showTopicAnswer, which reads currentPage to tell a refresh from
        // a load-more. currentPage must therefore be set before this call.
        topicClient.loadTopicAnswers(TAG, topicId, page);
    }

    /**
     * The arguments are expected to carry extra_topic_id, which initData reads.
     */
    public static TopicAnswerListFragment newInstance(Bundle args) {

        TopicAnswerListFragment fragment = new TopicAnswerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 初始化View
    private void initViews(View rootView) {
        topBar = (TopBar) rootView.findViewById(R.id.top_bar);
        statusView = (StatusView) rootView.findViewById(R.id.base_state_container);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.base_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.base_refresh_list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void initData() {
        super.initData();
        // topicId stays null when there are no arguments or the key is missing, and it is still
        // sent as it is.
        Bundle argumentBundle = getArguments();
        if (argumentBundle != null) {
             topicId = argumentBundle.getString("extra_topic_id");
        }
        topicClient = new TopicClient(getActivity());
        // Results for loadTopicAnswers come back to this fragment through the TopicAnswerListUI
        // callback registered here.
        topicClient.setTopicAnswerListUI(this);
    }

    @Override
    public void showTopicAnswer(HttpModel<TopicAnswerListModel> model) {
        // 这两个错误码直接展示服务端返回的提示
        if (model != null &&(model.getCode() == 1207 || model.getCode() == 1208)){
            // Both loading indicators are closed, and a failed load-more steps currentPage back so
            // the same page is requested next time. The server message goes to the status view
            // whether or not items are already listed.
            refreshLayout.finishRefresh();
            if (currentPage != 1) {
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
            statusView.showErrorMsg(model.getMsg());
            return;
        }

        // Must be read before the pager below can overwrite currentPage; page 1 means the request
        // came from refresh.
        final boolean isRefresh = currentPage == 1;
        // A null model, data or list all count as a failed response.
        boolean isError = (model == null) || (model.getData() == null) || model.getData().getList() == null;
        refreshLayout.finishRefresh();
        if (isError) {
            if (isRefresh) {
                // A failed refresh keeps the existing rows on screen; the error view appears only
                // when there is nothing to show.
                if (items.size() > 0) {
                    return;
                } else {
                    statusView.showError();
                }
            } else {
                // Undoes the increment from loadMore; for example, page 3 failing sets currentPage
                // back to 2, so the next load-more asks for page 3 again.
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        // An empty page means an empty topic on refresh, or the end of the list on load-more.
        if (model.getData().getList().isEmpty())
        {
            if (isRefresh) {
                statusView.showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }

        List<TopicAllItemModel> zeroQuestionItemList = model.getData().getList();
        TopicDetailModel topicDetailModel = model.getData().getTopic();
        Pager pager = model.getData().getPager();

        // Without a pager the current page is treated as the last, so the next loadMore stops
        // locally. With one, the server's numbers win; for example, page 2 of 5 leads to
        // finishLoadMore(true) below, and page 5 of 5 to no more data.
        if (pager == null) {
            totalPage = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        }

        //刷新列表
        if (isRefresh) {
            // The title is only set when present, so an empty title keeps the binder's earlier
            // one.
            if (topicDetailModel != null && !TextUtils.isEmpty(topicDetailModel.getTitle())) {
                answerViewBinder.setTitle(topicDetailModel.getTitle());
            }
            items.clear();
            items.addAll(zeroQuestionItemList);
            adapter.notifyDataSetChanged();
            statusView.showContent();
        } else {
            // Captured before addAll; for example, 20 rows plus 10 new ones gives
            // notifyItemRangeInserted(20, 10).
            int start = adapter.getItemCount();
            //添加到列表
            items.addAll(zeroQuestionItemList);
            //重载数据
            adapter.notifyItemRangeInserted(start,zeroQuestionItemList.size());
        }

        //加载更多
        if (totalPage > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Puts the status view into loading and reloads from page 1.
     */
    public void onRequestFailed() {
        statusView.showLoading();
        refresh();
    }

    @Override
    public void onBindView(View rootView) {
        initViews(rootView);
        topBar.setTitle(R.string.topic_answer_list_title);
        // The subscription is tied to this fragment's lifecycle; each click on the back view
        // finishes the hosting activity.
        RxViews.clicks(topBar.getBackView(), getActivity())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        activity.finish();
                    }
                });

        // Retry shows the loading state and restarts from page 1.
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            refresh();
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh restarts at page 1; reaching the list end triggers loadMore.
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The adapter wraps the same items list that showTopicAnswer edits, so those changes
        // appear after its notify calls.
        adapter = new RAdapter(items);
        answerViewBinder = new TopicAnswerViewBinder();
        // Each TopicAllItemModel in items is drawn by answerViewBinder.
        adapter.register(TopicAllItemModel.class, answerViewBinder);
        recyclerView.setAdapter(adapter);
    }
}
