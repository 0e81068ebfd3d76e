/*
 * Shows the user's given records as a single unpaged list. loadData requests all records for the
 * logged-in user in one call. On success it sets them as list data and stops the pull-to-refresh
 * indicator; failures show the load-error state. bindAdapter registers the row binder and sets the
 * list background color.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.record;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.gm.internal.GmPayApi;
import com.lanvovo.dashi.pay.internal.ingot.model.GivenRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.viewbinder.GivenRecordViewBinder;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * 赠送记录Fragment
 */
public class GivenRecordFragment extends BaseRvFragment {

    private static final String className = GivenRecordFragment.class.getName();

    @Override
    protected void loadData() {
        // No page number is sent and no pager is read, so currentPage and totalPages are never
        // changed by this fragment.
        GmPayApi.getGivenRecords(getContext(), className, LoginPrefs.getUserId()).compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> {
                    if (model == null || !model.success()) {
                        showLoadError(statusView);
                    } else {
                        setListData(model.getData());
                        refreshLayout.finishRefresh();
                    }
                }, t -> showLoadError(statusView));
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(GivenRecordModel.class, new GivenRecordViewBinder());
        recyclerView.setBackgroundColor(getColorCompat(R.color.base_list_divider));
    }
}
