/*
 * Routes the user into a fan group: enterGroup either opens the group's chat room through
 * AssociationService when the user has already joined, or shows a FansGroupFragment join dialog.
 * The constructor registers an IM listener at once, and that listener updates the join state of
 * the group last passed to enterGroup when join-success or quit messages arrive, then notifies the
 * FansJoinCallback. GroupInfo objects are cached by id so this state carries over to later calls
 * for the same group. Rewards from the dialog lazily build a RewardDrawerPresenter, which
 * handleRewardCoin then feeds.
 */
package com.lanvovo.dashi.association_enter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.livestream.im.ImMessageManager;
import com.lanvovo.dashi.livestream.im.listener.ImMessageListener;
import com.lanvovo.dashi.livestream.im.listener.SimpleImMessageListener;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMGroupJoinSuccessModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.lanvovo.dashi.reward.presenter.RewardPresenter;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FansGroupEntry {
    private View view;
    private Fragment fragment;
    /**
     * Set by enterGroup before the teacher check, so join messages for a group a teacher was
     * refused can still match it.
     */
    private GroupInfo currentGroup;//当前正在进入的粉丝群
    private static int sJoinedFlag = 1;//已加群时写入 isJoin 的值
    /**
     * Never assigned, so it keeps the int default of 0.
     */
    private static int sNotJoinedFlag;//退群时写入 isJoin 的值
    private final FansJoinCallback fansJoinCallback;
    private AssociationService associationService;
    private final RewardPresenter rewardPresenter;
    private RewardDrawerPresenter rewardDrawer;
    private ImMessageListener imListener;

    /**
     * Holds the first GroupInfo seen for each id; later GroupInfo arguments with that id are
     * ignored in favour of the cached object, whose join flag the IM listener keeps current.
     */
    private Map<String, GroupInfo> groupInfoCache = new ConcurrentHashMap<>();

    public interface FansJoinCallback {
        void onGroupJoined(String groupId, String imGroupId);

        default void onGroupQuit() {
            FansJoinCallbackDefaults.onGroupQuit(this);
        }
    }

    /**
     * The IM listener is live as soon as this returns, so the owner must call unregisterImListener
     * when done to stop callbacks into a dead fragment.
     */
    public FansGroupEntry(View rootView, Fragment fragment, FansJoinCallback fansJoinState, AssociationService associationService) {
        this.view = rootView;
        this.fragment = fragment;
        this.associationService = associationService;
        this.fansJoinCallback = fansJoinState;
        this.rewardPresenter = new RewardPresenter(fragment.getActivity(), fragment);
        registerImListener();
    }

    private void showFansGroupDialog(String teacherId, GroupInfo groupInfo, String mSource) {
        FansGroupFragment fansGroupFragment = new FansGroupFragment();
        fansGroupFragment.init(new FansGroupFragment.ActionCallback() {
            @Override
            public void onAction(ActionModel jumpModel) {
            }

            // Closes the join dialog, builds the drawer if needed, and reports statistics only for
            // a non-null gift.
            @Override
            public void onReward(IMUserRewardCoinModel giftModel) {
                fansGroupFragment.dismiss();
                initRewardDrawer(teacherId);
                if (giftModel!=null){
                    StatisticsourceModel model = new StatisticsourceModel("V140_live_room_bottom_bar_reward_succ", "直播间-底部打赏按钮-打赏成功");
                    rewardDrawer.reportReward(model,giftModel);
                }
            }

            @Override
            public void onClose() {
            }
        }, groupInfo, teacherId, null, mSource);
        fansGroupFragment.show(fragment.getFragmentManager());

    }

    /**
     * Built once per entry; a later call with a different teacherId keeps the drawer and the live
     * info of the first call.
     */
    private void initRewardDrawer(String teacherId) {
        if (rewardDrawer == null) {
            ConfigOption option = new ConfigOption();
            option.setGiftSingleTab(true).setNeedFreeConntect(false).setNeedPb(false);
            rewardDrawer = new RewardDrawerPresenter(view, option, fragment);
            rewardDrawer.setLiveInfo(teacherId, null, null);
        }
    }

    /**
     * 注册 im 消息监听
     */
    private void registerImListener() {
        imListener = new SimpleImMessageListener() {
            @Override
            public void onNewMessages(List<IMMessageInfoModel> list) {
                super.onNewMessages(list);
                // Each message is checked for both join-success and quit types; other types fall
                // through untouched.
                for (IMMessageInfoModel model : list) {
                    final IIMBaseModel msgInfo = model.getMsgInfo();
                    if (msgInfo == null) {
                        continue;
                    }
                    if (msgInfo instanceof IMGroupJoinSuccessModel) {
                        final IMGroupJoinSuccessModel groupJoinSuccessModel = (IMGroupJoinSuccessModel) msgInfo;
                        final String groupStr = groupJoinSuccessModel.getGroupId();
                        // Only acts when enterGroup has run and the message's group id equals the
                        // current group's id.
                        if (fansJoinCallback != null && currentGroup != null) {
                            if (currentGroup.getId().equals(groupStr)) {
                                if (currentGroup != null) {
                                    currentGroup.setIsJoin(sJoinedFlag);
                                }
                                fansJoinCallback.onGroupJoined(groupStr,currentGroup.getImGroupId());
                            }
                        }
                    }
                    if (msgInfo instanceof IMQuitTipModel) {
                        // A quit counts only when the sender's uid equals the logged-in uid; the
                        // group id is not compared, so it marks whichever group is current as not
                        // joined.
                        if (model.getUserInfo().getUid().equals(UserLoginStore.getUid())) {
                            if (currentGroup != null) {
                                currentGroup.setIsJoin(sNotJoinedFlag);
                            }
                            if (fansJoinCallback != null) {
                                fansJoinCallback.onGroupQuit();
                            }
                        }
                    }
                }
            }
        };
        ImMessageManager.addListener(imListener);
    }

    public void enterGroup(GroupInfo groupInfo, String teacherId, String m) {
        String groupId = groupInfo.getId();
        // Example: calling enterGroup twice with fresh GroupInfo "g1" objects keeps the first one,
        // so a join recorded by the listener makes the second call route straight to the chat
        // room.
        currentGroup = groupInfoCache.get(groupId);
        if (currentGroup == null) {
            currentGroup = groupInfo;
            groupInfoCache.put(groupId, groupInfo);
        }
        // A teacher may enter only their own fan group; any other teacherId shows a toast and
        // stops here.
        if (UserLoginStore.isTeacher() && !teacherId.equals(UserLoginStore.getUid())) {
            ToastUtils.show(fragment.getContext(), R.string.live_fans_group_teacher_forbid);
            return;
        }
        // The IM group id comes from the argument, not the cached object.
        String imGroupId = groupInfo.getImGroupId();
        if (currentGroup.getIsJoin()) {
            // 已经加群了，直接跳转过去
            if (associationService != null) {
                associationService.routerFansGroupChatRoom(groupId, imGroupId);
            }
        } else {
            showFansGroupDialog(teacherId, currentGroup, m);
        }
    }

    public void unregisterImListener() {
        if (imListener != null) {
            ImMessageManager.removeListener(imListener);
        }
    }

    /**
     * Listens to IM messages again after unregisterImListener; does nothing while still listening.
     */
    public void onResume() {
        // Reattaches the same listener instance, which unregisterImListener keeps.
        if (imListener != null) {
            ImMessageManager.addListener(imListener);
        }
    }

    public void handleRewardCoin(IMUserRewardCoinModel imUserRewardCoinModel) {
        // Coins arriving before any reward from the dialog has built the drawer are dropped.
        if (rewardDrawer != null) {
            rewardDrawer.onCoinSelected(imUserRewardCoinModel);
        }
    }
}
