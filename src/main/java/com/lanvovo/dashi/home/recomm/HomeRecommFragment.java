/*
 * Builds the recommend tab of the home screen and keeps it current. On page 1, loadData fetches
 * nine sections in a fixed order, and onHomeDataLoaded rebuilds items from those results by
 * position; on any other page it fetches just that page of the dynamic feed. bindAdapter maps each
 * model class put into items to the binder that draws it. A two-level pull-down header drives the
 * "second floor" through SecondFloorListener: secondFloorPending is set in onRefresh and cleared
 * once the refresh state returns to None. Broadcasts and RxBus events patch items in place (like
 * counts, follow state, new-path status) and redraw just the affected rows.
 */
package com.lanvovo.dashi.home.recomm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.home.HomeInitializer;
import com.lanvovo.dashi.home.HomeRecomTypeEnum;
import com.lanvovo.dashi.home.HomeTracker;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.HomeClient;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lanvovo.dashi.home.recomm.item.ActivityViewBinder;
import com.lanvovo.dashi.home.recomm.item.BannerViewBinder;
import com.lanvovo.dashi.home.recomm.item.CourseViewBinder;
import com.lanvovo.dashi.home.recomm.item.FMViewBinder;
import com.lanvovo.dashi.home.recomm.item.HomeFmViewBinder;
import com.lanvovo.dashi.home.recomm.item.HomeRecommendArticleViewBinder;
import com.lanvovo.dashi.home.recomm.item.HomeRecommendDynamicViewBinder;
import com.lanvovo.dashi.home.recomm.item.InstantTalkViewBinder;
import com.lanvovo.dashi.home.recomm.item.ItemErrorViewBinder;
import com.lanvovo.dashi.home.recomm.item.LiveHolderViewBinder;
import com.lanvovo.dashi.home.recomm.item.LiveTypeViewBinder;
import com.lanvovo.dashi.home.recomm.item.NewComerAreaViewBinder;
import com.lanvovo.dashi.home.recomm.item.NewComerViewBinder;
import com.lanvovo.dashi.home.recomm.item.NewPathViewBinder;
import com.lanvovo.dashi.home.recomm.item.TitleViewBinder;
import com.lanvovo.dashi.home.recomm.item.TopSpaceViewBinder;
import com.lanvovo.dashi.home.recomm.item.TopicViewBinder;
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.lanvovo.dashi.home.recomm.model.HomeRecommendModel;
import com.lanvovo.dashi.home.recomm.model.InstantTalkListModel;
import com.lanvovo.dashi.home.recomm.model.InstantTalkModel;
import com.lanvovo.dashi.home.recomm.model.LiveHolderModel;
import com.lanvovo.dashi.home.recomm.model.RecommBannerModel;
import com.lanvovo.dashi.home.recomm.model.RecommLiveInfoModel;
import com.lanvovo.dashi.home.recomm.model.TitleModel;
import com.lanvovo.dashi.home.recomm.model.TopSpaceModel;
import com.lanvovo.dashi.home.recomm.model.TopicsModel;
import com.lanvovo.dashi.home.recomm.view.MyConstraintLayout;
import com.lanvovo.dashi.home.recomm.view.MyTwoLevelHeader;
import com.lanvovo.dashi.service.answer.model.NewPathModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.mine.NewComerAreaModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.card.CornerTopHolder;
import com.talvavan.lingjidashi.base.lib.base.card.CornerTopsAdapter2;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * The contactLayout counter picks the loading mode: 1 runs the full nine-request rebuild, and any
 * other value fetches that page of the dynamic feed alone.
 */
public class HomeRecommFragment extends BaseHomeTabSubFragment<HomeRecommModel> {

    /**
     * Passed as the tag argument to every HomeRequestFactory call in this class.
     */
    public static String TAG = HomeRecommFragment.class.getName();
    /**
     * Static, so the FM item marked as playing is shared by every instance and survives this one.
     * playFm sets it, and onVisible checks it again against homeService's current live.
     */
    private static HomeRecommendModel currentPlayingModel;

    /**
     * Host callbacks for the second floor. Open comes from onRefresh, and close comes once the
     * state drops back to None while pending. Drag comes from onHeaderMoving. Enabled comes from
     * the scroll listener, and refresh comes from the LIVE title action.
     */
    public interface SecondFloorListener {
        void onSecondFloorOpen();

