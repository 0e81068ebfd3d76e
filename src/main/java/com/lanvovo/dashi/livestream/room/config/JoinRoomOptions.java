package com.lanvovo.dashi.livestream.room.config;

// SKELETON
public class JoinRoomOptions {}
