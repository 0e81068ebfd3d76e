package com.lanvovo.dashi.share.listener;

// SKELETON
public class SimpleShareCallback {}
