/*
 * Shows a paged list of reports loaded from the server, with each ReportModel drawn by
 * ReportListAdapter. Each request sends the optional ext_data argument and the base class's
 * current page. The base fragment calls loadData to fetch a page. The reply, or null on failure,
 * goes back to the base class through handleListResponse to fill the list.
 */
package com.lanvovo.dashi.answer.reportlist;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

public class ReportListFragment extends BaseRvFragment {
    /**
     * Passed with each request as its tag.
     */
    private final String tag = "ReportListFragment";
    private String extData;

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments are set, and is then passed to the request as null.
            extData = bundle.getString("ext_data");
        }
    }

    public static ReportListFragment newInstance(Bundle bundle) {
        ReportListFragment fragment = new ReportListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        recyclerView.addItemDecoration(new DividerItemDecoration(getHostActivity(), 1, 1, R.color.base_line_color));
    }

    @Override
    protected void loadData() {
        loadReports();
    }

    private void loadReports() {
        // The request runs off the main thread and delivers on the main thread. It is disposed
        // with the fragment's lifecycle, so callbacks do not reach a destroyed view.
        AnswerHttpApi.getReports(getHostActivity(), tag, extData, currentPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::onReportsLoaded, this::onReportsError);
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(ReportModel.class, new ReportListAdapter(getHostActivity()));
    }


    private void onReportsLoaded(HttpModel reports) throws Exception {
        handleListResponse(reports);
    }

    private void onReportsError(Throwable throwable) throws Exception {
        // Errors reach the base class as a null response rather than being shown here.
        handleListResponse(null);
    }

}
