package com.lanvovo.dashi.service.helper;

// SKELETON
public class LoginServiceHelper {}
