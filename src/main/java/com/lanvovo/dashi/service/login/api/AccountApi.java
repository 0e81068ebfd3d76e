package com.lanvovo.dashi.service.login.api;

// SKELETON
public class AccountApi {}
