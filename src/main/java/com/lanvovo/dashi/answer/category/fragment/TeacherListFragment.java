/*
 * Shows a paged, sortable list of teachers for one category, whose id comes from the fragment
 * arguments, with pull-to-refresh, load-more, retry and item taps that open a teacher's service
 * page or a consulting room. onCreate reads the category id and looks up two services by route
 * path. onBindView finds the views and wires the listeners. initData creates the AskTeacherClient
 * and starts the first load. Each request goes through the client, which reports back through
 * onCategoryTeachers or onError. Those callbacks share the page counter, the items list and the
 * refresh-layout state, and they use views and the loading controller set up in onBindView.
 */
package com.lanvovo.dashi.answer.category.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.item.CateListViewBinder;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.answer.widget.SortBarView;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;

public class TeacherListFragment extends BaseLingJiFragment implements AskTeacherClient.ServerCategoryTeacherListUI {
    private static final String TAG = TeacherListFragment.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;
    private Items items;
    private RAdapter adapter;
    private String categoryId;
    /**
     * One-based page number: raised before a load-more request and lowered again if that request
     * fails or returns nothing, reset to 1 by refresh, and also used to tell whether a response
     * answers a refresh (page == 1).
     */
    private int page = 1;
    /**
     * Total page count from the last pager the server sent, or the current page when there was
     * none; comparing it with page decides whether load-more stays enabled.
     */
    private int totalPage = 1;
    /**
     * Sort key and order sent with every request; they start as synthesize, descending and change
     * only through the sort bar.
     */
    private SortEnum sortEnum = SortEnum.SYNTHESIZE;
    private OrderEnum orderEnum = OrderEnum.DESC;
    private SortBarView sortBarView;
    private WaitLoadingController waitLoadingController;
    /**
     * 用户中心服务
     */
    private UCenterService uCenterService;
    private AnswerService answerService;
    private AskTeacherClient askTeacherClient;

