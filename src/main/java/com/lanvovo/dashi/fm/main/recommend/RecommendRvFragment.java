/*
 * Builds the discover feed from five section lists, which showItems joins into the adapter's list
 * in a fixed order: banners, tools, courses, FMs, then articles. Banners, tools, courses, articles
 * and like results arrive through RecommendViewModel LiveData; the FM list is fetched directly
 * from FmApi. Each callback replaces only its own section and rebuilds the whole list, so sections
 * may arrive in any order. The refresh spinners stop when articles, FMs or an error arrive.
 */
package com.lanvovo.dashi.fm.main.recommend;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.main.recommend.item.RecommendBannerViewBinder;
import com.lanvovo.dashi.fm.main.recommend.item.RecommendFmViewBinder;
import com.lanvovo.dashi.fm.main.recommend.item.RecommendToolViewBinder;
import com.lanvovo.dashi.fm.main.recommend.model.GiveALikeModel;
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel;
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel;
import com.lanvovo.dashi.fm.main.topic.HotContentViewBinder;
import com.lanvovo.dashi.fm.main.viewmodel.RecommendViewModel;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.List;

import kotlin.Unit;

import me.drakeet.multitype.Items;

/**
 * Discover tab (FMService.getRecommendFragment), on RecommendViewModel: the recommend banners, the
 * tools and the courses on top, then the recommended FM list and the article feed. Pull down reloads
 * all; pulling up loads the next article page. An article's like is sent through the view model and shown when
 * the server has it.
 */
public class RecommendRvFragment extends BaseLingJiFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "RecommendRvFragment";
    /**
     * Used only by the FM request; article paging is driven by page numbers passed to the view
     * model.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Each section list is replaced only by its own callback and is never handed to the adapter
     * directly.
     */
    private final Items banners = new Items();
    private final Items tools = new Items();
    private final Items courses = new Items();
    private final Items fms = new Items();
    private final Items articles = new Items();
    /**
     * The merged list owned by the adapter; only showItems rewrites it.
     */
    private final Items items = new Items();
    private RAdapter adapter;
    private RecommendViewModel viewModel;
    /**
     * The last article page the server reported; load more asks for page + 1.
     */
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
        adapter.register(ToolsModel.class, new RecommendToolViewBinder());
        // A like tap only sends the request. The row changes when onLiked receives the server's
        // answer. viewModel is read at tap time, so assigning it later in this method is fine.
        adapter.register(TopicsModel.class, new HotContentViewBinder(article -> {
            viewModel.giveALike(article.getId());
            return Unit.INSTANCE;
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        viewModel = new ViewModelProvider(this).get(RecommendViewModel.class);
        viewModel.getMBannerModel().observe(this, this::onBannersLoaded);
        viewModel.getMToolsModel().observe(this, model -> show(tools, model));
        viewModel.getMCourseList().observe(this, model -> show(courses, model));
        viewModel.getMArticleList().observe(this, this::onArticlesLoaded);
        viewModel.getGiveALikeModel().observe(this, this::onLiked);
        viewModel.getErrorLiveData().observe(this, e -> finishLoading());
        // First load fetches the view-model sections and the FM list, the same pair that onRefresh
        // runs.
        viewModel.getData();
        loadFms();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.getData();
        loadFms();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after page 2 has loaded this requests page 3. onArticlesLoaded appends the
        // new page unless the reply reports page 1.
        viewModel.getRecommendArticle(page + 1);
    }

    private void loadFms() {
        // The FM section always loads its first page of PAGE_SIZE items and has no paging. Results
        // switch to the main thread, and the subscription is disposed with the lifecycle owner.
        FmApi.getRecommendFmList(getHostActivity(), TAG, 1, "1", PAGE_SIZE)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::onFmsLoaded, e -> finishLoading());
    }

    private void onBannersLoaded(HttpModel<List<BannerModel.Banner>> model) {
        banners.clear();
        // On a failed or empty reply the banner section ends up empty rather than keeping the old
        // banners.
        if (model.success() && model.getData() != null) {
            banners.addAll(model.getData());
        }
        showItems();
    }

    private void onFmsLoaded(HttpModel<HttpListModel<CommonClassModel>> model) {
        finishLoading();
        show(fms, model);
    }

    /**
     * Shared by tools, courses and FMs. The section is cleared first, so a failed reply empties
     * it.
     */
    private void show(Items section, HttpModel<? extends HttpListModel<?>> model) {
        section.clear();
        if (model.success() && model.getData() != null && model.getData().getList() != null) {
            section.addAll(model.getData().getList());
        }
        showItems();
    }

    private void onArticlesLoaded(HttpModel<HttpListModel<TopicsModel>> model) {
        finishLoading();
        // A failed or empty reply leaves articles and page unchanged; the spinners are still
        // stopped above.
        if (!model.success() || model.getData() == null || model.getData().getList() == null) {
            return;
        }
        Pager pager = model.getData().getPager();
        // A missing pager counts as page 1, which clears the list. For example, a refresh reply
        // with page 1 replaces the list, while a load-more reply with page 2 is appended.
        page = pager == null ? 1 : pager.getCurrentPage();
        if (page <= 1) {
            articles.clear();
        }
        articles.addAll(model.getData().getList());
        // Load more stays enabled only while the current page is below the total. For example, 2
        // of 3 enables it, while 3 of 3 or no pager disables it.
        refreshLayout.setEnableLoadMore(pager != null && pager.getCurrentPage() < pager.getTotalPage());
        showItems();
    }

    private void onLiked(HttpModel<GiveALikeModel> model) {
        if (model.success()) {
            for (Object article : articles) {
                // Matched by id string. Each entry in articles is a TopicsModel, because only
                // article list data is added there.
                if (((TopicsModel) article).getId().equals(model.getData().getId())) {
                    ((TopicsModel) article).setLike(model.getData().isLike(), model.getData().getLikeCount());
                }
            }
        }
        // Runs even when the like fails, which simply redraws the rows unchanged.
        showItems();
    }

    private void finishLoading() {
        // Both spinners are stopped because callers do not track whether a refresh or a load more
        // is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void showItems() {
        // Rebuilt from scratch in the fixed section order, then the whole adapter is notified.
        items.clear();
        items.addAll(banners);
        items.addAll(tools);
        items.addAll(courses);
        items.addAll(fms);
        items.addAll(articles);
        adapter.notifyDataSetChanged();
    }
}
