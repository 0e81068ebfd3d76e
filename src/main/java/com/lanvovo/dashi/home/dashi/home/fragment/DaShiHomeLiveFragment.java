package com.lanvovo.dashi.home.dashi.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.home.dashi.tab.LiveTabNavigator;
import com.lanvovo.dashi.home.databinding.HomeDashiHomeLiveTypeItemBinding;
import com.lanvovo.dashi.home.recomm.LiveTabController;
import com.lanvovo.dashi.service.live.LiveTypeModel;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;

import java.util.List;

/**
 * The live tab of the home screen: the row of live types over the live list with the day ranking
 * (of the marked type: the first until another is picked), driven by the home tab bar's
 * LiveTabController (reload, pause while hidden), with a closable tip on top.
 */
public class DaShiHomeLiveFragment extends DaShiLiveFragment {

    private boolean paused;
    private boolean pendingRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.home_dashi_home_live_fragment;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        View tip = view.findViewById(R.id.cl_pet_tip);
        View close = view.findViewById(R.id.iv_close);
        if (close != null && tip != null) {
            close.setOnClickListener(v -> tip.setVisibility(View.GONE));
        }
        RxBus.getInstance()
                .toObservable(LiveTabController.EVENT_KEY, String.class)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(this::onTabEvent, RxViews.ignore());
        bindLiveTypes(HomeDashiHomeLiveTypeItemBinding.inflate(getLayoutInflater(), (ViewGroup) view, true).tabLayout);
    }

    private void bindLiveTypes(ControllerTab typeRow) {
        LiveTabNavigator navigator = new LiveTabNavigator(getContext());
        typeRow.setNavigator(navigator);
        DaShiHomeLiveCallback callback = new DaShiHomeLiveCallback(this);
        HomeRequestFactory.getLiveTypes(getContext(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(model -> {
                    List<LiveTypeModel> types = model.getData();
                    navigator.bindTabs(types, index -> {
                        typeRow.onPageSelected(index);
                        callback.invoke(types.get(index).getId());
                    });
                    callback.invoke(types.get(0).getId());
                }, RxViews.ignore());
    }

    @Override
    protected void loadData() {
        // The list is of one type: its first load waits for the row of types, whose first type is marked.
        if (tabId != 0) {
            super.loadData();
        }
    }

    /**
     * A live type was picked in the type row: the list reloads for that type.
     */
    public void onTabChanged(int tabId) {
        this.tabId = tabId;
        if (recyclerView != null) {
            refreshData();
        }
    }

    private void onTabEvent(String event) {
        if (recyclerView == null) {
            return;
        }
        switch (event) {
            case LiveTabController.EVENT_PAUSE:
                paused = true;
                break;
            case LiveTabController.EVENT_RESUME:
                paused = false;
                if (pendingRefresh) {
                    pendingRefresh = false;
                    refreshData();
                }
                break;
            case LiveTabController.EVENT_REFRESH:
                // A reload asked for while the tab is hidden waits for the tab to come back.
                if (paused) {
                    pendingRefresh = true;
                } else {
                    refreshData();
                }
                break;
            default:
                break;
        }
    }
}
