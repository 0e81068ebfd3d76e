package com.lanvovo.dashi.livestream.audio.config;

// SKELETON
public interface EngineConfig {}
