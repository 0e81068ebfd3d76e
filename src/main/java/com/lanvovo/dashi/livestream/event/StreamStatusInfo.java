package com.lanvovo.dashi.livestream.event;

// SKELETON
public interface StreamStatusInfo {}
