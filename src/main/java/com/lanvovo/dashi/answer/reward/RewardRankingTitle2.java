/*
 * Maps a 1-based position to an entry of the answer_ask_reward_ranking_titles string array. It
 * returns null for positions at or below zero or past the array's end.
 */
package com.lanvovo.dashi.answer.reward;

import android.content.Context;

import com.lanvovo.dashi.answer.R;

import java.util.Arrays;
import java.util.List;

public class RewardRankingTitle2 {

    public static String getTitle(Context context, int pos) {

        List<String> titleList = Arrays.asList(context.getResources().getStringArray(R.array.answer_ask_reward_ranking_titles));

        String title = null;
        if (pos <= 0) {
            return title;
        }

        if (pos > titleList.size()) {
            return null;
        }

        // Shift to 0-based: pos 1 reads index 0, and with 3 titles pos 3 reads the last one.
        title = titleList.get(pos - 1);
        return title;

    }

}
