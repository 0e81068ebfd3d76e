package com.lanvovo.dashi.paystream.core;

// SKELETON
public interface ImStatusListener {}
