/*
 * Shows one period of a live room's reward contribution ranking as a list that loads once, with
 * pull-to-refresh and load-more turned off. The generated syringe fills the @Autowired fields.
 * loadData then picks the period code by typeIndex, requests the list, and fills items and the
 * adapter. After that it sets the bottom bar: hidden when the current user is already ranked,
 * shown when the user is not ranked or the list is empty, and left alone for the host. Inside
 * RewardRankingDialogActivity, tapping a row closes the dialog and broadcasts a request to show
 * that user's operate dialog.
 */
package com.lanvovo.dashi.live.room.reward;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.reward.model.RewardRankingTypeEnum;
import com.lanvovo.dashi.live.room.reward.viewbinder.RewardRankingViewBinder;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.listener.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import oms.mmc.util.ActivityUtils;

public class RewardRankingListFragment extends BaseRvFragment{

    /**
     * Passed as the request tag to getRewardRankingList.
     */
    private static final String TAG = RewardRankingListFragment.class.getName();

    /**
     * Indexed by typeIndex: 0 is day, 1 is week, 2 is month. Any other index makes loadData throw
     * ArrayIndexOutOfBoundsException.
     */
    String[] rankingTypes = new String[]{RewardRankingTypeEnum.DAY.getCode(),
            RewardRankingTypeEnum.WEEK.getCode(),
            RewardRankingTypeEnum.MONTH.getCode()};

    /**
     * A missing argument reads as 0, so the day ranking is the default.
     */
    @Autowired(name = "ext_data")
    int typeIndex;

    @Autowired(name = "extra_l_id") String linkId;

    @Autowired(name = "extra_live_id") String liveId;

    /**
     * Compared with each row's user id to decide whether the bottom bar is shown.
     */
    @Autowired(name = "extra_u_id")
    String userId;

    @Autowired(name = "extra_t_uid")
    String targetUid;

    /**
     * When true, updateBottomBar never changes the bar.
     */
    @Autowired(name = "extra_is_host")
    boolean isHost;

    /**
     * Its uid is read in every click handler, so it must be non-null before any of them fires.
     */
    @Autowired(name = "extra_host_info")
    IMSendUserModel hostInfo;

    @Autowired( name = "/homes/main")
    HomeService homeService;

    /**
     * Assigned in onBindView. The load result uses it through updateBottomBar.
     */
    private LinearLayout bottomBar;

    @Override
    public int getLayoutId() {
        return R.layout.live_room_reward_ranking_list_layout;
    }

    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);

        EventTracker.onEvent("tingzhi_live_contribution_list_window",
                "\u8d21\u732e\u699c\u5f39\u7a97");

        // The ranking is shown as a single snapshot, so the list has no refresh or paging
        // gestures.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        bottomBar = rootView.findViewById(R.id.reward_ranking_bar_bottom);

        rootView.findViewById(R.id.reward_ranking_tips).setOnClickListener(new LoginClickListener() {
            @Override
            public void onSingleClick(View v) {
                LiveRoomStats.logContributionIntroClick(getAttachActivity(), liveId, hostInfo.getUid(),linkId);
                // Opens the tips URL from app config through the home service router.
                homeService.routerUrl(AppConfig.getInstance().getRewardTipsUrl());
            }
        });

        rootView.findViewById(R.id.go_reward).setOnClickListener(new FragmentClickListener() {
            @Override
            public void onSingleClick(View v) {
                LiveRoomStats.logContributionGoRewardClick(getAttachActivity(), liveId, hostInfo.getUid(),linkId);
                // Posts the reward request with payload 0, then finishes the host activity unless
                // it is already finishing.
                RxBus.getInstance()
                        .post("action_reward_teacher",0);
                //关闭弹窗
                if (!ActivityUtils.isFinishing(getAttachActivity())) {
                    getAttachActivity().finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        LiveApplyApi.getRewardRankingList(getContext(),TAG,linkId,rankingTypes[typeIndex],targetUid)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.autoDispose(getScopeProvider()))
                .subscribe(model -> {
                            // A null response, a failed response or missing data all show the
                            // error view.
                            if (model == null || !model.success() || model.getData() == null) {
                                statusView.showError();
                                return;
                            }

                            if (model.getData().getList() == null || model.getData().getList().isEmpty()) {
                                //显示空视图
                                statusView.showEmpty(getString(R.string.live_room_reward_ranking_list_tip));
                                // An empty ranking counts as "not in list", so a non-host viewer
                                // sees the bottom bar.
                                updateBottomBar(false);
                            } else {
                                //刷新视图
                                items.addAll(model.getData().getList());
                                adapter.notifyDataSetChanged();
                                statusView.showContent();

                                //是否在列表中
                                checkUserInRankingList();
                            }

                        },
                        e -> onLoadFailed(e));
    }

    /**
     * Only runs inside RewardRankingDialogActivity. It scans items for a row whose user id equals
     * userId and stops at the first match. For example, userId "42" found in row 3 gives true, and
     * a non-host's bar becomes GONE.
     */
    private void checkUserInRankingList() {
        if (ActivityUtils.isFinishing(getAttachActivity())){
            return;
        }
        if (getAttachActivity() instanceof RewardRankingDialogActivity) {
            boolean isInRankingList = false;
            // Every item is cast to RewardRankingModel, the only type bindAdapter registers.
            for (Object model : items) {
                if (((IMRewardListModel.RewardRankingModel)model).getUserId().equals(userId)) {
                    isInRankingList = true;
                    break;
                }
            }
            updateBottomBar(isInRankingList);
        }
    }

    /**
     * Ignores the throwable and only shows the error view.
     */
    private void onLoadFailed(Throwable e) throws Exception{
        statusView.showError();
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Rows of RewardRankingModel use RewardRankingViewBinder, with a click handler that acts
        // only inside the dialog activity.
        adapter.register(IMRewardListModel.RewardRankingModel.class, new RewardRankingViewBinder(getAttachActivity(), new ItemClickListener<IMRewardListModel.RewardRankingModel>() {
            @Override
            public void onItemClick(IMRewardListModel.RewardRankingModel model) {
                if (ActivityUtils.isFinishing(getAttachActivity())){
                    return;
                }
                if (getAttachActivity() instanceof RewardRankingDialogActivity) {
                    LiveRoomStats.logContributionListAvatarClick(getAttachActivity(), liveId, hostInfo.getUid(),linkId,model.getUserId());
                    // Finishes the dialog first, then sends the clicked user's id and secret flag
                    // in a broadcast.
                    getAttachActivity().finish();
                    Intent intent = new Intent();
                    intent.putExtra("extra_u_id",model.getUserId());
                    intent.putExtra("extra_is_secret",model.isSecret());
                    BroadcastHelper.sendBroadcast("action_show_user_operate_dialog",intent);
                }
            }
        }));
    }

    private void updateBottomBar(boolean isInRankingList){
        // The host never sees the bottom bar changed by ranking results.
        if (isHost) {
            return;
        }

        bottomBar.setVisibility(isInRankingList ? View.GONE : View.VISIBLE);
    }
}
