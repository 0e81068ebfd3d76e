/*
 * Shows the user's consumption records as a paged list. loadData requests the current page for the
 * logged-in user. On success it updates the paging fields inherited from BaseRvFragment and hands
 * the rows to setListData; any null, unsuccessful or failed response shows the load-error state
 * instead. bindAdapter registers the binder that draws each ConsumeRecordModel row.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.record;

import com.lanvovo.dashi.pay.gm.internal.GmPayApi;
import com.lanvovo.dashi.pay.internal.ingot.model.ConsumeRecordModel;
import com.lanvovo.dashi.pay.internal.ingot.viewbinder.ConsumeRecordViewBinder;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

/**
 * 消费记录 Fragment
 */
public class ConsumeRecordFragment extends BaseRvFragment {
    /**
     * Class name passed to each request alongside the context.
     */
    private static final String className = ConsumeRecordFragment.class.getName();

    @Override
    protected void loadData() {
        // The page sent is whatever currentPage holds when loadData runs; the request, scheduler
        // and lifecycle transformers are composed before subscribing.
        GmPayApi.getConsumeRecords(getContext(), className, LoginPrefs.getUserId(), currentPage)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(consumeRecordModelHttpModel -> {
                    // A null response and one whose success() is false both go to the error view,
                    // and neither list data nor paging fields are touched.
                    if (consumeRecordModelHttpModel == null || !consumeRecordModelHttpModel.success()) {
                        showLoadError(statusView);
                    } else {
                        List<ConsumeRecordModel> list = consumeRecordModelHttpModel.getData().getList();
                        Pager pager = consumeRecordModelHttpModel.getData().getPager();

                        // With no pager, or a pager reporting zero pages, totalPages is set to
                        // currentPage so this page counts as the last. For example, currentPage 2
                        // with no pager gives totalPages 2, and paging stops.
                        if (pager != null && pager.getTotalPage() > 0) {
                            // The server's page number replaces the local one, so paging continues
                            // from what the server reports.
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
        adapter.register(ConsumeRecordModel.class, new ConsumeRecordViewBinder());
    }
}
