package com.lanvovo.dashi.livestream.model;

// SKELETON
public class IMGroupTipsModel {}
