package com.lanvovo.dashi.consultservice.viewbinder;

// SKELETON
public class ServerCardViewBinder {}
