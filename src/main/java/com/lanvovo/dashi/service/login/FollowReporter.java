package com.lanvovo.dashi.service.login;

// SKELETON
public class FollowReporter {}
