package com.lanvovo.dashi.livestream.event;

// SKELETON
public class RoomEngineEvent {}
