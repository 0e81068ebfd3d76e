/*
 * Shows a user's topics and answers as a paged RecyclerView list, with requests sent through
 * UCenterClient and each response delivered back to onResult. setupAdapter reads the user from the
 * arguments, registers the item binders and asks for page 1. onResult either rebuilds the list for
 * page 1 or inserts a later page just before the footer item, while page and totalPage decide
 * whether scrolling requests more. The first request needs the client created in initData, and
 * setupAdapter needs the RecyclerView found in onBindView.
 */
package com.lanvovo.dashi.ucenter.tea;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterClient;
import com.lanvovo.dashi.ucenter.item.AcquireLikeViewBinder;
import com.lanvovo.dashi.ucenter.item.UserTopicAnswerViewBinder;
import com.lanvovo.dashi.ucenter.item.UserTopicViewBinder;
import com.lanvovo.dashi.ucenter.item.StatusViewBinder;
import com.lanvovo.dashi.ucenter.model.AcquireLikeModel;
import com.lanvovo.dashi.ucenter.model.ServiceLevel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreViewBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreStatus;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;

import java.util.List;

import me.drakeet.multitype.Items;

public class TimeLineFragment extends BaseVpLazyFragment
        implements UCenterClient.TopicListCallback, OnLoadMoreListener.Callback,
        LoadMoreViewBinder.Callback {
    private static final String TAG = "TimeLineFragment";
    /**
     * Position of the status item, which setupAdapter adds as the first entry; status changes are
     * announced at this position.
     */
    private static final int INDEX_UNUSED = 0;
    private UCenterClient client;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    /**
     * Backing list handed to the adapter, so every change to it is followed by a notify call on
     * the adapter.
     */
    private Items items = new Items();
    private ServiceLevel statusModel;
    private LoadMoreStatus footer;
    private User user;
    /**
     * Page most recently requested; onResult uses page == 1 to tell a first load from an append.
     */
    private int page = 1;
    private int totalPage = 1;
    private CountViewModel countViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_time_line_fragment;
    }

    @Override
    public void initData() {
        super.initData();
        client = new UCenterClient(this);
        client.setCallback(this);
        // handleFirstPage writes the total count from the pager into this shared model.
        countViewModel = ViewModelUtils.getProvider(getActivity()).get(CountViewModel.class);
    }

    private void loadPage() {
        client.submitTeaService(getActivity(), TAG, user.getId(), page);
    }

    @Override
    public void onLoadMore() {
        // Increment first, then compare: with totalPage 3 and page 3, page becomes 4, which
        // exceeds 3, so only the footer (the last item) is set to state 4 and no request is sent.
        page += 1;
        if (page > totalPage) {
            footer.setState(4);
            adapter.notifyItemChanged(items.size() - 1);
            return;
        }
        loadPage();
    }

    private void reloadFirstPage() {
        // Returns the status item to level 1 and resets page to 1 so that the response takes the
        // first-page path in onResult.
        statusModel.setLevel(1);
        adapter.notifyItemChanged(INDEX_UNUSED);
        page = 1;
        loadPage();
    }

    private void reload() {
        reloadFirstPage();
    }

    private void addLoadMoreListener() {
        recyclerView.addOnScrollListener(new OnLoadMoreListener(this));
    }

    @Override
    public void onResult(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        if (page == 1) {
            handleFirstPage(model);
        } else {
            appendPage(model);
        }
    }

    private void handleFirstPage(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        HttpListModel<TopicAllItemModel> listModel;
        // Missing data or a missing list sets status level 2, and an empty list sets level 3;
        // neither case touches items or the footer.
        if (model == null || model.getData() == null || model.getData().getList() == null) {
            statusModel.setLevel(2);
            adapter.notifyItemChanged(INDEX_UNUSED);
        } else if (model.getData().getList().isEmpty()) {
            statusModel.setLevel(3);
            adapter.notifyItemChanged(INDEX_UNUSED);
        } else {
            listModel = model.getData();
            Pager pager = listModel.getPager();
            // With no pager the current page counts as the last one, so the footer gets state 4.
            if (pager == null) {
                totalPage = page;
            } else {
                page = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
                int totalCount = pager.getTotalCount();
                countViewModel.setAnswerCount(totalCount);
            }
            // Rebuilds the list as like summary, topics, then footer; the status item is dropped
            // and the footer ends up last, which appendPage and the notify calls at size - 1 rely
            // on.
            items.clear();
            AcquireLikeModel model1 = new AcquireLikeModel(user.getAcquireLike());
            items.add(model1);
            items.addAll(listModel.getList());
            if (totalPage > page) {
                footer.setState(2);
            } else {
                footer.setState(4);
            }
            items.add(footer);
            adapter.notifyDataSetChanged();
        }
    }

    private void appendPage(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        HttpListModel<TopicAllItemModel> listModel;
        if (model == null || model.getData() == null || model.getData().getList() == null) {
            // Rolls page back so that the next onLoadMore, which increments it, requests the same
            // page again.
            page -= 1;
            footer.setState(3);
            adapter.notifyItemChanged(items.size() - 1);
        } else if (model.getData().getList().isEmpty()) {
            footer.setState(4);
            adapter.notifyItemChanged(items.size() - 1);
        } else {
            listModel = model.getData();
            Pager pager = listModel.getPager();
            if (pager == null) {
                totalPage = page;
            } else {
                page = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            }
            final List<TopicAllItemModel> questionList = listModel.getList();
            // insert before the footer, which is always the last item
            int oldSize = items.size() - 1;
            items.addAll(oldSize, questionList);
            if (totalPage > page) {
                footer.setState(2);
            } else {
                footer.setState(4);
            }
            // With [like, t1, t2, footer], oldSize is 3; two new topics go in at positions 3 and
            // 4, the footer moves to 5, and the range (3, 2) is announced.
            adapter.notifyItemRangeInserted(oldSize, questionList.size());
        }
    }

    @Override
    public void onBindView(View view) {
        initViews(view);
        addLoadMoreListener();
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.ucenter_list);
    }

    @Override
    public void setupAdapter() {
        Bundle bundle = getArguments();
        User targetUser = null;
        if (bundle != null) {
            targetUser = (User) bundle.getSerializable("key_user");
        }
        // Without a user nothing can be loaded, so the activity is closed and no adapter is built.
        if (targetUser == null) {
            getActivity().finish();
            return;
        }
        user = targetUser;
        adapter = new RAdapter();
        statusModel = new ServiceLevel(1);
        StatusViewBinder statusViewBinder = new StatusViewBinder(this::reload);

        adapter.register(ServiceLevel.class, statusViewBinder);
        footer = new LoadMoreStatus(2);
        LoadMoreViewBinder loadMoreViewBinder = new LoadMoreViewBinder(this);
        adapter.register(LoadMoreStatus.class, loadMoreViewBinder);
        adapter.register(AcquireLikeModel.class, new AcquireLikeViewBinder());
        adapter.register(TopicAllItemModel.class)
                .to(new UserTopicViewBinder(getActivity()),
                        new UserTopicAnswerViewBinder(getActivity()))
                .withLinker((index, model) -> {
                    // Func type publish_topic selects the first binder; any other value, including
                    // null, selects the answer binder.
                    if ("publish_topic".equals(model.getFuncType())) {
                        return 0;
                    } else if ("publish_viewpoint".equals(model.getFuncType())) {
                        return 1;
                    } else {
                        return 1;
                    }
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        items.add(statusModel);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The response to this first request reaches onResult with page 1.
        reloadFirstPage();
    }

    @Override
    public void onLoadMoreFailed() {
        footer.setState(2);
        adapter.notifyItemChanged(items.size() - 1);
        // Puts the footer back to state 2, then onLoadMore increments page again, retrying the
        // page that appendPage rolled back.
        onLoadMore();
    }
}
