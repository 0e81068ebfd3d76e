package com.lanvovo.dashi.fm.main.recommend;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.main.recommend.item.RecommendBannerViewBinder;
import com.lanvovo.dashi.fm.main.recommend.item.RecommendFmViewBinder;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Discover tab (FMService.getRecommendFragment): the recommend banners on top, then the
 * recommended FM list, page by page. Pull down reloads both; pulling up loads the next FM page.
 */
public class RecommendRvFragment extends BaseLingJiFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "RecommendRvFragment";
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private final Items banners = new Items();
    private final Items fms = new Items();
    private final Items items = new Items();
    private RAdapter adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fm_recommend_rv_fragment;
    }

    @Override
    public void onBindView(View view) {
        refreshLayout = view.findViewById(R.id.fm_recommend_refresh);
        recyclerView = view.findViewById(R.id.fm_recommend_rv);
        adapter = new RAdapter(items);
        adapter.register(BannerModel.Banner.class, new RecommendBannerViewBinder());
        adapter.register(CommonClassModel.class, new RecommendFmViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadBanners();
        loadFms(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadBanners();
        loadFms(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadFms(page + 1);
    }

    private void loadBanners() {
        FmApi.getBanners(getHostActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::onBannersLoaded, e -> refreshLayout.finishRefresh());
    }

    private void loadFms(int requestPage) {
        FmApi.getRecommendFmList(getHostActivity(), TAG, requestPage, "1", PAGE_SIZE)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> onFmsLoaded(requestPage, model), e -> onFmsError());
    }

    private void onBannersLoaded(HttpModel<List<BannerModel.Banner>> model) {
        banners.clear();
        if (model.success() && model.getData() != null) {
            banners.addAll(model.getData());
        }
        showItems();
    }

    private void onFmsLoaded(int requestPage, HttpModel<HttpListModel<CommonClassModel>> model) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!model.success() || model.getData() == null) {
            return;
        }
        List<CommonClassModel> list = model.getData().getList();
        if (requestPage == 1) {
            fms.clear();
        }
        if (list != null && !list.isEmpty()) {
            fms.addAll(list);
            page = requestPage;
        }
        refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
        showItems();
    }

    private void onFmsError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void showItems() {
        items.clear();
        items.addAll(banners);
        items.addAll(fms);
        adapter.notifyDataSetChanged();
    }
}
