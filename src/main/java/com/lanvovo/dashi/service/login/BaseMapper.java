package com.lanvovo.dashi.service.login;

// SKELETON
public interface BaseMapper {}
