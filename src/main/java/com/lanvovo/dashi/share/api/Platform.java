package com.lanvovo.dashi.share.api;

// SKELETON
public enum Platform {}
