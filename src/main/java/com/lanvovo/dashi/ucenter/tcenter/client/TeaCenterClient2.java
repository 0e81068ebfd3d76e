package com.lanvovo.dashi.ucenter.tcenter.client;

import android.os.Bundle;

import com.lanvovo.dashi.dailyactivity.model.NewYearRankModel;
import com.lanvovo.dashi.service.login.User;

/**
 * Holds the contract between the teacher page helpers and TeaCenterClient.
 */
public class TeaCenterClient2 {

    /**
     * What the teacher home page offers the client and the header binders: list refreshes, load
     * results and header clicks.
     */
    public interface TeaCenterUI {

        void onItemChanged(int position);

        void notifyDataChanged();

        void finishLoad();

        void onUserLoaded(User user);

        void updateNewYearRank(NewYearRankModel rankModel);

        void openLiveRoom();

        void onFollowClick(User user);

        void onRewardListRoute(Bundle bundle);

        void onRewardSuccess();

        boolean isActivityValid();
    }
}
