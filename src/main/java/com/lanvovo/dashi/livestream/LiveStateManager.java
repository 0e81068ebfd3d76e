package com.lanvovo.dashi.livestream;

// SKELETON
public enum LiveStateManager {}
