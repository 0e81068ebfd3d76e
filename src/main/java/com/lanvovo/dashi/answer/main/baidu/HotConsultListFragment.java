/*
 * Shows a paged two-column grid of recommendation items from getHomeRecommsByFlag. Page 1 replaces
 * the list and later pages append to it, both tracked with the base class's currentPage and
 * totalPages. For verified users, live items are removed from each response before it is shown.
 * Each item is drawn by a live or a chat-room binder, chosen through RecomTypeEnum from the item's
 * show type.
 */
package com.lanvovo.dashi.answer.main.baidu;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.main.baidu.item.ChatTypeViewBinder;
import com.lanvovo.dashi.answer.main.baidu.item.LiveTypeViewBinder;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Linker;

public class HotConsultListFragment extends BaseRvFragment {
    /**
     * Used as the request tag for every page this fragment loads.
     */
    public static String FRAGMENT_TAG = HotConsultListFragment.class.getName();

    @Override
    public int getLayoutId() {
        return R.layout.answer_fragment_consult_list;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, so each item fills half of the grid width.
        return new GridLayoutManager(getActivityContext(), 2);
    }

    @Override
    protected void loadData() {
        // The subscription is bound to this fragment's lifecycle through AutoDispose, and results
        // arrive on the main thread where the views are updated.
        AnswerHttpApi.getHomeRecommsByFlag(getContext(), FRAGMENT_TAG, currentPage)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<HttpModel<HttpListModel<HomeRecommModel>>>() {
                    @Override
                    public void onNext(HttpModel<HttpListModel<HomeRecommModel>> userModelHttpModel) {

                        // verified users do not see live items
                        if (UserLoginStore.isVerified() && userModelHttpModel != null
                                && userModelHttpModel.getData() != null
                                && userModelHttpModel.getData().getList() != null) {
                            // Items are removed through the iterator so the list can be changed
                            // while it is walked. Calling equals on the constant also keeps a null
                            // show type from throwing here.
                            Iterator<HomeRecommModel> liveInfoModels = userModelHttpModel.getData().getList().iterator();

                            while (liveInfoModels.hasNext()) {
                                HomeRecommModel recom = liveInfoModels.next();
                                if (RecomTypeEnum.LIVE.type.equals(recom.getShowType())) {
                                    liveInfoModels.remove();
                                }
                            }
                        }

                        // A currentPage of 1 means a refresh: the page replaces the whole list.
                        // Any other page is appended to it.
                        if (currentPage == 1) {
                            onFirstPageLoaded(userModelHttpModel);
                        } else {
                            onNextPageLoaded(userModelHttpModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error on the first page is handled like an empty first page: the
                        // spinner stops, and the empty view shows only when nothing is listed.
                        // An error on a later page stops the load-more spinner and steps the
                        // page back.
                        if (currentPage == 1) {
                            onFirstPageLoaded(null);
                        } else {
                            refreshLayout.finishLoadMore(false);
                            onNextPageLoaded(null);
                        }
                    }
                });
    }

    protected void onFirstPageLoaded(HttpModel<HttpListModel<HomeRecommModel>> httpModel) {
        refreshLayout.finishRefresh();
        // A missing list leaves what is already shown. The empty view appears only when nothing is
        // listed.
        if (httpModel == null || httpModel.getData() == null || httpModel.getData().getList() == null) {
            if (items.size() == 0) {
                statusView.showEmpty();
            }
            return;
        }
        // An explicitly empty first page clears the list. Stale items from an earlier load do not
        // stay on screen.
        if (httpModel.getData().getList().isEmpty()) {
            items.clear();
            adapter.notifyDataSetChanged();
            statusView.showEmpty();
            return;
        }

        HttpListModel<HomeRecommModel> recommModels = httpModel.getData();

        List<HomeRecommModel> items = recommModels.getList();

        Pager pager = recommModels.getPager();
        if (pager == null) {
            // With no pager the total is set to the current page, which turns load-more off below.
            totalPages = currentPage;
        } else {
            totalPages = pager.getPageSize();
        }

        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();

        // For example, totalPages 3 and currentPage 1 turns load-more on. totalPages 1 and
        // currentPage 1 shows the no-more-data state.
        if (totalPages > currentPage) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        statusView.showContent();
        lastLoadTime = System.currentTimeMillis();
    }

    protected void onNextPageLoaded(HttpModel<HttpListModel<HomeRecommModel>> httpModel) {
        if (httpModel == null || httpModel.getData() == null || httpModel.getData().getList() == null) {
            // A missing list moves currentPage back by one and turns load-more off, so the failed
            // page is not counted as loaded.
            --currentPage;
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (httpModel.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        HttpListModel<HomeRecommModel> recommModels = httpModel.getData();

        Pager pager = recommModels.getPager();
        if (pager == null) {
            totalPages = currentPage;
        } else {
            totalPages = pager.getPageSize();
        }

        List<HomeRecommModel> items = recommModels.getList();
        // The start position is taken before appending so the insert notice covers exactly the new
        // rows. With 10 rows shown and 10 arriving, positions 10 to 19 are inserted.
        int startPosition = adapter.getItemCount();
        this.items.addAll(items);
        adapter.notifyItemRangeInserted(startPosition, items.size());

        if (totalPages > currentPage) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void bindAdapter(RAdapter mRAdapter) {
        // A single model class has two binders. The linker's index picks a binder by its position
        // in to(): 0 is LiveTypeViewBinder and 1 is ChatTypeViewBinder.
        mRAdapter.register(HomeRecommModel.class)
                .to(
                        new LiveTypeViewBinder(getHostActivity(), this::onLiveItemClick),
                        new ChatTypeViewBinder(getActivityContext(), getLifecycleProvider())
                )
                .withLinker(new Linker<HomeRecommModel>() {
                    @Override
                    public int index(int position, @NonNull HomeRecommModel homeRecommModel) {
                        // Unknown show types come back as 0, so they are drawn with the live
                        // binder.
                        return RecomTypeEnum.getType(homeRecommModel.getShowType());
                    }
                });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        // recyclerView is still null if the view was never built, and nothing is reloaded in that
        // case.
        if (recyclerView == null) {
            return;
        }

        // When the fragment is lazily paused while still on the first page, the data is reloaded.
        if (isFirstPage()) {
            refreshData();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    private void onLiveItemClick(String source, String lid, String tuid) {

    }

}
