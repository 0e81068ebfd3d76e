/*
 * Shows a refreshable list of consultation services in a RecyclerView. Page one comes from a
 * combined request that returns category, banner and service-card responses in a fixed order.
 * handleHomeData rebuilds the item list from them. Later pages fetch only service cards, which
 * handleServerListResult appends. Both paths share currentPage, totalPage, items, adapter,
 * refreshHelper and stateLayout, and both use the same pager rule to decide whether more can load.
 * Tapping a card creates a consult order through homeClient and then shows the not-paid state for
 * that order.
 */
package com.lanvovo.dashi.home_gm.recommserver;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.consultservice.viewbinder.ConsultCardViewBinder;
import com.lanvovo.dashi.consultservice.widget.ConsultView;
import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home.core.HomeClient;
import com.lanvovo.dashi.home.core.HomeRecommendAd;
import com.lanvovo.dashi.home.core.ServerCategoryModel;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.home_gm.recommserver.item.HomeBannerAdapter;
import com.lanvovo.dashi.home_gm.recommserver.item.ServerCategoryViewBinder;
import com.lanvovo.dashi.home_gm.recommserver.item.ServerPromiseViewBinder;
import com.lanvovo.dashi.home_gm.recommserver.item.ServerTitleViewBinder;
import com.lanvovo.dashi.home_gm.recommserver.model.ServerPromiseModel;
import com.lanvovo.dashi.home_gm.recommserver.model.ServerTitleModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.httpcallback.SuccessCallback;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Callbacks;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.CommonSearchBar;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.lanvovo.dashi.pay.gm.PayStateDialog;
import oms.mmc.fileutil.AppShareHelper;

import java.io.Serializable;
import java.util.List;

public class ServerMainFragment extends BaseRvFragment {
    private static final String TAG = "ServerMainFragment";
    /**
     * The three service fields are set by the generated injector from their route paths. Each
     * caller here checks for null before using them, so a path that yields nothing just makes that
     * action do nothing.
     */
    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;
    @Autowired(name = "/recoms/main")
    RecommendService recommendService;
    @Autowired(name = "/topics/main")
    TopicService topicService;
    /**
     * Found in onBindView; showNotPayCard later puts the not-paid state on it and shows it.
     */
    private ConsultView consultView;

    private void onBannerClick() {
        HomeEventTracker.trackConsultBannerClick(getActivity());
    }

    /**
     * Created in initData. loadData and the card-click handler use it without a null check, so
     * they rely on initData having run first.
     */
    private HomeClient homeClient;

