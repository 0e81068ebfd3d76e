package com.lanvovo.dashi.livestream;

// SKELETON
public class IMEvent {}
