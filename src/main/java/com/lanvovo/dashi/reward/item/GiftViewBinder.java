package com.lanvovo.dashi.reward.item;

// SKELETON
public class GiftViewBinder {}
