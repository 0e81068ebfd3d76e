package com.lanvovo.dashi.dailyactivity;

// SKELETON
public class DailyActivityApi {}
