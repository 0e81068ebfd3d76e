package com.lanvovo.dashi.share.listener;

// SKELETON
public interface ShareCallback {}
