package com.lanvovo.dashi.livestream.engine.zego;

// SKELETON
public interface Mapper {}
