package com.lanvovo.dashi.livestream.engine.zego;

// SKELETON
public class LoginWithTokenSubscribe {}
