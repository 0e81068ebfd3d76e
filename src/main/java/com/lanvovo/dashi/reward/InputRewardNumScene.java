package com.lanvovo.dashi.reward;

/**
 * Keys of the count-input screen's result.
 */
public enum InputRewardNumScene {
    ;

    /**
     * The entered count, as a string, in the result intent of InputRewardNumActivity.
     */
    public static final String EXTRA_REWARD_NUM = "extra_reward_num";
}
