/*
 * Shows live-stream cards for one tab in a two-column staggered grid, with one ranking card
 * carrying ranking avatars mixed in. loadData fetches the live page and the daily ranking
 * together, and handleFirstPageResponse splits the pair. It then rebuilds the list on page 1
 * through applyFirstPage or extends it through appendPage. Follow changes, from this screen's
 * follow button or from an app-wide broadcast, are written into the cached LiveInfoModel items and
 * redrawn in place. Scroll state changes are forwarded to RxBus as "idle" or "scroll".
 */
package com.lanvovo.dashi.home.dashi.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvovo.dashi.home.HomeInitializer;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.HomeClient;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.home.recomm.item.LiveRankingViewBinder;
import com.lanvovo.dashi.home.recomm.item.LiveViewBinder;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.RankingModel;
import com.lanvovo.dashi.service.login.UserFollowHelper;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpSuccessCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DaShiLiveFragment extends BaseRvFragment {

    /**
     * Also passed as the request tag for the live-list call.
     */
    public static String TAG = DaShiLiveFragment.class.getName();
    private static final int GRID_SPAN_COUNT = 2;
    private HomeClient homeClient;
    /**
     * Tab to request, read from the "key_tab_id" argument in initData; the fragment must be
     * created with arguments, since getArguments() is null otherwise.
     */
    protected int tabId;

    /**
     * A single instance is reused for the whole lifetime, so refreshRankingPosition can remove it
     * before reinserting and the list never holds two ranking cards.
     */
    private RankingModel rankingPlaceholder = new RankingModel();

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        EventTracker.trackCountEvent("首页-直播tab-uv");
    }

    @Override
    public void initData() {
        super.initData();
        homeClient = new HomeClient(getHostActivity());
        tabId = getArguments().getInt("key_tab_id");
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        if (recyclerView == null) {
            return;
        }
        if (isFirstPage())
            refreshData();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        EventTracker.trackEvent("首页-直播tab-uv");
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dashi_live_fragment;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        HomeInitializer.init();
        EventTracker.trackModuleClick("tingzhi_live_tab", "直播tab");
        registerScrollListener();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void loadData() {
        // Live list and ranking list are requested together; each falls back to an empty model on error
        Observable.concatArray(
                HomeRequestFactory.getLiveList(getContext(), TAG, String.valueOf(tabId), currentPage)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .onErrorResumeNext(Observable.just(new HttpModel<>())),
                HomeRequestFactory.getRankingList(getContext(), "day", 10)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .onErrorResumeNext(Observable.just(new HttpModel<>()))
        )
                .toList()
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(list -> handleFirstPageResponse(list),
                        e -> onLoadError(e));
    }

    @Override
    protected void bindAdapter(RAdapter mRAdapter) {
        mRAdapter.register(RankingModel.class, new LiveRankingViewBinder());
        mRAdapter.register(LiveInfoModel.class, new LiveViewBinder(getHostActivity(), userId -> onFollowClick(userId)));
        BroadcastRegistry broadcastRegistry = new BroadcastRegistry(getLifecycleOwner());
        broadcastRegistry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // If the intent has no extras, the broadcast is ignored. A missing follow flag
                // counts as unfollowed.
                if (bundle != null) {
                    String userId = bundle.getString("extra_user_id");
                    boolean isFollow = bundle.getBoolean("extra_user_is_follow", false);
                    updateFollowState(userId, isFollow);
                }
            }
        }, "action_modify_follow_user_state");
    }

    /**
     * Every live item whose uid matches is updated, not just the first. For example, the same
     * streamer at positions 3 and 7 both get the new flag and a fans count one higher (follow) or
     * one lower (unfollow). Indexes are collected first and redrawn afterwards with per-item
     * notifications instead of a full refresh.
     */
    private void updateFollowState(String userId, boolean isFollow) {
        List<Integer> changedIndexes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object model = items.get(i);
            if (model instanceof LiveInfoModel) {
                LiveInfoModel liveInfoModel = (LiveInfoModel) model;
                if (liveInfoModel.getUid().equals(userId)) {
                    liveInfoModel.setFollow(isFollow);
                    int fansCount = liveInfoModel.getFansCount();
                    if (isFollow)
                        fansCount++;
                    else
                        fansCount--;
                    liveInfoModel.setFansCount(fansCount);
                    changedIndexes.add(i);
                }
            }
        }
        for (int i = 0; i < changedIndexes.size(); i++) {
            adapter.notifyItemChanged(changedIndexes.get(i));
        }
    }

    private void handleFirstPageResponse(List httpModels) throws Exception {
        // Any other size leaves the list and the page state untouched.
        if (httpModels.size() == 2) {
            HttpModel<HttpListModel<RankingModel>> httpModel = (HttpModel<HttpListModel<RankingModel>>) httpModels.get(1);
            if (httpModel.success() && httpModel.getData() != null && httpModel.getData().getList() != null) {
                List<RankingModel> rankingModels = httpModel.getData().getList();
                // An empty or failed ranking response keeps the avatars from the previous load on
                // the placeholder.
                if (!rankingModels.isEmpty()) {
                    List<String> avatar = new ArrayList<>();
                    for (RankingModel rankingModel : rankingModels) {
                        avatar.add(rankingModel.getAvatar());
                    }
                    rankingPlaceholder.setAvatars(avatar);
                }
            }
            HttpModel<HttpListModel<LiveInfoModel>> firstPageHttpModel = (HttpModel<HttpListModel<LiveInfoModel>>) httpModels.get(0);
            // The live response at index 0 rebuilds the list on page 1 and is appended on any
            // later page.
            if (currentPage == 1)
                applyFirstPage(firstPageHttpModel);
            else
                appendPage(firstPageHttpModel);
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // Any error in the combined stream ends the same way as an empty first page: only the
        // ranking card is shown.
        String msg = "exception = " + throwable.getMessage();
        applyFirstPage(null);
    }

    /**
     * 点击关注
     */
    private void onFollowClick(String userId) {
        // A logged-out user is sent to login and no request is made.
        if (!BaseLingJiFragment.isLogin()) {
            BaseLingJiFragment.toLogin();
            return;
        }

        homeClient.followUser(userId, new HttpSuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                UserFollowHelper.onUserFollowed(UserFollowSourceEnum.HOME_RECOMMEND, userId);
                // Updates only after the server confirms. The local count then rises by one, the
                // same as a follow broadcast would do.
                updateFollowState(userId, true);
            }
        });
    }

    private void refreshRankingPosition() {
        // The placeholder goes at index 4, the fifth slot, when there are more than four items,
        // and at the end otherwise. With 10 items it lands at index 4; with 3 items it lands at
        // index 3. With exactly 4 items, appending also puts it at index 4.
        items.remove(rankingPlaceholder);
        if (items.size() > 4) {
            items.add(4, rankingPlaceholder);
        } else {
            items.add(rankingPlaceholder);
        }
        statusView.showContent();
    }

    private void registerScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling are both reported as "scroll"; only the idle state is
                // reported as "idle".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RxBus.getInstance().post("rv_scroll_state", "idle");
                } else {
                    RxBus.getInstance().post("rv_scroll_state", "scroll");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void applyFirstPage(HttpModel<HttpListModel<LiveInfoModel>> httpModel) {
        refreshLayout.finishRefresh();
        // A missing or empty page still clears the old items and shows the ranking card alone,
        // with no paging state changed.
        if (httpModel == null || httpModel.getData() == null || httpModel.getData().getList() == null) {
            items.clear();
            items.add(rankingPlaceholder);
            adapter.notifyDataSetChanged();
            statusView.showContent();
            return;
        }
        if (httpModel.getData().getList().isEmpty()) {
            items.clear();
            items.add(rankingPlaceholder);
            adapter.notifyDataSetChanged();
            statusView.showContent();
            return;
        }
        HttpListModel<LiveInfoModel> httpListModel = httpModel.getData();
        List<LiveInfoModel> newDatas = httpListModel.getList();
        Pager pager = httpListModel.getPager();
        // Without a pager the current page is treated as the last one, so load-more then reports
        // no more data.
        if (pager == null) {
            totalPages = currentPage;
        } else {
            currentPage = 1;
            totalPages = pager.getTotalPage();
        }
        items.clear();
        items.addAll(newDatas);
        // The placeholder is added after the live items so its index is computed against the fresh
        // list.
        refreshRankingPosition();
        adapter.notifyDataSetChanged();
        if (totalPages > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        statusView.showContent();
        // Set only when a real first page was applied.
        lastLoadTime = System.currentTimeMillis();
    }

    private void appendPage(HttpModel<HttpListModel<LiveInfoModel>> httpModel) {
        if (httpModel == null || httpModel.getData() == null || httpModel.getData().getList() == null) {
            // Decrements currentPage so this page is no longer counted as loaded, and ends
            // load-more as failed.
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        if (httpModel.getData().getList().isEmpty()) {
            // An empty later page ends paging but leaves currentPage and totalPages unchanged.
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        HttpListModel<LiveInfoModel> httpListModel = httpModel.getData();
        Pager pager = httpListModel.getPager();
        if (pager == null) {
            totalPages = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPages = pager.getTotalPage();
        }
        List<LiveInfoModel> newDatas = httpListModel.getList();
        // The count is taken before addAll so the insert range starts at the old end. For example,
        // with 12 rows and 10 new items, positions 12 to 21 are inserted.
        int currentCount = adapter.getItemCount();
        items.addAll(newDatas);
        adapter.notifyItemRangeInserted(currentCount, newDatas.size());
        if (totalPages > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
