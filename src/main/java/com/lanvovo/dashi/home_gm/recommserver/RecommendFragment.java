/*
 * Shows the home recommend feed in a refreshable list and keeps it in step with account events.
 * Page 1 comes from one combined request whose three results (banner, live list, topic list) are
 * merged into dataList: top banner, then live rooms with the bottom banner after the third, then a
 * topic title and topics. Later pages only append topics. The base fragment's currentPage,
 * totalPage and dataList drive both paths and the load-more footer. Broadcasts and follow taps
 * reach updateFollowState, which edits matching rows in place, and a red packet view on top can be
 * dragged and tapped.
 */
package com.lanvovo.dashi.home_gm.recommserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home.core.HomeClient;
import com.lanvovo.dashi.home.core.HomeRecommendAd;
import com.lanvovo.dashi.home.core.HomeRecommendApi;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.home_gm.recommserver.item.HomeBannerAdapter;
import com.lanvovo.dashi.home_gm.recommserver.item.LiveRecommendItem;
import com.lanvovo.dashi.home_gm.recommserver.item.TopicItemViewBinder;
import com.lanvovo.dashi.home_gm.recommserver.item.TopicTitleViewBinder;
import com.lanvovo.dashi.home_gm.recommserver.model.TopicTitleModel;
import com.lanvovo.dashi.home_gm.recommserver.view.RecommendRefreshHeader;
import com.lanvovo.dashi.newuseractivity.RedPacketView;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.httpcallback.SuccessCallback;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.CommonSearchBar;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseRvFragment {
    /**
     * Stays true until the first onVisible, so the first time the fragment becomes visible never
     * triggers reloadFirstPage.
     */
    private boolean isFirstResume = true;
    private HomeClient homeClient;
    private HomeBannerAdapter bannerBinder;

    /**
     * Set by the ARouter injector from this route path; the search and publish handlers check it
     * for null before use.
     */
    @Autowired(name = "/topics/main")
    TopicService topicService;
    @Autowired(name = "/recoms/main")
    RecommendService recommendService;

    /**
     * Time of the latest ACTION_DOWN on the red packet view, in milliseconds; ACTION_UP compares
     * against it to tell a tap from a longer press.
     */
    private long lastTouchTime;

    private RecommendHeaderPresenter presenter;

    /**
     * Fetches the live list composed with SchedulerUtils.ioToMain and bound to the host lifecycle,
     * then opens the room of the first entry; it does nothing if the response fails, has null or
     * empty data, or no LiveService is found at "/lives/main".
     */
    private void routeToFirstLiveRoom() {
        HomeRecommendApi.getLiveInfoList(getActivity(), RecommendFragment.class.getName())
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getHostContext()))
                .subscribe(new Consumer<HttpModel<List<LiveInfoModel>>>() {
                    @Override
                    public void accept(HttpModel<List<LiveInfoModel>> listHttpModel) throws Exception {
                        if (listHttpModel.success() && listHttpModel.getData() != null) {
                            List<LiveInfoModel> data = listHttpModel.getData();
                            if (data.size() > 0) {
                                LiveService liveService = (LiveService) RouterHelper.getService("/lives/main");
                                if (liveService != null) {
                                    liveService.routerLiveRoom(data.get(0));
                                }
                            }
                        }
                    }
                }, RxViews.errorHandler());

    }

    @Override
    protected void loadData() {
        // A page above 1 is a load-more request that fetches only topic page currentPage; page 1
        // fetches the whole feed with loadRecommendAll.
        if (currentPage > 1) {
            homeClient.loadTopicItems(currentPage,
                    new SuccessCallback<HttpModel<HttpListModel<TopicAllItemModel>>>() {
                        @Override
                        public void onSuccess(HttpModel<HttpListModel<TopicAllItemModel>> model) {
                            appendTopicPage(model);
                        }
                    });
        } else {
            homeClient.loadRecommendAll(currentPage, new SuccessCallback<List<HttpModel<? extends Serializable>>>() {
                @Override
                public void onSuccess(List<HttpModel<? extends Serializable>> models) {
                    // Stops the refresh indicator before the result is checked, so it ends on both
                    // the success and the error path.
                    refreshLayout.finishRefresh();
                    // fillRecommendList reads results by position 0, 1 and 2, so anything but
                    // exactly three, including null or an empty list, shows the error state
                    // instead.
                    if (models != null && !models.isEmpty() && models.size() == 3) {
                        fillRecommendList(models);
                    } else {
                        contentView.showError();
                    }
                }
            });
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads only when the list is still on page 1, already has rows, and this is not the
        // first visibility; once more topics were loaded, e.g. currentPage 2, becoming visible
        // again keeps the appended pages.
        if (currentPage == 1 && dataList.size() > 0 && !isFirstResume) {
            reloadFirstPage();
        }
        isFirstResume = false;
    }

    @Override
    public void pauseBanner() {
        super.pauseBanner();
        // bannerBinder stays null until registerItemBinders runs, so both banner toggles check it.
        if (bannerBinder != null) {
            bannerBinder.setPageSelectEnabled(false);
        }
    }

    @Override
    public void resumeBanner() {
        super.resumeBanner();
        if (bannerBinder != null) {
            bannerBinder.setPageSelectEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_recomm_layout;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // homeClient and presenter are created here and used by the load, touch, broadcast and
        // follow paths below; onActivityResult is the only one that checks homeClient for null.
        homeClient = new HomeClient(getHostContext());
        presenter = new RecommendHeaderPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != homeClient) {
            homeClient.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        HomeEventTracker.trackConsultUv(getActivity());
        View headerView = view.findViewById(R.id.fake_status_bar);
        StatusBarHelper.setStatusBarPadding(getActivity(), headerView);
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTopBarBackgroundColor(android.R.color.transparent);
        CommonSearchBar commonSearchBar = new CommonSearchBar(getActivity());
        commonSearchBar.initView();
        // Search routes through recommendService and publish through topicService; a click does
        // nothing when the injected service is null.
        commonSearchBar.setEventListener(new CommonSearchBar.OnEventListener() {
            @Override
            public void onSearchClick() {
                if (recommendService != null) {
                    recommendService.routerSearch();
                }
            }

            @Override
            public void onPublishClick() {
                if (topicService != null) {
                    topicService.routerTopicPublish();
                }
            }
        });
        topBar.setCenterView(commonSearchBar);
        refreshLayout.setRefreshHeader(new RecommendRefreshHeader(getActivity()));
        // The load-more footer gets a 20f title size and the recommend background color.
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setTextSizeTitle(20f);
        classicsFooter.setBackgroundColor(getColorCompat(R.color.home_recommend_bg));
        refreshLayout.setRefreshFooter(classicsFooter);
        final RedPacketView redPacketView = view.findViewById(R.id.red_packet);
        // Lets the user drag the red packet view and still tap it: down anchors it, move
        // repositions it, and up decides whether a click may follow.
        redPacketView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Down anchors the view to start gravity at its current left edge and
                        // records the time that the up branch measures against.
                        FrameLayout.LayoutParams downLayoutParams = (FrameLayout.LayoutParams) redPacketView.getLayoutParams();
                        downLayoutParams.gravity = Gravity.START;
                        downLayoutParams.leftMargin = redPacketView.getLeft();
                        downLayoutParams.rightMargin = 0;
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Centers the view under the finger, clamped inside contentView: e.g. raw
                        // x 100 with a 60 px wide view gives left margin 70, while raw x 1070 in
                        // 1080 px wide content gives min(1040, 1020) = 1020; the top margin also
                        // subtracts contentView's y and clamps to 0 through content height minus
                        // view height.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) redPacketView.getLayoutParams();
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        layoutParams.setMargins(Math.max(0, Math.min(x - redPacketView.getWidth() / 2,
                                contentView.getWidth() - redPacketView.getWidth())),
                                Math.max(0, (int) Math.min(y - contentView.getY() - redPacketView.getHeight() / 2f,
                                        contentView.getHeight() - redPacketView.getHeight())), 0, 0);
                        redPacketView.setLayoutParams(layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        long currentTime = System.currentTimeMillis();
                        // An up 200 ms or less after down, e.g. 150 ms, breaks out to return
                        // false, so the view's own handling can still perform the click.
                        if (currentTime - lastTouchTime > 200) {
                            // a long press consumes the event so no click is performed
                            return true;
                        }
                        break;
                }

                return false;
            }
        });
        presenter.bindRedPacketView(redPacketView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each receiver below is registered through BroadcastRegistry on the host activity for one
        // action string.
        BroadcastRegistry registry = new BroadcastRegistry(getHostActivity());
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // after login success
                presenter.loadUserInfo();
            }
        }, "action_login_success");
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts without extras are ignored; otherwise rows are updated with the given
                // user id and follow flag, which defaults to unfollow when absent.
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String uid = bundle.getString("extra_user_id");
                    boolean isFollow = bundle.getBoolean("extra_user_is_follow", false);
                    updateFollowState(uid, isFollow);
                }
            }
        }, "action_modify_follow_user_state");
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.loadUserCoin();
            }
        }, "action_update_ingot");
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.loadFreeChatState();
            }
        }, "action_check_offline_setting");
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Opens the first live room from a fresh live list request whenever this action
                // arrives.
                routeToFirstLiveRoom();
            }
        }, "action_new_user_go_live");

        // 更新首页弹窗action
        RxBus.getDefault().toObservable("action_update_home_user_pop", String.class)
                .compose(RxLifecycle.bindLifecycle(getHostContext()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String action) throws Exception {
                        // The posted string is not read; each event on this RxBus key triggers a
                        // device token upload.
                        presenter.uploadDeviceToken();
                    }
                }, RxViews.errorHandler());
    }

    /**
     * Rebuilds dataList from the three page 1 results: index 0 banners, 1 live list, 2 topic list;
     * a failed or null result just leaves its rows out.
     */
    private void fillRecommendList(List<HttpModel<? extends Serializable>> models) {
        HttpModel<? extends Serializable> bannerResult = models.get(0);
        HttpModel<? extends Serializable> liveResult = models.get(1);
        HttpModel<? extends Serializable> topicResult = models.get(2);

        // Clearing first makes a page 1 load replace the list rather than add to it.
        dataList.clear();
        HomeRecommendAd.BannerList top = null;
        HomeRecommendAd.BannerList bot = null;
        // A banner list is kept only when it has at least one entry; ayaType marks it as top (1)
        // or bottom (2).
        if (bannerResult.success() && bannerResult.getData() != null) {
            HomeRecommendAd ad = (HomeRecommendAd) bannerResult.getData();
            if (ad.getTop() != null && ad.getTop().getList() != null && ad.getTop().getList().size() > 0) {
                top = ad.getTop();
                top.setAyaType(1);
            }
            if (ad.getBot() != null && ad.getBot().getList() != null && ad.getBot().getList().size() > 0) {
                bot = ad.getBot();
                bot.setAyaType(2);
            }
        }

        if (top != null) {
            dataList.add(top);
        }
        if (liveResult.success() && liveResult.getData() != null) {
            HttpListModel<LiveInfoModel> model = (HttpListModel<LiveInfoModel>) liveResult.getData();
            if (model.getList() != null && model.getList().size() > 0) {
                List<LiveInfoModel> list = model.getList();
                // The bottom banner goes after the third live room: 5 rooms give L0 L1 L2 bot L3
                // L4, 2 rooms give L0 L1 bot; with no live rooms the bottom banner is not shown at
                // all.
                if (bot != null) {
                    if (list.size() > 3) {
                        dataList.addAll(list.subList(0, 3));
                        dataList.add(bot);
                        dataList.addAll(list.subList(3, list.size()));
                    } else {
                        dataList.addAll(model.getList());
                        dataList.add(bot);
                    }
                } else {
                    dataList.addAll(model.getList());
                }
            }
        }

        if (topicResult.success() && topicResult.getData() != null) {
            HttpListModel<TopicAllItemModel> model = (HttpListModel<TopicAllItemModel>) topicResult.getData();
            if (model.getList() != null && model.getList().size() > 0) {
                // The title row is added only when there is at least one topic, so an empty topic
                // list leaves no bare header.
                TopicTitleModel titleModel = new TopicTitleModel(getString(R.string.home_recommend_topic_title));
                dataList.add(titleModel);
                dataList.addAll(model.getList());
            }
            // A pager with totalPage above 0 sets the page numbers, e.g. current 1 of 4 lets load
            // more continue; otherwise totalPage is set to currentPage, which ends paging.
            Pager pager = model.getPager();
            if (pager != null && pager.getTotalPage() > 0) {
                currentPage = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            } else {
                totalPage = currentPage;
            }
        }

        if (dataList.isEmpty()) {
            contentView.showEmpty();
        } else {
            contentView.showContent();
            adapter.notifyDataSetChanged();
            lastLoadTime = System.currentTimeMillis();
            if (totalPage > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        presenter.loadUserInfo();
        presenter.uploadDeviceToken();
    }

    @Override
    protected void registerItemBinders(RAdapter adapter) {
        // The banner click callback does nothing; the binder is kept for pause and resume
        // toggling. Live and topic rows send follow taps to followUser.
        bannerBinder = new HomeBannerAdapter(getActivity(), this::doNothing);
        adapter.register(HomeRecommendAd.BannerList.class, bannerBinder);
        adapter.register(LiveInfoModel.class, new LiveRecommendItem(getActivity(), this::followUser));
        adapter.register(TopicTitleModel.class, new TopicTitleViewBinder());
        adapter.register(TopicAllItemModel.class, new TopicItemViewBinder(getActivity(), this::followUser));
    }

    private void doNothing() {

    }

    /**
     * Handles a load-more topic page: a null model, data or list steps currentPage back by one
     * (page 3 returns to 2) and marks the load failed; an empty list ends paging without touching
     * the page numbers.
     */
    private void appendTopicPage(HttpModel<HttpListModel<TopicAllItemModel>> model) {
        if (model != null && model.getData() != null && model.getData().getList() != null) {
            if (model.getData().getList().isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                HttpListModel<TopicAllItemModel> data = model.getData();
                Pager pager = data.getPager();
                if (pager != null && pager.getTotalPage() > 0) {
                    currentPage = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                } else {
                    totalPage = currentPage;
                }
                List<TopicAllItemModel> list = data.getList();
                // Taken before addAll so the insert covers only new rows, e.g. 12 rows plus 10
                // topics notifies positions 12 to 21; it relies on the adapter count matching
                // dataList.
                int startIndex = adapter.getItemCount();
                dataList.addAll(list);
                adapter.notifyItemRangeInserted(startIndex, list.size());
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            currentPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * A logged-out user is sent to login and nothing is followed; on success the follow is
     * reported with the home recommend source and every matching row is marked followed.
     */
    private void followUser(final String uid) {
        if (!BaseLingJiFragment.isLogin()) {
            BaseLingJiFragment.toLogin();
            return;
        }

        homeClient.followUser(uid, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String model) {
                LoginStatistics.reportFollow(UserFollowSourceEnum.HOME_RECOMMEND, uid);
                updateFollowState(uid, true);
            }
        });
    }
    /**
     * 更新关注状态
     *
     * @param uid       指定userId进行状态修改
     * @param isFollow  是否关注
     */
    private void updateFollowState(String uid, boolean isFollow) {
        // Notifies the presenter first, then collects every matching row index, so one user shown
        // in several rows is updated in all of them.
        presenter.onFollowStateChanged();
        List<Integer> updatesIndexs = new ArrayList<>();
        for (int k = 0; k < dataList.size(); k++) {
            Object item = dataList.get(k);
            if (item instanceof TopicAllItemModel) {
                TopicAllItemModel itemModel = (TopicAllItemModel) item;
                User user = itemModel.getUser();
                // Topic rows match on their user's id; uid must be non-null since equals is called
                // on it.
                if (uid.equals(user.getId())) {
                    user.setFollow(isFollow);
                    updatesIndexs.add(k);
                }
            } else if (item instanceof LiveInfoModel) {
                LiveInfoModel itemModel = (LiveInfoModel) item;
                // Live rows match on their own uid, which must be non-null here, and also shift
                // the fan count by one, e.g. 10 becomes 11 on follow and 9 on unfollow.
                if (itemModel.getUid().equals(uid)) {
                    itemModel.setFollow(isFollow);
                    int followTimes = itemModel.getFansCount();
                    if (isFollow) {
                        followTimes++;
                    } else {
                        followTimes--;
                    }
                    itemModel.setFansCount(followTimes);
                    updatesIndexs.add(k);
                }
            }
        }

        // Rows are redrawn only after all models are updated, one notifyItemChanged per collected
        // index.
        for (int x = 0; x < updatesIndexs.size(); x++) {
            adapter.notifyItemChanged(updatesIndexs.get(x));
        }
    }
}
