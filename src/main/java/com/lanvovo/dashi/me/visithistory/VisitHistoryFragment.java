/*
 * Shows the visit history as one list with no paging. loadData sends a single request through
 * RequestChain, and handleHistoryResult fills the inherited items list and adapter. bindAdapter
 * decides how each VisitHistoryModel row is drawn. The inherited statusView switches between
 * content and empty states, and a failed request shows the same empty state as an empty list.
 */
package com.lanvovo.dashi.me.visithistory;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.core.RequestChain;
import com.lanvovo.dashi.me.main.item.VisitViewBinder;
import com.lanvovo.dashi.me.main.model.VisitHistoryModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

public class VisitHistoryFragment extends BaseRvFragment {

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        findView(R.id.base_state_container).setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.base_text_color_primary));

        TopBar topBar = (TopBar) findView(R.id.top_bar);
        topBar.setTitle(R.string.me_my_my_history);
        topBar.getLeftButton().setOnClickListener(this::onBackClick);
        // Load-more is turned off because loadData fetches the whole list at once and has no next
        // page to ask for.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void loadData() {
        RequestChain.create(getHostActivity(), "TAG", 1)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::handleHistoryResult, this::handleHistoryError);
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // The cast throws ClassCastException if the host activity is not a BaseLingJiActivity.
        adapter.register(VisitHistoryModel.class, new VisitViewBinder(((BaseLingJiActivity) getHostActivity())));
    }

    private void handleHistoryResult(final HttpModel<List<VisitHistoryModel>> model) throws Exception {
        if (HttpModel.dataSuccess(model)) {
            // A null or empty list shows the empty state and leaves items untouched. If
            // dataSuccess is false, neither branch runs and the status view stays as it was.
            if (model.getData() == null || model.getData().size() <= 0) {
                statusView.showEmpty();
                return;
            }
            statusView.showContent();
            // Rows are appended to whatever items already holds, then the whole list is redrawn.
            items.addAll(model.getData());
            adapter.notifyDataSetChanged();
        }
    }

    private void handleHistoryError(Throwable throwable) throws Exception {
        statusView.showEmpty();
    }

    private void onBackClick(View v) {
        getHostActivity().finish();
    }
}
