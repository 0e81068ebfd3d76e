/*
 * Supplies the weekly ranking list by reporting WEEK to the shared base list fragment, which does
 * all of the loading and display.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import com.lanvovo.dashi.answer.reward.enums.RewardRankingTypeEnum;

public class TeacherRewardRankingWeekListFragment extends BaseTeacherRewardRankingListFragment {

    public static TeacherRewardRankingWeekListFragment newInstance(){
        return new TeacherRewardRankingWeekListFragment();
    }

    @Override
    protected RewardRankingTypeEnum getRankingType() {
        return RewardRankingTypeEnum.WEEK;
    }
}
