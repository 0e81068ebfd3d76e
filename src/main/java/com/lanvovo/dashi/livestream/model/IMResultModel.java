package com.lanvovo.dashi.livestream.model;

// SKELETON
public interface IMResultModel {}
