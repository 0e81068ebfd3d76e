/*
 * Supplies the total ranking list by reporting SUM to the shared base list fragment, which does
 * all of the loading and display.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import com.lanvovo.dashi.answer.reward.enums.RewardRankingTypeEnum;

public class TeacherRewardRankingSumListFragment extends BaseTeacherRewardRankingListFragment {

    public static TeacherRewardRankingSumListFragment newInstance(){
        return new TeacherRewardRankingSumListFragment();
    }

    @Override
    protected RewardRankingTypeEnum getRankingType() {
        return RewardRankingTypeEnum.SUM;
    }
}
