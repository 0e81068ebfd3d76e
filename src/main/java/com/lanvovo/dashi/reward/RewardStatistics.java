package com.lanvovo.dashi.reward;

// SKELETON
public class RewardStatistics {}