        void onSecondFloorClose();

        void onSecondFloorRefresh();

        /**
         * progress falls from 1 with the header closed to 0 once the drag percent reaches 1;
         * translationY is the same offset applied to secondFloor.
         */
        void onSecondFloorDrag(float progress, int translationY);

        /**
         * Receives true when the first visible row is past scrollThreshold and false otherwise,
         * and also false when the two-stage scroll to the top finishes.
         */
        void onSecondFloorEnabled(boolean enable);
    }

    /**
     * Filled by ARouter injection for "/homes/main". onVisible calls it without a null check, so
     * injection has to happen before the tab becomes visible.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;

    private MyTwoLevelHeader header;
    /**
     * Moved with setTranslationY and kept fully opaque in onHeaderMoving as the header is dragged.
     */
    private MyConstraintLayout secondFloor;
    private SecondFloorListener secondFloorListener;
    /**
     * Rebuilt from the topic categories in onHomeDataLoaded and sent to "/home/list" as
     * CATEGORY_INFO. It stays null until a topic response succeeds.
     */
    private CategoryTitleTagModel categoryModel;
    private DaySignUIHelper daySignHelper;
    /**
     * 是否正在回到顶部
     */
    private boolean scrollBackPending;
    /**
     * 回到顶部时先平滑滚动到的位置
     */
    private int scrollTargetPosition;
    /**
     * 执行动画时滚动位置阈值
     */
    private int scrollThreshold = 15;
    /**
     * Set in createLayoutManager. The scroll listener and scrollToTop read the first visible
     * position from it, and both check for null first.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created lazily on the first followUser call and reused afterwards.
     */
    private HomeClient homeClient;
    /**
     * Goes true in onRefresh when a listener is set, and back to false when the refresh state
     * returns to None. While it is true, back press closes the two-level header instead of
     * leaving.
     */
    private boolean secondFloorPending;
    /**
     * Holds the same object that sits in items, so updateNewPath can change its fields and find
     * its row with indexOf.
     */
    private NewPathModel newPathModel;
    /**
     * Set from the NEW_COMER_GIFT_DATA event. onHomeDataLoaded uses it as a fallback card when
     * neither new-comer response is used.
     */
    private NewComerModel newComerModel;
    /**
     * Registered in onBindView and unregistered in onDestroy. It finds the first article item
     * whose data id equals the answer id extra, sets its like count and redraws that row alone.
     */
    private BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String topicId = intent.getStringExtra("extra_topic_answer_id");
                // Falls back to 0 when the broadcast carries no like count.
                int likeCount = intent.getIntExtra("extra_like_count", 0);
                for (Object object : items) {
                    if (object instanceof HomeRecommendModel) {
                        HomeRecommendModel model = (HomeRecommendModel) object;
                        if (model != null && "article".equals(model.getContentType())) {
                            if (model.getData() != null && topicId.equals(model.getData().getId())) {
                                int position = items.indexOf(model);
                                model.getData().setLikeCount(likeCount);
                                goLiveRoomButton.notifyItemChanged(position);
                                // Stops at the first match, so a later item with the same id keeps
                                // its old count.
                                break;
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Set by onTouch once HomeInitializer reports touch mode. After that, onHomeDataLoaded may
     * finish the refresh.
     */
    private boolean userTouched;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field because the scroll handling needs findFirstVisibleItemPosition, which
        // the base class's LayoutManager type does not offer.
        layoutManager = new LinearLayoutManager(getContext());
        return layoutManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_recommend_layout;
    }

    @Override
    public boolean onBackPressed() {
        // While the second floor is open, back press closes it and reports the event as handled.
        if (secondFloorPending) {
            header.finishTwoLevel();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        header = (MyTwoLevelHeader) findView(R.id.header);
        secondFloor = (MyConstraintLayout) findView(R.id.second_floor);
        View classical = findView(R.id.classics);
        // Created before initRefresh registers the state listener and two-level callback, both of
        // which call it.
        daySignHelper = new DaySignUIHelper(rootView, getHostActivity(), header);
        initRefresh();
        HomeTracker.onViewBind();
        EventTracker.trackExposure("tingzhi_recommended_tab", "推荐tab");
        // The cast succeeds only if scrollToTopButton's layout params are
        // SmartRefreshLayout.LayoutParams. Example: if 50dp is 150px and the status bar is 72px,
        // the top margin is 222px.
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) scrollToTopButton.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        params.topMargin = DensityUtils.dp2px(getContext(), 50.0F) + statusBarHeight;
        classical.setVisibility(View.GONE);
        // A drag rate of 1.0 makes the header travel the full distance the finger moves.
        recyclerView.setDragRate(1.0F);
        // onTouch returns false, so touches still reach the views below.
        rootView.setOnTouchListener((v, event) -> onTouch(v, event));
        initScrollListener();
        // Each RxBus subscription is bound through AutoDispose to this fragment, so it ends with
        // the fragment's lifecycle.
        RxBus.getInstance()
                .register("reloadBroadcastStationData", String.class)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(s -> onReloadBroadcast(s), RxViews.errorConsumer());
        // The gift model is only stored here and appears in the list on the next page-1 rebuild.
        RxBus.getInstance()
                .register("NEW_COMER_GIFT_DATA", NewComerModel.class)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> onNewComerGift(model), RxViews.errorConsumer());
        // Pairs with the unregister call in onDestroy.
        BroadcastHelper.register(likeReceiver, "action_topic_answer_like_success");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregister(likeReceiver);
    }

    private boolean onTouch(View v, MotionEvent event) {
        // Ends a running refresh on touch, but only in the touch mode HomeInitializer reports.
        if (HomeInitializer.isUserTouch()) {
            userTouched = true;
            recyclerView.finishRefresh();
        }
        return false;
    }

    /**
     * With no listener set, onRefresh never sets secondFloorPending and all second-floor callbacks
     * are skipped.
     */
    public void setOnSecondFloorEvent(SecondFloorListener secondFloorEvent) {
        this.secondFloorListener = secondFloorEvent;
    }

    private void initScrollListener() {
        scrollToTopButton.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // If either the layout manager or the listener is null, nothing below runs,
                // including the rv_scroll_state posts.
                if (layoutManager != null && secondFloorListener != null) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    // Example: a first visible position of 16 enables the second floor, while 15
                    // disables it.
                    if (firstPosition > scrollThreshold) {
                        secondFloorListener.onSecondFloorEnabled(true);
                    } else {
                        secondFloorListener.onSecondFloorEnabled(false);
                    }
                    // This is the second stage of scrollToTop. When a scroll-state change finds
                    // the first visible row at the target, it jumps instantly to 0 and clears the
                    // pending state.
                    if (scrollBackPending) {
                        if (firstPosition == scrollTargetPosition) {
                            scrollBackPending = false;
                            scrollTargetPosition = 0;
                            secondFloorListener.onSecondFloorEnabled(false);
                            scrollToTopButton.scrollToPosition(0);
                        }
                    }
                    // A state of 0 is RecyclerView's idle state; any other state is reported as
                    // "scroll".
                    if (newState == 0) { // 停止滑动
                        RxBus.getInstance().post("rv_scroll_state", "idle");
                    } else { // 滑动
                        RxBus.getInstance().post("rv_scroll_state", "scroll");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * For pages other than 2 to 4, the scroll to the top takes two stages. It smooth-scrolls to a
     * row 30 above the current first visible row, and the scroll listener then jumps to 0.
     * Example: first visible 100 gives target 70; first visible 20 gives -10, which is clamped to
     * 0.
     */
    public void scrollToTop() {
        if (scrollToTopButton == null) {
            return;
        }
        // Counter values 2, 3 and 4 take the plain smooth scroll; 1, and 5 or more, take the
        // two-stage path.
        if (contactLayout > 1 && contactLayout < 5) {
            scrollToTopButton.smoothScrollToPosition(0);
        } else {
            // Without a layout manager, the previous target is reused, which is 0 after a
            // completed scroll.
            if (layoutManager != null) {
                scrollBackPending = true;
                scrollTargetPosition = layoutManager.findFirstVisibleItemPosition() - scrollThreshold * 2;
                if (scrollTargetPosition < 0) {
                    scrollTargetPosition = 0;
                }
            }
            scrollToTopButton.smoothScrollToPosition(scrollTargetPosition);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        EventTracker.onPageStart("首页-推荐tab-uv");
        resumed = true;
        // homeService is dereferenced here directly, so it must already be injected.
        LiveCurrentModel liveCurrentModel = homeService.getCurrentLive();
        // If the current live is FM, the stored item's playing flag becomes whether the audio id
        // equals the item's id. With no current live, the flag is cleared. Any other live type
        // leaves it unchanged.
        if (currentPlayingModel != null && liveCurrentModel != null) {
            if (liveCurrentModel instanceof FMLiveCurrentModel) {
                currentPlayingModel.getData()
                        .setPlaying(((FMLiveCurrentModel) liveCurrentModel).getAudioId()
                                .equals(currentPlayingModel.getData()
                                        .getId()));
                goLiveRoomButton.notifyItemChanged(items.indexOf(currentPlayingModel));
            }
        } else if (currentPlayingModel != null) {
            currentPlayingModel.getData().setPlaying(false);
            goLiveRoomButton.notifyItemChanged(items.indexOf(currentPlayingModel));
        }
        // New-path status is fetched again on each visit, but only after page 1 has loaded a
        // new-path model.
        if (newPathModel != null) {
            requestNewPath();
        }
    }

    @Override
    protected void loadData() {
        // concatArray subscribes to the nine requests one after another, so toList yields them in
        // this order: banner, new path, new comer, new comer 2, activity, live, topic, course,
        // dynamic. Each error is swapped for an empty HttpModel, so one failure does not cancel
        // the rest.
        if (contactLayout == 1) {
            Observable.concatArray(HomeRequestFactory.getBanner(getContext(), TAG, AdSourceEnum.FM_BANNER)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getNewPath(getContext(), TAG)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getNewComer(getContext(), TAG)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getNewComer2(getContext(), TAG)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getActivity(getContext(), TAG)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getLiveInfo(getContext(), TAG)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getTopic(getContext(), TAG)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getCourse(getContext(), TAG, "0", 1, 3)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())),
                    HomeRequestFactory.getDynamic(getContext(), TAG, 1)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(Observable.just(new HttpModel<>())))
                    .toList()
                    .toObservable()
                    .compose(SchedulerUtils.io())
                    .as(AutoDisposeUtils.bind(this))
                    .subscribe(list -> onHomeDataLoaded(list), e -> onError(e));
        } else {
            // The base's load-more has raised the counter, so the first load-more asks for page 2.
            HomeRequestFactory.getDynamic(getContext(), TAG, contactLayout)
                    .compose(SchedulerUtils.io())
                    .as(AutoDisposeUtils.bind(this))
                    .subscribe(this::onPageLoaded, RxViews.errorConsumer());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onHomeDataLoaded(List<HttpModel<?>> httpModels) {
        // Any count other than nine returns without touching the list or finishing the refresh. An
        // error view appears only when all nine results fail.
        if (httpModels.size() == 9) {
            int errCount = 0;
            for (HttpModel<?> model : httpModels) {
                if (!model.success()) {
                    errCount++;
                }
            }
            if (errCount == 9) {
                chatButton.showError();
                return;
            }
        } else {
            return;
        }
        // The refresh finishes unless HomeInitializer is in touch mode and the user has not
        // touched yet.
        if (!HomeInitializer.isUserTouch() || userTouched) {
            recyclerView.finishRefresh();
        }
        // The list is rebuilt from scratch on every page-1 load; rows are appended in the same
        // order the requests ran.
        items.clear();
        chatButton.showContent();
        HttpModel<?> banner = httpModels.get(0);
        // The banner row is added only for a non-empty list.
        if (isSuccess(banner) && hasData(banner.getData())) {
            banner = httpModels.get(0);
            if (!((List) banner.getData()).isEmpty()) {
                RecommBannerModel bannerModel = new RecommBannerModel();
                bannerModel.setTopBanner((List) banner.getData());
                items.add(bannerModel);
            }
        }
        if (isSuccess(httpModels.get(1))) {
            newPathModel = (NewPathModel) httpModels.get(1).getData();
            items.add(newPathModel);
        }
        // The local newComerModel shadows the field. The first card is used only when the new-path
        // response did not succeed; otherwise the event-stored field is the fallback, if its list
        // is non-empty and new-comer cards are not hidden.
        if (isSuccess(httpModels.get(2)) && !isSuccess(httpModels.get(1))) {
            NewComerModel newComerModel = (NewComerModel) httpModels.get(2).getData();
            if (newComerModel != null) {
                newComerModel.setActivity2(false);
                items.add(newComerModel);
            }
        } else if (newComerModel != null && !ListStringUtils.isListEmpty(newComerModel.getDataList())) {
            if (!BaseLingJiFragment.shouldHideNewComer()) {
                items.add(newComerModel);
            } else {
                items.remove(newComerModel);
            }
        }
        // Same rule with activity2 true. Example: if new path fails and both new-comer responses
        // succeed, two cards are added, the first with activity2 false. The fallback is skipped if
        // the field's card was already added above.
        if (isSuccess(httpModels.get(3)) && !isSuccess(httpModels.get(1))) {
            NewComerModel newComerModel = (NewComerModel) httpModels.get(3).getData();
            if (newComerModel != null) {
                newComerModel.setActivity2(true);
                items.add(newComerModel);
            }
        } else if (newComerModel != null && !items.contains(newComerModel) && !ListStringUtils.isListEmpty(newComerModel.getDataList())) {
            if (!BaseLingJiFragment.shouldHideNewComer()) {
                items.add(newComerModel);
            } else {
                items.remove(newComerModel);
            }
        }
        // The activity data object is added as is, so its class decides its binder.
        if (isSuccess(httpModels.get(4)) && !isSuccess(httpModels.get(1))) {
            HttpModel<?> model = httpModels.get(4);
            if (model.getData() != null) {
                items.add(model.getData());
            }
        }
        // Adds a title carrying the live count, then a single holder row for the whole live list.
        if (isSuccess(httpModels.get(5))) {
            HttpModel<?> liveModel = httpModels.get(5);
            if (!((RecommLiveInfoModel) liveModel.getData()).getList()
                    .isEmpty()) {
                LiveHolderModel liveHolderModel = new LiveHolderModel(((RecommLiveInfoModel) liveModel.getData()).getList());
                items.add(new TitleModel(getString(R.string.home_recomm__living), ItemTypeEnum.LIVE, getString(R.string.home_recomm__teacher_living, ((RecommLiveInfoModel) liveModel.getData()).getLiveCount())));
                items.add(liveHolderModel);
            }
        }
        // This condition is the exact opposite of the activity rule above, so the topic block
        // appears precisely when the activity block was skipped.
        if (isSuccess(httpModels.get(6)) && (!isSuccess(httpModels.get(4)) || isSuccess(httpModels.get(1)))) {
            HttpModel topicModel = httpModels.get(6);
            if (topicModel != null) {
                List<InstantTalkListModel> topicModels = (List<InstantTalkListModel>) topicModel.getData();
                items.add(new TitleModel(getString(R.string.home_recomm__consult), ItemTypeEnum.CONSULT, getString(R.string.base_more)));
                InstantTalkModel topic = new InstantTalkModel();
                List<CategoryTitleTagModel.Category> categories = new ArrayList<>();
                List morecategories = new ArrayList<>();
                // categories and teacher lists stay index-aligned, with a null list replaced by an
                // empty one. The first category ends up selected.
                for (InstantTalkListModel instantTalkListModel : topicModels) {
                    categories.add(instantTalkListModel.getCategory());
                    morecategories.add(instantTalkListModel.getList() == null ? new ArrayList() : instantTalkListModel.getList());
                    categories.get(0)
                            .setSelected(true);
                }
                categoryModel = new CategoryTitleTagModel();
                categoryModel.setCategories(categories);
                topic.setCategoryList(categories);
                topic.setTeacherList(morecategories);
                items.add(topic);
            }
        }
        // Example: four courses put one row holding all four, all vertical. One course is added on
        // its own. Three courses give the first item the other two, with those vertical and the
        // first set horizontal.
        if (isSuccess(httpModels.get(7))) {
            HttpModel<?> courseModel = httpModels.get(7);
            if (!((HttpListModel) courseModel.getData()).getList()
                    .isEmpty()) {
                CommonClassModel model = (CommonClassModel) ((HttpListModel) courseModel.getData()).getList()
                        .get(0);
                items.add(new TitleModel(context.getString(R.string.home_recomm__class_title), ItemTypeEnum.COURSE, false));
                List<CommonClassModel> courseModels = ((HttpListModel) courseModel.getData()).getList();
                int size = courseModels.size();
                if (size % 2 == 0 && size > 1) {
                    model.setCommonClassModels(courseModels);
                    for (CommonClassModel commonClassModel : courseModels) {
                        commonClassModel.setVerticalLayout(true);
                    }
                    items.add(model);
                } else if (size == 1) {
                    items.addAll(((HttpListModel) courseModel.getData()).getList());
                } else {
                    model.setCommonClassModels(courseModels.subList(1, size));
                    for (CommonClassModel commonClassModel : courseModels) {
                        commonClassModel.setVerticalLayout(true);
                    }
                    model.setVerticalLayout(false);
                    items.add(model);
                }
            }
        }
        if (isSuccess(httpModels.get(8))) {
            HttpModel<?> dynamicModel = httpModels.get(8);
            if (!((HttpListModel) dynamicModel.getData()).getList()
                    .isEmpty()) {
                // The pager's total page count is stored in contactText.
                contactText = ((HttpListModel) dynamicModel.getData()).getPager()
                        .getTotalPage();
                List<HomeRecommendModel> recommendModels = ((HttpListModel) dynamicModel.getData()).getList();
                items.add(new TitleModel(getString(R.string.home_recommend_for_you), ItemTypeEnum.DYNAMIC, false));
                // 去掉没有用户信息的条目
                for (int i = 0; i < recommendModels.size(); i++) {
                    if (recommendModels.get(i)
                            .getData()
                            .getUser() == null) {
                        recommendModels.remove(i);
                        i--;
                    }
                }
                items.addAll(recommendModels);
            }
        }
        // The whole list is redrawn once, after every section has been added.
        goLiveRoomButton.notifyDataSetChanged();
    }

    /**
     * Counts as success only when the response succeeded and carries non-null data.
     */
    private boolean isSuccess(HttpModel<?> httpModel) {
        return httpModel.success() && httpModel.getData() != null;
    }

    /**
     * Lists must be non-empty to count as data; any other non-null value counts as data.
     */
    private boolean hasData(Object data) {
        if (data instanceof List) {
            return !((List) data).isEmpty();
        }
        return true;
    }

    private void initRefresh() {
        header.setOnTwoLevelListener(refreshLayout -> onRefresh(refreshLayout));
        recyclerView.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                int secondFloorHeight = HomeRecommFragment.this.secondFloor.getHeight();
                // Example: offset 300, floor height 1000 and top area 222 give -478. This is
                // capped at layout height minus floor height. progress for percent 0.4 is 0.6.
                int secondFloorOffset = Math.min(offset - secondFloorHeight + (DensityUtils.dp2px(getContext(), 50.0F) + StatusBarUtils.getStatusBarHeight(getContext())),
                        recyclerView.getLayout().getHeight() - secondFloorHeight);
                float progress = 1.0F - Math.min(percent, 1.0F);
                HomeRecommFragment.this.secondFloor.setTranslationY(secondFloorOffset);
                HomeRecommFragment.this.secondFloor.setAlpha(1.0F);
                if (secondFloorListener != null) {
                    secondFloorListener.onSecondFloorDrag(progress, secondFloorOffset);
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // "close" is posted only for RefreshState.None, and "open" for every other state.
                daySignHelper.onStateChanged(newState);
                String s = "newState = " + newState;
                RxBus.getInstance()
                        .post("action_open_day_sign", newState == RefreshState.None ? "close" : "open");
                if (secondFloorListener != null) {
                    // Clearing the flag means close is reported once for each open.
                    if (newState == RefreshState.None && secondFloorPending) {
                        secondFloorListener.onSecondFloorClose();
                        secondFloorPending = false;
                    }
                }
            }
        });
    }

    /**
     * Returning true lets the header enter the two-level state. The day-sign helper is told
     * TwoLevel directly, whether or not a listener is set.
     */
    private boolean onRefresh(RefreshLayout refreshLayout) {
        if (secondFloorListener != null) {
            secondFloorPending = true;
            secondFloorListener.onSecondFloorOpen();
        }
        HomeInitializer.onRefreshStart(false);
        HomeTracker.onRefreshEnd();
        daySignHelper.onStateChanged(RefreshState.TwoLevel);
        return true;
    }

    public void finishTwoLevel() {
        TwoLevelHeader twoLevelHeader = header;
        // header is null until onBindView runs, so calls before that do nothing.
        if (twoLevelHeader != null) {
            twoLevelHeader.finishTwoLevel();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void bindAdapter(RAdapter adapter) {
        // The linker's index from HomeRecomTypeEnum.getType picks one of the five binders in the
        // order listed.
        adapter.register(HomeRecommModel.class)
                .to(new LiveTypeViewBinder(getHostActivity(), (source, sid, liveId) -> onLiveItemClick(source, sid, liveId)), new ActivityViewBinder(getHostActivity()), new FMViewBinder(getHostActivity(), (sid, itemId) -> onFmClick(sid, itemId)), new TopicViewBinder(getHostActivity(), (sid, itemId) -> onTopicClick(sid, itemId)), new ItemErrorViewBinder())
                .withLinker((position, item) -> HomeRecomTypeEnum.getType(item.getShowType()));
        adapter.register(BaseCardTopModel.class, new CornerTopsAdapter2());
        adapter.register(BaseCardBottomModel.class, new CornerTopHolder());
        adapter.register(TopSpaceModel.class, new TopSpaceViewBinder());
        adapter.register(RecommBannerModel.class, new BannerViewBinder(getHostActivity()));
        adapter.register(NewPathModel.class, new NewPathViewBinder(getHostActivity()));
        adapter.register(NewComerModel.class, new NewComerViewBinder());
        adapter.register(TitleModel.class, new TitleViewBinder(new ItemTypeInvoker(this)));
        adapter.register(LiveHolderModel.class, new LiveHolderViewBinder((source, sid, liveId) -> onLiveItemClick(source, sid, liveId)));
        adapter.register(InstantTalkModel.class, new InstantTalkViewBinder());
        adapter.register(CommonClassModel.class, new CourseViewBinder());
        adapter.register(HomeRecommendModel.class)
                .to(new HomeRecommendArticleViewBinder(), new HomeRecommendDynamicViewBinder(), new HomeFmViewBinder(new RecommendModelAction(this, adapter)))
                .withLinker((position, item) -> {
                    // article maps to 0, dynamic to 1 and fm to 2. Any other content type falls
                    // back to the article binder.
                    if ("article".equals(item.getContentType())) {
                        return 0;
                    } else if ("dynamic".equals(item.getContentType())) {
                        return 1;
                    } else if ("fm".equals(item.getContentType())) {
                        return 2;
                    }
                    return 0;
                });
        adapter.register(NewComerAreaModel.class, new NewComerAreaViewBinder());
        new BroadcastRegistry(getRegistryHost()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // A broadcast with no extras is ignored; the follow flag defaults to false.
                if (bundle != null) {
                    String followId = bundle.getString("extra_user_id");
                    boolean isFollow = bundle.getBoolean("extra_user_is_follow", false);
                    updateFollowState(followId, isFollow);
                }
            }
        }, "action_modify_follow_user_state");
    }

    /**
     * CONSULT opens "/home/list" with categoryModel, which is null if topics never loaded. LIVE
     * asks the host to refresh the second floor. Other types do nothing.
     */
    private Unit onItemAction(ItemTypeEnum itemTypeEnum) {
        if (itemTypeEnum == ItemTypeEnum.CONSULT) {
            HomeTracker.onConsultClick();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CATEGORY_INFO", categoryModel);
            RouterHelper.navigate("/home/list",
                    bundle);
        } else if (itemTypeEnum == ItemTypeEnum.LIVE) {
            HomeTracker.onLiveClick();
            if (secondFloorListener != null) {
                secondFloorListener.onSecondFloorRefresh();
            }
        }
        return null;
    }

    /**
     * Clears and redraws the previously playing item and tracks the new item's id. The new item
     * becomes currentPlayingModel, but its playing flag is not set here.
     */
    private Unit playFm(RAdapter mRAdapter, HomeRecommendModel model) {
        if (currentPlayingModel != null) {
            currentPlayingModel.getData().setPlaying(false);
            mRAdapter.notifyItemChanged(items.indexOf(currentPlayingModel));
        }
        HashMap<String, String> params = new HashMap<>(1);
        params.put("event_id", model.getData().getId());
        EventTracker.trackEvent("recommend_fm", "推荐tab_电台", params);
        currentPlayingModel = model;
        return null;
    }

    /**
     * Public entry point to the private handler; bindAdapter gives ItemTypeInvoker this fragment.
     */
    public Unit invokeItemAction(ItemTypeEnum itemTypeEnum) {
        onItemAction(itemTypeEnum);
        return null;
    }

    /**
     * Public entry point to the private handler; bindAdapter gives RecommendModelAction this
     * fragment and the adapter.
     */
    public Unit invokePlayFm(RAdapter adapter, HomeRecommendModel model) {
        playFm(adapter, model);
        return null;
    }

    /**
     * Records tracking only; no navigation happens here.
     */
    private void onLiveItemClick(String source, String sid, String liveId) {
        HomeTracker.onLiveItem();
    }

    private void onTopicClick(String sid, String itemId) {
        HomeTracker.trackTopicClick(sid, itemId);
    }

    private void onFmClick(String sid, String itemId) {
        HomeTracker.trackFmClick(sid, itemId);
    }

    /**
     * Every top-level LiveInfoModel row for the user is updated: its follow flag is set and its
     * fan count is moved by one, for example 10 to 11 on follow. Indexes are collected first, then
     * each row is redrawn.
     */
    private void updateFollowState(String uid, boolean isFollow) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof LiveInfoModel) {
                LiveInfoModel live = (LiveInfoModel) item;
                if (live.getUid()
                        .equals(uid)) {
                    live.setFollow(isFollow);
                    int fansCount = live.getFansCount();
                    if (isFollow) {
                        fansCount++;
                    } else {
                        fansCount--;
                    }
                    live.setFansCount(fansCount);
                    indexes.add(i);
                }
            }
        }
        for (int i = 0; i < indexes.size(); i++) {
            goLiveRoomButton.notifyItemChanged(indexes.get(i));
        }
    }

