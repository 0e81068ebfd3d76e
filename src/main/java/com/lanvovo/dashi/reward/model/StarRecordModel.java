package com.lanvovo.dashi.reward.model;

import java.io.Serializable;

/**
 * One entry of the star record list (RewardApi.fetchStarRecords).
 */
public class StarRecordModel implements Serializable {
}
