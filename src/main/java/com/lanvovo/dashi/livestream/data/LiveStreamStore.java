package com.lanvovo.dashi.livestream.data;

// SKELETON
public class LiveStreamStore {}
