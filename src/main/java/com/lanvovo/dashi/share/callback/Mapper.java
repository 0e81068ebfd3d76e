package com.lanvovo.dashi.share.callback;

// SKELETON
public interface Mapper {}
