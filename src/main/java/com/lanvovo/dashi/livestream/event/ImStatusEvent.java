package com.lanvovo.dashi.livestream.event;

// SKELETON
public class ImStatusEvent {}
