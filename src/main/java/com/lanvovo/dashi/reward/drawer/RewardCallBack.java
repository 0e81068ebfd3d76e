package com.lanvovo.dashi.reward.drawer;

import android.content.Intent;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;

/**
 * Hooks the reward UI uses to reach its host for toasts, reporting, dialog control and activity
 * results.
 */
public interface RewardCallBack {
    void onShowToast(String message);

    void onCoinSelected(IMUserRewardCoinModel map);

    void reportReward(StatisticsourceModel model, IMUserRewardCoinModel report);

    void reportRewardClick(StatisticsourceModel statisticsourceModel, String act_name, String act_key, int position);

    long getLastRewardTime();

    void dismissReward();

    void showRewardDialog();

    boolean isRewardEnabled();

    /**
     * Shows the new coin balance in the drawer.
     */
    void updateCoinNum(String coinNum);

    /**
     * Makes the gift list prefer its default gift on the next load.
     */
    void refreshRewardList();

    /**
     * Closes the open drawer; true when it was open.
     */
    boolean onBackPressed();

    /**
     * Lets the host forward activity results to the reward flow.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
