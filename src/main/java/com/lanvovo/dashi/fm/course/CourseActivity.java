package com.lanvovo.dashi.fm.course;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.service.fm.FMService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

import io.reactivex.Observable;

import me.drakeet.multitype.Items;
import com.lanvovo.dashi.fm.main.recommend.item.RecommendFmViewBinder;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * Courses (/fm/course): every FM class, page by page; a tap opens the album. The other FM list
 * screens (my courses, categories, subscribed albums, my station) are this list with their own
 * rows and request.
 */
@Route(path = "/fm/course")
public class CourseActivity extends BaseLingJiActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "CourseActivity";
    protected static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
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
        RecyclerView recyclerView = view.findViewById(R.id.fm_recommend_rv);
        adapter = new RAdapter(items);
        registerItems(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(isPaged());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        load(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        load(page + 1);
    }

    protected FMService fmService() {
        return (FMService) ServiceRouter.getService("/fms/main");
    }

    /**
     * The rows this list shows.
     */
    protected void registerItems(RAdapter adapter) {
        adapter.register(CommonClassModel.class, new RecommendFmViewBinder());
    }

    /**
     * One page of the list (a list that isn't paged asks once).
     */
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        return FmApi.getCommonClasses(this, TAG, toPage, null);
    }

    protected boolean isPaged() {
        return true;
    }

    private void load(int toPage) {
        request(toPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(result -> onLoaded(toPage, result), e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                });
    }

    private void onLoaded(int toPage, HttpModel<? extends HttpListModel<?>> result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!result.success() || result.getData() == null) {
            return;
        }
        List<?> list = result.getData().getList();
        if (toPage == 1) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
            page = toPage;
        }
        refreshLayout.setEnableLoadMore(isPaged() && list != null && list.size() >= PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }
}
