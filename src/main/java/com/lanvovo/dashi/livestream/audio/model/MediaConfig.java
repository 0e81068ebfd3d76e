package com.lanvovo.dashi.livestream.audio.model;

// SKELETON
public interface MediaConfig {}
