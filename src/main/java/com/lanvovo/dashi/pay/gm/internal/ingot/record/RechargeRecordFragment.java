/*
 * Shows the user's recharge records page by page. loadData requests currentPage for the logged-in
 * user and adopts the server's paging when a usable pager is present. It then passes the rows to
 * setListData; a null, unsuccessful or failed response shows the load-error state instead. The
 * flow matches the consumption record list and differs only in the request and the model type.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.record;

import com.lanvovo.dashi.pay.gm.internal.GmPayApi;
import com.lanvovo.dashi.pay.internal.ingot.model.RechargeRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.viewbinder.RechargeRecordViewBinder;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

/**
 * 充值记录Fragment
 */
public class RechargeRecordFragment extends BaseRvFragment {

    /**
     * Passed as the first string argument of every recharge record request.
     */
    private static final String className = RechargeRecordFragment.class.getName();

    @Override
    protected void loadData() {
        GmPayApi.getRechargeRecords(getContext(), className, LoginPrefs.getUserId(), currentPage)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(rechargeRecordModelHttpModel -> {
                    // Checked before getData() is read, so a rejected response never reaches the
                    // list or the paging fields.
                    if (rechargeRecordModelHttpModel == null || !rechargeRecordModelHttpModel.success()) {
                        showLoadError(statusView);
                    } else {
                        List<RechargeRecordModel> list = rechargeRecordModelHttpModel.getData().getList();
                        Pager pager = rechargeRecordModelHttpModel.getData().getPager();

                        // With no pager, or a pager reporting zero pages, totalPages is set to
                        // currentPage so this page counts as the last. For example, currentPage 3
                        // with no pager gives totalPages 3.
                        if (pager != null && pager.getTotalPage() > 0) {
                            // Both paging fields take the server's values; for example, a pager
                            // reporting page 1 of 4 sets currentPage to 1 and totalPages to 4.
                            currentPage = pager.getCurrentPage();
                            totalPages = pager.getTotalPage();
                        } else {
                            totalPages = currentPage;
                        }
                        setListData(list);
                    }
                }, throwable -> showLoadError(statusView));
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(RechargeRecordModel.class, new RechargeRecordViewBinder());
    }
}