    @Override
    protected void loadData() {
        // A page above 1 loads only service cards, while page 1 or less loads the combined home
        // data. For example, currentPage 3 calls loadServerCards(3), and currentPage 1 calls
        // loadServerHome(1).
        int currentPage = this.currentPage;
        if (currentPage > 1) {
            homeClient.loadServerCards(currentPage, new SuccessCallback<HttpModel<HttpListModel<IMServerCardModel>>>() {
                @Override
                public void onSuccess(HttpModel<HttpListModel<IMServerCardModel>> data) {
                    handleServerListResult(data);
                }
            });
        } else {
            homeClient.loadServerHome(currentPage, new SuccessCallback<List<HttpModel<? extends Serializable>>>() {
                @Override
                public void onSuccess(List<HttpModel<? extends Serializable>> data) {
                    // The refresh indicator is stopped before validation, so it ends even when the
                    // error state is shown. Exactly three responses are required because
                    // handleHomeData reads indexes 0, 1 and 2.
                    refreshHelper.finishRefresh();
                    if (data == null || data.isEmpty() || data.size() != 3) {
                        stateLayout.showError();
                        return;
                    }
                    handleHomeData(data);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_server_layout;
    }

    @Override
    public void initData() {
        super.initData();
        homeClient = new HomeClient(getHostContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against a result arriving while homeClient is still unset; otherwise the result
        // is passed on to homeClient.
        if (homeClient != null) {
            homeClient.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View inflatedView) {
        super.onBindView(inflatedView);
        consultView = inflatedView.findViewById(R.id.consult_view);
        HomeEventTracker.trackConsultUv(getActivity());
        View fakeStatusBar = inflatedView.findViewById(R.id.fake_status_bar);
        StatusBarUtils.setStatusBarColor(getActivity(), fakeStatusBar, R.color.base_color_primary);
        TopBar topBar = inflatedView.findViewById(R.id.top_bar);
        // The search bar is built in code and placed in the center of the top bar. Its search and
        // publish clicks route only if the matching service was injected.
        final CommonSearchBar view = new CommonSearchBar(getActivity());
        view.init();
        view.setEventListener(new CommonSearchBar.SearchBarListener() {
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
        topBar.setCenterView(view);
    }

    private void handleHomeData(List<HttpModel<? extends Serializable>> data) {
        // The positions follow the order the combined request returns: categories, then banner,
        // then the service list.
        HttpModel<? extends Serializable> categoryServerModel = data.get(0);
        HttpModel<? extends Serializable> bannerModel = data.get(1);
        HttpModel<? extends Serializable> serverList = data.get(2);
        // Clearing first makes a page-one load replace the whole list rather than add to it.
        items.clear();
        if (categoryServerModel.success()) {
            ServerCategoryModel serverCategoryModel = (ServerCategoryModel) categoryServerModel.getData();
            // The category block is shown only when both its top and child lists are non-null and
            // non-empty.
            if (serverCategoryModel != null && serverCategoryModel.getTop() != null && !serverCategoryModel.getTop().isEmpty()
                    && serverCategoryModel.getChild() != null && !serverCategoryModel.getChild().isEmpty()) {
                items.add(serverCategoryModel);
            }
        }
        if (bannerModel.success()) {
            HomeRecommendAd.BannerList data1 = (HomeRecommendAd.BannerList) bannerModel.getData();
            if (data1.getList() != null && !data1.getList().isEmpty()) {
                // The promise row goes in right after the banner and only when the banner list has
                // entries, so the two appear or vanish together.
                data1.setAyaType(3);
                items.add(data1);
                items.add(new ServerPromiseModel());
            }
        }
        if (serverList.success()) {
            HttpListModel data1 = (HttpListModel) serverList.getData();
            if (data1.getList() != null && !data1.getList().isEmpty()) {
                // A spacer and a title row come before the cards, and only when the card list is
                // non-empty.
                items.add(new Space());
                items.add(new ServerTitleModel(false));
                items.addAll(data1.getList());
            }
            // With a pager whose totalPage is above 0, the server's page numbers are taken.
            // Otherwise totalPage is set to currentPage, which turns off loading more. For
            // example, a pager with page 1 of 4 enables load more, while a null pager on page 1
            // gives totalPage 1 and setNoMoreData.
            Pager pager = data1.getPager();
            if (pager != null && pager.getTotalPage() > 0) {
                currentPage = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            } else {
                totalPage = currentPage;
            }
        }
        // The timestamp, the adapter refresh and the load-more state change only when at least one
        // section produced items.
        if (items.isEmpty()) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
            adapter.notifyDataSetChanged();
            lastLoadTime = System.currentTimeMillis();
            if (totalPage > currentPage) {
                refreshHelper.setLoadMoreEnabled(true);
            } else {
                refreshHelper.setNoMoreData();
            }
        }
    }

    @Override
    protected void registerViewBinders(RAdapter adapter) {
        // Each binder is keyed by model class. Every class that handleHomeData or
        // handleServerListResult adds to items needs an entry here for the adapter to render it.
        adapter.register(ServerCategoryModel.class, new ServerCategoryViewBinder(getActivity()));
        adapter.register(HomeRecommendAd.BannerList.class, new HomeBannerAdapter(getActivity(), new HomeBannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick() {
                ServerMainFragment.this.onBannerClick();
            }
        }));
        adapter.register(ServerPromiseModel.class, new ServerPromiseViewBinder());
        adapter.register(Space.class, new SpaceDividerViewBinder());
        adapter.register(ServerTitleModel.class, new ServerTitleViewBinder());
        adapter.register(IMServerCardModel.class, new ConsultCardViewBinder(getActivity(), new ConsultCardViewBinder.OnCardClickListener() {
            @Override
            public void onConsultClick(int position, final IMServerCardModel model) {
                // The click is tracked first. The order is then created through homeClient, and
                // the string it returns is passed on to showNotPayCard as the order id.
                HomeEventTracker.trackConsultCardClick(getActivity(), model.getTeacherInfo().getId(), model.getId());
                homeClient.createConsultOrder(model, new Callbacks.DataCallback<String>() {
                    @Override
                    public void onCallback(String data) {
                        showNotPayCard(data, model);
                    }
                });
            }

            @Override
            public void onAvatarClick(int position, IMServerCardModel model) {
                // Both the tracking event and the navigation happen only when uCenterService was
                // injected.
                if (uCenterService != null) {
                    HomeEventTracker.trackConsultAvatarClick(getActivity(), model.getTeacherInfo().getId(),
                            model.getId());
                    uCenterService.goUCenter(model.getTeacherInfo().getId());
                }
            }
        }));
    }

    /***
     * 显示弹窗 去支付.
     * @param orderId
     */
    private void showNotPayCard(String orderId, IMServerCardModel model) {
        // Stops early when the activity cannot be used, since the view update and the dialog both
        // need it.
        if (AppShareHelper.isActivityUnusable(getActivity())) {
            return;
        }
        try {
            // The answer service is looked up by route path and asked to cancel the consult order
            // with the service-page source. Then the not-paid state is drawn below the status bar
            // with the teacher's avatar.
            AnswerService service = (AnswerService) RouterHelper.getService("/answers/main");
            if (service != null) {
                service.cancelConsultOrder(getActivity(), getHostContext(), CancelConsultOrderEnum.SERVICE_PAGE.getSource(), orderId);
            }
            int top = DensityUtils.getStatusBarHeight(getActivity());
            consultView.setNotPayState(getActivity(), top, getString(R.string.consultservice_server_not_pay), model
                    .getTeacherInfo().getAvatar());
            // A click on the consult view opens a free consulting room for the card's teacher, if
            // the answer service was found.
            consultView.setOnClickListener(new OnClickCallback() {
                @Override
                public void onViewClick(View v) {
                    if (service != null) {
                        service.routerFreeConsultingRoomAutoCreate(getHostContext(), model.getTeacherInfo().getId(), null);
                    }
                }
            });
            consultView.show();
            // Any exception from these steps is caught and ignored, so a failure part way through
            // leaves the later steps unrun.
            new PayStateDialog(getActivity()).showResult(false);
        } catch (Exception e) {

        }
    }

    /**
     * 处理加载更多返回的服务列表
     *
     * @param serviceListData
     */
    protected void handleServerListResult(HttpModel<HttpListModel<IMServerCardModel>> serviceListData) {
        // A missing response, data or list counts as a failed page: currentPage is stepped back by
        // one and loading more is turned off.
        if (serviceListData == null || serviceListData.getData() == null || serviceListData.getData().getList() == null) {
            currentPage--;
            refreshHelper.setLoadMoreEnabled(false);
            return;
        }
        // An empty list ends paging right away, without checking the pager.
        if (serviceListData.getData().getList().isEmpty()) {
            refreshHelper.setNoMoreData();
        } else {
            HttpListModel<IMServerCardModel> listData = serviceListData.getData();
            Pager pager = listData.getPager();
            if (pager != null && pager.getTotalPage() > 0) {
                currentPage = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            } else {
                totalPage = currentPage;
            }
            List<IMServerCardModel> rows = listData.getList();
            // The old item count is read before adding, so the inserted range starts at the old
            // end. For example, 20 existing items and 10 new rows give notifyItemRangeInserted(20,
            // 10).
            int position = adapter.getItemCount();
            items.addAll(rows);
            adapter.notifyItemRangeInserted(position, rows.size());
            // 是否还有更多页 如果还有。则加载更多
            if (totalPage > currentPage) {
                refreshHelper.setLoadMoreEnabled(true);
            } else {
                refreshHelper.setNoMoreData();
            }
        }
    }
}
