package com.lanvovo.dashi.answer.quesdetail.reward;

import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * Rewards a teacher from outside a consulting room: shows the reward amounts over the activity
 * and pays the chosen one (through QuesDetailRewardHelper).
 */
public class RewardDialog {
    private final QuesDetailRewardHelper rewardHelper;

    public RewardDialog(BaseLingJiActivity activity) {
        this.rewardHelper = new QuesDetailRewardHelper(activity);
    }

    public void show(RoomUserModel user) {
        rewardHelper.showRewardDialog(user);
    }
}
