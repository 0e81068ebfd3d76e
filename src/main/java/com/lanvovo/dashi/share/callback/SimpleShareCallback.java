package com.lanvovo.dashi.share.callback;

// SKELETON
public class SimpleShareCallback {}
