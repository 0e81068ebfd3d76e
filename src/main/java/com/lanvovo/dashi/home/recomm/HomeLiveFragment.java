/*
 * Shows a two-column staggered list of live entries with one ranking card placed among them, and
 * loads each page together with a ranking request made with "day" and 10. loadData runs both
 * requests and collects their two results in order. handleInitialResult fills the ranking card's
 * avatars, then either showFirstPage replaces the items or appendPage adds to them. Follow changes
 * arrive from the follow button through followUser or from a broadcast, and both routes go through
 * updateFollowState, which patches matching items in place. initData must run before followUser
 * because it creates the HomeClient.
 */
package com.lanvovo.dashi.home.recomm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.HomeInitializer;
import com.lanvovo.dashi.home.core.HomeClient;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.home.recomm.item.LiveRankingViewBinder;
import com.lanvovo.dashi.home.recomm.item.LiveViewBinder;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.RankingModel;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.login.FollowTracker;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiResponse;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveFragment
    extends BaseRvFragment {

    /**
     * Also passed as the request tag to getLiveList.
     */
    public static String TAG = HomeLiveFragment.class.getName();
    /**
     * Null until initData runs; followUser dereferences it.
     */
    private HomeClient homeClient;
    private static final int COLUMN_COUNT = 2;

    /**
     * One instance is kept for the fragment's life and reused on every load, so its avatars carry
     * over when a later ranking request fails; insertRankingHeader removes it by identity before
     * placing it again.
     */
    private RankingModel rankingModel;

    public HomeLiveFragment() {
        rankingModel = new RankingModel();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Pause logs an event under this same name through trackEvent, while resume uses
        // trackCountEvent.
        EventTracker.trackCountEvent("\u9996\u9875-\u76f4\u64adtab-uv");
    }

    @Override
    public void initData() {
        super.initData();
        homeClient = new HomeClient(getHostActivity());
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        // Pausing before the list view exists has nothing to reload.
        if (this.recyclerView == null) {
            return;
        }
        // Only while the first page is the current one does a pause trigger refreshData, so deeper
        // pagination is left as it is.
        if (isFirstPage()) {
            refreshData();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        EventTracker.trackEvent("\u9996\u9875-\u76f4\u64adtab-uv");
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_live_list_layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        HomeInitializer.init();
        EventTracker.trackModuleClick("tingzhi_live_tab", "\u76f4\u64adtab");
        // The header is enlarged only when the status bar is drawn over the layout; for example,
        // 50dp at density 3 gives 150px, plus a 72px status bar, for a height of 222px.
        if (!AppConfig.getInstance().isStatusBarHidden() &&
            !AppConfig.getInstance().isFullScreen()) {
            LinearLayout.LayoutParams layoutLayoutParams = (LinearLayout.LayoutParams) findView(R.id.header).getLayoutParams();
            layoutLayoutParams.height = DensityUtils.dp2px(getContext(), 50.0F) + StatusBarUtils.getStatusBarHeight(
                    getContext());
        }
        setupScrollListener();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(COLUMN_COUNT, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * The live request has its own fallback to an empty HttpModel, so a failed live page still
     * lets the ranking request run. The outer fallback adds one empty model if a later stage
     * fails. toList gathers the emissions in subscription order, so index 0 is the live page and
     * index 1 the ranking, which handleInitialResult relies on. Results are delivered on the main
     * thread and disposed with this fragment's lifecycle.
     */
    @Override
    protected void loadData() {
        Observable.concatArray(HomeRequestFactory.getLiveList(getContext(), TAG,
                        currentPage)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .onErrorResumeNext(Observable
                                .just(new HttpModel<HttpListModel<LiveInfoModel>>())),
                HomeRequestFactory.getRankingList(getContext(), "day", 10))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorResumeNext(Observable
                        .just(new HttpModel<>()))
                .toList()
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(list -> handleInitialResult(list), e -> onLoadError(e));
    }

    @Override
    protected void bindAdapter(RAdapter mRAdapter) {
        // Each model class gets its own binder; the live binder's follow callback routes into
        // followUser.
        mRAdapter.register(RankingModel.class, new LiveRankingViewBinder(
        ));
        mRAdapter.register(LiveInfoModel.class,
                new LiveViewBinder(getBaseActivity(), (s) -> followUser(s)));
        // The receiver is bound to the lifecycle owner and listens for follow changes made
        // elsewhere; a missing "extra_user_is_follow" value is read as false.
        new BroadcastRegistry(getLifecycleOwner())
                .register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle extras = intent.getExtras();
                        if (null != extras) {
                            String stringUid = extras.getString("extra_user_id");
                            boolean followState = extras.getBoolean("extra_user_is_follow", false);
                            updateFollowState(stringUid, followState);
                        }
                    }
                }, "action_modify_follow_user_state");
    }

    /**
     * Each live item whose uid matches gets the new flag and a fan count moved by one, for example
     * 10 becoming 11 on follow or 9 on unfollow. Every duplicate entry of the same user is
     * updated, and positions are gathered first so each changed row is redrawn individually rather
     * than reloading the whole list.
     */
    private void updateFollowState(String uid, boolean isFollow) {
        List<Integer> updateIndexList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object bean = items.get(i);
            if (bean instanceof LiveInfoModel) {
                if (((LiveInfoModel) bean).getUid().equals(uid)) {
                    ((LiveInfoModel) bean).setFollow(isFollow);
                    int fansCount = ((LiveInfoModel) bean).getFansCount();
                    if (isFollow) {
                        fansCount++;
                    } else {
                        fansCount--;
                    }
                    ((LiveInfoModel) bean).setFansCount(fansCount);
                    updateIndexList.add(i);
                }
            }
        }
        for (int i = 0; i < updateIndexList.size(); i++) {
            adapter.notifyItemChanged(updateIndexList.get(i));
        }
    }

    /**
     * 初始化数据成功
     *
     * @param httpModel 数据
     */
    private void handleInitialResult(List httpModel) throws Exception {
        // Anything other than exactly the live result plus the ranking result is dropped without
        // changing the list.
        if (httpModel.size() != 2) {
            return;
        }
        HttpModel rankModel = (HttpModel) httpModel.get(1);
        // Avatars are replaced only for a successful, non-empty ranking list; otherwise the card
        // keeps whatever it showed before.
        if (rankModel.success() && null != rankModel.getData() && null != ((HttpListModel) rankModel.getData()).getList()) {
            List<RankingModel> data = ((HttpListModel) rankModel.getData()).getList();
            if (!data.isEmpty()) {
                List<String> avatarList = new ArrayList<>();
                for (RankingModel dailyModel : data) {
                    avatarList.add(dailyModel.getAvatar());
                }
                rankingModel.setAvatars(avatarList);
            }
        }
        HttpModel<HttpListModel<LiveInfoModel>> liveModel = (HttpModel) httpModel.get(0);
        // Page 1 rebuilds the list and any later page appends to it.
        if (this.currentPage == 1) {
            showFirstPage(liveModel);
        } else {
            appendPage(liveModel);
        }
    }

    /**
     * A logged-out user is sent to login and no request is made. On success the event is tracked
     * with the home-recommend source and the list is updated locally without waiting for a
     * broadcast. No failure handling is given here.
     */
    private void followUser(String uid) {
        if (!BaseLingJiFragment.isLogin()) {
            BaseLingJiFragment.goLogin();
            return;
        }
        homeClient.requestFollow(uid,
                new ApiResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        FollowTracker.trackFollow
                                (UserFollowSourceEnum.HOME_RECOMMEND, uid);
                        updateFollowState(uid, true);
                    }
                });
    }

    // 插入排行榜数据
    private void insertRankingHeader() {
        // Removing first keeps exactly one card in the list. With more than four items it becomes
        // the fifth entry, for example at index 4 among 10 entries; with four or fewer it goes at
        // the end, so 3 entries put it at index 3.
        items.remove(rankingModel);
        if (items.size() > 4) {
            items.add(4, rankingModel);
        } else {
            items.add(rankingModel);
        }
        statusView.showContent();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every non-idle state, both dragging and settling, is posted as "scroll" on the
                // "rv_scroll_state" channel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RxBus.getInstance()
                        .post(
                            "rv_scroll_state", 
                            "idle");
                } else {
                    RxBus.getInstance()
                        .post(
                            "rv_scroll_state", 
                            "scroll");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 加载第一页数据
     *
     * @param httpModel 数据
     */
    private void showFirstPage(HttpModel<HttpListModel<LiveInfoModel>> httpModel) {
        this.refreshLayout.finishRefresh();
        // With no data the list shows only the ranking card instead of an error or empty view.
        if (null == httpModel || null == httpModel.getData() || null == httpModel.getData().getList()) {
            items.clear();
            items.add(rankingModel);
            adapter.notifyDataSetChanged();
            statusView.showContent();
            return;
        }
        if (httpModel.getData().getList().isEmpty()) {
            items.clear();
            items.add(rankingModel);
            adapter.notifyDataSetChanged();
            statusView.showContent();
        } else {
            HttpListModel<LiveInfoModel> httpListModel = httpModel.getData();
            List<LiveInfoModel> listData = httpListModel.getList();
            Pager pager = httpListModel.getPager();
            // Without a pager the current page is treated as the last one, so load-more reports no
            // more data. With a pager the page is reset to 1 and the total comes from it; for
            // example, a total of 3 keeps load-more open and a total of 1 closes it.
            if (pager == null) {
                totalPages = this.currentPage;
            } else {
                this.currentPage = 1;
                this.totalPages = pager.getTotalPage();
            }
            items.clear();
            items.addAll(listData);
            insertRankingHeader();
            adapter.notifyDataSetChanged();
            if (this.totalPages > this.currentPage) {
                this.refreshLayout.finishLoadMore(true);
            } else {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            statusView.showContent();
            // Recorded only when a non-empty first page was shown.
            lastLoadTime = System.currentTimeMillis();
        }
    }

    /**
     * 加载更多
     **/
    private void appendPage(HttpModel<HttpListModel<LiveInfoModel>> o) {
        // A missing response steps currentPage back by one and reports a failed load-more, leaving
        // the existing items untouched.
        if (null == o || null == o.getData() || null == o.getData().getList()) {
            currentPage--;
            this.refreshLayout.finishLoadMore(false);
            return;
        }
        // An empty page ends pagination without changing currentPage.
        if (o.getData().getList().isEmpty()) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            HttpListModel<LiveInfoModel> httpListModel = o.getData();
            Pager pager = httpListModel.getPager();
            if (pager == null) {
                totalPages = this.currentPage;
            } else {
                this.currentPage = pager.getCurrentPage();
                this.totalPages = pager.getTotalPage();
            }
            List<LiveInfoModel> listData = httpListModel.getList();
            // New rows are announced from the old count; for example, 14 rows plus 10 new ones
            // inserts positions 14 to 23.
            int itemCount = adapter.getItemCount();
            items.addAll(listData);
            adapter.notifyItemRangeInserted(itemCount, listData.size());
            if (this.totalPages > this.currentPage) {
                this.refreshLayout.finishLoadMore(true);
            } else {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Any load error renders the first-page fallback of just the ranking card, whatever page was
     * being requested.
     */
    private void onLoadError(Throwable e) throws Exception {
        showFirstPage(null);
    }
}
