package com.lanvovo.dashi.livestream.im;

// SKELETON
public class ImGroupManager {}
