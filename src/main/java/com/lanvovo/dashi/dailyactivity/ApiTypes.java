package com.lanvovo.dashi.dailyactivity;

// SKELETON
public interface ApiTypes {}
