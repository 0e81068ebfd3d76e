/*
 * Shows a paged list of teachers from CallApi, sorted by the current sort field and direction.
 * setSort stores both fields before it calls refreshData, so the next loadData sends them. Success
 * and error both end in handleListResponse, which receives null for a failed load. Tapping a
 * teacher opens that user's center through the router service.
 */
package com.lanvovo.dashi.call.sort;

import android.os.Bundle;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * Teachers to call, in the order the sort bar asks for (paged).
 */
public class CallListFragment extends BaseRvFragment implements CallTeacherClient {
    /**
     * These defaults apply until the sort bar reports a choice: the combined ranking, in
     * descending order.
     */
    private SortEnum sortType = SortEnum.SYNTHESIZE;
    private OrderEnum order = OrderEnum.DESC;

    public static CallListFragment newInstance(Bundle bundle) {
        CallListFragment fragment = new CallListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSort(SortEnum sortType, OrderEnum order) {
        this.sortType = sortType;
        this.order = order;
        refreshData();
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // The service is looked up at tap time, and the tap does nothing when "/ucenters/main" is
        // not registered.
        adapter.register(CallTeacherModel.class, new TeacherListAdapter(getHostActivity(), false, uid -> {
            UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
            if (uCenterService != null) {
                uCenterService.goUCenter(uid);
            }
        }));
    }

    @Override
    protected void loadData() {
        // The request runs off the main thread and delivers its result on the main thread. It is
        // tied to the fragment's lifecycle provider, so a reply that arrives after the fragment is
        // gone is disposed of.
        CallApi.getSortedCallTeachers(getContext(), getClass().getName(), currentPage, order.getCode(), sortType.getCode())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDisposeOn(getProvider()))
                .subscribe(this::onTeacherListSuccess, this::onError);
    }

    @Override
    public void onTeacherListSuccess(HttpModel<HttpListModel<CallTeacherModel>> httpModel) {
        handleListResponse(httpModel);
    }

    @Override
    public void onError(Throwable e) {
        // The throwable itself is discarded; the shared handler only sees null in place of a
        // response.
        handleListResponse(null);
    }
}
