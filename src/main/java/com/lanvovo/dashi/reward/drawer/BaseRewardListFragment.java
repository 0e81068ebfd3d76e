/*
 * Base of the reward drawer's middle pages: a grid of 2 rows by 4 columns that snaps page by page,
 * with dots that track the current page and an error text that retries on tap. onBindView builds
 * the layout manager, adapter and snap helper, and lets subclasses register their item binders
 * before the adapter is attached. Subclasses supply loadData and fill items. The activity-scoped
 * RewardLiveModel is shared with sibling pages, and by default a tapped gift becomes selectedModel
 * and is reported to the parent.
 */
package com.lanvovo.dashi.reward.drawer;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.R;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.lanvovo.dashi.reward.item.GiftViewBinder;
import com.lanvovo.dashi.reward.model.RewardLiveModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.rvindicator.DotLinearLayout;
import com.talvavan.lingjidashi.base.lib.view.rvindicator.ToolBoxRecyclerView;

import me.drakeet.multitype.Items;

import oms.mmc.listener.ViewClickListener;

/**
 * 打赏抽屉中间的列表部分
 */
public abstract class BaseRewardListFragment extends BaseLingJiFragment {
    /**
     * Gives 8 cells per page; the layout manager and the subclass page count both use these.
     */
    static final int COLUMN_COUNT = 4;
    static final int ROW_COUNT = 2;

    DotLinearLayout dotIndicator;
    TextView errorText;
    ToolBoxRecyclerView recyclerView;


    protected RAdapter adapter;
    protected Items items;

    /**
     * Obtained from the host activity, so every page in the same activity shares one instance.
     */
    RewardLiveModel rewardLiveModel;
    IMUserRewardCoinModel selectedModel;

    /**
     * Stays empty when there are no arguments or no lid, and is handed to GiftViewBinder.
     */
    private String liveLid = "";

    /**
     * 选中某一个礼物
     *
     * @param gift 礼物
     */
    private void selectCoin(IMUserRewardCoinModel gift) {
        // Clears the old flag before setting the new one so only one gift is marked, then redraws
        // and tells the parent if it listens.
        if (selectedModel != null) {
            selectedModel.setSelect(false);
        }
        this.selectedModel = gift;
        gift.setSelect(true);
        adapter.notifyDataSetChanged();
        if (getParentFragment() instanceof OnCoinSelectedListener) {
            ((OnCoinSelectedListener) getParentFragment()).onCoinSelected(selectedModel);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        if (getArguments() != null) {
            liveLid = getArguments().getString("extra_live_charge_lid", "");
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Fallback for when onVisible runs before the model is set; once it is set, this does
        // nothing.
        if (rewardLiveModel == null && getHostActivity() != null) {
            rewardLiveModel = ViewModelProviders.of(getHostActivity()).get(RewardLiveModel.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.reward_ingot_middle;
    }



    @Override
    public void retryLoad() {
        loadData();
    }

    @Override
    public void onBindView(View contentView) {
        // The backpack page observes the shared model as it binds, before the drawer first calls onVisible.
        rewardLiveModel = ViewModelProviders.of(getHostActivity()).get(RewardLiveModel.class);
        errorText = contentView.findViewById(R.id.error_text);
        // Tapping the error tip retries the load.
        errorText.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                loadData();
            }
        });
        recyclerView = contentView.findViewById(R.id.tool_box_list);
        dotIndicator = contentView.findViewById(R.id.dot_parent);
        // 设置网格布局管理器
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(ROW_COUNT, COLUMN_COUNT, 1);
        layoutManager.setChangeSelectInScrolling(false);
        layoutManager.setAllowContinuousScroll(false);
        // Keeps the dot indicator on the page the grid has snapped to.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex) {

                dotIndicator.setSelectedPosition(pageIndex);
            }

            @Override
            public void onPageSizeChanged(int pageSize) {

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        items = new Items();
        adapter = new RAdapter(items);
        // Must run after the adapter exists and before it is attached, so subclass overrides
        // register their binders in time.
        registerItemViewBinders();
        recyclerView.setAdapter(adapter);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        // Clears any existing fling listener first, because a SnapHelper refuses to attach to a
        // RecyclerView that already has one.
        recyclerView.setOnFlingListener(null);
        pagerGridSnapHelper.attachToRecyclerView(recyclerView);
    }


    /**
     * 注册ItemViewBinder, 缺省是金币布局
     */
    protected void registerItemViewBinders() {
        adapter.register(IMUserRewardCoinModel.class,
                new GiftViewBinder(getHostActivity(), liveLid,
                        this::selectCoin));
    }

    /**
     * 展示错误提示
     *
     * @param visible 是否可见
     */
    void showErrorTip(int errorTipRes, int visible) {
        // Callers pass View.GONE to hide the tip; the text is still replaced in that case.
        errorText.setText(errorTipRes);
        errorText.setVisibility(visible);
    }


    /**
     * 重新加载，子类要做加载逻辑的处理
     */
    abstract void loadData();
}
