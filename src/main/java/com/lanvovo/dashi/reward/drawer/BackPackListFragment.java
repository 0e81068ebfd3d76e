/*
 * Shows the coins in the user's backpack as a paged grid inside the reward drawer. Data arrives
 * through the shared RewardLiveModel's back-pack LiveData, which is observed from onBindView.
 * showCoinList then switches between an error tip, the grid with its page dots, and an empty view
 * that opens FansStarGameFragment. The selection is pushed to the parent fragment whenever it
 * changes, whenever the list refreshes, and on each onVisible call while a coin is selected.
 * loadData clears needsReload, and only after that does onVisible reload on each visit.
 */
package com.lanvovo.dashi.reward.drawer;

import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.FansStarGameFragment;
import com.lanvovo.dashi.reward.R;
import com.lanvovo.dashi.reward.RewardEvents;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.lanvovo.dashi.reward.item.BackPackItemViewBinder;
import com.lanvovo.dashi.reward.model.BackPackModel;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.util.List;

import oms.mmc.listener.ViewClickListener;

/**
 * Back pack page of the reward drawer. It keeps its own selection in selectedCoin2, separate from
 * the base class's selectedModel.
 */
public class BackPackListFragment extends BaseRewardListFragment {
    private IMUserRewardCoinModel selectedCoin2;
    /**
     * Holds the last non-empty list shown; refreshCoinList reads this field rather than its
     * argument, so it must be assigned before that call.
     */
    private List<IMUserRewardCoinModel> coinList;
    private ConstraintLayout emptyLayout;
    /**
     * Starts true so onVisible does not load; once loadData has run through retryLoad or an
     * error-tip tap, it is false and every later onVisible reloads.
     */
    private boolean needsReload = true;

    private void showCoinList(List<IMUserRewardCoinModel> coinList) {
        // A null list means the back-pack model itself was null, and it is shown as a retryable
        // error tip.
        if (coinList == null) {
            recyclerView.setVisibility(View.INVISIBLE);
            dotIndicator.setVisibility(View.INVISIBLE);
            showErrorTip(R.string.base_tip_error, View.VISIBLE);
        } else {
            if (!coinList.isEmpty()) {
                this.coinList = coinList;
                refreshCoinList(coinList);
                emptyLayout.setVisibility(View.GONE);
                dotIndicator.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                showErrorTip(R.string.base_tip_loading, View.GONE);
                rewardLiveModel.setPackageEmpty(false);
            } else {
                // An empty backpack hides the grid and dots, shows the empty view, and drops the
                // selection so the next non-empty list starts again from its first coin.
                showErrorTip(R.string.base_tip_loading, View.GONE);
                selectedCoin2 = null;
                recyclerView.setVisibility(View.GONE);
                dotIndicator.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupEmptyView() {

        TextView textView = emptyLayout.findViewById(R.id.ingot_package_empty_tip);
        SpanStringBuilder spanStringBuilder = new SpanStringBuilder();
        spanStringBuilder.append(getString(R.string.reward_package_no_gift));
        int color = getColorCompat(R.color.base_orange);
        spanStringBuilder.appendWithSpan(getString(R.string.reward_package_no_gift1), new ForegroundColorSpan(color));
        textView.setText(spanStringBuilder);

        // Tapping the empty view reads the room lid and teacher uid from the arguments, which must
        // be set for this click, logs the event and opens FansStarGameFragment.
        emptyLayout.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {

                String lid = getArguments().getString("extra_live_charge_lid");
                String t_uid = getArguments().getString("extra_live_charge_t_uid");

                RewardEvents.onBackPackEmptyClick();
                FansStarGameFragment.newInstance(lid, t_uid).show(getFragmentManager(), null);
            }
        });

    }


    /**
     * 选中某个金币
     *
     * @param coin 金币类
     */
    private void selectCoin(IMUserRewardCoinModel coin) {
        // Clears the old flag before setting the new one so only one coin is marked, then redraws
        // and reports the coin.
        if (selectedCoin2 != null) {
            selectedCoin2.setSelect(false);
        }
        this.selectedCoin2 = coin;
        coin.setSelect(true);
        adapter.notifyDataSetChanged();
        // The parent is told only when it implements OnCoinSelectedListener; a null parent or any
        // other type is skipped.
        if (getParentFragment() instanceof OnCoinSelectedListener) {
            ((OnCoinSelectedListener) getParentFragment()).onCoinSelected(selectedCoin2);
        }
    }


    /**
     * 刷新金币列表
     *
     * @param coinList 金币列表
     */
    private void refreshCoinList(List<IMUserRewardCoinModel> coinList) {
        // Keeps the previous selection when the new list still contains it by equals, and
        // otherwise selects the first coin; callers pass only non-empty lists, so get(0) succeeds.
        if (selectedCoin2 == null || coinList.indexOf(selectedCoin2) == -1) {
            IMUserRewardCoinModel roomRewardTeacherModel = coinList.get(0);
            roomRewardTeacherModel.setSelect(true);
            selectedCoin2 = roomRewardTeacherModel;
        } else {
            selectedCoin2.setSelect(true);
        }
        items.clear();
        items.addAll(this.coinList);

        int selectSize = items.size();
        //计算有多少个分页
        int page = selectSize / (ROW_COUNT * COLUMN_COUNT);
        int reminder = (items.size()) % (ROW_COUNT * COLUMN_COUNT);
        if (reminder != 0) {
            page++;
        }
        adapter.setItems(this.coinList);
        //设置dot数量
        dotIndicator.setDotCount(page);
        adapter.notifyDataSetChanged();
        if (getParentFragment() instanceof OnCoinSelectedListener) {
            ((OnCoinSelectedListener) getParentFragment()).onCoinSelected(selectedCoin2);
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        if (getHostActivity() == null) {
            return;
        }
        // Resets the shared package-empty flag each time this page appears.
        rewardLiveModel.getPackageEmpty().setValue(false);
        // Re-announces this page's selection so the parent shows the backpack coin again after
        // another page was active.
        if (selectedCoin2 != null && getParentFragment() instanceof OnCoinSelectedListener) {
            ((OnCoinSelectedListener) getParentFragment()).onCoinSelected(selectedCoin2);
        }
        if (!needsReload) {
            loadData();//首次加载之后，每次可见时都重新获取数据
        }
    }

    @Override
    public void onBindView(View contentView) {
        super.onBindView(contentView);
        emptyLayout = contentView.findViewById(R.id.reward_ingot_package_empty);
        setupEmptyView();
        // rewardLiveModel is set in super.onBindView, so this must follow that call; observing
        // with this fragment as owner ties updates to its lifecycle.
        rewardLiveModel.getBackPack().observe(this, new Observer<BackPackModel>() {
            @Override
            public void onChanged(BackPackModel rewardPackageModel) {
                if (rewardPackageModel == null) {
                    showCoinList(null);
                } else {
                    showCoinList(rewardPackageModel.getList());
                }

            }
        });
    }

    @Override
    void loadData() {
        rewardLiveModel.loadBackPack(getHostActivity(), this);
        // Cleared after the request is started, so every later onVisible triggers a reload.
        needsReload = false;
    }

    @Override
    public void registerItemViewBinders() {
        // Replaces the base gift binder; it is called from super.onBindView, so taps go to this
        // class's selectCoin and selectedCoin2 rather than the base selectedModel.
        adapter.register(IMUserRewardCoinModel.class,
                new BackPackItemViewBinder(getHostActivity(),
                        this::selectCoin));
    }
}
