package com.lanvovo.dashi.dailyactivity.ad;

// SKELETON
public enum AdLayout {}
