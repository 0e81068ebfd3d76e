package com.lanvovo.dashi.livestream.engine;

// SKELETON
public interface ImStatusListener {}
