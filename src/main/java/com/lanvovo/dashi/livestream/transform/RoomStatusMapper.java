package com.lanvovo.dashi.livestream.transform;

// SKELETON
public class RoomStatusMapper {}
