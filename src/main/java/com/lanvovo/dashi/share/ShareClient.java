package com.lanvovo.dashi.share;

// SKELETON
public class ShareClient {}
