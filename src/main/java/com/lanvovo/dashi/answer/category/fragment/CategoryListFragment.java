/*
 * Shows a paged, pull-to-refresh list of teachers for one service category, loaded through
 * AskTeacherClient, whose results come back in onAreaTeachers or onError. currentPage and
 * totalPage are shared by every request path: refresh, retry and sort changes reset to page 1, and
 * load-more advances one page. The sort bar, the filter popup and the current area, attribute,
 * gender and consult-way choices all feed the same request. loadData also fetches the service
 * areas and teacher attributes in the background, and these supply the popup's name lists.
 * onBindView must run before loadData uses the views or the loading controller.
 */
package com.lanvovo.dashi.answer.category.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.item.ServerAreaTeacherListViewBinder;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherAttributeModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.answer.widget.CategoryFilterPopupWindow;
import com.lanvovo.dashi.answer.widget.ServiceCategorySortBarView;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class CategoryListFragment extends BaseLingJiFragment implements AskTeacherClient.ServerCategoryTeacherListUI {
    private static final String TAG = CategoryListFragment.class.getSimpleName();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;
    private ServiceCategorySortBarView sortBar;

    private FrameLayout.LayoutParams layoutParams;

    private AskTeacherClient askTeacherClient;
    private Items items;
    private UCenterService uCenterService;
    private AnswerService answerService;
    private RAdapter adapter;
    /**
     * Page last requested; it is rolled back by one when a later page fails, so the next load-more
     * asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Set from the server pager, or to currentPage when the pager is missing, so a response
     * without paging ends load-more.
     */
    private int totalPage = 1;
    private String serverId;
    /**
     * Comma-joined ids of the areas chosen in the filter, or null for no area filter; it is sent
     * with every page request.
     */
    private String selectedAreaIds;
    private String extraText;

    private List<ServiceAreaModel> serviceAreas;
    private List<ServiceAreaTeacherAttributeModel.TeacherAttributeBean> teacherAttributes;

    private SortEnum sortType = SortEnum.SYNTHESIZE;
    private OrderEnum orderType = OrderEnum.DESC;
    /**
     * "0" is the value restored when the chosen attribute name is not found in the popup's list.
     */
    private String attrId = "0";
    private int gender = 0;
    private int consultWay = 0;

    private ServerAreaTeacherListViewBinder teacherListBinder;

    private CategoryFilterPopupWindow filterPopupWindow;
    /**
     * True when the popup was built while either name list was still empty, so the next open
     * rebuilds it.
     */
    private boolean filterPopupStale;

    private WaitLoadingController loadingController;

    /**
     * 请求老师
     *
     * @param page   页码
     * @param areaId 擅长标签id
     */
    private void requestTeachers(int page, String areaId) {
        // Sends the current attribute, gender, consult-way, sort and order choices with every
        // page, so a page after a filter change matches page 1.
        askTeacherClient.loadAreaTeachers(TAG, page, serverId, areaId, attrId, gender, consultWay, sortType, orderType);
    }

    private void onSortChanged(SortEnum sort, OrderEnum order) {
        // FILTER only opens the popup and leaves the current sort and order untouched, so no
        // reload happens here.
        if (SortEnum.FILTER == sort) {
            EventTracker.sendEventNoParams("service_category_screening", "服务tab_服务分类_筛选");
            showFilterPopup();
            return;
        }
        orderType = order;
        sortType = sort;
        loadingController.showLoading();
        // The label passed to the sort navigator follows the order code: "desc" gives the
        // descending label, and any other code gives the ascending one.
        String sortName = "asc(升序)";
        if ("desc".equals(orderType.getCode())) {
            sortName = "desc(降序)";
        }
        // Reloads from page 1 with the new sort, keeping the current filter ids.
        refreshList();
        if (SortEnum.SYNTHESIZE == sort) {
            EventTracker.sendEventNoParams("service_category_all", "服务tab_服务分类_综合");
        } else if (SortEnum.STAR == sort) {
            AnswerNavigator.openStarSort(getContext(), sortName);
        } else if (SortEnum.ANSWERS == sort) {
            AnswerNavigator.openAnswersSort(getContext(), sortName);
        } else if (SortEnum.PRICE == sort) {
            AnswerNavigator.openPriceSort(getContext(), sortName);
        } else if (SortEnum.ACTIVE == sort) {
            AnswerNavigator.openActiveSort(getContext(), sortName);
        }
    }

    private void onServiceAreasLoaded(HttpModel<List<ServiceAreaModel>> response) throws Exception {
        serviceAreas = response.getData();
    }

    private void onTeacherAttributesLoaded(HttpModel<ServiceAreaTeacherAttributeModel> response) throws Exception {
        if (response != null) {
            ServiceAreaTeacherAttributeModel model = response.getData();
            if (model != null) {
                teacherAttributes = model.getAttribute();
            }
        }
    }

    private void onFilterConfirmed(List<String> allTaScope, List<String> attrScope, String ta, int genderValue, int consultWayValue) {

        // allTaScope holds the attribute names in the same order as teacherAttributes, so the
        // name's index selects the matching attribute id.
        int index = allTaScope.indexOf(ta);

        if (index != -1) {
            attrId = teacherAttributes.get(index).getId();
        } else {
            attrId = "0";
        }
        gender = genderValue;
        consultWay = consultWayValue;

        // Each matched area id is appended with a trailing comma, which is cut off below: ids 3
        // and 7 build "3,7," and then "3,7".
        StringBuffer queryIds = new StringBuffer();

        // The area list may be missing when its request failed
        if (serviceAreas != null) {
            for (ServiceAreaModel area : serviceAreas) {
                // Areas are matched by display name, so an area with a duplicate name is added
                // once for each match.
                if (attrScope.contains(area.getName())) {
                    AnswerNavigator.openServiceTag(getAttachedActivity(), area.getName());
                    queryIds.append(area.getId()).append(",");
                }
            }
        }

        if (!TextUtils.isEmpty(queryIds)) {
            String ids = queryIds.substring(0, queryIds.length() - 1);
            selectedAreaIds = ids;
        } else {
            selectedAreaIds = null;
        }
        refreshList();
    }

    private void loadNextPage() {
        // The page is incremented before the request, and onError or an error response undoes this
        // step.
        currentPage++;
        requestTeachers(currentPage, selectedAreaIds);
    }

    public static CategoryListFragment newInstance(String serverId) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        // The same "ext_data" key is read back in initServices.
        bundle.putString("ext_data", serverId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openTeacherCard(String teacherUid, String serviceId) {
        // The fragment's serverId goes to the profile screen, while the card's own serviceId goes
        // to the user-center call.
        AnswerNavigator.openTeacherProfile(getAttachedActivity(), serverId, teacherUid);
        EventTracker.sendEventNoParams("service_category_teachers_card", "服务tab_服务分类_老师名片");
        // Either service from the router may be null, in which case that step is skipped.
        if (null != uCenterService) {
            uCenterService.goTeaService(teacherUid, serviceId, OrderSourceEnum.LJDS_TEA_SERVICE_LIST.getSource());
        }
    }

    private void refreshList() {
        currentPage = 1;
        requestTeachers(currentPage, selectedAreaIds);
    }

    private void showFilterPopup() {
        // A null or empty list gives the popup an empty name list rather than failing.
        boolean serviceAreasEmpty = ListStringUtils.isListEmpty(serviceAreas);
        List<String> areasName = new ArrayList<>();
        if (!serviceAreasEmpty) {
            for (ServiceAreaModel serviceModel : serviceAreas) {
                areasName.add(serviceModel.getName());
            }
        }

        boolean attribute = ListStringUtils.isListEmpty(teacherAttributes);
        List<String> attributeName = new ArrayList<>();
        if (!attribute) {
            for (ServiceAreaTeacherAttributeModel.TeacherAttributeBean serviceAreaModel : teacherAttributes) {
                attributeName.add(serviceAreaModel.getName());
            }
        }
        // The popup is built again on each open until it has been built with both name lists loaded.
        if (filterPopupWindow == null || filterPopupStale) {
            filterPopupWindow = new CategoryFilterPopupWindow(getAttachedActivity(), areasName, attributeName);
            filterPopupStale = serviceAreasEmpty || attribute;
        }
        filterPopupWindow.showAtLocation(getAttachedActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // The listener is set again on each open, so a confirm uses the attribute names captured
        // at this open.
        filterPopupWindow.setFilterListener((scope, attr, gender, consultWay) ->
                onFilterConfirmed(attributeName, scope, attr, gender, consultWay));
    }

    private void initEvents() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the loading state and starts again from page 1.
                statusView.showLoading();
                refreshList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadNextPage();
            }
        });

        // items is the adapter's backing list, and onAreaTeachers changes it in place before
        // notifying the adapter.
        items = new Items();
        adapter = new RAdapter(items);
        teacherListBinder = new ServerAreaTeacherListViewBinder(getAttachedActivity(), true, new ServerAreaTeacherListViewBinder.OnServiceClickListener() {
            @Override
            public void onTeacherCardClick(String teacherId, String serviceId) {
                openTeacherCard(teacherId, serviceId);
            }

            @Override
            public void onFreeConsultClick(String teacherUid, String serviceId) {
                // The free-consult button does nothing when the answer service could not be
                // resolved.
                if (null != answerService) {
                    answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), teacherUid, null);
                }
            }
        });
        adapter.register(ServiceAreaTeacherModel.class, teacherListBinder);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sortBar.setOnSelectChangeCallback((sort, order) -> onSortChanged(sort, order));
        // The loading state stays until the first page response or error.
        statusView.showLoading();
    }

    private void bindViews(View rootView) {
        // These ids must exist in the layout from getLayoutId, and initEvents relies on the views
        // found here.
        statusView = rootView.findViewById(R.id.base_state_container);
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        recyclerView = rootView.findViewById(R.id.base_refresh_list);
        sortBar = rootView.findViewById(R.id.sort_bar);
    }

    public CategoryFilterPopupWindow getFilterPopupWindow() {
        return filterPopupWindow;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Paired with endCountEvent under the same key in onFragmentPause.
        EventTracker.trackCountEvent("问大师模块-老师列表页-uv");
    }

    @Override
    public void initServices() {
        super.initServices();
        Bundle data = getArguments();
        if (null != data) {
            serverId = data.getString("ext_data");
        }
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
    }

    @Override
    public void onError(Throwable throwable) {
        // A list that already has items keeps showing them after an error, and only an empty list
        // switches to the error view.
        loadingController.dismissLoading();
        if (0 == items.size()) {
            statusView.showError();
        }
        // Page 1 is never rolled back below 1; a failed page 3 returns to 2, so the next load-more
        // asks for 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        // Both refresh and load-more are finished as failed, because the error does not say which
        // one started the request.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onCategoryTeachers(HttpModel<ServerCategoryTeacherListModel> response) {

    }

    @Override
    public void onAreaTeachers(HttpModel<HttpListModel<ServiceAreaTeacherModel>> response) {
        loadingController.dismissLoading();
        // isFirstPage is read before the pager can change currentPage, so the branch is chosen by
        // the page that was requested.
        boolean isError = null == response || null == response.getData();
        boolean isFirstPage = 1 == currentPage;
        if (isError) {
            if (isFirstPage) {
                statusView.showError();
            } else {
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
            return;
        }

        Pager pager = response.getData().getPager();
        // With no usable pager, the requested page is treated as the last: page 2 gives totalPage
        // 2, and load-more then reports no more data.
        if (null == pager || pager.getTotalPage() <= 0) {
            totalPage = currentPage;
        } else {
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        }

        List<ServiceAreaTeacherModel> teachers = response.getData().getList();
        if (null != teachers && !teachers.isEmpty()) {
            // The insert position is taken before any clear and is used only for later pages: with
            // 20 rows and 10 new ones, rows 20 to 29 are inserted.
            int startIndex = items.size();
            if (isFirstPage) {
                items.clear();
            }
            items.addAll(teachers);
            if (isFirstPage) {
                adapter.notifyDataSetChanged();
                // On page 1, no more data is flagged only when the server reports no page after
                // this one.
                if (totalPage > currentPage) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                adapter.notifyItemRangeInserted(startIndex, teachers.size());
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            statusView.showContent();
        } else {
            // An empty first page clears old rows and shows the empty view sized by layoutParams,
            // while an empty later page only ends load-more.
            if (isFirstPage) {
                items.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                statusView.showEmptyView(R.layout.base_category_list_empty_view, layoutParams, getResources().getString(R.string.answer_service_area_teacher_empty_txt));
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Ends the count event started in onFragmentResume.
        EventTracker.endCountEvent("问大师模块-老师列表页-uv");
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_server_category_list_fragment;
    }

    /**
     * A popup set here is reused by showFilterPopup unless filterPopupStale is true.
     */
    public void setFilterPopupWindow(CategoryFilterPopupWindow filterPopupWindow) {
        this.filterPopupWindow = filterPopupWindow;
    }

    @Override
    public void loadData() {
        // The client must exist before refreshList, because requestTeachers calls it at once.
        askTeacherClient = new AskTeacherClient(this);
        askTeacherClient.setView(this);
        refreshList();

        // If this request fails, serviceAreas stays null; the popup then has no areas, and
        // onFilterConfirmed skips the area match.
        askTeacherClient.getServiceAreaList(getContext(), TAG, serverId)
                .subscribeOn(SchedulerUtils.io())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(this::onServiceAreasLoaded, RxViews.getErrorConsumer());

        // teacherAttributes stays unset on failure or when the response or its data is null, and
        // the popup then has no attribute names.
        askTeacherClient.getServiceAreaTeacherAttribute(getContext(), TAG)
                .subscribeOn(SchedulerUtils.io())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(this::onTeacherAttributesLoaded, RxViews.getErrorConsumer());

    }

    @Override
    public void onBindView(View rootView) {
        // Created first because the sort bar callback set up in initEvents shows this loading
        // dialog.
        loadingController = new WaitLoadingController(getAttachedActivity(), getLifecycleOwner());
        AnswerNavigator.openCategoryPage(getAttachedActivity(), serverId);
        bindViews(rootView);
        initEvents();
        // Fixed 480dp height for the empty-result view shown by onAreaTeachers.
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(rootView.getContext(), 480.0F));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != teacherListBinder) {
            // Cancels the binder's rotation animation if it is still running, so it does not keep
            // going after the fragment is destroyed.
            ObjectAnimator rotateAnimator = teacherListBinder.getRotateAnimator();
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
        }
    }
}
