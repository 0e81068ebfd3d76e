package com.lanvovo.dashi.share.auth;

// SKELETON
public interface BaseMapper {}
