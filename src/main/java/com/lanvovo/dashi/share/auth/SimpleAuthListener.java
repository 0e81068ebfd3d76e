package com.lanvovo.dashi.share.auth;

// SKELETON
public class SimpleAuthListener {}
