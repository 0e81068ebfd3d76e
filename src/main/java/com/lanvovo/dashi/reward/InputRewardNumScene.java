package com.lanvovo.dashi.reward;

// SKELETON
public enum InputRewardNumScene {}
