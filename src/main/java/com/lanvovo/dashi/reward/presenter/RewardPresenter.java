package com.lanvovo.dashi.reward.presenter;

// SKELETON
public class RewardPresenter {}
