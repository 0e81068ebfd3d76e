package com.lanvovo.dashi.livestream.core.engine;

// SKELETON
public class AudioRoomListener {}
