/*
 * Shows a paged, pull-to-refresh list of teachers for one service category, whose id comes from
 * the fragment arguments. Every teacher request goes through AskTeacherClient.loadAreaTeachers
 * with the current filter and sort fields. The results come back through onAreaTeachers or
 * onError, which update the shared items list, the adapter, the status view and the refresh
 * layout. currentPage is set before each request and stepped back when a later page fails. The
 * area and attribute lists load separately and feed the filter popup; choices made in the popup or
 * the sort bar rewrite the filter fields and reload page 1.
 */
package com.lanvovo.dashi.answer.main.dashi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherAttributeModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.answer.main.dashi.item.DaShiCategoryTeacherListViewBinder;
import com.lanvovo.dashi.answer.widget.CategoryFilterPopupWindow;
import com.lanvovo.dashi.answer.widget.ServiceCategorySortBarView;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class DaShiCategoryTeacherListFragment extends BaseLingJiFragment implements AskTeacherClient.ServerCategoryTeacherListUI {

    private static final String TAG = DaShiCategoryTeacherListFragment.class.getSimpleName();

    /**
     * Backing list shared with the adapter; it is changed in place, then the adapter is notified.
     */
    private Items items;
    private RAdapter adapter;
    private AskTeacherClient client;
    /**
     * Area list from the server; its names become popup tags and the ids of chosen names form
     * highAreaIds.
     */
    private List<ServiceAreaModel> serviceAreas;
    private ServiceCategorySortBarView sortBar;
    private StatusView statusView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private WaitLoadingController loadingController;
    private String categoryServerId;
    /**
     * Full-width, 480dp-tall parameters used for the empty-state view.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Cached popup; null means the next showFilterPopup creates a new one.
     */
    private CategoryFilterPopupWindow filterPopup;
    /**
     * 筛选导师属性id
     */
    private String teacherAttrId = "0";
    /**
     * Attribute list whose order matches the popup tab names, so an index into those names is also
     * an index here.
     */
    private List<ServiceAreaTeacherAttributeModel.TeacherAttributeBean> teacherAttributes;
    /**
     * 排序类型
     */
    private SortEnum sortType = SortEnum.SYNTHESIZE;
    /**
     * 排序方式
     */
    private OrderEnum orderType = OrderEnum.DESC;
    /**
     * 性别
     */
    private int gender = 0;
    /**
     * 服务方式
     */
    private int consultWay = 0;

    /**
     * Comma-separated ids of the selected areas, or null when no area is selected.
     */
    private String highAreaIds;
    /**
     * 当前请求的分类页
     */
    private int currentPage = 1;
    /**
     * Last page reported by the server; load-more stops once currentPage reaches it.
     */
    private int totalPage = 1;


    @Override
    public int getLayoutId() {
        return R.layout.answer_server_category_list_fragment;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        final Bundle arg = getArguments();
        if (arg != null) {
            categoryServerId = arg.getString("ext_data");
        }
    }

    @Override
    public void onBindView(View v) {
        loadingController = new WaitLoadingController(getHostActivity(), getLifecycleOwner());
        bindViews(v);
        initRecyclerAndRefresh();
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(v.getContext(), 480.0F));
    }

    @Override
    public void initData() {
        client = new AskTeacherClient(this);
        client.setView(this);
        // The first page is requested before the area and attribute lists arrive; the teacher list
        // does not wait for them.
        reloadFirstPage();

        // Both side requests deliver on the main thread and are disposed with the lifecycle owner;
        // failures go to the shared Rx error handler and leave the fields unchanged.
        client.getServiceAreaList(getContext(), TAG, categoryServerId)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDisposable(getLifecycleOwner()))
                .subscribe(this::handleAreaList, RxViews.errorHandler());

        client.getServiceAreaTeacherAttribute(getContext(), TAG)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDisposable(getLifecycleOwner()))
                .subscribe(this::handleAttributeList, RxViews.errorHandler());

    }

    /**
     * The error view appears only when nothing is listed yet. Stepping currentPage back makes the
     * next load-more ask for the same page again: if page 3 fails, the counter returns to 2 and a
     * retry requests 3. Both refresh and load-more are finished with failure because either one
     * may be pending.
     */
    @Override
    public void onError(final Throwable e) {
        loadingController.dismissLoading();
        if (items.size() == 0) {
            statusView.showError();
        }
        if (currentPage > 1) {
            currentPage -= 1;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onCategoryTeachers(HttpModel<ServerCategoryTeacherListModel> model) {
        // do nothing
    }

    /**
     * On a failed first page it shows the error and returns. Otherwise the server pager sets the
     * page counters, an empty list ends paging or shows the empty view, and a non-empty list
     * replaces the items (first page) or appends to them.
     */
    @Override
    public void onAreaTeachers(HttpModel<HttpListModel<ServiceAreaTeacherModel>> request) {
        loadingController.dismissLoading();
        final boolean isError = request == null || request.getData() == null;
        final boolean isFirstPage = currentPage == 1;
        // 请求是否异常
        if (isError) {
            // 异常 分首页和非首页
            if (isFirstPage) {
                statusView.showError();
                refreshLayout.finishRefresh(false);
                return;
            }
            // A failed later page steps the counter back, as in onError, and keeps the items
            // already shown.
            currentPage -= 1;
            refreshLayout.finishLoadMore(false);
        } else {
            Pager pager = request.getData().getPager();
            // With no usable pager, the current page is treated as the last; for example, page 2
            // gives totalPage 2, so the no-more-data branch below is taken.
            if (pager == null || pager.getTotalPage() <= 0) {
                totalPage = currentPage;
            } else {
                // Otherwise the server's page numbers replace the local counter.
                currentPage = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            }

            List<ServiceAreaTeacherModel> currentList = request.getData().getList();
            // 如果传入集合为空
            if (currentList == null || currentList.isEmpty()) {
                if (isFirstPage) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    statusView.showEmptyView(R.layout.base_category_list_empty_view, layoutParams, getResources().getString(R.string.answer_service_area_teacher_empty_txt));
                    refreshLayout.finishRefresh();
                } else {
                    // An empty later page only marks the end; currentPage is not stepped back.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            // The size is read before clearing or adding, so appended rows are inserted after the
            // old end; for example, 20 existing plus 20 new notifies the range from 20 with count
            // 20.
            int oldSize = items.size();
            if (isFirstPage) {
                items.clear();
            }
            items.addAll(currentList);
            if (isFirstPage) {
                adapter.notifyDataSetChanged();
                if (totalPage > currentPage) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                adapter.notifyItemRangeInserted(oldSize, currentList.size());
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            statusView.showContent();
        }
    }

    /**
     * filterTabs was built from teacherAttributes in the same order, so the tab's index selects
     * its attribute id, and "0" stands for no attribute filter. selectOrder is stored as gender
     * and selectService as consultWay. Every area whose name is among selectTags is recorded
     * through AnswerNavigator and its id is added to the list.
     */
    private void onFilterConfirmed(final List filterTabs, final List<String> selectTags, final String selectTab, final int selectOrder, final int selectService) {
        int index = filterTabs.indexOf(selectTab);
        if (index != -1) {
            teacherAttrId = teacherAttributes.get(index).getId();
        } else {
            teacherAttrId = "0";
        }

        gender = selectOrder;

        consultWay = selectService;

        StringBuffer buffer = new StringBuffer();
        if (serviceAreas != null) {
            for (ServiceAreaModel model : serviceAreas) {
                if (selectTags.contains(model.getName())) {
                    AnswerNavigator.recordSelectedTag(getHostActivity(), model.getName());
                    buffer.append(model.getId()).append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(buffer)) {
            // The trailing comma is dropped; for example, ids 12 and 15 build "12,15," and become
            // "12,15".
            highAreaIds = buffer.substring(0, buffer.length() - 1);
            reloadFirstPage();
        } else {
            highAreaIds = null;
            reloadFirstPage();
        }
    }

    /**
     * Passing null forces the next filter tap to build a new popup from the current area and
     * attribute lists.
     */
    public void setFilterPopup(CategoryFilterPopupWindow filterPopup) {
        this.filterPopup = filterPopup;
    }

    /**
     * Every filter and sort field is read at call time, so the caller must update those fields
     * before it calls this.
     */
    private void requestTeachers(final int page, final String highAreaId) {
        client.loadAreaTeachers(TAG, page, categoryServerId, highAreaId, teacherAttrId, gender, consultWay, sortType, orderType);
    }

    /**
     * 加载更多
     */
    private void onLoadMore(final RefreshLayout layout) {
        loadNextPage();
    }

    /**
     * 重试
     */
    private void onRetryClick(final View v) {
        statusView.showLoading();
        reloadFirstPage();
    }

    /**
     * 排序条件切换
     *
     * @param curSortType  排序项
     * @param curOrderType 方向
     */
    private void onSortChanged(final SortEnum curSortType, final OrderEnum curOrderType) {
        // FILTER only opens the popup; the sort and order fields stay as they were and no request
        // is sent.
        if (SortEnum.FILTER == curSortType) {
            EventTracker.sendEventNoParams("service_category_screening", "服务tab_服务分类_筛选");
            showFilterPopup();
            return;
        }
        orderType = curOrderType;
        sortType = curSortType;

        // The spinner stays up until onAreaTeachers or onError dismisses it.
        loadingController.showLoading();
        if ("desc".equals(orderType.getCode())) {
            reloadFirstPage();
        } else {
            reloadFirstPage();
        }
    }

    /**
     * 刷新
     */
    private void onRefreshStart(final RefreshLayout layout) {
        reloadFirstPage();
    }

    private void initRecyclerAndRefresh() {
        statusView.setOnRetryClickListener(this::onRetryClick);
        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(this::onRefreshStart);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 初始化数据集合
        items = new Items();
        adapter = new RAdapter(items);
        // Only ServiceAreaTeacherModel is registered, so items must hold only that type.
        adapter.register(ServiceAreaTeacherModel.class,
                new DaShiCategoryTeacherListViewBinder(getHostActivity()));

        recyclerView.setAdapter(adapter);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sortBar.setOnSelectChangeCallback(this::onSortChanged);
        // The loading state stays until the first teacher response replaces it with content, empty
        // or error.
        statusView.showLoading();
    }

    private void bindViews(View v) {
        statusView = v.findViewById(R.id.base_state_container);
        refreshLayout = v.findViewById(R.id.base_refresh_layout);
        recyclerView = v.findViewById(R.id.base_refresh_list);
        sortBar = v.findViewById(R.id.sort_bar);
    }

    private void handleAreaList(final HttpModel<List<ServiceAreaModel>> request) throws Exception {
        serviceAreas = request.getData();
        // Dropping the cached popup makes the next open show the new area names.
        filterPopup = null;
    }

    private void handleAttributeList(final HttpModel<ServiceAreaTeacherAttributeModel> request) throws Exception {
        if (request != null) {
            ServiceAreaTeacherAttributeModel data = request.getData();
            if (data != null) {
                teacherAttributes = data.getAttribute();
                filterPopup = null;
            }
        }
    }

    private void reloadFirstPage() {
        // Resetting to 1 before the request makes onAreaTeachers treat the response as a first
        // page, replacing rather than appending.
        currentPage = 1;
        requestTeachers(1, highAreaIds);
    }

    private void loadNextPage() {
        // The counter moves forward before the request; onError and the failed-page branch of
        // onAreaTeachers step it back.
        currentPage += 1;
        requestTeachers(currentPage, highAreaIds);
    }

    private void showFilterPopup() {
        List<String> tags = new ArrayList<>();
        if (!ListStringUtils.isListEmpty(serviceAreas)) {
            for (ServiceAreaModel model : serviceAreas) {
                tags.add(model.getName());
            }
        }

        List<String> tabs = new ArrayList<>();
        if (!ListStringUtils.isListEmpty(teacherAttributes)) {
            for (ServiceAreaTeacherAttributeModel.TeacherAttributeBean bean : teacherAttributes) {
                tabs.add(bean.getName());
            }
        }
        // The popup is created once and reused until setFilterPopup(null) or a newly loaded area or
        // attribute list clears it. Tags and tabs are read only when it is created.
        if (filterPopup == null) {
            filterPopup = new CategoryFilterPopupWindow(getHostActivity(), tags, tabs);
        }
        filterPopup.showAtLocation(getHostActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // The listener is replaced on every show and captures this call's tab names, so the chosen
        // tab is matched against names built from the current teacherAttributes.
        filterPopup.setFilterListener((selectTags, seauType, selectOrder, selectService) -> onFilterConfirmed(tabs, selectTags, seauType, selectOrder, selectService));
    }
}
