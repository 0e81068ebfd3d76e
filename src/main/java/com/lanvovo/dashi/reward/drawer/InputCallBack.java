package com.lanvovo.dashi.reward.drawer;

// SKELETON
public class InputCallBack {}
