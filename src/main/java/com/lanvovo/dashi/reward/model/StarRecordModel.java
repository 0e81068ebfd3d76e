package com.lanvovo.dashi.reward.model;

// SKELETON
public class StarRecordModel {}
