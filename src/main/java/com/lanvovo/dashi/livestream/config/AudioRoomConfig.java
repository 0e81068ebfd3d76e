package com.lanvovo.dashi.livestream.config;

// SKELETON
public class AudioRoomConfig {}
