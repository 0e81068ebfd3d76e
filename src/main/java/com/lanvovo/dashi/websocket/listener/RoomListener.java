package com.lanvovo.dashi.websocket.listener;

// SKELETON
public interface RoomListener {}
