package com.lanvovo.dashi.livestream.im.listener;

// SKELETON
public class IMMessageListener {}
