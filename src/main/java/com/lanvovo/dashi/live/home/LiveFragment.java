/*
 * Shows a two-column grid of live rooms, with an optional banner block and a title row above them.
 * prepareData fetches banners and puts them at the top through addBanners, keeping them in
 * cachedItems. loadData fetches the page named by currentPage and sends page 1 to refreshPage and
 * later pages to loadMore. Both methods edit the shared items list, notify adapter of the changed
 * range, and set currentPage and totalPages from the response pager to decide whether load-more
 * stays open. bindAdapter registers one binder per row type, and the lazy pause, lazy load and
 * destroy callbacks pause, resume and release the banner binder.
 */
package com.lanvovo.dashi.live.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.home.item.BannerViewBinder;
import com.lanvovo.dashi.live.home.item.LiveTitleViewBinder;
import com.lanvovo.dashi.live.home.item.LiveViewBinder;
import com.lanvovo.dashi.live.home.model.LiveTitleModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.ResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.decoration.LiveItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 直播列表
 *
 */
public class LiveFragment extends BaseRvFragment {
    public static String TAG = LiveFragment.class.getName();

    /**
     * Created in bindAdapter, so it is null until the adapter is bound; every use checks for null
     * first.
     */
    private BannerViewBinder bannerBinder;

    /**
     * 直播列表每行的数量
     */
    private static final int SPAN_COUNT = 2;
    /**
     * Filled by the generated ARouter injector from the "/homes/main" route; banner clicks are
     * routed through it.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;

    @Override
    protected void prepareData() {
        // ResultTransformer unwraps the response to its BannerModel, and the lifecycle binding
        // stops delivery once the fragment is gone. A failed banner request is ignored, so the
        // live list still loads without banners.
        LiveRoomApi.fetchBanner(getActivity(), TAG)
                .map(new ResultTransformer<BannerModel>())
                .compose(SchedulerUtils.applySchedulers())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<BannerModel>() {
                    @Override
                    public void accept(BannerModel bannerModel) throws Exception {
                        if (bannerModel != null) {
                            addBanners(bannerModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void loadData() {
        // The request is chosen by currentPage; page 1 replaces the list and any other page is
        // appended.
        LiveRoomApi.fetchLivePage(getContext(), TAG, currentPage)
                .compose(SchedulerUtils.applySchedulers())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new HttpObserver<HttpModel<HttpListModel<LiveInfoModel>>>() {
                    @Override
                    public void onNext(HttpModel<HttpListModel<LiveInfoModel>> response) {
                        if (currentPage == 1) {
                            refreshPage(response);
                        } else {
                            loadMore(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the status view switches
                        // to its error state.
                        super.onError(e);
                        statusView.showError();
                    }
                });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // Live rooms take one of the two spans, so they sit two per row; banners and the title
        // take both spans and fill a row.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    Object object = items.get(position);
                    if (object instanceof LiveInfoModel) {
                        return 1;
                    }
                } catch (IndexOutOfBoundsException e) {
                    // A position with no item in items gets a span size of 0 instead of throwing.
                    return 0;
                }

                return SPAN_COUNT;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        int dimen = getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
        if (recyclerView != null) {
            // The decoration gets the same lookup, so its spacing follows the span each row takes.
            recyclerView.addItemDecoration(new LiveItemDecoration(dimen, spanSizeLookup));
        }

        return layoutManager;
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        if (bannerBinder != null) {
            bannerBinder.pause();
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (bannerBinder != null) {
            bannerBinder.resume();
        }
    }

    /**
     * Appends one later page of live rooms below the current rows.
     */
    protected void loadMore(HttpModel<HttpListModel<LiveInfoModel>> response) {
        if (response == null || response.getData() == null
                || response.getData().getList() == null) {
            // A missing response, data or list steps currentPage back by one and reports the
            // load-more as failed.
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }

        // An empty page ends paging and leaves currentPage and totalPages as they were.
        if (response.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        HttpListModel<LiveInfoModel> listModel = response.getData();
        Pager pager = listModel.getPager();
        if (pager == null) {
            // Without a pager, totalPages is made equal to currentPage, so the check below closes
            // load-more.
            totalPages = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPages = pager.getTotalPage();
        }

        List<LiveInfoModel> liveList = listModel.getList();

        // The count is read before the append, so the inserted range starts right after the
        // existing rows; with 9 rows and 6 new rooms, positions 9 to 14 are inserted.
        int start = adapter.getItemCount();
        items.addAll(liveList);

        adapter.notifyItemRangeInserted(start, liveList.size());

        // More pages remain only while totalPages exceeds currentPage. For example, page 2 of 5
        // keeps load-more open.
        if (totalPages > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerBinder != null) {
            bannerBinder.release();
        }
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        bannerBinder = new BannerViewBinder(getActivity(),
                banner -> homeService.msgHandle(banner.getAction(), banner.getActionContent().toString()));
        adapter.register(BannerModel.class, bannerBinder);
        adapter.register(LiveTitleModel.class, new LiveTitleViewBinder());
        adapter.register(LiveInfoModel.class, new LiveViewBinder(getActivity()));
    }

    private void addBanners(BannerModel bannerModel) {
        if (bannerModel != null
                && bannerModel.getBanner() != null
                && !bannerModel.getBanner().isEmpty()) {
            // The banner is also kept in cachedItems, so refreshPage can count the banner rows at
            // the top and keep them when it replaces the live rows.
            cachedItems.add(bannerModel);

            items.addAll(0, cachedItems);
            adapter.notifyItemRangeInserted(0, cachedItems.size());
        }
    }

    /**
     * Replaces the live rows with page 1 while keeping any banner rows at the top.
     */
    protected void refreshPage(HttpModel<HttpListModel<LiveInfoModel>> response) {
        refreshLayout.finishRefresh();

        /*
        如果返回的模型/数据为空，有分担两种情况，如果有banner，说明只有直播没有，显示banner
        如果连banner都没有，说明请求失败，显示失败

        如果有返回数据，更新数据状况，对数据进行处理，添加直播标题，
        如果原来有banner，说明需要进行刷新，清除旧直播数据，添加新的直播列表和标题，刷新旧的banner之后的部分，如果没有，则直接添加
        最后更新分页状态
         */
        if (response == null || response.getData() == null || response.getData().getList() == null) {

            // The error state is shown only when items holds nothing beyond the cached banners, so
            // banners already on screen stay visible.
            if (items.size() <= cachedItems.size()) {
                statusView.showError();
            }

            return;
        } else if (response.getData().getList().isEmpty()) {
            statusView.showEmpty();
            return;
        }

        HttpListModel<LiveInfoModel> listModel = response.getData();
        List<LiveInfoModel> liveList = listModel.getList();

        Pager pager = listModel.getPager();
        if (pager == null) {
            totalPages = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPages = pager.getTotalPage();
        }

        int bannerSize = cachedItems.size();
        int itemSize = items.size();

        LiveTitleModel title = new LiveTitleModel();

        if (itemSize > 0) {
            Object firstObj = items.get(0);

            // Banner rows are kept only when items really starts with a BannerModel; any other
            // content is cleared and redrawn in full.
            if (bannerSize > 0 && firstObj instanceof BannerModel) {
                // 删除list除了banner的部分，刷新shiw
                items.subList(bannerSize, itemSize).clear();
                // For example, with one banner and seven rows, rows 1 to 6 are removed, a count of
                // 6.
                adapter.notifyItemRangeRemoved(bannerSize, itemSize - bannerSize);

                // 添加新的标题和直播列表
                items.add(title);
                items.addAll(liveList);

                // The title plus the new rooms go in right after the banners; with one banner and
                // 4 rooms, 5 rows are inserted at position 1.
                adapter.notifyItemRangeInserted(bannerSize, liveList.size() + 1);
            } else {
                items.clear();

                items.add(title);
                items.addAll(liveList);

                adapter.notifyDataSetChanged();
            }
        } else {
            items.clear();

            items.add(title);
            items.addAll(liveList);

            adapter.notifyDataSetChanged();
        }

        // Load-more stays open only if the pager reports more pages than the current one.
        if (totalPages > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        statusView.showContent();
        // Marks when the list was last refreshed with content.
        lastLoadTime = System.currentTimeMillis();
    }
}
