package com.lanvovo.dashi.livestream.model;

// SKELETON
public class IMServerCardModel {}
