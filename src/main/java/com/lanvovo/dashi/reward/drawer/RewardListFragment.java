/*
 * Loads reward coins from one or two RewardApi lists, merges and filters them, then shows them in
 * a grid paged 8 per page with a dot indicator. It picks a selected coin and reports it to a
 * parent fragment that implements OnCoinSelectedListener. Auto load is off, so the first request
 * comes from retryLoad; after that, each onVisible reloads. A bus event removes free gifts from
 * the current list in place and redraws it. onCreate must read the needPb and needFreeConnect
 * arguments before loadData, which uses them to pick sources and filter items.
 */
package com.lanvovo.dashi.reward.drawer;

import android.view.View;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.R;
import com.lanvovo.dashi.reward.RewardApi;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RewardListFragment extends BaseRewardListFragment {
    /**
     * Passed to each RewardApi request as its tag.
     */
    private String tag = this.getClass().getName();
    /**
     * Stays true until retryLoad runs, so onVisible does not load before the first explicit load.
     */
    private boolean firstLoad = true;
    private boolean needFreeConnect;
    private boolean needPb;

    static String NEED_FREE_CONNECT = "needFreeConnect";
    static String NEED_PB = "needPb";


    private List<IMUserRewardCoinModel> rewardList;

    /**
     * resetSelectedId copies this into selectedId, so the next list applied prefers the item with
     * this id.
     */
    private String defaultId = "14";
    /**
     * "-1" means no preferred id; a match in applyRewardList sets it back to this, so a preference
     * applies only once.
     */
    private String selectedId = "-1";

    /**
     * The caller filters out empty lists, so the get(0) fallback always has an item.
     */
    private void applyRewardList(List<IMUserRewardCoinModel> rewardList) {
        if (selectedModel != null) {
            selectedModel.setSelect(false);
        }
        // The loop stops at the first item that is free but not a pb-activity item; each
        // pb-activity item seen before that replaces the choice, so with no such free item the
        // last pb-activity item wins.
        for (IMUserRewardCoinModel model : rewardList) {
            if (model.isPbActivity()) {
                selectedModel = model;
            } else if (model.getIsFree()) {
                selectedModel = model;
                break;
            }
        }
        // The indexOf check catches a selection left over from an earlier list; e.g. 5 items with
        // nothing free or pb-activity select index 2, and 2 items select index 0.
        if (selectedModel == null || rewardList.indexOf(selectedModel) == -1) {
            if (rewardList.size() >= 3) {
                selectedModel = rewardList.get(2);
                selectedModel.setSelect(true);
            } else {
                selectedModel = rewardList.get(0);
                selectedModel.setSelect(true);
            }
        } else {
            selectedModel.setSelect(true);
        }
        // 优先选中指定 Id 的项
        for (IMUserRewardCoinModel item : rewardList) {
            // An item whose id matches the preferred id overrides the default choice; with several
            // matches the last one ends selected.
            if (item.getId().equals(selectedId)) {
                selectedModel.setSelect(false);
                selectedModel = item;
                selectedModel.setSelect(true);
                selectedId = "-1";
            }
        }

        items.clear();
        // showRewards passes this.rewardList, so the field and the parameter are the same list.
        items.addAll(this.rewardList);
        // 计算页数 (一页8个)
        int pageCount = items.size() / 8;
        // Rounds up; e.g. 17 items give 2 + 1 = 3 pages, and 16 items give exactly 2.
        pageCount = items.size() % 8 != 0 ? pageCount + 1 : pageCount;
        adapter.setItems(this.rewardList);
        dotIndicator.setDotCount(pageCount);
        adapter.notifyDataSetChanged();

        // The parent is told of the new selection each time a list is applied.
        if (getParentFragment() instanceof OnCoinSelectedListener) {
            ((OnCoinSelectedListener) getParentFragment()).onCoinSelected(selectedModel);
        }
    }

    /**
     * The event payload is ignored; any event removes every free gift.
     */
    private void onFreeGiftRemoved(String s) throws Exception {
        removeFreeGifts();
    }

    private void removeFreeGifts() {
        if (!ListStringUtils.isListEmpty(this.rewardList)) {
            // 倒序遍历，删除时不影响未遍历的下标
            for (int i = this.rewardList.size() - 1; i >= 0; i--) {
                IMUserRewardCoinModel model = this.rewardList.get(i);

                if (model.getIsFree()) {
                    this.rewardList.remove(i);
                }
            }
            // If every item was free, the list is now empty, and showRewards shows the error tip.
            showRewards(this.rewardList);
        }
    }

    private void showRewards(List<IMUserRewardCoinModel> rewards) {
        // A null list comes from onError, and an empty list from failed or empty responses or
        // from removing every free gift. All hide the grid and show the error tip. In that case
        // rewardList is not replaced.
        if (rewards == null || rewards.isEmpty()) {
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.dotIndicator.setVisibility(View.INVISIBLE);
            this.showErrorTip(R.string.base_tip_error, View.VISIBLE);
        } else {
            this.rewardList = rewards;
            this.dotIndicator.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.showErrorTip(R.string.base_tip_loading, View.GONE);
            applyRewardList(rewards);
        }
    }

    public void resetSelectedId() {
        this.selectedId = this.defaultId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getArguments() must be non-null here; a missing key reads as false.
        this.needPb = this.getArguments().getBoolean(NEED_PB);
        this.needFreeConnect = this.getArguments().getBoolean(NEED_FREE_CONNECT);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Skips work when the view has not been created yet.
        if (getRootView() == null) {
            return;
        }
        rewardLiveModel.getPackageEmpty().setValue(true);
        // Re-sends this page's selection, so switching back to this tab restores it in the parent.
        if (this.selectedModel != null) {
            if (getParentFragment() instanceof OnCoinSelectedListener) {
                ((OnCoinSelectedListener) getParentFragment()).onCoinSelected(this.selectedModel);
            }
        }
        // Until retryLoad has run once, becoming visible does not start a load.
        if (firstLoad) {
            return;
        }
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.reward_ingot_middle;
    }


    @Override
    public void retryLoad() {
        loadData();

        // Cleared after the first load, so every later onVisible reloads the list.
        firstLoad = false;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // The subscription is disposed with the fragment's lifecycle scope; stream errors go to
        // RxViews.errorHandler.
        RxBus.getInstance().toObservable("action_remove_free_gift", String.class).as(AutoDisposeUtils.autoDisposeScope(getLifecycleProvider())).subscribe(this::onFreeGiftRemoved, RxViews.errorHandler());
    }

    /**
     * The first source is the pb-activity list, the second the ordinary gift list (v2). Errors are
     * turned into an empty HttpModel, so toList always emits one entry per source. concat
     * subscribes in order, so with needPb the first response is always index 0.
     */
    @Override
    public void loadData() {
        Observable<HttpModel<HttpListModel<IMUserRewardCoinModel>>> fromCoinListApi =
                RewardApi.fetchRewardCoinList(getContext(), this.tag).onErrorResumeNext(throwable -> {
                    return Observable.just(new HttpModel<>());
                });

        Observable<HttpModel<HttpListModel<IMUserRewardCoinModel>>> fromCoinListApi2 =
                RewardApi.fetchRewardCoinListV2(getContext(), this.tag).onErrorResumeNext(throwable -> {
                    return Observable.just(new HttpModel<>());
                });

        Observable<HttpModel<HttpListModel<IMUserRewardCoinModel>>> util;
        if (needPb) {
            util = Observable.concat(fromCoinListApi, fromCoinListApi2);
        } else {
            util = fromCoinListApi2;
        }
        util.toList().map(new Function<List<HttpModel<HttpListModel<IMUserRewardCoinModel>>>, List<IMUserRewardCoinModel>>() {
            @Override
            public List<IMUserRewardCoinModel> apply(List<HttpModel<HttpListModel<IMUserRewardCoinModel>>> dataModels) throws Exception {
                List<IMUserRewardCoinModel> models = new ArrayList<>();
                int len = dataModels.size();
                // One response means only the v2 source was requested, so no item is marked as
                // pb-activity.
                if (len == 1) {
                    HttpModel<HttpListModel<IMUserRewardCoinModel>> model = dataModels.get(0);
                    if (HttpModel.dataSuccess(model)) {
                        List<IMUserRewardCoinModel> imUserRewardCoinModels = model.getData().getList();
                        if (!ListStringUtils.isListEmpty(imUserRewardCoinModels)) {
                            // Without needFreeConnect, only the first item is checked, and it is
                            // dropped when it is an apply-call item.
                            if (!needFreeConnect) {
                                if (imUserRewardCoinModels.get(0).isApplyCall()) {
                                    imUserRewardCoinModels.remove(0);
                                }
                            }
                            models.addAll(imUserRewardCoinModels);
                        }
                    }
                } else {
                    for (int i = 0; i < len; i++) {
                        HttpModel<HttpListModel<IMUserRewardCoinModel>> model = dataModels.get(i);
                        if (HttpModel.dataSuccess(model)) {
                            List<IMUserRewardCoinModel> imUserRewardCoinModels = model.getData().getList();
                            // Index 0 is the pb-activity source, because concat emits its response
                            // first; its items are flagged so applyRewardList can prefer them.
                            if (i == 0) {
                                if (!ListStringUtils.isListEmpty(imUserRewardCoinModels)) {
                                    for (IMUserRewardCoinModel item : imUserRewardCoinModels) {
                                        item.setPbActivity(true);
                                    }
                                }
                            }
                            if (!ListStringUtils.isListEmpty(imUserRewardCoinModels)) {
                                if (!needFreeConnect) {
                                    if (imUserRewardCoinModels.get(0).isApplyCall()) {
                                        imUserRewardCoinModels.remove(0);
                                    }
                                }
                                models.addAll(imUserRewardCoinModels);
                            }
                        }
                    }
                }
                return models;
            }
        }).toObservable().compose(SchedulerUtils.ioToMainTransformer()).as(AutoDisposeUtils.autoDisposeScope(getLifecycleProvider())).subscribe(new HttpObserver<List<IMUserRewardCoinModel>>() {
            @Override
            public void onNext(List<IMUserRewardCoinModel> rewards) {
                showRewards(rewards);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any error reaching here shows the error tip through the null-list branch of
                // showRewards.
                showRewards(null);
            }
        });
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return false;
    }
}