    /**
     * Retry, pull-to-refresh and sort changes all call refresh(), and the load-more gesture calls
     * loadMore(), so every request passes through loadTeachers with the current page and sort.
     */
    private void initEvents() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                refresh();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        items = new Items();
        // The adapter is backed by the items field itself, so onCategoryTeachers edits that list
        // and then calls the matching notify method.
        adapter = new RAdapter(items);
        adapter.registerBinder(ServerCategoryTeacherListModel.CategoryItem.class, new CateListViewBinder(getHostActivity(), new CateListViewBinder.ItemClickCallback() {
            @Override
            public void onTeacherClick(String teacherUid, String serviceId) {
                openTeacherService(teacherUid, serviceId);
            }

            @Override
            public void onConsultClick(String teacherUid, String serviceId) {
                //跳转咨询连接
                if (null != answerService) {
                    answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), teacherUid, null);
                }
            }
        }));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        sortBarView.setOnSelectChangeCallback(new SortBarView.SortChangeListener() {
            @Override
            public void onSortChanged(SortEnum sortEnum, OrderEnum orderEnum) {
                TeacherListFragment.this.sortEnum = sortEnum;
                TeacherListFragment.this.orderEnum = orderEnum;

                // This loading dialog is closed in onCategoryTeachers or onError, whichever gets
                // the response.
                waitLoadingController.showLoading();
                refresh();

                if (SortEnum.SYNTHESIZE == sortEnum) {
                    AnswerNavigator.onSortSynthesize(getActivityContext());
                } else if (SortEnum.STAR == sortEnum) {
                    AnswerNavigator.onSortStar(getActivityContext());
                } else if (SortEnum.ANSWERS == sortEnum) {
                    AnswerNavigator.onSortAnswers(getActivityContext());
                }
            }
        });
        // The full-screen loading state stays until the first response switches it to content,
        // empty or error.
        statusView.showLoading();
    }

    private void findViews(View view) {
        statusView = (StatusView) view.findViewById(R.id.base_state_container);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.base_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_refresh_list);
        sortBarView = (SortBarView) view.findViewById(R.id.sort_bar);
    }

    /**
     * 获取当前类别地老师列表
     */
    private void loadTeachers(int page) {
        askTeacherClient.loadCategoryTeachers(TAG, page, categoryId, sortEnum, orderEnum);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The pre-increment keeps page equal to the page in flight, so the failure paths can undo
        // it, e.g. page 2 requests 3, the request fails, and page returns to 2.
        loadTeachers(++page);
    }

    public static TeacherListFragment newInstance(String categoryServerId) {
        TeacherListFragment f = new TeacherListFragment();
        Bundle b = new Bundle();
        // The key "ext_data" must match the one onCreate reads.
        b.putString("ext_data", categoryServerId);
        f.setArguments(b);
        return f;
    }

    /**
     * 打开老师服务界面
     */
    private void openTeacherService(String tuid, String professionId) {
        // The tracking event fires first; navigation is skipped if the user-center service was not
        // found.
        AnswerNavigator.onTeacherServiceClick(getActivityContext(), categoryId, tuid);
        if (null != uCenterService) {
            uCenterService.goTeaService(tuid, professionId, OrderSourceEnum.LJDS_TEA_SERVICE_LIST.getSource());
        }
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Setting page to 1 makes the response count as a refresh, so it replaces the list instead
        // of adding to it.
        page = 1;
        loadTeachers(page);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Uses the same string as onFragmentPause so the start and end events match.
        EventTracker.onPageStart("\u95ee\u5927\u5e08\u6a21\u5757-\u8001\u5e08\u5217\u8868\u9875-uv");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Bundle b = getArguments();
        if (null != b) {
            categoryId = b.getString("ext_data");
        }
        // The services are looked up by route path and may be null, which is why the click
        // handlers check them before use.
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
    }

    @Override
    public void onError(Throwable e) {
        waitLoadingController.dismissLoading();
        // The error view is shown only when there are no rows; otherwise the rows already loaded
        // stay visible.
        if (items.size() == 0) {
            statusView.showError();
        }
        // Undoes the pre-increment from loadMore; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Both indicators are finished because this callback does not know whether a refresh or a
        // load-more failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        EventTracker.onPageEnd("\u95ee\u5927\u5e08\u6a21\u5757-\u8001\u5e08\u5217\u8868\u9875-uv");
    }


    @Override
    public void initData() {
        askTeacherClient = new AskTeacherClient(this);
        // The client gets this fragment as its view, so its results come back through
        // onCategoryTeachers.
        askTeacherClient.setView(this);
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_category_teacher_list;
    }

    @Override
    public void onCategoryTeachers(HttpModel<ServerCategoryTeacherListModel> data) {
        waitLoadingController.dismissLoading();
        // A null response or a null data body is handled as an empty result.
        boolean empty = data == null || data.getData() == null;
        // Read before the server pager can overwrite page, so the mode matches the request that
        // was sent.
        boolean isRefresh = page == 1;
        if (empty) {
            if (isRefresh) {
                statusView.showError();
                refreshLayout.finishRefresh(false);
            } else {
                page--;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            Pager pager = data.getData().getPager();
            // With a usable pager, page follows the server's current page. Without one, totalPage
            // = page, so no more data remains; e.g. page 3 with no pager gives totalPage 3 and
            // load-more ends.
            if (null != pager && pager.getTotalPage() > 0) {
                page = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            } else {
                totalPage = page;
            }
            // This local list shadows the field; this.items is the adapter's list.
            List<ServerCategoryTeacherListModel.CategoryItem> items = data.getData().getList();
            if (items != null && !items.isEmpty()) {
                // Row count before the new rows are added, used as the insert position on
                // load-more, e.g. 20 rows plus 10 new gives notifyItemRangeInserted(20, 10).
                int index = this.items.size();
                if (isRefresh) {
                    this.items.clear();
                }
                this.items.addAll(items);
                if (isRefresh) {
                    adapter.notifyDataSetChanged();
                    // Load-more stays enabled only while pages remain; on the last page it is
                    // switched to no-more-data.
                    if (totalPage > page) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    adapter.notifyItemRangeInserted(index, items.size());
                    if (totalPage > page) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                statusView.showContent();
            } else {
                // An empty first page clears old rows and shows the empty state; an empty later
                // page only ends paging.
                if (isRefresh) {
                    this.items.clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    statusView.showEmpty();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onBindView(View parent) {
        // Created before initEvents because the sort callback and the response callbacks use it.
        waitLoadingController = new WaitLoadingController(getHostActivity(), getLifecycleOwner());
        AnswerNavigator.onTeacherListShown(getActivityContext(), categoryId);
        findViews(parent);
        initEvents();
    }

    @Override
    public void onAreaTeachers(HttpModel<HttpListModel<ServiceAreaTeacherModel>> data) {
    }
}