    /**
     * 请求新手引路数据
     */
    private void requestNewPath() {
        // The subscription is bound to getScopeOwner's lifecycle.
        HomeRequestFactory.getNewPath(getContext(), TAG)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getScopeOwner()))
                .subscribe(model -> updateNewPath(model), RxViews.errorConsumer());
    }

    /**
     * 更新新手引路数据并刷新列表
     */
    private void updateNewPath(HttpModel model) throws Exception {
        // Copies five fields into the existing object instead of replacing it, so the row keeps
        // its identity and is found by indexOf.
        if (HttpResultUtils.isSuccess(model)) {
            if (newPathModel != null) {
                int index = items.indexOf(newPathModel);
                newPathModel.setStatus(((NewPathModel) model.getData()).getStatus());
                newPathModel.setButton(((NewPathModel) model.getData()).getButton());
                newPathModel.setImage(((NewPathModel) model.getData()).getImage());
                newPathModel.setProtocol(((NewPathModel) model.getData()).getProtocol());
                newPathModel.setEndDuration(((NewPathModel) model.getData()).getEndDuration());
                goLiveRoomButton.notifyItemChanged(index);
            }
        }
    }

    /**
     * This goes through loadData, so it rebuilds the list only while on page 1. Otherwise it asks
     * for the current page again.
     */
    private void onReloadBroadcast(String data) throws Exception {
        loadData();
    }

    private void onNewComerGift(NewComerModel newComerModel) throws Exception {
        // Stored only; it shows up on the next page-1 rebuild.
        this.newComerModel = newComerModel;
    }

    @Override
    protected void onNoMoreData() {

    }

    private void followUser(TopicsModel model) {
        if (homeClient == null) {
            homeClient = new HomeClient(this);
        }
        // On success, a toast appears and the model's user is marked as followed; no row is
        // redrawn.
        homeClient.followUser(model.getUser()
                .getId(), s -> onFollowSuccess(model, s));
    }

    private void onError(Throwable e) throws Exception {
        // Page-1 stream errors show the error view.
        chatButton.showError();
    }

    private void onFollowSuccess(TopicsModel model, String data) {
        ToastUtils.showMessage(getContext(), getString(R.string.base_follow_success));
        model.getUser()
                .setFollow(true);
    }

    /**
     * True between onVisible and onInvisible, and shared by all instances because it is static.
     */
    public static boolean resumed = false;

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Ends the page timing started in onVisible under the same name.
        EventTracker.onPageEnd("首页-推荐tab-uv");
        resumed = false;
    }
}
