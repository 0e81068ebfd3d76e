package com.lanvovo.dashi.service.provider;

// SKELETON
public class LoginServiceProvider {}
