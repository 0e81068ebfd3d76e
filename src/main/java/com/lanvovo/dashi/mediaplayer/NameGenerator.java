package com.lanvovo.dashi.mediaplayer;

// SKELETON
public interface NameGenerator {}
