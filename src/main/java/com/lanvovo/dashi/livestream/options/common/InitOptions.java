package com.lanvovo.dashi.livestream.options.common;

// SKELETON
public class InitOptions {}
