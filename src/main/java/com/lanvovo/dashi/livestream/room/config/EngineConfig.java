package com.lanvovo.dashi.livestream.room.config;

// SKELETON
public interface EngineConfig {}
