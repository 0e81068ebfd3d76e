package com.lanvovo.dashi.share.thirdparty;

// SKELETON
public interface BaseMapper {}
